/*
 * Tracks timed gifts per GiftType by storing the claim time as a date-time string under the type's
 * key. A GiftTimer is built per call for one type. stampClaimTime or recordClaim writes the time,
 * isClaimable compares it with now according to the type's cycle, and getRemainingTime formats the
 * wait until the next claim. markReceived stamps the time and then opens the gift dialog. For
 * every declared constant the key equals the enum name, so writes keyed by name and reads keyed by
 * key address the same entry.
 */
package game.progress;

import android.content.Context;

import com.solvetro.act.GiftDialogFactory;

import common.prefs.PreferenceStore;
import common.util.DateTime;
import common.util.ListWrapper;
import common.util.RandomUtil;
import common.util.StringChecker;
import common.util.StringUtil;
import common.util.TimeDiff;

import java.util.ArrayList;

/*
 * 시간 선물을 관리하는 클래스
 */
public class GiftScheduler {

    public static final String HOURLY_CYCLE = "EveryHour";
    public static final String DAILY_CYCLE = "EveryDay";

    private static GiftScheduler instance = null;
    private GiftScheduler(){}

    private GiftTimer createGiftTimer(Context context, GiftType type){
        return new GiftTimer(context, type);
    }

    /**
     * GiftTimer 의 인스턴스를 얻어오는 메소드
     *
     * @param context context
     * @return GiftTimer의 인스턴스
     */
    public static GiftTimer getGiftTimer(Context context, GiftType type){
        if(instance == null){
            instance = new GiftScheduler();
        }
        // Only the outer object is cached; each call returns a new timer bound to the given
        // context and type.
        return instance.createGiftTimer(context, type);
    }

    public class GiftTimer extends PreferenceStore {

        private GiftType type;

        private GiftTimer(Context context, GiftType type){
            super(context);
            this.type = type;
        }

        /**
         * 주어진 key 값으로 스트링 값을 Preference에서 읽어오는 메소드
         * @param key 읽어올 키값
         * @return 스트링 값
         */
        private String readString(String key){
            return getString(key, "");
        }

        /**
         * 주어진 key 값으로 스트링 값을 Preference에 저장하는 메소드
         *
         * @param key   저장될 키값
         * @param value 저장될 스트링 값
         */
        private void writeString(String key, String value) {
            putString(key, value);
        }

        /**
         * 선물을 순서대로 받기위한 메소드에 요구되는 메소드로 선물을 받았을때, 그 이전에 이미 선물을 받았음을 확인하기 위해
         * 최근 선물 받은 시간을 기억하고 잇는다.이를 위해서 선물 획득시마다 현재 시간을 선물 아이템의 종류를 키값으로 Preference에
         * 저장해둔다.
         */
        public void stampClaimTime(){
            writeString(type.name(), DateTime.now().toDateTimeString());
        }

        public void clearClaimTime(){
            // Writing an empty string makes isClaimable true again and makes the hourly branch of
            // getRemainingTime return its fallback.
            writeString(type.name(), "");
        }

        /**
         * 하트선물을 받았을때 하트 선물을 받았다고 Preference 정보를 갱신해 두는 메소드이다.
         */
        public GiftTimer markReceived(boolean doNotSave) {
            // The stamp is written before the dialog opens, so isClaimable is already false for
            // the new period while the dialog is showing.
            stampClaimTime();
            GiftDialogFactory.create(context, true).showGift(this.type.hours, doNotSave).show();
            return this;
        }

