/*
 * Runs a one-to-one chat screen for a Weibo-type user: onSafeCreate inflates the binding, builds
 * WeiboChatTools, wires the input widget, emoji panels, menu and message list, then loads chat
 * info through the view model and finishes if that load fails. Every outgoing text, GIF, photo or
 * voice message first passes requestSendMessage, whose custom, canChat and canGreet rules decide
 * what is allowed, before IM builds it and model.sendMessage sends it. Photos take a longer path:
 * the picker result gives a size, which is stored in KvStore under the file path, and the Qiniu
 * upload observer reads it back to send the image. Incoming messages come from model.getMsgFlow,
 * and IM status changes toggle a banner and mark the conversation read. The binding must exist
 * before anything else touches it, so setContentView and chatTools come first in creation.
 */
package com.lorrelix.social.weibo

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.FollowAccountResultEvent
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.live.base.utils.toastLong
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.weibo.widget.chat.ChatInputBridge
import com.dorbetia.weibo.widget.chat.EmojiBridge
import com.dorbetia.weibo.widget.chat.MenuData
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.dorbetia.weibo.widget.chat.emoji.EmojiItemGif
import com.dorbetia.weibo.widget.chat.emoji.EmojiManager
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackage
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackageType
import com.dorbetia.weibo.widget.chat.emoji.LocalEmojiPackage
import com.luck.picture.lib.PictureSelector
import com.lorrelix.social.SirdaxPermScene
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.isValid
import com.lorrelix.social.base.ext.notValid
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.base.ext.toIntOr0
import com.lorrelix.social.base.kv.KvStore
import com.lorrelix.social.im.ConnectionStatus
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.im.PushConfig
import com.lorrelix.social.live.LiveSensorsManager
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.api.canGreet
import com.lorrelix.social.xjfad.api.isSafeMode
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.base.setTransparentStatusBar
import com.lorrelix.social.xjfad.databinding.SocialActivityWeiboChatBinding
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.manager.CommonTaskManager
import com.lorrelix.social.xjfad.manager.SensorsManager
import com.lorrelix.social.xjfad.manager.VoicePlayer
import com.lorrelix.social.xjfad.manager.emoji.EmojiGifManager
import com.lorrelix.social.xjfad.ui.adapter.isSuccess
import com.lorrelix.social.xjfad.ui.chat.BaseChatActivity
import com.lorrelix.social.xjfad.ui.chat.ChatTools
import com.lorrelix.social.xjfad.ui.chat.EditGifActivity
import com.lorrelix.social.xjfad.ui.chat.GifPreviewWindow
import com.lorrelix.social.xjfad.ui.chat.RecordingWindow
import com.lorrelix.social.xjfad.ui.web.WebViewActivity
import com.lorrelix.social.xjfad.utils.AppUtils
import com.lorrelix.social.xjfad.utils.StatusBarUtils
import com.lorrelix.social.xjfad.utils.Utils
import com.lorrelix.social.xjfad.widgets.LoadingDialog
import com.lorrelix.social.xjfad.widgets.Permissions
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ChatInputBridge so the input widget, after binding.input.setBridge(this), can ask
 * whether photos, voice or chat are allowed and can hand recorded voice files back here.
 */
class WeiboChatActivity : BaseChatActivity(), ChatInputBridge {
    private lateinit var binding: SocialActivityWeiboChatBinding
    /**
     * Created lazily on first use through WeiboChatViewModelFactory, which is given this activity,
     * with the store supplied by WeiboChatActivityStoreProducer instead of the default provider
     * path.
     */
    val model: WeiboChatViewModel by ViewModelLazy(
        WeiboChatViewModel::class,
        WeiboChatActivityStoreProducer(this),
        { WeiboChatViewModelFactory(this) }
    )
    private val emojiViewModel: WeiboEmojiViewModel by lazy {
        ViewModelProvider(this).get(WeiboEmojiViewModel::class.java)
    }
    /**
     * Fed by the emoji observer with the FAVORITE package and handed to the input widget in
     * setupWidgets, so the favourites panel follows every package reload.
     */
    private val favoritesLiveData = MutableLiveData<EmojiPackage>()
    internal var messageAdapter: WeiboMessageAdapter? = null
    internal val voicePlayer = VoicePlayer()
    private var settingWindow: BasePopupWindow? = null
    private var recordWindow: RecordingWindow? = null
    /**
     * The first onResume skips the reload because loadChatInfo already loads info during creation;
     * only later resumes refresh it.
     */
    private var isFirstOnResumt = true
    /**
     * Uploads picked images; the uploadLiveData observer in setupWidgets turns a finished upload
     * into an image message.
     */
    private val qiniuViewModel: QiniuViewModel by lazy {
        ViewModelProvider(this).get(QiniuViewModel::class.java)
            .with(this, UiDelegateImpl(this))
    }
    val userType = UserType.WEIBO
    /**
     * Assigned in onSafeCreate, and every use goes through ?. so calls before that are no-ops.
     */
    internal var chatTools: WeiboChatTools? = null

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setRootViewFitsSystemWindows(this, true)
        StatusBarUtils.setStatusBarDarkTheme(this, true)
        setTransparentStatusBar(false, R.color.white)
        binding = SocialActivityWeiboChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // chatTools receives the binding, so it has to come after setContentView and before
        // setupWidgets, whose menu and action-bar handlers call into it.
        chatTools = WeiboChatTools(this, model, binding)
        chatTools?.init()

