/*
 * Wraps a share library in one stateless object: each share function builds a strategy for one
 * target (QQ, QQ zone, Weibo, WeChat, or a local strategy picked by an integer) and passes it with
 * the activity to ZpShareHelper.share. Every strategy gets a callback from installCallback, which
 * turns a result with code 2 into one of the APP_NAME_* integers and hands it to the caller's
 * lambda. initWeiBoSdk forwards SDK setup to WeiboShareStrategy. registerActivityResult and
 * unregisterActivityResult forward activity results and cache clearing to ZpShareHelper.
 */
package com.dorbetia.share

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import com.lorrelix.share.base.ZpShare
import com.lorrelix.share.base.ZpShareCallback
import com.lorrelix.share.base.ZpShareHelper
import com.lorrelix.share.base.ZpShareResult
import com.lorrelix.share.local.LocalShareStrategy
import com.lorrelix.share.qq.QQShareStrategy
import com.lorrelix.share.qq.QQZoneShareStrategy
import com.lorrelix.share.wechat.WeChatShareStrategy
import com.lorrelix.share.weibo.WeiboShareStrategy

/**
 * 统一share :由zpshare 支持
 *
 */
object LantarexShareHelper {
    /**
     * 未安装时的回调
     */
    fun installCallback(block: (Int) -> Unit): ZpShareCallback = object : ZpShareCallback {

        // Only results whose code is 2 reach the caller. Every other code, success included, is
        // dropped here, so the lambda never hears about success or any other failure.
        override fun onShareResult(result: ZpShareResult) {
            // 2: 目标应用未安装
            if (result.code == 2) {
                // Names are matched exactly and case-sensitively. An unknown or differently cased
                // name, such as "QQ" instead of "qq", matches no branch and the lambda is not
                // invoked.
                when (result.appName) {
                    "\u5fae\u4fe1" -> {
                        // Each branch maps one name to a constant declared at the end of this
                        // object. For example, a code-2 result named "Twitter" invokes the lambda
                        // with 7.
                        block.invoke(APP_NAME_WECHAT)
                    }
                    "qq" -> {
                        block.invoke(APP_NAME_QQ)
                    }
                    "\u5fae\u535a" -> {
                        block.invoke(APP_NAME_SINA)
                    }
                    "Facebook" -> {
                        block.invoke(APP_NAME_FACEBOOK)
                    }
                    "Whatsapp" -> {
                        block.invoke(APP_NAME_WHATSAPP)
                    }
                    "Instagram" -> {
                        block.invoke(APP_NAME_INSTAGRAM)
                    }
                    "Telegram" -> {
                        block.invoke(APP_NAME_TELEGRAM)
                    }
                    "Twitter" -> {
                        block.invoke(APP_NAME_TWITTER)
                    }
                }
            }
        }
    }



    /**
     * 1.初始化 新浪微博
     */
    fun initWeiBoSdk(application: Application, id: String) {
         // The application and id are handed to WeiboShareStrategy unchanged. This object keeps no
         // record of whether setup has run.
         WeiboShareStrategy.initSdk(application,id)
    }

    /**
     * Builds a QQ strategy from the link fields and shares it at once. The caller hears back only
     * through the not-installed path of installCallback.
     */
    fun shareQQUrl(
        activity: Activity,
        qqAppId: String,
        title: String,
        desc: String,
        url: String,
        thumbImageUrl: String,
        notInstallCallback: (Int) -> Unit
    ) {
        // The third argument is the running app's package name plus ".provider", so package a.b
        // passes a.b.provider. It therefore differs for each app that uses this helper.
        ZpShareHelper.share(
			activity,
            QQShareStrategy(
                activity, qqAppId, activity.applicationInfo.packageName + ".provider",
                title,
                desc,
                url,
				thumbImageUrl,
                installCallback(notInstallCallback)
            )
		)

    }

    /**
     * Same QQ strategy type, but this overload takes only an image URL, with no title, description
     * or link.
     */
    fun shareQQImage(
        activity: Activity,
        qqAppId: String,
        imageUrl: String,
        notInstallCallback: (Int) -> Unit
    ) {
        ZpShareHelper.share(
            activity,
            QQShareStrategy(
                activity, qqAppId, activity.applicationInfo.packageName + ".provider",
                imageUrl,
                installCallback(notInstallCallback)
            )
        )
    }

