/*
 * Shows a bottom-sheet share dialog for a live room or a web page, with two horizontal rows of
 * channel icons. One of three create factories fills the fields that set the mode: a room share, a
 * web share by a single share id, or a web share whose entries are handed in directly. initView
 * fills both rows and, unless entries were handed in, asks the activity-scoped ShareModel for
 * share info, which observe stores in shareInfoMap. A tap on an icon runs share, which picks one
 * entry from that map and passes it to the channel helper, loading a thumbnail or cover bitmap
 * first where needed. It then records analytics and reports the share back through ShareModel.
 */
package com.dorbetia.live.share

import kotlin.jvm.internal.Ref
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.fragment.RtlSupport
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.wechat.ImageCallback
import com.dorbetia.live.base.wechat.ImageLoad
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.bean.share.ShareInfoItem
import com.dorbetia.network.api.LiveRoomGetSharesRspMsg
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.DialogShareLayoutBinding
import com.dorbetia.live.extension.dp
import com.dorbetia.live.viewmodel.ShareModel
import com.dorbetia.share.LantarexShareHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.launch

/**
 * The base class drives the lifecycle by calling onViewBinding, initView, bindListener and
 * observe; this class only fills them in and reacts to icon taps.
 */
class ShareDialog : BaseBottomDialogFragment(), RtlSupport {
    companion object {
        /**
         * Room mode: webShareId stays blank and webShareInfoGiven stays false, so initView fetches
         * the full channel id list for roomId and the sina branch attaches the room cover.
         */
        fun create(roomId: Int, roomCover: String, starAccountCard: AccountCard?, source: String) = ShareDialog().apply {
            this.roomId = roomId
            this.starAccountCard = starAccountCard
            this.roomCover = roomCover
            this.source = source
        }

        /**
         * Web mode by share id: share looks up this id for every channel instead of the tapped id,
         * so all icons use one entry.
         */
        fun create(shareId: String, roomId: Int, source: String) = ShareDialog().apply {
            webShareId = shareId
            this.roomId = roomId
            this.source = source
        }

        /**
         * Web share with the page's own dialog title and share entries; no share list is fetched.
         */
        fun create(title: String, shareInfo: Map<String, com.dorbetia.network.api.ShareInfoItem>, source: String) = ShareDialog().apply {
            // A non-blank title here takes precedence over the source-based titles chosen in
            // initView.
            this.dialogTitle = title
            // Converts the network map into the dialog's own ShareInfoItem type up front, so share
            // can read it without any fetch.
            this.shareInfoMap = LiveRoomGetSharesRspMsg(shareInfo).toShareInfoMap()
            // Blocks both the getShares request in initView and the map overwrite in observe.
            this.webShareInfoGiven = true
            this.source = source
        }
    }

    private var starAccountCard : AccountCard? = null
    /**
     * Keyed by share id and null until a reply arrives or the third factory fills it; every share
     * branch skips its channel call when no entry is found.
     */
    private var shareInfoMap: Map<String, ShareInfoItem>? = null
    /**
     * Holds the first decoded thumbnail for the dialog's lifetime, and later loads reuse it
     * without comparing URLs.
     */
    private var cacheThumbBitmap: Bitmap? = null
    /**
     * Same single-slot cache as cacheThumbBitmap, for the room cover used by the sina and twitter
     * branches.
     */
    private var cacheCoverBitmap: Bitmap? = null
    /**
     * Backs the first icon row; adapterLine2 backs the second, and both route taps to share.
     */
    private val adapterLine1 = ShareIconAdapter()
    private val adapterLine2 = ShareIconAdapter()
    private var roomId : Int = 0
    /**
     * Scoped to the activity, so the request and its LiveData belong to the activity and may also
     * be observed by other fragments there.
     */
    private val shareModel : ShareModel by activityViewModels()
    private var roomCover : String = ""
    /**
     * Sent to analytics as the source, and compared with "h5" to choose the title and the twitter
     * share form.
     */
    private var source : String = "其他"
    /**
     * Non-blank only in share-id web mode, where it replaces the tapped channel id in the lookup
     * and makes sina share text only.
     */
    private var webShareId : String = ""
    private var dialogTitle : String = ""
    private var webShareInfoGiven = false

