/*
 * Abstract Realm base type whose identity is its integer a(), which subclasses supply. equals and
 * hashCode both use a(), so any two Identified objects with the same a() compare equal and hash
 * alike, while null and non-Identified arguments fall to the inherited equals. accept hands the
 * object to the visitor's visitIdentified.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.IdentifiedRealmProxyInterface;
import io.realm.RealmObject;

public abstract class Identified extends RealmObject implements StoreVisitable,IdentifiedRealmProxyInterface {
    @Override
    public abstract int a();


    @Override
    public void accept(StoreVisitor visitor) {
        visitor.visitIdentified(this);
    }


    @Override
    public boolean equals(Object obj){
        if(obj!=null){
            if(obj instanceof Identified){
                Identified identified = (Identified) obj;
                return identified.a() == this.a();
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode(){
        return a();
    }



}
