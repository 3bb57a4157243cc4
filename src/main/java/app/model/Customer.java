package app.model;

import app.database.migration.RealmService;
import io.realm.O0_2;
import io.realm.RealmObject;

import java.util.List;

/**
 * Has no equals or hashCode override, unlike most models here.
 */
public abstract class Customer extends RealmObject implements O0_2 {
    @Override
    public abstract String A4();

    public abstract void setContract(Item contract);

    @Override
    public abstract int a();

    public void applyName(String value){
        setName(value);
    }
    public void applyContract(Item cont){
        setContract(cont);
    }

    public abstract void setName(String value);



    /**
     * Finds ContractLine rows through the contract.id field path, matching this customer's a().
     * The result is a raw List.
     */
    public List loadContracts(){
        return RealmService.getInstance().findAllCopyByIntField("contract.id",a(),ContractLine.class);
   }

    public int getIdCopy() {
        return a();
    }

    public String getNameCopy() {
        return A4();
    }
}
