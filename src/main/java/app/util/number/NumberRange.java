package app.util.number;

import java.util.Random;

/**
 * Random whole numbers within a range.
 */
public final class NumberRange {
    private static final Random random = new Random();

    private NumberRange() {
    }

    /** A random number from {@code min} to {@code max}, both included. */
    public static int between(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
