/*
 * Shows the preparation instructions for one item passed as a parcelable in the launching Intent:
 * an optional instruction image, extra prep documents, and an optional video opened in a dialog.
 * onCreate reads the extras and calls showHowTo, which works out a display title and media type.
 * For a non-English locale it first resolves a localized image URL through loadLocalizedImage,
 * then hands the list to addMediaAndDisplay. That method appends the documents, looks up already
 * downloaded copies by hashed file name, and passes everything to the MediaDisplayerView, which is
 * released on back and on Done before the activity finishes.
 */
package com.bridabex.goops.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.bridabex.goops.R
import com.bridabex.goops.entity.PreppingItemDataForHowTos
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.ImagePaths
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.views.fragments.VideoDialogFragment
import com.bridabex.media.customViews.MediaDisplayerView
import hashing.FileNameHasher
import media.MediaItem
import media.MediaLocation
import java.io.File

class PreppingHowTosActivity : OpsBaseActivity(), View.OnClickListener {

    companion object {
        const val REQUEST_CODE = 7189
        const val IS_FROM_TABLET = "IS_FROM_TABLET"
        const val DATA = "DATA"
    }

    private var parentLayout: RelativeLayout? = null
    private var howToLayout: RelativeLayout? = null
    private var doneButton: TextView? = null
    private var howToText: TextView? = null
    private var mediaDisplayer: MediaDisplayerView? = null
    private var openVideoButton: ImageButton? = null

    /**
     * Set once in onCreate from the extra with a default of false, so it is non-null after that;
     * any value other than true switches the status bar to black and clears the parent padding.
     */
    private var isFromTablet: Boolean? = null

    override fun onConnectionChanged(isConnected: Boolean) {

    }

