/*
 * Hosts SettingsFragment in a bare activity under Robolectric, checks that its section list shows
 * some text, then selects the item keyed "12" and checks that the detail list has a row starting
 * with the manage-templates string. The Host activity answers the fragment's listener calls
 * through a dynamic proxy that does nothing. The texts helper forces a layout before walking the
 * views, so the RecyclerView has bound rows to read. Each test ends the app start afterwards.
 */
package com.bridabex.goops.views.fragments.newsettings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.StringResources2
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.views.fragments.MvvmFragment
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * Every call on this proxy returns null, so it suits only listener methods that return nothing or
 * an object; a method returning a primitive would throw NullPointerException on unboxing.
 */
private fun toolbarCalls() = Proxy.newProxyInstance(MvvmFragment.MvvmFragmentListener::class.java.classLoader,
    arrayOf(MvvmFragment.MvvmFragmentListener::class.java), InvocationHandler { _, _, _ -> null }) as MvvmFragment.MvvmFragmentListener

/** Settings: the settings screen lists its sections, and choosing one shows that section's settings. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class SettingsFragmentTest {
    /** The main screen's part the settings talk to: its toolbar calls change nothing here. */
    class Host : FragmentActivity(), MvvmFragment.MvvmFragmentListener by toolbarCalls()

    /** Later tests in the sandbox start the app again. */
    @After
    fun stopKoin() = com.bridabex.goops.start.StartHost.endAppStart()

    private fun texts(list: RecyclerView): List<String> {
        /**
         * Robolectric draws no frames, so the list gets no children until it is measured and laid
         * out by hand; rows below 5000 px are never bound and their texts are not collected.
         */
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 5000)
        /**
         * TextView is matched before ViewGroup and children are walked in order, so texts come
         * depth-first in layout order; buttons count as TextViews.
         */
        fun of(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { of(view.getChildAt(it)) }
            else -> emptyList()
        }
        return of(list)
    }

    @Test
    fun choosingASectionShowsItsSettings() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        Realm.init(host)
        val settings = SettingsFragment()
        // commitNow builds the fragment's view at once; the idle that follows runs work the
        // fragment posted, such as its child fragment transactions.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        ShadowLooper.idleMainLooper()

        // The !! fails the test right here if no section list was added to containerMainList.
        val sections = settings.childFragmentManager.findFragmentById(R.id.containerMainList)!!
        assertTrue(texts(sections.requireView().findViewById(R.id.recyclerViewSettingsList)).isNotEmpty())

        settings.itemSelected("12", false)
        // Idling lets the detail fragment be placed in R.id.container before it is looked up.
        ShadowLooper.idleMainLooper()
        val timers = settings.childFragmentManager.findFragmentById(R.id.container)!!
        val manageTemplates = host.getString(StringResources2.timer_settings_manage_templates)
        val rows = texts(timers.requireView().findViewById(R.id.recyclerViewSettingsDetails))
        // The collected rows are the failure message; startsWith allows a row whose text runs on
        // past the title.
        assertTrue(rows.toString(), rows.any { it.startsWith(manageTemplates) })
    }
}
