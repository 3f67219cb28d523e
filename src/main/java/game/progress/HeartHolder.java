/*
 * Keeps the heart count in preferences. refillHearts derives the count from a base of
 * DEFAULT_HEARTS plus one for each timed gift still in its locked period.
 */
package game.progress;

import android.content.Context;

import common.prefs.PreferenceStore;

public class HeartHolder {

    public static final int DEFAULT_HEARTS = 2;

    private static HeartHolder instance = null;
    private HeartHolder(){}

    private HeartStore createHeartStore(Context context){
        return new HeartStore(context);
    }

    public static HeartStore getHeartStore(Context context){
        if(instance == null){
            instance = new HeartHolder();
        }
        return instance.createHeartStore(context);
    }

    public class HeartStore extends PreferenceStore {

        private HeartStore(Context context){
            super(context);
        }

        public int getHearts() {
            return getInt("heart", DEFAULT_HEARTS);
        }

        public boolean isHourFourGiftClaimed() {
            // A gift counts as claimed while its timer is not claimable, that is, within its
            // period after the last stamp.
            return !GiftScheduler.getGiftTimer(context, GiftScheduler.GiftType.GiftHour4).isClaimable();
        }

        public boolean isHourEightGiftClaimed() {
            return !GiftScheduler.getGiftTimer(context, GiftScheduler.GiftType.GiftHour8).isClaimable();
        }

        public void setHearts(int num) {
            putInt("heart", num);
        }

        /**
         * Resets to 2, then adds one each for the 4-hour and 8-hour gifts that are still locked,
         * giving 2, 3 or 4.
         */
        public HeartStore refillHearts() {
            setHearts(DEFAULT_HEARTS);
            int hearts = getHearts();
            if(isHourFourGiftClaimed()){
                hearts++;
            }
            if(isHourEightGiftClaimed()){
                hearts++;
            }
            setHearts(hearts);
            return this;
        }

    }
}
