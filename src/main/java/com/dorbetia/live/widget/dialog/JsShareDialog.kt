/*
 * Shows a bottom-anchored dialog that shares a live room to a WeChat chat or to the WeChat
 * timeline, or copies its link to the clipboard. Each button uses share info already held in
 * mInfo, or else asks ShareModel to query it for roomId and shows a loading indicator. The query
 * result arrives in observe, which stores the info and scene and then runs the chosen action.
 * While the dialog is attached, WeChat's reply arrives through EventBus in onResp, which reports a
 * success and then closes the dialog.
 */
package com.dorbetia.live.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.ShareSuccessEvent
import com.dorbetia.live.base.event.ShareWxSessionEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.wechat.AudioObject
import com.dorbetia.live.base.wechat.ImageUrlObject
import com.dorbetia.live.base.wechat.MessageObject
import com.dorbetia.live.base.wechat.MiniObject
import com.dorbetia.live.base.wechat.NewsObject
import com.dorbetia.live.base.wechat.TextObject
import com.dorbetia.live.base.wechat.WXScene
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.databinding.DialogShareBinding
import com.dorbetia.live.viewmodel.ShareModel
import com.dorbetia.network.api.ShareInfoItem
import com.dorbetia.network.api.ShareInfoTypeEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.AppUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JsShareDialog(context: Context, val roomId: Int, private val showLink: Boolean = true) :
    FullScreenDialog(context) {
    /**
     * Stays null until setNewsLink or a successful query fills it; once it is set, the share
     * buttons skip the network query.
     */
    private var mInfo: ShareInfoItem? = null
    private val viewModel = ShareModel()
    /**
     * Holds the last chosen SCENE_* code, or -1 before any choice; share and onResp read it, so
     * each path sets it before sharing.
     */
    private var mScene = -1

    /**
     * The layout is inflated against the decor view for its layout params but not attached,
     * because setContentView attaches it.
     */
    private val binding: DialogShareBinding by lazy {
        DialogShareBinding.inflate(
            layoutInflater,
            window?.decorView as? ViewGroup,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setGravity(Gravity.BOTTOM)

        if(!showLink)
            binding.llShareCopy.visibility = View.GONE

        // This runs before bind and observe because their handlers call the model's uiDelegate.
        viewModel.with<ShareModel>(getLifecycleOwner(), UiDelegateImpl(context))
        binding.llShare.setPadding(22.dp, 0, 22.dp, 0)
        bind()
        observe()
    }

    private fun observe() {
        viewModel.shareSceneData.observeState(
            getLifecycleOwner(),
            {
                onSuccess {
                    mInfo = it.info
                    mScene = it.scene

                    // The scene comes from the query response: 0 opens a chat share, 1 a timeline
                    // share, and any other value copies the link.
                    when (it.scene) {
                        SCENE_SESSION -> {
                            share(WXScene.Session)
                        }
                        SCENE_TIMELINE -> {
                            share(WXScene.Timeline)
                        }
                        else -> {
                            clip(it.info.link)
                        }
                    }
                    // Closes the loading indicator opened by the click handler; on error nothing
                    // is shared and mInfo stays as it was.
                    viewModel.uiDelegate.cancel()
                }
                onError {
                    viewModel.uiDelegate.cancel()
                }
            }
        )
    }

    private fun bind(): DialogShareBinding {
        binding.llShareMoment.setOnClickListener {
            // Without cached info, a roomId of zero or less shows a tip and returns before
            // tracking; otherwise the share runs later in observe.
            if (mInfo != null) {
                mScene = SCENE_TIMELINE
                share(WXScene.Timeline)
            } else {
                if(roomId <= 0) {
                    Toasty.showShort(R.string.live_share_tips)
                    return@setOnClickListener
                }
                viewModel.queryShare(roomId, SCENE_TIMELINE)
                viewModel.uiDelegate.show()
            }
            sa("wechat_circles")
        }

        binding.llShareSession.setOnClickListener {
            if (mInfo != null) {
                mScene = SCENE_SESSION
                share(WXScene.Session)
            } else {
                if (roomId <= 0) {
                    Toasty.showShort(R.string.live_share_tips)
                    return@setOnClickListener
                }
                viewModel.queryShare(roomId, SCENE_SESSION)
                viewModel.uiDelegate.show()
            }
            sa("wechat")
        }
        binding.llShareCopy.setOnClickListener {
            // An empty link is handled like missing info, so the link is queried instead of an
            // empty string being copied.
            val link = mInfo?.link ?: ""
            if (link.length > 0) {
                mScene = SCENE_CLIP
                clip(link)
                sa("copy_url")
                return@setOnClickListener
            }
            if (roomId <= 0) {
                Toasty.showShort(R.string.live_share_tips)
                return@setOnClickListener
            }
            viewModel.queryShare(roomId, SCENE_CLIP)
            viewModel.uiDelegate.show()
            sa("copy_url")
        }

        return binding
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach limits onResp to the time the dialog
        // is shown.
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
        L.d(TAG) { "onResp ${resp.toJson()}" }
        // Only ERR_OK is reported through shareDone and ShareSuccessEvent; a cancel or a failure
        // still dismisses the dialog.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            viewModel.shareDone(roomId, mScene)
            EventBus.getDefault().post(ShareSuccessEvent(mScene))
        }
        dismiss()
    }

    private fun share(scene: WXScene) {
        if (mInfo == null) {
            Toasty.showShort(R.string.live_share_tips)
            return
        }
        // This checks mScene rather than the scene argument, so both click paths set mScene before
        // calling share.
        if(mScene == SCENE_SESSION){
            EventBus.getDefault().post(ShareWxSessionEvent())
        }
        mInfo?.let {
            shareNow(it, scene)
        }
    }

    /**
     * Builds the message and hands it to LiveBridge.wechat; it checks neither mInfo nor mScene and
     * posts no events.
     */
    fun shareNow(info: ShareInfoItem, scene: WXScene) {
        val message = parse(info, scene)
        LiveBridge.wechat.share(context, message)
    }

    private fun parse(info: ShareInfoItem, scene: WXScene): MessageObject {
        // A mini-program message is built only for a chat share whose link has the mini key, so
        // timeline shares always use the type mapping. POSTER sends only text without the link,
        // and lINK as well as unknown types become news.
        val message = if (scene == WXScene.Session && hasMiniKey(info.link)) {
            MiniObject(info.title, info.subTitle, info.link)
        } else {
            when (info.typ) {
                ShareInfoTypeEnum.AUDIO -> {
                    AudioObject(info.title, info.subTitle, info.link)
                }
                ShareInfoTypeEnum.ICON -> {
                    ImageUrlObject(info.title, info.subTitle, info.link)
                }
                ShareInfoTypeEnum.POSTER -> {
                    TextObject(info.title, info.subTitle)
                }
                ShareInfoTypeEnum.lINK -> {
                    NewsObject(info.title, info.subTitle, info.link)
                }
                else -> {
                    NewsObject(info.title, info.subTitle, info.link)
                }
            }
        }
        // A Qiniu thumbnail with no query string gets the SQUARE_300 version URL; a URL containing
        // "?" or on another host is used unchanged.
        val url = if (QiniuUtils.isQiniuHost(info.thumbnail) && !info.thumbnail.contains("?")) {
            QiniuUtils.getVersionUrl(info.thumbnail, QiniuUtils.SQUARE_300)
        } else {
            info.thumbnail
        }
        message.thumbImageUrl = url
        message.scene = scene

        return message
    }

    /**
     * Records which option was tapped under SaCol.RESULT for the SharePlatformClick event.
     */
    private fun sa(type: String) {
        val data = SaData().apply {
            putString(SaCol.RESULT, type)
        }
        SaUtils.track(SaPage.SharePlatformClick, data)
    }

    companion object {
        private fun hasMiniKey(link: String): Boolean {
            return MiniObject.hasMiniKey(link)
        }

        /**
         * For mini-key links, fills the localized template with "nickname:" (empty when the
         * trimmed nickname is blank), the app name and the URL; other links are copied bare.
         * Languages other than Chinese pass the template through rtl first.
         */
        fun clip(url: String) {
            val userInfo = DataJavaModule.getUserInfo()
            val isName = userInfo.nickname.trim().isNotEmpty()
            val format = getStringGlobal(R.string.live_link_copy_prefix).let {
                if (MultiLanguage.getLanguage() != Language.ZH) {
                    com.dorbetia.live.base.utils.language.MultiLanguage.rtl(it)
                }else  it
            }

            val clipContent = if (hasMiniKey(url)) {
                String.format(format, if (isName) "${userInfo.nickname}:" else "", AppUtils.getAppName(), url)
            } else {
                url
            }
            ClipboardUtils.copyText(clipContent)
            Toasty.showShort(R.string.live_link_copy_success)
        }

        /**
         * These codes go to queryShare, shareDone and ShareSuccessEvent; observe uses only the
         * first two to choose a WeChat share.
         */
        private const val SCENE_SESSION = 0
        private const val SCENE_TIMELINE = 1
        private const val SCENE_CLIP = 2
    }
}
