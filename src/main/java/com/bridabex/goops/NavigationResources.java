/*
 * Holds two R.navigation graph ids, copied from R when the class initializes.
 */
package com.bridabex.goops;

public abstract class NavigationResources {
    public static int nav_graph = R.navigation.nav_graph;
    public static int nav_graph_sign_in = R.navigation.nav_graph_sign_in;
}
