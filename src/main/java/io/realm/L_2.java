package io.realm;

/**
 * Empty final class implementing j_2.a_2, adding no members.
 */
public final class L_2 implements io.realm.internal.j_2.a_2 {
}
