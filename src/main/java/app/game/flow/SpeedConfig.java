/*
 * Maps a stored speed level from 1 to 5 to the icon, interval, ratio, multiplier, bonus and speed
 * offset the game uses. The level is kept in preferences under one key with 3 as the default, and
 * adjust() steps it through the levels in a cycle. Every getter reads the level again, so a change
 * shows up on the next call. Stored values outside 1 to 5 fall back to a default that each getter
 * sets for itself.
 */
package app.game.flow;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

import common.prefs.PreferenceStore;
import common.util.RandomUtil;

public class SpeedConfig {

    private static SpeedConfig instance;

    private SpeedConfig() {
    }

    private SpeedSettings newSettings(Context context) {
        return new SpeedSettings(context);
    }

    /**
     * The outer instance is made once, and each call returns a new SpeedSettings over the same
     * stored key.
     */
    public static SpeedSettings get(Context context) {
        if (instance == null) {
            instance = new SpeedConfig();
        }
        return instance.newSettings(context);
    }

    public class SpeedSettings extends PreferenceStore {

        private SpeedSettings(Context context) {
            super(context);
        }

        private int speedLevel() {
            return getInt("speed1to5", 3);
        }

        private void setSpeedLevel(int idx) {
            putInt("speed1to5", idx);
        }

        public int getIconRes() {
            int idx = speedLevel();
            if (idx == 1) {
                return R.drawable.speed1;
            } else if (idx == 2) {
                return R.drawable.speed2;
            } else if (idx == 3) {
                return R.drawable.speed3;
            } else if (idx == 4) {
                return R.drawable.speed4;
            } else if (idx == 5) {
                return R.drawable.speed5;
            } else {
                return R.drawable.speed1;
            }
        }

        /**
         * Higher levels give smaller values, in steps of 4 from 52 at level 1 to 36 at level 5; an
         * unknown level gives 44, the level-3 value.
         */
        public int getInterval() {
            int idx = speedLevel();
            if (idx == 1) {
                return 52;
            } else if (idx == 2) {
                return 48;
            } else if (idx == 3) {

                return 44;
            } else if (idx == 4) {
                return 40;
            } else if (idx == 5) {
                return 36;
            } else {
                return 44;
            }
        }

        /**
         * Cycles 1→2→3→4→5→1; a stored value above 5 wraps to 1, while one below 1 only moves up
         * by one.
         */
        public void adjust() {
            int idx = speedLevel();
            idx += 1;
            if (idx > 5) {
                idx = 1;
            }
            setSpeedLevel(idx);
        }

        /**
         * Base speed is ratio times 4.5, plus a random extra in tenths. At level 3, 0.2 × 4.5 =
         * 0.9 and value = 9, and a draw of 4 gives 0.9 + 0.4 = 1.3; at level 1, 1.35 × 10
         * truncates to 13.
         */
        public double getRandomSpeed() {
            double speed = getRatio() * 4.5;

            int value = (int)(speed * 10);
            int ran = RandomUtil.get().nextInt(value);
            double rd = (double)ran/10.0f;
            speed = speed + rd;

            return speed;
        }

        /**
         * Level 1 gives 4.0, falling to 1.5 at level 5; unknown levels keep the starting value 2,
         * which equals level 4.
         */
        public double getMultiplier() {

            int idx = speedLevel();
            double val = 2;

            if (idx == 1) {

                val = 4.0f;

            } else if (idx == 2) {

                val = 3.0f;

            } else if (idx == 3) {

                val = 2.5f;

            } else if (idx == 4) {

                val = 2;

            } else if (idx == 5) {

                val = 1.5;
            }
            return val;
        }

        /**
         * The ratio drops by 0.05 per level, from 0.3 down to 0.1; unknown levels keep 0.2, the
         * level-3 value.
         */
        public double getRatio() {

            int idx = speedLevel();
            double val = 0.2;

            if (idx == 1) {

                val = 0.3;

            } else if (idx == 2) {

                val = 0.25;

            } else if (idx == 3) {

                val = 0.2;

            } else if (idx == 4) {

                val = 0.15;

            } else if (idx == 5) {

                val = 0.1;
            }

            return val;
        }

        /**
         * Slow levels add to the given speed and fast ones subtract, so 1.0 becomes 1.5 at level 1
         * and 0.4 at level 5; level 3 and unknown levels leave it unchanged.
         */
        public double adjust(double speed) {

            int idx = speedLevel();
            double val;

            if (idx == 1) {
                val = speed + 0.5;
            } else if (idx == 2) {
                val = speed + 0.2;
            } else if (idx == 3) {
                val = speed;
            } else if (idx == 4) {
                val = speed - 0.3;
            } else if (idx == 5) {
                val = speed - 0.6;
            } else {
                val = speed;
            }

            return val;
        }

        /**
         * The bonus falls by 1 per level, from 4 at level 1 to 0 at level 5; unknown levels keep
         * 2, the level-3 value.
         */
        public double getBonus() {

            int idx = speedLevel();
            double val = 2.0f;

            if (idx == 1) {

                val = 4.0f;

            } else if (idx == 2) {

                val = 3.0f;

            } else if (idx == 3) {

                val = 2.0f;

            } else if (idx == 4) {

                val = 1.0f;

            } else if (idx == 5) {

                val = 0;
            }

            return val;
        }
    }
}
