package com.dorbetia.live.app

import android.app.Application
import com.dorbetia.event.UpdateSocialSDKInfoEvent
import com.dorbetia.live.base.event.UpdateLanguageEvent
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.home.social.SirdaxCallbackImpl
import com.lorrelix.social.SirdaxPermScene
import com.lorrelix.social.xjfad.SDKConfig
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.bean.SensorsEventHandler
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.utils.EasemobUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

object SocialSDKIniter {
    val isInited = AtomicBoolean(false)
    const val TAG = "SocialSDKIniter"
    fun preInit(app: Application){
        val debug = !LiveInitSys.isOpen3()
        val config = SDKConfig.create()
            .applicationId(app.packageName)
            .version(10663, "1.6.63")
            .debug(debug)
            .channel(ChannelUtils.getChannel())
            .sensorsEventHandler(object : SensorsEventHandler {
                override fun onEvent(event: String, properties: JSONObject) {
                    handleSensorEvent(event, properties)
                }
            })
            .notificationIconRes(R.mipmap.ic_launcher)
            .oppoPush("OPPO_PUSH_APP_KEY_PLACEHOLDER", "OPPO_PUSH_APP_SECRET_PLACEHOLDER")
            .build()

        SocialSDK.initApp(app, config)

    }
    private var initTime: Long = -1L
    fun getInitTime() = initTime

    fun init(app: Application) {
        // Runs at most once per process; later calls return at once, even if the first call is
        // still running.
        if (!isInited.compareAndSet(false, true)) return
        val start = System.currentTimeMillis()
        val isMainProcess = Utils.isMainProcess()
        // AccountManager is set up before SocialSDK.init so the SDK finds it ready.
        AccountManager.init()
        SocialSDK.init(app)
        // RTL direction, the Sirdax callback, the unread-count observer and scene permissions are
        // registered only in the main process.
        if (isMainProcess) {
            SocialSDK.setRtlDirection(GlobalDirectionUtil.queryLayoutDirection())
            SocialSDK.setSirdaxCallback(SirdaxCallbackImpl())

            // observeForever has no lifecycle owner and is never removed here, so it lives as long
            // as the process.
            SocialSDK.getUnreadCount().observeForever { count ->
                LogManager.d("App-SocialSDK", "getUnreadCount observeForever: $count")
                val type = EasemobUtil.safeGetType()
                ChatRedDotManager.update(type, count)
            }

            CompliancePermission.putSirdaxScenePermissions(
                SirdaxPermScene.values().associateTo(HashMap()) {
                    it.scene to it.permissionConstant
                }
            )
        }
        // Measures only the work above, before the EventBus registration; stays -1 until init has
        // run.
        initTime = System.currentTimeMillis() - start
        // Registered only after a successful first init, so the handlers below never run before
        // the SDK is set up.
        onStart()
    }

    private fun handleSensorEvent(event: String, properties: JSONObject?) {
        // Every SDK event is tracked twice: once as-is here, then again below under a flavor
        // prefix; null properties are tracked as an empty object.
        SaUtils.track(event, SaData(properties ?: JSONObject()))
        // 在sdk的所有埋点中添加以sirlas_或sirdax_为前缀的上报
        try {
            // Both event name and property keys get the same prefix, e.g. event "login" with key
            // "uid" becomes "sirdax_login" with "sirdax_uid" outside the Sahna flavor.
            val prefix = if (BuildConfigUtils.isFlavorSahna()) "sirlas" else "sirdax"
            val newEvent = "${prefix}_${event}"
            val newProperties = properties?.let {
                val json = JSONObject()
                // The "$project" key is dropped from the prefixed copy rather than renamed, so it
                // is never sent as "<prefix>_$project".
                it.keys().forEach { key ->
                    if (key != "\$project") {
                        json.put("${prefix}_${key}", it.get(key))
                    }
                }
                json
            }
            SaUtils.track(newEvent, SaData(newProperties ?: JSONObject()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onStart() {
        EventBus.getDefault().register(this)
    }

    private fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSocialSDKInfo(event: UpdateSocialSDKInfoEvent) {
        SocialSDK.updateAccountInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSocialSDKInfo(event: UpdateLanguageEvent) {
        SocialSDK.setRtlDirection(GlobalDirectionUtil.queryLayoutDirection())
    }
}
