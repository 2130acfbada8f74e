package com.lorrelix.social.xjfad

/**
 * Addresses, keys and fixed account names of the social SDK. The OPPO push keys come from the
 * host's SDKConfig.
 */
object Constants {
    /**
     * Base address of the social API.
     */
    const val BASE_API = "https://open3.social.example/"

    /**
     * The social server's web socket.
     */
    const val WEB_SOCKET_URL = "wss://open3.social.example/ws/"

    /**
     * Page of the community rules, opened from the chat screen.
     */
    const val COMMUNITY_TERMS = "https://open3.social.example/community_terms.html"

    /**
     * Easemob app key ("org#app") of the IM service.
     */
    const val EASE_IM_APP_KEY = "EASE_IM_APP_KEY_PLACEHOLDER"

    val OPPO_PUSH_APP_KEY: String
        get() = SocialSDK.getConfig().oppoPushAppKey

    val OPPO_PUSH_APP_SEC: String
        get() = SocialSDK.getConfig().oppoPushAppSecret

    /**
     * Prefix of the SDK's tracking event names and property keys.
     */
    const val SENSORS_APPEND = "social_"
    const val SENSORS_EVENT_SOURCE = "social_sdk"
    const val SENSORS_ACCOUNT_ID = "social_uid"
    const val SENSORS_PROJECT = "default"

    /**
     * IM name of the official (system notice) account.
     */
    const val SYSTEM_ACCOUNT_UID = "10000"

    /**
     * IM name of the customer service account, also a system account.
     */
    const val CUSTOM_ACCOUNT_UID = "10001"

    /**
     * Every system account; their messages are cleared together with the official unread count.
     */
    @JvmField
    val SYSTEM_ACCOUNTS_UID = listOf(SYSTEM_ACCOUNT_UID, CUSTOM_ACCOUNT_UID)

    @JvmStatic
    fun isSystem(uid: String?): Boolean = uid != null && uid in SYSTEM_ACCOUNTS_UID

    @JvmStatic
    fun isCustom(uid: String?): Boolean = uid == CUSTOM_ACCOUNT_UID
}
