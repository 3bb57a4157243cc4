/*
 * Resolves the print-server port and remote-printing flags from preferences and settings, and
 * drives the PrintServerManager instance for the context. Starting and syncing both build settings
 * from an enabled flag and the resolved port and pass them to loadSettings, while stopping calls
 * stopAll.
 */
package printserver

import android.content.Context
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import printserver.config.PrintServerManager

object PrintServerSettings {
    @JvmStatic
    fun getPrintServerPort(appContext: Context): Int {
        // A stored preference of 0 counts as unset, so only then is the settings repository
        // consulted. For example, preference 0 and setting "9200" give 9200; a non-numeric setting
        // makes parseInt throw.
        var serverPort = AppSharedPreferences.get(appContext).getRemotePrintingSettingsTcpIpPort()

        if (serverPort == 0) {
            val port = SettingsRepository.getSetting("printServerPort")
            // fall back to the default port when no setting is stored
            serverPort = if (!port.isNullOrEmpty()) Integer.parseInt(port) else 9100
        }

        return serverPort
    }

    @JvmStatic
    fun isRemotePrintingEnabled(appContext: Context): Boolean {
        // The match ignores case, so "TRUE" also counts; a null setting gives false.
        return SettingsRepository.getSetting("hasRemotePrinting").equals("true", true)
    }

    @JvmStatic
    fun isServerRunning(appContext: Context): Boolean {
        return PrintServerManager.getInstance(appContext).isStarted
    }

    @JvmStatic
    fun startServer(appContext: Context) {
        val psManager = PrintServerManager.getInstance(appContext)
        val psSettings = psManager.createSettings(true, getPrintServerPort(appContext))
        psManager.loadSettings(psSettings)
    }

    @JvmStatic
    fun startIfEnabled(appContext: Context) {
        if (AppFlavor.isGoOps() &&
            isRemotePrintingEnabled(appContext) &&
            AppSharedPreferences.get(appContext).isRemotePrintingSettingsStartWithApp()) {
            startServer(appContext)
        }
    }

    @JvmStatic
    fun restartServer(appContext: Context) {
        // Toggles the server: a running one is stopped, otherwise it is started.
        if (isServerRunning(appContext)) {
            stopServer(appContext)
        }
        else {
            startServer(appContext)
        }
    }

    @JvmStatic
    fun stopServer(appContext: Context) {
        PrintServerManager.getInstance(appContext).stopAll()
    }

    @JvmStatic
    fun syncServer(appContext: Context) {
        val psManager = PrintServerManager.getInstance(appContext)
        // The flag is true only when remote printing is enabled and the server is already started,
        // so a stopped server gets false while the port is still re-read.
        val psSettings = psManager.createSettings(isRemotePrintingEnabled(appContext) && psManager.isStarted, getPrintServerPort(appContext))
        psManager.loadSettings(psSettings)
    }
}
