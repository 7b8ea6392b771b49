/*
 * Runs the launcher's entry activity under Robolectric on a 1024x640 dp landscape mdpi screen with
 * native graphics, then follows the first activity it starts. The platform server is started first
 * and stopped in the finally block. The opened screen's visible texts are printed and its decor
 * view is drawn to target/start.png.
 */
package com.zalnerex.launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zalnerex.platform.PlatformServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start command (see README): starts the launcher under Robolectric with the platform
 * stand-in running, prints the texts of the screen it opens and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h640dp-land-mdpi")
class StartLauncher {

    @Test
    fun start() {
        val server = PlatformServer.startFromSettings()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Null means MainActivity opened no other screen, so the latest toast, if any, is
            // printed and the run ends.
            val next = shadowOf(main).nextStartedActivity
            if (next == null) {
                println("MainActivity opened nothing: ${ShadowToast.getTextOfLatestToast()}")
                return
            }
            @Suppress("UNCHECKED_CAST")
            val page = Class.forName(next.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(page, next).setup().get()
            // Ten rounds of idling with 50 ms sleeps give other threads about half a second to
            // post results.
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            val root = activity.window.decorView
            println("${page.simpleName} (platform stand-in on port ${server.port}):")
            printTexts(root)
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen saved to target/start.png")
        } finally {
            server.stop()
        }
    }

    private fun printTexts(view: View) {
        // Views that are not visible are skipped along with all their children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            // An empty EditText falls back to its hint, so blank inputs still print what they ask
            // for.
            val text = view.text.ifEmpty { if (view is EditText) view.hint ?: "" else "" }
            if (text.isNotEmpty()) println("  $text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
