/*
 * Turns a FontRequest into a FontModel by loading a Typeface from the temp fonts directory and
 * pairing it with fixed spacing and padding values, and seeds the font table with one row per
 * bundled font. resolveFont picks a file from the requested name plus the bold and italic flags,
 * builds its path as directory + name + extension, and so needs the file already stored there
 * under the companion constant's name. Any RuntimeException while loading falls back to
 * Typeface.DEFAULT. seedDefaultFonts writes rows whose ids are those same constants, paired with
 * the companion URLs, and runs once per shared preferences.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.graphics.Typeface
import app.fontspan.FontModel
import app.fontspan.FontRequest
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeFonts
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.io.File
import fontrepository.FontRepository

/**
 * Resolves label designer fonts from the locally stored font files.
 */
open class LocalFontProvider(appContext: Context) : FontRepository {

    /**
     * Kept for the storage path in resolveFont and for the preferences and database lookups in
     * seedDefaultFonts.
     */
    private val context: Context = appContext

    // Letter spacing for the legacy Neue fonts, tuned per font size.
    private fun computeLetterSpacing(fontSize: Float?, bold: Boolean): Float {
        // Matching is by exact float equality, so a null size or an unlisted one such as 7.5 falls
        // to -0.01. Bold changes the result only at 6 and 7: for example 6.0 gives -0.05 when bold
        // and 0.01 otherwise.
        return when (fontSize) {
            5.0f -> 0.0357f
            6.0f -> if (bold) -0.05f else 0.01f
            7.0f -> if (bold) 0.02f else -0.03f
            8.0f, 10.0f, 11.0f, 13.0f, 14.0f, 15.0f, 17.0f -> 0.01f
            9.0f -> 0.02f
            12.0f -> -0.02f
            16.0f, 18.0f -> -0.05f
            else -> -0.01f
        }
    }

