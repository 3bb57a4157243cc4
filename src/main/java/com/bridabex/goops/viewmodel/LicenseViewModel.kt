/*
 * Supplies the license agreement PDF for a given version and downloads it only when no file of
 * that name is already in the sub-ops directory. loadLicense returns a new LiveData on each call,
 * which later receives the file. It receives null when the download reports an error or the file
 * can't be found afterwards. getLicense passes repository license data through, or gives null
 * without a repository.
 */
package com.bridabex.goops.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.repository.LicenseRepository
import com.bridabex.goops.service.SingleFileDownloader
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Result
import java.io.File

class LicenseViewModel(private val repository: LicenseRepository?) : ViewModel() {
  fun loadLicense(
    context: Context,
    url: String,
    version: String
  ): MutableLiveData<File> {
    // Example: version "2" gives "license_agreement2.pdf" to look up, while the downloader gets
    // the base name "license_agreement2".
    val licenseFileName = "license_agreement$version.pdf"
    val licenseBaseFileName = "license_agreement$version"
    val licenseState by lazy { MutableLiveData<File>() }
    if (!JsonFileManager.subOpsFileExists(context, licenseFileName)) {
      JsonFileManager.deleteLicenseAgreements(context)
      val downloader = SingleFileDownloader(
        context, url, licenseBaseFileName, JsonFileManager.getSubOpsDirectory(context)
      ) { errorMessage: String? ->
        if (errorMessage == null) {
          val file = JsonFileManager.getSubOpsFile(context, licenseFileName)
          if (file != null) {
            // postValue is used because this callback's thread isn't fixed; observers get the
            // value on the main thread.
            licenseState.postValue(file)
          } else {
            licenseState.postValue(null)
          }
        } else {
          licenseState.postValue(null)
        }
      }
      downloader.startDownload()
    } else {
      // Also delivered with postValue, so both paths report asynchronously and the caller can
      // attach an observer after this returns.
      val file = JsonFileManager.getSubOpsFile(context, licenseFileName)
      if (file != null) {
        licenseState.postValue(file)
      } else {
        licenseState.postValue(null)
      }
    }
    return licenseState
  }

  fun getLicense(): LiveData<Result<LicenseRepository.LicenseData>>? {
    return repository?.loadLicense()
  }
}
