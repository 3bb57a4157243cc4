/*
 * Checks that the forms-and-procedures screen lists a configuration's forms grouped by section,
 * using a plain Application and a bare host activity. The Host supplies the configuration through
 * getConfiguration and passes every MvvmFragmentListener call to a proxy that does nothing. The
 * test prepares the app context, Realm and Firebase, sets the configuration, adds the fragment
 * with commitNow and lays out the section list. Its rows can then be read.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.start.TerminalStorage
import com.google.firebase.FirebaseApp
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.configuration.ModuleConfiguration
import com.bridabex.goops.entity.VideoDetailItem
import com.bridabex.goops.entity.VideoModel
import com.bridabex.goops.subventory.SubWayApplication
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * Each call returns null, so only listener methods that return an object or Unit can be called. A
 * method with a primitive return type would fail when the null is unboxed.
 */
private fun toolbarCalls() = Proxy.newProxyInstance(MvvmFragment.MvvmFragmentListener::class.java.classLoader,
    arrayOf(MvvmFragment.MvvmFragmentListener::class.java), InvocationHandler { _, _, _ -> null }) as MvvmFragment.MvvmFragmentListener

/** Forms and procedures: the screen lists the loaded configuration's forms, section by section. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class FormsProceduresFragmentTest {

    /** The main screen's part the fragment talks to: its toolbar calls change nothing here, and it holds the configuration. */
    class Host : FragmentActivity(), FormsProceduresFragment.FormsProceduresFragmentListener,
        MvvmFragment.MvvmFragmentListener by toolbarCalls() {
        var loaded: ConfigurationModel? = null
        /**
         * This stays null until the test sets loaded, so loaded must be set before the fragment is
         * added.
         */
        override fun getConfiguration(): ConfigurationModel? = loaded
    }

    /**
     * Collects text depth-first in child order from every TextView, including subclasses such as
     * buttons and edit fields.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theFormsOfTheConfigurationAreListedBySection() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        SubWayApplication.appContext = host.application
        Realm.init(host)
        // The default FirebaseApp may be initialized only once per process, and a second
        // initializeApp throws.
        if (FirebaseApp.getApps(host).isEmpty()) FirebaseApp.initializeApp(host)
        // Two sections are set up. "Food safety" holds an item with no URL and type 0 plus a PDF
        // item of type 1, and "Opening" holds one item.
        host.loaded = ConfigurationModel(formsAndProcedures = ModuleConfiguration(arrayListOf(
            VideoModel("Food safety", null, arrayListOf(VideoDetailItem("Daily", null, 0),
                VideoDetailItem("Hand washing", "https://forms.invalid/hands.pdf", 1))),
            VideoModel("Opening", null, arrayListOf(VideoDetailItem("Store opening", "https://forms.invalid/open.pdf", 1))))))

        val forms = FormsProceduresFragment()
        // commitNow creates the view synchronously, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, forms).commitNow()
        val sections = forms.requireView().findViewById<RecyclerView>(R.id.recyclerViewVideoSections)
        sections.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        sections.layout(0, 0, 2000, 1000)

        // The adapter has one row per section, so the count is 2 rather than the three items.
        assertEquals(2, sections.adapter!!.itemCount)
        // The first row shows its section title together with both of its items' names.
        assertTrue(texts(sections.getChildAt(0)).containsAll(listOf("Food safety", "Daily", "Hand washing")))
    }
}
