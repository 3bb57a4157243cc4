/*
 * Keeps three ints, low, high and current, as a Realm-persisted object. The short-named proxy
 * accessors return them: a returns low, d returns high and r returns current. Each ...Value setter
 * forwards to the plain setter of the same field.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.RangeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Range extends RealmObject implements RangeRealmProxyInterface {

    public Range() {
        // Managed Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setLowValue(int lowValue) {
        this.setLow(lowValue);
    }

    public void setHighValue(int highValue) {
        this.setHigh(highValue);
    }

    @Override
    public int a() {
        return low;
    }

    @Override
    public int d() {
        return high;
    }

    /**
     * Only low is compared, so two ranges with the same low but different high or current values
     * are equal. hashCode also returns low.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Range) {
            return ((Range) obj).a() == this.a();
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return a();
    }

    @Override
    public int r() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setCurrentValue(int current) {
        this.setCurrent(current);
    }

    public void setLow(int low) {
        this.low = low;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    private int low;
    private int high;
    private int current;
}
