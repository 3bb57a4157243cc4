/*
 * Reads and writes the app's JSON and PDF files in internal storage and in bundled assets.
 * Configuration and custom-label files sit directly in the files directory, with the store number
 * appended to the file name so each store keeps its own copy. SubOps files sit in a
 * SubOpsDirectory subfolder. Saves delete any existing file before writing through FileManager,
 * and most reads return an empty string when the file is absent. Label templates come from assets,
 * and a Blaze tenant check picks an alternate asset folder.
 */
package com.bridabex.goops.utilities

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateCategoryModel
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetGroupModel
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.ConfigurationManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import java.io.File
import java.io.IOException

object JsonFileManager
{
    // Gson gives null for null or empty input, and that becomes an empty list here, so a missing
    // custom-labels file yields no templates instead of an error.
    private fun getLabelTemplateModelsFromConfiguration(content: String?): ArrayList<LabelTemplateModel> = GsonBuilder().create().fromJson(content, object : TypeToken<ArrayList<LabelTemplateModel>>(){}.type) ?: arrayListOf()
    private var configurationFileName = "GoOpsConfiguration.json"
    private var templateFileName = "template.json"
    private var customLabelsFileName = "StoreConfigurationCustomLabels.json"

    fun saveConfiguration(data: String, context: Context)
    {
        val manager = FileManager(context)
        // The store number follows the name with no separator, so store 1234 gives
        // "GoOpsConfiguration.json1234". Save, read, delete and hasConfigurationFile all build
        // this same path.
        val fileName = "${context.filesDir.path}${File.separator}$configurationFileName${AppSettings.storeNumber}"

        if (manager.fileExists(fileName)) manager.deleteFile(fileName)

        manager.writeFile(fileName, data)
    }

    fun readConfigurationFile(context: Context): String
    {
        val manager = FileManager(context)
        val fileName = "${context.filesDir.path}${File.separator}$configurationFileName${AppSettings.storeNumber}"

        // A missing file, a null read, any exception and even an OutOfMemoryError all become an
        // empty string, so callers can't tell an absent file from a failed read.
        return if (manager.fileExists(fileName))
        {
            try
            {
                manager.readFile(fileName) ?: ""
            }
            catch (e: Exception) { "" }
            catch (e: OutOfMemoryError) { "" }
        }
        else ""
    }

    fun readAssetFile(fileName: String, context: Context): String?
    {
        try
        {
            val inputStream = context.assets.open(fileName)
            // The buffer is sized from available() and filled by a single read, and the bytes are
            // decoded with the platform default charset.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer)
        }
        catch (ex: IOException)
        {
            ex.printStackTrace()
            return null
        }
    }

    fun saveCustomLabels(context: Context, jsonArray: java.util.ArrayList<Any>)
    {
        val manager = FileManager(context)
        val fileName = "${context.filesDir.path}${File.separator}$customLabelsFileName${AppSettings.storeNumber}"

        if (manager.fileExists(fileName)) manager.deleteFile(fileName)

        // The list is serialized by Gson, and getLabelTemplates later parses this same file back
        // as LabelTemplateModel entries.
        val jsonString = Gson().toJson(jsonArray)

        manager.writeFile(fileName, jsonString)
    }

    fun getFormsProcedureFile(context: Context, name: String): File
    {
        val dirPath = "${context.filesDir.path}${File.separator}SubOpsDirectory${File.separator}FormsProcedures${File.separator}"
        val pdfFile = File(dirPath)

        // mkdirs creates the whole SubOpsDirectory/FormsProcedures chain, but the returned PDF
        // file itself is not created here.
        if (!pdfFile.exists()) pdfFile.mkdirs()

        val file = File("$dirPath${File.separator}$name.pdf")

        return file
    }

    // Falls back to an empty list when the stored configuration has no prepping section or its
    // json is null.
    fun getPreppingJson(context: Context): ArrayList<PreppingThawingScheduleModel> = ConfigurationManager.getStoredConfiguration(context).prepping?.json ?: ArrayList()

    fun getCustomLabelCategoryListLocal(context: Context): ArrayList<CustomLabelTemplateCategoryModel>? = GsonBuilder().create().fromJson(readCustomLabelsTemplatesConfig(context), object : TypeToken<ArrayList<CustomLabelTemplateCategoryModel>>(){}.type)

    fun getLabelTemplates(context: Context): ArrayList<LabelTemplateModel> = getLabelTemplateModelsFromConfiguration(readCustomLabelsFile(context))

    fun getLabelTemplate(key: String, context: Context): LabelTemplateModel? = Gson().fromJson(readCustomLabelTemplate(key, context), LabelTemplateModelTypeToken().type)

    // Parses the whole stored custom-labels file on every call and returns the first template
    // whose key matches, or null.
    fun findLabelTemplateByKey(key: String, context: Context): LabelTemplateModel? = getLabelTemplates(context).find { it.key == key }

    fun getCustomLabelWidgetListLocal(context: Context): ArrayList<CustomLabelWidgetGroupModel>? = GsonBuilder().create().fromJson(readCustomLabelWidgetList(context), object : TypeToken<ArrayList<CustomLabelWidgetGroupModel>>(){}.type)

    fun getTemplateFileName(): String = templateFileName

    fun saveSubOpsFile(data: String, context: Context, fileName: String) = saveSubOpsFileWithCallback(data, context, fileName)

    fun deleteSubOpsFile(context: Context, fileName: String): Boolean
    {
        val fileManager = FileManager(context)
        val filePath = "${context.filesDir.path}${File.separator}SubOpsDirectory${File.separator}$fileName"

        // Returns false when the file is absent; otherwise it returns whatever FileManager reports
        // for the delete.
        return if (fileManager.fileExists(filePath)) fileManager.deleteFile(filePath) else false
    }

