package com.bridabex.goops.views.fragments

import android.app.Application
import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.database.migration.RealmService
import app.model.Contact
import app.model.Conversion
import app.model.Category3
import app.model.Product
import app.model.Record
import app.model.Sample
import app.model.Store2
import com.bridabex.goops.R
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Touch
import com.bridabex.goops.start.Waits
import com.bridabex.goops.subventory.manager.ProductStockHelper
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.views.activities.SettingsNestedActivity
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.views.fragments.newsettings.SettingsFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseApp
import com.squareup.picasso.Picasso
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/**
 * Containers and bottles: the store's counted products are listed under their container, and the search narrows them; a
 * store's user edits the amounts and saves them to the portal.
 */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class ContainersAndBottlesFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun beforeTheAppStarts() = SignInPortal.beforeTheAppStarts()
    }

    /** The Picasso that a test's screen set up is let go, as an app start sets its own. */
    @After
    fun tearDown() {
        SubWayApplication.setCurrentStoreNumbers(null, null)
        StartHost.endAppStart()
    }

    /** A product with its container measure, and with its location item when [location] is given, as the store sync saves them. */
    private fun product(store: Store2, id: Int, name: String, container: String, location: Category3? = null) {
        val product = Product().apply {
            setId(id); setName(name); setKey(name.lowercase()); setStore(store)
            setCategory(Record().apply { setId(id); setName("Drinks"); setKey("drinks") })
        }
        val measure = Contact().apply {
            setId(id * 10); setProductId(id); setName("other"); setLabel(container); setConversion(Conversion().apply { setKey("EA") })
            setSecondarySample(Sample().apply { setLabel("each"); setWeight(12.0); setDescription("can"); setRatio(2.0) })
        }
        RealmService.getInstance().runTransactionBatch { realm ->
            realm.insert(product)
            realm.insert(measure)
            location?.let { realm.insert(ProductStockHelper.createLocation(id, product, it, 1.0, 0.0, false)) }
        }
    }

    /** The screen on a new current store's products (the realm outlives a test, so each test has its own store and ids), with the list laid out; the texts of its rows. */
    private fun open(storeNumber: String, firstId: Int, vararg products: Pair<String, String>): Pair<ContainersAndBottlesFragment, () -> List<String>> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubWayApplication.appContext = host.application
        // the screen's size decides tablet or phone, as at the app's start
        SubWayApplication.isTablet = com.bridabex.goops.utilities.Utilities.isTabletScreen()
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
    @Config(application = Application::class, qualifiers = "w1280dp-h800dp-xlarge-land")
    fun theStoresProductIsListedUnderItsContainer() {
        val (_, rows) = open("1111", 71, "Cola" to "Bottle")
        assertEquals(listOf("Bottle", "Cola"), rows())
    }

    @Test
    @Config(application = Application::class)
    fun searchingKeepsTheProductsWhoseNameHoldsTheTextAndDropsContainersLeftEmpty() {
        val (screen, rows) = open("2222", 81, "Cola" to "Bottle", "Cream" to "Tub")
        assertEquals(listOf("Bottle", "Cola", "Tub", "Cream"), rows())

        screen.requireView().findViewById<SearchView>(ResourceIds.search_containers_and_bottles).setQuery("COL", false)
        assertEquals(listOf("Bottle", "Cola"), rows())
    }

    /** With the app in German, an amount typed with its decimal comma, 2,5, still shows 2,5 once the user moves on. */
    @Test
    @Config(application = Application::class)
    fun anAmountTypedWithTheLanguagesDecimalCommaIsKept() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>()
        com.bridabex.sharedcomponents.utilities.AppSharedPreferences.getInstance(context).setAppLanguageUseSystemDefault(false)
        try {
            com.bridabex.goops.locale.LocaleManager(context).applyLanguage("de")
            val (screen, rows) = open("3333", 101, "Cola" to "Bottle", "Cream" to "Tub")
            rows()
            Touch.tap(screen.requireView().findViewById<View>(ResourceIds.action_containers_bottles_edit))
            val list = screen.requireView().findViewById<RecyclerView>(ResourceIds.list_containers_and_bottles)
            fun amount(name: String): EditText {
                shadowOf(Looper.getMainLooper()).idle()
                rows()
                return (0 until list.childCount).map { list.getChildAt(it) }.first { name in StartHost.laidOutTexts(it) }
                    .findViewById(ResourceIds.edit_text_containers_and_bottles_target_measure)
            }

            amount("Cola").apply { requestFocus(); setText("2,5") }
            amount("Cream").requestFocus()
            assertEquals("2,5", amount("Cola").text.toString())
        } finally {
            com.bridabex.goops.locale.LocaleManager(context).saveLanguagePreference("en-US")
            com.bridabex.sharedcomponents.utilities.AppSharedPreferences.getInstance(context).setAppLanguageUseSystemDefault(true)
        }
    }

    /**
     * Signed in through the sign-in screen with a partner id (which may edit) to store 4713, whose two products are in
     * "Container" measures, Cream without a location item: Settings -> Food prep -> Containers bottles settings; its report
     * lists both products; each product's amount is changed and Save sends both to the portal, and the screen shows them.
     */
    @Test
    fun aPartnerSavesTheChangedAmountsOfTheStoresContainers() {
        val portal = SignInPortal()
        // The terminal lets the app set exact alarms, so home asks for nothing.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        try {
            val screen = StartHost.launch()
            portal.authorized = listOf("4713")
            portal.loginType = "account"
            screen.findViewById<View>(R.id.signInTypePartnerIdButton).performClick()
            screen.findViewById<TextView>(R.id.tenantAutoCompleteTextView).text = "deli"
            screen.findViewById<TextView>(R.id.partnerStoreTextField).text = "4713"
            screen.findViewById<TextView>(R.id.partnerIdTextField).text = "chef"
            screen.findViewById<TextView>(R.id.partnerPasswordTextField).text = "secret"
            screen.findViewById<View>(R.id.partnerSignInButton).performClick()
            val home = SignInPortal.nextScreen(screen) as SubOpsMainActivity
            val store = StoreManager2.getCurrentStore(home)
            product(store, 91, "Cola", "Container", Category3().apply { setKey("front"); setName("Front") })
            product(store, 92, "Cream", "Container")

            // Settings from the side menu, its Food prep section, and the row.
            home.handleMenuAction(19, true)
            shadowOf(Looper.getMainLooper()).idle()
            val settings = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments.first { it is SettingsFragment }
            fun tapRow(list: RecyclerView, text: String) {
                StartHost.laidOutTexts(list)
                (0 until list.childCount).map { list.getChildAt(it) }.first { text in StartHost.laidOutTexts(it) }.performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            tapRow(settings.childFragmentManager.findFragmentById(R.id.containerMainList)!!.requireView()
                .findViewById(R.id.recyclerViewSettingsList), home.getString(R.string.food_prep))
            tapRow(settings.childFragmentManager.findFragmentById(R.id.container)!!.requireView()
                .findViewById(R.id.recyclerViewSettingsDetails), home.getString(R.string.containers_bottles_settings))
            val nested = SignInPortal.nextScreen(home) as SettingsNestedActivity
            val containers = nested.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as ContainersAndBottlesFragment
            val list = containers.requireView().findViewById<RecyclerView>(ResourceIds.list_containers_and_bottles)
            fun amount(name: String): EditText {
                shadowOf(Looper.getMainLooper()).idle()
                return (0 until list.childCount).map { list.getChildAt(it) }.first { name in StartHost.laidOutTexts(it) }
                    .findViewById(ResourceIds.edit_text_containers_and_bottles_target_measure)
            }

            Touch.tap(containers.requireView().findViewById<View>(ResourceIds.action_containers_bottles_report))
            val report = SignInPortal.nextScreen(nested).findViewById<WebView>(R.id.webview_web_report)
            val html = String(Base64.decode(shadowOf(report).lastLoadData.data, Base64.DEFAULT), Charsets.UTF_16)
            assertTrue(html, "Cola" in html && "Cream" in html)

            Touch.tap(containers.requireView().findViewById<View>(ResourceIds.action_containers_bottles_edit))
            shadowOf(Looper.getMainLooper()).idle()
            amount("Cola").apply { requestFocus(); setText("3") }
            amount("Cream").apply { requestFocus(); setText("5") }
            Touch.tap(containers.requireView().findViewById<View>(ResourceIds.action_containers_bottles_save))
            Waits.until { portal.storeSettings != null }

            val posted = portal.storeSettings!!.getJSONArray("products").let { products -> (0 until products.length()).map { products.getJSONObject(it) } }
            assertEquals(mapOf("cola" to "3.0", "cream" to "5.0"),
                posted.associate { it.getString("key") to it.getJSONObject("otherMeasure").getString("targetMeasureCount") })
            assertEquals(listOf("3", "5"), listOf(amount("Cola").text.toString(), amount("Cream").text.toString()))
        } finally {
            portal.tearDown()
        }
    }
}