    /**
     * The first branch whose names match oldFontName returns; inside a branch the bold and italic
     * flags, not the exact name, choose the file. A name no branch lists, null included, uses the
     * else branch.
     */
    override fun resolveFont(fontRequest: FontRequest): FontModel {
        val oldFont = fontRequest.bold
        val oldOblique = fontRequest.italic
        val oldFontSize = fontRequest.fontSize
        val oldPadTop = fontRequest.topPaddingValue
        val oldPadDown = fontRequest.translationVertical
        val labelSize = fontRequest.isComposite
        val isCustomFont = fontRequest.isCustomFont
        // A custom font always uses font as given; otherwise newFont wins when non-null. For
        // example, isCustomFont null with newFont "HelveticaLTPro-Roman" resolves that name even
        // if font holds something else.
        val oldFontName =
            if (isCustomFont == true) fontRequest.font else (fontRequest.newFont ?: fontRequest.font)
        // Only the value 1 sets debug mode, which is passed on to pick the temp fonts directory.
        val isDebugMode = AppSettings.mediaFilesLocation == 1
        // The trailing separator lets each branch append a bare file name.
        val localLocation =
            AppStorage.getTempFontsDirectory(context, isDebugMode) + File.separator
        // Typeface.createFromFile throws a RuntimeException when the file cannot be read, which
        // the catch below turns into a default model.
        try {
            when (oldFontName) {
                // Any of the four V2 Neue names lands here, so asking for the bold V2 name with
                // bold false and italic false still loads the regular V2 file. Bold plus italic is
                // checked first, then bold alone, then italic alone.
                FONT_LABEL_DESIGNER_NEUE_ITALIC_V2, FONT_LABEL_DESIGNER_NEUE_REGULAR_V2, FONT_LABEL_DESIGNER_NEUE_BOLD_V2, FONT_LABEL_DESIGNER_NEUE_BOLD_ITALIC_V2 -> {
                    if (oldFont == true && oldOblique == true) {
                        val font = Typeface.createFromFile(localLocation + "$FONT_LABEL_DESIGNER_NEUE_BOLD_ITALIC_V2.otf")
                        return FontModel(font, 0f, false, null)
                    } else if (oldFont == true) {
                        val font = Typeface.createFromFile(localLocation + "$FONT_LABEL_DESIGNER_NEUE_BOLD_V2.otf")
                        return FontModel(font, 0f, false, null)
                    } else if (oldOblique == true) {
                        val font = Typeface.createFromFile(localLocation + "$FONT_LABEL_DESIGNER_NEUE_ITALIC_V2.otf")
                        return FontModel(font, 0f, false, null)
                    } else {
                        val font = Typeface.createFromFile(localLocation + "$FONT_LABEL_DESIGNER_NEUE_REGULAR_V2.otf")
                        return FontModel(font, 0f, false, null)
                    }
                }
                // Legacy Neue loads a .ttf chosen only by the bold flag; italic is ignored. The
                // fourth argument is 5.0 above size 7 and 1.7 otherwise, with a null size counted
                // as 0: size 8 gives 5.0, size 7 gives 1.7.
                FONT_LABEL_DESIGNER_NEUE_REGULAR, FONT_LABEL_DESIGNER_NEUE_BOLD -> if (oldFont == true) {
                    val font = Typeface.createFromFile(localLocation + FONT_LABEL_DESIGNER_NEUE_BOLD + ".ttf")
                    return FontModel(
                        font,
                        computeLetterSpacing(oldFontSize, oldFont == true),
                        false,
                        if ((oldFontSize ?: 0f) > 7.0f) 5.0f else 1.7f,
                        isNewFont = false
                    )
                } else {
                    // Reached when oldFont is false or null, so the bold argument below is always
                    // false.
                    val font = Typeface.createFromFile(localLocation + FONT_LABEL_DESIGNER_NEUE_REGULAR + ".ttf")
                    return FontModel(
                        font,
                        computeLetterSpacing(oldFontSize, oldFont ?: false),
                        false,
                        if ((oldFontSize ?: 0f) > 7.0f) 5.0f else 1.7f,
                        isNewFont = false
                    )
                }
                // Same style selection as the V2 Neue branch, but the request's topPaddingValue
                // and translationVertical are passed through. Only the regular style sets non-zero
                // values: 0.02 for the second argument and 3.0 for the fourth.
                FONT_LABEL_DESIGNER_HELVETICA_BOLD_V2, FONT_LABEL_DESIGNER_HELVETICA_REGULAR_V2, FONT_LABEL_DESIGNER_HELVETICA_ITALIC_V2, FONT_LABEL_DESIGNER_HELVETICA_BOLD_ITALIC_V2 -> {
                    if (oldFont == true && oldOblique == true) {
                        val font = Typeface.createFromFile(localLocation + "$FONT_LABEL_DESIGNER_HELVETICA_BOLD_ITALIC_V2.otf")
                        return FontModel(font, 0f, false, null, oldPadTop, oldPadDown)
                    } else if (oldFont == true) {
                        val font = Typeface.createFromFile(localLocation + "$FONT_LABEL_DESIGNER_HELVETICA_BOLD_V2.otf")
                        return FontModel(font, 0f, false, null, oldPadTop, oldPadDown)
                    } else if (oldOblique == true) {
                        val font = Typeface.createFromFile(localLocation + "$FONT_LABEL_DESIGNER_HELVETICA_ITALIC_V2.otf")
                        return FontModel(font, 0f, false, null, oldPadTop, oldPadDown)
                    } else {
                        val font = Typeface.createFromFile(localLocation + "$FONT_LABEL_DESIGNER_HELVETICA_REGULAR_V2.otf")
                        return FontModel(font, 0.02f, false, 3.0f, oldPadTop, oldPadDown)
                    }
                }
                // Ignores the bold and italic flags; this branch alone passes true as the third
                // argument and sets legacyPadTop.
                FONT_LABEL_DESIGNER_HELVETICA_LIGHT -> {
                    val font = Typeface.createFromFile(localLocation + "$FONT_LABEL_DESIGNER_HELVETICA_LIGHT.otf")
                    return FontModel(font, -0.05f, true, 0.0f, isNewFont = false, legacyPadTop = true)
                }
                // Bold is checked before isComposite, so a bold composite request loads
                // HelveticaBold.ttf. A non-bold request loads Helv_COMPOSITE when isComposite is
                // true and Helv otherwise; no file named after HelveticaRegular-v2 is read.
                FONT_LABEL_DESIGNER_HELVETICA_REGULAR, FONT_LABEL_DESIGNER_HELVETICA_BOLD -> if (oldFont == true) {
                    val font = Typeface.createFromFile(localLocation + FONT_LABEL_DESIGNER_HELVETICA_BOLD + ".ttf")
                    return FontModel(font, -0.01f, false, null, isNewFont = false)
                } else if (labelSize == true) {
                    val font = Typeface.createFromFile(localLocation + FONT_LABEL_DESIGNER_HELV_COMPOSITE + ".ttf")
                    return FontModel(font, -0.01f, false, null, isNewFont = false)
                } else {
                    val font = Typeface.createFromFile(localLocation + FONT_LABEL_DESIGNER_HELV + ".ttf")
                    return FontModel(font, 0.01f, false, 7.3f, isNewFont = false)
                }
                FONT_LABEL_DESIGNER_BRIGHT_SIGHT_V2 -> {
                    val font = Typeface.createFromFile(localLocation + "$FONT_LABEL_DESIGNER_BRIGHT_SIGHT_V2.otf")
                    // The second argument is null here, where the other V2 branches pass 0f.
                    return FontModel(font, null, false, null)
                }
                else -> {
                    // Unknown names, a null name and both Tahoma names land here and load Helv.ttf
                    // with the same values as non-composite regular Helvetica, but without setting
                    // isNewFont.
                    val font = Typeface.createFromFile(localLocation + FONT_LABEL_DESIGNER_HELV + ".ttf")
                    return FontModel(font, 0.01f, false, 7.3f)
                }
            }

        } catch (ex: RuntimeException) {
            // Only RuntimeException is caught; any other exception reaches the caller.
            ex.printStackTrace()
            AppLogger.logMessage("$Unit $oldFontName font found locally")
            // The fallback uses the platform default typeface with zeroed values, so a missing
            // file never stops rendering.
            return FontModel(Typeface.DEFAULT, 0.0f, false, 0.0f)
        }
    }

