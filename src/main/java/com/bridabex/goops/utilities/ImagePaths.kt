/*
 * Builds the URL of an image or PDF from a file name. In the branch shown in detail, the name gets
 * a tenant folder and a suffix, then is appended to the current environment's base URL under a
 * fixed images path.
 */
package com.bridabex.goops.utilities

import android.content.Context
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.services.SubventoryService

abstract class ImagePaths {

    companion object {

        fun resolve(context: Context, fileName: String): String {
            return when {
                "accuops".contains("subops") -> {
                    val suffix = if (fileName.endsWith("_pdf")) ".pdf" else "@2x.png"
                    SubventoryService.getImageUrl(context, "orders") + fileName + suffix
                }
                else -> {
                    // The tenant key replaces every occurrence of "tenant" in the name, not only
                    // the prefix. With key "abc", "tenant/logo" becomes "abc/logo", and a plain
                    // "logo" also ends up as "abc/logo".
                    val modifiedFileName = when {
                        fileName.startsWith("tenant/") -> {
                            val tenantKey = TenantProvider.loadTenant(context)?.key ?: ""
                            fileName.replace("tenant", tenantKey)
                        }
                        fileName.startsWith("common/") -> fileName
                        else -> {
                            val tenantKey = TenantProvider.loadTenant(context)?.key ?: ""
                            "$tenantKey/$fileName"
                        }
                    }
                    val suffix = if (fileName.endsWith("_pdf")) ".pdf" else "@2x.png"
                    ServerEnvironments.currentEnvironment.zyBaseUrl + "commondata/goventory/images/" + modifiedFileName + suffix
                }
            }
        }

    }

}
