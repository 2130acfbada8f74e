/*
 * Starts the risk-control tasks once, when the main thread goes idle, on Default-dispatcher
 * coroutines in AppScope. The anti-fraud task always starts; turingRiskManagerTask starts at once
 * if the privacy policy is already agreed, and otherwise only after the privacy LiveData reports
 * true.
 */
package com.dorbetia.sawa.launch

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.dorbetia.app.api.IAppService
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.sawa.base.app.IAppLifecycle
import com.dorbetia.sawa.launch.task.LaunchTasks

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class SawaLifecycleOnMainIdle : IAppLifecycle {
    private val isInit = AtomicBoolean(false)

    override fun onLifecycle(context: Context) {
        runOnce()
    }

    private fun runOnce() {
        // compareAndSet lets only the first call per instance proceed, even if calls race on
        // several threads.
        if (!isInit.compareAndSet(false, true)) {
            return
        }
        val appService = ServiceProviders.getService(IAppService::class.java)
        // A missing IAppService counts as not agreed.
        val privacyAgreed = appService?.isAgreePrivacyPolicy() ?: false
        if (!privacyAgreed) {
            //弹隐私弹框 弹完以后启动图灵
            val agreePrivacyLiveData: MutableLiveData<Boolean> = LiveBaseHook.agreePrivacyLiveData
            agreePrivacyLiveData.observeForever {
                if (it) {
                    AppScope.launch {
                        launch(Dispatchers.Default) {
                            // Invoked directly on a Default coroutine rather than scheduled
                            // through a LaunchTaskEngine.
                            LaunchTasks.turingRiskManagerTask.run()
                        }
                    }
                }
            }
        }
        AppScope.launch {
            launch(Dispatchers.Default) {
                LaunchTasks.smAntiFraudManagerTask.run()
            }
            if (privacyAgreed) {
                launch(Dispatchers.Default) {
                    LaunchTasks.turingRiskManagerTask.run()
                }
            }
        }
    }
}
