package printserver

import org.json.JSONArray

/**
 * The print servers' settings: one JSON object per server.
 */
class EntryProvider(val jsonArray: JSONArray)