        setupWidgets()
        loadChatInfo()
        binding.input.setKeyboardResizeModel(true)
        chatTools?.tryAddLivingFloatView()
        // Registered so onFollowAccountResultEvent receives follow changes on the main thread;
        // finish and onDestroy both unregister.
        EventBus.getDefault().register(this)
        recordWindow = RecordingWindow(this)
        observe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // finish already unregisters, so this check skips a second unregister when the activity
        // was closed through finish.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        chatTools?.release()
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstOnResumt) {
            lifecycleScope.launch {
                model.loadInfo()
            }
        }

        isFirstOnResumt = false
    }

    override fun onPause() {
        super.onPause()
        // Voice playback does not continue while the screen is in the background.
        voicePlayer.stop()
    }

    override fun finish() {
        super.finish()
        // Releases the voice player and input, marks the conversation read and reports the chat
        // exit; it also runs when loadChatInfo fails and calls finish.
        onFinishRecycler()
        EventBus.getDefault().unregister(this)
        chatTools?.checkNotify()
    }

    override fun onBackPressed() {
        // Back closes the keyboard or emoji/menu panel first, then the settings popup, and only
        // then leaves the screen.
        if (binding.input.isKeyboardShowing || isResourceShowing) {
            binding.input.hideAllInput()
        } else if (settingWindow?.isShowing == true) {
            settingWindow?.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (intent.getStringExtra(EXTRA_USER_UID) ?: "").let { uid ->
            val liveUid = intent.getStringExtra(EXTRA_WEIBO_UID) ?: ""
            // A different valid uid restarts the screen for that user without animation and
            // finishes this one. Example: the screen is open for "A"; a new intent for "B" opens B
            // and closes A, while "A" again or an empty uid leaves the screen as it is.
            if (uid.isValid() && uid != model.uid) {
                startActivity(getLauncherIntent(this, uid, liveUid))
                overridePendingTransition(R.anim.social_no_move, R.anim.social_no_move)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful picker result is handled here, and it returns without calling super;
        // every other result goes to the base class.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // picture selector request
                188 -> {
                    onClickPictureCallback(data)
                    return
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * True while the emoji or menu panel is open; back presses and list touches check it together
     * with the keyboard.
     */
    private val isResourceShowing: Boolean
        get() = binding.input.isResourceShowing()

    override fun observe() {
        super.observe()
        // Each emission rebuilds the panel list: built-in emoji at index 0, recent emoji at index
        // 1, then the loaded packages in their given order.
        emojiViewModel.emojiPackagesLiveData.observe(this, DefaultObserver {
            val data = mutableListOf<Any>().apply {
                add(LocalEmojiPackage(EmojiPackageType.EMOJI, EmojiManager.getAllEmoji()))
                add(LocalEmojiPackage(
                    EmojiPackageType.RECENT_EMOJI, EmojiGifManager.getRecentUsedEmoji()))
                addAll(it)
            }
            binding.input.setEmojiData(data)
            // When no FAVORITE package is present nothing is posted, so the favourites panel keeps
            // its previous value.
            it.find { pkg -> pkg.type == EmojiPackageType.FAVORITE }?.let { pkg ->
                favoritesLiveData.postValue(pkg)
            }
        })

        // On a load error the panel shows a retry message, and tapping it runs loadGifs again.
        emojiViewModel.emojiPackagesLiveData.errorLiveData.observe(this, DefaultObserver {
            binding.input.setEmojiState(getString(R.string.social_load_failed_click_retry)) {
                loadGifs()
            }
        })
    }

    override fun getAllGif() {
       emojiViewModel.getAllGif()
    }

    private fun setupWidgets() {
        // The trailing lambda is the send action: it trims the input text and lets model.canChat
        // decide through CheckedTextSendCallback; input of only spaces arrives as an empty string.
        binding.input.setupWidgets(
            bridge = object : EmojiBridge {

                override fun addRecentUsedEmoji(item: EmojiItem) {
                    EmojiGifManager.addRecentUsedEmoji(item)
                }

                override fun sendGifEmoji(item: EmojiItem) {
                    // The panel GIF carries the chat's safe-mode flag, and its push shows "[GIF]"
                    // instead of the image URL.
                    if (requestSendMessage(MsgType.GIF)) {
                        val isSafeMode = model.chatInfo.isSafeMode
                        val message = IM.createGifMessage(item.url, item.tag, isSafeMode, model.uid)
                        message.setPush(PushConfig.create()
                            .title(model.getMyName())
                            .content("[GIF]").build())
                        sendMessage(message)
                    }
                }

                // The favourites flag tells the preview window whether the GIF already comes from
                // the favourites package.
                override fun showPreview(view: View, gif: EmojiItemGif) {
                    AppUtils.showAsVertical(
                        GifPreviewWindow(this@WeiboChatActivity,
                            gif.gif,
                            gif.type == EmojiPackageType.FAVORITE,
                            userType), view)
                }

                override fun launchAdd() {
                    SensorsManager.get().reportEvent("enter_my_own_gif", null)
                    EditGifActivity.launch(this@WeiboChatActivity, userType)
                }
            },
            favoritesLiveData) {
            binding.input.getText()?.let {
                model.canChat(it.toString().trim(), "", CheckedTextSendCallback(this))
            }
        }

        binding.actionBar.backIcon.setOnClickListener { onBackPressed() }
        // The popup is kept so that a back press can dismiss it.
        binding.actionBar.chatMenu.setOnClickListener { settingWindow = chatTools?.chatMenu(it) }
        binding.systemUi.feedback.setOnClickListener {
            SocialSDK.getSirdaxCallback()?.enterFeedbackPage(it)
        }
        binding.systemUi.socialItems.setOnClickListener {
            WebViewActivity.launchWebView(
                this, Constants.COMMUNITY_TERMS, getString(R.string.social_social_law))

            SensorsManager.get().viewSawaLaw()
        }

        binding.actionBar.userIcon.setOnClickListener {
        }
        // While the keyboard or a panel is open, a touch on the list closes them and is consumed
        // (true), so that touch does not scroll; otherwise the list handles it normally.
        binding.messageContent.messageList.setOnTouchListener { _, _ ->
            if (binding.input.isKeyboardShowing || isResourceShowing) {
                binding.input.hideAllInput()
                true
            } else false
        }

        loadGifs()

        // Album and camera entries both use the PHOTO rules of requestSendMessage before handing
        // the uid to chatTools.
        arrayListOf<MenuData>().apply {
            add(MenuData(R.drawable.social_svg_chat_album, R.string.social_album_label) {
                if (requestSendMessage(MsgType.PHOTO)) {
                    chatTools?.pickPhoto(model.uid)
                }
            })
            add(MenuData(R.drawable.social_svg_chat_camera, R.string.social_take_picture) {
                if (requestSendMessage(MsgType.PHOTO)) {
                    chatTools?.takePhoto(model.uid)
                }
            })
        }.let { binding.input.setChatMenu(it) }

        // Runs on every layout pass and gives the input the visible window frame, so it can follow
        // keyboard changes.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            binding.input.update(rect)
        }
        binding.input.setBridge(this)

        // A system chat shows the system UI and hides the input; a custom chat keeps the input but
        // hides the menu, online time and online flag. Example: isSystem=false and isCustom=true
        // leaves the input shown and the three action-bar items gone.
        binding.systemUi.root.showGone(model.isSystem)
        binding.input.showGone(!model.isSystem)
        binding.actionBar.chatMenu.showGone(!model.isSystem && !model.isCustom)
        binding.actionBar.onlineTime.showGone(!model.isSystem && !model.isCustom)
        binding.actionBar.onlineFlag.showGone(!model.isSystem && !model.isCustom)

        if (model.isCustom) {
            binding.actionBar.userName.text = getString(R.string.social_custom_vip_label)
        }

        // A login failure takes precedence over a disconnection; its retry icon calls loginIM with
        // true, whereas loginIM in loadChatInfo passes false.
        model.imStatus.observe(this) { status ->
            val (loginStatus, connectionStatus) = status
            if (loginStatus == LoginStatus.FAILED) {
                binding.actionBar.imState.show()
                binding.actionBar.stateMessage.setText(R.string.social_login_failed_state)
                binding.actionBar.stateIcon.setImageResource(R.drawable.social_svg_retry_login)
                binding.actionBar.stateIcon.setOnClickListener {
                    IM.loginIM(UserType.WEIBO, true)
                }
            } else if (connectionStatus == ConnectionStatus.DISCONNECTED) {
                binding.actionBar.imState.show()
                binding.actionBar.stateMessage.setText(R.string.social_connect_failed_state)
                binding.actionBar.stateIcon.setImageResource(R.drawable.social_svg_connect_error)
                binding.actionBar.stateIcon.setOnClickListener(null)
            } else {
                binding.actionBar.imState.gone()
                IM.markConversationAsRead(model.uid)
                // If this fires before messageAdapter is assigned below, itemCount is null, the
                // comparison is false and nothing is loaded.
                if (messageAdapter?.itemCount == 0) {
                    messageAdapter?.loadMore()
                }
            }
        }



        messageAdapter =
            WeiboMessageAdapter(this, userType, model.uid, false)
        val layoutManager = LinearLayoutManager(this)
        // Anchors the list to its end, so short histories sit at the bottom next to the input.
        layoutManager.stackFromEnd = true
        binding.messageContent.messageList.run {
            this.layoutManager = layoutManager
            adapter = messageAdapter
            addOnScrollListener(LoadOlderMessagesScrollListener(layoutManager, this@WeiboChatActivity))
        }

        // Collects the message flow while the activity is at least created, delivering each
        // emission to WeiboChatMessageCollector.
        lifecycleScope.launchWhenCreated {
            model.getMsgFlow().collect(WeiboChatMessageCollector(this@WeiboChatActivity))
        }

        qiniuViewModel.uploadLiveData.observe(this, DefaultObserver {
            // Only the first upload result is used.
            if (it.isNotEmpty()) {
                val data = it.first()
                // This key has to match the path string that parseImage stored, or the size lookup
                // finds nothing.
                val url = data.file?.absolutePath ?: data.url
                // The stored value is "width:height". Example: "1080:1920" gives [1080, 1920]; a
                // missing key gives "", which splits to one element, so the size falls back to 100
                // by 100.
                val size = KvStore.get(url, "").split(":").map {
                    it.toIntOr0()
                }
                val width = if (size.size > 1) size[0] else 100
                val height = if (size.size > 1) size[1] else 100
                sendLocalImage(data.result, width, height)
                //清理掉多余的图片尺寸信息
                KvStore.remove(url)
            }
        })

        qiniuViewModel.uploadLiveData.errorLiveData.observe(this, DefaultObserver {
            toastLong("上传图片失败, ${it.message}")
        })
    }

    /**
     * The widget loads first, then the package request starts; results arrive through the
     * observers in observe().
     */
    private fun loadGifs() {
        lifecycleScope.launchWhenCreated {
            binding.input.loadGifs()
            getAllGif()
        }
    }

    /**
     * Logs into IM without forcing, then loads chat info behind a loading dialog; success needs
     * both isSuccess and non-null data, otherwise a toast is shown and the screen finishes.
     */
    private fun loadChatInfo() {
        IM.loginIM(UserType.WEIBO, false)
        lifecycleScope.launchWhenCreated {
            LoadingDialog.showDialog(this@WeiboChatActivity)
            val result = model.loadInfo()
            LoadingDialog.dismissDialog(this@WeiboChatActivity)
            if (result.isSuccess && result.data != null) {
                WeiboSensorsManager.get().enterChat(model.uid, model.chatInfo.isSafeMode)
                configPhoneCall()
                // A closed chat still opens but shows the close dialog from chatTools.
                if (model.chatInfo.isCloseChat) {
                    chatTools?.closeChatDialog()
                }
            } else {
                toastLong(R.string.social_network_error_reminder)
                finish()
            }
        }
    }

    /**
     * Called from finish, so these steps run once per close and before the EventBus unregister
     * there.
     */
    private fun onFinishRecycler() {
        voicePlayer.release()
        binding.input.destroy()

        IM.markConversationAsRead(model.uid)
        WeiboSensorsManager.get().exitChat(model.uid, model.chatInfo.isSafeMode)
    }

    override fun scrollMessageToLast() {
        messageAdapter?.let {
            // Int.MIN_VALUE is LinearLayoutManager's invalid-offset value, so the last item is
            // placed by the manager's own alignment instead of a fixed pixel offset; an empty
            // adapter scrolls nothing.
            val layoutManager = (binding.messageContent.messageList.layoutManager as LinearLayoutManager?)!!
            val itemCount = it.itemCount
            if (itemCount > 0) {
                layoutManager.scrollToPositionWithOffset(itemCount - 1, Int.MIN_VALUE)
            }
        }
    }

    /**
     * Supplies the push title from the current user's nickname.
     */
    internal fun getMsgTitle(): String {
        return DataJavaModule.getUserInfo().nickname
    }

    internal fun sendTextMessage(text: String) {
        val realSend = if (requestSendMessage(MsgType.TEXT)
            && text.isNotEmpty() && model.uid.isValid()) {
            // Text containing an image URL is sent as a GIF message with an empty tag instead of
            // text; both branches pass false for safe mode, unlike the panel GIF path.
            val gifUrl = AppUtils.findImageUrl(text)
            var message: IMMessage
            val title = getMsgTitle()
            if (TextUtils.isEmpty(gifUrl)) {
                message = IM.createTextMessage(
                    text, false, model.uid)
                message.setPush(PushConfig.create()
                    .title(title)
                    .content(text).build())
            } else {
                message = IM.createGifMessage(gifUrl, "", false, model.uid)
                message.setPush(PushConfig.create()
                    .title(title)
                    .content("[GIF]").build())
            }

            sendMessage(message)

            // The input is cleared only after a message is really sent, so refused text stays for
            // editing.
            binding.input.setText("")
            true
        } else false

        // In greet-only chats, records whether this greeting attempt was actually sent.
        if (!model.chatInfo.canChat && model.chatInfo.canGreet()) {
            WeiboSensorsManager.get().chatGreet(model.uid, 0, realSend)
        }
    }

    internal fun sendMessage(msg: IMMessage) {
        model.sendMessage(msg)
    }

    private enum class MsgType {
        TEXT, GIF, PHOTO, VOICE
    }

    /**
     * Rules in order: custom chats allow everything but voice; canChat allows all; greet-only
     * allows TEXT and GIF; otherwise chatReason is shown. Example: a greet-only user tapping the
     * album gets the text-and-GIF toast and false.
     */
    private fun requestSendMessage(type: MsgType): Boolean {
        if (model.isCustom) {
            if (type == MsgType.VOICE) {
                toastLong(R.string.social_can_not_send_voice_to_custom)

                return false
            }

            return true
        }

        if (model.chatInfo.canChat) {
            return true
        }

        return if (model.chatInfo.canGreet()) {
            if (type == MsgType.TEXT || type == MsgType.GIF) {
                true
            } else {
                toastLong(R.string.social_greet_just_text_and_gif)
                false
            }
        } else {
            toastLong(model.chatInfo.chatReason)
            false
        }
    }

    private fun onClickPictureCallback(data: Intent?) {
        try {
            // Only the first selected item is used; an empty or null selection does nothing.
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.size > 0) {
                val localMedia = selectList[0]
                val path = Utils.getPath(localMedia)
                // An empty path is reported as "path empty" together with the media info, and
                // nothing is uploaded.
                if (TextUtils.isEmpty(path)) {
                    toastLong(R.string.social_not_support_this_picture)
                    SensorsManager.get().imageUploadFailed("chat", "path empty", Utils.getLocalMediaInfo(localMedia))
                    return
                } else {
                    Utils.logFileSize(path)
                }

                var width = localMedia.width
                var height = localMedia.height
                // A zero width or height means the picker gave no size, so it is decoded on a
                // background task and parseImage is called back on the UI thread.
                if (width != 0 && height != 0) {
                    parseImage(path, width, height)
                } else {
                    CommonTaskManager.get().execute("decode_size") {
                        val size = Utils.getBitmapSize(path)
                        runOnUiThread {
                            parseImage(path, size.x, size.y)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            SensorsManager.get().imageUploadFailed("chat", "handle_error", e.message)
            toastLong(R.string.social_not_support_this_picture)
        }
    }

    private fun parseImage(path: String, width: Int, height: Int) {
        val uri = Uri.fromFile(File(path))
        // If the file cannot be obtained the method returns silently and no size is stored.
        val file = uri.ensureToFile() ?: return
        // The size is stored before the upload starts, so the upload observer can read it when the
        // result arrives.
        KvStore.set(path, "${width}:$height")
        qiniuViewModel.upload(QiniuViewModel.UploadPurpose.LOG, arrayListOf(UploadFile(file)))
    }

    private fun sendLocalImage(httpUrl: String, width: Int, height: Int) {
        // model.canChat decides first; the closure gets the URL and size to build the image
        // message.
        model.canChat("", httpUrl, WeiboChatActivitySendLocalImageClosure(httpUrl, width, height, this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowAccountResultEvent(event: FollowAccountResultEvent) {
        // Updates the stored follow state for this chat's uid from the follow result.
        WeiboUserManager.updateSFollow(model.uid, event.result.isFollowed)
    }

    override fun canSendPhoto() = requestSendMessage(MsgType.PHOTO)
    override fun stopPlay() = voicePlayer.stop()
    override fun canChat() = model.chatInfo.canChat
    /**
     * Checks send rules, then the voice device, then permission; a missing permission is requested
     * asynchronously and false is returned, so the user presses again after granting.
     */
    override fun canSendVoice(): Boolean {
        if (!requestSendMessage(MsgType.VOICE)) {
            return false
        }

        if (!ChatTools.requestVoiceDevice(ChatTools.VoiceScene.SEND_VOICE)) {
            return false
        }

        if (!Permissions.checkPermissions(this, SirdaxPermScene.SEND_VOICE_MSG)) {
            lifecycleScope.launchWhenCreated {
                Permissions.requestPermission(
                    this@WeiboChatActivity, SirdaxPermScene.SEND_VOICE_MSG)
            }

            return false
        }
        return true
    }
    override fun cancelSendVoice(isCancel: Boolean, dur: Int, recordFile: File?) {
        if (isCancel) {
            LiveSensorsManager.get().cancelSendVoiceMessage(model.uid, dur)
        }

        // A cancelled recording, or one the rules refuse, is deleted and nothing is sent.
        if (isCancel || !requestSendMessage(MsgType.VOICE)) {
            Utils.safeDeleteFile(recordFile)
            return
        }
        // A duration below 1, such as 0, counts as too short and the file is deleted.
        if (dur < 1) {
            Utils.safeDeleteFile(recordFile)
            toastLong(R.string.social_too_short_record)
            return
        }

        // If canChat refuses, its message is shown as a toast.
        model.canChat("", "") { can, msg, _ ->
            if (can) {
                val isSafeMode = model.chatInfo.isSafeMode
                val message = IM.createVoiceMessage(
                    recordFile?.path ?: "", isSafeMode, dur, model.uid)

                message.setPush(PushConfig.create()
                    .title(getMsgTitle())
                    .content(getString(if (isSafeMode) R.string.social_safe_mode_message else R.string.social_push_voice_message)).build())

                sendMessage(message)

                if (isSafeMode) {
                    LiveSensorsManager.privateModeVoiceSend(model.uid)
                } else {
                    LiveSensorsManager.get().normalModeVoiceSend(model.uid)
                }
            } else {
                toastLong(msg)
            }
        }
    }

    override fun windowDismiss() {
        recordWindow?.dismiss()
    }

    /**
     * The passed view is not used; the window is always centred on binding.root.
     */
    override fun showAtLocation(view: View) {
        recordWindow?.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    override fun createVoiceFile(): File? {
        // Returns null when IM gives no file; otherwise the file is created on disk before it is
        // returned.
        return IM.createVoiceFile(model.uid)?.apply {
            Utils.createNewFile(this)
        }
    }

    private fun configPhoneCall() {
    }

    override fun allowPhoneCallNotice(uid: Int): Boolean {
        return false
    }

    override fun showVoice(): Boolean {
        return true
    }
    companion object {
        private const val TAG = "ChatPageTag"
        const val EXTRA_USER_UID = "extra_user_uid"
        const val EXTRA_WEIBO_UID = "extra_weibo_uid"
        fun getLauncherIntent(context: Context?, uid: String, liveUid: String): Intent {
            // An invalid uid yields an empty Intent with no target; onNewIntent only calls this
            // after checking that the uid is valid.
            if (uid.notValid()) {
                return Intent()
            } else {
                val intent = Intent(context, WeiboChatActivity::class.java)
                intent.putExtra(EXTRA_USER_UID, uid)
                intent.putExtra(EXTRA_WEIBO_UID, liveUid)
                return intent
            }
        }
    }
}
