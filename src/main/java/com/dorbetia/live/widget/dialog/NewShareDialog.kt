/*
 * Shows a full-screen dialog that shares a live room to a WeChat chat or to the timeline, either
 * as a link-style message or as an image of a poster drawn on screen. A click on the chat or
 * timeline item either reuses share info that is already loaded or asks ShareModel to load it. The
 * shareData observer then shares at once or, in poster mode, builds a QR code off the main thread
 * and shows the poster. The methods share the fields scene, isInPosterScene, posterUrl, uiEnable
 * and shareInfoItem. While attached, the dialog subscribes on EventBus to SendMessageToWX.Resp,
 * reports a successful share, and then closes.
 */
package com.dorbetia.live.widget.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.ShareSuccessEvent
import com.dorbetia.live.base.event.ShareWxSessionEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getDisableHtmlGson
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.strictDp2px
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.ErrorData
import com.dorbetia.live.base.wechat.AudioObject
import com.dorbetia.live.base.wechat.BitmapObject
import com.dorbetia.live.base.wechat.ImageUrlObject
import com.dorbetia.live.base.wechat.MessageObject
import com.dorbetia.live.base.wechat.MiniObject
import com.dorbetia.live.base.wechat.NewsObject
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.bean.share.ShareInfoItem
import com.dorbetia.live.viewmodel.ShareModel
import com.dorbetia.live.widget.share.ShareItemView
import com.dorbetia.live.widget.share.SharePosterView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import io.reactivex.Observable
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 直播间分享Dialog，内含直播间海报功能 */
class NewShareDialog(context: Context, val roomId: Int, val myId: String, val roomCover: String) : FullScreenDialog(context) {
    /**
     * Set by the poster click and cleared by back. While true, share sends the poster bitmap, and
     * the chat and timeline clicks share without a new query.
     */
    private var isInPosterScene: Boolean = false
    /**
     * Drawn from the poster view on the first poster share and reused by later poster shares.
     */
    private var posterBitmap: Bitmap? = null
    /**
     * Latest item from shareData; share refuses to send while its id is 0 or less.
     */
    private var shareInfoItem = ShareInfoItem()
    private val shareModel = ShareModel()
    /**
     * Holds -1 when no target is chosen, otherwise SCENE_SESSION or SCENE_MOMENT; it is passed to
     * shareDone and ShareSuccessEvent.
     */
    private var scene = -1
    /**
     * Link from the poster query; while empty, a poster click queries again instead of showing the
     * cached poster.
     */
    private var posterUrl = ""
    /**
     * While false, the click listener only records the tap and runs no action.
     */
    private var uiEnable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_share)
        initViews()
        bind()
        observe()
    }

    private fun initViews() {
        // The delegate's show is called when a query starts, and cancel is called when a result or
        // an error arrives.
        shareModel.with(getLifecycleOwner(), UiDelegateImpl(context))
        findViewById<LinearLayout>(R.id.layout_share).setPadding(22.strictDp2px(), 0, 22.strictDp2px(), 0)
        findViewById<FontTextView>(R.id.tv_title).text = getString(R.string.live_share_title_tips)
        findViewById<ShareItemView>(R.id.siv_moment).image.setImageResource(R.drawable.ic_share_moment_new)
        findViewById<ShareItemView>(R.id.siv_moment).text.text = getString(R.string.live_share_moment)

        findViewById<ShareItemView>(R.id.siv_session).image.setImageResource(R.drawable.ic_share_session_new)
        findViewById<ShareItemView>(R.id.siv_session).text.text = getString(R.string.live_share_session)

        findViewById<ShareItemView>(R.id.siv_poster).image.setImageResource(R.drawable.ic_share_poster)
        findViewById<ShareItemView>(R.id.siv_poster).text.text = getString(R.string.live_share_poster)

        // Invisible rather than gone, so the view keeps its laid-out size, which showPosterView
        // and generatePosterBitmap read.
        findViewById<SharePosterView>(R.id.sharePosterView).isInvisible = true
        // Poster keeps a 230:340 shape at 230/360 of the screen width; for example, a 1080px
        // screen gives 690 wide and 690*340/230 = 1020 high.
        val posterWidth = (getScreenWidth() * 230f / 360).toInt()
        val posterHeight = (posterWidth * 340f / 230).toInt()
        findViewById<SharePosterView>(R.id.sharePosterView).layoutParams.width = posterWidth
        findViewById<SharePosterView>(R.id.sharePosterView).layoutParams.height = posterHeight
        findViewById<SharePosterView>(R.id.sharePosterView).setSize(posterWidth, posterHeight)
        val myInfo = DataJavaModule.getUserInfo()
        findViewById<SharePosterView>(R.id.sharePosterView).coverView.loadImage(roomCover)
        ImageUtils.loadImageCircle(
            findViewById<SharePosterView>(R.id.sharePosterView).avatarView,
            QiniuUtils.getVersionUrl(myInfo.icon, QiniuUtils.WIDTH_100)
        )
        findViewById<SharePosterView>(R.id.sharePosterView).nicknameView.text =
            String.format("%s :%s", myInfo.nickname, getString(R.string.live_profile_nickname))
        findViewById<SharePosterView>(R.id.sharePosterView).idView.text =
            String.format("%d :ID", myInfo.buid)
    }

    private fun bind() {
        findViewById<FrameLayout>(R.id.fl_root).setOnClickListener(onClickListener)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(onClickListener)
        findViewById<ShareItemView>(R.id.siv_moment).setOnClickListener(onClickListener)
        findViewById<ShareItemView>(R.id.siv_session).setOnClickListener(onClickListener)
        findViewById<ShareItemView>(R.id.siv_poster).setOnClickListener(onClickListener)
    }

    private fun observe() {
        // Handles a successful query for every request type; isInPosterScene decides whether the
        // result feeds the poster or a direct share.
        shareModel.shareData.observe(this, DefaultObserver<ShareInfoItem> { item ->
            shareInfoItem = item
            shareModel.uiDelegate.cancel()
            if (isInPosterScene) {
                posterUrl = item.link
                // QR generation runs on a worker thread, and the poster is shown back on the main
                // thread through a post on fl_root.
                thread {
                    findViewById<SharePosterView>(R.id.sharePosterView).generateQrCode(posterUrl)
                    findViewById<FrameLayout>(R.id.fl_root)?.post {
                        showPosterView()
                    }
                }
            } else {
                uiEnable = true
                // An item scene of 0 matches SCENE_SESSION, so it goes to a chat; any other value
                // goes to the timeline.
                share(item.scene == 0)
            }

        })
        // Error path: re-enables clicks, and leaves poster mode if no poster link was ever loaded,
        // so later chat or timeline clicks query again.
        shareModel.shareData.moreDataLiveData.observe(this, DefaultObserver<ErrorData> {
            shareModel.uiDelegate.cancel()
            uiEnable = true
            if (posterUrl.isEmpty()) isInPosterScene = false
        })
    }

    private val onClickListener =
        View.OnClickListener { v ->
            if (!uiEnable) return@OnClickListener SensorsDataAutoTrackHelper.trackViewOnClick(v)
            // fl_root is the backdrop, so a tap outside the content closes the dialog.
            if (v == findViewById<FrameLayout>(R.id.fl_root)) {
                dismiss()
            } else if (v == findViewById<AppCompatImageView>(R.id.iv_back)) {
                onClickBack()
            } else if (v == findViewById<ShareItemView>(R.id.siv_moment)) {
                onClickMoment()
            } else if (v == findViewById<ShareItemView>(R.id.siv_session)) {
                onClickSession()
            } else if (v == findViewById<ShareItemView>(R.id.siv_poster)) {
                onClickPoster()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    private fun onClickMoment() {
        // The info is already loaded when the timeline was the last target, or in poster mode
        // where the bitmap is sent; otherwise type 1 is queried and the observer shares when the
        // result arrives.
        if (scene == SCENE_MOMENT || isInPosterScene) {
            scene = SCENE_MOMENT
            share(false)
        } else {
            scene = SCENE_MOMENT
            shareModel.queryShareByStreamer(roomId, 1)
            shareModel.uiDelegate.show()
        }
        sa("wechat_circles")
    }

    private fun onClickSession() {
        // Same rule as onClickMoment, with query type 0 for a chat.
        if (scene == SCENE_SESSION || isInPosterScene) {
            scene = SCENE_SESSION
            share(true)
        } else {
            scene = SCENE_SESSION
            shareModel.queryShareByStreamer(roomId, 0)
            shareModel.uiDelegate.show()
        }
        sa("wechat")
    }

    private fun onClickPoster() {
        // Set before the query, so the observer routes its result to the poster and not to a
        // direct share.
        isInPosterScene = true
        if (posterUrl.isEmpty()) {
            // Clicks stay blocked until showPosterView or the error observer sets uiEnable back to
            // true.
            uiEnable = false
            shareModel.queryShareByStreamer(roomId, 2, true)
            shareModel.uiDelegate.show()
        } else {
            showPosterView()
        }
    }

    private fun showPosterView() {
        uiEnable = true
        // On API 19 and above, the visibility and margin changes below are animated as one
        // transition.
        if (Build.VERSION.SDK_INT >= 19) {
            TransitionManager.beginDelayedTransition(findViewById<FrameLayout>(R.id.fl_root))
        }
        findViewById<AppCompatImageView>(R.id.iv_back).isVisible = true
        findViewById<ShareItemView>(R.id.siv_poster).isGone = true
        val layoutShare = findViewById<LinearLayout>(R.id.layout_share)
        // Margins are 45dp minus the padding, so the padding plus the margin comes to 45dp on each
        // side.
        layoutShare.getMarginLayoutParams().marginEnd =
            45.dp2px() - findViewById<LinearLayout>(R.id.layout_share).paddingEnd
        layoutShare.layoutParams = layoutShare.getMarginLayoutParams()
        layoutShare.getMarginLayoutParams().marginStart =
            45.dp2px() - findViewById<LinearLayout>(R.id.layout_share).paddingStart
        layoutShare.layoutParams = layoutShare.getMarginLayoutParams()
        // Centres the poster vertically above ll_bottom; for example, a bottom top of 1500 and a
        // height of 1020 give a translation of 240.
        findViewById<SharePosterView>(R.id.sharePosterView).translationY =
            (findViewById<LinearLayout>(R.id.ll_bottom).top - findViewById<SharePosterView>(
            R.id.sharePosterView
        ).height) / 2f
        findViewById<SharePosterView>(R.id.sharePosterView).isVisible = true
    }

    private fun generatePosterBitmap(): Bitmap {
        // Depends on the poster view having been laid out; Bitmap.createBitmap throws if the width
        // or height is 0.
        val bitmap = Bitmap.createBitmap(
            findViewById<SharePosterView>(R.id.sharePosterView).width,
            findViewById<SharePosterView>(R.id.sharePosterView).height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        findViewById<SharePosterView>(R.id.sharePosterView).draw(canvas)
        return bitmap
    }

    private fun onClickBack() {
        if (Build.VERSION.SDK_INT >= 19) {
            TransitionManager.beginDelayedTransition(findViewById<FrameLayout>(R.id.fl_root))
        }
        // Resetting scene to -1 makes the next chat or timeline click query fresh info; posterUrl
        // and posterBitmap stay cached for a later poster click.
        isInPosterScene = false
        scene = -1
        findViewById<ShareItemView>(R.id.siv_poster).isVisible = true
        findViewById<AppCompatImageView>(R.id.iv_back).isInvisible = true
        findViewById<SharePosterView>(R.id.sharePosterView).isInvisible = true
    }

    private fun share(isSession: Boolean) {
        // An id of 0 or less means no valid share info was loaded, so the user gets a tip and
        // nothing is sent.
        if (shareInfoItem.id <= 0) {
            R.string.live_share_tips.toast()
            return
        }
        val messageObject: MessageObject =
        if (isInPosterScene) {
            (posterBitmap ?: generatePosterBitmap().also { posterBitmap = it }).let {
                BitmapObject(shareInfoItem.title, shareInfoItem.subTitle, it)
            }
        } else if (isSession && hasMiniKey(shareInfoItem.link)) {
            //本地有小程序usename
            MiniObject(shareInfoItem.title, shareInfoItem.subTitle, shareInfoItem.link)
        } else if (shareInfoItem.type == 3) {
            //语音分享
            AudioObject(shareInfoItem.title, shareInfoItem.subTitle, shareInfoItem.link)
        } else if (shareInfoItem.type == 2) {
            //图片分享
            ImageUrlObject(shareInfoItem.title, shareInfoItem.subTitle, shareInfoItem.link)
        } else {
            //普通分享
            NewsObject(shareInfoItem.title, shareInfoItem.subTitle, shareInfoItem.link)
        }

        // A Qiniu thumbnail with no query string gets the 300px square version; a URL that already
        // has a query string, or is hosted elsewhere, is used as it is.
        if (QiniuUtils.isQiniuHost(shareInfoItem.thumbnail) &&
            !shareInfoItem.thumbnail.contains("?")
        ) {
            messageObject.thumbImageUrl =
                QiniuUtils.getVersionUrl(shareInfoItem.thumbnail, QiniuUtils.SQUARE_300)
        } else {
            messageObject.thumbImageUrl = shareInfoItem.thumbnail
        }
        if (isSession) {
            messageObject.shareToSession()
        } else {
            messageObject.shareToTimeline()
        }
        LiveBridge.wechat.share(context, messageObject)
        // ShareWxSessionEvent is posted only for chat shares, right after the message is handed to
        // LiveBridge.wechat.
        if (isSession) {
            EventBus.getDefault().post(ShareWxSessionEvent())
        }
    }

    private fun hasMiniKey(uriString: String): Boolean {
        return MiniObject.hasMiniKey(uriString)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration while attached is what lets onResp receive share responses;
        // onDetachedFromWindow undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        // Cancels the delegate so it is not left showing after the dialog leaves the window.
        shareModel.uiDelegate.cancel()
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResp(resp: SendMessageToWX.Resp) {
        if ((resp as Any) is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        // The response is serialized only for the debug log.
        val json = getDisableHtmlGson().toJson(resp)
        LogManager.d(TAG, "onResp $json")
        // Only ERR_OK reports the share, with the current scene; the dialog closes whatever the
        // result code.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            shareModel.shareDone(roomId, scene, true)
            EventBus.getDefault().post(ShareSuccessEvent(scene))
        }
        dismiss()
    }

    private fun sa(type: String) {
        // Records which platform was tapped; only the timeline and chat clicks call this.
        val data = SaData()
        data.putString(SaCol.RESULT, type)
        SaUtils.track(SaPage.SharePlatformClick, data)
    }

    companion object {
        /**
         * These values match the scene field of ShareInfoItem, where 0 means a chat.
         */
        private const val SCENE_SESSION = 0
        private const val SCENE_MOMENT = 1
    }
}
