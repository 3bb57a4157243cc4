package com.bridabex.goops.start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.json.JSONArray
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContextImpl
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Method
import java.time.Duration
import java.util.WeakHashMap

/**
 * Robolectric as the app's host, as Android starts an app process: the manifest's content providers (the libraries'
 * initialisers: Firebase, WorkManager) are installed before the manifest's Application is created.
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        Thread.setDefaultUncaughtExceptionHandler(Crashes)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        Crashes.seen.poll()?.let { crash -> Crashes.seen.clear(); throw AssertionError("the app crashed on a background thread: $crash at ${crash.stackTrace.take(4)}", crash) }
    }

    /**
     * The process's last handler of an uncaught exception, which Android sets before the app starts and which ends the
     * process; the app's crash reporters hand on to it (Crashlytics ends the process itself when there is none). Here a
     * crash fails the test that runs, and the test process goes on.
     */
    private object Crashes : Thread.UncaughtExceptionHandler {
        val seen = java.util.concurrent.ConcurrentLinkedQueue<Throwable>()
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            System.err.println("the app crashed on ${thread.name}:")
            throwable.printStackTrace()
            seen += throwable
        }
    }
}

/**
 * What Android does at the app's start, played by Robolectric: the manifest's Application is already created by the
 * runner; this launches the manifest's launcher activity (or start's) and then each activity that the one on screen
 * starts, letting the main looper run the delays the screens wait for, until no screen starts another.
 */
object StartHost {

    fun launch(maxScreens: Int = 8, start: Intent? = null): Activity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent = start ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        var screen: Activity? = null
        repeat(maxScreens) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            screen = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            intent = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: return screen!!
        }
        return screen!!
    }

    /** The texts a user sees on the screen, top to bottom in layout order. */
    fun visibleTexts(screen: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(screen.window.decorView)
        return texts
    }

    /**
     * The device signed on at [store] as its sign-on leaves it: the server setting on [local], the store and its licences
     * ([licensing], when given), the portal's tokens, the licence agreement accepted.
     */
    fun signOn(local: String, store: String, licensing: String? = null) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ServerEnvironments.saveEnvironment(Environment.custom(local, local))
        StoreManager2.setCurrentStore(app, StoreManager2.createStore(TenantManager.assignCurrentTenant(app, "subway", "Subway"), store, store))
        SubWayApplication.setCurrentStoreNumbers(store, store)
        licensing?.let { LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"$store","licensingInfo":$it}]""")) }
        val expiry = Base64.encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        TokenStore.loadToken(app).saveToken(app, "portal-token")
        TokenStore.loadRefreshToken(app).saveRefreshToken(app, "h.$expiry.s")
        TerminalPreferences.getInstance(app).putString(TerminalPreferences.APPROVED_LICENSE_AGREEMENT, "2")
        AppSharedPreferences.get(app).isSignedOn = true
    }

    /** The shown view under [view] whose text is [text], if any. */
    fun withText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** The side menu's row named [name] tapped (the menu laid out so that its rows are bound). */
    fun tapSideMenuRow(main: Activity, name: String) {
        val menu = main.findViewById<android.widget.ExpandableListView>(com.bridabex.goops.R.id.left_drawer)
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 600, 2000)
        val row = (0 until menu.childCount).map { menu.getChildAt(it) }.first { name in laidOutTexts(it) }
        menu.performItemClick(row, menu.getPositionForView(row), menu.getItemIdAtPosition(menu.getPositionForView(row)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts under a view, each list laid out on a 1000 x 4000 screen first so its rows are bound. */
    fun laidOutTexts(view: View): List<String> {
        if (view is RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1000, 4000)
        }
        return when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { laidOutTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    fun savePng(screen: Activity, file: File) {
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Ends an app start in the test sandbox, so the next test's start runs as in a fresh process: the Koin the start
     * registered is stopped, Picasso's process-wide instance, which the start sets once, is let go, the printer set-up,
     * offered once a start, may be offered again, and the sign-in host's startup scene, which runs on the first start in a
     * process, is asked for again.
     */
    fun endAppStart() {
        org.koin.core.context.stopKoin()
        com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        com.bridabex.goops.views.activities.SubOpsMainActivity::class.java.getDeclaredField("printerSetupOffered").apply { isAccessible = true }.set(null, false)
        com.bridabex.goops.subventory.main.MainActivity.requestStartupScene()
    }

    /**
     * The screens a test leaves are destroyed, as Android destroys them when the app goes, and the frames they asked for
     * run, the choreographer running again if the test paused it. A tearDown calls it before it changes the data that they
     * show: a change would resume their Compose content, whose frame Robolectric's reset drops, and Compose's process-wide
     * dispatcher then waits for that frame for ever, so that later Compose screens in the JVM draw their first frame only.
     */
    fun closeScreens() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().filter { it in Stage.CREATED..Stage.RESTARTED }.flatMap(monitor::getActivitiesInStage).forEach(InstrumentationRegistry.getInstrumentation()::callActivityOnDestroy)
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Before the app starts: Retrofit hands its answers to the main thread, as on a device, only when it finds Android's VM name. */
    fun answerOnTheMainThread() {
        val vmName = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform", true, StartHost::class.java.classLoader) } finally { System.setProperty("java.vm.name", vmName) }
    }
}

/**
 * The device: a store terminal with built-in storage and an SD card (the app's storage upkeep at launch reads the second
 * volume; Robolectric's own device reports only the first). Its system binds services as Android does (Robolectric alone
 * hands every connection a null binder): an intent that the package manager resolves to a service, the app's own as its
 * manifest declares them or one of another installed package, gets that service created once, as Android creates it, and
 * the connection gets the binder of its onBind on the main thread.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class TerminalStorage : ShadowContextImpl() {
    @Implementation
    override fun getExternalFilesDirs(type: String?): Array<File> {
        val builtIn = super.getExternalFilesDirs(type)[0]
        return arrayOf(builtIn, File(builtIn.parentFile, "sdcard1").apply { mkdirs() })
    }

    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveService(intent, 0)?.serviceInfo ?: return super.bindService(intent, connection, flags)
        val component = ComponentName(info.packageName, info.name)
        Handler(Looper.getMainLooper()).post {
            val service = runningServices.getOrPut(app) { mutableMapOf() }.getOrPut(component) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(info.name) as Class<out Service>, intent).create().get()
            }
            val binder = service.onBind(intent)
            if (binder != null) connection.onServiceConnected(component, binder) else connection.onNullBinding(component)
        }
        return true
    }

    private companion object {
        /** The services created in each app run: Android keeps one instance of a service while it runs. */
        val runningServices = WeakHashMap<Application, MutableMap<ComponentName, Service>>()
    }
}
