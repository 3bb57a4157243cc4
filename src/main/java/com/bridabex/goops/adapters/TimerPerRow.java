/*
 * Wraps a single int count as a value object whose equals, hashCode and toString depend only on
 * that count.
 */
package com.bridabex.goops.adapters;

public final class TimerPerRow {
    public static final int $stable = 8;
    private int count;

    public TimerPerRow(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(object instanceof TimerPerRow)) {
            return false;
        }
        return this.count == ((TimerPerRow) object).count;
    }

    @Override
    public int hashCode() {
        return this.count;
    }

    @Override
    public String toString() {
        return "TimerPerRow(count=" + this.count + ")";
    }
}
