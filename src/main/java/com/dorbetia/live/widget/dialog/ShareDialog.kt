/*
 * Shows a bottom sheet with moment, chat and copy-link buttons for a room, and sends the chosen
 * share through LiveBridge.wechat or the clipboard. A button first uses a ShareInfoItem already
 * held in mInfo, set by setNewsLink or an earlier query. Otherwise it calls ShareModel.queryShare
 * for the room and scene, and the shareData observer stores the result and finishes that same
 * scene. mScene records the last chosen scene, so onResp, which gets WeChat replies from EventBus
 * while the dialog is attached, can report a successful share and close the dialog.
 */
package com.dorbetia.live.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.ShareSuccessEvent
import com.dorbetia.live.base.event.ShareWxSessionEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getTrans
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.strictDp2px
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.wechat.AudioObject
import com.dorbetia.live.base.wechat.ImageUrlObject
import com.dorbetia.live.base.wechat.MessageObject
import com.dorbetia.live.base.wechat.MiniObject
import com.dorbetia.live.base.wechat.NewsObject
import com.dorbetia.live.base.wechat.TextObject
import com.dorbetia.live.base.wechat.WXScene
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.bean.share.ShareInfoItem
import com.dorbetia.live.viewmodel.ShareModel
import com.blankj.utilcode.util.AppUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareDialog : FullScreenDialog {

    companion object {
        private fun hasMiniKey(link: String): Boolean {
            return MiniObject.hasMiniKey(link)
        }

        private const val SCENE_SESSION = 0
        private const val SCENE_TIMELINE = 1
        private const val SCENE_CLIP = 2

        /**
         * Copies the link to the clipboard and shows a toast. Only a link with a mini key is
         * wrapped in the localized prefix string, which takes the nickname plus a colon (empty
         * when the nickname is blank), the app name and the link. So nickname "Ann" gives "Ann:"
         * as the first argument, while any other link is copied unchanged.
         */
        fun clip(url: String) {
            var text = url
            val userInfo = DataJavaModule.getUserInfo()
            val isEn = !MultiLanguage.isZh()
            val hasNickname = userInfo.nickname.trim().isNotEmpty()
            val format = R.string.live_link_copy_prefix.getTrans(isEn)
            if (hasMiniKey(text)) {
                text = format.format(
                    if (hasNickname) "${userInfo.nickname}:" else "",
                    AppUtils.getAppName(),
                    text
                )
            }
            ClipboardUtils.copyText(text)
            R.string.live_link_copy_success.toast()
        }
    }

    val roomId: Int
    val showLink: Boolean
    /**
     * Share content; once it is set, the moment and chat buttons share at once without another
     * query.
     */
    private var mInfo: ShareInfoItem? = null
    private val viewModel = ShareModel()
    /**
     * Holds one of the scene codes above; it stays -1 until a button or a query result picks one,
     * and share and onResp read it later.
     */
    private var mScene: Int = -1

    constructor(context: Context, roomId: Int, showLink: Boolean = true) : super(context) {
        this.roomId = roomId
        this.showLink = showLink
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share)
        setGravity(Gravity.BOTTOM)
        if (!showLink) findViewById<LinearLayout>(R.id.ll_share_copy).visibility = View.GONE
        // The model must be tied to the lifecycle and UI delegate before bind and observe run,
        // since both use uiDelegate to show and cancel the loading state.
        viewModel.with(getLifecycleOwner(), UiDelegateImpl(context))
        findViewById<LinearLayout>(R.id.ll_share).setPadding(22.strictDp2px(), 0, 22.strictDp2px(), 0)
        bind()
        observe()
    }

    private fun observe() {
        // Runs when queryShare returns. The item is stored first so share finds mInfo. mScene must
        // be set before share, because share checks mScene rather than its argument when deciding
        // to post ShareWxSessionEvent. Any scene other than 0 or 1 goes to clip.
        viewModel.shareData.observe(getLifecycleOwner(), { item ->
            mInfo = item
            mScene = item.scene
            when (item.scene) {
                SCENE_SESSION -> share(WXScene.Session)
                SCENE_TIMELINE -> share(WXScene.Timeline)
                else -> clip(item.link)
            }
            viewModel.uiDelegate.cancel()
        })
        // Also cancels the loading state when moreDataLiveData emits.
        viewModel.shareData.moreDataLiveData.observe(getLifecycleOwner(), {
            viewModel.uiDelegate.cancel()
        })
    }

    private fun bind() {
        findViewById<LinearLayout>(R.id.ll_share_moment).setOnClickListener {
            if (mInfo != null) {
                mScene = SCENE_TIMELINE
                share(WXScene.Timeline)
            } else {
                // With no held info, a positive room id is needed to query; a zero or negative id
                // only shows a tip.
                if (roomId <= 0) {
                    R.string.live_share_tips.toast()
                    return@setOnClickListener
                }
                // The result arrives in the shareData observer, which completes the timeline
                // share.
                viewModel.queryShare(
                    roomId,
                    SCENE_TIMELINE,
                )
                viewModel.uiDelegate.show()
            }
            sa("wechat_circles")
        }

        findViewById<LinearLayout>(R.id.ll_share_session).setOnClickListener {
            if (mInfo != null) {
                mScene = SCENE_SESSION
                share(WXScene.Session)
            } else {
                if (roomId <= 0) {
                    R.string.live_share_tips.toast()
                    return@setOnClickListener
                }
                viewModel.queryShare(roomId, SCENE_SESSION)
                viewModel.uiDelegate.show()
            }
            sa("wechat")
        }

        findViewById<LinearLayout>(R.id.ll_share_copy).setOnClickListener {
            // A held item with an empty link is handled like no item, so the link is queried
            // again.
            val link = mInfo?.link ?: ""
            if (link.isNotEmpty()) {
                mScene = SCENE_CLIP
                clip(link)
                return@setOnClickListener
            } else {
                if (roomId <= 0) {
                    R.string.live_share_tips.toast()
                    return@setOnClickListener
                }
                viewModel.queryShare(roomId, SCENE_CLIP)
                viewModel.uiDelegate.show()
            }
            sa("copy_url")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach lets onResp receive WeChat replies; unregistering on detach keeps
        // the default bus from holding this dialog.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    fun setNewsLink(info: ShareInfoItem) {
        mInfo = info
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResp(resp: SendMessageToWX.Resp) {
        LogManager.d(TAG, "onResp ${resp.toJson()}")
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            viewModel.shareDone(roomId, mScene)
            EventBus.getDefault().post(ShareSuccessEvent(mScene))
        }
        dismiss()
    }

    private fun share(scene: WXScene) {
        // Without info nothing can be sent, so only the tip is shown and no event is posted.
        if (mInfo == null) {
            R.string.live_share_tips.toast()
            return
        }
        if (mScene == SCENE_SESSION) {
            EventBus.getDefault().post(ShareWxSessionEvent())
        }
        mInfo?.run { shareNow(this, scene) }
    }

    fun shareNow(info: ShareInfoItem, scene: WXScene) {
        val message = parse(info, scene)
        LiveBridge.wechat.share(context, message)
    }

    private fun parse(info: ShareInfoItem, scene: WXScene): MessageObject {
        // Only chat shares of a link with a mini key become mini objects, whatever info.type is.
        // Timeline shares always use the type mapping: 2 is image, 3 is audio, 4 is text and any
        // other value is news.
        val message: MessageObject = if (scene == WXScene.Session && hasMiniKey(info.link)) {
            MiniObject(info.title, info.subTitle, info.link)
        } else {
            when (info.type) {
                2 -> ImageUrlObject(info.title, info.subTitle, info.link)
                4 -> TextObject(info.title, info.subTitle)
                3 -> AudioObject(info.title, info.subTitle, info.link)
                else -> NewsObject(info.title, info.subTitle, info.link)
            }
        }
        // A Qiniu thumbnail without a query string gets the SQUARE_300 version URL; one that
        // already contains "?" or comes from another host is used as it is.
        if (QiniuUtils.isQiniuHost(info.thumbnail) && !info.thumbnail.contains("?")) {
            message.thumbImageUrl =
                QiniuUtils.getVersionUrl(info.thumbnail, QiniuUtils.SQUARE_300)
        } else {
            message.thumbImageUrl = info.thumbnail
        }
        message.scene = scene
        return message
    }

    /**
     * Tracks which share button was clicked, under SharePlatformClick with the given type as the
     * result.
     */
    private fun sa(type: String) {
        val data = SaData()
        data.putString(SaCol.RESULT, type)
        SaUtils.track(SaPage.SharePlatformClick, data)
    }
}