    /**
     * Builds a row for every bundled font and stores the list once, guarded by a shared preference
     * flag; each row's style name is empty, so its downloaded file is named by the font name alone,
     * as resolveFont reads it.
     */
    fun seedDefaultFonts() {
        // Once the flag is true, later calls do nothing, even if the table has since lost rows.
        if (!AppSharedPreferences.get(context).getFontsAddedLocally()) {
            val listOfFonts = ArrayList<NomeFonts>()
            // With no tenant loaded the key is null and every row is stored with a null tenantId.
            val tenantKey = TenantProvider.loadTenant(context)?.key

            // Each id is the same constant resolveFont matches on. regularFontURL is the companion
            // URL for that font.
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_BRIGHT_SIGHT_V2,
                    regularFontName = "",
                    regularFontURL = BRIGHTSIGHT_FONT_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_NEUE_REGULAR_V2,
                    regularFontName = "",
                    regularFontURL = NEUE_REGULAR_V2_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_NEUE_BOLD_V2,
                    regularFontName = "",
                    regularFontURL = NEUE_BOLD_V2_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_NEUE_ITALIC_V2,
                    regularFontName = "",
                    regularFontURL = NEUE_ITALICA_V2_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_NEUE_BOLD_ITALIC_V2,
                    regularFontName = "",
                    regularFontURL = NEUE_BOLD_ITALIC_V2_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_HELVETICA_REGULAR_V2,
                    regularFontName = "",
                    regularFontURL = HELVETICA_REGULAR_V2_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_HELVETICA_BOLD_V2,
                    regularFontName = "",
                    regularFontURL = HELVETICA_BOLD_V2_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_HELVETICA_ITALIC_V2,
                    regularFontName = "",
                    regularFontURL = HELVETICA_ITALIC_V2_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_HELVETICA_BOLD_ITALIC_V2,
                    regularFontName = "",
                    regularFontURL = HELVETICA_BOLD_ITALIC_V2_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_HELVETICA_LIGHT,
                    regularFontName = "",
                    regularFontURL = HELVETICA_LIGHT_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_NEUE_REGULAR,
                    regularFontName = "",
                    regularFontURL = NEUE_REGULAR_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_NEUE_BOLD,
                    regularFontName = "",
                    regularFontURL = NEUE_BOLD_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_HELVETICA_BOLD,
                    regularFontName = "",
                    regularFontURL = HELVETICA_BOLD_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_HELV,
                    regularFontName = "",
                    regularFontURL = HELV_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_DESIGNER_HELV_COMPOSITE,
                    regularFontName = "",
                    regularFontURL = HELV_COMPOSITE_URL,
                    tenantId = tenantKey
                )
            )
            // The Tahoma rows are seeded even though resolveFont sends both Tahoma names to the
            // Helv fallback.
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_TAHOMA,
                    regularFontName = "",
                    regularFontURL = TAHOMA_URL,
                    tenantId = tenantKey
                )
            )
            listOfFonts.add(
                NomeFonts(
                    id = FONT_LABEL_TAHOMA_BOLD,
                    regularFontName = "",
                    regularFontURL = TAHOMA_BOLD_URL,
                    tenantId = tenantKey
                )
            )

            // The list is passed to insertIfNotPresent in a single call.
            AppDatabase.getAppDatabase(context).nomeFontsDao().insertIfNotPresent(listOfFonts)
            // The flag is set only after the insert returns, so if the insert throws, the next
            // call builds the list and tries again.
            AppSharedPreferences.get(context).setFontsAddedLocally(true)
        }
    }

    /**
     * These names are both the ids matched in resolveFont and the base names of the files it
     * reads. The V2 names and Helvetica-Light are read with .otf, the legacy names with .ttf.
     */
    companion object {

        /**
         * All four V2 Neue names route to one branch and differ only by the bold and italic flags.
         */
        const val FONT_LABEL_DESIGNER_NEUE_ITALIC_V2 = "NHaasGroteskDSPro-66MdIt"
        const val FONT_LABEL_DESIGNER_NEUE_REGULAR_V2 = "NHaasGroteskDSPro-65Md"
        const val FONT_LABEL_DESIGNER_NEUE_BOLD_V2 = "NHaasGroteskDSPro-95Blk"
        const val FONT_LABEL_DESIGNER_NEUE_BOLD_ITALIC_V2 = "NHaasGroteskDSPro-96BlkIt"

        /**
         * Legacy Neue names: the letter spacing and the size-dependent fourth argument apply only
         * to these.
         */
        const val FONT_LABEL_DESIGNER_NEUE_REGULAR = "NeueRegular"
        const val FONT_LABEL_DESIGNER_NEUE_BOLD = "NeueBold"

        const val FONT_LABEL_DESIGNER_HELVETICA_LIGHT = "Helvetica-Light"
        /**
         * Matched by resolveFont but never seeded, and loads Helv or a related file rather than a
         * file of its own name.
         */
        const val FONT_LABEL_DESIGNER_HELVETICA_REGULAR = "HelveticaRegular-v2"
        const val FONT_LABEL_DESIGNER_HELV = "Helv"
        const val FONT_LABEL_DESIGNER_HELV_COMPOSITE = "Helv_COMPOSITE"
        const val FONT_LABEL_DESIGNER_HELVETICA_BOLD = "HelveticaBold"

        /**
         * Its branch passes null, not 0f, as the second argument.
         */
        const val FONT_LABEL_DESIGNER_BRIGHT_SIGHT_V2 = "BRIGHTSIGHT02"

        const val FONT_LABEL_DESIGNER_HELVETICA_REGULAR_V2 = "HelveticaLTPro-Roman"
        const val FONT_LABEL_DESIGNER_HELVETICA_BOLD_V2 = "HelveticaLTPro-Black"
        const val FONT_LABEL_DESIGNER_HELVETICA_ITALIC_V2 = "HelveticaLTPro-Oblique"
        const val FONT_LABEL_DESIGNER_HELVETICA_BOLD_ITALIC_V2 = "HelveticaLTPro-BlackOblique"

        /**
         * Seeded, but no resolveFont branch names these, so they resolve through the fallback.
         */
        const val FONT_LABEL_TAHOMA = "FONT_LABEL_TAHOMA"
        const val FONT_LABEL_TAHOMA_BOLD = "FONT_LABEL_TAHOMA_BOLD"

        /**
         * Each URL is stored as regularFontURL in the row whose id is the matching name constant.
         */
        const val BRIGHTSIGHT_FONT_URL =
            "https://cdn.example/fonts/brightsight.otf"

        const val NEUE_REGULAR_V2_URL =
            "https://cdn.example/fonts/NHaasGroteskDSPro-65Md.otf"
        const val NEUE_BOLD_V2_URL =
            "https://cdn.example/fonts/NHaasGroteskDSPro-95Blk.otf"
        const val NEUE_ITALICA_V2_URL =
            "https://cdn.example/fonts/NHaasGroteskDSPro-66MdIt.otf"

        const val HELVETICA_REGULAR_V2_URL =
            "https://cdn.example/fonts/HelveticaLTPro-Roman.otf"
        const val HELVETICA_BOLD_V2_URL =
            "https://cdn.example/fonts/HelveticaLTPro-Black.otf"
        const val HELVETICA_ITALIC_V2_URL =
            "https://cdn.example/fonts/HelveticaLTPro-Oblique.otf"
        const val HELVETICA_BOLD_ITALIC_V2_URL =
            "https://cdn.example/fonts/HelveticaLTPro-BlackOblique.otf"
        const val NEUE_BOLD_ITALIC_V2_URL =
            "https://cdn.example/fonts/NHaasGroteskDSPro-96BlkIt.otf"

        const val HELVETICA_LIGHT_URL =
            "https://cdn.example/fonts/helvetica_light.otf"
        const val NEUE_REGULAR_URL =
            "https://cdn.example/fonts/NeueHaasDisplayMediu.ttf"
        const val NEUE_BOLD_URL =
            "https://cdn.example/fonts/NeueHaasDisplayBlack.ttf"
        const val HELVETICA_BOLD_URL =
            "https://cdn.example/fonts/helvetica_bold.ttf"
        const val HELV_URL =
            "https://cdn.example/fonts/helv.ttf"
        const val HELV_COMPOSITE_URL =
            "https://cdn.example/fonts/helv_composite.ttf"

        /**
         * The Tahoma URLs are stored with the rows for the two Tahoma names.
         */
        const val TAHOMA_URL =
            "https://cdn.example/fonts/tahoma.ttf"
        const val TAHOMA_BOLD_URL =
            "https://cdn.example/fonts/tahomaabd.ttf"
    }
}
