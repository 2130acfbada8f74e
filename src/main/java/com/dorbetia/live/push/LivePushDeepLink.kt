/*
 * Startup hook for a content provider: when the provider is created, it fills the router's page
 * and action tables and wires the push module's hooks to live-module implementations. Router
 * actions receive an optional context and bundle and return true. Lambdas stored in
 * LivePushBaseHook and LiveBaseHook let the base layers call into this module without depending on
 * it. The push service is registered on an IO coroutine, so that registration can finish after
 * onCreate returns.
 */
package com.dorbetia.live.push

import android.content.Context
import android.os.Bundle

import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.push.activity.LivePushPlayActivity
import com.dorbetia.live.push.activity.auth.RpAuthAgreementActivity
import com.dorbetia.live.push.activity.manager.RoomManagerListActivity
import com.dorbetia.live.push.base.LivePushBaseHook
import com.dorbetia.live.push.base.bean.PushStreamConfig
import com.dorbetia.live.push.base.utils.PushSysProperties
import com.dorbetia.live.push.event.ShowSearchVideoDialogEvent
import com.dorbetia.live.push.utils.PushLoggerImpl
import com.dorbetia.live.utils.LiveHook
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.ActivityUtils

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class LivePushDeepLink : SimpleProvider() {
    override fun onCreate(): Boolean {
        RouterHolder.pageMap["/RoomManagers"] = RoomManagerListActivity::class.java
        RouterHolder.pageMap["/RpAuth"] = RpAuthAgreementActivity::class.java

        // Scans every open activity and stops at the first push-play or live-detail activity,
        // doing nothing but a debug toast. Only if neither is found does it start push living. It
        // returns true in every case, even when context is null.
        RouterHolder.actionMap["/toPushActivity"] = toPush@{ context: Context?,_: Bundle? ->
            for (activity in ActivityUtils.getActivityList()) {
                if(activity is LivePushPlayActivity){
                    if (DevConstants.DEBUG) {
                        Toasty.showShort("toPushActivity 已存在LivePushPlayActivity")
                    }
                    return@toPush true
                }
                if(activity is LiveDetailActivity){
                    if (DevConstants.DEBUG) {
                        Toasty.showShort("toPushActivity 已存在LiveDetailActivity")
                    }
                    return@toPush true
                }
            }
            context?.let { LivePushPlayActivity.startPushLiving(it) }
            true
        }


        // roomId becomes 0 when the key is absent, and a null bundle throws.
        RouterHolder.actionMap["/toFilmLiving"] = { context: Context?, bundle: Bundle? ->
            val roomId = bundle!!.getInt("roomId")
            context?.let { LivePushPlayActivity.startFilmLiving(it, roomId) }
            true
        }

        // Ignores the context and bundle; whatever subscribes to the event shows the dialog.
        RouterHolder.actionMap["/toAddFilmDialog"] = { context: Context?, bundle: Bundle? ->
            EventBus.getDefault().post(ShowSearchVideoDialogEvent())
            true
        }

        LivePushBaseHook.getDefinitionLevel = {
            DefinitionUtils.getLevel()
        }
        LivePushBaseHook.getPushLogger = {
            PushLoggerImpl()
        }

        // Handles only the push_config key, whose JSON is parsed into PushStreamConfig and stored;
        // any other key is ignored.
        LiveBaseHook.LivePushHook.setConfig = { key: String, json: String ->
            if (key == "push_config") {
                val config = json.fromJson<PushStreamConfig>()
                PushSysProperties.pushStreamConfig.set(config)
            }
        }

        // Relays every audience AV config value to the live module's LiveData; observeForever
        // needs no lifecycle owner.
        LivePushBaseHook.onAudienceAVConfigLiveData.observeForever {
            LiveHook.onAudienceAVConfigLiveData.postValue(it)
        }
        LivePushBaseHook.getStreamerChangeDefinitionLevelTime = {
            StreamerDefinitionUtil.changeDefinitionLevelTime
        }

        LivePushBaseHook.isTestServer = {!DomainHelper.isProduct()}

        AppScope.ioScope.launch {
            ServiceProviders.addService(ILivePushService::class.java, LivePushServiceImpl())
        }

        return super.onCreate()
    }
}
