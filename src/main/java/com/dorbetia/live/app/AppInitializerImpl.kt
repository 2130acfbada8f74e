package com.dorbetia.live.app

import android.app.Application
import android.content.Context
import androidx.lifecycle.Observer
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.app.event.MainThreadIdleEvent
import com.dorbetia.live.app.push.ApmEnabledGetter
import com.dorbetia.live.app.push.ApmEnabledSetter
import com.dorbetia.live.app.push.PageResumeEndListener
import com.dorbetia.live.app.push.PageStopBeginListener
import com.dorbetia.live.base.app.IAppInitializer
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.UmengBaseHelper
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.network.NetworkManager
import org.greenrobot.eventbus.EventBus

/**
 * The app's steps for AppInitializer, in every process.
 */
internal class AppInitializerImpl : IAppInitializer {

    override fun onAppAttachBaseContext(base: Context?) {
        // Application.onCreate already looks services up, so they are bound before it.
        registerServices()
    }

    override fun onAppCreate(app: Application) {
        NetworkManager.init()
        UmengBaseHelper.Apm.isApmEnabled = ApmEnabledGetter
        UmengBaseHelper.Apm.enableApm = ApmEnabledSetter
        UmengBaseHelper.Apm.onPageResumeEnd = PageResumeEndListener
        UmengBaseHelper.Apm.onPageStopBegin = PageStopBeginListener
    }

    override fun onFirstFrameShow() {
        L.d(TAG) { "onFirstFrameShow" }
        AppScope.launch {
            startShakeDetectorAfterDelay()
        }
    }

    override fun onMainThreadIdleTime(timeout: Boolean) {
        L.d(TAG) { "onMainThreadIdleTime: timeout=$timeout" }
        EventBus.getDefault().post(MainThreadIdleEvent(timeout))
        // The user agent reads device data, so it waits for the privacy policy.
        if (SettingsManager.isAgreePrivacyPolicy()) {
            AppScope.launch { agreePrivacyUserAgent() }
        } else {
            LiveBaseHook.agreePrivacyLiveData.observeForever(object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    LiveBaseHook.agreePrivacyLiveData.removeObserver(this)
                    AppScope.launch { agreePrivacyUserAgent() }
                }
            })
        }
    }

    companion object {
        private const val TAG = "AppInitializerImpl"
    }
}
