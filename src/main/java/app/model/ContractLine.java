/*
 * Holds one contract line as a stored Realm object: an id, an active flag, rate, weight, value, an
 * optional scale, a count and the Customer it belongs to. Values go in through plain setters or
 * the apply* wrappers that call them. They come out through the short-named overrides, each
 * returning its field unchanged, and getNumberCopy and getNumberOrDefault wrap two of those.
 */
package app.model;

import io.realm.ContractLineRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ContractLine extends RealmObject implements ContractLineRealmProxyInterface {
    @PrimaryKey
    private int id;
    private boolean active;
    private double rate;
    private double weight;
    private double value;
    private Double scale;
    private int count;
    /**
     * Customer.loadContracts queries ContractLine rows by contract.id, so this link is what ties a
     * line to a customer.
     */
    private Customer contract;

    public void setActive(boolean value) {
        this.active = value;
    }

    public void setWeight(double value) {
        this.weight = value;
    }

    @Override
    public Double C0() {
        return scale;
    }

    public void setRate(double value) {
        this.rate = value;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

    public void setCount(int value) {
        this.count = value;
    }

    @Override
    public double p4() {
        return rate;
    }

    public void setContract(Customer contract) {
        this.contract = contract;
    }

    public void setValue(double value) {
        this.value = value;
    }


    public void applyContract(Customer value){
        setContract(value);
    }

    public void applyValue(double value){
        setValue(value);
    }

    public void applyActive(boolean value){
        setActive(value);
    }

    public void applyWeight(double value){
        setWeight(value);
    }

    public void applyRate(double value){
        setRate(value);
    }

    /**
     * Takes a primitive double that is boxed on the way in, so this path can never store null;
     * only setScale(null) leaves the scale empty.
     */
    public void applyScale(double value){
        setScale(value);
    }

    public void applyCount(int value){
        setCount(value);
    }

    public double getNumberCopy(){
        return  p4();
    }

    // Falls back to 7.0 when no value is stored
    public double getNumberOrDefault(){
        // C0 returns the scale field: with scale 2.5 this yields 2.5, and with a scale never set
        // or set to null it yields the default.
        return C0()!=null?C0().doubleValue():7.0;
    }

    @Override
    public boolean B2() {
        return active;
    }

    @Override
    public Customer E3() {
        return contract;
    }

    @Override
    public double G4() {
        return weight;
    }

    @Override
    public int a() {
        return id;
    }

    @Override
    public double u5() {
        return value;
    }

    @Override
    public int z3() {
        return count;
    }
}