        /**
         * 다음 선물까지 남은 시간을 문자열로 돌려주는 메소드
         */
        public String getRemainingTime(){
            String stamp = readString(type.getKey());
            if(StringChecker.of(type.getCycle()).isEqualTo(DAILY_CYCLE)) {
                // Daily gifts ignore the stamp: the wait is the seconds to the next midnight plus
                // a 60-second margin, so 23:00:00 gives 3600 + 60 = 3660 seconds.
                String nextDay = DateTime.now().startOfDay().addDaysToString(1);

                int secondsToNextDay = TimeDiff.between(DateTime.now().toDateTimeString(), nextDay).getSeconds();
                int aMinuteLater = 60;
                int remainingTime = (secondsToNextDay + aMinuteLater);

                return DateTime.duration(remainingTime).format(context);
            }
            else if(StringChecker.of(type.getCycle()).isEqualTo(HOURLY_CYCLE)){
                if(StringUtil.isNotEmpty(stamp)){
                    int elapsed = TimeDiff.between(stamp, DateTime.now().toDateTimeString()).getSeconds();
                    // For a 4-hour gift claimed 1 hour ago: period 14400, elapsed 3600, so 14400 -
                    // 3600 - 1 = 10799 seconds are formatted.
                    int period = type.getHours() * 3600;
                    if(elapsed < period) {
                        int remaining = period - elapsed - 1;
                        return DateTime.duration(remaining).format(context);
                    }
                }
            }
            // Reached for an unstamped hourly gift, an expired period, or any cycle other than the
            // two constants.
            return "0분";
        }

        public boolean isClaimable(){
            String stamp = readString(type.getKey());
            // No stamp means the gift was never claimed, so it is claimable.
            if(StringUtil.isNotEmpty(stamp)){
                if(StringChecker.of(type.getCycle()).isEqualTo(DAILY_CYCLE)) {
                    // Daily gifts reopen when the calendar date changes, not 24 hours after the
                    // claim.
                    if (StringChecker.of(DateTime.parse(stamp).toDateString()).isEqualTo(DateTime.now().toDateString())) {
                        return false;
                    }
                }
                else if(StringChecker.of(type.getCycle()).isEqualTo(HOURLY_CYCLE)) {
                    // Hourly gifts stay locked while fewer than the type's hours, as counted by
                    // TimeDiff, have passed since the stamp.
                    if (TimeDiff.between(stamp, DateTime.now().toDateTimeString()).getHours() < type.getHours()) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * 선물을 락하는 메소드
         */
        public void recordClaim(String when){
            // Unlike stampClaimTime, stores the caller's string unchanged; passing the output of
            // toDateTimeString keeps it in the same form that stampClaimTime writes.
            writeString(type.getKey(), when);
        }

    }

    public enum GiftType {
        GiftHour8("GiftHour8", "8시간 선물", HOURLY_CYCLE, 8, "", "", "", "", "", "", "", ""),
        GiftHour6("GiftHour6", "6시간 선물", HOURLY_CYCLE, 6, "", "", "", "", "", "", "", ""),
        GiftHour4("GiftHour4", "4시간 선물", HOURLY_CYCLE, 4, "", "", "", "", "", "", "", ""),
        GiftHour3("GiftHour3", "3시간 선물", HOURLY_CYCLE, 3, "", "", "", "", "", "", "", "");

        public String key;
        public String title;
        public String cycle;
        public int hours;
        public ArrayList<String> rewards;

        /**
         * The trailing varargs become the reward list; every declared constant passes eight empty
         * strings, so pickReward returns an empty string for each of them.
         */
        private GiftType(final String key, final String title, final String cycle, final int hours, final String... rewards){
            this.key = key;
            this.title = title;
            this.cycle = cycle;
            this.hours = hours;
            this.rewards = ListWrapper.of(rewards).toArrayList();
        }

        /**
         * Scans values() in order; an unknown or null key yields null, so callers must check the
         * result.
         */
        public static GiftType fromKey(final String key){
            for(GiftType t : GiftType.values()){
                if(t.key.equals(key)) return t;
            }
            return null;
        }

        public String pickReward(){
            int size = rewards.size();
            if(size > 0){
                int random = RandomUtil.get().nextInt(size);
                return rewards.get(random);
            }
            return "";
        }

        public String getTitle(){
            return this.title;
        }

        public int getHours(){
            return this.hours;
        }

        public String getKey(){
            return this.key;
        }

        public String getCycle(){
            return this.cycle;
        }
    }
}
