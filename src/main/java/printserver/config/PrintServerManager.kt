/*
 * Keeps one print server per protocol type and starts, restarts or stops it as JSON printer
 * settings arrive. loadSettings feeds each array entry to applySettings, which acts on the
 * matching server in the workers map according to the entry's type and enable flag. Only TCP/IP
 * servers are built, and they share the one job listener fetched at construction. Status checks
 * read the TCP server and report stopped when none exists.
 */
package printserver.config

import android.content.Context
import app.printserver.PrintServer
import app.printserver.SocketPrintServer
import com.bridabex.goops.printserver.worker.PrintJobListener
import com.bridabex.goops.printserver.worker.PrintQueueWorker
import com.bridabex.goops.utilities.LazyValue
import org.json.JSONArray
import printserver.EntryProvider
import printserver.ProtocolType
import printserver.PrintServerStatus
import printserver.SettingsConnectedPrinterUiKt

class PrintServerManager private constructor(private val context: Context) {

	private var settings: EntryProvider? = null
	private val worker: PrintJobListener = PrintQueueWorker.getInstance(context)


	companion object : LazyValue<Context, PrintServerManager>(::PrintServerManager)

	private var workers = mutableMapOf<ProtocolType, PrintServer>()

	private val tcpStatus: PrintServerStatus
		get()
		{
			return workers[ProtocolType.TCP_IP]?.status ?: PrintServerStatus.STOPPED
		}

	fun isError(): Boolean
	{
		return tcpStatus == PrintServerStatus.ERROR
	}

	val isStarted: Boolean
		get() = tcpStatus == PrintServerStatus.STARTED


	fun loadSettings(settings : EntryProvider)
	{
		val e = settings.jsonArray
		for (i in 0 until e.length())
		{
			val item = e.optJSONObject(i)

			applySettings(SettingsConnectedPrinterUiKt(item))
		}

		this.settings = settings
	}


	fun applySettings(settings: SettingsConnectedPrinterUiKt)
	{
		val type = ProtocolType.fromValue(settings.json.optString("type"))
		val isEnable = settings.json.optBoolean("enable")
		val printer = workers[type]

		// Settings are compared as serialized JSON text, so an identical entry does nothing, while
		// the same values in another key order count as a change.
		if (printer != null && printer.settings.json.toString() == settings.json.toString())
			return

		// A disabled server is stopped and dropped, except one in the error state, which is left
		// in the map untouched.
		if (!isEnable)
		{
			if (workers[type] != null)
			{
				//try to handle printer is in error state
				if (workers[type]?.status != PrintServerStatus.ERROR)
				{
					workers[type]?.stop()
					workers.remove(type)
				}
			}
			return
		}

		if (workers[type] != null)
		{
			workers[type]?.restart(settings)
			return
		}


		val newPrintServer = when (type) {

			ProtocolType.TCP_IP -> SocketPrintServer(settings, worker)

			else -> {
				return
			}
		}

		newPrintServer.start()

		workers[type] = newPrintServer
	}

	fun stopAll()
	{
		for (w in workers)
		{
			w.value.stop()
			workers.remove(w.key)
		}

	}

	/**
	 * For createSettings(true, 9100) this gives [{"type": "TCP/IP", "enable": true, "port":
	 * 9100}]; nothing is applied until the result is passed to loadSettings.
	 */
	fun createSettings(enable : Boolean, port: Int) : EntryProvider
	{
		val settings = "[{\"type\": \"TCP/IP\"," +
				"\"enable\": $enable," +
				"\"port\": $port" +
				"}]"

		val entry = EntryProvider(
			JSONArray(settings)
		)
		return entry
	}

}
