package com.bridabex.goops.utilities;

import com.bridabex.goops.database.entity.sync.LicensingInfo;
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration;
import com.bridabex.goops.subventory.SubWayApplication;
import com.bridabex.goops.subventory.utilities.TokenStore;

import flavor.OpsFlavor;
import kotlin.text.StringsKt;

public final class AppFlavor {
    public static final AppFlavor INSTANCE = new AppFlavor();

    /**
     * All flags are computed once at class load and never change afterwards.
     */
    private static final boolean isSubOps = StringsKt.equals("accuops", "subops", true);

    private static final boolean isGoOps = StringsKt.equals("accuops", "goops", true);

    private static final boolean isBohaOps = StringsKt.equals("accuops", "accuops", true);
    private static final boolean isAdOps = StringsKt.equals("accuops", "adops", true);
    /** No flavor of this build turns the printer status off. */
    public static final boolean isPrinterStatusDisabled = false;
    /** No flavor of this build hides the server dialog's advanced options (serial number, checklist option, Init, Unified). */
    public static final boolean hidesAdvancedOptions = false;
    public static final int $stable = 0;

    private AppFlavor() {
    }

    /**
     * Boha takes precedence over Sub, and anything else falls back to Go.
     */
    public final OpsFlavor getFlavor() {
        if (isBohaOps()) {
            return OpsFlavor.Boha;
        }
        return isSubOps() ? OpsFlavor.Sub : OpsFlavor.Go;
    }

    /**
     * True only when the access token value is non-null and the refresh token value is non-empty.
     * Any exception while loading either one yields false.
     */
    public static final boolean hasStoredSubwayValue() {
        try {
            if (TokenStore.loadToken(SubWayApplication.getAppContext()).getTokenValue() == null) {
                return false;
            }
            CharSequence refreshValue = TokenStore.loadRefreshToken(SubWayApplication.getAppContext()).getTokenValue();
            return refreshValue != null && refreshValue.length() > 0;
        } catch (Exception unused) {
            return false;
        }
    }

    public static final boolean isBohaOps() {
        return isBohaOps;
    }

    public static final boolean isAdOps() {
        return isAdOps;
    }
    public static final boolean isGoOps() {
        return isGoOps;
    }

    public static final boolean isNotBohaOps() {
        return !isBohaOps;
    }

    public static final boolean isSubOps() {
        return isSubOps;
    }

    /**
     * The two flavors that carry their own help-centre settings and connection mode: Go first,
     * Sub second, as getFlavor falls back to Go.
     */
    public static final boolean isPrimaryFlavor() {
        return isGoOps;
    }

    public static final boolean isSecondaryFlavor() {
        return isSubOps;
    }

    /** The ops flavors are those of OpsFlavor: Go, Sub and Boha. */
    public static final boolean isOpsFlavor() {
        return isGoOps || isSubOps || isBohaOps;
    }

    /**
     * The HACCP reports come with the temperature module: the store's licence holds it (the home
     * screen loads the reports with licenses.temp).
     */
    public static final boolean isHaccpReportEnabled() {
        LicensingModuleConfiguration licenses = LicensingInfo.Companion.getLicenses(SubWayApplication.getAppContext());
        return licenses != null && Boolean.TRUE.equals(licenses.getTemp());
    }

    /** The left menu's user icon is tinted in the Sub flavor only. */
    public static final boolean isIconTintEnabled() {
        return isSubOps;
    }

    /** The partner flavor is Boha: its checklist portal and support pages are the partner's (Environment). */
    public static final boolean isPartnerFlavor() {
        return isBohaOps;
    }

    /** The labeling app takes its support address from the portal (Utilities.contactSupport). */
    public static final boolean isPortalFlavor() {
        return isAdOps;
    }

    /** Only Boha terminals register by serial number and location code (DeviceIdHelper.isBohaTerminal). */
    public static final boolean isDeviceRegistrationFlavor() {
        return isBohaOps;
    }

    /** The labeling app is the AD flavor, which prints with the AD printers. */
    public static final boolean isLabelingApp() {
        return isAdOps;
    }

    /** Go is the default flavor (getFlavor falls back to it), so it keeps the default theme colour. */
    public static final boolean usesDefaultTheme() {
        return isGoOps;
    }

    /** The alternate flavor is Boha, the third beside the primary (Go) and secondary (Sub) ones. */
    public static final boolean isAlternateFlavor = isBohaOps;

    /** Tenants (TenantGoOps) belong to the Go flavor, so its tenant debug info is the one shown. */
    public static final boolean isTenantDebugFlavor = isGoOps;

    /** The green toolbar colour (toolbar_main_color) is the Sub flavor's. */
    public static final boolean usesToolbarMainColor() {
        return isSubOps;
    }

    /** The Sub flavor carries its brand's icon and footer. */
    public static final boolean isBrandedFlavor() {
        return isSubOps;
    }

    /** Boha's colours are blue (boha_blue). */
    public static final boolean isBlueFlavor() {
        return isBohaOps;
    }

    /** Sub's colours are green, as its toolbar (toolbar_main_color). */
    public static final boolean isGreenFlavor() {
        return isSubOps;
    }

    /** A store-based user signs in with the store's access code rather than a partner id. */
    public static final boolean isStoreBasedUser() {
        return com.bridabex.goops.subventory.utilities.AppPreferences.getInstance(SubWayApplication.getAppContext()).getUserSignInType()
                == com.bridabex.goops.subventory.utilities.AppPreferences.SignInType.SIUserSignInTypeAccessCode;
    }

    /** Connected to the portal: signed in with the portal's tokens (see hasStoredSubwayValue). */
    public static final boolean isConnectedToPortal() {
        return hasStoredSubwayValue();
    }

    /** Boha terminals stand alone: they register by serial number and location code (isDeviceRegistrationFlavor). */
    public static final boolean isStandaloneOps() {
        return isBohaOps;
    }

    /** The flavor this build is made for ("accuops"), Boha, is the one whose flag is on. */
    public static final boolean isEnabled() {
        return isBohaOps;
    }

    /**
     * Printer label sizes come from the portal's stored sizes, except on Boha terminals, whose
     * built-in printers use the app's own size list (AppSettings.defaultLabelSizes).
     */
    public static final boolean usesStoredLabelSizes() {
        return !isBohaOps;
    }

    /** Boha terminals print on their built-in printer through the TB printer service (SubWayApplication starts it only for Boha). */
    public static final boolean isBuiltInPrinterFlavor() {
        return isBohaOps;
    }

    /**
     * The labeling app (AD) signs operators in for a session (SessionManager): its operator, and
     * its copies limit, come from the session.
     */
    public static final boolean isSessionLoginFlavor() {
        return isAdOps;
    }
}
