/*
 * Builds image URLs from image names and loads them into ImageViews with Picasso, using a
 * placeholder resource while loading, on error and when no name is given. loadImage picks a
 * production or development base URL from the stored server identifier, then passes the name
 * through imagePath to turn it into a tenant-scoped path. imageUrlStringWithName builds the same
 * URL shape as a plain string, and loadLocalImage finds a bundled drawable by name.
 */
package com.bridabex.goops.utilities

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.bridabex.goops.manager.TenantManagerGoOps
import com.bridabex.goops.subventory.services.SubventoryServiceClient
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import kotlin.jvm.JvmStatic

class ImageUtils {

    companion object {

        @JvmStatic
        fun loadImage(img: ImageView, context: Context, imageName: String?, placeholder: Int, callback: Callback?) {

            // TextUtils.isEmpty is true for both null and "", so a missing name shows the
            // placeholder resource itself and no network request is made.
            if (TextUtils.isEmpty(imageName)) {
                Picasso.get()
                    .load(placeholder)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(img, callback)

                return
            }

            var urlString: String? = null

            // Build flavor check: only subops builds use the Subventory image server
            if ("accuops".contains("subops")) {
                urlString = SubventoryServiceClient.urlStringForZYServerImagesSubVentoryWithSubDomain(context, "orders") + imageName + "@2x.png"
            } else {
                val baseUrl =
                    if (UserDefaultsHelper.getInstance(context).serverIdentifier() == UserDefaultsHelper.ServerIdentifier.Production)
                        "https://orders.prod-host.example/commondata/goventory/images/"
                    else
                        "https://developorders.dev-host.example/commondata/goventory/images/"

                // isEmpty above is not a Kotlin contract, so the compiler cannot smart-cast
                // imageName to non-null without this check.
                if (imageName != null) {
                    urlString = baseUrl + imagePath(context, imageName) + "@2x.png"
                }
            }

            // If no URL was built, nothing is loaded into img and the callback is not invoked.
            if (!urlString.isNullOrEmpty()) {
                Picasso
                    .get()
                    .load(urlString)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(img, callback)
            }

        }

        fun imageUrlStringWithName(context: Context, imageName: String): String {
            var imageName = imageName

            if ("accuops".contains("subops")) {
                return SubventoryServiceClient.urlStringForZYServerImagesSubVentoryWithSubDomain(context, "orders") + imageName + "@2x.png"
            } else {
                // "tenant" in a "tenant/<image path>" name is replaced by the
                // current tenant key. Names under "common/" are used as they are,
                // all others get the tenant key as prefix.
                if (imageName.startsWith("tenant/")) {
                    val currentTenant = TenantManagerGoOps.currentTenant(context)
                    // With no current tenant the key falls back to "" here, while imagePath falls
                    // back to a fixed default id, so the two methods can build different paths for
                    // the same name.
                    val key = currentTenant?.key ?: ""
                    imageName = imageName.replace("tenant", key)
                } else if (!imageName.startsWith("common/")) {
                    val currentTenant = TenantManagerGoOps.currentTenant(context)
                    imageName = (currentTenant?.key ?: "") + "/" + imageName
                }

                return if (UserDefaultsHelper.getInstance(context).serverIdentifier() == UserDefaultsHelper.ServerIdentifier.Production) {
                    "https://orders.prod-host.example/commondata/goventory/images/" + imageName + "@2x.png"
                } else {
                    "https://developorders.dev-host.example/commondata/goventory/images/" + imageName + "@2x.png"
                }
            }
        }
        
        /**
         * getIdentifier returns 0 when no drawable has this name.
         */
        fun loadLocalImage(img: ImageView, context: Context, imageName: String) {
            // Look up the drawable resource by its name
            val resId = context.resources.getIdentifier(imageName, "drawable", context.packageName)
            img.setImageResource(resId)
        }

        private fun imagePath(ctx: Context, name: String): String {
            var name = name
            val currentTenant = TenantManagerGoOps.currentTenant(ctx)
            val key = currentTenant?.key ?: "76b9a0c8-e063-49fb-8c91-314b72b7e13f" // default id

            // "tenant" in a "tenant/<image path>" name is replaced by the
            // tenant key. Names under "common/" are used as they are,
            // all others get the tenant key as prefix.
            if (name.startsWith("tenant/")) {
                // replace swaps every "tenant" in the name, not only the prefix; with key "abc",
                // "tenant/tenantlogo" becomes "abc/abclogo".
                name = name.replace("tenant", key)
            } else if (!name.startsWith("common/")) {
                // For example, with key "abc", "icons/cup" becomes "abc/icons/cup".
                name = "$key/$name"
            }

            return name
        }
    }
}
