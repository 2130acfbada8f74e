/*
 * Supplies the push module's PushContext from app-wide state, reading user info, domain settings,
 * build flavor and a system property afresh on every property access. Only the logger and a random
 * UUID are fixed per instance.
 */
package com.dorbetia.live.push.utils

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.push.base.EnvEnum
import com.dorbetia.live.push.base.FlavorEnum
import com.dorbetia.live.push.base.PushContext
import com.dorbetia.live.push.base.PushLogger

import java.util.UUID

class PushContextImpl : PushContext {

    private val pushLoggerImpl = PushLoggerImpl()

    private val uuid = UUID.randomUUID().toString()

    /**
     * Falls back from the Android ID to the SA device id, then to the instance UUID, so account 42
     * with neither id yields 42_ plus that UUID, stable for this object's lifetime.
     */
    override val userId: String get() {
        val userInfo: UserInfo = DataJavaModule.getUserInfo()
        val accountId = userInfo.accountId
        var androidId = LiveBridge.constants.getAndroidID(userInfo.openid).orEmpty()

        if (androidId.isEmpty()) {
            androidId = LiveBaseHook.getSaDeviceId.invoke()
        }

        if (androidId.isEmpty()) {
            androidId = uuid
        }

        return "${accountId}_$androidId"
    }

    override val nickName: String get() {
        val userInfo = DataJavaModule.getUserInfo()

        // For a logged-in user with an empty nickname, the Android ID stands in.
        val nickName = userInfo.nickname.ifEmpty {
            LiveBridge.constants.getAndroidID(userInfo.openid).orEmpty()
        }
        // 检测用户没有登录，使用设备ID当作用户名
        if (!userInfo.isLogin) {
            return LiveBridge.constants.getAndroidID(userInfo.openid).orEmpty()
        }

        return nickName
    }

    override val envEnum: EnvEnum get() {
        // Product is tested before release, and anything matching neither counts as TEST.
        return if (DomainHelper.isProduct()) {
            EnvEnum.PRODUCT
        } else if (DomainHelper.isRelease()) {
            EnvEnum.RELEASE
        } else {
            EnvEnum.TEST
        }
    }

    override val flavorEnum: FlavorEnum get() {
        // Any flavor other than the two listed maps to LIVE.
        return when (DevConstants.FLAVOR) {
            Flavor.Sahna -> FlavorEnum.SAHNA
            Flavor.QazLive -> FlavorEnum.QAZ_LIVE
            else -> {
                FlavorEnum.LIVE
            }
        }
    }

    override val logger: PushLogger get() {
        return pushLoggerImpl
    }

    override val isOpenExternalVideoRender: Boolean get() {
        return SysProperties.openExternalVideoRender.get()
    }
}
