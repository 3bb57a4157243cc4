/*
 * Checks that resolving a label field named "logo" for the item "bmt" returns the image path of
 * the custom field row with that name and that variantParentId. The resolver also writes the value
 * into the field's text. The row is written to the app database, which the resolver reaches
 * through the app-wide context, and is removed after the test.
 */
package app.label.format

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeCustomFields
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelFieldValueResolverTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // resolveCustomFieldValue takes no context, so the app-wide one must be set before it
        // runs.
        SubWayApplication.appContext = context
    }

    @After
    fun tearDown() {
        // The app database is not recreated between tests, so the inserted row is deleted with SQL
        // before the context is cleared.
        AppDatabase.getAppDatabase(context).openHelper.writableDatabase.execSQL("DELETE FROM NomeCustomFields")
        SubWayApplication.appContext = null
    }

    @Test
    fun anImageFieldOfALabelShowsTheImageOfTheItemsOwnCustomField() {
        // The row's name and its variantParentId are the two values the field is matched on below.
        AppDatabase.getAppDatabase(context).nomeCustomFieldsDao()
            .insert(NomeCustomFields("logo", type = 4, imgPath = "/media/bmt-logo.png", variantParentId = "bmt"))

        // Only the field name is set; the item id comes from the third argument of the call.
        val field = LabelItemModel().apply { fieldName = "logo" }

        assertEquals("/media/bmt-logo.png", LabelFieldValueResolver.resolveCustomFieldValue(field, Date(), "bmt"))
        // The resolved value is written into the field's text as well as returned.
        assertEquals("/media/bmt-logo.png", field.text)
    }
}
