/*
 * Outcome of one share: a numeric code, a readable message and the target app's display name,
 * where isSuccess compares the code with RESULT_CODE_SUCCESS.
 */
package com.lorrelix.share.base

open class ZpShareResult(
        /**
         * 0分享成功
         * 1分享失败
         */
        val code: Int, val message: String, val appName: String
) {

    fun isSuccess(): Boolean {
        return code == RESULT_CODE_SUCCESS;
    }

    companion object {
        const val RESULT_CODE_SUCCESS = 0
        /**
         * Besides the documented 0 and 1, code 2 marks a target app that is not installed and code
         * 3 a cancelled share.
         */
        const val RESULT_CODE_UN_KNOW = 1
        const val RESULT_CANCEL_SHARE = 3;
        const val RESULT_APP_UN_INSTALL = 2;
        /**
         * Display names that strategies place in appName.
         */
        const val RESULT_APP_NAME_WECHAT = "微信"
        const val RESULT_APP_NAME_SINA = "微博"
        const val RESULT_APP_NAME_QQ = "qq"
        const val RESULT_APP_NAME_FACEBOOK = "Facebook"
        const val RESULT_APP_NAME_TWITTER = "Twitter"
        const val RESULT_APP_NAME_WHATSAPP = "Whatsapp"
        const val RESULT_APP_NAME_INSTAGRAM = "Instagram"
        const val RESULT_APP_NAME_TELEGRAM = "Telegram"
    }
}