    /**
     * Releases the media displayer before the default back handling finishes the activity, then
     * applies the fade transition.
     */
    override fun onBackPressed() {
        mediaDisplayer?.release()
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Only the Done button finishes here, reporting RESULT_OK with an empty Intent; any other
     * clicked view just hides the soft keyboard. The displayer is released before finish, so this
     * path releases it just as back does.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.textDone) {
            AppLogger.logScreenEvent("Done [textDone] button clicked, Closing how-to section", "Prepping HowTos page", "")
            mediaDisplayer?.release()
            Utilities.hideKeyboard(this@PreppingHowTosActivity)
            setResult(Activity.RESULT_OK, Intent())
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        } else {
            Utilities.hideSoftInput(v.context, v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepping_how_tos)
        parentLayout = findViewById(R.id.parentLayout)

        this.howToLayout = findViewById(R.id.howToLayout)
        this.doneButton = findViewById(R.id.textDone)
        this.howToText = findViewById(R.id.textHowTo)
        this.mediaDisplayer = findViewById(R.id.howToDisplayerView) as MediaDisplayerView
        this.openVideoButton = findViewById(R.id.buttonOpenVideo)

        this.isFromTablet = this.intent.getBooleanExtra(IS_FROM_TABLET, false)

        // Without the parcelable extra only a short error toast is shown; the status bar setup
        // below still runs.
        val data: PreppingItemDataForHowTos? = intent.getParcelableExtra(DATA)
        if (data != null) {
            this.showHowTo(data)
        } else {
            Toast.makeText(
                this@PreppingHowTosActivity,
                "An error has occurred please try again",
                Toast.LENGTH_SHORT
            ).show()
        }

        // Phone launches, where the extra is absent or false, get a black status bar drawn by the
        // window and no padding around the parent layout.
        if (this.isFromTablet != true) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this@PreppingHowTosActivity, R.color.black)
            this.parentLayout?.setPadding(0, 0, 0, 0)
        }
    }

    private fun loadLocalizedImage(mainUrl: String, callback: (String) -> Unit) {
        this.let {
            var imageView: ImageView? = ImageView(it)
            var localizedUrl = mainUrl

            // The off-screen ImageView is only a load target; which of these two callbacks fires
            // decides the URL passed on.
            val picassoCallback = object : Callback {
                override fun onSuccess() {
                    callback(localizedUrl)
                    imageView = null
                }

                override fun onError(e: Exception) {
                    // Failed loading the localized image, take the main one as a fallback
                    callback(mainUrl)
                    imageView = null
                }
            }

            // The locale suffix is inserted right before the "@" marker
            val markerIndex = mainUrl.indexOf("@")
            if (markerIndex == -1) {
                callback(mainUrl)
                imageView = null
                return
            }

            if (LocaleManager(this).isFrench()) {
                val filenameIndex = markerIndex
                val part1 = mainUrl.substring(0, filenameIndex)
                val part2 = mainUrl.substring(filenameIndex)
                localizedUrl = "$part1${"_fr"}$part2"
            } else if (LocaleManager(this).isSpanish()) {
                val filenameIndex = markerIndex
                val part1 = mainUrl.substring(0, filenameIndex)
                val part2 = mainUrl.substring(filenameIndex)
                localizedUrl = "$part1${"_es"}$part2"
            } else {
                callback(mainUrl)
                imageView = null
                return
            }

            // Both memory policies are set so this probe neither reads from nor fills Picasso's
            // memory cache.
            Picasso.get().load(localizedUrl).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView, picassoCallback)
        }
    }

    /**
     * Makes the how-to views visible, wires the Done button and builds the first media entry from
     * preparationImageUrl. Display then goes through addMediaAndDisplay, either right away or, for
     * a non-English locale with an image URL, from the loadLocalizedImage callback once the URL is
     * resolved.
     */
    private fun showHowTo(data: PreppingItemDataForHowTos) {
        AppLogger.logScreenEvent("Displaying how to of the item " + data.itemName, "Prepping HowTos page", "")
        Utilities.hideKeyboard(this@PreppingHowTosActivity)
        this.howToLayout?.visibility = View.VISIBLE
        this.doneButton?.visibility = View.VISIBLE
        this.doneButton?.setOnClickListener(this@PreppingHowTosActivity)
        this.howToText?.visibility = View.VISIBLE
        this.mediaDisplayer?.visibility = View.VISIBLE
        this.howToLayout?.requestFocus()

        // 1- First, create the list of media that contains the prepping images only
        val mediaToList = arrayListOf<MediaItem>()
        val preparationImageUrl = data.preparationImageUrl
        // The generic prepping instructions string is the fallback when no title can be cut from
        // preparationImage.
        var imageTitle = resources.getString(R.string.prepping_instructions)

        // Let's get the image title
        if (data.preparationImage != null) {
            // The title is the text before the last "_Prepping", or else before the last
            // "_Thawing". For example, "Chicken_Breast_Prepping.png" gives "Chicken_Breast", which
            // the underscore replacement below shows as "Chicken Breast".
            var keyIndex = data.preparationImage!!.lastIndexOf("_Prepping")
            if (keyIndex == -1) {
                keyIndex = data.preparationImage!!.lastIndexOf("_Thawing")
            }

            if (keyIndex != -1) {
                // get title (substring from start to keyIndex)
                val title = data.preparationImage!!.substring(0, keyIndex)
                imageTitle = title
            }
        }

        if (imageTitle.contains("_")) {
            imageTitle = imageTitle.replace("_", " ")
        }

        /* 2- Let's check if the app locale is different than English, show the localized instructions if available,
         * if not, then show fall back to the English version */
        if (!LocaleManager(this).isEnglish() && preparationImageUrl != null && preparationImageUrl.isNotEmpty()) {

            // Let's check if that URL has a localized version set
            this.loadLocalizedImage(preparationImageUrl) { finalUrl ->
                // Final media item
                val image = MediaItem(
                    name = imageTitle,
                    filePath = finalUrl,
                    thumbnailPath = finalUrl,
                    type = if (preparationImageUrl.replace(".pdf", "").endsWith("_pdf")) "PDF" else "IMAGE",
                    source = "ONLINE",
                    description = ""
                )
                mediaToList.add(image)
                addMediaAndDisplay(data, mediaToList)
            }
        } else {
            // 3- Add the image, if exists
            if (preparationImageUrl != null && preparationImageUrl.isNotEmpty()) {
                // A URL is treated as a PDF when it ends in "_pdf" after ".pdf" is removed. For
                // example, "guide_pdf.pdf" becomes "guide_pdf" and so is typed PDF.
                val type = if (preparationImageUrl.replace(".pdf", "").endsWith("_pdf")) "PDF" else "IMAGE"
                val image = MediaItem(
                    name = imageTitle,
                    filePath = preparationImageUrl,
                    thumbnailPath = preparationImageUrl,
                    type = type,
                    source = "ONLINE",
                    description = ""
                )
                mediaToList.add(image)
            }

            addMediaAndDisplay(data, mediaToList)
        }
    }

    /**
     * Adds the optional video button and the prep documents, then gives the list to the displayer
     * starting at index 0. The video never joins mediaList and is reached only through
     * openVideoButton, which opens it in a VideoDialogFragment. When preparationVideoUrl is null,
     * the button's visibility is left unchanged.
     */
    private fun addMediaAndDisplay(data: PreppingItemDataForHowTos, mediaList: ArrayList<MediaItem>) {

        if (data.preparationVideoUrl != null) {
            //Video
            if (data.preparationVideoUrl!!.isNotEmpty()) {
                // When clicking [openVideoButton], open the MediaItem below in a dialog
                val videoTitle = (resources.getString(R.string.video_tutorial)).format(data.itemName)
                val video = MediaItem(
                    name = videoTitle,
                    filePath = data.preparationVideoUrl,
                    thumbnailPath = "",
                    type = "VIDEO",
                    source = "LOCAL",
                    description = ""
                )

                // Enable button
                this.openVideoButton?.visibility = View.VISIBLE
                this.openVideoButton?.setOnClickListener { view ->
                    this.showMediaDialog(video)
                }
            } else {
                this.openVideoButton?.visibility = View.GONE
            }
        }

        // Each document path goes through the same title and type rules as the main image. Paths
        // containing neither "_Prepping" nor "_Thawing" are skipped, and the stored URL is the one
        // resolved by ImagePaths rather than the raw path.
        data.prepDocuments?.forEach { filePath ->
            var keyIndex = filePath.lastIndexOf("_Prepping")
            if (keyIndex == -1) {
                keyIndex = filePath.lastIndexOf("_Thawing")
            }

            if (keyIndex != -1) {
                // get title (substring from start to keyIndex)
                val title = filePath.substring(0, keyIndex)
                val url = ImagePaths.resolve(this@PreppingHowTosActivity, filePath)

                var imageTitle: String? = null
                if (title.contains("_")) {
                    imageTitle = title.replace("_", " ")
                }

                val type = if (filePath.replace(".pdf", "").endsWith("_pdf")) "PDF" else "IMAGE"

                val media = MediaItem(
                    name = imageTitle,
                    filePath = url,
                    thumbnailPath = url,
                    type = type,
                    source = "ONLINE",
                    description = ""
                )
                mediaList.add(media)
            }
        }

        // Let's find if we have downloaded files first
        val localMediaFiles = arrayListOf<File>()
        // A downloaded copy is found by comparing each how-to file name with FileNameHasher.hash
        // of the media URL, and only matches are passed on. The how-to files are listed again for
        // every media item.
        mediaList.forEach { media ->
            val url = media.filePath
            var file: File? = null
            if (url != null) {
                file = AppStorage.listHowToFiles(this).firstOrNull { file ->
                    file.name == FileNameHasher.hash(url)
                }
            }

            if (file != null) {
                localMediaFiles.add(file)
            }
        }

        // Let's show the media
        AppLogger.logScreenEvent("Displaying media list...", "Prepping HowTos page", "[media size = ${mediaList.size}]")

        // A mediaFilesLocation of 1 selects the SD-card size threshold and any other value the
        // internal-storage threshold; showMediaDialog applies the same rule.
        val isSdCardLocation = AppSettings.mediaFilesLocation == 1
        val storageMaxSize: Float =
            if (isSdCardLocation) AppSettings.getSdCardThreshold() else AppSettings.getInternalStorageThreshold()
        this.mediaDisplayer?.showMediaItems(
            this,
            this,
            mediaList,
            0,
            isSdCardLocation,
            storageMaxSize,
            ArrayList(localMediaFiles),
            MediaLocation.MediaModeLoaded,
            isTablet = Utilities.isTabletScreen()
        )
    }

    /**
     * Shows the video in a VideoDialogFragment tagged with that class's simple name, passing the
     * same storage location and size limit as the inline displayer.
     */
    fun showMediaDialog(media: MediaItem) {
        val fm: FragmentManager = supportFragmentManager
        val isSdCardLocation = AppSettings.mediaFilesLocation == 1
        val storageMaxSize: Float =
            if (isSdCardLocation) AppSettings.getSdCardThreshold() else AppSettings.getInternalStorageThreshold()
        val dialogFragment = VideoDialogFragment.newInstance(media, isSdCardLocation, storageMaxSize)
        dialogFragment.show(fm, VideoDialogFragment::class.java.simpleName)
    }

}
