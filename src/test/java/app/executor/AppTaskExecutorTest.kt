/*
 * Runs a job on the shared IO executor that records whether it sees the main thread, and that
 * posts a second job back through postToMainThread. A latch makes the test wait for the disk job,
 * and idling the main looper then runs the posted job. The recorded order proves the disk job ran
 * off the main thread and the posted job ran on it.
 */
package app.executor

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppTaskExecutorTest {

    @Test
    fun diskWorkRunsOffTheMainThreadAndItsPostsRunOnIt() {
        val executor = AppTaskExecutor.getInstance()
        val seen = mutableListOf<String>()
        // Counted down only inside the disk job, so the await below blocks until that job has run.
        val diskDone = CountDownLatch(1)

        AppTaskExecutor.getIOThreadExecutor().execute {
            seen += "disk main=${executor.isMainThread}"
            executor.postToMainThread { seen += "posted main=${executor.isMainThread}" }
            diskDone.countDown()
        }
        // A false result after 10 seconds fails the test instead of hanging it.
        assertTrue(diskDone.await(10, TimeUnit.SECONDS))
        // The posted job has only been queued; it runs here, on the main looper, after the disk
        // entry has been recorded.
        shadowOf(Looper.getMainLooper()).idle()

        // The test thread itself is the main thread, which is why the disk job reporting false
        // proves it ran elsewhere.
        assertTrue(executor.isMainThread)
        assertEquals(listOf("disk main=false", "posted main=true"), seen)
    }
}
