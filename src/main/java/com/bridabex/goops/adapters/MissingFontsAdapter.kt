/*
 * Shows one row per font family with the variants it still needs to download. Each bound row gets
 * the family's display name, a comma-joined list of variant names, and a fixed pending-download
 * status text and background. The list is fixed at construction and rows are read by position, so
 * the adapter never changes its own data.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import app.label4.FontFamilyInfo

class MissingFontsAdapter(
    private val context: Context,
    private val items: List<FontFamilyInfo>
) : RecyclerView.Adapter<MissingFontsAdapter.MissingFontViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissingFontViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_missing_font, parent, false)
        return MissingFontViewHolder(view)
    }

    override fun onBindViewHolder(holder: MissingFontViewHolder, position: Int) {
        val font = items[position]

        holder.familyNameView?.text = font._getViewName()

        // A variant is listed only when its name and URL are both non-empty and its downloaded
        // flag is not true, so a null flag counts as not downloaded.
        val variantNames = StringBuilder()
        // Collect the variants that have a download URL but are not downloaded yet
        if (!font._getBoldFontName().isNullOrEmpty() && !font._getBoldFontURL().isNullOrEmpty() && font._getIsBoldDownloaded() != true) {
            variantNames.append(font._getBoldFontName()).append(", ")
        }
        if (!font._getItalicFontName().isNullOrEmpty() && !font._getItalicFontURL().isNullOrEmpty() && font._getIsItalicDownloaded() != true) {
            variantNames.append(font._getItalicFontName()).append(", ")
        }
        if (!font._getRegularFontName().isNullOrEmpty() && !font._getRegularFontURL().isNullOrEmpty() && font._getIsRegularDownloaded() != true) {
            variantNames.append(font._getRegularFontName()).append(", ")
        }
        if (!font._getBoldItalicFontName().isNullOrEmpty() && !font._getBoldItalicFontURL().isNullOrEmpty() && font._getIsBoldItalicDownloaded() != true) {
            variantNames.append(font._getBoldItalicFontName())
        }
        // Bold, italic and regular each append a trailing ", " but bold-italic does not, so this
        // strips the separator left by the last entry. With only bold and regular pending, "B, R,
        // " becomes "B, R". With bold-italic pending, nothing is removed.
        if (variantNames.isNotEmpty() && variantNames.substring(variantNames.length - 2) == ", ") {
            variantNames.delete(variantNames.length - 2, variantNames.length)
        }
        holder.variantNamesView?.text = variantNames.toString()

        // Every row shows the same status, whatever its variants are.
        holder.downloadStatusView?.text = context.getString(StringResources2.missing_fonts_status_pending_download)
        holder.downloadStatusView?.background = ContextCompat.getDrawable(context, DrawableResources.missing_font_pending_download_background)
    }

    override fun getItemCount(): Int = items.size

    class MissingFontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These finds are nullable, so a layout without these ids still binds and the safe calls
         * in onBindViewHolder skip that view.
         */
        val familyNameView: TextView? = itemView.findViewById(ResourceIds.fontFamilyName)
        val variantNamesView: TextView? = itemView.findViewById(ResourceIds.fontVariantNames)
        val downloadStatusView: TextView? = itemView.findViewById(ResourceIds.fontDownloadStatus)
    }
}
