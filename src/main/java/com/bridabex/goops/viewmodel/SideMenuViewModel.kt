/*
 * Builds the entries of a navigation side menu and tracks which entry is highlighted. buildMenu
 * collects MenuHomeModel records keyed by integer menuPosition ids. Which ids it adds depends on
 * partnerMode, the app flavor, the device, the configuration and demo-store state. It maps them
 * through toSideMenuItem, sorts them by menuOrder and publishes them on menuItems. The Support
 * entry carries children built by buildSupportSubMenu. selectMenuPosition and buildMenu share
 * selectedPosition: one moves the highlight, the other reapplies it after each rebuild. Both write
 * LiveData with setValue, so they must be called on the main thread.
 */
package com.bridabex.goops.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.support2.ZendeskHelper
import com.bridabex.appupdate.AppUpdateStrings
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.entity.MenuHomeModel
import com.bridabex.goops.entity.SideMenuItemModel
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.repository.SupportRepository
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.DeviceHelper
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

/**
 * appContext resolves strings and preferences at mapping time, and partnerMode picks between the
 * partner and non-partner menu layouts.
 */
class SideMenuViewModel(
    private val appContext: Context,
    private val partnerMode: Boolean,
    private var configuration: ConfigurationModel?,
    private val portalSettingsRepository: SupportRepository
) : ViewModel() {

    /**
     * Starts as an empty list, so observers see no entries until buildMenu runs once.
     */
    private val _menuItems = MutableLiveData<List<SideMenuItemModel>>(mutableListOf())

    val menuItems: LiveData<List<SideMenuItemModel>>
        get() = _menuItems

    /**
     * Holds the id (menuPosition) of the highlighted entry, not an index into the sorted list; 0
     * is the id of the home entry.
     */
    private var selectedPosition = 0

    /**
     * Seeded with the same 0 as selectedPosition and changed afterwards only by selectMenuPosition
     * when dispatchLiveData is true.
     */
    private val _selectedMenuPosition = MutableLiveData<Int>(selectedPosition)

    val selectedMenuPosition: LiveData<Int>
        get() = _selectedMenuPosition

    /**
     * Returns false for exactly seven ids: 4, 14, 15, 16, 23, 25 and 32. selectMenuPosition never
     * sets isSelected on an item carrying one of these ids.
     */
    private fun isSelectableMenuPosition(position: Int): Boolean {
        return !(
            position == 4 ||
            position == 23 ||
            position == 25 ||
            position == 32 ||
            position == 14 ||
            position == 15 ||
            position == 16
        )
    }

    /**
     * The result keeps insertion order. For example, non-partner and non-BohaOps gives 25, 26, 27,
     * 32, while partner with BohaOps gives 24, 31, 27, 32.
     */
    private fun buildSupportSubMenu(): List<MenuHomeModel> {

        // The result of isSupportChatDisabled is read only in the partner, non-BohaOps branch,
        // where entry 26 is added only when it is false.
        val isSupportAvailable = portalSettingsRepository.isSupportChatDisabled()

        val supportMenu = mutableListOf<MenuHomeModel>()

        // Partner mode puts help center (24) first in the submenu.
        if (partnerMode) {
            supportMenu.add(
                MenuHomeModel(
                    menuPosition = 24
                )
            )
        }

        // The BohaOps flavor replaces the chat and report entries (25, 26) with the single entry
        // 31.
        if (AppFlavor.isBohaOps()) {
            supportMenu.add(
                MenuHomeModel(
                    menuPosition = 31
                )
            )
        } else {

            if (partnerMode) {
                // When shouldShowSupportChat is false, partner mode gets neither 25 nor 26.
                if (portalSettingsRepository.shouldShowSupportChat()) {
                    supportMenu.add(
                        MenuHomeModel(
                            menuPosition = 25
                        )
                    )

                    if (!isSupportAvailable) {
                        supportMenu.add(
                            MenuHomeModel(
                                menuPosition = 26
                            )
                        )
                    }
                }

            } else {
                // Non-partner mode always gets both 25 and 26 without consulting the repository.
                supportMenu.add(
                    MenuHomeModel(
                        menuPosition = 25
                    )
                )

                supportMenu.add(
                    MenuHomeModel(
                        menuPosition = 26
                    )
                )
            }
        }

        // Support Tools
        supportMenu.add(
            MenuHomeModel(
                menuPosition = 27
            )
        )

        // Check for App Updates
        supportMenu.add(
            MenuHomeModel(
                menuPosition = 32
            )
        )

        // Entries 27 and 32 end every submenu regardless of flavor or mode.
        return supportMenu
    }

    /**
     * index counts positions in the sorted published list, not menuPosition ids. It returns null
     * only if the LiveData value is null, and an index outside the list throws from List.get.
     */
    fun getMenuItem(index: Int): SideMenuItemModel? {
        return _menuItems.value?.get(index)
    }

    /**
     * The comparison ignores case, so "TRUE" or "True" allow unregistering, and any other value
     * gives false.
     */
    fun isUnregisteringAllowed(): Boolean {
        // Validate unregistering device is allowed
        val allowUnregistering = SettingsRepository.getSetting("allowUnregisteringDevice")
            .equals(
                "true",
                true
            )
        return allowUnregistering
    }

    /**
     * Rebuilds the whole list each call. For example, non-partner, non-BohaOps, no licensed quick
     * guide and not a demo store collects 22, 10, 19, 17, which sorts to 22 (0), 17 (3), 19 (4),
     * 10 (5).
     */
    fun buildMenu() {

        val menuList = mutableListOf<MenuHomeModel>()

        //home-about
        if (!partnerMode) {
            // adding sign in module
            menuList.add(
                MenuHomeModel(
                    menuPosition = 22
                )
            )
        } else {
            // Home (0) and sign in (22) both have menuOrder 0, and only one of them is ever added,
            // so the first slot is always one of the two.
            menuList.add(
                MenuHomeModel(
                    menuPosition = 0
                )
            )
        }

        // About (10) and Settings (19) are added in every mode.
        menuList.add(
            MenuHomeModel(
                menuPosition = 10
            )
        )
        menuList.add(
            MenuHomeModel(
                menuPosition = 19
            )
        )

        // Add Quickstart if available
        if (!AppFlavor.isBohaOps()) {
            // A null configuration or missing quickGuide counts as unlicensed, so quick start (13)
            // also needs a tablet and a non-BohaOps flavor.
            val showContactSetting = configuration?.quickGuide?.licensed ?: false
            if (showContactSetting && DeviceHelper.isTablet()) {
                menuList.add(
                    MenuHomeModel(
                        menuPosition = 13
                    )
                )
            }
        }

        if (partnerMode) {
            // Store-based users get sign out (15) on ordinary devices. On the three terminal kinds
            // they get it only when unregistering is allowed, and BOHA terminals also get exit
            // (23).
            if (AppFlavor.isStoreBasedUser()) {      //for store based user

                if (
                    !DeviceIdHelper.isBohaTerminal(appContext) &&
                    !DeviceIdHelper.isAdTerminal(appContext) &&
                    !DeviceIdHelper.isBohaUsbTerminal(appContext)
                ) {
                    // add signout module
                    menuList.add(
                        MenuHomeModel(
                            menuPosition = 15
                        )
                    )
                } else {
                    // add signout module if unregistering is allowed
                    if (isUnregisteringAllowed()) {
                        menuList.add(
                            MenuHomeModel(
                                menuPosition = 15
                            )
                        )
                    }

                    // add exit menu item on BOHA terminals
                    if (DeviceIdHelper.isBohaTerminal(appContext)) {
                        menuList.add(
                            MenuHomeModel(
                                menuPosition = 23
                            )
                        )
                    }
                }
            } else {
                // add signout module (sign in for demo stores)
                menuList.add(
                    MenuHomeModel(
                        menuPosition = 14
                    )
                )
            }
            // Location selection (16) appears when a store-based user is on a master location, or
            // a non-store user signed in by partner id, and never in a demo store. For example,
            // store-based with isMasterLocation false gets no 16.
            val isRestrictedMode = AppFlavor.isStoreBasedUser()
            val signInType = AppPreferences.getInstance(appContext).getUserSignInType()
            val isPartner = signInType == AppPreferences.SignInType.SIUserSignInTypePartnerId
            val isMasterLocation = AppSharedPreferences.getInstance(appContext).isMasterLocationCode()
            if (((isRestrictedMode && isMasterLocation) || (!isRestrictedMode && isPartner)) && !DemoModeManager.isDemoStore(appContext) ) {
                menuList.add(
                    MenuHomeModel(
                        menuPosition = 16
                    )
                )
            }
        }

        // Demo stores get no Support entry, so buildSupportSubMenu is not called for them.
        if (!DemoModeManager.isDemoStore(appContext)) {
            // Add Support menu item with a submenu
            menuList.add(
                MenuHomeModel(
                    menuPosition = 17,
                    subItemModel = buildSupportSubMenu()
                )
            )
        }

        // Remove duplicates
        val finalMenuList = menuList.distinct().toMutableList()

        // distinct above relies on MenuHomeModel equality, and ids that toSideMenuItem does not
        // map return null and are dropped here.
        val uiList = mutableListOf<SideMenuItemModel>()
        finalMenuList.forEach { model ->
            model.toSideMenuItem(appContext)?.let {
                uiList.add(it)
            }
        }

        // set correct selection based on current position
        uiList.forEach { item ->
            item.isSelected = item.id != null && item.id == selectedPosition
        }

        // sortedWith is stable, so entries with equal menuOrder keep insertion order; for example,
        // sign out (14, order 7) and exit (23, order 7) never coexist, but 13 and 16 stay as
        // added.
        _menuItems.value = uiList.sortedWith(SideMenuComparator())
    }

    /**
     * The early return fires only when the id is unchanged and selectable, so repeating a
     * non-selectable id such as 15 still runs through and re-dispatches it.
     */
    fun selectMenuPosition(position: Int, dispatchLiveData: Boolean = true) {
        // If the selection hasn't actually changed, don't update
        if (position == selectedPosition &&
            isSelectableMenuPosition(position) &&
            (selectedPosition == -9651 || isSelectableMenuPosition(position))
        ) {
            // No need to update if the position is the same
            return
        }

        // Update the selected position first
        selectedPosition = position

        // Update the menu items to reflect the new selection
        val items = _menuItems.value
        // selectedPosition is stored even for non-selectable ids, and buildMenu later compares
        // items against it directly.
        val currentMenuPosition = position

        // Mutates the published items in place and clears every non-matching flag. Children are
        // matched the same way, so choosing 26 highlights only that child and clears its parent
        // 17.
        items?.forEach { item ->
            item.isSelected =
                item.id != null && item.id == currentMenuPosition && isSelectableMenuPosition(
                    currentMenuPosition
                )
            item.subMenuItems.forEach { subItem ->
                subItem.isSelected =
                    subItem.id != null && subItem.id == currentMenuPosition && isSelectableMenuPosition(
                        currentMenuPosition
                    )
            }
        }

        // Update the LiveData to trigger UI update
        _menuItems.value = _menuItems.value

        // Notify observers of the new position if requested
        if (dispatchLiveData)
            // With dispatchLiveData false, only the item flags and menuItems change, and
            // selectedMenuPosition keeps its previous id.
            _selectedMenuPosition.value = currentMenuPosition
    }

    /**
     * Orders items by menuOrder ascending using compareValues.
     */
    class SideMenuComparator : Comparator<SideMenuItemModel> {
        override fun compare(o1: SideMenuItemModel, o2: SideMenuItemModel): Int {
            return compareValues(o1.menuOrder, o2.menuOrder)
        }
    }

    /**
     * Maps one id to its display model, and unknown ids give null. The BohaOps flavor switches to
     * its own icon set, and only top-level entries copy comingSoon; Support and its children force
     * it to false.
     */
    fun MenuHomeModel.toSideMenuItem(
        appContext: Context
    ): SideMenuItemModel? {
        return when (menuPosition) {
            0 -> {
                SideMenuItemModel(
                    icon = if(AppFlavor.isBohaOps()) DrawableResources.ic_left_menu_home else DrawableResources.ic_home_ic_left_menu,
                    name = appContext.getString(StringResources2.home),
                    id = 0,
                    isComingSoon = comingSoon,
                    menuOrder = 0
                )
            }

            // menuOrder 5 places About after Settings (4) and before sign out (6, 7).
            10 -> {
                SideMenuItemModel(
                    icon = if(AppFlavor.isBohaOps()) DrawableResources.ic_left_menu_about else DrawableResources.ic_about_ic_left_menu,
                    name = appContext.getString(StringResources2.about),
                    id = 10,
                    isComingSoon = comingSoon,
                    menuOrder = 5,
                )
            }

            13 -> {
                SideMenuItemModel(
                    icon = if(AppFlavor.isBohaOps()) DrawableResources.ic_left_menu_quick_start else DrawableResources.ic_quickstart_ic_left_menu,
                    name = appContext.getString(StringResources2.quick_start),
                    id = 13,
                    isComingSoon = comingSoon,
                    menuOrder = 1,
                )
            }

            19 -> {
                SideMenuItemModel(
                    icon = if(AppFlavor.isBohaOps()) DrawableResources.ic_left_menu_settings else DrawableResources.ic_settings_ic_left_menu,
                    name = appContext.getString(StringResources2.settings),
                    id = 19,
                    isComingSoon = comingSoon,
                    menuOrder = 4,
                )
            }

            // Sign in reuses the logout icon and shares menuOrder 0 with home.
            22 -> {
                SideMenuItemModel(
                    icon = if(AppFlavor.isBohaOps()) DrawableResources.ic_left_menu_logout else DrawableResources.ic_logout_ic_left_menu,
                    name = appContext.getString(StringResources2.sign_in),
                    id = 22,
                    isComingSoon = comingSoon,
                    menuOrder = 0,
                )
            }

            16 -> {
                SideMenuItemModel(
                    icon = if(AppFlavor.isBohaOps()) DrawableResources.ic_left_menu_select_restaurant else DrawableResources.ic_store_ic_left_menu,
                    name = appContext.getString(StringResources2.select_location),
                    id = 16,
                    isComingSoon = comingSoon,
                    menuOrder = 2,
                )
            }

            // The label is chosen when the menu is built, so a change in demo-store state shows
            // only after buildMenu runs again.
            14 -> {
                SideMenuItemModel(
                    icon = if(AppFlavor.isBohaOps()) DrawableResources.ic_left_menu_logout else DrawableResources.ic_logout_ic_left_menu,
                    name = appContext.getString(
                        if (!DemoModeManager.isDemoStore(appContext))
                            StringResources2.sign_out else StringResources2.sign_in
                    ),
                    id = 14,
                    isComingSoon = comingSoon,
                    menuOrder = 7,
                )
            }

            // Entry 15 always reads sign out, unlike 14, and sorts just before the order-7
            // entries.
            15 -> {
                SideMenuItemModel(
                    icon = if(AppFlavor.isBohaOps()) DrawableResources.ic_left_menu_logout else DrawableResources.ic_logout_ic_left_menu,
                    name = appContext.getString(StringResources2.sign_out),
                    id = 15,
                    isComingSoon = comingSoon,
                    menuOrder = 6
                )
            }

            23 -> {
                SideMenuItemModel(
                    icon = if(AppFlavor.isBohaOps()) DrawableResources.ic_left_menu_logout else DrawableResources.ic_logout_ic_left_menu,
                    name = appContext.getString(StringResources2.exit),
                    id = 23,
                    isComingSoon = comingSoon,
                    menuOrder = 7
                )
            }

            // The unread count is read once per build, and children are mapped recursively with
            // mapNotNull, which drops ids without a mapping.
            17 -> {
                SideMenuItemModel(
                    icon = if(AppFlavor.isBohaOps()) DrawableResources.ic_left_menu_support else DrawableResources.ic_support_left_menu,
                    name = appContext.getString(StringResources2.help_support),
                    id = 17,
                    isComingSoon = false,
                    badgeCount = ZendeskHelper.getUnreadCount(),
                    subMenuItems = subItemModel.mapNotNull {
                        it.toSideMenuItem(appContext)
                    },
                    menuOrder = 3,
                )
            }

            // Submenu entries carry no icon, and all of them share menuOrder 3.
            24 -> {
                SideMenuItemModel(
                    icon = null,
                    name = appContext.getString(StringResources2.help_center),
                    id = 24,
                    isComingSoon = false,
                    badgeCount = 0,
                    menuOrder = 3,
                )
            }

            // The chat entry shows the same unread count as its Support parent, read at the same
            // build.
            25 -> {
                SideMenuItemModel(
                    icon = null,
                    name = appContext.getString(StringResources2.chat_with_support),
                    id = 25,
                    isComingSoon = false,
                    badgeCount = ZendeskHelper.getUnreadCount(),
                    menuOrder = 3,
                )
            }

            26 -> {
                SideMenuItemModel(
                    icon = null,
                    name = appContext.getString(StringResources2.report_an_issue),
                    id = 26,
                    isComingSoon = false,
                    badgeCount = 0,
                    menuOrder = 3,
                )
            }

            27 -> {
                SideMenuItemModel(
                    icon = null,
                    name = appContext.getString(StringResources2.support_tools),
                    id = 27,
                    isComingSoon = false,
                    badgeCount = 0,
                    menuOrder = 3,
                )
            }

            // Entry 31 is produced only in the BohaOps branch of buildSupportSubMenu.
            31 -> {
                SideMenuItemModel(
                    icon = null,
                    name = appContext.getString(StringResources2.contact_support),
                    id = 31,
                    isComingSoon = false,
                    badgeCount = 0,
                    menuOrder = 3,
                )
            }

            // This is the only entry here that sets isSelectable explicitly.
            32 -> {
                SideMenuItemModel(
                    icon = null,
                    name = appContext.getString(AppUpdateStrings.software_update),
                    id = 32,
                    isComingSoon = false,
                    badgeCount = 0,
                    menuOrder = 3,
                    isSelectable = true  // This menu item supports selection state
                )
            }

            else -> null
        }
    }
}
