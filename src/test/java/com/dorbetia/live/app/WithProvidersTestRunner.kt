package com.dorbetia.live.app

import android.app.Application
import android.app.Instrumentation
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.setting.dao.SettingDAO
import com.dorbetia.live.base.utils.MMKVUtils
import javax.inject.Named
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.android.internal.RoboMonitoringInstrumentation
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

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
    }
}
