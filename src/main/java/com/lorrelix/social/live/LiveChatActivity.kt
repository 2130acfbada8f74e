/*
 * Runs a one-to-one chat screen for live-type conversations, with a message list fed by a flow
 * from LiveChatViewModel and an input bar offering text, hold-to-record voice, an emoji/GIF pager
 * and an album/camera panel. Every send first runs model.canChat, then requestSendMessage, then
 * builds an IM message with a push config and hands it to model.sendMessage; messages flagged for
 * audit go to model.saveMessage instead. Images take a longer path: parseImage stores the
 * "width:height" pair in KvStore under the file path and uploads the file, and the upload observer
 * reads that pair back and sends the image by its uploaded URL. isKeyboardShowing and
 * lastKeyboardHeight are shared by the soft-input listener, the panel toggles and the touch
 * handlers. onSafeCreate must inflate the binding and create LiveChatTools before setupWidgets,
 * and most cleanup runs in finish.
 */
package com.lorrelix.social.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.FollowAccountResultEvent
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.toastLong
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.weibo.widget.chat.ChatMenuAdapter
import com.dorbetia.weibo.widget.chat.EmojiBridge
import com.dorbetia.weibo.widget.chat.MenuData
import com.dorbetia.weibo.widget.chat.emoji.createEmojiGifTabView
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.dorbetia.weibo.widget.chat.emoji.EmojiItemGif
import com.dorbetia.weibo.widget.chat.emoji.EmojiManager
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackage
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackageType
import com.dorbetia.weibo.widget.chat.emoji.EmojiViewHolderDelegate
import com.dorbetia.weibo.widget.chat.emoji.GifViewHolderDelegate
import com.dorbetia.weibo.widget.chat.emoji.LocalEmojiPackage
import com.blankj.utilcode.util.KeyboardUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.lorrelix.social.GlobalRtlSupportUtil
import com.lorrelix.social.SirdaxPermScene
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.isShow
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
import com.lorrelix.social.live.viewModel.LiveEmojiViewModel
import com.lorrelix.social.xjfad.Constants
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.adapter.TextWatchAdapter
import com.lorrelix.social.xjfad.api.isSafeMode
import com.lorrelix.social.xjfad.api.canGreet
import com.lorrelix.social.xjfad.base.BasePopupWindow
import com.lorrelix.social.xjfad.base.setTransparentStatusBar
import com.lorrelix.social.xjfad.databinding.SocialActivityChatBinding
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.createImageMessage
import com.lorrelix.social.xjfad.im.createAuditImageMessage
import com.lorrelix.social.xjfad.im.createVoiceMessage
import com.lorrelix.social.xjfad.im.getCurrentLoginType
import com.lorrelix.social.xjfad.manager.AccountManager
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
import io.reactivex.Observable
import java.io.File
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveChatActivity : BaseChatActivity() {
    companion object {
        const val EXTRA_USER_UID = "extra_user_uid"
        const val EXTRA_LIVE_UID = "extra_live_uid"
        /**
         * Optional extra
         * EXTRA_MSG_TYPE(String): Image msg: "img"
         *                         Link msg: "text"
         * EXTRA_MSG_DATA(String): Image msg: ImgMsgData json
         *                         Link msg: LinkTextMsg json
         */
        const val EXTRA_MSG_TYPE = "extra_msg_type"
        const val EXTRA_MSG_DATA = "extra_msg_data"

        /**
         * Builds the start intent for this screen. An invalid uid returns a bare Intent with no
         * target and no extras. Otherwise the payload is serialized with disableHtmlGson, and an
         * RxJava Observable payload throws before serialization is attempted.
         */
        fun getLauncherIntent(context: Context?, uid: String, liveUid: String, msgType: String? = null, data: MsgData? = null): Intent {
            if (uid.notValid()) {
                return Intent()
            }
            val intent = Intent(context, LiveChatActivity::class.java)
            intent.putExtra(EXTRA_USER_UID, uid)
            intent.putExtra(EXTRA_LIVE_UID, liveUid)
            intent.putExtra(EXTRA_MSG_TYPE, msgType)
            // Default of "{}" means EXTRA_MSG_DATA is always present as a JSON object string, even
            // when no payload is passed.
            var json = "{}"
            if (data != null) {
                if (data is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                json = disableHtmlGson.toJson(data)
            }
            intent.putExtra(EXTRA_MSG_DATA, json)
            return intent
        }

        private const val TAG = "ChatPageTag"

        // 录音长度1~60s
        const val MIN_DURATION_RECORD = 1
        const val MAX_DURATION_RECORD = 60
    }


    /**
     * Assigned in onSafeCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: SocialActivityChatBinding

    /**
     * The anonymous factory hands every create call to LiveChatViewModelFactory, which is bound to
     * this activity, so the model can be built from activity state; viewModels keeps one instance
     * across configuration changes.
     */
    val model: LiveChatViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return LiveChatViewModelFactory(this@LiveChatActivity).create(modelClass)
            }
        }
    }
    /**
     * Passed to MessageAdapter, GifPreviewWindow and EditGifActivity so they work with live-type
     * data.
     */
    val userType: UserType = UserType.LIVE

    /**
     * Null until setupWidgets creates it, so scrollMessageToLast and the observers reach it
     * through null checks.
     */
    var messageAdapter: MessageAdapter? = null

    var chatTools: LiveChatTools? = null
    private var settingWindow: BasePopupWindow? = null
    private var textVoiceSender: TextVoiceSender? = null
    /**
     * Written in two places: onKeyboardChanged sets it from the measured keyboard height, and
     * enableKeyboard sets it as soon as it asks for the keyboard. It can therefore run slightly
     * ahead of the real keyboard until the listener reports.
     */
    private var isKeyboardShowing: Boolean = false

    private val emojiViewModel: LiveEmojiViewModel by lazy {
        ViewModelProvider(this).get(LiveEmojiViewModel::class.java)
    }

    /**
     * Filled from the FAVORITE package on each emoji load and shared with GifViewHolderDelegate.
     */
    private val favoritesLiveData: MutableLiveData<EmojiPackage> = MutableLiveData()

    private val emojiAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }
    /**
     * Last height reported by the soft-input listener; enableResources uses it to size the
     * resource panel and onKeyboardChanged uses it to set isKeyboardShowing.
     */
    private var lastKeyboardHeight: Int = 0

    internal val voicePlayer = VoicePlayer()

    /**
     * Lazily created; its first access in setupWidgets registers the upload observers.
     */
    private val qiniuViewModel: QiniuViewModel by lazy {
        ViewModelProvider(this).get(QiniuViewModel::class.java).with(this, UiDelegateImpl(this))
    }

    /**
     * Returns false for every uid, so phone-call notices are never allowed on this screen.
     */
    override fun allowPhoneCallNotice(uid: Int): Boolean {
        return false
    }

    /**
     * Only requestSendMessage reads this, to decide which kinds of message a restricted chat may
     * send.
     */
    enum class MsgType {
        TEXT, GIF, PHOTO, VOICE
    }

    /**
     * The emoji and media checks need the shared resource container to be visible as well as their
     * own sub-panel. Voice mode is tracked separately, by whether the hold-to-record button is
     * shown.
     */
    private fun isResourceShowing() = binding.inputContent.resourceContent.isShow
    private fun isEmojiShowing() = isResourceShowing() && binding.inputContent.emojiPanel.isShow
    private fun isMediaShowing() = isResourceShowing() && binding.inputContent.extrasPanel.isShow
    private fun isVoiceShowing() = binding.inputContent.inputVoice.isShow

    /**
     * Puts the living float view into its container; tapping it closes this chat.
     */
    fun updateFloatLiving() {
        chatTools?.tryAddLivingFloatView(binding.floatLiving) { finish() }
    }

    /**
     * Order matters here: the binding must exist before LiveChatTools, which takes it.
     * setupWidgets registers the observers and creates the adapter before loadChatInfo starts
     * loading. The EventBus registration made here is undone in finish, or in onDestroy when the
     * activity is destroyed without finishing.
     */
    override fun onSafeCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setRootViewFitsSystemWindows(this, true)
        StatusBarUtils.setStatusBarDarkTheme(this, true)
        setTransparentStatusBar(statusBarResId = R.color.white)
        binding = SocialActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chatTools = LiveChatTools(this, model, binding)
        setupWidgets()
        loadChatInfo()
        // Starts in adjust-resize mode, so the message list shrinks when the keyboard opens.
        setKeyboardResizeModel(true)
        updateFloatLiving()
        EventBus.getDefault().register(this)
        observe()
    }

    /**
     * Skips the first resume because loadChatInfo already loads the chat info during creation;
     * every later resume reloads it.
     */
    private var isFirstOnResumt = true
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
        // Halts any voice message still playing once the screen leaves the foreground.
        voicePlayer.stop()
    }

    override fun onDestroy() {
        // Always removes the soft-input listener registered in setupWidgets. The EventBus
        // unregister and recorder destroy are left to finish when the activity is finishing.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        if (!isFinishing) {
            EventBus.getDefault().unregister(this)
            textVoiceSender?.destroy()
        }
        super.onDestroy()
    }

    /**
     * Cleanup runs in finish, not in onDestroy. Because of that, read-marking, stats reporting and
     * EventBus unregister happen as soon as the screen is closing. A screen destroyed without
     * finishing gets its EventBus unregister and recorder release in onDestroy.
     */
    override fun finish() {
        super.finish()
        // Releases the player, destroys the recorder, marks the conversation read and reports the
        // exit, while model and chatTools are still usable.
        onFinishRecycler()
        EventBus.getDefault().unregister(this)
        chatTools?.checkNotify()
    }

    override fun onBackPressed() {
        // Each press undoes one layer: an open input panel first, then the settings popup, and
        // only then the default close.
        when {
            isResourceShowing() -> hideAllInput()
            settingWindow?.isShowing == true -> settingWindow?.dismiss()
            else -> super.onBackPressed()
        }
    }

    /**
     * A new intent for a different valid uid rebuilds the payload from its JSON ("text" gives
     * LinkTextMsg, "img" gives ImgMsgData, anything else null), starts a fresh instance and
     * finishes this one. A new intent for the same uid or an invalid uid is ignored, along with
     * any payload it carries.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uid = intent.getStringExtra(EXTRA_USER_UID).orEmpty()
        val liveUid = intent.getStringExtra(EXTRA_LIVE_UID).orEmpty()
        val data = intent.getStringExtra(EXTRA_MSG_DATA) ?: "{}"

        val msgType =  intent.getStringExtra(EXTRA_MSG_TYPE).orEmpty()
        if (uid.isValid() && uid != model.uid) {
            val msgData = when (msgType) {
                "text" -> LinkTextMsg.fromJson(data)
                "img" -> ImgMsgData.fromJson(data)
                else -> null
            }
            startActivity(getLauncherIntent(this, uid, liveUid, msgType, msgData))
            // Uses the same no-move animation for entering and leaving, so the swap to the new
            // instance is not animated.
            overridePendingTransition(R.anim.social_no_move, R.anim.social_no_move)
            finish()
        }
    }

    /**
     * Sends the payload passed in at launch once IM is ready; setupWidgets calls this when the
     * status is connected and the login type is live. An image always counts as handled once its
     * upload starts. A link counts only when sendLinkTextMessage sends it, so a refused link stays
     * in model.msgData and is tried again on the next call.
     */
    fun onImReady() {
        model.msgData?.also {
            val success = when (it) {
                is ImgMsgData -> {
                    parseImage(it.shareImgPath, it.imgWidth, it.imgHeight)
                    true
                }
                is LinkTextMsg -> sendLinkTextMessage(it)
                else -> true
            }
            if (success) model.msgData = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 拍照和选择相册
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            onClickPictureCallback(data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each package list rebuilds the pager items in a fixed order: built-in emoji at index 0,
     * recent emoji at index 1, then the fetched packages. enableResources depends on that order
     * when it refreshes item 1.
     */
    override fun observe() {
        super.observe()
        emojiViewModel.emojiPackagesLiveData.observe(this, DefaultObserver { list ->
            binding.inputContent.run {
                emojiState.gone()
                emojiTab.show()
                emojiPager.show()
                val items = mutableListOf<Any>()
                items.add(LocalEmojiPackage(EmojiPackageType.EMOJI, EmojiManager.getAllEmoji()))
                items.add(
                    LocalEmojiPackage(
                        EmojiPackageType.RECENT_EMOJI,
                        EmojiGifManager.getRecentUsedEmoji()
                    )
                )
                items.addAll(list)
                emojiAdapter.items = items
                emojiAdapter.notifyDataSetChanged()
                // Keeps every page but the current one alive off screen. For example, two fetched
                // packages give four items and a limit of 3.
                binding.inputContent.emojiPager.offscreenPageLimit = items.size - 1
                list.firstOrNull { it.type == EmojiPackageType.FAVORITE }?.let {
                    favoritesLiveData.postValue(it)
                }
            }
        })
        // On failure the state label stays visible and becomes a retry button that runs loadGifs
        // again.
        emojiViewModel.emojiPackagesLiveData.errorLiveData.observe(this, DefaultObserver {
            binding.inputContent.emojiState.setText(R.string.social_load_failed_click_retry)
            binding.inputContent.emojiState.setOnClickListener {
                loadGifs()
            }
        })
    }

    override fun getAllGif() {
        emojiViewModel.getAllGif()
    }

    private fun setupWidgets() {
        binding.inputContent.inputText.setText("")

        binding.actionBar.backIcon.setOnClickListener {
            onBackPressed()
        }

        binding.inputContent.emojiIcon.setOnClickListener {
            clickEmojiIcon()
        }
        binding.inputContent.voiceIcon.setOnClickListener {
            this@LiveChatActivity.clickVoiceIcon()
        }
        binding.inputContent.addIcon.setOnClickListener {
            clickMediaIcon()
        }
        binding.actionBar.chatMenu.setOnClickListener {
            settingWindow = chatTools?.chatMenu(it)
            KeyboardUtils.hideSoftInput(window)
        }

        binding.systemUi.feedback.setOnClickListener {
            SocialSDK.sirdaxCallback?.enterFeedbackPage(it)
        }
        // The text is trimmed before the check, and the canChat result is passed on so
        // sendTextMessage can choose between a normal message and an audited one. A null editable
        // sends nothing.
        binding.inputContent.send.setOnClickListener {
            val editable = binding.inputContent.inputText.text
            if (editable != null) {
                val text = editable.toString().trim()
                model.canChat(text, "") {
                    sendTextMessage(text, it)
                }
            }
        }
        binding.systemUi.socialItems.setOnClickListener {
            WebViewActivity.launchWebView(this, Constants.COMMUNITY_TERMS, getString(R.string.social_social_law))
            SensorsManager.get().viewSawaLaw()
        }
        binding.actionBar.userIcon.setOnClickListener {
        }

        // While the keyboard or a panel is open, the first touch on the list closes them and is
        // consumed, so it does not reach the list. Otherwise the touch goes through unchanged.
        binding.messageContent.messageList.setOnTouchListener { _, _ ->
            if (isKeyboardShowing || isResourceShowing()) {
                hideAllInput();
                return@setOnTouchListener true
            }
            false
        }

        binding.inputContent.inputContentRoot.layoutDirection = GlobalRtlSupportUtil.getLayoutDirection(this.autoRtl())
        // Connects the GIF pages to this screen: tapping a GIF sends it through sendGifMessage, a
        // long-press preview marks favorites, and the add entry opens EditGifActivity.
        val bridge = object : EmojiBridge {
            override fun sendGifEmoji(item: EmojiItem) {
                sendGifMessage(item.url, item.tag)
            }

            override fun addRecentUsedEmoji(item: EmojiItem) {
            }

            override fun showPreview(view: View, gif: EmojiItemGif) {
                AppUtils.showAsVertical(
                    GifPreviewWindow(
                        this@LiveChatActivity,
                        gif.gif,
                        gif.type == EmojiPackageType.FAVORITE,
                        userType
                    ),
                    view
                )
            }

            override fun launchAdd() {
                LiveSensorsManager.get().reportEvent("enter_my_own_gif", null)
                EditGifActivity.launch(this@LiveChatActivity, userType)
            }
        }
        // Emoji pages insert the emoji text at the cursor and move the cursor past it. For
        // example, with the cursor at 3 and a 4-character code, the cursor ends at 7. The emoji is
        // then recorded as recently used.
        emojiAdapter.apply {
            register(
                LocalEmojiPackage::class.java,
                EmojiViewHolderDelegate { t, _ ->
                    binding.inputContent.inputText.run {
                        val pos: Int = selectionStart
                        val cursorEditable: Editable? = text
                        if (cursorEditable != null) {
                            cursorEditable.insert(pos, t.url)
                            setText(cursorEditable)
                            setSelection(pos + t.url.length)
                        }
                    }
                    EmojiGifManager.addRecentUsedEmoji(t)
                })
            register(
                EmojiPackage::class.java,
                GifViewHolderDelegate(
                    bridge,
                    favoritesLiveData,
                    this@LiveChatActivity
                )
            )
        }
        binding.inputContent.emojiPager.adapter = emojiAdapter
        // Creates one tab per adapter position, each with a custom view built from that position's
        // item.
        TabLayoutMediator(
            binding.inputContent.emojiTab,
            binding.inputContent.emojiPager
        ) { tab, position -> tab.customView = emojiAdapter.createEmojiGifTabView(position, LayoutInflater.from(this)) }.attach()
        loadGifs()

        // Both the album and the camera entries check requestSendMessage(PHOTO) first. A photo
        // taken with the camera goes straight to parseImage with its measured width and height.
        binding.inputContent.extrasPanel.layoutManager = GridLayoutManager(this, 3)
        val adapterData = mutableListOf<MenuData>()
        adapterData.add(
            MenuData(R.drawable.social_svg_chat_album, R.string.social_album_label) {
                if (requestSendMessage(MsgType.PHOTO)) {
                    chatTools?.pickPhoto(model.uid)
                }
            }
        )
        adapterData.add(
            MenuData(R.drawable.social_svg_chat_camera, R.string.social_take_picture) {
                if (requestSendMessage(MsgType.PHOTO)) {
                    chatTools?.takePhoto(this, model.uid) { file, w, h -> parseImage(file.absolutePath, w, h) }
                }
            }
        )
        binding.inputContent.extrasPanel.adapter = ChatMenuAdapter(layoutInflater, adapterData)
        // Stores the reported height first, because onKeyboardChanged derives isKeyboardShowing
        // from it.
        KeyboardUtils.registerSoftInputChangedListener(this) {
            lastKeyboardHeight = it
            onKeyboardChanged()
        }
        // The sender attaches its own touch listener to the voice button when it is constructed.
        textVoiceSender = TextVoiceSender(binding)

        // System conversations show only the system UI, with no input bar. The menu and the online
        // indicators are hidden for both system and custom conversations.
        binding.systemUi.root.showGone(model.isSystem)
        binding.inputContent.root.showGone(!model.isSystem)

        binding.actionBar.chatMenu.showGone(!model.isSystem && !model.isCustom)
        binding.actionBar.onlineTime.showGone(!model.isSystem && !model.isCustom)
        binding.actionBar.onlineFlag.showGone(!model.isSystem && !model.isCustom)

        if (model.isCustom) {
            // VIP 客服
            binding.actionBar.userName.setText(R.string.social_custom_vip_label)
        }

        // The send button appears only for text that is not blank; otherwise the add icon appears.
        // For example, "  " trims to empty and shows the add icon.
        binding.inputContent.inputText.addTextChangedListener(object : TextWatchAdapter() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                val isEmpty = s.toString().trim().isEmpty()
                binding.inputContent.send.showGone(!isEmpty)
                binding.inputContent.addIcon.showGone(isEmpty)
            }
        })
        // Clearing the text after the watcher is attached makes the watcher set the first send/add
        // state.
        binding.inputContent.inputText.setText("")
        // Gaining focus triggers the click handler, so focusing the field opens the keyboard
        // unless voice mode is on.
        binding.inputContent.inputText.setOnFocusChangeListener { v, _ ->
            v.performClick()
        }
        binding.inputContent.inputText.setOnClickListener {
            if (!isVoiceShowing()) {
                enableInputText()
            }
        }
        // Three states are handled in order, so a failed login takes priority over a disconnect. A
        // failed login shows a banner whose icon forces a new IM login. A disconnect shows a
        // banner with no action. Otherwise the banner is hidden, any pending payload is sent, the
        // conversation is marked read, and the first page loads if the list is still empty.
        model.imStatusLiveData.observe(this, { (loginStatus, connectionStatus) ->
            if (loginStatus == LoginStatus.FAILED) {
                binding.actionBar.run {
                    imState.show()
                    stateMessage.setText(R.string.social_login_failed_state)
                    stateIcon.setImageResource(R.drawable.social_svg_retry_login)
                    stateIcon.setOnClickListener {
                        IM.loginIM(UserType.LIVE, true)
                    }
                }
            } else if (connectionStatus == ConnectionStatus.DISCONNECTED) {
                binding.actionBar.run {
                    imState.show()
                    stateMessage.setText(R.string.social_connect_failed_state)
                    stateIcon.setImageResource(R.drawable.social_svg_connect_error)
                    stateIcon.setOnClickListener(null)
                }
            } else {
                binding.actionBar.imState.gone()
                if (IM.currentLoginType?.isLive() == true) {
                    onImReady()
                }
                IM.markConversationAsRead(model.uid)
                if (messageAdapter?.itemCount == 0) {
                    messageAdapter?.loadMore()
                }
            }
        })
        messageAdapter = MessageAdapter(this, userType, model.uid, false)
        val layoutManager = LinearLayoutManager(this)
        // Stacking from the end keeps the newest messages at the bottom when the list is shorter
        // than the screen.
        layoutManager.stackFromEnd = true
        binding.messageContent.messageList.run {
            this.layoutManager = layoutManager
            adapter = messageAdapter
            // When scrolling stops with the first item visible, an older page is requested.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() == 0) {
                        messageAdapter?.loadMore()
                    }
                }
            })
        }

        // Each message emitted by the model's flow is appended and the list jumps to the newest
        // one.
        lifecycleScope.launchWhenCreated {
            model.getMsgFlow().collect {
                messageAdapter?.insertLast(it)
                scrollMessageToLast()
            }
        }
        // Only the first upload result is used. Its stored "width:height" pair is read back, so
        // "1080:1920" gives 1080 and 1920. A missing entry reads as "", which splits into one
        // part, so the size falls back to 100 by 100.
        qiniuViewModel.uploadLiveData.observe(this, DefaultObserver { result ->
            if (result.isNotEmpty()) {
                val file = result.first()
                val fileName = file.file?.absolutePath ?: file.url
                val wh = KvStore.get(fileName, "").split(":")
                var width = if (wh.size > 1) wh[0].toIntOr0() else 100
                var height = if (wh.size > 1) wh[1].toIntOr0() else 100
                sendLocalImage(file.result, width, height)
                // The key removed is the same one read above, under which parseImage stored the
                // pair.
                KvStore.remove(fileName)//因为上传过，则移除
            }
        })
        qiniuViewModel.uploadLiveData.errorLiveData.observe(this, DefaultObserver {
            "上传图片失败, ${it.message}".toastLong()
        })

        // Sets the starting icon states before any panel has been opened.
        updateResourceIcon()
    }

    /**
     * Hides the tab and pager and shows a loading label with no click action, so tapping during a
     * load does not start a second one. The package or error observers replace this state when the
     * load ends.
     */
    private fun loadGifs() {
        lifecycleScope.launchWhenCreated {
            binding.inputContent.run {
                this.emojiTab.gone()
                this.emojiPager.gone()
                this.emojiState.show()
                this.emojiState.setText(R.string.social_loading)
                this.emojiState.setOnClickListener(null)
            }
            getAllGif()
        }
    }

    /**
     * Logs in to IM without forcing, then loads the chat info behind a loading dialog. A failed
     * result or null data shows a network toast and closes the screen. Success reports entry and
     * shows the closed-chat dialog when the chat is closed.
     */
    private fun loadChatInfo() {
        IM.loginIM(UserType.LIVE, false)
        lifecycleScope.launchWhenCreated {
            LoadingDialog.showDialog(this@LiveChatActivity)
            val result = model.loadInfo()
            LoadingDialog.dismissDialog(this@LiveChatActivity)
            if (result.isSuccess() && result.data != null) {
                LiveSensorsManager.get().enterChat(model.uid, model.chatInfo.isSafeMode())

                configPhoneCall()
                if (model.chatInfo.isCloseChat) {
                    chatTools?.closeChatDialog()
                }
            } else {
                R.string.social_network_error_reminder.toastLong()
                finish()
            }
        }
    }

    private fun configPhoneCall() {

    }

    /**
     * Called only from finish, while model and chatTools are still usable.
     */
    private fun onFinishRecycler() {
        voicePlayer.release()
        textVoiceSender?.destroy()
        IM.markConversationAsRead(model.uid)
        LiveSensorsManager.get().exitChat(model.uid, model.chatInfo.isSafeMode())
    }

    /**
     * Toggles voice mode: from voice it returns to text with the keyboard open; otherwise it
     * switches to voice and closes the keyboard and panels.
     */
    private fun clickVoiceIcon() {
        if (isVoiceShowing()) {
            enableInputText()
        } else {
            switchVoiceText(true)
            hideAllInput()
        }
    }

    /**
     * A second tap while the emoji panel is open returns to the keyboard; otherwise the emoji
     * panel opens and the media panel is hidden. clickMediaIcon works the same way for the media
     * panel.
     */
    private fun clickEmojiIcon() {
        if (isEmojiShowing()) {
            enableInputText()
        } else
            enableResources(true, false)
    }

    private fun clickMediaIcon() {
        if (isMediaShowing()) {
            enableInputText()
        } else
            enableResources(false, true)
    }

    /**
     * Called with (false, false), it only hides an open panel; with either flag set it shows the
     * shared panel with the chosen sub-panel. The height starts at 250dp. A keyboard at least that
     * tall supplies its own height. A shorter or hidden keyboard falls back to the saved
     * "keyboard_height" when that is not zero, and to 250dp otherwise. For example, with no
     * keyboard and a saved 820, the panel is 820px tall.
     */
    private fun enableResources(emoji: Boolean, media: Boolean) {
        val pos = binding.inputContent.inputText.selectionStart
        if (!emoji && !media && isResourceShowing()) {
            binding.inputContent.resourceContent.gone()
        } else if (emoji || media) {
            // Switches to adjust-nothing before hiding the keyboard, so the window is not resized
            // while the panel takes the keyboard's place.
            if (isKeyboardShowing) {
                setKeyboardResizeModel(false)
                enableKeyboard(false)
            }
            var resourceHeight = AppUtils.dip2px(250f)
            val historyHeight = Utils.getIntValue("keyboard_height", 0)
            resourceHeight =
                if (lastKeyboardHeight < resourceHeight) {
                    if (historyHeight != 0) historyHeight else resourceHeight
                } else {
                    lastKeyboardHeight
                }
            Utils.saveIntValue("keyboard_height", resourceHeight)
            binding.inputContent.resourceContent.layoutParams.apply {
                if (height != resourceHeight) {
                    height = resourceHeight
                    binding.inputContent.resourceContent.layoutParams = this
                }
            }
            binding.inputContent.extrasPanel.apply {
                val padding = AppUtils.dip2px(22.5f)
                // Spreads the two rows of 100dp icons vertically by splitting the leftover height
                // into sixths. For example, an 800px panel with 100dp equal to 300px gives (800 -
                // 600) / 6 = 33px top and bottom.
                val paddingVoice = ((binding.inputContent.resourceContent.layoutParams.height - AppUtils.dip2px(100f) * 2) / 6f).toInt()
                setPadding(padding, paddingVoice, padding, paddingVoice)
            }
            binding.inputContent.resourceContent.show()
            binding.inputContent.emojiPanel.showGone(emoji)
            binding.inputContent.extrasPanel.showGone(media)
        }

        updateResourceIcon();
        // An open panel always leaves voice mode, so the text field is visible next to it.
        if (isResourceShowing()) {
            switchVoiceText(false)
        }
        binding.inputContent.inputText.setSelection(pos)
        scrollMessageToLast()
        // Index 1 is the recent-emoji page from observe, so refreshing it shows emoji used since
        // the pager was last drawn.
        if (emoji) {
            val adapter = binding.inputContent.emojiPager.adapter as MultiTypeAdapter?
            adapter?.notifyItemChanged(1)
        }
    }

    /**
     * Does nothing but restore the cursor if the keyboard already counts as showing. With a panel
     * open, the keyboard opens in adjust-nothing mode, and 200 ms later the mode goes back to
     * resize and the panel is hidden, so the keyboard covers the panel's space before the layout
     * changes.
     */
    private fun enableInputText() {
        val pos = binding.inputContent.inputText.selectionStart
        if (!isKeyboardShowing) {
            switchVoiceText(false)
            if (isResourceShowing()) {
                setKeyboardResizeModel(false)
                enableKeyboard(true)
                mHandler.postDelayed({
                    setKeyboardResizeModel(true)
                    enableResources(false, false)
                    scrollMessageToLast()
                }
                    , 200L)
            } else {
                setKeyboardResizeModel(true)
                enableKeyboard(true)
                scrollMessageToLast()
            }
        }
        binding.inputContent.inputText.setSelection(pos)
    }

    /**
     * The flag guard makes repeated requests no-ops. The flag changes at once, before the keyboard
     * actually moves, and the soft-input listener corrects it later. A missing input method
     * service leaves everything unchanged.
     */
    private fun enableKeyboard(enable: Boolean) {
        val inputMethodManager =
            this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null) {
            if (enable) {
                if (isKeyboardShowing) return
                binding.inputContent.inputText.requestFocus()
                inputMethodManager.showSoftInput(
                    binding.inputContent.inputText,
                    InputMethodManager.SHOW_IMPLICIT
                )
                isKeyboardShowing = true
            } else {
                if (!isKeyboardShowing) return
                isKeyboardShowing = false
                inputMethodManager.hideSoftInputFromWindow(
                    binding.inputContent.inputText.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    /**
     * Closes the keyboard, returns to resize mode, and then hides any open panel.
     */
    private fun hideAllInput() {
        enableKeyboard(false)
        setKeyboardResizeModel(true)
        enableResources(false, false)
    }

    /**
     * Voice mode hides the text field and the send button and shows the add icon. Leaving voice
     * mode sets the same text again, which makes the text watcher restore the send/add icons, and
     * puts the cursor at the end ("hello" gives position 5).
     */
    private fun switchVoiceText(voice: Boolean) {
        if (voice) {
            binding.inputContent.send.gone()
            binding.inputContent.addIcon.show()
            binding.inputContent.inputVoice.show()
            binding.inputContent.inputText.gone()
        } else {
            binding.inputContent.inputVoice.gone()
            binding.inputContent.inputText.show()
            binding.inputContent.inputText.run {
                val text = this.text.toString()
                setText(text)
                this.setSelection(text.length)
            }
        }
    }

    /**
     * Heights above 50 count as a visible keyboard; 0 or any value up to 50 counts as hidden.
     */
    private fun onKeyboardChanged() {
        isKeyboardShowing = lastKeyboardHeight > 50
        updateResourceIcon();
    }

    /**
     * Each icon is marked selected while its panel is closed, and unselected while it is open.
     */
    private fun updateResourceIcon() {
        binding.inputContent.emojiIcon.isSelected = !isEmojiShowing()
        binding.inputContent.voiceIcon.isSelected = !isVoiceShowing()
    }

    private fun setKeyboardResizeModel(resizeModel: Boolean) {
        this.window.setSoftInputMode(if (resizeModel) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /**
     * Int.MIN_VALUE is LinearLayoutManager's invalid-offset value, so the last item is brought
     * into view without a fixed offset. Nothing happens when the list is empty.
     */
    internal fun scrollMessageToLast() {
        if (messageAdapter != null) {
            val layoutManager = (binding.messageContent.messageList.layoutManager as LinearLayoutManager?)!!
            val count = messageAdapter!!.itemCount
            if (count > 0) {
                layoutManager.scrollToPositionWithOffset(count - 1, Int.MIN_VALUE)
            }
        }
    }

    /**
     * Returns the current user's nickname, which sendTextMessage uses as the push title.
     */
    internal fun getMsgTitle() : String {
        return DataJavaModule.getUserInfo().nickname
    }

    /**
     * The canChat result decides the path. An allowed chat still has to pass
     * requestSendMessage(GIF) before sending. A result flagged for audit builds an audited GIF and
     * keeps it through saveMessage without sending. Any other result shows its message.
     */
    private fun sendGifMessage(url: String, tag: String) {
        model.canChat("", url) {
            if (it.canChat) {
                if (requestSendMessage(MsgType.GIF)) {
                    val msg = IM.createGifMessage(url, tag, model.chatInfo.isSafeMode(), model.uid)
                    msg.setPush(PushConfig.create().title(model.myName).content("[GIF]").build())
                    sendMessage(msg)
                }
            } else {
                if (it.isAuditMsg) {
                    val msg = IM.createAuditGifMessage(url, tag, model.chatInfo.isSafeMode(), model.uid, it)
                    msg.setPush(PushConfig.create().title(model.myName).content("[GIF]").build())
                    model.saveMessage(msg, true)
                } else {
                    it.msg.toastLong()
                }
            }
        }
    }

    /**
     * Audited results skip requestSendMessage. A result of 0 builds a normal message, and any
     * other result builds an audited one that is saved but not sent. Text holding an image URL
     * becomes a GIF message with an empty tag. The input clears only when a message was built. The
     * greeting stat is reported whenever the chat is greet-only, with sent showing whether the
     * message really went out.
     */
    internal fun sendTextMessage(text: String, data: ImCanChatInfo) {
        var sent = false
        val canGreet = data.isAuditMsg || requestSendMessage(MsgType.TEXT)
        if (canGreet && !TextUtils.isEmpty(text) && model.uid.isValid()) {
            val url = AppUtils.findImageUrl(text)
            val packageInfo = this.getMsgTitle()
            val msg = when (data.result) {
                0 -> {
                    if (TextUtils.isEmpty(url)) {
                        IM.createTextMessage(text, false, model.uid).apply {
                            setPush(PushConfig.create().title(packageInfo).content(text).build())
                        }
                    } else {
                        IM.createGifMessage(url, "", false, model.uid).apply {
                            setPush(PushConfig.create().title(packageInfo).content("[GIF]").build())
                        }
                    }
                }
                else -> {
                    if (TextUtils.isEmpty(url)) {
                        IM.createAuditTextMessage(text, false, model.uid, data).apply {
                            setPush(PushConfig.create().title(packageInfo).content(text).build())
                        }
                    } else {
                        IM.createAuditGifMessage(url, "", false, model.uid, data).apply {
                            setPush(PushConfig.create().title(packageInfo).content("[GIF]").build())
                        }
                    }
                }
            }

            if (data.result == 0) {
                sendMessage(msg)
                sent = true
            } else {
                model.saveMessage(msg, true)
            }
            binding.inputContent.inputText.setText("")
        }
        if (!model.chatInfo.canChat && model.chatInfo.canGreet()) {
            LiveSensorsManager.get().chatGreet(model.uid, 0, sent)
        }
    }

    /**
     * Returns whether the link was sent; onImReady clears the pending payload only on true.
     */
    private fun sendLinkTextMessage(data: LinkTextMsg): Boolean {
        val canGreet = requestSendMessage(LiveChatActivity.MsgType.TEXT) && !TextUtils.isEmpty(
            data.text
        ) && model.uid.isValid()
        if (canGreet) {
            val packageInfo = AccountManager.get().name
            val msg = IM.createLinkMessage(model.uid, data)
            msg.setPush(PushConfig.create().title(packageInfo.orEmpty()).content(data.text.orEmpty()).build())
            sendMessage(msg)
            binding.inputContent.inputText.setText("")
        }
        if (!model.chatInfo.canChat && model.chatInfo.canGreet()) {
            LiveSensorsManager.get().chatGreet(model.uid, 0, canGreet)
        }
        return canGreet
    }

    internal fun sendMessage(msg: IMMessage) {
        model.sendMessage(msg)
    }

    /**
     * The checks run in a fixed order. Custom conversations may send anything except voice. An
     * open chat allows every type. A greet-only chat allows only TEXT and GIF. An audit result
     * allows every type. Each refusal shows its reason as a toast, so a PHOTO in a greet-only chat
     * shows the text-and-GIF notice and returns false.
     */
    internal fun requestSendMessage(type: MsgType): Boolean {
        if (model.isCustom) {
            if (type == MsgType.VOICE) {
                R.string.social_can_not_send_voice_to_custom.toastLong()
                return false
            }
            return true
        }
        if (model.chatInfo.canChat) {
            return true
        }
        if (model.chatInfo.canGreet()) {
            if (type == MsgType.TEXT || type == MsgType.GIF) {
                return true
            }
            R.string.social_greet_just_text_and_gif.toastLong()
            return false
        }
        if (IM.isAuditMsg(model.chatInfo.result)) {
            return true
        }
        model.chatInfo.chatReason.toastLong()
        return false
    }


    /**
     * Uses only the first selected item. An empty path is reported and shown as a toast. A zero
     * width or height is decoded on a background task, and parseImage is then called on the UI
     * thread. Any exception is reported and shown as a toast.
     */
    private fun onClickPictureCallback(data: Intent?) {
        try {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.size > 0) {
                val localMedia = selectList[0]
                val path = Utils.getPath(localMedia)
                if (TextUtils.isEmpty(path)) {
                    R.string.social_not_support_this_picture.toastLong()
                    SensorsManager.get().imageUploadFailed("chat", "path empty", Utils.getLocalMediaInfo(localMedia))
                    return
                }
                Utils.logFileSize(path)
                var width = localMedia.width
                var height = localMedia.height
                if (width == 0 || height == 0) {
                    //耗时操作在子线程
                    CommonTaskManager.get().execute("decode_size") {
                        val size = Utils.getBitmapSize(path)
                        runOnUiThread { parseImage(path, size.x, size.y) }
                    }
                } else {
                    parseImage(path, width, height)
                }
            }
        } catch (e: Exception) {
            SensorsManager.get().imageUploadFailed("chat", "handle_error", e.message)
            R.string.social_not_support_this_picture.toastLong()
        }
    }

    /**
     * Returns silently when ensureToFile gives null. The size is stored under the path before the
     * upload starts, so the upload observer can read it back when the result arrives.
     */
    private fun parseImage(path: String, width: Int, height: Int) {
        val file = Uri.fromFile(File(path)).ensureToFile() ?: return
        KvStore.set(path, "$width:$height")
        qiniuViewModel.upload(QiniuViewModel.UploadPurpose.LOG, arrayListOf(UploadFile(file)))
    }

    /**
     * Follows the same three paths as sendGifMessage: send when allowed, save an audited image
     * when flagged, otherwise show the reason.
     */
    private fun sendLocalImage(httpUrl: String, width: Int, height: Int) {
        model.canChat("", httpUrl) {
            if (it.canChat) {
                if (requestSendMessage(MsgType.PHOTO)) {
                    sendMessage(IM.createImageMessage(httpUrl, width, height, model.chatInfo.isSafeMode(), model.uid))
                }
            } else if (it.isAuditMsg) {
                model.saveMessage(IM.createAuditImageMessage(httpUrl, width, height, model.chatInfo.isSafeMode(), model.uid, it), true)
            } else {
                it.msg.toastLong()
            }
        }
    }


    /**
     * 按住录音并发送语音消息
     */
    inner class TextVoiceSender(val binding: SocialActivityChatBinding) {
        private val recorder = MediaRecorder()
        private var recordWindow: RecordingWindow
        var isRecording: Boolean = false
        /**
         * Holds the last touch action, so the delayed start can skip recording when the finger was
         * lifted within 300 ms.
         */
        private var lastAction: Int = 0

        private var cancel: Boolean = false

        /**
         * Both timestamps use elapsedRealtime in milliseconds; finishRecord turns their difference
         * into whole seconds.
         */
        private var startTs = 0L
        private var endTs = 0L

        init {
            recordWindow = RecordingWindow(this@LiveChatActivity)
            binding.inputContent.inputVoice.setOnTouchListener { _, event ->
                onSendTouchEvent(event)
            }
        }

        var recordFile: File? = null

        /**
         * Resets first to clear any earlier recording. The limit becomes 60 * 1000 ms, and
         * reaching it finishes the recording as a normal send. Exceptions during setup are ignored
         * here.
         */
        private fun configRecord() {
            try {
                recorder.reset()
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)// 设置音频录入源
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)// 设置录制音频的输出格式
                // 设置音频的编码格式
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)// 设置音频编码
                recorder.setAudioEncodingBitRate(48000 * 8)//音频编码比特率, 384kb/s
                recorder.setAudioSamplingRate(44100)//音频采样率:44100Hz
                recorder.setOutputFile(recordFile!!.absolutePath)// 设置录制音频文件的输出路径
                recorder.setMaxDuration(MAX_DURATION_RECORD * 1000)
                recorder.setAudioChannels(2)//立体声
                // A recorder error ends the recording as cancelled, which deletes the file.
                recorder.setOnErrorListener { _, _, _ ->
                    finishRecord(true)
                    R.string.social_record_audio_failed.toastLong()
                }
                recorder.setOnInfoListener { _, what, _ ->
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        if (isRecording) {
                            finishRecord(false)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Creates a new file for each recording and shows the storage toast if the file is missing
         * or cannot be created. startTs is set only after start succeeds. Any failure ends the
         * recording as cancelled.
         */
        private fun startRecord() {
            val file = IM.createVoiceFile(model.uid)
            recordFile = file
            if (file != null && Utils.createNewFile(file)) {
                try {
                    voicePlayer.stop()
                    binding.inputContent.inputVoice.setText(R.string.social_release_to_stop)
                    binding.root.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                    configRecord()
                    recorder.prepare()
                    recorder.start()
                    recordWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
                    endTs = 0L
                    cancel = false
                    isRecording = true
                    startTs = SystemClock.elapsedRealtime()
                } catch (e: Exception) {
                    finishRecord(true)
                    R.string.social_start_record_failed.toastLong()
                }
            } else {
                R.string.social_storage_full.toastLong()
            }
        }

        /**
         * Duration is truncated to whole seconds, so 1.9 s becomes 1 and is sent, while 0.8 s
         * becomes 0 and is dropped as too short. Cancelled and too-short files are deleted. A
         * finished file is sent only when canChat allows it. All timing and recording state is
         * cleared at the end.
         */
        private fun finishRecord(cancel: Boolean) {
            try {
                recorder.stop()
                recorder.reset()
            } catch (e: Exception) {

            }
            recordWindow.dismiss()
            binding.inputContent.inputVoice.setText(R.string.social_press_send_voice)
            if (endTs == 0L) {
                endTs = SystemClock.elapsedRealtime()
            }
            val duration = ((endTs - startTs) / 1000).toInt()
            if (cancel) {
                LiveSensorsManager.get().cancelSendVoiceMessage(model.uid, duration)
            }
            if (cancel) {
                Utils.safeDeleteFile(recordFile)
            } else if (duration < MIN_DURATION_RECORD) {
                Utils.safeDeleteFile(recordFile)
                R.string.social_too_short_record.toastLong()
            } else {
                model.canChat("", "") {
                    if (it.canChat) {
                        recordFile?.let { file ->
                            sendMessage(IM.createVoiceMessage(file, duration, model.uid))
                        }
                    } else {
                        it.msg.toastLong()
                    }
                }
            }
            endTs = 0L
            startTs = 0L
            isRecording = false
        }

        /**
         * Any exception from release is ignored.
         */
        fun destroy() {
            try {
                recorder.release()
            } catch (e: Exception) {

            }
        }

        //语音发送模式
        private fun onSendTouchEvent(event: MotionEvent): Boolean {
            if (!requestSendMessage(MsgType.VOICE)) return false;
            if (!ChatTools.requestVoiceDevice(ChatTools.VoiceScene.SEND_VOICE)) {
                return false
            }
            if (!Permissions.checkPermissions(this@LiveChatActivity, SirdaxPermScene.SEND_VOICE_MSG)) {
                lifecycleScope.launchWhenCreated {
                    Permissions.requestPermissions(this@LiveChatActivity, listOf(SirdaxPermScene.SEND_VOICE_MSG))
                }
                return false
            }
            return binding.inputContent.inputVoice.run {
                lastAction = event.action
                when (event.action) {
                    // Recording starts 300 ms after the press, and only if the finger is still
                    // down, nothing is recording yet and the chat allows sending with audit, so a
                    // quick tap records nothing.
                    MotionEvent.ACTION_DOWN -> {
                        // 限制一些非法行为
                        if (!isRecording && model.chatInfo.canChatWithAudit()) {
                            mHandler.postDelayed({
                                if (lastAction != MotionEvent.ACTION_UP && !isRecording) {
                                    startRecord()
                                }
                            }, 300L)
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (isRecording) {
                            // Coordinates are relative to the button, so dragging outside its
                            // bounds (for example y below 0) switches to cancel mode, and dragging
                            // back inside returns to send mode.
                            if (event.x < 0 || event.y < 0 || event.x > this.width || event.y > this.height) {
                                cancel = true
                                this.setText(R.string.social_release_to_cancel)
                            } else {
                                cancel = false
                                this.setText(R.string.social_release_to_stop)
                            }
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (isRecording) finishRecord(cancel)
                    }
                    else -> {
                    }
                }
                true
            }
        }
    }

    /**
     * Runs on the main thread and updates the follow state kept for this chat's uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowAccountResultEvent(event: FollowAccountResultEvent) {
        LiveUserManager.updateSFollow(model.uid, event.result.isFollowed)
    }
}
