/*
 * Backs a log viewer. It lists log files found through NotificationService and loads the chosen
 * file's text in the background. It also tracks search state and the match offsets within the
 * text. Callers add offsets with addPosition, then step through them with nextEntry and
 * previousEntry; loading a log or committing a search clears them. The search action is enabled
 * only for a query that differs from the applied one and has at least three characters.
 */
package com.bridabex.goops.viewmodel

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.settings.ZYLogDao
import com.bridabex.goops.subventory.services.NotificationService
import com.bridabex.goops.utilities.Utilities
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.util.Date

class LogViewModel(
  private val appContext: Context,
  private val zyLogDao: ZYLogDao
) : ViewModel() {
  // Search Params
  private var appliedSearch: String? = null
  private val mutableSearchEnabled = MutableLiveData<Boolean>()
  val searchEnabled: LiveData<Boolean>
    get() = mutableSearchEnabled

  var searchQuery: String? = null
    set(searchQuery) {
      // Emptying the query forgets the applied search, so typing the same query again re-enables
      // search.
      if ("" == searchQuery) {
        appliedSearch = null
      }
      field = searchQuery
      // Example: with "abc" applied, typing "abc" disables search, "abcd" enables it, and "ab"
      // stays disabled as too short.
      mutableSearchEnabled.value = appliedSearch != searchQuery &&
        !searchQuery.isNullOrEmpty() &&
        searchQuery.length >= 3
    }


  private val positionState = MutableLiveData<Int?>()
  val position: LiveData<Int?>
    get() = positionState

  /**
   * Match offsets in the order added; currentIndex stays null until the first step through them.
   */
  private val positions: MutableList<Int> = ArrayList<Int>()
  private var currentIndex: Int? = null

  private var selectedLogFile: LogFile? = null

  fun selectLogFile(logFile: LogFile) {
    selectedLogFile = logFile
  }

  fun clearLogs() {
    zyLogDao.nukeTable()
    // The list that loadLogFiles built is dropped too, so the reload after a clear lists no removed file.
    logFiles.clear()
    val notifications = NotificationService()
      .getAllNotifications(appContext)
    if (notifications.isEmpty()) {
      return
    }
    notifications.first()
    // Deletes the whole folder holding the first listed file and everything in it; files in other
    // folders are left.
    val dir = File(notifications.first()).parentFile
    dir?.deleteRecursively()
  }

  /**
   * Returns (match index, match offset, current position or 0). The first call and the step past
   * the last match both go to index 0; with three matches the indices run 0, 1, 2, 0.
   */
  fun nextEntry(): Triple<Int, Int, Int>? {
    if (positions.isEmpty()){
      return null
    }
    if (currentIndex == null){
      currentIndex = 0
      return Triple(0, positions[0], positionState.value ?: 0)
    } else if (currentIndex == (positions.size - 1)) {
      currentIndex = 0
      return Triple(0, positions[0], positionState.value ?: 0)
    }
    currentIndex = currentIndex!! + 1
    return Triple(
      currentIndex!!,
      positions[currentIndex!!],
      positionState.value ?: 0
    )
  }

  fun previousEntry(): Triple<Int, Int, Int>? {
    if (positions.isEmpty()){
      return null
    }
    // Stops at index 0 instead of wrapping, and with nothing stepped to yet it also starts there.
    if (currentIndex == null || currentIndex == 0){
      currentIndex = 0
      return Triple(0, positions[0], positionState.value ?: 0)
    }
    currentIndex = currentIndex!! - 1
    return Triple(currentIndex!!, positions[currentIndex!!], positionState.value ?: 0)
  }

  /**
   * Null when nothing is selected, the path is null, or the file is missing or unreadable.
   */
  val logFile: File?
    get() = selectedLogFile?.logFileUrl?.let {
      File("", it).takeIf { file -> file.exists() && file.canRead() }
    }

  private var logFiles = mutableListOf<LogFile>()
  val logFileList: List<LogFile?>
    get() = logFiles

  /**
   * Builds the list only once; later calls return at once unless clearLogs emptied it, and with no
   * notification files an existing list is kept.
   */
  fun loadLogFiles() {
    val notifications = NotificationService()
      .getAllNotifications(appContext)
    if (notifications.isEmpty()) {
      return
    }
    if (logFiles.isNotEmpty()) {
      return
    }

    for (filePath in notifications) {
      // A missing file gives 0 here, so its entry is labelled with the epoch.
      val lastModified = File(filePath).lastModified()

      val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
      val timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM)
      // Labels use the default locale's medium date and time styles.
      val entryName = dateFormat.format(Date(lastModified)) + " " +
        timeFormat.format(Date(lastModified))

      logFiles.add(LogFile(entryName, filePath))
    }
  }

  /**
   * Sends the held text at once, then rereads the file inside Utilities.runInBackground and sends
   * it again with the end marker. So the callback can run twice, the second time off the calling
   * thread.
   */
  fun loadSelectedLog(callBack: (String) -> Unit) {
    // reset sets LiveData directly, so this must be called on the main thread.
    reset()
    selectedLogFile?.logFileText?.let {
      callBack.invoke(it)
    }
    selectedLogFile?.logFileUrl?.let { filePath ->
      Utilities.runInBackground {
        val text = try {
          File(filePath)
            .readText() + endOfFileString
        } catch (e: IOException) {
          // A missing file still answers the callback, with the text already held.
          selectedLogFile?.logFileText ?: ""
        }
        // Caches the text, end marker included, so the next load sends it immediately.
        selectedLogFile?.logFileText = text
        callBack.invoke(text)
      }
    }
  }

  private fun reset() {
    positions.clear()
    currentIndex = null
    positionState.value = null
  }

  /**
   * Marks the query as applied and clears old matches; the caller then adds the new matches with
   * addPosition.
   */
  fun commitSearch() {
    appliedSearch = searchQuery
    reset()
    mutableSearchEnabled.value = false
  }

  fun addPosition(pos: Int) {
    positions.add(pos)
  }

  fun setPosition(pos: Int) {
    positionState.value = pos
  }

  data class LogFile(
    val entryName: String?,
    val logFileUrl: String?,
    var logFileText: String? = null
  ): Parcelable{
    /**
     * Reads in the same order writeToParcel writes; logFileText comes back null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    // The log text is not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(entryName)
      parcel.writeString(logFileUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LogFile> {
      override fun createFromParcel(parcel: Parcel): LogFile = LogFile(parcel)

      override fun newArray(size: Int): Array<LogFile?> = arrayOfNulls(size)
    }
  }


  companion object {
    /**
     * Appended to the text of each file read by loadSelectedLog.
     */
    const val endOfFileString: String =
      "...End Of Logged File, this message is intentional to determine the end of file..."
  }
}
