/*
 * Sends a rendered share bitmap to the destination named by shareId: a third-party app through
 * LantarexShareHelper, the system chooser, an in-app contact dialog, or the user report page.
 * Every branch reads its inputs from the ImageShareDialog (activity, notInstallCallback, image URL
 * or URI helpers, room and account data). Most branches then call dialog.trackShare with whether
 * the target package is installed. Some branches dismiss the dialog and others leave it open. An
 * unmatched shareId does nothing.
 */
package com.dorbetia.live.share

import android.content.Intent
import android.graphics.Bitmap

import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.ext.urlEncode
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.bean.share.ShareInfoItem
import com.dorbetia.router.RouterHolder
import com.dorbetia.share.LantarexShareHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

import kotlin.jvm.internal.Ref

/**
 * shareItem is a mutable holder read only when the callback runs, so its element can be filled in
 * after this object is built.
 */
class ShareBitmapCallback(
    private val shareId: String,
    private val dialog: ImageShareDialog,
    private val shareItem: Ref.ObjectRef<ShareInfoItem>
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        // Each string must match exactly; other ids fall through with no share and no tracking.
        when (shareId) {
            "share_room_wechat_streamer_sahna",
            "share_room_wechat_audience_sahna" -> {
                // A detached dialog falls back to the top activity so the share can still start.
                LantarexShareHelper.shareWechatImage(
                    activity = dialog.activity ?: ActivityUtils.getTopActivity(),
                    wxId = ShareConfigUtils.wechatAppId,
                    bitmap = bitmap,
                    notInstallCallback = dialog.notInstallCallback
                )
                // The dialog is dismissed even when WeChat is missing; tracking still runs and
                // reports the installed flag as false.
                dialog.dismissAllowingStateLoss()
                dialog.trackShare(
                    AppUtils.isAppInstalled("com.tencent.mm"),
                    "wechat"
                )
            }
            "share_room_wechat_moments_sahna" -> {
                LantarexShareHelper.shareWechatLineImage(
                    activity = dialog.activity ?: ActivityUtils.getTopActivity(),
                    wxId = ShareConfigUtils.wechatAppId,
                    bitmap = bitmap,
                    notInstallCallback = dialog.notInstallCallback
                )
                dialog.dismissAllowingStateLoss()
                dialog.trackShare(
                    AppUtils.isAppInstalled("com.tencent.mm"),
                    "wechat_circles"
                )
            }
            "share_room_facebook_sahna" -> {
                // Unlike the WeChat, QQ and Weibo branches, the Facebook, Twitter, Instagram,
                // Telegram and WhatsApp branches never dismiss the dialog.
                LantarexShareHelper.shareFacebookImage(
                    activity = dialog.activity ?: ActivityUtils.getTopActivity(),
                    bitmap = bitmap,
                    notInstallCallback = dialog.notInstallCallback
                )
                dialog.trackShare(
                    AppUtils.isAppInstalled("com.facebook.katana"),
                    "Facebook"
                )
            }
            "share_room_qq_sahna" -> {
                // QQ receives an image URL made from the bitmap by the dialog, not the bitmap
                // itself.
                LantarexShareHelper.shareQQImage(
                    activity = dialog.activity ?: ActivityUtils.getTopActivity(),
                    qqAppId = ShareConfigUtils.qqAppId,
                    imageUrl = dialog.getimageUrl(bitmap),
                    notInstallCallback = dialog.notInstallCallback
                )
                dialog.trackShare(
                    AppUtils.isAppInstalled("com.tencent.mobileqq"),
                    "qq"
                )
                dialog.dismissAllowingStateLoss()
            }
            "share_room_qqzone_sahna" -> {
                // QQ Zone gets no title and the image URL as its content.
                LantarexShareHelper.shareQQZone(
                    activity = dialog.activity ?: ActivityUtils.getTopActivity(),
                    qqAppId = ShareConfigUtils.qqAppId,
                    title = null,
                    content = dialog.getimageUrl(bitmap),
                    notInstallCallback = dialog.notInstallCallback
                )
                dialog.trackShare(
                    AppUtils.isAppInstalled("com.tencent.mobileqq"),
                    "qq_circles"
                )
                dialog.dismissAllowingStateLoss()
            }
             "share_room_sina_sahna" -> {
                // Weibo shares and dismisses only when shareItem holds an item, and the share also
                // needs an attached activity because there is no top-activity fallback; tracking
                // below runs in every case.
                shareItem.element?.let {
                    dialog.activity?.let { activity ->
                        LantarexShareHelper.shareSinaImageText(
                            activity = activity,
                            text = it.shareText,
                            bitmap = bitmap,
                            notInstallCallback = dialog.notInstallCallback
                        )
                    }

                    dialog.dismissAllowingStateLoss()
                }
                dialog.trackShare(
                    AppUtils.isAppInstalled("com.sina.weibo"),
                    "weibo"
                )
            }
            "share_room_twitter_sahna" -> {
                // This branch and the three that follow pass a URI from getimageUri instead of the
                // bitmap.
                LantarexShareHelper.shareTwitterImage(
                    activity = dialog.activity ?: ActivityUtils.getTopActivity(),
                    uri = dialog.getimageUri(bitmap),
                    notInstallCallback = dialog.notInstallCallback
                )
                dialog.trackShare(
                    AppUtils.isAppInstalled("com.twitter.android"),
                    "Twitter"
                )
            }
            "share_room_instagram_sahna" -> {
                LantarexShareHelper.shareInstagramImage(
                    activity = dialog.activity ?: ActivityUtils.getTopActivity(),
                    uri = dialog.getimageUri(bitmap),
                    notInstallCallback = dialog.notInstallCallback
                )
                dialog.trackShare(
                    AppUtils.isAppInstalled("com.instagram.android"),
                    "Instagram"
                )
            }
            "share_room_telegram_sahna" -> {
                LantarexShareHelper.shareTelegramImage(
                    activity = dialog.activity ?: ActivityUtils.getTopActivity(),
                    uri = dialog.getimageUri(bitmap),
                    notInstallCallback = dialog.notInstallCallback
                )
                dialog.trackShare(
                    AppUtils.isAppInstalled("org.telegram.messenger"),
                    "Telegram"
                )
            }
            "share_room_whatsapp_sahna" -> {
                LantarexShareHelper.shareWhatsappImage(
                    activity = dialog.activity ?: ActivityUtils.getTopActivity(),
                    uri = dialog.getimageUri(bitmap),
                    notInstallCallback = dialog.notInstallCallback
                )
                dialog.trackShare(
                    AppUtils.isAppInstalled("com.whatsapp"),
                    "WhatsApp"
                )
            }
            "share_room_more_sahna" -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, dialog.getimageUri(bitmap))
                intent.type = "image/*"
                // These flags let the app the user picks open the image URI in EXTRA_STREAM.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION) // grant uri permission
                try {
                    // With no attached activity nothing starts and the dialog stays open; the
                    // chooser title is null when shareItem is empty.
                    dialog.activity?.startActivity(Intent.createChooser(intent, shareItem.element?.title))
                    dialog.dismissAllowingStateLoss()
                } catch (ignore: Exception) {
                }
                // Tracked as installed, even when the chooser could not be started.
                dialog.trackShare(true, "more")
            }
            "CONTACT" -> {
                // Shown as a child of the share dialog, so it goes away with it; the room id,
                // link, image URL and size all come from the dialog.
                ShareContactDialog.create(
                    dialog.roomId, "",
                    dialog.shareInfoItem.link,
                    dialog.getimageUrl(bitmap),
                    dialog.width,
                    dialog.height
                ).show(dialog.childFragmentManager, "ShareContactDialog")
                dialog.trackShare(true, "live_friends")
            }
            "REPORT" -> {
                // Users who are not logged in leave here before any routing or tracking happens.
                if (!LiveCheckLoginUtils.checkLogin(dialog.context, "截屏分享#举报")) {
                    return
                }
                // The report page opens only when an account card exists and its id is not blank;
                // the nik_ prefix is added outside the encoding.
                dialog.startAccountCard?.let { startAccountCard->
                    //是否有ID
                    if (startAccountCard.id.isNotBlank()){
                        // Nickname, id and image path are URL encoded so reserved characters
                        // cannot break the query string.
                        RouterHolder.route(
                            "zvod://dorbetia/ReportUser" + "?REPORT_USER_NAME=${"nik_" + startAccountCard.nickname.urlEncode()}&REPORT_USER_ID=${startAccountCard.id.urlEncode()}" +
                                    "&REPORT_USER_TYPE=${UserType.LIVE.type}&REPORT_IMG_PATH=${dialog.imageUrl.urlEncode()}"
                        )
                    }
                }
                // Sent whenever the login check passes, even if no report page was opened;
                // IS_LOGIN is true because of that check.
                SaUtils.track(SaPage.ReportEntranceClick,SaData().apply {
                    putString(SaCol.SOURCE,"截屏分享")
                    putBoolean(SaCol.IS_LOGIN,true)
                })
            }
        }
    }
}
