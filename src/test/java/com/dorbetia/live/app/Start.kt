package com.dorbetia.live.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.DisplayEventReceiver
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplayEventReceiver
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The program's start with Robolectric as the host (README, "Start"); no test. It creates `App` from the manifest,
 * its content providers first, then starts the launcher activity (or the one `start.activity` names, with the
 * extras of `start.extras`, "key=value …") through create, start, resume and visible, and follows each activity that
 * a screen starts next. For each screen it prints the visible views of its window and dialogs and writes a PNG
 * under target/start/.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"], qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        Runtime.getRuntime().addShutdownHook(Thread { println("process ended") })
        DeviceFrames.pace()
        var intent: Intent? = System.getProperty("start.activity")?.let { name ->
            Intent(app, Class.forName(name)).also { extras(it, System.getProperty("start.extras", "")) }
        } ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
        val out = File("target/start").apply { mkdirs() }
        var n = 0
        while (intent != null && n < Integer.getInteger("start.screens", 4)) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println("start ${cls.name} $intent")
            val activity = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().visible().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            println("screen ${cls.name}${if (activity.isFinishing) " (finishing)" else ""}")
            val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
            roots.forEach { dump(it, 1) }
            val png = File(out, "${++n}-${cls.simpleName}.png")
            picture(roots.last(), png)
            println("picture $png")
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
    }

    private fun extras(intent: Intent, spec: String) = spec.split(' ').filter { '=' in it }.forEach {
        val (k, v) = it.split('=', limit = 2)
        when {
            v.toIntOrNull() != null -> intent.putExtra(k, v.toInt())
            v.endsWith("L") && v.dropLast(1).toLongOrNull() != null -> intent.putExtra(k, v.dropLast(1).toLong())
            v == "true" || v == "false" -> intent.putExtra(k, v.toBoolean())
            else -> intent.putExtra(k, v)
        }
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { "#" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (v !is ViewGroup || id.isNotEmpty() || text.isNotEmpty()) {
            println("  ".repeat(depth) + v.javaClass.simpleName + id + text + " [${v.width}x${v.height}]")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun picture(root: View, file: File) {
        val bmp = Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/**
 * Frames as a device shows them: each a frame's time after it is asked for, as the clock gets there. Robolectric
 * otherwise runs the next one at once, its clock leaping ahead, so a screen that animates or redraws on every frame
 * never lets the main looper settle. The start paces its frames so; a try can too (`call com.dorbetia.live.app.DeviceFrames.pace`).
 */
object DeviceFrames {
    var paced = false

    @JvmStatic
    fun pace() {
        paced = true
    }
}

/**
 * The display's vsync while [DeviceFrames] paces: asked for, it comes on the asking looper 1 ms on, where Robolectric's
 * own takes the clock the rest of the frame (15 ms) ahead and runs the frame. Named in robolectric.properties.
 */
@Implements(value = DisplayEventReceiver::class, isInAndroidSdk = false)
class PacedDisplayEventReceiver : ShadowDisplayEventReceiver() {
    @RealObject
    private lateinit var receiver: DisplayEventReceiver

    @Implementation
    fun scheduleVsync() {
        val vsync = { reflector(ReceiverReflector::class.java, receiver).scheduleVsync() }
        if (DeviceFrames.paced) Handler.createAsync(Looper.myLooper()!!).postDelayed(vsync, 1) else vsync()
    }

    @ForType(DisplayEventReceiver::class)
    interface ReceiverReflector {
        @Direct
        fun scheduleVsync()
    }
}
