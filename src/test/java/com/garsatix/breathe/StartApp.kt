/*
 * Drives the app's sign-in end to end. It builds the launcher, follows the intent that screen
 * starts into the password screen, fills in the fields and submits, then follows the next started
 * intent into the main screen. After letting that screen settle for two seconds, it draws the
 * decor view into a PNG. Each step reads the intent the previous screen started, so the order is
 * fixed.
 */
package com.garsatix.breathe

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.EditText
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import com.garsatix.breathe.ui.main.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The app's start under Robolectric, its host here (scripts/start.sh runs it; surefire's default
 * includes leave it out of the tests): the launcher, then sign-in as -Dstart.phone/-Dstart.password
 * on the API server at breathe.api.url, then a picture of the first screen in -Dstart.picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * Idles the main looper between checks so posted callbacks and network replies get handled.
     * After 20 s the check fails and shows the latest toast, which is where sign-in errors appear.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        check(done()) { "no answer: ${ShadowToast.getTextOfLatestToast()}" }
    }

    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginPwdActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.edtPhone).setText(System.getProperty("start.phone"))
        login.findViewById<EditText>(R.id.edtPassword).setText(System.getProperty("start.password"))
        login.findViewById<android.view.View>(R.id.btnLogin).performClick()
        // The sign-in screen finishing is the sign that the server accepted the credentials.
        runUntil { login.isFinishing }
        val main: Activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().visible().get()
        val stop = System.currentTimeMillis() + 2000
        // The condition is only time, so this just keeps the looper running for about two seconds
        // while the first screen loads.
        runUntil { System.currentTimeMillis() > stop }
        val screen = main.window.decorView
        // visible() gave the decor view a measured size, and native graphics mode makes draw
        // produce real pixels.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        val file = File(System.getProperty("start.picture", "first-screen.png"))
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Signed in as ${System.getProperty("start.phone")}; the first screen is in ${file.absolutePath}")
    }
}
