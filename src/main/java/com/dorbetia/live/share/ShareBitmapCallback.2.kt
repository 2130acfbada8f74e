/*
 * Shares a share item to WeChat once its thumbnail bitmap is ready. Links carrying a mini-program
 * key go out as a mini-program object, and the bitmap is not used there. Other links go out as a
 * web page with the bitmap as thumbnail, and a missing WeChat is reported through the dialog's
 * not-installed callback.
 */
package com.dorbetia.live.share

import android.graphics.Bitmap
import com.dorbetia.live.base.wechat.MiniObject
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.bean.share.ShareInfoItem
import com.dorbetia.share.LantarexShareHelper
import com.blankj.utilcode.util.ActivityUtils

class ShareBitmapCallback(private val item: ShareInfoItem, private val dialog: ShareDialog) : Function1<Bitmap, Unit> {

    override fun invoke(bitmap: Bitmap) {
        if (MiniObject.hasMiniKey(item.link)) {
            MiniObject(item.title, item.subTitle, item.link).run {
                // The mini-program thumbnail is the item's thumbnail value, not the bitmap passed
                // in.
                thumbImageUrl = item.thumbnail
                shareToSession()
                // 分享到小程序朋友
                WeChatUtils.share(this@ShareBitmapCallback.dialog.activity ?: ActivityUtils.getTopActivity(), this)
            }
        } else {
            // Both branches use the dialog's activity when present, otherwise the top activity.
            LantarexShareHelper.shareWechatUrl(
                    this@ShareBitmapCallback.dialog.activity ?: ActivityUtils.getTopActivity(),
                    ShareConfigUtils.getWechatAppId(),
                    item.title,
                    item.subTitle,
                    item.link,
                    bitmap,
                    this@ShareBitmapCallback.dialog.notInstallCallback
            )
        }
    }
}
