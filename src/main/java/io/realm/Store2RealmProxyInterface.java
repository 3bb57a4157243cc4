/*
 * Lists the getters of a store model under short names, with no setters, so nothing can write a
 * store's fields through this type. Their return types cover texts, flags, numbers, dates and
 * links to account, tenant, keyed-entity, report and timed-record models.
 */
package io.realm;

import app.model.Account;
import app.model.Account2;
import app.model.KeyedEntity;
import app.model.Report;
import app.model.Tenant2;
import app.model.TimedRecord;

import java.util.Date;

/**
 * Realm model interface of Store2: the field getters that Store2 implements, under the names it
 * gives them.
 */
public interface Store2RealmProxyInterface {
    int a();
    String i1();
    String y2();
    String K1();
    String q2();
    String o0();
    String F2();
    String G3();
    String l();
    String Q1();
    String B3();
    String D1();
    /**
     * Boxed Boolean results may be null; the primitive boolean ones beside them cannot.
     */
    Boolean K2();
    int c3();
    boolean g5();
    Boolean z1();
    boolean G0();
    boolean o2();
    boolean G1();
    boolean k3();
    int D4();
    int N2();
    Date g0();
    Date J4();
    Account2 c2();
    Tenant2 t();
    String H4();
    String h0();
    String r0();
    String V4();
    String p1();
    String p();
    double p3();
    double O4();
    String g3();
    String Z4();
    String o1();
    String x3();
    String r4();
    String S1();
    String X3();
    String h4();
    String t4();
    String X1();
    String A1();
    KeyedEntity C1();
    Integer y3();
    String h5();
    String X0();
    String r3();
    String u4();
    String c5();
    /**
     * Four separate getters each return a Report link.
     */
    Report N3();
    Report A2();
    Report P2();
    Report S4();
    Account u();
    TimedRecord l5();
}
