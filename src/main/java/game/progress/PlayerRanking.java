/*
 * Keeps the local player's ranking profile as preference values: name, rank, trophy count and a
 * user id. Unlike the holder classes, createPlayerRecord has no cached outer object and returns a
 * new record on each call. The constructor makes sure a user id exists before anything else uses
 * the record.
 */
package game.progress;

import android.content.Context;

import common.codec.Encoder;
import common.prefs.PreferenceStore;
import common.util.DateTime;
import common.util.StringUtil;
import common.util.TierProvider;
import game.account.AccountHolder;

import java.util.ArrayList;

public class PlayerRanking {

    public static final int MAX_NAME_LENGTH = 10;

    private PlayerRanking(){}

    public static PlayerRecord createPlayerRecord(Context context){
        return new PlayerRecord(context);
    }

    public static class PlayerRecord extends PreferenceStore {

        private ArrayList<String> history = new ArrayList<>();

        private RankListener listener;

        private PlayerRecord(Context context){
            super(context);
            // The id is generated only by the first record built while none is stored; later
            // records reuse it.
            if(!StringUtil.isNotEmpty(getUserId())){
                setUserId(createUserId());
            }
        }

        private void reset(){}

        public boolean hasName(){
            if(StringUtil.isNotEmpty(getName())){
                return true;
            }
            return false;
        }

        public void setName(String n){
            putString("name", n);
        }

        public void setRank(int r){
            putInt("rank", r);
        }

        public void setRankFromString(String r){
            try {
                // Non-numeric input is logged, and the previous rank is kept.
                setRank(Integer.parseInt(r));
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        public void setTrophy(int t){
            putInt("trophy", t);
        }

        public void setUserId(String u){
            putString("userId", u);
        }

        public String getName(){
            String value = getString("name", "");
            // Truncates only the returned value; a longer stored name stays intact in preferences,
            // so a 12-character name reads back as its first 10 characters.
            if(value.length() > MAX_NAME_LENGTH){
                value = value.substring(0, MAX_NAME_LENGTH); // 문자열 길이 조정
            }
            return value;
        }

        public int getRank(){
            return getInt("rank", 0);
        }

        public int getTrophy(){
            return getInt("trophy", 0);
        }

        public String getUserId(){
            return getString("userId", "");
        }

        public String createUserId(){
            // Concatenates the current timestamp with the encoded output of the account store's id
            // seed.
            return DateTime.now().getTimestamp() +
                    Encoder.getInstance().encode(2, AccountHolder.getAccountStore(context).getIdSeed());
        }

        public int getTier(){
            return TierProvider.get(context).getTier();
        }

        public interface RankListener {
            void onRankChanged(int place);
        }
    }

}
