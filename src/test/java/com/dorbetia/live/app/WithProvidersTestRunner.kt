package com.dorbetia.live.app

import android.app.Application
import android.app.Instrumentation
import android.app.Service
import android.app.job.IJobCallback
import android.app.job.IJobService
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.media.AudioTrack
import android.view.View
import android.webkit.WebView
import android.os.SystemClock
import android.content.ContentValues
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.setting.dao.SettingDAO
import com.dorbetia.live.base.utils.MMKVUtils
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Proxy
import java.net.URI
import javax.imageio.ImageIO
import javax.inject.Named
import org.robolectric.Robolectric
import org.robolectric.fakes.FakeMediaProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.android.internal.RoboMonitoringInstrumentation
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Android creates the manifest's content providers before `Application.onCreate`; Robolectric leaves them out
 * unless told. The app's init providers (`LiveBaseProvider`, `AppDeepLink`, …) register the hooks that `App`'s
 * start reads, so this runner has them created first, as on a device.
 */
class WithProvidersTestRunner(testClass: Class<*>) : RobolectricTestRunner(
    testClass,
    defaultInjector().bind(TestEnvironmentSpec::class.java, TestEnvironmentSpec(ProvidersEnvironment::class.java)).build()
)

class ProvidersEnvironment(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>,
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {
    init {
        setInstallContentProviders(true)
        // A spinner reports its selection after layout, as on a device, not inside setSelection
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    /** The start's and the tries' set-up, written by the app's own stores before `App.onCreate` reads them. */
    override fun pickInstrumentation(): Instrumentation = object : RoboMonitoringInstrumentation() {
        init { DeviceRetrofit.load() }

        override fun callApplicationOnCreate(app: Application) {
            LaunchState.apply(app)
            super.callApplicationOnCreate(app)
        }
    }
}

/**
 * A later launch's state, from system properties: `live.server` (the server stand-in's URL) goes into the host
 * settings as the dev-config screen writes them; `live.agreed=true` stores the privacy agreement as the splash's
 * dialog does. Without the properties nothing is written.
 */
object LaunchState {
    @JvmStatic
    fun apply(app: Application) {
        val server = System.getProperty("live.server")
        val agreed = System.getProperty("live.agreed") == "true"
        if (server == null && !agreed) return
        MMKVUtils.init(app)
        if (server != null) {
            LiveInitSys.setBaseUrl(server)
            LiveInitSys.setOpen3Url(server)
            LiveInitSys.setWeiboUrl(server)
        }
        if (agreed) {
            SettingsManager.agreePrivacyPolicy()
            SettingDAO().agreePolicy()
        }
        DevicePhotos.seed(app)
        DeviceLocation.seed(app)
    }
}

/**
 * The device's location: its GPS and network providers have a fix (in Almaty, where the seeded places are), as a
 * phone has one, for the screens that ask where the user is (the home's Nearby tab).
 */
object DeviceLocation {
    @JvmStatic
    fun seed(app: Application) {
        val manager = app.getSystemService(LocationManager::class.java)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(manager).simulateLocation(Location(provider).apply {
                latitude = 43.2389
                longitude = 76.8897
                accuracy = 20f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
    }
}

/**
 * Retrofit picks its platform once, when its `Platform` class loads, from the VM's name: on a device (Dalvik) it
 * calls back on the main thread; on a JVM, on OkHttp's threads. Here it loads (in the sandbox, before the app's
 * first call) seeing the device's VM name, so that `enqueue` calls back on the main looper as on a device.
 */
object DeviceRetrofit {
    fun load() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, DeviceRetrofit::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }
}

/**
 * The device's gallery: Robolectric's stand-in for the system's media provider, holding two photos, as a phone has
 * some, for the app's image pickers (the album screen reads `MediaStore.Files`).
 */
object DevicePhotos {
    @JvmStatic
    fun seed(app: Application) {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        for ((name, rgb) in listOf("beach.png" to 0x3f8fd2, "garden.png" to 0x4caf50)) {
            val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            }) ?: continue
            val image = BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = java.awt.Color(rgb); fillRect(0, 0, 640, 480); dispose() }
            val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            // written where the provider keeps it (its file descriptors don't close on a JVM without java.io opened)
            app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use {
                it.moveToFirst()
                File(it.getString(0)).apply { parentFile!!.mkdirs() }.writeBytes(png)
            }
            // the provider's insert leaves the type and size to its scanner, which the stand-in has not
            app.contentResolver.update(uri, ContentValues().apply {
                put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                put(MediaStore.MediaColumns.SIZE, png.size)
                put(MediaStore.MediaColumns.BUCKET_ID, 1)
                put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
            }, null, null)
        }
    }
}

