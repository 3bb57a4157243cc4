/*
 * Holds one label-print job and converts it to and from a JSON string. The primary constructor
 * sets only the id and quantity. The JSONObject constructor passes those two fields to it, then
 * calls readFromJson for the label name, header, request id and params. toJson and readFromJson
 * use the same keys, so a job written by one can be rebuilt by the other. The only difference is
 * the type ordinal, which is written but never read back.
 */
package app.print2

import printserver.PrintCommandType
import printserver.PrintCommandStatus
import org.json.JSONArray
import org.json.JSONObject

class PrintJob(jobIdArg: String, quantity: Int) : PrintJobSpec {
    private var quantity: Int
    private lateinit var jobId: String
    /**
     * Starts as CREATED, and nothing in this class changes it.
     */
    private var status: PrintCommandStatus = PrintCommandStatus.CREATED
    private var labelName = ""
    private var params: List<String> = ArrayList()
    private var printerHeader = ""
    private var requestId = ""

    init {
        this.jobId = jobIdArg
        this.quantity = quantity
    }

    /**
     * optString gives "" and optInt gives 0 when jobId or quantity is missing, so a malformed
     * object still builds a job.
     */
    constructor(jsonObject: JSONObject) : this(jsonObject.optString("jobId"), jsonObject.optInt("quantity")) {
        this.readFromJson(jsonObject)
    }

    override fun getStatus(): PrintCommandStatus {
        return status
    }

    override fun getQuantity(): Int {
        return quantity
    }

    override fun getType() : PrintCommandType {
        return PrintCommandType.LABEL_PRINT_COMMAND
    }

    override fun toJson() : String {
        val jsonObject = JSONObject().apply {
            // Serialize the type of print command
            put("typePrintCommand", this@PrintJob.getType().ordinal)
            put("jobId", this@PrintJob.getJobId())
            put("quantity", this@PrintJob.getQuantity())

            // Serialize label data
            put("labelName", this@PrintJob.getLabelName())
            put("printerHeader", this@PrintJob.getPrinterHeader())
            put("requestId", this@PrintJob.getRequestId())

            // Serialize params as a JSON array
            val paramsArray = org.json.JSONArray().apply {
                // Each param is wrapped in its own object, e.g. ["A","B"] becomes
                // [{"value":"A"},{"value":"B"}], which is the shape readFromJson unwraps.
                this@PrintJob.getParams().forEach { param ->
                    put(JSONObject().apply {
                        put("value", param)
                    })
                }
            }
            put("params", paramsArray)
        }
        // Produces compact JSON with no indentation.
        return jsonObject.toString()
    }

    override fun getJobId(): String {
        return jobId
    }

    fun setLabelName(labelName: String) {
        this.labelName = labelName
    }

    fun setParams(params: List<String>) {
        this.params = params
    }

    fun setPrinterHeader(printerHeader: String) {
        this.printerHeader = printerHeader
    }

    fun setRequestId(requestId: String) {
        this.requestId = requestId
    }

    fun getLabelName(): String {
        return this.labelName
    }

    fun getParams(): List<String> {
        return this.params
    }

    fun getPrinterHeader() : String {
        return this.printerHeader
    }

    fun getRequestId() : String {
        return this.requestId
    }

    /**
     * Overwrites every field except jobId, quantity and status. Missing string keys become "" and
     * a missing params array becomes an empty list.
     */
    override fun readFromJson(jsonObject: JSONObject) {
        // Read common fields
        labelName = jsonObject.optString("labelName")
        printerHeader = jsonObject.optString("printerHeader")
        requestId = jsonObject.optString("requestId")
        // Read the params as a list of strings
        params = (jsonObject
            .optJSONArray("params") ?: JSONArray())
        .let { paramsArray ->
            (0 until paramsArray.length())
                .map { index -> paramsArray.optJSONObject(index).optString("value") }
        }.toList()
    }
}
