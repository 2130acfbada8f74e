package com.lorrelix.social.xjfad

import androidx.annotation.DrawableRes
import com.lorrelix.social.xjfad.bean.SensorsEventHandler

/**
 * What the host app tells the social SDK at start: its id, version, channel, debug flag, where the
 * SDK's tracking events go, the notification icon and the OPPO push keys.
 */
class SDKConfig private constructor(builder: Builder) {
    @JvmField
    val applicationId: String = builder.applicationId
    @JvmField
    val versionCode: Int = builder.versionCode
    @JvmField
    val versionName: String = builder.versionName
    @JvmField
    val debug: Boolean = builder.debug
    @JvmField
    val channel: String = builder.channel
    @JvmField
    val sensorsHandler: SensorsEventHandler = builder.sensorsHandler
        ?: throw IllegalStateException("sensorsEventHandler not set")
    @JvmField
    @DrawableRes
    val notificationIconRes: Int = builder.notificationIconRes
    @JvmField
    val oppoPushAppKey: String = builder.oppoPushAppKey
    @JvmField
    val oppoPushAppSecret: String = builder.oppoPushAppSecret

    class Builder {
        internal var applicationId = ""
        internal var versionCode = 0
        internal var versionName = ""
        internal var debug = false
        internal var channel = ""
        internal var sensorsHandler: SensorsEventHandler? = null
        internal var notificationIconRes = 0
        internal var oppoPushAppKey = ""
        internal var oppoPushAppSecret = ""

        fun applicationId(id: String) = apply { applicationId = id }

        fun version(code: Int, name: String) = apply {
            versionCode = code
            versionName = name
        }

        fun debug(debug: Boolean) = apply { this.debug = debug }

        fun channel(channel: String) = apply { this.channel = channel }

        fun sensorsEventHandler(handler: SensorsEventHandler) = apply { sensorsHandler = handler }

        fun notificationIconRes(@DrawableRes res: Int) = apply { notificationIconRes = res }

        fun oppoPush(appKey: String, appSecret: String) = apply {
            oppoPushAppKey = appKey
            oppoPushAppSecret = appSecret
        }

        /**
         * Throws IllegalStateException when no tracking handler was given.
         */
        fun build() = SDKConfig(this)
    }

    companion object {
        @JvmStatic
        fun create() = Builder()
    }
}
