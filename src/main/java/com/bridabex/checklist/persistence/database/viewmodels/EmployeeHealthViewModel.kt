/*
 * Turns a checklist's stored task executions into one employee health report per day, and renders
 * a chosen report as HTML, either shown on screen or converted to a PDF file.
 * getReportListByChecklist groups occurrences by UTC day and posts the reports to
 * reportDataLiveData. getReportDetails and saveEmployeeHealthReport flatten a report into
 * ReportData rows with getHtmlReport and pass them to buildHtmlReport. buildHtmlReport splits each
 * task into tables sized to an A4 pixel width and appends script calls for the header and footer.
 * It also stores the employee list, manager map and required count in fields that a later save
 * reads back.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import android.app.Application
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.R
import com.bridabex.checklist.businesslogic.model.EmployeeHealthReport
import com.bridabex.checklist.businesslogic.model.InputHtmlData
import com.bridabex.checklist.businesslogic.model.InputHtmlDataHeader
import com.bridabex.checklist.businesslogic.model.ReportData
import com.bridabex.checklist.integration.NomeUserStub
import com.bridabex.checklist.integration.NomeUserStubExtended
import com.bridabex.checklist.persistence.database.SingleRepository
import com.bridabex.checklist.persistence.database.repository.EmployeeHealthRepository
import com.bridabex.checklist.utilities.ChecklistSharedDateFormatter
import com.bridabex.checklist.utilities.ChecklistUtilities
import com.bridabex.checklist.utilities.HtmlUtils
import com.bridabex.checklist.utilities.TemperatureUnit
import com.bridabex.checklist.utilities.convertDateTimeToLocaleDateFormat
import com.bridabex.checklist.utilities.convertDateToLocaleDateFormat
import com.bridabex.checklist.utilities.convertFrom24HourToCurrentLocalDateFormat
import com.bridabex.checklist.utilities.fullDateFormat
import com.bridabex.checklist.utilities.toDate
import com.bridabex.checklist.utilities.usDefault
import elroza.HtmlConverter
import elroza.HtmlConverter.ConversionListener
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class EmployeeHealthViewModel(private var employeeHealthRepository: EmployeeHealthRepository, internal val singleRepository: SingleRepository,
                              mApplication: Application
) : AndroidViewModel(mApplication) {

    /**
     * Used as a percentage, so the task-name header cell asks for the full table width.
     */
    private val newTaskColumnWidth = 100
    private val reportDateFormat = "EEEE, MMMM dd, yyyy"

    /**
     * Joins several chosen options into one answer string in getHtmlReport; buildHtmlReport and
     * addHtmlHeaderRows split on it to measure the longest option and to print one option per
     * line.
     */
    private val inputMultipleChoiceJoin = "&&%"
    // Inline CSS styles of the cells of the printable report
    private val borderCenteredClass = "border: 1px solid black;text-align: center;padding:6px;"
    private val borderLeftClass = "border: 1px solid black;text-align: left;padding:6px;"
    private val borderLessClass = "border: 0px;text-align: center;"
    /**
     * Set by getReportListByChecklist and printed uppercased by buildHtmlReport; an empty name is
     * printed until that call.
     */
    private var checklistName: String? = null
    /**
     * Page index handed to the repository by the next getReportListByChecklist call.
     */
    private var page = 0
    /**
     * Pixels per character, used to turn label and answer lengths into column widths; 25
     * characters give 250 pixels.
     */
    private var characterSizeInPizel: Int = 10
    /**
     * Total page width in the same pixel units; column percentages are pixels * 100 / this value.
     */
    private var HTMLWidthForA4 = 2480
    /**
     * These four bounds clamp the computed answer and question column widths in buildHtmlReport.
     */
    private var minimumAnswerWidth = 200
    private var maximumAnswerWidth = 300
    private var minimumQuestionWidth = 300
    private var maximumQuestionWidth = 700
    /**
     * Date and time patterns used for the reviewed-by text of each manager.
     */
    private var paternMMDDYY = "MM/dd/yy"
    private var paternHHMMa = "hh:mm a"

    internal var pdfFilesLiveData = MutableLiveData<List<String>>()
    private var htmlReportLiveData = MutableLiveData<String>()
    internal var errors = MutableLiveData<String>()
    private var reportDataLiveData = MutableLiveData<List<EmployeeHealthReport>>()

    /**
     * Copied from buildHtmlReport's argument on every build, so a save reuses the employees of the
     * last detail view.
     */
    private var allEmployeesList: List<UserEntity>? = null

    private var managersReviewedSurvey: HashMap<NomeUserStub, LocalDateTime>? = null

    /**
     * Both colors are replaced at the start of each buildHtmlReport call with the report
     * provider's table colors, or "#00000000" when none is available.
     */
    private var secondaryColor: String = "#00000000"
    private var primaryColor: String = "00000000"

    /**
     * Added to the completed count to give the total in the "out of" header text.
     */
    private var checklistRequiredEmployees: Int? = null

    /**
     * Serves only as the parent scope of the async query in getReportListByChecklist; it is not
     * tied to completableJob.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)
    private val bgDispatcher = Dispatchers.IO
    /**
     * Prints the stack trace of any failure; it is handed out through getHandler and not used by
     * this class's own launches.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /**
     * Scratch list of child inputs shared by evaluateTaskInputsWithCorrectiveActions and
     * addCorrectiveActions; getHtmlReport locks on it because launches on the IO scope can build
     * reports at the same time.
     */
    private val correctiveActions = mutableListOf<TaskReport>()

    /**
     * A SupervisorJob, so one failed launch does not cancel the others running in the same scope.
     */
    private val completableJob = SupervisorJob()
    /**
     * Despite its name this is a CoroutineScope on the IO dispatcher; all public loading and
     * saving methods launch in it.
     */
    private val coroutineContext = CoroutineScope(Dispatchers.IO + completableJob)

    /**
     * Cancelling the job stops any pending report load, detail build or save launched in
     * coroutineContext.
     */
    override fun onCleared() {
        completableJob.cancel()
        super.onCleared()
    }

    /**
     * Loads one page of executions for the checklist and posts one EmployeeHealthReport per UTC
     * day that has at least one employee; failures are posted as messages to errors.
     */
    fun getReportListByChecklist(checklistKey: String, checklistName: String?) {
        this.checklistName = checklistName
        // The catch block below prints and rethrows, so this handler still receives the failure
        // and posts its message.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            errors.postValue(throwable.message)
        }
        coroutineContext.launch(exceptionHandler) {
            try {
                val systemZone = ZoneId.systemDefault()
                // Keyed by UTC day; when two executions fall on the same day, the later one in the
                // list overwrites the earlier one's occurrences.
                val map = mutableMapOf<LocalDate, List<TaskOccurrence>>()

                // A null result leaves the map empty, so an empty list is posted.
                val taskExecution = employeeHealthRepository.getReportByChecklist(checklistKey, page)
                val localZon = ZoneId.systemDefault()
                taskExecution?.forEach {
                    // createdDate is read as system-zone time and shifted to UTC; in a UTC+2 zone
                    // a 01:30 entry becomes 23:30 UTC on the day before.
                    val localTime = it.createdDate.atZone(localZon).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()

                    // The result is awaited before the next execution is handled, so the queries
                    // run one at a time.
                    val taskOcurrence = uiScope.async(bgDispatcher) {
                        EmployeeHealthQueryTask(this@EmployeeHealthViewModel, checklistKey, localTime)(this)
                    }
                    val dayTasks = taskOcurrence.await()
                    map[localTime.toLocalDate()] = dayTasks
                }
                val listReport = mutableListOf<EmployeeHealthReport>()
                map.forEach { (localDate, taskoccs) ->
                    val users = mutableListOf<UserEntity>()
                    var updateDate: Long? = null
                    taskoccs.forEach {
                        // Users are gathered from every occurrence of the day; duplicates are
                        // removed by employeeKey below.
                        users.addAll(it.perEmployeeExecutions?.map { it.userName }
                                ?: mutableListOf())
                        // Latest updatedDate among the employee executions, treated as UTC; the
                        // zone change keeps the same instant, so the result is that UTC moment's
                        // epoch milliseconds, or null when no execution has a date.
                        val executionDate = it.perEmployeeExecutions?.map { peer ->
                            peer.execution
                        }?.mapNotNull { it.updatedDate }?.maxBy { it }
                        ?.atZone(ZoneOffset.UTC)?.withZoneSameInstant(systemZone)?.toInstant()?.toEpochMilli()
                        // Keeps the latest date across all occurrences of the day; a null
                        // executionDate never replaces a value already set, because it compares as
                        // 0.
                        if (updateDate == null) {
                            updateDate = executionDate
                        } else if ((executionDate ?: 0L) > (updateDate ?: 0L)) {
                            updateDate = executionDate
                        }
                    }

                    // The distinct count becomes the report's employee count.
                    val employeesList = users.distinctBy { it.employeeKey }
                    // Days whose occurrences have no employee executions produce no report.
                    if (employeesList.isNotEmpty()) {
                        // The random id becomes the PDF file name when the checklist name cannot
                        // be found.
                        val report = EmployeeHealthReport(UUID.randomUUID().toString(),
                                checklistKey, localDate, updateDate, employeesList.size,
                                employeesList, taskOccurrence = taskoccs)
                        listReport.add(report)
                    }
                }
                reportDataLiveData.postValue(listReport)
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }


    /**
     * Builds the on-screen HTML for a report and posts it, base64 encoded, to htmlReportLiveData.
     * It also stores the report's employees, the managers and the required count for a later
     * saveEmployeeHealthReport call.
     */
    fun getReportDetails(employeeHealthReport: EmployeeHealthReport, managersMap: HashMap<NomeUserStub, LocalDateTime>, checklistRequiredEmployees: Int? = null) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            errors.postValue(throwable.message)
        }
        coroutineContext.launch(exceptionHandler) {
            val html = getHtmlReport(employeeHealthReport)
            // Task descriptions are keyed by task name; a missing description becomes an empty
            // string, and duplicate names keep the last one.
            val descriptions = HashMap<String, String>()
            employeeHealthReport.taskOccurrence.forEach {
                descriptions[it.taskMetaExec.name] = it.taskMetaExec.htmlDescription ?: ""
            }
            val htmlReport = buildHtmlReport(employeeHealthReport.date, html, descriptions, false, employeeHealthReport.employeeNames, managersMap, checklistRequiredEmployees)
            getHtmlReportLiveData().postValue(htmlReport)
        }
    }

    /**
     * Renders the report as plain HTML and converts it into a PDF in the print directory. The PDF
     * path is posted to pdfFilesLiveData on success; on failure, the file name is posted to
     * errors.
     */
    fun saveEmployeeHealthReport(employeeReport: EmployeeHealthReport) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            errors.postValue(throwable.message)
        }
        coroutineContext.launch(exceptionHandler) {
            val buildDestinationDirectory = ChecklistModule.instance?.appContext?.let {
              ChecklistUtilities.getPrintDirectory(it)
            }
            // Creates the directory and any parents; does nothing if they already exist.
            File(buildDestinationDirectory).mkdirs()

            val html = getHtmlReport(employeeReport)

            val descriptions = HashMap<String, String>()
            employeeReport.taskOccurrence.forEach {
                descriptions[it.taskMetaExec.name] = it.taskMetaExec.htmlDescription ?: ""
            }
            // Reads allEmployeesList, managersReviewedSurvey and checklistRequiredEmployees as
            // stored by the last buildHtmlReport call, so the saved PDF matches what
            // getReportDetails showed. Without an earlier call the header counts no employees and
            // uses the not-reviewed text.
            val htmlReport = buildHtmlReport(employeeReport.date, html, descriptions, true, allEmployeesList, managersReviewedSurvey ?: HashMap(), checklistRequiredEmployees)
            // Store id used for the checklist lookup; empty when there is no session.
            val shope = ChecklistModule.instance?.sessionProvider?.storeId ?: ""

            val task = employeeHealthRepository.getChecklist(employeeReport.checklistKey, shope)
            // Uses the checklist name and report date, falling back to the report id when the
            // checklist or its name is null.
            val fileName = if (task?.name != null) getFileName(employeeReport.date, task.name) else employeeReport.id
            val pdfOutput = File("$buildDestinationDirectory${File.separator}${fileName}.pdf")
            // Without an app context no converter is built, so nothing is written and neither
            // LiveData receives a value.
            val converter = ChecklistModule.instance?.appContext?.let {
                HtmlConverter.Companion.ConverterBuilder()
                    .setContext(it)
                    .setHtml(htmlReport)
                    .setFile(pdfOutput)
                    .build()
            }

            // onFailed posts the PDF's file name, not an error message, so observers of errors
            // receive that name.
            val employeeHealthReportListener = object : ConversionListener {
                override fun onSuccess() {
                    pdfFilesLiveData.postValue(listOf(pdfOutput.absolutePath))
                }

                override fun onFailed() {
                    errors.postValue(pdfOutput.name)
                }
            }
            converter?.convert(employeeHealthReportListener)
        }
    }

    /**
     * Flattens a report into one ReportData row per employee answer. For each occurrence and
     * employee execution, inputs are sorted, child inputs are moved directly after their parent,
     * and picture or video inputs are dropped. Each answer is formatted by input type; inputs of
     * any other type add no row.
     */
    private fun getHtmlReport(employeeHealthReport: EmployeeHealthReport): ArrayList<ReportData> {
        val report = ArrayList<ReportData>()

        employeeHealthReport.taskOccurrence.forEach { occ ->
            occ.perEmployeeExecutions?.forEach { executions ->
                val task = occ.taskMetaExec.name
                val employeeName = executions.execution.employee
                // Sorting by input key gives a fixed order before child inputs are moved next to
                // their parents.
                val taskInputsOriginal = executions.taskInputs?.sortedBy { it.taskInputMetaExec.taskInputKey }

                // The lock guards the shared correctiveActions list for the whole clear, fill and
                // read sequence; a null result becomes an empty list.
                var taskInputs = synchronized(correctiveActions) { evaluateTaskInputsWithCorrectiveActions(taskInputsOriginal) } ?: mutableListOf()
                taskInputs = taskInputs.filter { it.inputType != "pictures_videos" }
                taskInputs.forEach {
                    val inputLabel = it.taskInputMetaExec.label
                    when (it.inputType) {
                        "number", "short_answer", "paragraph" -> {
                            val input = it.taskInputExecution?.input ?: "N/A"
                            report.add(ReportData(task, executions.execution.employee, inputLabel, input))
                        }
                        "date_time" -> {
                            // A missing value is passed through the same conversion as the string
                            // "N/A".
                            val input = (it.taskInputExecution?.input
                                    ?: "N/A").convertDateTimeToLocaleDateFormat(false)
                            report.add(ReportData(task, executions.execution.employee, inputLabel, input))
                        }
                        "date" -> {
                            val input = (it.taskInputExecution?.input
                                    ?: "N/A").convertDateToLocaleDateFormat()
                            report.add(ReportData(task, executions.execution.employee, inputLabel, input))
                        }
                        "time" -> {
                            val input = (it.taskInputExecution?.input
                                    ?: "N/A").convertFrom24HourToCurrentLocalDateFormat()
                            report.add(ReportData(task, executions.execution.employee, inputLabel, input))
                        }
                        "temperature" -> {
                            // The unit text from TemperatureUnit is appended directly after the
                            // number; without a unit only the number is shown.
                            var unit = it.taskInputMetaExec.unit?.let { value -> TemperatureUnit.getUnit(value.toInt()) }
                            if (unit == null) unit = ""
                            var input = "N/A"
                            // A missing or empty reading prints "N/A" without the unit.
                            if (it.taskInputExecution?.input?.isNotEmpty() == true)
                                input = "${it.taskInputExecution?.input}$unit"
                            report.add(ReportData(task, executions.execution.employee, inputLabel, input))
                        }
                        "multiple_choice" -> {
                            val input = it.taskInputExecution?.input ?: "N/A"
                            val employeeName = executions.execution.employee
                            // Several chosen keys arrive comma separated; the matching choice
                            // texts are joined with inputMultipleChoiceJoin in choiceList order.
                            // For example, input "k3,k1" with choices k1 Cough, k2 Fever and k3
                            // Headache gives "Cough&&%Headache".
                            if (input.contains(",")) {
                                val keys = input.split(",")
                                val listOf = it.choiceList?.filter { choice ->
                                    keys.contains(choice?.key)
                                }?.map { choice ->
                                    choice?.choice
                                }
                                val listData = listOf?.joinToString(inputMultipleChoiceJoin) ?: "N/A"
                                report.add(ReportData(task, employeeName, inputLabel, listData))
                            } else {
                                // One key maps to its choice text; a missing input is looked up as
                                // "N/A", so it prints "N/A" unless a choice has that key.
                                val choice = it.choiceList?.firstOrNull { choice ->
                                    choice?.key == input
                                }?.choice ?: "N/A"
                                report.add(ReportData(task, employeeName, inputLabel, choice))
                            }
                        }
                        "single_choice" -> {
                            // A missing input is looked up as an empty key, which normally matches
                            // nothing and prints "N/A".
                            val input = it.taskInputExecution?.input ?: ""
                            val choice = it.choiceList?.firstOrNull { choice ->
                                choice?.key == input
                            }?.choice ?: "N/A"
                            report.add(ReportData(task, employeeName, inputLabel, choice))
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        return report
    }

    /**
     * Moves each child input named by a single_choice option's childTaskInputKey out of the list
     * and into correctiveActions. addCorrectiveActions then puts it back directly after its
     * parent. correctiveActions is cleared at the start of each call, so it only holds children
     * of the current inputs.
     */
    private fun evaluateTaskInputsWithCorrectiveActions(taskInputList: List<TaskReport>?): List<TaskReport>? {
        val indicesToRemove = mutableListOf<Int>()
        correctiveActions.clear()

        // Works on a copy so that removing children does not change the caller's list.
        val copyOfTheTaskInputs = taskInputList?.toMutableList()
        copyOfTheTaskInputs?.forEachIndexed { index, taskInput ->
            if (taskInput.inputType == "single_choice") {
                taskInput.choiceList?.forEach {
                    val key = it?.childTaskInputKey
                    if (key != null) {
                        // The child can be anywhere in the list. removeAll before add keeps one
                        // entry when several options or parents name the same child.
                        val childExistAtIndex = copyOfTheTaskInputs.indexOfFirst { it.taskInputMetaExec.taskInputKey == key }
                        if (childExistAtIndex != -1) {
                            correctiveActions.removeAll { it.taskInputMetaExec.taskInputKey == key }
                            correctiveActions.add(copyOfTheTaskInputs[childExistAtIndex])
                            indicesToRemove.add(childExistAtIndex)
                        }
                    }
                }
            }
        }
        // A null input list yields an empty list.
        if (copyOfTheTaskInputs == null) {
            return mutableListOf()
        }
        // Several options may name the same child, so indices are deduplicated; removing from the
        // highest index first keeps the lower indices valid.
        indicesToRemove.distinct().sortedDescending().forEach {
            copyOfTheTaskInputs.removeAt(it)
        }
        return addCorrectiveActions(copyOfTheTaskInputs)?.toList()
    }

    /**
     * For each single_choice input, it walks the options in childTaskInputKey order and inserts
     * the first child that is in correctiveActions but not yet in the list directly after the
     * parent. It then calls itself on the same list and stops that parent's option loop. The
     * recursion ends once every reachable child is present. With parent P, children C1 and C2, and
     * correctiveActions [C2, C1], the first pass gives [P, C1] and the recursive pass gives [P,
     * C2, C1].
     */
    private fun addCorrectiveActions(taskInputs: MutableList<TaskReport>?): MutableList<TaskReport>? {

        if (taskInputs?.isNotEmpty() == true) {
            // The index range is fixed when the loop starts; entries inserted later are reached
            // through the recursive calls.
            for (index: Int in taskInputs.indices) {
                val s = taskInputs[index]
                val choices = s?.choiceList
                if (s?.inputType == "single_choice" && choices != null) {
                    for (choice in choices.sortedBy { it?.childTaskInputKey }) {
                        val key = choice?.childTaskInputKey
                        if (key != null) {
                            val childExistAtIndex = correctiveActions.indexOfFirst { it.taskInputMetaExec.taskInputKey == key }
                            if (childExistAtIndex != -1) {
                                val childInput = correctiveActions[childExistAtIndex]
                                if (childInput != null && !taskInputs.contains(childInput)) {
                                    taskInputs.add(index + 1, childInput)
                                    addCorrectiveActions(taskInputs)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        return taskInputs
    }


    /**
     * Builds the whole report page. It sizes and splits one or more tables per task to fit the A4
     * pixel width, then appends script calls that fill in the checklist name, shop, logo, footer,
     * reviewer text, employee count and date. When isSave is false the page is returned base64
     * encoded for display; otherwise it is returned as plain HTML for the PDF converter.
     */
    private fun buildHtmlReport(date: LocalDate?, allReports: ArrayList<ReportData>, taskDescriptionMap: HashMap<String, String> = HashMap(), isSave: Boolean, allEmployeesList: List<UserEntity>? = null, managersMap: HashMap<NomeUserStub, LocalDateTime>, checklistRequiredEmployees: Int? = null): String {
        primaryColor = ChecklistModule.instance?.reportProvider?.primaryTableColor ?: "#00000000"
        secondaryColor = ChecklistModule.instance?.reportProvider?.secondaryTableColor ?: "#00000000"

        // Stored so that saveEmployeeHealthReport can rebuild the same header later.
        managersReviewedSurvey = managersMap
        this.allEmployeesList = allEmployeesList
        this.checklistRequiredEmployees = checklistRequiredEmployees

        val buildHtml = StringBuilder()
        ChecklistModule.instance?.appContext?.also {
            buildHtml.append(HtmlUtils.htmlReportStart(it, "EmployeeHealthReportStyleNew.css", primaryColor, secondaryColor))
        }

        calculatePixelsFactorJavaScript(buildHtml)

        // The last second of the report day; a user counts if created by then and either not
        // removed or last updated at or after that moment.
        val endOfDay = LocalDateTime.of(date, LocalTime.of(23, 59, 59))
        val totalEmployeeCount = ChecklistModule.instance?.usersProvider?.allUsersNoFilterExtended?.filter {
            val createdDate = it.createdDate
            val updatedDate = it.updatedDate
            createdDate != null && updatedDate != null && createdDate <= endOfDay && (!it.isRemoved || updatedDate >= endOfDay)
        }?.size
        // Each task name yields its own table, or several tables when its employees do not fit
        // across one page width.
        val groupByTaskName = allReports.groupBy { it.taskName }
        val allTableHeaders = mutableListOf<InputHtmlDataHeader>()
        groupByTaskName.forEach { (taskName, list) ->
            val longestQuestionString = list.maxBy { it.label?.length ?: 0 }?.label?.length ?: 0
            var longestAnswerString = 0
            list.forEach {
                val answer = it.input ?: ""
                // An answer holding several options is measured by its longest option rather than
                // by its full joined length.
                if (answer.split(inputMultipleChoiceJoin).isNotEmpty() && answer.split(inputMultipleChoiceJoin).size != 1) {
                    answer.split(inputMultipleChoiceJoin).forEach {
                        if (it.length > longestAnswerString)
                            longestAnswerString = it.length
                    }
                } else {
                    if (answer.length > longestAnswerString)
                        longestAnswerString = answer.length
                }
            }

            // Clamped to the answer bounds: 12 characters give 120 pixels, raised to 200; 40
            // characters give 400, lowered to 300.
            longestAnswerString = longestAnswerString * characterSizeInPizel

            if (longestAnswerString > maximumAnswerWidth) {
                longestAnswerString = maximumAnswerWidth
            }
            if (longestAnswerString < minimumAnswerWidth) {
                longestAnswerString = minimumAnswerWidth
            }

            // Clamped the same way: a 50-character label gives 500 pixels, which is already within
            // 300 to 700.
            var longestQuestionPixels = longestQuestionString.times(characterSizeInPizel)
            if (longestQuestionPixels > maximumQuestionWidth) {
                longestQuestionPixels = maximumQuestionWidth
            }
            if (longestQuestionPixels < minimumQuestionWidth) {
                longestQuestionPixels = minimumQuestionWidth
            }

            // Integer division, so 500 * 100 / 2480 gives 20 percent.
            val longestQuestionPercent = longestQuestionPixels.times(100).div(HTMLWidthForA4)

            // Number of employee columns that fit beside the question column: (2480 - 500) / 200 =
            // 9 after integer division.
            val employeeColumns = (HTMLWidthForA4.minus(longestQuestionPixels)).div(longestAnswerString)

            val answerPercentage = longestAnswerString.times(100).div(HTMLWidthForA4)

            //Map<employeeName, InputHtmlData>
            val taskEmployeeMap = mutableMapOf<String, InputHtmlData>()
            // One InputHtmlData per employee, mapping each question label to that employee's
            // answer; rows without an employee are skipped.
            list.forEach {
                val employeeN = it.employee
                if (employeeN != null) {
                    addToMap(taskEmployeeMap, employeeN, it.label, it.input)
                }
            }

            // labelsList holds the sorted distinct employee names, and headersList holds the
            // distinct question labels in first-seen order.
            val gr = list.groupBy { it.employee }
            val labelsList = gr.keys.filterNotNull().sortedBy { it }
            val grouped = list.groupBy { it.label }
            val headersList = grouped.keys.filterNotNull()

            // Ceiling division of employees by columns: 20 employees with 9 columns need 20 / 9 =
            // 2, plus 1 for the remainder, giving 3 tables; 9 or fewer employees need 1 table.
            val maxTableLimit = if (labelsList.size > employeeColumns) (labelsList.size.div(employeeColumns) + (if (labelsList.size.rem(employeeColumns) == 0) 0 else 1)) else 1
            // Split tables all use employeeColumns + 1 columns so their parts line up; a single
            // table has one column per employee plus the question column.
            val numberOfColumns = if (maxTableLimit > 1) employeeColumns + 1 else labelsList.size + 1
            val questionPercentage = longestQuestionPercent.toFloat()
            // The width left after the question column is shared by the answer columns: (100 - 20)
            // / 9 is about 8.89 percent each.
            val answerColumnPercentage = (100 - longestQuestionPercent).toFloat() / (numberOfColumns - 1)
            var startCounter = 0
            for (i in 0 until maxTableLimit) {
                taskName?.let { newTaskName ->
                    val taskEmployees = taskEmployeeMap.values.sortedBy { it.employeeName }
                    val maxLimit = (i + 1).times(employeeColumns)
                    val rangeLimit = if (maxLimit >= labelsList.size) {
                        labelsList.size
                    } else {
                        maxLimit
                    }
                    // Consecutive slices of at most employeeColumns employees: for 20 employees
                    // and 9 columns, the slices are 0 to 9, 9 to 18 and 18 to 20.
                    val currentEmployees = taskEmployees.subList(startCounter, rangeLimit)
                    startCounter += employeeColumns

                    allTableHeaders.add(InputHtmlDataHeader(newTaskName, taskDescriptionMap[newTaskName], headersList, currentEmployees, questionPercentage, answerColumnPercentage, numberOfColumns))
                }
            }
        }


        // Tables are numbered table1, table2 and so on in header order; every id is registered by
        // a script after all tables have been written.
        val tableIds = mutableListOf<String>()
        var tableCount = 0
        allTableHeaders.forEach {
            tableCount += 1
            val tableId = "table$tableCount"
            tableIds.add(tableId)
            buildHtml.append("<table class=\"main\" id=$tableId>")

            addHtmlHeader(buildHtml, it, it.questionPercentage, it.answerPercentage, it.colSpan)

            addHtmlHeaderRows(buildHtml, it, it.questionPercentage, it.answerPercentage, it.colSpan)
        }

        tableIds.forEach {
            addTableIdJavaScript(buildHtml, it)
        }

        setChecklistNameJavaScript(buildHtml, checklistName?.uppercase(Locale.getDefault().usDefault()) ?: "")
        ChecklistModule.instance?.let { module ->
            val restaurantName = module.appContext.getString(R.string.employee_report_printed_for_restaurant).format(module.sessionProvider.storeIdStripped).uppercase(Locale.getDefault().usDefault())
            setshopNumberAndDateJavaScript(buildHtml, restaurantName)
            setImageSourceJavaScript(buildHtml, module.reportProvider.headerLogoPath ?: "")
            setFixedFooterJavaScript(buildHtml, module.reportProvider.shopAddress?.uppercase(Locale.getDefault().usDefault()) ?: "")
        }

        var reviewedStringList = ""
        val pattern1 = DateTimeFormatter.ofPattern(paternMMDDYY)
        val pattern2 = DateTimeFormatter.ofPattern(paternHHMMa)

        // With reviewers, their texts are joined with ", " and the title shows completed employees
        // out of the total. Without reviewers, the not-reviewed text is used and the title shows
        // only the completed count.
        if (managersMap.size > 0) {
            val zoneDefault = ZoneId.systemDefault()
            managersMap.onEachIndexed { index, entry ->
                var convertedDate: LocalDateTime? = null

                if (entry.value != null) {
                    // Manager review times are stored as UTC and shown in the system zone,
                    // formatted with the MM/dd/yy and hh:mm a patterns.
                    val singapore = entry.value.atZone(ZoneOffset.UTC)
                    val localTime = singapore.withZoneSameInstant(zoneDefault)
                    convertedDate = localTime.toLocalDateTime()
                }
                val reviewedString: String = ChecklistModule.instance?.appContext?.getString(R.string.reviewed_by)?.format(entry.key.firstName, entry.key.lastName, pattern1.format(convertedDate), pattern2.format(convertedDate)).orEmpty()
                reviewedStringList += reviewedString
                if (index + 1 < managersMap.size)
                    reviewedStringList += ", "
            }

            val totalEmployeesCompletedReport = allEmployeesList?.size ?: 0
            // The plural form is chosen by the total: 7 completed and 3 still required select the
            // form for 10 and format it as 7 out of 10.
            val totalEmployeeStringList = ChecklistModule.instance?.appContext?.resources?.getQuantityString(R.plurals.employees_out_of_completed, totalEmployeesCompletedReport + (checklistRequiredEmployees ?: 0), totalEmployeesCompletedReport, totalEmployeesCompletedReport + (checklistRequiredEmployees ?: 0))?.uppercase(Locale.ROOT) ?: ""

            setManagersReviewedJavaScript(buildHtml, reviewedStringList)
            setChecklistTitleJavaScript(buildHtml, totalEmployeeStringList)
        } else {
            reviewedStringList = ChecklistModule.instance?.appContext?.getString(R.string.report_not_reviewed) ?: ""
            setManagersReviewedJavaScript(buildHtml, reviewedStringList)
            val nbEmployeesCompletedReport = allEmployeesList?.size ?: 0
            val nbEmployeesCompletedReportString = ChecklistModule.instance?.appContext?.let { context ->
                context.resources?.getQuantityString(R.plurals.nb_employees_completed, nbEmployeesCompletedReport)?.format(nbEmployeesCompletedReport)?.uppercase(Locale.ROOT) ?: "" } ?: ""
            setChecklistTitleJavaScript(buildHtml, nbEmployeesCompletedReportString)
        }
        // The date is set only when both fullDateFormat and the report date exist; it is
        // uppercased with the app locale, or the default locale when no app locale is set.
        val dateFormat = fullDateFormat
        if (dateFormat != null && date != null) {
            date.toDate()?.also {
                val dateStr = dateFormat.format(it)
                val locale = ChecklistModule.instance?.sessionProvider?.appLocale ?: Locale.getDefault()
                setReportDate(buildHtml, dateStr.uppercase(locale))
            }
        }
        // Appended after every data script and just before the closing template part.
        endOfDataJavaScript(buildHtml)
        buildHtml.append(HtmlUtils.htmlReportEnd())
        val base64HtmlTemplate: String
        if (!isSave) {
            // Charsets.UTF_16 encodes big-endian with a byte-order mark; the base64 text has no
            // padding characters.
            val bytes = buildHtml.toString().toByteArray(Charsets.UTF_16)
            base64HtmlTemplate = Base64.encodeToString(bytes, Base64.NO_PADDING)
        } else {
            base64HtmlTemplate = buildHtml.toString()
        }
        return base64HtmlTemplate
    }

    private fun calculatePixelsFactorJavaScript(buildHtml: StringBuilder) {
        buildHtml.append("<script>")
        buildHtml.append("mm2px();")
        buildHtml.append("</script>")

    }

    /**
     * Writes a table's two header rows. The first row has an empty cell over the question column,
     * one cell per employee name and borderless fillers up to colSpan. The second row has the task
     * name spanning the question column and the employee columns.
     */
    private fun addHtmlHeader(buildHtml: StringBuilder, row: InputHtmlDataHeader, questionColumnWidth: Float, answerColumnWidth: Float, colSpan: Int) {

        val employeeList = row.inputData.map { it.employeeName }

        buildHtml.append("<tr>")
        val emptyHeader = HtmlUtils.htmlTableHeader("", 0, 0, "width:${questionColumnWidth}%")
        buildHtml.append(emptyHeader)

        val maxEmployeeLength = 25
        employeeList.forEach {
            // Names longer than 25 characters are cut to their first 25.
            val employeeValue = if ((it?.length ?: 0) > maxEmployeeLength) it?.substring(0, maxEmployeeLength) else it
            val employeeHeader = HtmlUtils.htmlTableHeader(employeeValue, 0, 0, "$borderCenteredClass" +
                    " width:${answerColumnWidth}%; background-color: $secondaryColor")
            buildHtml.append(employeeHeader)
        }

        // Fillers keep the column count equal across the split tables: for the last slice of 2
        // employees with colSpan 10, there are 7 fillers and the task name spans 3 columns.
        val emptyColumns = colSpan - (employeeList.size + 1)
        for (i in 0 until emptyColumns) {
            val emptyHeader = HtmlUtils.htmlTableHeader("", 0, 0, "$borderLessClass width:${answerColumnWidth}%")
            buildHtml.append(emptyHeader)
        }

        buildHtml.append("</tr>")
        buildHtml.append("<tr>")
        val taskNameHeader = HtmlUtils.htmlTableHeader(row.taskName, 0, colSpan - emptyColumns, "$borderLeftClass width:${newTaskColumnWidth}%; color: $primaryColor")
        buildHtml.append(taskNameHeader)
        buildHtml.append("</tr>")
    }


    /**
     * Writes one row per question, with a cell for each employee in inputData order and empty
     * cells padding up to colSpan. It always returns 0.
     */
    private fun addHtmlHeaderRows(buildHtml: StringBuilder, row: InputHtmlDataHeader, questionColumnWidth: Float, answerColumnWidth: Float, colSpan: Int): Int {
        row.inputkeys?.forEach { question ->

            buildHtml.append("<tr>")
            if (question != null) {
                val questionData = HtmlUtils.htmlTableData(question, 0, 0, "$borderLeftClass width:${questionColumnWidth}%")
                buildHtml.append(questionData)
                // Keyed by employee name, which is unique here because inputData comes from a map
                // keyed by that name.
                val employeeAnswerMap = row.inputData.map { it.employeeName to it }.toMap()
                var answerCount = 0
                row.inputData.map { it.employeeName }.forEach {
                    val answersMap = employeeAnswerMap[it]?.inputMap
                    if (it != null) {
                        val answer = answersMap?.get(question) ?: ""
                        // Only the text before the first line break is shown, so a paragraph
                        // "a\nb" prints "a".
                        val firstAnswer = answer.split("\n")[0]
                        if (firstAnswer.split(inputMultipleChoiceJoin).isNotEmpty() && firstAnswer.split(inputMultipleChoiceJoin).size != 1) {
                            val answerString = StringBuilder()
                            firstAnswer.split(inputMultipleChoiceJoin).forEach {
                                // Each option is HTML-escaped and put on its own line; a single
                                // answer below is escaped the same way.
                                answerString.append("${Html.escapeHtml(it)}<br/>")
                            }
                            val answerColumn = HtmlUtils.htmlTableListData(answerString.toString(), 0, 0, "$borderCenteredClass width:${answerColumnWidth}%")
                            buildHtml.append(answerColumn)
                        } else {
                            val answerColumn = HtmlUtils.htmlTableData(Html.escapeHtml(firstAnswer), 0, 0, "$borderCenteredClass")
                            buildHtml.append(answerColumn)
                        }
                        answerCount += 1
                    }
                }

                // Pads the row to colSpan: with colSpan 10 and 2 answers, 7 empty cells follow.
                for (i in 0 until colSpan - (answerCount + 1)) {
                    val emptySpace = HtmlUtils.htmlTableData("", 0, 0, "width:${answerColumnWidth}%")
                    buildHtml.append(emptySpace)
                }
            }
            buildHtml.append("</tr>")
        }
        return 0
    }

    // Escapes a value placed inside a double-quoted string of an inline script
    private fun escapeJavaScriptString(value: String): String {
        // Backslashes are doubled first so that the backslashes added by later replacements are
        // not doubled again; breaking "</" keeps a value from closing the enclosing script
        // element.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("</", "<\\/")
    }

    /**
     * The id is not escaped; buildHtmlReport supplies only its generated tableN ids.
     */
    private fun addTableIdJavaScript(buildHtml: StringBuilder, tableId: String) {
        buildHtml.append("<script>")
        buildHtml.append("addTableId(")
        buildHtml.append(""""$tableId"""")
        buildHtml.append(");")
        buildHtml.append("</script>")
    }

    /**
     * Each of these setters appends one script element that calls the named page function with its
     * text escaped as a double-quoted string.
     */
    private fun setChecklistNameJavaScript(buildHtml: StringBuilder, userInputText: String) {
        buildHtml.append("<script>")
        buildHtml.append("setChecklistName(")
        buildHtml.append("\"${escapeJavaScriptString(userInputText)}\"")
        buildHtml.append(");")
        buildHtml.append("</script>")

    }

    private fun setChecklistTitleJavaScript(buildHtml: StringBuilder, userInputText: String) {
        buildHtml.append("<script>")
        buildHtml.append("setChecklistTitle(")
        buildHtml.append("\"${escapeJavaScriptString(userInputText)}\"")
        buildHtml.append(");")
        buildHtml.append("</script>")

    }

    private fun setManagersReviewedJavaScript(buildHtml: StringBuilder, reviewedData: String) {
        buildHtml.append("<script>")
        buildHtml.append("setManagersReviewed(")
        buildHtml.append("\"${escapeJavaScriptString(reviewedData)}\"")
        buildHtml.append(");")
        buildHtml.append("</script>")

    }

    private fun setImageSourceJavaScript(buildHtml: StringBuilder, path: String) {
        buildHtml.append("<script>")
        buildHtml.append("setImageSource(")
        buildHtml.append("\"${escapeJavaScriptString(path)}\"")
        buildHtml.append(");")
        buildHtml.append("</script>")

    }

    /**
     * Receives the uppercased restaurant text built from the store id.
     */
    private fun setshopNumberAndDateJavaScript(buildHtml: StringBuilder, userInputText: String) {
        buildHtml.append("<script>")
        buildHtml.append("setshopNumberAndDate(")
        buildHtml.append("\"${escapeJavaScriptString(userInputText)}\"")
        buildHtml.append(");")
        buildHtml.append("</script>")

    }

    private fun setFixedFooterJavaScript(buildHtml: StringBuilder, userInputText: String) {
        buildHtml.append("<script>")
        buildHtml.append("setFixedFooter(")
        buildHtml.append("\"${escapeJavaScriptString(userInputText)}\"")
        buildHtml.append(");")
        buildHtml.append("</script>")
    }

    /**
     * Calls setDate with the formatted, uppercased report date.
     */
    private fun setReportDate(buildHtml: StringBuilder, userInputText: String) {
        buildHtml.append("<script>")
        buildHtml.append("setDate(")
        buildHtml.append("\"${escapeJavaScriptString(userInputText)}\"")
        buildHtml.append(");")
        buildHtml.append("</script>")
    }

    private fun endOfDataJavaScript(buildHtml: StringBuilder) {
        buildHtml.append("<script>")
        buildHtml.append("endOfData();")
        buildHtml.append("</script>")

    }


    /**
     * Adds a label and answer to an employee's entry, creating the entry first if needed. A null
     * label creates or keeps the entry without adding an answer; a repeated label keeps the later
     * answer.
     */
    private fun addToMap(map: MutableMap<String, InputHtmlData>, parentKey: String, key: String?, value: String?) {
        if (map[parentKey] != null) {
            map[parentKey]?.inputMap?.also {
                if (key != null) {
                    it[key] = value
                }
            }
        } else {
            val subMap = HashMap<String, String?>()
            if (key != null) {
                subMap[key] = value
            }
            map[parentKey] = InputHtmlData(
                    parentKey,
                    subMap
            )
        }
    }



    fun getReportDataLiveData(): MutableLiveData<List<EmployeeHealthReport>> {
        return reportDataLiveData
    }

    /**
     * Replaces the LiveData object, so observers of the previous object receive no further
     * reports.
     */
    fun setReportDataLiveData(reportDataLiveData: MutableLiveData<List<EmployeeHealthReport>>) {
        this.reportDataLiveData = reportDataLiveData
    }

    /**
     * Takes effect on the next getReportListByChecklist call.
     */
    fun setPage(page: Int) {
        this.page = page
    }

    fun getPage(): Int {
        return page
    }



    fun getErrors(): MutableLiveData<String> {
        return errors
    }

    /**
     * As with the other LiveData setters, observers attached to the replaced object stop receiving
     * values.
     */
    fun setPdfFilesLiveData(pdfFilesLiveData: MutableLiveData<List<String>>) {
        this.pdfFilesLiveData = pdfFilesLiveData
    }

    fun getPdfFilesLiveData(): MutableLiveData<List<String>> {
        return pdfFilesLiveData
    }

    fun setErrors(errors: MutableLiveData<String>) {
        this.errors = errors
    }

    /**
     * Builds "name_date" from the first line of the checklist name, with backslashes, slashes and
     * colons replaced by underscores, and the MMDDYYYY date with its slashes removed. A null date
     * uses the current date. For example, "Health: AM" becomes "Health_ AM" followed by an
     * underscore and the date digits.
     */
    private fun getFileName(date: LocalDate?, checklistName: String): String {
        val localDate = checklistName.split("\n").let {
            if (it.isNotEmpty()) {
                it[0]
            } else {
                checklistName
            }
        }.replace("\\", "_").replace("/", "_").replace(":", "_")
        val localDatePdf = ChecklistSharedDateFormatter.formatToMMDDYYYY(date?.toDate() ?: Date())
        return "${localDate}_${localDatePdf.replace("/", "")}"
    }


    fun getHtmlReportLiveData(): MutableLiveData<String> {
        return htmlReportLiveData
    }

    fun setHtmlReportLiveData(htmlReportLiveData: MutableLiveData<String>) {
        this.htmlReportLiveData = htmlReportLiveData
    }

    /**
     * This and the width setters below change the layout used by the next buildHtmlReport call.
     */
    fun setCharacterSizeInPizel(characterSizeInPizel: Int) {
        this.characterSizeInPizel = characterSizeInPizel
    }

    fun getCharacterSizeInPizel(): Int {
        return characterSizeInPizel
    }

    fun setHTMLWidthForA4(a4: Int) {
        HTMLWidthForA4 = a4
    }

    fun getHTMLWidthForA4(): Int {
        return HTMLWidthForA4
    }

    fun setMinimumAnswerWidth(minimumAnswerWidth: Int) {
        this.minimumAnswerWidth = minimumAnswerWidth
    }

    fun getMinimumAnswerWidth(): Int {
        return minimumAnswerWidth
    }

    fun setMaximumAnswerWidth(maximumAnswerWidth: Int) {
        this.maximumAnswerWidth = maximumAnswerWidth
    }

    fun getMaximumAnswerWidth(): Int {
        return maximumAnswerWidth
    }

    fun setMinimumQuestionWidth(minimumQuestionWidth: Int) {
        this.minimumQuestionWidth = minimumQuestionWidth
    }

    fun getMinimumQuestionWidth(): Int {
        return minimumQuestionWidth
    }

    fun setMaximumQuestionWidth(maximumQuestionWidth: Int) {
        this.maximumQuestionWidth = maximumQuestionWidth
    }

    fun getMaximumQuestionWidth(): Int {
        return maximumQuestionWidth
    }

    /**
     * On API 24 and above it uses the legacy parsing mode; older versions use the single-argument
     * call.
     */
    fun fromHtml(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    fun getHandler(): CoroutineExceptionHandler {
        return handler
    }

    fun getPrimaryColor(): String {
        return primaryColor
    }

    /**
     * Overwritten by the report provider's color at the start of the next buildHtmlReport call, as
     * is the secondary color.
     */
    fun setPrimaryColor(color: String) {
        primaryColor = color
    }

    fun getSecondaryColor(): String {
        return secondaryColor
    }

    fun setSecondaryColor(color: String) {
        secondaryColor = color
    }

    /**
     * Both user queries are passed straight to singleRepository.
     */
    fun getAllUsersNotFiltered(): List<NomeUserStubExtended> {
        return singleRepository.getAllUsersNotFiltered()
    }

    fun getEmployeesWhoFilledSurveyForDate(date: LocalDate, checklistMetaExecKey: String): LiveData<*> {
        return singleRepository.getEmployeesWhoFilledSurveyForDate(date, checklistMetaExecKey)
    }

    fun getBorderCenteredClass(): String {
        return borderCenteredClass
    }

    fun getBorderLeftClass(): String {
        return borderLeftClass
    }

    fun getBorderLessClass(): String = borderLessClass

}
