package com.dorbetia.sawa.base.log

/**
 * Source retention: the annotation is dropped at compile time, and the const tag strings are
 * inlined wherever they are used.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LogTag {
    companion object {
        /**
         * 默认
         */
        const val DEFAULT = "def"

        /**
         * 网络
         */
        const val NETWORK = "network"

        const val IM = "IM"

        const val SOCKET = "socket"

        const val PUSH = "push"

        const val APP_INFO = "app_info"

        /**
         * 域名相关
         */
        const val DOMAIN = "domain"

        /**
         * 域名相关
         */
        const val DOMAIN_SERVICE = "domainService"

        /**
         * 登录相关
         */
        const val LOGIN = "login"

        const val OTHER = "other"

        const val HOME = "home"

        const val PLAYER = "player"

        /**
         * 礼物相关
         */
        const val GIFT = "gift"

        /**
         * 飞行棋
         */
        const val LUDO = "ludo"
    }
}
