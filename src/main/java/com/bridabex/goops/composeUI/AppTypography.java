/*
 * Builds one typography value in the static initializer, with a single non-null style argument,
 * and returns that same shared instance from every getTypography call.
 */
package com.bridabex.goops.composeUI;

import androidx.compose.material3.k1_2;
import androidx.compose.ui.text.b0_2;
import androidx.compose.ui.text.font.C_2;
import androidx.compose.ui.text.font.n_2;

import p0.z_2;

public abstract class AppTypography {

    /**
     * Static final and assigned once during class initialization, so all callers share this
     * instance and none can replace it.
     */
    private static final k1_2 Typography;

    static {
        C_2 defaultFontFamily = androidx.compose.ui.text.font.g_2.Companion.a();
        n_2 bodyFontWeight = n_2.Companion.d();

        long BODY_FONT_SIZE = z_2.f(16);
        long BODY_LINE_HEIGHT = z_2.f(24);
        long BODY_LETTER_SPACING = z_2.d(0.5);

        // Besides the font family, weight, size, letter spacing and line height values above, each
        // argument is 0, 0L or null, apart from the int near the end.
        b0_2 body =
                new b0_2(
                        0L,
                        BODY_FONT_SIZE,
                        bodyFontWeight,
                        null,
                        null,
                        defaultFontFamily,
                        null,
                        BODY_LETTER_SPACING,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        BODY_LINE_HEIGHT,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16645977,
                        null
                );


        // body is the tenth of fifteen leading arguments; the other fourteen are null, and an int
        // and a null follow them.
        Typography = new k1_2(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                body,
                null,
                null,
                null,
                null,
                null,
                32255, null);
    }
    public static final k1_2 getTypography() {
        return Typography;
    }
}