    fun deleteConfigurationFile(context: Context)
    {
        val manager = FileManager(context)
        // Uses the same suffixed path as save and read.
        val fileName = "${context.filesDir.path}${File.separator}$configurationFileName${AppSettings.storeNumber}"

        if (manager.fileExists(fileName)) manager.deleteFile(fileName)
    }

    fun deleteLicenseAgreements(context: Context)
    {
        // listFiles returns null when the directory is missing, which makes this a no-op. Only
        // direct children whose names begin with the prefix are deleted.
        File(getSubOpsDirectory(context)).listFiles()?.forEach { if (it.name.startsWith("license_agreement")) it.delete() }
    }

    fun migrateExternalFiles(context: Context)
    {
        val externalDirectory = context.getExternalFilesDir("SubOpsDirectory")
        val internalDirectory = File(context.filesDir, "SubOpsDirectory")

        // getExternalFilesDir can return null when external storage is unavailable, and in that
        // case nothing is migrated.
        if (externalDirectory == null || !externalDirectory.exists() || !externalDirectory.isDirectory) return

        if (!internalDirectory.exists()) internalDirectory.mkdirs()

        var allCopied = true
        externalDirectory.listFiles()?.forEach { sourceFile ->
            val destinationFile = File(internalDirectory, sourceFile.name)
            try
            {
                // Overwrite is enabled, so an internal file with the same name is replaced by the
                // external copy.
                sourceFile.copyTo(destinationFile, true)
            }
            catch (ex: Exception)
            {
                // A failed copy logs and moves on to the next file.
                allCopied = false
                ex.printStackTrace()
            }
        }

        // Runs only when every copy succeeded, so uncopied files stay in place.
        if (allCopied) externalDirectory.deleteRecursively()
    }

    // The "blaze/" prefix is used only when a tenant is loaded and TenantChecks.isBlazeTenant
    // returns true. A null tenant reads the root asset, and an asset that can't be opened throws.
    fun readCustomLabelsTemplatesConfig(context: Context): String = context.assets.open("${if (TenantProvider.loadTenant(context)?.let { TenantChecks.isBlazeTenant(it) } == true) "blaze/" else ""}custom_labels_templates_configuration.json").bufferedReader().use { it.readText() }

    // With a Blaze tenant and key "x", the asset path is "blaze/custom_labels_templates/x.json".
    // The use block closes the reader after readText.
    fun readCustomLabelTemplate(key: String, context: Context): String = context.assets.open("${if (TenantProvider.loadTenant(context)?.let { TenantChecks.isBlazeTenant(it) } == true) "blaze/" else ""}custom_labels_templates/${key}.json").bufferedReader().use { it.readText() }

    fun readCustomLabelWidgetList(context: Context): String = context.assets.open("custom_labels_widget_list.json").bufferedReader().use { it.readText() }

    fun hasConfigurationFile(context: Context): Boolean
    {
        val manager = FileManager(context)
        val fileName = "${context.filesDir.path}${File.separator}$configurationFileName${AppSettings.storeNumber}"

        return manager.fileExists(fileName)
    }

    private fun readCustomLabelsFile(context: Context): String
    {
        val manager = FileManager(context)
        val fileName = "${context.filesDir.path}${File.separator}$customLabelsFileName${AppSettings.storeNumber}"

        return if (manager.fileExists(fileName))
        {
            try
            {
                // Unlike readConfigurationFile, only Exception is caught here; OutOfMemoryError is
                // not.
                manager.readFile(fileName) ?: ""
            }
            catch (e: Exception) { "" }
        }
        else ""
    }

    fun subOpsFileExists(context: Context, fileName: String): Boolean
    {
        val fileManager = FileManager(context)
        val filePath = "${context.filesDir.path}${File.separator}SubOpsDirectory${File.separator}$fileName"

        return fileManager.fileExists(filePath)
    }

    fun getSubOpsFile(context: Context, fileName: String): File
    {
        val fileManager = FileManager(context)
        val filePath = "${context.filesDir.path}${File.separator}SubOpsDirectory${File.separator}$fileName"

        // An existing file is returned as an absolute File. A missing one is first created empty
        // through writeFile, so the returned file is on disk when that write succeeds.
        return if (fileManager.fileExists(filePath)) fileManager.getFile(filePath).absoluteFile else
        {
            fileManager.writeFile(filePath, "")
            fileManager.getFile(filePath)
        }
    }

    fun getSubOpsDirectory(context: Context): String = "${context.filesDir.path}${File.separator}SubOpsDirectory${File.separator}"

    fun readSubOpsFile(context: Context, fileName: String): String
    {
        val manager = FileManager(context)
        val fileURL = "${context.filesDir.path}${File.separator}SubOpsDirectory${File.separator}$fileName"

        // A missing file and a null read both give an empty string, but read exceptions are not
        // caught.
        return if (manager.fileExists(fileURL)) manager.readFile(fileURL) ?: "" else ""
    }

    fun saveSubOpsFileWithCallback(data: String, context: Context, fileName: String, callback: ((Boolean) -> Unit)? = null)
    {
        val fileManager = FileManager(context)
        val fileURL = "${context.filesDir.path}${File.separator}SubOpsDirectory${File.separator}$fileName"

        // Deleting first means the write never starts from an existing file, whatever FileManager
        // does with one.
        if (fileManager.fileExists(fileURL)) fileManager.deleteFile(fileURL)

        val written = fileManager.writeFile(fileURL, data)

        // The callback, if one is given, receives writeFile's Boolean result on the calling
        // thread.
        callback?.invoke(written)
    }

}
