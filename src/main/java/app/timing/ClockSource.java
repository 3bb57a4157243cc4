/*
 * Singleton clock whose read and toString both delegate to MonotonicTimeSource.INSTANCE. Its
 * readings are therefore nanoseconds counted from that class's zero point.
 */
package app.timing;

public final class ClockSource {

    public static final ClockSource INSTANCE = new ClockSource();

    private ClockSource() {

    }

    public long read() {
        return MonotonicTimeSource.INSTANCE.read();
    }

    @Override
    public String toString() {
        return MonotonicTimeSource.INSTANCE.toString();
    }

    public abstract static class Duration implements Comparable {

        /**
         * Returns the reading unchanged, so a reading serves as its own raw value.
         */
        public static long rawValue(long reading) {
            return reading;
        }

        public static final long minus(long first, long second) {
            return MonotonicTimeSource.INSTANCE.minus(first, second);
        }
    }
}
