package app.model;

import io.realm.M0_2;
import io.realm.RealmObject;

/**
 * Does not implement StoreVisitable and has no equals or hashCode override, so the inherited
 * equality applies.
 */
public abstract class ContractLine extends RealmObject implements M0_2 {
    public abstract void setActive(boolean value);

    public abstract void setWeight(double value);

    @Override
    public abstract Double C0();

    public abstract void setRate(double value);

    public abstract void setScale(Double value);

    public abstract void setCount(int value);

    @Override
    public abstract double p4();

    public abstract void setContract(Customer contract);

    public abstract void setValue(double value);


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
     * The double argument is boxed into a Double, so this wrapper can never store null. Only a
     * direct setScale call can.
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
        return C0()!=null?C0().doubleValue():7.0;
    }
}
