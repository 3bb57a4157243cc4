/*
 * Gives view ids as public static int literals, values rising with name order from 2131427378 to
 * 2131430774, above every DrawableIds value.
 */
package app.resources2;

public abstract class ViewIds {

  /**
   * StoreNbId sorts first because upper-case letters precede lower-case ones in character order.
   */
  public static int StoreNbId = 2131427378;
  public static int center = 2131428080;
  public static int filter_name = 2131428618;
  public static int filters_listview = 2131428619;
  public static int fragmentContainer = 2131428668;
  public static int iconView = 2131428790;
  public static int left = 2131429099;
  public static int leftItems = 2131429108;
  public static int logoImage = 2131429172;
  public static int middleItems = 2131429292;
  public static int parent = 2131429481;
  public static int right = 2131429771;
  public static int rightItems = 2131429781;
  public static int storeLogo = 2131430084;
  public static int tick = 2131430396;
  public static int warningIcon = 2131430774;
}
