/*
 * Builds the ordered entries shown in share panels; each entry pairs a ShareId key with a drawable
 * and a label resolved through getStringGlobal. The in-room row holds platform targets chosen by
 * flavor and role. The second-row builders return fixed sets of actions for different contexts.
 * Every call creates a fresh list and reads the labels again, so each list reflects the string
 * resources current at call time.
 */
package com.dorbetia.live.share

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.resource.R as ResourceR

/**
 * shareId is one of the ShareId keys, and every id used in this file has an entry in
 * ShareId.idSceneMap. resId is the icon drawable and shareName is the shown label.
 */
class ShareItem(val shareId: String, val resId: Int, val shareName: String)  {
    companion object {
        /**
         * QazLive yields five foreign platforms regardless of isAnchor. Any other flavor yields
         * five domestic ones, where isAnchor only decides whether the WeChat entry carries
         * WECHAT_STREAMER or WECHAT_AUDIENCE; both use the same icon and label.
         */
        fun getShareItemListInRoom(isAnchor: Boolean): List<ShareItem> = ArrayList<ShareItem>().also { list ->
            if (DevConstants.FLAVOR == Flavor.QazLive) { //qaz flavor
                list.add(ShareItem(ShareId.INSTAGRAM, R.drawable.instagram, getStringGlobal(ResourceR.string.share_instagram)))
                list.add(ShareItem(ShareId.FACEBOOK, R.drawable.fb, getStringGlobal(ResourceR.string.share_facebook)))
                list.add(ShareItem(ShareId.TWITTER, R.drawable.twitter, getStringGlobal(ResourceR.string.share_twitter)))
                list.add(ShareItem(ShareId.WHATSAPP, R.drawable.whatsapp, getStringGlobal(ResourceR.string.share_whatsapp)))
                list.add(ShareItem(ShareId.TELEGRAM, R.drawable.telegram, getStringGlobal(ResourceR.string.share_telegram)))
            } else { //other flavor
                if (isAnchor) {
                    list.add(ShareItem(ShareId.WECHAT_STREAMER, R.drawable.wechat, getStringGlobal(ResourceR.string.share_wechat)))
                } else {
                    list.add(ShareItem(ShareId.WECHAT_AUDIENCE, R.drawable.wechat, getStringGlobal(ResourceR.string.share_wechat)))
                }
                list.add(ShareItem(ShareId.WECHAT_LINE, R.drawable.wechatline, getStringGlobal(ResourceR.string.share_wechat_line)))
                list.add(ShareItem(ShareId.QQ, R.drawable.qq,getStringGlobal(ResourceR.string.share_qq)))
                list.add(ShareItem(ShareId.QQ_ZONE, R.drawable.qqzone, getStringGlobal(ResourceR.string.share_qq_zone)))
                list.add(ShareItem(ShareId.SINA, R.drawable.sina,getStringGlobal(ResourceR.string.share_sina)))
            }
        }

        /**
         * This is the full second row: POSTER, CONTACT, COPY_LINK and MORE, in that order.
         */
        fun getShareItemListLine2(): List<ShareItem> = ArrayList<ShareItem>().also { list ->
            list.add(ShareItem(ShareId.POSTER, R.drawable.poster_share_icon, getStringGlobal(ResourceR.string.share_poster)))
            list.add(ShareItem(ShareId.CONTACT, R.drawable.contact_share_icon, getStringGlobal(ResourceR.string.share_live_contact)))
            list.add(ShareItem(ShareId.COPY_LINK, R.drawable.copy_share_icon, getStringGlobal(ResourceR.string.copy_link)))
            list.add(ShareItem(ShareId.MORE, R.drawable.more_share_icon, getStringGlobal(ResourceR.string.more_share)))
        }

        /**
         * Same as getShareItemListLine2 but without the POSTER entry.
         */
        fun getShareItemWebListLine2(): List<ShareItem> = ArrayList<ShareItem>().also { list ->
            list.add(ShareItem(ShareId.CONTACT, R.drawable.contact_share_icon, getStringGlobal(ResourceR.string.share_live_contact)))
            list.add(ShareItem(ShareId.COPY_LINK, R.drawable.copy_share_icon, getStringGlobal(ResourceR.string.copy_link)))
            list.add(ShareItem(ShareId.MORE, R.drawable.more_share_icon, getStringGlobal(ResourceR.string.more_share)))
        }

        /**
         * For the poster view, SAVE_POSTER takes the place of COPY_LINK, between CONTACT and MORE.
         */
        fun getShareItemListPosterLine2(): List<ShareItem> = ArrayList<ShareItem>().also { list ->
            list.add(ShareItem(ShareId.CONTACT, R.drawable.contact_share_icon, getStringGlobal(ResourceR.string.share_live_contact)))
            list.add(ShareItem(ShareId.SAVE_POSTER, R.drawable.download_icon, getStringGlobal(ResourceR.string.download_poster)))
            list.add(ShareItem(ShareId.MORE, R.drawable.more_share_icon, getStringGlobal(ResourceR.string.more_share)))
        }

        /**
         * The image variant has no link copy and no poster, and adds REPORT last.
         */
        fun getShareItemListImageLine2(): List<ShareItem> = ArrayList<ShareItem>().also { list ->
            list.add(ShareItem(ShareId.CONTACT, R.drawable.contact_share_icon, getStringGlobal(ResourceR.string.share_live_contact)))
            list.add(ShareItem(ShareId.MORE, R.drawable.more_share_icon, getStringGlobal(ResourceR.string.more_share)))
            list.add(ShareItem(ShareId.REPORT, R.drawable.report_icon, getStringGlobal(ResourceR.string.report_share)))
        }

        /**
         * Same as getShareItemListImageLine2 without the REPORT entry.
         */
        fun getShareItemListImageLine2NoReport(): List<ShareItem> = ArrayList<ShareItem>().also { list ->
            list.add(ShareItem(ShareId.CONTACT, R.drawable.contact_share_icon, getStringGlobal(ResourceR.string.share_live_contact)))
            list.add(ShareItem(ShareId.MORE, R.drawable.more_share_icon, getStringGlobal(ResourceR.string.more_share)))
        }
    }
}
