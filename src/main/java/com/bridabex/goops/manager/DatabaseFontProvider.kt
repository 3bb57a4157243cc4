/*
 * Resolves font requests that name a custom font. It looks the font up in the database by name,
 * builds the path of the downloaded file for the requested style, and wraps the Typeface made from
 * that file together with the style's Android settings in a FontModel. When that fails it shows a
 * toast and falls back to the inherited LocalFontProvider lookup. Requests that are not custom go
 * straight to the inherited lookup.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.manager.AppSettings
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.widget.Toast
import app.fontspan.FontModel
import app.fontspan.FontRequest
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.FontGenericSettings
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.getSuffixFromDot
import com.bridabex.goops.utilities.removeSpaces
import java.io.File

class DatabaseFontProvider(@SuppressLint("StaticFieldLeak") private val appContext: Context) : LocalFontProvider(appContext) {

    /**
     * Returns null when the file cannot be turned into a Typeface, for example when it was never
     * downloaded; resolveFont treats null as a failed custom font.
     */
    private fun createTypeface(context: Context, filter: String?, isBold: Boolean?, isItalic: Boolean?): FontModel? {
        var typeFace: Typeface?
        var fontModel: FontModel? = null

        val font = AppDatabase.getAppDatabase(context).nomeFontsDao().getFontByName(filter ?: "")

        var settings: FontGenericSettings?

        val androidFontSettings = font?.androidSettings

        val parent = AppStorage.getTempFontsDirectory(context, AppSettings.mediaFilesLocation == 1)
        // Font files sit in the fonts folder that the font download writes to, named by font id followed by the space-free style
        // name and the suffix taken from its URL. For example, id 7 and bold name "Sans Bold" give
        // ".../7SansBold" plus that suffix.
        var path =  parent + File.separator + font?.id

        // Bold-and-italic is tested before bold alone or italic alone, so a request with both
        // flags set gets the bold italic file; a null flag counts as false.
        when {

            isBold == true && isItalic == true -> {
                path += font?.boldItalicFontName?.let { it.removeSpaces() } + font?.boldItalicFontURL?.let { it.getSuffixFromDot() }?.let { it.removeSpaces() }
                settings = androidFontSettings?.boldItalic
            }

            isBold == true -> {
                path += font?.boldFontName?.let { it.removeSpaces() } + font?.boldFontURL?.let { it.getSuffixFromDot() }?.let { it.removeSpaces() }
                settings = androidFontSettings?.bold
            }

            isItalic == true -> {
                path += font?.italicFontName?.let { it.removeSpaces() } + font?.italicFontURL?.let { it.getSuffixFromDot() }?.let { it.removeSpaces() }
                settings = androidFontSettings?.italic
            }

            else -> {
                path += font?.regularFontName?.let { it.removeSpaces() } + font?.regularFontURL?.let { it.getSuffixFromDot() }?.let { it.removeSpaces() }
                settings = androidFontSettings?.regular
            }
        }

        try {
            // createFromFile throws for a missing or unreadable file, and the catch below then
            // leaves fontModel null.
            typeFace = Typeface.createFromFile(path)

            // Without settings for the style, font padding defaults to false and the other values
            // stay null.
            fontModel = FontModel(
                typeFace,
                settings?.letterSpacing,
                settings?.includeFontPadding ?: false,
                settings?.lineSpacing,
                settings?.topPaddingValue?.toInt(),
                settings?.translationVertical,
                settings?.scaleX
            )

            // GoOps only: use scale X instead of letter spacing for this font
            if (AppFlavor.isGoOps() && filter != null && filter.startsWith("Helvetica Narrow-v2 ") && fontModel.scaleX == null) {
                // This applies only when the settings gave no scale X; letter spacing is cleared
                // so that the width comes from scaling alone.
                fontModel.scaleX = 0.87f
                fontModel.letterSpacing = null
            }

        } catch (ex: Exception) {
            // The failure is only logged here, and the toast and fallback happen in resolveFont.
            Log.e("font error", "Failed to find font")
        }

        return fontModel
    }

    override fun resolveFont(fontRequest: FontRequest): FontModel {
        if (fontRequest.isCustomFont == true) {
            // The font name and both style flags are passed on as they are; a null name looks up
            // an empty name.
            val typefaceModel = createTypeface(appContext, fontRequest.newFont, fontRequest.bold, fontRequest.italic)
            if (typefaceModel != null) {
                return typefaceModel

            } else {
                // Warn with the name of the custom font that could not be loaded
                Toast.makeText(
                    appContext,
                    String.format(appContext.getString(R.string.failed_to_download_corrupted_font), fontRequest.newFont ?: ""),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Reached for requests that are not custom and after a failed custom font, so the caller
        // always gets a FontModel.
        return super.resolveFont(fontRequest)
    }

    companion object {

    }
}
