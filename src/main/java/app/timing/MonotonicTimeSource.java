/*
 * Monotonic clock that measures nanoseconds elapsed since the class captured System.nanoTime in
 * zero.
 */
package app.timing;

public final class MonotonicTimeSource {

    public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();

    /**
     * Captured once when the class initialises. If zero is 1,000 and nanoTime later reads 1,500,
     * read returns 500.
     */
    private static final long zero = System.nanoTime();

    private MonotonicTimeSource() {

    }

    private final long elapsedNanos() {
        return System.nanoTime() - zero;
    }

    /**
     * Hands both readings to DurationMath.difference, tagged as NANOSECONDS.
     */
    public final long minus(long first, long second) {
        return DurationMath.difference(first, second, DurationUnit.NANOSECONDS);
    }

    public long read() {
        return ClockSource.Duration.rawValue(elapsedNanos());
    }

    @Override
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
