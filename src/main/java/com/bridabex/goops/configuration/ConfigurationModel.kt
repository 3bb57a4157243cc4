package com.bridabex.goops.configuration

import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.kiosk.MediaModuleWrapper
import com.bridabex.goops.entity.MenuItemLabelModel
import com.bridabex.goops.entity.TemplateLabelEntity
import com.bridabex.goops.entity.VideoModel

/**
 * The brand configuration: one section a module, read from the brand JSON with Gson and kept in
 * the configuration file. Each section has the shape of [KioskConfigModel].
 */
class ConfigurationModel(
    var kiosk: KioskConfigModel = KioskConfigModel(json = arrayListOf()),
    var prepping: ModuleConfiguration<ArrayList<PreppingThawingScheduleModel>> = ModuleConfiguration(arrayListOf()),
    var customLabelsCategoryList: ModuleConfiguration<ArrayList<MenuItemLabelModel>> = ModuleConfiguration(arrayListOf()),
    var customLabelsWidgetList: ModuleConfiguration<ArrayList<MenuItemLabelModel>> = ModuleConfiguration(arrayListOf()),
    var videos: ModuleConfiguration<ArrayList<VideoModel>> = ModuleConfiguration(arrayListOf()),
    var formsAndProcedures: ModuleConfiguration<ArrayList<VideoModel>> = ModuleConfiguration(arrayListOf()),
    var labelTemplate: ModuleConfiguration<ArrayList<TemplateLabelEntity>> = ModuleConfiguration(arrayListOf()),
    var mediaModule: ModuleConfiguration<MediaModuleWrapper?>? = null,
    var customLabels: CustomLabelsConfiguration? = null,
    var quickGuide: ModuleConfiguration<Any?>? = null,
    var appSettings: AppSettingsConfiguration? = null,
    var isAuthenticationRequiredForMenuButton: Boolean? = null,
)

/** App-wide switches of the configuration; a missing one leaves the stored preference as it is. */
class AppSettingsConfiguration(
    var sendLogsToServerOnSyncFailure: Boolean? = null,
    var kioskCategoriesCollapsed: Boolean? = null,
    var mediaCategoriesCollapsed: Boolean? = null,
    var tempLogWeekStartDate: String? = null,
    var sendEmailOnForeignKeyFailure: Boolean? = null,
)

/** One module's section of the configuration. */
class ModuleConfiguration<T>(
    var json: T,
    var licensed: Boolean? = false,
    var enabled: Boolean? = false,
    var order: Int? = 0,
)

/** The custom labels section; its raw JSON entries are saved to their own file. */
class CustomLabelsConfiguration(
    private var json: ArrayList<Any>? = null,
    var licensed: Boolean? = false,
    var enabled: Boolean? = false,
) {
    fun getJson(): ArrayList<Any>? = json
}
