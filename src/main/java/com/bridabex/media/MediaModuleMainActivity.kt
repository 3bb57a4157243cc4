/*
 * Shows a media viewer screen whose list comes from the launching intent, or from MediaRepository
 * when the intent has none. onCreate reads the storage flag and disk threshold, hands everything
 * to MediaDisplayerView, and then reapplies a saved tab position. onSaveInstanceState stores the
 * viewer's tab position for that restore. Any returning activity result rebuilds the viewer.
 */
package com.bridabex.media

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.bridabex.media.customViews.MediaDisplayerView
import com.bridabex.media.repository.MediaRepository
import app.mediaviewer.MediaModuleIds
import app.mediaviewer.MediaModuleLayouts
import app.media2.PdfDownloadViewModel

class MediaModuleMainActivity : MediaBaseActivity() {
    private var saveMediaSdCard: Boolean = false
    private var diskThreshold = 0f
    private var mediaDisplayerView: MediaDisplayerView? = null
    private var doneButton: TextView? = null
    private val viewModel by viewModels<PdfDownloadViewModel>()
    private val mediaLocationKey = "mediaLocation"
    private val diskThresholdKey = "diskThreshold"

    private fun loadMedia() {
        displayMedia()
    }

    private fun closeActivity(context: MediaModuleMainActivity, view: View) {
        context.finish()
    }

    private fun displayMedia() {
        // The starting page defaults to 0. The repository is queried only when the intent carries
        // no MEDIA_ITEMS list.
        val mediaStartingPosition = intent.getIntExtra("MEDIA_STARTING_POSITION", 0)
        val mediaItems = intent.getParcelableArrayListExtra<Parcelable>("MEDIA_ITEMS") ?: MediaRepository(context = this).getMediaModels()
        // isTablet comes from the view model's isAvailable flag rather than from any screen
        // measurement here.
        mediaDisplayerView?.showMediaItems(context = this, fragmentActivity = this, mediaList = mediaItems, startingPosition = mediaStartingPosition, saveMediaSdCard = saveMediaSdCard, diskTheshold = diskThreshold, isTablet = viewModel.isAvailable)

    }

    /**
     * Every result rebuilds the viewer through loadMedia, whatever its request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loadMedia()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(MediaModuleLayouts.media_module_activity_main)
        mediaDisplayerView = findViewById(MediaModuleIds.mediaDisplayerView)
        doneButton = findViewById(MediaModuleIds.done)
        // These extras must be read before loadMedia, because displayMedia forwards them to the
        // viewer. Missing extras give false and 0f.
        saveMediaSdCard = intent.getBooleanExtra(mediaLocationKey, false)
        diskThreshold = intent.getFloatExtra(diskThresholdKey, 0f)
        loadMedia()

        // The restore runs after loadMedia so that the tab adapter it selects on already exists.
        // On a fresh start the bundle is null and nothing is restored.
        if (savedInstanceState != null) {
            val recyclerPosition = savedInstanceState.getInt("recyclerPosition")
            mediaDisplayerView?.setListPosition(recyclerPosition)
        }
        doneButton?.setOnClickListener { view ->
            closeActivity(this@MediaModuleMainActivity, view)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The position is stored only when the viewer exists. It tracks tab clicks and
        // setListPosition, not pager swipes.
        val recyclerPosition = mediaDisplayerView?.mediaListPosition
        if (recyclerPosition != null) {
            outState.putInt("recyclerPosition", recyclerPosition)
        }
        super.onSaveInstanceState(outState)
    }
}
