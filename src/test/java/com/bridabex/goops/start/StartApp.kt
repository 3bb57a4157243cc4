package com.bridabex.goops.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: `mvn -B test -Dtest=StartApp` (PNG path: -Dstart.png=..., default target/start.png).
 * Creates the app from its manifest, launches it, prints the texts of the screen reached and saves a PNG of it.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [TerminalStorage::class])
class StartApp {
    @Test
    fun start() {
        val screen = StartHost.launch()
        val png = File(System.getProperty("start.png") ?: "target/start.png")
        StartHost.savePng(screen, png)
        println("Screen reached: ${screen.javaClass.name}")
        StartHost.visibleTexts(screen).forEach { println("  $it") }
        println("PNG: ${png.absolutePath}")
    }
}
