package com.bridabex.goops.nomeMediaModule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import app.bus.MainBus
import app.events.SearchRequestEvent
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.MenuResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.subventory.main.BaseFragment
import com.bridabex.goops.views.fragments.MediaViewerFragment
import media.MediaItem

/**
 * MediaModuleParentFragment is the main fragment that hosts the Media Module.
 *
 * This fragment manages:
 * 1. Navigation between different media screens
 * 2. Media viewer
 * 3. Search functionality
 *
 * The fragment uses child fragment navigation to manage different screens within the media module.
 */
class MediaModuleParentFragment : BaseFragment() {

    // Toolbar reference
    private var toolbar: AppToolbar? = null

    // Host activity reference
    private var hostActivity: MenuHost? = null

    // Tag for the main fragment
    private val mainFragmentTag = "mediaMainFragmentTag"

    // Tag for the viewer fragment
    private val viewerFragmentTag = "mediaViewerFragmentTag"

    // Flag to track if we're at root level
    private var rootScreen = true

    // Back stack listener registered on the child fragment manager
    private var backStackListener: MediaModuleParentFragmentListener? = null

    companion object {

        /**
         * Refreshes the toolbar for the current screen
         *
         * @param fragment The MediaModuleParentFragment instance
         */
        fun refreshToolbar(fragment: MediaModuleParentFragment) = updateToolbarForBackStack(fragment)

        /**
         * Checks if the current screen is the root screen
         *
         * @param fragment The MediaModuleParentFragment instance
         * @return True if at root screen, false otherwise
         */
        fun isRootScreen(fragment: MediaModuleParentFragment) = fragment.rootScreen

        /**
         * Updates the toolbar based on the current back stack state
         *
         * @param fragment The MediaModuleParentFragment instance
         */
        private fun updateToolbarForBackStack(fragment: MediaModuleParentFragment) {
            // The back stack count alone decides root state: zero entries means the media main
            // screen is showing, so the title, icon and subtitle are restored and rootScreen
            // becomes true.
            if (fragment.childFragmentManager.backStackEntryCount == 0) {
                fragment.rootScreen = true
                val module = fragment.resources.getString(StringResources2.media_center_module)
                fragment.toolbar?.setTitle(module)
                fragment.context?.let { ctx ->
                    fragment.toolbar?.setImage(ContextCompat.getDrawable(ctx, DrawableResources.ic_forms_toolbar))
                }
                fragment.toolbar?.showSubtitleLayout()
            } else {
                // Any entry on the child back stack counts as a nested screen, and the toolbar
                // back button then goes through BackPressAction.
                fragment.rootScreen = false
                fragment.toolbar?.showBackButton(BackPressAction(fragment))
            }
            // Re-running onPrepareMenu is what applies the new rootScreen value to the search
            // item's visibility.
            fragment.activity?.invalidateOptionsMenu()
        }
    }

    fun closeMediaViewer() {
        val mediaViewerFragment = childFragmentManager.findFragmentByTag(viewerFragmentTag) as MediaViewerFragment?
        mediaViewerFragment?.let {
            childFragmentManager.popBackStack(viewerFragmentTag, 1)
        }
    }

    /**
     * True while any MediaViewerFragment is registered under viewerFragmentTag, whatever its
     * visibility.
     */
    fun isMediaViewerOpen(): Boolean {
        return (childFragmentManager.findFragmentByTag(viewerFragmentTag) as MediaViewerFragment?) != null
    }

    fun showMediaViewer(howTos: ArrayList<*>) {
        // An existing viewer under the same tag is handled first, so the new instance is not added
        // alongside an old one with the same tag.
        var mediaViewerFragment = childFragmentManager.findFragmentByTag(viewerFragmentTag) as MediaViewerFragment?
        mediaViewerFragment?.let {
            childFragmentManager.popBackStack(viewerFragmentTag, 1)
        }

        @Suppress("UNCHECKED_CAST")
        mediaViewerFragment = MediaViewerFragment.newInstance(howTos as ArrayList<MediaItem>, true)
        childFragmentManager.beginTransaction().add(
            ResourceIds.media_main_frame,
            mediaViewerFragment,
            viewerFragmentTag
        ).addToBackStack(viewerFragmentTag).commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.fragment_media_module_parent, container, false)

        // The toolbar belongs to the activity, not this layout; every later use goes through ?. so
        // a missing toolbar or activity is tolerated.
        toolbar = activity?.findViewById(ResourceIds.myToolbarView)

        AppLogger.logScreenEvent(
            "Opened Media Module",
            this::class.java.simpleName,
            ""
        )

        // Only on first creation; after recreation the child fragment manager restores its own
        // fragments, and adding the main fragment again would give two under mainFragmentTag.
        if (savedInstanceState == null) {
            val fragment = MediaModuleMainFragment.newInstance()
            childFragmentManager.beginTransaction().replace(
                ResourceIds.media_main_frame,
                fragment,
                mainFragmentTag
            ).commit()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hostActivity = requireActivity()
        // Bound to viewLifecycleOwner at RESUMED, so the search item appears only while this view
        // is resumed and the provider is removed with the view.
        hostActivity?.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                val searchItem = menu.findItem(ResourceIds.action_search)
                // Search is offered only on the root screen; nested screens and the viewer hide
                // it.
                if (MediaModuleParentFragment.isRootScreen(this@MediaModuleParentFragment))
                    searchItem?.isVisible = true
                else
                    searchItem?.isVisible = false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menuInflater.inflate(MenuResources.menu_media, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Handle the menu selection
                return when (menuItem.itemId) {
                    ResourceIds.action_search -> {

                        val mainBus = MainBus.instance
                        // If no bus is available the press is dropped, yet it still reports the
                        // item as handled.
                        mainBus?.post(SearchRequestEvent())
                        true
                    }

                    else -> {
                        return false
                    }
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        val listener = MediaModuleParentFragmentListener(this@MediaModuleParentFragment)
        backStackListener = listener
        childFragmentManager.addOnBackStackChangedListener(listener)
    }
}