    /**
     * 用户没有下载某分享渠道APP
     */
    private val notInstallCallback = NotInstallCallback(this)

    /**
     * Casts the base class's mBinding to the type that onViewBinding inflates.
     */
    private val binding: DialogShareLayoutBinding
        get() = mBinding as DialogShareLayoutBinding

    override fun dialogHeight(): Int {
        // Fixed height of 282 dp, converted to pixels by the dp extension.
        return 282.dp
    }

    override fun initView() {
        // Title precedence: an explicit dialogTitle first, then the deep-link title when source is
        // "h5", then the default live title.
        if (dialogTitle.isNotBlank()) {
            binding.titleTv.text = dialogTitle
        } else if (source == "h5") {
            binding.titleTv.setText(getString(R.string.dialog_title_share_deepLink))
        } else {
            binding.titleTv.setText(R.string.live_share_dialog_title)
        }
        binding.shareIconList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The first row's channel list depends on LiveDAO.anchor.
        adapterLine1.setData(ShareItem.getShareItemListInRoom(LiveDAO.anchor))
        binding.shareIconList.adapter = adapterLine1
        adapterLine1.shareItemClickListener = { shareId ->
            share(shareId)
        }

        binding.shareIconList2.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Three cases: entries handed in need no fetch, a web share id fetches only that id, and
        // otherwise the id list for anchor or viewer is fetched for roomId.
        if (webShareInfoGiven) {
            adapterLine2.setData(ShareItem.getShareItemListLine2())
        } else if (webShareId.isNotBlank()) {
            adapterLine2.setData(ShareItem.getShareItemWebListLine2())
            // takeIf passes a roomId of 0 as null rather than as 0.
            shareModel.getShares(arrayListOf(webShareId), roomId.takeIf { it != 0 })
        } else {
            adapterLine2.setData(ShareItem.getShareItemListLine2())
            shareModel.getShares(ShareId.getShareIdList(LiveDAO.instance.isAnchor()), roomId)
        }

        binding.shareIconList2.adapter = adapterLine2
        adapterLine2.shareItemClickListener = { shareId ->
            share(shareId)
        }
        // Direction comes from autoRtl, which the RtlSupport interface provides.
        binding.root.layoutDirection = GlobalDirectionUtil.queryLayoutDirection(autoRtl())
    }

