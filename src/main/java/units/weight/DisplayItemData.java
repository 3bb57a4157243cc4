/*
 * Value holder, with no setters, for a display type and a minimum and maximum text size, compared
 * by value.
 */
package units.weight;

public final class DisplayItemData {
    private float maxTextSize;
    private float minTextSize;
    private int type;

    public DisplayItemData(int type, float minTextSize, float maxTextSize) {
        this.type = type;
        this.minTextSize = minTextSize;
        this.maxTextSize = maxTextSize;
    }

    public float getMaxTextSize() {
        return this.maxTextSize;
    }

    public float getMinTextSize() {
        return this.minTextSize;
    }

    /**
     * Only type 2 is singled out; DisplayItemConfigLoader yields 2 both for option 2 and for its
     * default.
     */
    public boolean isTypeTwo() {
        return this.type == 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DisplayItemData)) {
            return false;
        }
        DisplayItemData other = (DisplayItemData) o;
        if (this.type != other.type) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // floatToIntBits in hashCode, so equal objects hash alike.
        if (Float.compare(this.minTextSize, other.minTextSize) != 0) {
            return false;
        }
        return Float.compare(this.maxTextSize, other.maxTextSize) == 0;
    }

    @Override
    public int hashCode() {
        // For type 2 with both sizes 0f, floatToIntBits gives 0, so the hash is (2*31+0)*31+0 =
        // 1922.
        return (this.type * 31 + Float.floatToIntBits(this.minTextSize)) * 31 + Float.floatToIntBits(this.maxTextSize);
    }

    @Override
    public String toString() {
        int type = this.type;
        float f = this.minTextSize;
        float f2 = this.maxTextSize;
        return "DisplayItemData(type=" + type + ", minTextSize=" + f + ", maxTextSize=" + f2 + ")";
    }
}
