/*
 * Defines three named label date styles as string constants and maps each style to a date-format
 * pattern. The annotation's constants alias those of the nested resolver, and Companion exposes
 * the resolver's single instance, so callers can reach the pattern lookup through
 * CustomLabelDateStyle.Companion.patternFor(style).
 */
package com.bridabex.zylabeling.portal.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation at compile time, so only the constants and the resolver
 * exist at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CustomLabelDateStyle {
    String CUSTOM_LABEL_DATE_STYLE_DATE = CustomLabelDateStyle.DateFormatResolver.CUSTOM_LABEL_DATE_STYLE_DATE;
    String CUSTOM_LABEL_DATE_STYLE_TIME = CustomLabelDateStyle.DateFormatResolver.CUSTOM_LABEL_DATE_STYLE_TIME;
    String CUSTOM_LABEL_DATE_STYLE_DATE_AND_TIME = CustomLabelDateStyle.DateFormatResolver.CUSTOM_LABEL_DATE_STYLE_DATE_AND_TIME;
    DateFormatResolver Companion = DateFormatResolver.INSTANCE;

    final class DateFormatResolver {
        public static final String CUSTOM_LABEL_DATE_STYLE_DATE = "date";
        public static final String CUSTOM_LABEL_DATE_STYLE_TIME = "time";
        public static final String CUSTOM_LABEL_DATE_STYLE_DATE_AND_TIME = "dateAndTime";
        static final DateFormatResolver INSTANCE = new DateFormatResolver();

        private DateFormatResolver() {
        }

        // Unknown or null styles fall back to the date-only pattern.
        public final String patternFor(String style) {
            if (style != null) {
                // A switch on a null String throws NullPointerException, which is why the null
                // guard wraps it.
                switch (style) {
                    case CUSTOM_LABEL_DATE_STYLE_TIME:
                        return "HH:mm";
                    case CUSTOM_LABEL_DATE_STYLE_DATE_AND_TIME:
                        return "MM/dd/yyyy HH:mm";
                    case CUSTOM_LABEL_DATE_STYLE_DATE:
                    default:
                        break;
                }
            }
            return "MM/dd/yyyy";
        }
    }
}
