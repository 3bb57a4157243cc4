/*
 * Holds two named, mutable public static ints whose values share the high half 0x7f16.
 */
package app.resources;

public abstract class StyleIds {

    public static int CommonRadioButtonStyle = 0x7f16013d;

    public static int CommonCheckBoxStyle = 0x7f16012f;

}
