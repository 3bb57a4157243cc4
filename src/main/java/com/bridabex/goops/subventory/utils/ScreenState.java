package com.bridabex.goops.subventory.utils;

/**
 * The name of the screen shown last, as BaseActivity.setScreenName records it.
 */
public class ScreenState {
    public static String currentScreen;
}
