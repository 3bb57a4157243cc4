package logs

import com.bridabex.goops.viewmodel.LogViewModel

/** The screen that lists the local log files and shows the one picked. */
interface LocalLogsView {
    fun onLogFileSelected(localLogFile: LogViewModel.LogFile)
}
