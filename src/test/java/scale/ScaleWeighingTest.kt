/*
 * Builds a ScaleViewModel on the app database under Robolectric and checks that its scale state's
 * error check refuses a tare weight off the unit's division. The refusal leaves the divisibility
 * message as the view model's error text.
 */
package scale

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.scale.ScaleRepository
import app.scale.UnitConverter
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScaleWeighingTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** A tare that is no multiple of the unit's division (3 g, gram division 2 g) is refused with the division message. */
    @Test
    fun aTareOffTheScalesDivisionIsRefusedWithTheDivisionMessage() {
        val scale = ScaleViewModel(context, ScaleRepository(AppDatabase.getAppDatabase(context)), null)
        scale.tareWeight = 3.0
        scale.tareWeightUom = UnitConverter.Gram
        // checkError has to run before getErrorText is read, because the assertion after it
        // expects the message from this failed check.
        assertFalse(scale.getScaleState().checkError(scale, null))
        assertEquals(context.getString(R.string.scale_error_tare_divisibility), scale.getErrorText())
    }
}
