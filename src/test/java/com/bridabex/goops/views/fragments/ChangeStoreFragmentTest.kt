/*
 * Tests the change-store dialog. The test stores a tenant and a brand store whose number and code
 * are sealed as the sign-in saves them, then hosts ChangeStoreFragment. It lays out the list and
 * checks that the first row shows the decrypted store number with the brand name, and that
 * btnSignOut finishes the host. sealed encrypts with SignInHelper's generated key and
 * Base64-encodes the result.
 */
package com.bridabex.goops.views.fragments

import android.app.Application
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.Tenant
import com.bridabex.goops.nome.models.BrandStoreModel
import com.bridabex.goops.subventory.services.SignInHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Change store: the dialog lists the brand stores the sign-in saved, decrypted and named by their brand. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeStoreFragmentTest {

    // As the sign-in saves a store: encrypted with the app's key, then Base64.
    private fun sealed(text: String) = Base64.encodeToString(SignInHelper.encryptMsg(text, SignInHelper.generateKey()), Base64.DEFAULT)

    @Test
    fun theSavedStoresAreListedWithTheirBrandAndCancelClosesTheScreen() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val db = AppDatabase.getAppDatabase(host)
        // The tenant and the brand store share the id "brand-1".
        db.agendaDao().insertTenants(listOf(Tenant("brand-1", "Sandwiches", 0)))
        db.brandStoreDao().insertBrandStores(listOf(BrandStoreModel("brand-1", "Sandwiches", sealed("4411"), sealed("code"))))

        val dialog = ChangeStoreFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, dialog).commitNow()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Exact 1000×1000 specs and the layout call make the RecyclerView create its rows; without
        // them getChildAt(0) is null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)

        // The row reads "Restaurant <number> (<brand>)", with the number decrypted from the sealed
        // "4411".
        assertEquals("Restaurant 4411 (Sandwiches)", list.getChildAt(0).findViewById<TextView>(R.id.textLabel).text.toString())
        // btnSignOut acts as the screen's cancel: clicking it finishes the host activity.
        dialog.requireView().findViewById<TextView>(R.id.btnSignOut).performClick()
        assertTrue(host.isFinishing)
    }
}