    /**
     *QQ 空间分享
     */
    fun shareQQZone(
        activity: Activity,
        qqAppId: String,
        title: String?,
        content: String?,
        notInstallCallback: (Int) -> Unit
    ) {
        // title and content may be null and are passed through unchanged, since nothing here
        // checks them.
        ZpShareHelper.share(
            activity,
            QQZoneShareStrategy(
                activity, qqAppId, activity.applicationInfo.packageName + ".provider",
                title,
                content,
                installCallback(notInstallCallback)
            )
        )
    }

    fun shareQQZoneUrl(
        activity: Activity,
        qqAppId: String,
        title: String,
        desc: String,
        url: String,
        thumbImageUrl: String,
        notInstallCallback: (Int) -> Unit
    ) {
        // Uses the same fields as shareQQUrl but targets the QQ zone strategy.
        ZpShareHelper.share(
            activity,
            QQZoneShareStrategy(
                activity, qqAppId, activity.applicationInfo.packageName + ".provider",
                title,
                desc,
                url,
                thumbImageUrl,
                installCallback(notInstallCallback)
            )
        )
    }

    //sina
    fun shareSinaImageText(
        activity: Activity,
        text: String,
        bitmap:Bitmap,
        notInstallCallback: (Int) -> Unit
    ) {
        // The text and bitmap go to the Weibo strategy as they are, with no resizing or copying
        // here.
        ZpShareHelper.share(
            activity,
            WeiboShareStrategy(
                activity,
                text,
                bitmap,
                installCallback(notInstallCallback)
            )
        )
    }

    fun shareSinaText(
        activity: Activity,
        text: String,
        notInstallCallback: (Int) -> Unit
    ) {
        // Text-only overload of the same Weibo strategy.
        ZpShareHelper.share(
            activity,
            WeiboShareStrategy(
                activity,
                text,
                installCallback(notInstallCallback)
            )
        )
    }

    fun shareWechatImage(
        activity: Activity,
        wxId: String,
        bitmap: Bitmap,
        notInstallCallback: (Int) -> Unit
    ) {
        // The third argument 0 is the only difference from shareWechatLineImage, which passes 1
        // with otherwise identical arguments.
        ZpShareHelper.share(
            activity,
            WeChatShareStrategy(
                activity,
                wxId,
                0,
				bitmap,
                installCallback(notInstallCallback)
			)
        )
    }

    fun shareWechatUrl(activity: Activity, wxId:String, title:String, desc: String, url: String, thumbImage: Bitmap, notInstallCallback: (Int) -> Unit) {
        // The strategy is built into a local first and shared two lines later. This has the same
        // effect as the inline form used by the other functions.
        val share: ZpShare = WeChatShareStrategy(
                activity,
                wxId,
                0,
                title,
                desc,
                url,
                thumbImage,
                installCallback(notInstallCallback)
			)
		ZpShareHelper.share(activity, share)
    }

    fun shareWechatLineImage(
        activity: Activity,
        wxId: String,
        bitmap: Bitmap,
        notInstallCallback: (Int) -> Unit
    ) {
        // Passes 1 where shareWechatImage passes 0; everything else matches.
        ZpShareHelper.share(
            activity,
            WeChatShareStrategy(
                activity,
                wxId,
                1,
                bitmap,
                installCallback(notInstallCallback)
            )
        )
    }

    fun shareWechatLineUrl(activity: Activity, wxId:String, title:String, desc: String, url: String, thumbImage: Bitmap, notInstallCallback: (Int) -> Unit) {
        // Mirrors shareWechatUrl except for the 1 in the third argument.
        val share: ZpShare = WeChatShareStrategy(
            activity,
            wxId,
            1,
            title,
            desc,
            url,
            thumbImage,
            installCallback(notInstallCallback)
        )
        ZpShareHelper.share(activity, share)
    }

    /**
     * 分享到 facebook
     */

    fun shareFacebookImage(activity: Activity, bitmap: Bitmap, notInstallCallback: (Int) -> Unit) {

    }

    fun shareFacebookUrl(
        activity: Activity,
        text: String,
        notInstallCallback: (Int) -> Unit
    ) {

    }


    /**
     *  onActivityResult
     */

