package com.bridabex.goops.views.fragments

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.database.migration.RealmService
import app.model.Contact
import app.model.Conversion
import app.model.Product
import app.model.Sample
import app.model.Store2
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.google.firebase.FirebaseApp
import com.squareup.picasso.Picasso
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Containers and bottles: the store's counted products are listed under their container, and the search narrows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContainersAndBottlesFragmentTest {

    @After
    fun tearDown() = SubWayApplication.setCurrentStoreNumbers(null, null)

    /** A product with its container measure, as the store sync saves them. */
    private fun product(store: Store2, id: Int, name: String, container: String) {
        val product = Product().apply { setId(id); setName(name); setKey(name.lowercase()); setStore(store) }
        val measure = Contact().apply {
            setId(id * 10); setProductId(id); setName("other"); setLabel(container); setConversion(Conversion().apply { setKey("EA") })
            setSecondarySample(Sample().apply { setLabel("each"); setWeight(12.0); setDescription("can"); setRatio(2.0) })
        }
        RealmService.getInstance().runTransactionBatch { realm ->
            realm.insert(product)
            realm.insert(measure)
        }
    }

    /** The screen on a new current store's products (the realm outlives a test, so each test has its own store and ids), with the list laid out; the texts of its rows. */
    private fun open(storeNumber: String, firstId: Int, vararg products: Pair<String, String>): Pair<ContainersAndBottlesFragment, () -> List<String>> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubWayApplication.appContext = host.application
        Realm.init(host)
        if (FirebaseApp.getApps(host).isEmpty()) FirebaseApp.initializeApp(host)
        // The app's start sets up Picasso's singleton once per process; the test Application does not.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(host).build()) }
        // The product images' server (a name that resolves nowhere).
        ServerEnvironments.saveEnvironment(Environment.custom("https://zy.test/", "https://portal.test/"))
        val store = StoreManager2.createStore(null, storeNumber, storeNumber)
        StoreManager2.setCurrentStore(host, store)
        products.forEachIndexed { index, (name, container) -> product(store, firstId + index, name, container) }

        val screen = ContainersAndBottlesFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = screen.requireView().findViewById<RecyclerView>(ResourceIds.list_containers_and_bottles)
        return screen to {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 4000)
            (0 until list.childCount).map { row ->
                (list.getChildAt(row).findViewById<TextView>(ResourceIds.text_containers_and_bottles_section_title)
                    ?: list.getChildAt(row).findViewById(ResourceIds.text_containers_and_bottles_product_name)).text.toString()
            }
        }
    }

    @Test
    fun theStoresProductIsListedUnderItsContainer() {
        val (_, rows) = open("1111", 71, "Cola" to "Bottle")
        assertEquals(listOf("Bottle", "Cola"), rows())
    }

    @Test
    fun searchingKeepsTheProductsWhoseNameHoldsTheTextAndDropsContainersLeftEmpty() {
        val (screen, rows) = open("2222", 81, "Cola" to "Bottle", "Cream" to "Tub")
        assertEquals(listOf("Bottle", "Cola", "Tub", "Cream"), rows())

        screen.requireView().findViewById<SearchView>(ResourceIds.search_containers_and_bottles).setQuery("COL", false)
        assertEquals(listOf("Bottle", "Cola"), rows())
    }
}
