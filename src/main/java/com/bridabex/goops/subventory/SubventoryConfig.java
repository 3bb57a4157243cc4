/*
 * Holds app-wide brand colors and app settings. getInstance lazily creates one shared
 * SubventoryConfig and returns it on every later call, though the public constructor can still
 * make separate instances. Each instance builds its own ColorScheme and AppSettings2 at
 * construction and exposes them as public mutable fields, so a change made through one instance is
 * not seen by another.
 */
package com.bridabex.goops.subventory;

import android.content.Context;
import android.graphics.Color;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.utilities.AppFlavor;

public class SubventoryConfig {

    private static SubventoryConfig shared;

    public ColorScheme colors;
    public AppSettings2 settings;

    /**
     * Masks off the alpha byte and prints the remaining 24 bits as six upper-case hex digits:
     * 0xFF123456 gives "#123456", and -1 gives "#FFFFFF".
     */
    public static String toHexColor(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * After the first call, the same instance is returned every time; nothing in this class resets
     * shared.
     */
    public static SubventoryConfig getInstance() {
        if (shared == null) shared = new SubventoryConfig();
        return shared;
    }

    /**
     * ColorScheme has a private constructor, so it can only be created from within
     * SubventoryConfig, as done here.
     */
    public SubventoryConfig() {
        colors = new ColorScheme();
        settings = new AppSettings2();
    }

    /**
     * Each color is parsed from its hex string when the scheme is built; Color.parseColor throws
     * IllegalArgumentException on a malformed string, which would abort SubventoryConfig
     * construction.
     */
    public class ColorScheme {
        // Brand Colors
        public int primaryGreen   = Color.parseColor("#028940");
        public int darkGreen      = Color.parseColor("#00751f");
        public int white          = Color.WHITE;
        public int accentGreen    = Color.parseColor("#008a52");
        public int textGray       = Color.parseColor("#4c4c4c");
        public int orange         = Color.parseColor("#ff8200");
        public int black          = Color.parseColor("#000000");
        public int lightOlive     = Color.parseColor("#c4dc93");
        public int paleGreen      = Color.parseColor("#e7f7c6");
        /**
         * Several fields hold the same value but are separate ints, so changing one, for example
         * orange, leaves secondaryOrange and pendingOrange untouched.
         */
        public int secondaryOrange = Color.parseColor("#ff8200");

        public int onPrimary       = Color.WHITE;
        public int onAccent        = Color.WHITE;
        public int buttonGreen     = Color.parseColor("#008a52");
        public int buttonGreenPressed = Color.parseColor("#008a52");
        public int tabGreen        = Color.parseColor("#008a52");
        public int tabText         = Color.WHITE;
        public int toggleGreen     = Color.parseColor("#008a52");
        public int toggleGreenAlt  = Color.parseColor("#008a52");
        /**
         * Written as a literal int rather than parsed; all four channels, alpha included, are
         * zero.
         */
        public int transparent     = 0x00000000;

        /**
         * Fields without a modifier are visible only inside com.bridabex.goops.subventory.
         */
        int chipGreen      = Color.parseColor("#008a52");
        public int headerGreen     = Color.parseColor("#028940");
        public int warningYellow   = Color.parseColor("#ffc20d");
        public int successDark     = Color.parseColor("#006230");
        public int errorDarkRed    = Color.parseColor("#620000");
        public int footerGreen     = Color.parseColor("#006230");
        public int iconGreen       = Color.parseColor("#008a52");
        public int errorRed        = Color.parseColor("#8a0d00");
        public int mediumGreen     = Color.parseColor("#68bd49");
        public int mediumGreenAlt  = Color.parseColor("#68bd49");
        public int pendingOrange   = Color.parseColor("#ff8200");
        public int pendingOrangeAlt = Color.parseColor("#ff8200");
        public int infoBlue        = Color.parseColor("#0099cc");
        public int infoBlueAlt     = Color.parseColor("#0099cc");
        public int alertRed        = Color.parseColor("#ff1919");
        public int linkBlue        = Color.parseColor("#0099cc");
        public int lightGray       = Color.parseColor("#eeeeee");
        public int lightMint       = Color.parseColor("#E2FFCC");

        // Grays / Dividers / Placeholders
        int borderGray     = Color.LTGRAY;
        int disabledGray   = Color.GRAY;
        int dividerGray    = Color.LTGRAY;
        int hintGray       = Color.LTGRAY;
        int placeholderGray = Color.LTGRAY;
        int inputBorderGray = Color.parseColor("#cccccc");
        int lightGrayAlt   = Color.parseColor("#e5e5e5");
        int mutedGray      = Color.parseColor("#999999");
        int mutedGrayAlt   = Color.parseColor("#999999");
        int mutedGrayAlt2  = Color.parseColor("#999999");
        int limeGreen      = Color.parseColor("#99cc00");
        int oliveGreen     = Color.parseColor("#3f8000");
        int selectedText   = Color.WHITE;
        int selectedTextAlt  = Color.WHITE;
        int selectedTextAlt2 = Color.WHITE;
        int softGreen      = Color.parseColor("#bfdb97");
        int paleOlive      = Color.parseColor("#def3bd");
        int shadowBlack       = Color.BLACK;
        int shadowBlackAlt    = Color.BLACK;
        int oliveGreenAlt     = Color.parseColor("#3f8000");
        int borderGrayAlt     = Color.parseColor("#cccccc");
        int surfaceGrayAlt    = Color.parseColor("#e5e5e5");
        int mutedGrayAlt3     = Color.parseColor("#999999");
        int mutedGrayAlt4     = Color.parseColor("#999999");
        int limeGreenAlt      = Color.parseColor("#99cc00");
        int onDark            = Color.WHITE;
        int textBlack         = Color.BLACK;
        int textGrayDark      = Color.DKGRAY;

        public int navGreen        = Color.parseColor("#008a52");
        public int navGray         = Color.LTGRAY;
        public int navGreenAlt     = Color.parseColor("#008a52");
        public int navGreenAlt2    = Color.parseColor("#008a52");
        public int navDarkGreen    = Color.parseColor("#006230");
        public int navPaleGreen    = Color.parseColor("#e7f7c6");

        public int goldAccent     = Color.parseColor("#d3a838");
        public int footerGreenAlt = Color.parseColor("#008a52");

        private ColorScheme() {
        }
    }

    public class AppSettings2 {
        /**
         * Both start null, meaning no override is in effect.
         */
        private String customAppName = null;
        private String customSupportEmail = null;

        //// Url settings
        public String websiteHost = "www.labelapp.example";
        /**
         * Computed from websiteHost when the object is constructed, so websiteHost must stay
         * declared above it, and reassigning websiteHost later updates neither websiteUrl nor
         * agentInstallerUrl.
         */
        public String websiteUrl = "https://" + websiteHost;
        /**
         * With the default host this is websiteUrl followed by "/agentinstaller/".
         */
        public String agentInstallerUrl = websiteUrl + "/agentinstaller/";

        // Feature flags
        public boolean demoMode           = false;
        public boolean analyticsEnabled   = true;
        public String introVideoUrl      = "https://player.vimeo.com/external/000000001.hd.mp4?s=VIDEO_SIGNATURE_1";
        public String tutorialVideoUrl   = "https://player.vimeo.com/external/000000002.hd.mp4?s=VIDEO_SIGNATURE_2";
        public boolean forceUpdate        = false;
        public boolean showIntro          = true;

        // App name from resources unless overridden
        public String getAppName(Context context) {
            // Falls back to the app_name string resource whenever customAppName is null, so
            // context must be non-null on that path.
            return customAppName != null ? customAppName : context.getString(StringResources2.app_name);
        }

        public String getSupportEmail() {
            // Decided by AppFlavor.isPartnerFlavor on each call; the result is not stored.
            return AppFlavor.isPartnerFlavor()
                ? "support@printing-partner.example"
                : "apps@label-company.example";
        }
    }
}
