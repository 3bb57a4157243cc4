package com.bridabex.goops.checklist

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.integration.ChecklistSessionProvider
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.database.ChecklistTestModule
import com.bridabex.checklist.persistence.database.ChecklistTestModule.onWorker
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.service.ChecklistEnvironment
import com.bridabex.goops.R
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/** The checklist screen the app opens: its task list, a task picked there, and that task's answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskMainFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ChecklistTestModule.start(context, ChecklistEnvironment("http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", false),
            ChecklistSessionProvider(context))
    }

    @After
    fun tearDown() = ChecklistTestModule.stop()

    @Test
    fun aTaskTappedInTheListOpensInTheDetailsAndItsAnswerIsStoredUnderItsExecution() {
        storeDailyChecklist()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val main = TaskMainFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, main).commitNow()
        val list = main.requireView().findViewById<RecyclerView>(R.id.taskListRecyclerView)
        awaitMain { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val details = main.childFragmentManager.findFragmentById(R.id.detailFrame) as TaskDetailFragment
        val occurrence = details.getOccurrenceHolder().value!!
        assertEquals("t2", occurrence.taskMetaExec.taskKey)
        details.numberEvidenceFilled(occurrence.taskInputs!!.single(), "12")
        val stored = onWorker { ChecklistDatabase.getAppDatabase(context).taskInputExecutionDao().getByExecution(occurrence.execution!!.key) }
        assertEquals(listOf("in2" to "12"), stored.map { it.taskInputMetaExecKey to it.input })
    }

    /** A checklist scheduled every day at noon with two tasks, each with a number input, as the sync stores them. */
    private fun storeDailyChecklist() {
        val store = ChecklistModule.instance!!.sessionProvider.storeId
        val yesterday = LocalDateTime.now(ZoneOffset.UTC).minusDays(1)
        fun <T : SyncEntity> T.stored() = apply { locationId = store; createdDate = yesterday; updatedDate = yesterday }
        val db = ChecklistDatabase.getAppDatabase(context)
        onWorker {
            db.checklistMetaExecDao().insert(ChecklistMetaExec("cme1", "c1", "Opening", null, null, true, null).stored())
            db.checklistScheduleMetaExecDao().insert(ChecklistScheduleMetaExec("cs1", yesterday, "s1", null, "cme1", "0 0 12 * * ?").stored())
            listOf("Fridge", "Mop").forEachIndexed { index, name ->
                db.taskMetaExecDao().insert(TaskMetaExec("tme${index + 1}", name, "cme1", timeLimitType = null, startTime = null,
                    endTime = null, isEnabled = true, areStepsCheckable = false, taskKey = "t${index + 1}").stored())
                db.taskInputMetaExecDao().insert(TaskInputMetaExec("in${index + 1}", "tme${index + 1}", 0, "Count", "number", "ti${index + 1}").stored())
            }
        }
    }

    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            onWorker { }
        }
        error("timed out")
    }
}