/**
 * A device's audio output plays what is written to it at the samples' rate; Robolectric's AudioTrack counts the
 * samples played as soon as they are written, so a player would run through a song in moments. Here the playback
 * head moves with the clock (Robolectric's, which the start and the tries advance as time passes) while the track
 * plays, and never past what was written. Named in robolectric.properties.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var played = 0L
    private var checkedAt = 0L
    private var wasPlaying = false

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        val playing = track.playState == AudioTrack.PLAYSTATE_PLAYING
        if (playing && wasPlaying) played += (now - checkedAt) * track.sampleRate / 1000
        played = minOf(played, super.getPlaybackHeadPosition().toLong())
        checkedAt = now
        wasPlaying = playing
        return played.toInt()
    }

    @Implementation
    override fun flush() {
        super.flush()
        played = 0
    }
}

/**
 * The environment's route to the storage cloud (Qiniu): the app's `UploadManager()` takes the SDK's defaults, which
 * ask Qiniu's cloud (https://uc.qbox.me) for the upload host. Here the cloud is the server stand-in at `live.server`
 * (as the app's own host), which answers the SDK's form upload over plain http. Named in robolectric.properties.
 */
@Implements(value = Configuration.Builder::class, isInAndroidSdk = false)
class QiniuUpHostToStandIn {
    @RealObject
    private lateinit var builder: Configuration.Builder

    @Implementation
    fun build(): Configuration {
        System.getProperty("live.server")?.let { URI(it) }?.let { builder.zone(FixedZone(arrayOf("${it.host}:${it.port}"))).useHttps(false) }
        return reflector(BuilderReflector::class.java, builder).build()
    }

    @ForType(Configuration.Builder::class)
    interface BuilderReflector {
        @Direct
        fun build(): Configuration
    }
}

/**
 * The system's job scheduler: on a device it runs a job once it is due, binding the job's service (the manifest's,
 * as the system looks it up) and handing it the job's work until none is left; Robolectric's keeps an enqueued job
 * and never runs it. Here enqueued work runs so, on the main looper (Umeng push hands each delivered message to
 * `UmengMessageCallbackHandlerService` this way, as job 21000). Named in robolectric.properties.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class DeviceJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        val service = RuntimeEnvironment.getApplication().packageManager.getServiceInfo(job.service, 0)
        Handler(Looper.getMainLooper()).post {
            val controller = Robolectric.buildService(Class.forName(service.name).asSubclass(Service::class.java)).create()
            val left = java.util.concurrent.ConcurrentLinkedQueue(listOf(work))
            val binder = Binder()
            val callback = Proxy.newProxyInstance(IJobCallback::class.java.classLoader, arrayOf(IJobCallback::class.java)) { _, m, _ ->
                when (m.name) {
                    "dequeueWork" -> left.poll().also { if (it == null) Handler(Looper.getMainLooper()).post { controller.destroy() } }
                    "completeWork" -> true
                    "asBinder" -> binder
                    else -> null
                }
            }
            binder.attachInterface(callback as IInterface, IJobCallback::class.java.name)
            val params = JobParameters(binder, null, job.id, job.extras, job.transientExtras, job.clipData, 0, false, false, false, null, null, null)
            IJobService.Stub.asInterface(controller.get().onBind(Intent().setComponent(job.service))).startJob(params)
        }
        return super.enqueue(job, work)
    }
}

/**
 * A device's web engine (its view delegate) gives a WebView the frame its parent lays out; Robolectric has no engine,
 * so a WebView kept 0x0 whatever room its layout gave it. Here it takes its frame as any view does. Named in
 * robolectric.properties.
 */
@Implements(WebView::class)
class FramedWebView : ShadowWebView() {
    @RealObject
    private lateinit var webView: WebView

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(ViewReflector::class.java, webView).setFrame(left, top, right, bottom)

    @ForType(View::class)
    interface ViewReflector {
        @Direct
        fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }
}
