/*
 * Holds R.raw ids; open one with Resources.openRawResource or pass it to MediaPlayer.create.
 */
package com.bridabex.goops;

public abstract class RawResources {
    public static int alarm1 = R.raw.alarm1;
    public static int alarm2 = R.raw.alarm2;
    public static int alarm3 = R.raw.alarm3;
    public static int alarm4 = R.raw.alarm4;
    public static int zy_to_ad_animation = R.raw.zy_to_ad_animation;
}
