package common.util;

/**
 * Rolls rewards: a value times a random multiplier from a range.
 */
public class RewardCalculator {

    private static RewardCalculator instance;

    private RewardCalculator() {
    }

    public static RewardCalculator getInstance() {
        if (instance == null) {
            instance = new RewardCalculator();
        }
        return instance;
    }

    public Range withRange(int min, int max) {
        return new Range(min, max);
    }

    public static class Range {

        private final int min;
        private final int max;

        private Range(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * value times a multiplier from min to max, both included.
         */
        public int calculate(int value) {
            return value * (min + RandomUtil.get().nextInt(max - min + 1));
        }
    }
}
