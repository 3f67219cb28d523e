/*
 * Hands out one lazily created instance around one java.util.Random, so all callers draw from the
 * same sequence.
 */
package common.util;

import java.util.Random;

/**
 * One shared source of random numbers.
 */
public class RandomUtil {

    private static RandomUtil instance;
    private final Random random = new Random();

    private RandomUtil() {
    }

    public static RandomUtil get() {
        if (instance == null) {
            instance = new RandomUtil();
        }
        return instance;
    }

    /**
     * 0 to bound - 1.
     */
    public int nextInt(int bound) {
        // bound must be positive, or Random throws IllegalArgumentException.
        return random.nextInt(bound);
    }

    /**
     * True one time in n.
     */
    public boolean chance(int n) {
        // Example: chance(4) is true only when the draw is 0, one of the four values 0 to 3.
        return random.nextInt(n) == 0;
    }

    public double between(double min, double max) {
        // The result lies from min up to, but not including, max.
        return min + random.nextDouble() * (max - min);
    }
}
