/*
 * Immutable record of which of four corners (top-start, top-end, bottom-start, bottom-end) are
 * rounded. radiiFor turns those flags into a per-corner radius array. Equality and hashing compare
 * all four flags, so two instances with the same flags are interchangeable as map keys.
 */
package app.dialog.impl;

final class CornerRadiiStatus {
    private final boolean topStart;
    private final boolean topEnd;
    private final boolean bottomStart;
    private final boolean bottomEnd;

    public CornerRadiiStatus(boolean topStart, boolean topEnd, boolean bottomStart, boolean bottomEnd) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomStart = bottomStart;
        this.bottomEnd = bottomEnd;
    }

    public final boolean getBottomEnd() {
        return this.bottomEnd;
    }

    public final boolean getBottomStart() {
        return this.bottomStart;
    }

    /**
     * Builds eight floats as one x,y pair per corner, in the order topStart, topEnd, bottomStart,
     * bottomEnd. A corner that is off gets 0 on both axes. For example, radius 8 with only
     * topStart and bottomEnd set gives [8,8,0,0,0,0,8,8].
     */
    public final float[] radiiFor(float radius) {
        return new float[]{this.topStart ? radius : 0.0f, this.topStart ? radius : 0.0f, this.topEnd ? radius : 0.0f, this.topEnd ? radius : 0.0f, this.bottomStart ? radius : 0.0f, this.bottomStart ? radius : 0.0f, this.bottomEnd ? radius : 0.0f, this.bottomEnd ? radius : 0.0f};
    }

    public final boolean getTopEnd() {
        return this.topEnd;
    }

    public final boolean getTopStart() {
        return this.topStart;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CornerRadiiStatus)) {
            return false;
        }
        CornerRadiiStatus cornerRadiiStatus = (CornerRadiiStatus) obj;
        if (this.topStart != cornerRadiiStatus.topStart) {
            return false;
        }
        if (this.topEnd != cornerRadiiStatus.topEnd) {
            return false;
        }
        if (this.bottomStart != cornerRadiiStatus.bottomStart) {
            return false;
        }
        return this.bottomEnd == cornerRadiiStatus.bottomEnd;
    }

    @Override
    public int hashCode() {
        // Folds the four flags with the usual multiply-by-31 chain, in field order. This keeps
        // hashCode consistent with equals.
        return (((((Boolean.hashCode(this.topStart) * 31) + Boolean.hashCode(this.topEnd)) * 31) + Boolean.hashCode(this.bottomStart)) * 31) + Boolean.hashCode(this.bottomEnd);
    }

    @Override
    public String toString() {
        return "CornerRadiiStatus(topStart=" + this.topStart + ", topEnd=" + this.topEnd + ", bottomStart=" + this.bottomStart + ", bottomEnd=" + this.bottomEnd + ')';
    }
}
