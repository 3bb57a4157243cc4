/*
 * Four deflater levels, each mapped to an integer: 1, 3, 5 and 7.
 */
package app.zip;

public enum DeflaterLevel {
    FASTEST(1),
    FAST(3),
    NORMAL(5),
    MAXIMUM(7);
    
    private int level;

    private DeflaterLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }
}
