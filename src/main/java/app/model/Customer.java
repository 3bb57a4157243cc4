/*
 * Stores a customer as a Realm object with an id, a name and a linked Item, and finds the
 * ContractLine rows that point back at it.
 */
package app.model;

import app.database.migration.RealmService;
import io.realm.O0_2;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class Customer extends RealmObject implements O0_2 {
    @PrimaryKey
    private int id;
    private String name;
    private Item contract;

    @Override
    public String A4() {
        return name;
    }

    public void setContract(Item contract) {
        this.contract = contract;
    }

    @Override
    public int a() {
        return id;
    }

    public void applyName(String value){
        setName(value);
    }
    public void applyContract(Item cont){
        setContract(cont);
    }

    public void setName(String value) {
        this.name = value;
    }



    public List loadContracts(){
        // Runs a fresh query on each call through the RealmService singleton, matching
        // ContractLine.contract's id against this customer's a(); the result is an untyped List.
        return RealmService.getInstance().findAllCopyByIntField("contract.id",a(),ContractLine.class);
   }

    public int getIdCopy() {
        return a();
    }

    public String getNameCopy() {
        return A4();
    }
}
