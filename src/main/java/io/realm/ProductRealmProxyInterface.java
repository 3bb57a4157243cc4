/*
 * Declares the getters a product proxy exposes, mixing descriptive names with short ones. The
 * return types show which values are primitives, which are boxed and so may be null, which link to
 * other model objects (Record, Variant, Store2, Contact, Product), and which are list-valued
 * through raw List or RealmList.
 */
package io.realm;

import java.util.List;

import app.model.Contact;
import app.model.Product;
import app.model.Record;
import app.model.Store2;
import app.model.Variant;

import java.util.Date;

public interface ProductRealmProxyInterface {
    int getIdentifier();

    String getLabel();

    String realmGet$name();

    String getUnit();

    String getSummary();

    double getWeight();

    /**
     * Boxed Double, so implementations may return null here, which getWeight's primitive double
     * cannot.
     */
    Double getDiscount();

    String getBarcode();

    /**
     * Boxed Boolean may be null, unlike the primitive boolean returned by isActive.
     */
    Boolean isEnabled();

    String realmGet$key();

    String getPrefix();

    /**
     * Raw List type, so callers get no element type and must cast each entry.
     */
    List getLinkedItem();

    String getSubtitle();

    String getSuffix();

    boolean isActive();

    String getFooter();

    String getNote();

    String getAddress();

    Double getRating();

    Record getCategory();

    int getSequence();

    String getTitle();

    Boolean F();

    String F0();

    String F3();

    String G();

    int J3();

    String K();

    Variant K3();

    /**
     * RealmList is returned unparameterized, so this interface does not fix the element type.
     */
    RealmList K4();

    String L1();

    boolean M();

    String M0();

    Double M1();

    String O();

    Date O0();

    String O2();

    String P0();

    String Q0();

    String R0();

    String R1();

    short R2();

    RealmList T();

    String T1();

    String U0();

    double U2();

    String V1();

    String V2();

    String W();

    Boolean W0();

    Boolean W4();

    Boolean X2();

    String X4();

    double Y1();

    Product Y3();

    String Y4();

    String Z0();

    int a();

    Store2 b();

    String b0();

    String b1();

    String b3();

    String d5();

    double e();

    String e0();

    Product e4();

    int f();

    String g();

    String h();

    String h3();

    String i3();

    int k();

    boolean k1();

    String k5();

    Product m1();

    Double n1();

    String n3();

    int o4();

    String p0();

    String q0();

    String q1();

    String q4();

    int r();

    double t0();

    Contact u1();

    String w0();

    String x2();

    Record y();

    int y0();

    String z();
}
