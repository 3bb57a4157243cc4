/*
 * Decides which tenant a TenantGoOps belongs to by comparing its key, ignoring case, with tenant
 * ids stored as string resources. A null tenant or a null key matches none of them. The two
 * feature checks delegate to isSubwayTenant.
 */
package com.bridabex.goops.utilities;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.entity.TenantGoOps;
import com.bridabex.goops.subventory.SubWayApplication;

import kotlin.text.StringsKt;

public abstract class TenantChecks {
    public static final boolean isSevenElevenTenant(TenantGoOps tenantGoOps) {
        // The resource id is looked up through the application context on every call. A key in
        // different letter case still matches.
        return StringsKt.equals(SubWayApplication.getAppContext().getString(StringResources2.seven_eleven_tenant_id), tenantGoOps != null ? tenantGoOps.getKey() : null, true);
    }

    public static final boolean isBlazeTenant(TenantGoOps tenantGoOps) {
        return StringsKt.equals(SubWayApplication.getAppContext().getString(StringResources2.blaze_tenant_id), tenantGoOps != null ? tenantGoOps.getKey() : null, true);
    }

    public static final boolean isSubwayTenant(TenantGoOps tenantGoOps) {
        return StringsKt.equals(SubWayApplication.getAppContext().getString(StringResources2.subway_tenant_id), tenantGoOps != null ? tenantGoOps.getKey() : null, true);
    }

    /** Barcode scanning of prepping counts is offered to the Subway tenant. */
    public static final boolean supportsScanning(TenantGoOps tenantGoOps) {
        return isSubwayTenant(tenantGoOps);
    }

    /** The quick start guide is offered to the Subway tenant. */
    public static final boolean hasQuickGuide(TenantGoOps tenantGoOps) {
        return isSubwayTenant(tenantGoOps);
    }
}