    fun registerActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent) {

        // All four values are forwarded unchanged, and nothing is filtered by requestCode here.
        // data is declared non-null, so a caller holding a nullable Intent must handle null before
        // calling.
        ZpShareHelper.onActivityResult(activity, requestCode, resultCode, data)
    }

    /**
     * Its only step is ZpShareHelper.clearCache for the given activity.
     */
    fun unregisterActivityResult(activity: Activity) {
        //注销当前Activity的
        ZpShareHelper.clearCache(activity)
    }

    /**
     * Instagram分享文本
     */
    fun shareInstagramText(
        activity: Activity,
        text: String,
        notInstallCallback: (Int) -> Unit

    ) {

        // LocalShareStrategy takes an integer selector, then text, then uri, and either of the
        // last two may be null. Instagram passes 3, WhatsApp 2, Twitter 1 and Telegram 4. Text
        // shares pass a null uri and image shares pass null text.
        ZpShareHelper.share(
            activity,
            LocalShareStrategy(
                activity,
                3,
                text,
                null,
                installCallback(notInstallCallback)
            )
        )
    }

    /**
     *Instagram  分享图片
     */
    fun shareInstagramImage(activity: Activity, uri: Uri, notInstallCallback: (Int) -> Unit) {
        // Selector 3 with only the uri set, the image counterpart of shareInstagramText.
        ZpShareHelper.share(
            activity,
            LocalShareStrategy(
                activity,
                3,
                null,
                uri,
                installCallback(notInstallCallback)
                )
        )
    }


    /**
     *whatsapp 分享文本
     */
    fun shareWhatsappText(
        activity: Activity, text: String, notInstallCallback: (Int) -> Unit
    ) {
        // Selector 2 with text only.
        ZpShareHelper.share(
            activity,
            LocalShareStrategy(
                activity,
                2,
                text,
                null,
                installCallback(notInstallCallback)
            )
        )
    }

    /**
     *whatsapp 分享图片
     */
    fun shareWhatsappImage(activity: Activity, uri: Uri, notInstallCallback: (Int) -> Unit) {
        // Selector 2 with the uri only.
        ZpShareHelper.share(
            activity,
            LocalShareStrategy(
                activity,
                2,
                null,
                uri,
                installCallback(notInstallCallback)
            )
        )

    }

    /**
     *twitter分享文本
     */
    fun shareTwitterText(activity: Activity, text: String, notInstallCallback: (Int) -> Unit) {
        // Selector 1 with text only.
        ZpShareHelper.share(
            activity,
            LocalShareStrategy(
                activity,
                1,
                text,
                null,
                installCallback(notInstallCallback)
            )
        )
    }

    /**
     * twitter分享图片
     */
    fun shareTwitterImage(activity: Activity, uri: Uri, notInstallCallback: (Int) -> Unit) {
        // Selector 1 with the uri only.
        ZpShareHelper.share(
            activity,
            LocalShareStrategy(
                activity,
                1,
                null,
                uri,
                installCallback(notInstallCallback)
            )
        )
    }

    /**
     * 分享图文
     */
    fun shareTwitterImageText(
        activity: Activity,
        text: String,
        uri: Uri,
        notInstallCallback: (Int) -> Unit
    ) {
        // The only local share that sets both text and uri, so the strategy receives the two
        // together.
        ZpShareHelper.share(
            activity,
            LocalShareStrategy(
                activity,
                1,
                text,
                uri,
                installCallback(notInstallCallback)
            )
        )
    }

    /**
     * 分享telgram文本
     */
    fun shareTelegramText(activity: Activity, text: String, notInstallCallback: (Int) -> Unit) {
        // Selector 4 with text only.
        ZpShareHelper.share(
            activity,
            LocalShareStrategy(
                activity,
                4,
                text,
                null,
                installCallback(notInstallCallback)
            )
        )
    }

    /**
     * 分享telegram图片
     */
    fun shareTelegramImage(activity: Activity, uri: Uri, notInstallCallback: (Int) -> Unit) {
        // Selector 4 with the uri only.
        ZpShareHelper.share(
            activity,
            LocalShareStrategy(
                activity,
                4,
                null,
                uri,
                installCallback(notInstallCallback)
            )
        )
    }

    /**
     * These are the values installCallback passes to the lambda. They are a separate numbering
     * from the LocalShareStrategy selectors: Twitter is 7 here but 1 there, and Instagram is 5
     * here but 3 there.
     */
    const val APP_NAME_WECHAT = 0

    const val APP_NAME_QQ = 1

    const val APP_NAME_SINA = 2

    const val APP_NAME_FACEBOOK = 3

    const val APP_NAME_WHATSAPP = 4

    const val APP_NAME_INSTAGRAM = 5

    const val APP_NAME_TELEGRAM = 6

    const val APP_NAME_TWITTER = 7

}
