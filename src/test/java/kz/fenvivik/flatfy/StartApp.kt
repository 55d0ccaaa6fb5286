package kz.fenvivik.flatfy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.jalvomex.stubserver.StubApiServer
import java.io.File
import kz.fenvivik.flatfy.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the stand-in API server, launches the app from its launcher
 * activity under Robolectric, and saves the first screen as target/screenshots/main.png. Not part
 * of the test run (its name ends in no "Test"): run it with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StubApiServer.start(System.getProperty("jalvomex.api.port")!!.toInt())
        onboardingPassed()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screenshots/main.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot of the first screen: ${file.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
