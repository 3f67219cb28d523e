/*
 * Stores gold and a gold-bonus counter as preference integers behind a holder that is created once
 * and builds a new CurrencyStore per call. Reading gold gives DEFAULT_GOLD while nothing is
 * stored. Every change reads getGold and then writes the new total.
 */
package game.progress;

import android.content.Context;

import common.prefs.PreferenceStore;

public class CurrencyHolder {

    public static final int DEFAULT_GOLD = 5000;
    public static final int SPEND_COST = 500;
    public static final int SPEND_COST_ALT = 500;
    public static final int SPEND_COST_EXTRA = 500;
    public static final int BONUS_SMALL = 3000;
    public static final int BONUS_MEDIUM = 10000;
    public static final int BONUS_LARGE = 30000;
    public static final int UNIT_ONE = 1;
    public static final int UNIT_ONE_ALT = 1;
    public static final int CAP_VALUE = 999;
    public static final int UNIT_TWO = 1;
    public static final int LIMIT_A = 1990;
    public static final int UNIT_THREE = 2;
    public static final int LIMIT_B = 2990;
    public static final int UNIT_FOUR = 3;

    private static CurrencyHolder instance = null;
    private CurrencyHolder(){}

    private CurrencyStore createCurrencyStore(Context context){
        return new CurrencyStore(context);
    }

    public static CurrencyStore getCurrencyStore(Context context){
        if(instance == null){
            instance = new CurrencyHolder();
        }
        return instance.createCurrencyStore(context);
    }

    public class CurrencyStore extends PreferenceStore {

        private CurrencyStore(Context context){
            super(context);
        }

        private void setGold(int g){
            putInt("gold", g);
        }

        private void setGoldBonus(int times){
            putInt("gold_bonus", times);
        }

        /**
         * Adds n * UNIT_ONE * UNIT_FOUR, that is three gold per unit, and returns the amount added
         * rather than the new balance; for n = 4 the balance rises by 12 and 12 is returned.
         */
        public int rewardFor(int n){
            int gold = getGold();
            gold += UNIT_ONE * n * UNIT_FOUR;
            n = UNIT_ONE * n * UNIT_FOUR;
            setGold(gold);
            return n;
        }

        /**
         * Returns the amount added (n, since UNIT_ONE is 1), not the new total.
         */
        public int addGold(int n){
            int gold = getGold();
            gold += UNIT_ONE * n;
            n = UNIT_ONE * n;
            setGold(gold);
            return n;
        }

        public int getGoldBonus(){
            return getInt("gold_bonus", 0);
        }

        /**
         * True when the balance is at least SPEND_COST * UNIT_ONE_ALT, which is 500; for example,
         * 499 gold gives false.
         */
        public boolean canAffordHint(int g){
            return getGold() >= (SPEND_COST * UNIT_ONE_ALT);
        }

        public void resetGoldBonus(){
            setGoldBonus(0);
        }

        public void addGoldPack1(){
            setGold(getGold() + BONUS_MEDIUM);
        }

        public void addGoldPack2(){
            setGold(getGold() + BONUS_LARGE);
        }

        public void addFreeGold(){
            setGold(getGold() + BONUS_SMALL);
        }

        /**
         * Has no upper bound; resetGoldBonus sets the counter back to 0.
         */
        public void incrementGoldBonus(){
            setGoldBonus(getGoldBonus() + 1);
        }

        /**
         * Always subtracts 500 without checking the balance, so callers should check canAffordHint
         * first.
         */
        public void spendForHint(int g){
            setGold(getGold() - (SPEND_COST * UNIT_ONE_ALT));
        }

        /**
         * Before the first write this returns 5000.
         */
        public int getGold(){
            return getInt("gold", DEFAULT_GOLD);
        }
    }
}
