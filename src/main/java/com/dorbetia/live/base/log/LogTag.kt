/*
 * Lists the allowed log tag strings, and through @StringDef lets lint flag any other value passed
 * where a LogTag String is expected.
 */
package com.dorbetia.live.base.log

import androidx.annotation.StringDef

@StringDef(
    value = [
        LogTag.NETWORK,
        LogTag.SA,
        LogTag.AUDIT,
        LogTag.DOMAIN,
        LogTag.DOMAIN_SERVICE,
        LogTag.APM,
        LogTag.OTHER,
        LogTag.CRASH,
        LogTag.DEFAULT,
        LogTag.APP_INFO,
        LogTag.LOGIN,
        LogTag.UI,
        LogTag.PLAYER,
        LogTag.PUSH,
        LogTag.SOCKET,
        LogTag.LIVE_PUSH,
        LogTag.GIFT,
        LogTag.PARTY,
    ]
)
/**
 * SOURCE retention keeps the annotation only for compile-time checks, so it does not exist in the
 * compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LogTag {
    /**
     * Each constant here must also be listed in the StringDef values above, or lint will reject it
     * wherever LogTag is required.
     */
    companion object {
        const val NETWORK = "network"
        const val SA = "sa"
        const val AUDIT = "audit"
        const val DOMAIN = "domain" //通道
        const val DOMAIN_SERVICE = "domainService"  //通道
        const val APM = "apm"
        const val OTHER = "other"
        const val CRASH = "crash"
        const val DEFAULT = "def"
        const val APP_INFO = "app_info"
        const val LOGIN = "login"

        const val UI = "ui"
        const val PLAYER = "player"
        const val PUSH = "push"
        const val SOCKET = "socket"
        const val LIVE_PUSH = "live_push"
        const val GIFT = "gift"
        const val PARTY = "party"
    }
}