    override fun bindListener() {
        binding.closeBtn.setOnClickListener {
            // The state-loss variant lets dismissal run even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogShareLayoutBinding.inflate(inflater, container, false)

    override fun observe() {
        // Ignores replies once entries were handed in, so the factory's map is never replaced.
        shareModel.shareMapData.observe(viewLifecycleOwner) { if (!webShareInfoGiven) shareInfoMap = it.toShareInfoMap() }
        // Server errors show their code and message and keep the dialog open; any other failure
        // shows a network error and closes it.
        shareModel.shareMapData.errorLiveData.observe(viewLifecycleOwner) { throwable ->
            if (throwable is ServerException) {
                ToastUtils.showShort("errorCode:" + throwable.code + " msg:" + throwable.msg)
            } else {
                ToastUtils.showShort(R.string.network_error)
                dismissAllowingStateLoss()
            }
        }
        // Closes only when the shot event is under 50 ms old on delivery: an event at t=1000 seen
        // at 1020 closes the dialog, but the same value replayed to a new observer at t=5000 does
        // not.
        shareModel.shotEventLiveData.observe(viewLifecycleOwner) { shotTime ->
            val time = System.currentTimeMillis()
            if (time - shotTime < 50) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Handles one tap: picks an entry, runs the matching channel branch, records analytics, then
     * reports completion unless the id is a poster id.
     */
    private fun share(shareId: String) {
        // Falls back to the generic room share info when no channel-specific entry exists
        val shareInfoItem = (if (webShareId.isNotBlank()) shareInfoMap?.get(webShareId) else shareInfoMap?.get(shareId)) ?:
            shareInfoMap?.get("share_room_sahna")
        // Lookup example: in room mode, tapping "share_room_qq_sahna" reads that key and falls
        // back to "share_room_sahna"; in web mode with webShareId "x", any tap reads "x" first.
        when (shareId) {
            "share_room_wechat_streamer_sahna",
            "share_room_wechat_audience_sahna" -> {
                shareInfoItem?.let {
                    // The load callback can run after the dismiss below, so the helper receives
                    // activity and falls back to the top activity when the fragment is detached.
                    loadThumbBitmap(it.thumbnail) { thumbBitmap ->
                        LantarexShareHelper.shareWechatUrl(
                            activity ?: ActivityUtils.getTopActivity(),
                            ShareConfigUtils.wechatAppId,
                            shareInfoItem.title,
                            shareInfoItem.subTitle,
                            shareInfoItem.link,
                            thumbBitmap,
                            notInstallCallback
                        )
                    }
                    // Dismiss runs as soon as the load starts, not inside the callback, so the
                    // dialog closes even while the bitmap is still loading.
                    dismissAllowingStateLoss()
                }
                // Tracking runs whether or not an entry was found; isInstall comes from a
                // package-installed check.
                trackShare(AppUtils.isAppInstalled("com.tencent.mm"), "wechat")
            }
            "share_room_wechat_moments_sahna" -> {
                shareInfoItem?.let {
                    loadThumbBitmap(it.thumbnail) { thumbBitmap ->
                        LantarexShareHelper.shareWechatLineUrl(
                            activity ?: ActivityUtils.getTopActivity(),
                            ShareConfigUtils.wechatAppId,
                            shareInfoItem.title,
                            shareInfoItem.subTitle,
                            shareInfoItem.link,
                            thumbBitmap,
                            notInstallCallback
                        )
                    }
                    dismissAllowingStateLoss()
                }
                trackShare(AppUtils.isAppInstalled("com.tencent.mm"), "wechat_circles")
            }
            "share_room_sina_sahna" -> {
                shareInfoItem?.let {
                    // Web shares send text only; room shares load the room cover and attach it to
                    // the text.
                    if (webShareId.isNotBlank() || webShareInfoGiven) {
                        LantarexShareHelper.shareSinaText(
                            activity ?: ActivityUtils.getTopActivity(),
                            shareInfoItem.shareText,
                            notInstallCallback
                        )
                    } else {
                        loadCoverBitmap(roomCover) { coverBitmap ->
                            LantarexShareHelper.shareSinaImageText(
                                activity ?: ActivityUtils.getTopActivity(),
                                shareInfoItem.shareText,
                                coverBitmap,
                                notInstallCallback
                            )
                        }
                    }
                    dismissAllowingStateLoss()
                }
                trackShare(AppUtils.isAppInstalled("com.sina.weibo"), "weibo")
            }
            "share_room_qq_sahna" -> {
                shareInfoItem?.let {
                    // Passes the thumbnail URL itself, so no bitmap load happens and the call runs
                    // while the fragment is still attached.
                    LantarexShareHelper.shareQQUrl(
                        requireActivity(),
                        ShareConfigUtils.qqAppId,
                        shareInfoItem.title,
                        shareInfoItem.subTitle,
                        shareInfoItem.link,
                        shareInfoItem.thumbnail,
                        notInstallCallback
                    )
                    dismissAllowingStateLoss()
                }
                trackShare(AppUtils.isAppInstalled("com.tencent.mobileqq"), "qq")
            }
            "share_room_qqzone_sahna" -> {
                shareInfoItem?.let {
                    LantarexShareHelper.shareQQZoneUrl(
                        requireActivity(),
                        ShareConfigUtils.qqAppId,
                        shareInfoItem.title,
                        shareInfoItem.subTitle,
                        shareInfoItem.link,
                        shareInfoItem.thumbnail,
                        notInstallCallback
                    )
                    dismissAllowingStateLoss()
                }
                trackShare(AppUtils.isAppInstalled("com.tencent.mobileqq"), "qq_circles")
            }
            "share_room_more_sahna" -> {
                shareInfoItem?.let {
                    // Builds a plain-text system chooser titled with the entry's title; this
                    // branch does not dismiss the dialog.
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareInfoItem.shareText)
                    shareIntent.type = "text/plain"
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    // Any exception from starting the chooser is swallowed, so the tap just ends
                    // with tracking and shareDone.
                    try {
                        activity?.startActivity(Intent.createChooser(shareIntent, shareInfoItem.title))
                    } catch (ignore: java.lang.Exception) {
                    }
                }
                // This branch and COPY_LINK, CONTACT and poster pass true for isInstall without
                // any package check.
                trackShare(true, "more")
            }
            "share_room_facebook_sahna" -> {
                shareInfoItem?.let {
                    // Only the link is shared here; title, text and thumbnail are not used.
                    LantarexShareHelper.shareFacebookUrl(
                        activity ?: ActivityUtils.getTopActivity(),
                        shareInfoItem.link,
                        notInstallCallback
                    )
                }
                trackShare(AppUtils.isAppInstalled("com.facebook.katana"), "Facebook")
            }
            "share_room_twitter_sahna" -> {
                shareInfoItem?.let {
                    // When source is "h5", only text is shared; otherwise the cover is loaded and
                    // handed over as the Uri that getimageUri returns.
                    if (source == "h5") {
                        LantarexShareHelper.shareTwitterText(
                            activity ?: ActivityUtils.getTopActivity(),
                            shareInfoItem.shareText,
                            notInstallCallback
                        )
                    } else {
                        loadCoverBitmap(roomCover) { coverBitmap ->
                            LantarexShareHelper.shareTwitterImageText(
                                activity ?: ActivityUtils.getTopActivity(),
                                shareInfoItem.shareText,
                                getimageUri(coverBitmap) ?: Uri.parse(""),
                                notInstallCallback
                            )
                        }
                    }
                }
                trackShare(AppUtils.isAppInstalled("com.twitter.android"), "Twitter")
            }
            "share_room_instagram_sahna" -> {
                shareInfoItem?.let {
                    LantarexShareHelper.shareInstagramText(
                        activity ?: ActivityUtils.getTopActivity(),
                        shareInfoItem.shareText,
                        notInstallCallback
                    )
                }
                trackShare(AppUtils.isAppInstalled("com.instagram.android"), "Instagram")
            }
            "share_room_telegram_sahna" -> {
                shareInfoItem?.let {
                    LantarexShareHelper.shareTelegramText(
                        activity ?: ActivityUtils.getTopActivity(),
                        shareInfoItem.shareText,
                        notInstallCallback
                    )
                }
                trackShare(AppUtils.isAppInstalled("org.telegram.messenger"), "Telegram")
            }
            "share_room_whatsapp_sahna" -> {
                shareInfoItem?.let {
                    LantarexShareHelper.shareWhatsappText(
                        activity ?: ActivityUtils.getTopActivity(),
                        shareInfoItem.shareText,
                        notInstallCallback
                    )
                }
                trackShare(AppUtils.isAppInstalled("com.whatsapp"), "WhatsApp")
            }
            "COPY_LINK" -> {
                shareInfoItem?.let {
                    // Copies shareText rather than the link, so the clipboard gets the same text
                    // the text-only channels send.
                    ClipboardUtils.copyText(shareInfoItem.shareText)
                    ToastUtils.showShort(R.string.share_link_copy_success_toast)
                }
                trackShare(true, "copy_url")
            }
            "CONTACT" -> {
                shareInfoItem?.let {
                    // Opens in childFragmentManager, which ties the nested dialog to this one; a
                    // missing account card gives an empty nickname.
                    ShareContactDialog.create(roomId, starAccountCard?.nickname ?: "", shareInfoItem.link!!, "")
                        .show(childFragmentManager, "ShareContactDialog")
                }
                trackShare(true, "live_friends")
            }
            "share_room_poster_sahna" -> {
                // The poster dialog gets the whole map rather than one entry, and opens only when
                // the map is non-null.
                shareInfoMap?.let {
                    PosterShareDialog.create(roomId, roomCover, it, starAccountCard, source).show(childFragmentManager, "PosterShareDialog")
                }
                trackShare(true, "poster")
            }
        }
        // Poster ids skip shareDone; every other id, including ids that matched no branch, reports
        // completion.
        if (shareId != "SAVE_POSTER" && shareId != "share_room_poster_sahna") {
            shareDone(shareId)
        }
    }

    /**
     * Launches saveShareBitmap in the lifecycle scope with ret as its out-holder, then returns
     * whatever ret.element holds at the moment the launch call returns.
     */
    private fun getimageUri(coverBitmap: Bitmap): Uri? {
        val ret = Ref.ObjectRef<Pair<Uri, String>>()
        lifecycleScope.launch {
            saveShareBitmap(ret, this@ShareDialog, coverBitmap)
        }
        return ret.element?.first
    }

    private fun shareDone(shareId: String) {
        // Maps the id to a scene code through ShareId.idSceneMap and uses 1000 for any id the map
        // lacks.
        shareModel.shareDone(roomId, ShareId.idSceneMap[shareId] ?: 1000, LiveDAO.anchor)
    }

    private fun trackShare(
        isInstall: Boolean,
        shareWithName: String) {
        // Compares this dialog's roomId with DataJavaModule.roomId to pick one of the two role
        // labels sent to analytics.
        val shareWith = if (roomId == DataJavaModule.roomId) {
            "房主"
        } else {
            "观众"
        }
        ShareSaUtils.trackSharePlatformClick(shareWith, "直播间", source, isInstall, shareWithName)
    }

    /**
     * Calls block synchronously with the cached thumbnail when one exists; otherwise it loads the
     * URL with the WIDTH_100 variant from QiniuUtils and calls block only if a bitmap comes back,
     * so a failed load skips the share.
     */
    fun loadThumbBitmap(thumbUrl: String, block: (bitmap: Bitmap) -> Unit) {
        cacheThumbBitmap?.let {
            block(it)
            return
        }
        ImageLoad.loadImage(requireContext(), QiniuUtils.getVersionUrl(thumbUrl, QiniuUtils.WIDTH_100), object : ImageCallback {
            override fun invoke(bitmap: Bitmap?) {
                bitmap?.let {
                    // Caches a mutable ARGB_8888 copy but hands the decoded bitmap itself to
                    // block.
                    cacheThumbBitmap= it.copy(Bitmap.Config.ARGB_8888, true)
                    block(it)
                }
            }
        })
    }

    /**
     * Same flow as loadThumbBitmap, but it loads the cover URL unchanged, with no resizing
     * variant.
     */
    fun loadCoverBitmap(cover: String, block: (bitmap: Bitmap) -> Unit) {
        cacheCoverBitmap?.let {
            block(it)
            return
        }
        ImageLoad.loadImage(requireContext(), cover, object : ImageCallback {
            override fun invoke(bitmap: Bitmap?) {
                bitmap?.let {
                    cacheCoverBitmap= it.copy(Bitmap.Config.ARGB_8888, true)
                    block(it)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
