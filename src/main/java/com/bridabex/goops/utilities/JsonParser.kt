/*
 * Gives typed access to parts of the app configuration and to one bundled asset file. Most public
 * functions read the configuration text through JsonFileManager.readConfigurationFile, parse all
 * of it into a ConfigurationModel with a new Gson instance, and return the json field of one
 * section. Text styles are the exception: they come from a bundled asset read by getAssetsJSON.
 * Nothing is cached, so every call reads and parses the source again, and no order of calls is
 * required.
 */
package com.bridabex.goops.utilities

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.entity.CustomLabelList
import com.bridabex.goops.entity.MenuItemLabelModel
import com.bridabex.goops.entity.StationEntity
import com.bridabex.goops.entity.TemplateLabelEntity
import com.bridabex.goops.entity.TextStylingModel
import com.bridabex.goops.entity.VideoModel
import com.bridabex.goops.entity.aramarkEntity.CategoryEntity
import java.io.IOException
import java.util.Collections
import java.util.Comparator

object JsonParser {

    /**
     * Returns the json list from the configuration's prepping section.
     */
    fun convertJsonToPreppingThawingList(context: Context): ArrayList<PreppingThawingScheduleModel>? {
        val gson = GsonBuilder().create()
        val getData = JsonFileManager.readConfigurationFile(context)
        val result = gson.fromJson<ConfigurationModel>(
            getData,
            object : TypeToken<ConfigurationModel>() {}.type
        )
        return result.prepping.json
    }

    // get assets JSON string data
    private fun getAssetsJSON(fileName: String, context: Context): String? {
        // Stays null when the asset cannot be opened or read, so callers get null instead of an
        // exception.
        var json: String? = null
        try {
            val inputStream = context.assets.open(fileName)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            // The bytes are decoded as UTF-8 regardless of the platform's default charset.
            json = String(buffer, Charsets.UTF_8)

        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return json
    }

    // get customLabel category json array
    fun getCustomLabelCategoryList(context: Context): ArrayList<MenuItemLabelModel>? {
        val gson = GsonBuilder().create()
        val getData = JsonFileManager.readConfigurationFile(context)
        val result = gson.fromJson<ConfigurationModel>(
            getData,
            object : TypeToken<ConfigurationModel>() {}.type
        )

        // Reads the same configuration text as the widget list below but returns a different
        // section.
        return result.customLabelsCategoryList.json
    }

    // get customLabel widget json array
    fun getCustomLabelWidgetList(context: Context): ArrayList<MenuItemLabelModel>? {
        val gson = GsonBuilder().create()
        val getData = JsonFileManager.readConfigurationFile(context)
        val result = gson.fromJson<ConfigurationModel>(
            getData,
            object : TypeToken<ConfigurationModel>() {}.type
        )

        return result.customLabelsWidgetList.json
    }

    // writes nothing; always reports success
    fun writeWidgetList(customList: ArrayList<CustomLabelList>?, context: Context): Boolean {
        return true
    }

    // get text style list
    fun getTextStylingList(context: Context): ArrayList<TextStylingModel>? {
        // If the asset read fails, jsonFileString is null, and Gson returns null for a null
        // string, so this function then returns null.
        val jsonFileString =
            getAssetsJSON("text_styling_list.json", context)
        val gson = GsonBuilder().create()
        return gson.fromJson<ArrayList<TextStylingModel>>(
            jsonFileString,
            object : TypeToken<ArrayList<TextStylingModel>>() {}.type
        )
    }

    /**
     * The fileName argument only selects a section and no file of that name is opened. An exact
     * match of "mcdo_videos.json" returns the videos section. Any other name, including a
     * differently cased one, returns formsAndProcedures.
     */
    fun getVideoFromJson(context: Context, fileName: String): ArrayList<VideoModel>? {
        val gson = GsonBuilder().create()
        val getData = JsonFileManager.readConfigurationFile(context)
        val result: ArrayList<VideoModel>?
        if (fileName == "mcdo_videos.json") {
            val mcDoVideoList = gson.fromJson<ConfigurationModel>(
                getData,
                object : TypeToken<ConfigurationModel>() {}.type
            )
            result = mcDoVideoList.videos.json
        } else {
            val aramarkVideosList = gson.fromJson<ConfigurationModel>(
                getData,
                object : TypeToken<ConfigurationModel>() {}.type
            )
            result = aramarkVideosList.formsAndProcedures.json
        }
        return result
    }

    // get Cheese Platter label template data
    fun getCheesePlatterLabelFromJson(context: Context): TemplateLabelEntity? {
        val gson = GsonBuilder().create()
        val getData = JsonFileManager.readConfigurationFile(context)
        val labelTemplateModel = gson.fromJson<ConfigurationModel>(
            getData,
            object : TypeToken<ConfigurationModel>() {}.type
        )
        // Only the first entry of the labelTemplate list is returned, so that list must hold at
        // least one entry or indexing throws.
        return labelTemplateModel.labelTemplate.json[0]
    }

    /**
     * The categories of each station are sorted in place on the parsed objects, and the list
     * returned holds those sorted stations.
     */
    fun getKioskData(context: Context): ArrayList<StationEntity>? {
        val gson = GsonBuilder().create()
        val getData = JsonFileManager.readConfigurationFile(context)
        val kioskDataList = gson.fromJson<ConfigurationModel>(
            getData,
            object : TypeToken<ConfigurationModel>() {}.type
        ).kiosk

        // sort each station's categories by name; entries without a name keep their order
        for (kiosk: StationEntity in kioskDataList.json) {
            // Collections.sort is stable, so categories the comparator treats as equal keep their
            // parsed relative order.
            Collections.sort(
                kiosk.categories,
                Comparator<CategoryEntity> { lhs, rhs ->
                    val lhsCategory = lhs?.category
                    val rhsCategory = rhs?.category
                    if (lhsCategory != null && rhsCategory != null) lhsCategory.compareTo(rhsCategory) else 0
                })
        }
        return kioskDataList.json
    }
}
