/*
 * Reads the ZY_ztTypes array from the sync context's locations JSON. It turns each entry that has
 * a non-empty typeKey and workflowKey into a TaskRecord, then hands the whole list to RealmService
 * in one insertOrUpdateCollection call. Record ids start at RealmService's next primary key and
 * rise by one for each accepted entry. createType relies on load having set updateContext first,
 * because it reads storeData from it.
 */
package app.welrevio.loader

import android.content.Context
import android.text.TextUtils
import app.database.migration.RealmService
import app.model.TaskRecord
import com.bridabex.goops.subventory.utilities.LogWriter
import org.json.JSONObject

class ZTypesLoader(private val log: LogWriter, private val session: SyncCache) :
    BaseLoader() {
    private var context: Context? = null
    private lateinit var updateContext: SyncContext

    private fun createType(id: Int, taskType: String, workflow: String, task: JSONObject): TaskRecord {
        val categoryKey = task.optString("categoryKey", null);
        val group = task.optString("group", null);
        val intervals = task.optString("intervals", null);

        var isDefaultInGroup = false;
        val defaultInGroup = task.optString("defaultInGroup", null);
        // An entry counts as the group default only when it has a group and its defaultInGroup is
        // exactly "Yes"; "yes" does not match.
        if(group != null && defaultInGroup != null) {
            isDefaultInGroup = defaultInGroup == "Yes"
        }

        return TaskRecord(id, updateContext.storeData, taskType, workflow, categoryKey, group, intervals, isDefaultInGroup)
    }

    override fun load(ctx: Context, context: SyncContext) {
        this.context = ctx
        this.updateContext = context

        val locationJson = context.locationsJson
        val zTypes = locationJson.optJSONArray("ZY_ztTypes")

        var types: ArrayList<TaskRecord> = ArrayList<TaskRecord>()

        var nextId = RealmService.getInstance().nextPrimaryKey(TaskRecord::class.java)

        zTypes?.apply {
            for (i in 0 until length()) {
                val task = optJSONObject(i)

                val taskType = task.optString("typeKey")
                val workflow = task.optString("workflowKey")
                if(!TextUtils.isEmpty(taskType) && !TextUtils.isEmpty(workflow)) {
                    // nextId advances only for accepted entries, so ids leave no gaps. For
                    // example, from 10 with entries 0 and 2 valid, the ids are 10 and 11.
                    types.add(createType(nextId++, taskType, workflow, task))
                }
            }
        }

        // If the array is missing, this call still runs, with an empty list.
        RealmService.getInstance().insertOrUpdateCollection(types)
    }
}
