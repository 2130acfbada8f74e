/*
 * Picks the user agreement and privacy policy addresses by build flavor when the object is first
 * initialized. Sahna and QazLive each get their own addresses, and any other flavor gets the main
 * ones. The when branches are checked in order, so if both flavor checks returned true, the Sahna
 * branch would win.
 */
package com.dorbetia.live.base.utils

//按flavor拿到对应的隐私协议和用户协议
object LoginPolicyUtils {
    private val LANTAREX_LIVE_USER_AGREEMENT = when {
        BuildConfigUtils.isFlavorSahna() -> "https://docs.example/doc/alpha_useragreement"
        BuildConfigUtils.isFlavorQazLive() -> "https://docs.example/doc/beta_user_agreement"
        else -> "https://docs.example/doc/main_useragreement"
    }
    /**
     * For Sahna, the check variant reuses the plain agreement address. For QazLive, it is the same
     * address as its plain agreement.
     */
    private val LANTAREX_LIVE_USER_AGREEMENT_CHECK = when {
        BuildConfigUtils.isFlavorSahna() -> LANTAREX_LIVE_USER_AGREEMENT
        BuildConfigUtils.isFlavorQazLive() -> "https://docs.example/doc/beta_user_agreement"
        else -> "https://docs.example/doc/main_useragreement_check"
    }
    private val LANTAREX_LIVE_PRIVACY = when {
        BuildConfigUtils.isFlavorSahna() -> "https://docs.example/doc/alpha_privacy"
        BuildConfigUtils.isFlavorQazLive() -> "https://docs.example/doc/beta_privacy"
        else -> "https://docs.example/doc/main_privacy"
    }
    /**
     * For QazLive, unlike the agreement pair above, the privacy check address differs from the
     * plain privacy address.
     */
    private val LANTAREX_LIVE_PRIVACY_CHECK = when {
        BuildConfigUtils.isFlavorSahna() -> LANTAREX_LIVE_PRIVACY
        BuildConfigUtils.isFlavorQazLive() -> "https://docs.example/doc/beta_privacy_check"
        else -> "https://docs.example/doc/main_privacy_check"
    }

    /**
     * 用户协议
     */
    fun getLantarexLiveUserAgreement(): String = LANTAREX_LIVE_USER_AGREEMENT

    /**
     * 隐私协议
     */
    fun getLantarexLivePrivacy(): String = LANTAREX_LIVE_PRIVACY
}
