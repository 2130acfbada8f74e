/*
 * Hosts a chat composer that switches the area under the input row between the soft keyboard, an
 * emoji pager, a grid of extra actions and a voice-input mode. Icon clicks go to toggle methods
 * that call enableKeyboard, setKeyboardResizeModel and enableResources. These methods share the
 * isKeyboardShowing flag and the visibility of resourceContent as the current state. The host
 * passes the visible window frame to update, which derives the keyboard height; enableResources
 * later sizes the panel from it and saves the result through MMKVUtils. Icons respond only after
 * setupWidgets has run, the media icon also needs setBridge, and destroy releases the voice
 * sender.
 */
package com.dorbetia.weibo.widget.chat

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.weibo.databinding.WidgetChatInputContentBinding
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.dorbetia.weibo.widget.chat.emoji.EmojiManager
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackage
import com.dorbetia.weibo.widget.chat.emoji.EmojiPackageType
import com.dorbetia.weibo.widget.chat.emoji.EmojiViewHolderDelegate
import com.dorbetia.weibo.widget.chat.emoji.GifViewHolderDelegate
import com.dorbetia.weibo.widget.chat.emoji.LocalEmojiPackage
import com.dorbetia.weibo.widget.chat.emoji.createEmojiGifTabView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.internal.TextWatcherAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.footer.classics.R

class ChatInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : FrameLayout(context, attributeSet, style) {
    companion object {
        /**
         * Panel height last applied by enableResources, read back there when no measured keyboard
         * height of at least 250dp is known.
         */
        private const val STORE_KEY_HEIGHT = "keyboard_height"
        /**
         * Raw keyboard height written by updateKeyboardHeight when a measurement exceeds 100; this
         * class does not read it back.
         */
        private const val STORE_HEIGHT = "keyboard_height_calc"
    }

    private var inputBridge: ChatInputBridge? = null
    private var emojiBridge: EmojiBridge? = null
    /**
     * Latest keyboard height in pixels derived by update; it stays 0 until the first measurement
     * and drives both isKeyboardShowing and the panel height.
     */
    private var lastKeyboardHeight = 0
    /**
     * Set by enableKeyboard without waiting for a measurement and overwritten by
     * onKeyboardChanged, so until the next measurement it reflects the request rather than the
     * screen.
     */
    var isKeyboardShowing: Boolean = false
        private set

    /**
     * Inflated without attaching, so that init can add its root to this frame explicitly.
     */
    val binding by lazy {
        WidgetChatInputContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
    }

    /**
     * Runs the delayed second half of enableInputText on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var textVoiceSender: TextVoiceSender? = null
    /**
     * When set, soft-input mode changes go to this window instead of the hosting Activity's
     * window.
     */
    var window: Window? = null

    init {
        addView(binding.root)
        if (!this.isInEditMode) {
            //edittext
            binding.inputText.addTextChangedListener(object : TextWatcherAdapter() {
                // Emptiness is checked after trimming, so whitespace-only text still shows the add
                // icon instead of send when a menu exists; with no menu, send stays shown.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val empty = s.toString().trim().isEmpty()
                    binding.send.isVisible = !(empty && addIconShow)
                    binding.addIcon.isVisible = empty && addIconShow
                }
            })

            binding.inputText.setText("")

            // Gaining focus is turned into a click, so focusing by any route runs the same
            // keyboard logic as tapping.
            binding.inputText.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) v.performClick() }

            binding.inputText.setOnClickListener {
                // Ignored while voice input is showing; leaving voice mode goes through
                // clickVoiceIcon.
                if (!isVoiceShowing()) {
                    enableInputText()
                }
            }


        }
    }

    // 在 init 之后才置为 true，初始化时的文本回调按未显示加号处理
    private var addIconShow = true

    fun isResourceShowing(): Boolean {
        return binding.resourceContent.visibility == View.VISIBLE
    }

    private fun isEmojiShowing(): Boolean {
        return isResourceShowing() && binding.emojiPanel.visibility == View.VISIBLE
    }

    private fun isMediaShowing(): Boolean {
        return isResourceShowing() && binding.extrasPanel.visibility == View.VISIBLE
    }

    private fun isVoiceShowing(): Boolean {
        return binding.inputVoice.visibility == View.VISIBLE
    }

    private fun enableInputText() {
        // The cursor is saved because switchVoiceText writes the text back and moves the cursor to
        // the end; it is restored at the end of this method.
        var start = binding.inputText.selectionStart
        if (!isKeyboardShowing) {
            //先切换到输入框(隐藏语言输入状态)
            switchVoiceText(false)
            // While the panel is still visible, the window is kept from resizing as the keyboard
            // rises; only after 200 ms is resizing turned back on and the panel removed.
            if (isResourceShowing()) {
                //先把交互窗改为非resize模式
                setKeyboardResizeModel(false)
                //弹出键盘
                enableKeyboard(true)
                mHandler.postDelayed(
                    {
                        //再把交互窗改为resize模式
                        setKeyboardResizeModel(true)
                        //隐藏底部的资源控件
                        enableResources(false, false)
                        scrollMessageToLast()
                    },
                    200
                )
            } else {
                //交互窗口改为resize模式
                setKeyboardResizeModel(true)
                //弹出键盘
                enableKeyboard(true)
                //消息列表移动到末尾
                scrollMessageToLast()
            }
        }
        //恢复光标位置
        binding.inputText.setSelection(start)
    }

    fun getText() = binding.inputText.text

    fun setText(text: String) = binding.inputText.setText(text)

    fun setHint(text: String) {
        binding.inputText.hint = text
    }

    fun onEmojiUpdate() {
        binding.emojiState.visibility = GONE
        binding.emojiTab.visibility = View.VISIBLE
        binding.emojiPager.visibility = View.VISIBLE
    }

    /**
     * Inserts the string at the cursor and places the cursor after it: a cursor at 2 and a
     * 5-character string leave the cursor at 7.
     */
    fun addEmoji(url: String) {
        val index = binding.inputText.selectionStart
        val text = binding.inputText.text
        if (text != null) {
            text.insert(index, url)
            binding.inputText.setText(text)
            binding.inputText.setSelection(index + url.length)
        }
    }



    /**
     * Each item is one package page. With more than one, the tab row shows and offscreenPageLimit
     * keeps every other page alive, so 4 packages give a limit of 3.
     */
    fun setEmojiData(items: List<Any>) {
        onEmojiUpdate()
        emojiAdapter.items = items
        //根据情况来判断是否隐藏底部的表情类型
        binding.emojiTab.visibility = if (items.size > 1) View.VISIBLE else View.GONE
        if (items.size > 1) {
            binding.emojiPager.offscreenPageLimit = items.size - 1
        }
    }

    /**
     * Shared by the pager and the tab mediator; its delegates are registered in setupWidgets.
     */
    private val emojiAdapter by lazy { MultiTypeAdapter() }

    fun setupWidgets(
        bridge: EmojiBridge,
        favoritesLiveData: MutableLiveData<EmojiPackage>?,
        send: OnClickListener
    ) {
        this.emojiBridge = bridge
        binding.inputText.setText("")
        binding.emojiIcon.setOnClickListener { clickEmojiIcon() }
        binding.voiceIcon.setOnClickListener { clickVoiceIcon() }
        binding.addIcon.setOnClickListener { clickMediaIcon() }
        binding.send.setOnClickListener(send)

        binding.inputContentRoot.layoutDirection =  GlobalDirectionUtil.queryLayoutDirection()

        // Tapping a local emoji inserts its url into the text and reports it to the emoji bridge
        // as recently used.
        emojiAdapter.register(LocalEmojiPackage::class.java, EmojiViewHolderDelegate { emojiItem, _ ->
            addEmoji(emojiItem.url)
            emojiBridge?.addRecentUsedEmoji(emojiItem)
        })
        // The GIF delegate is registered only when the view sits in an AppCompatActivity and a
        // favourites source is given.
        if (context is AppCompatActivity && favoritesLiveData != null) {
            emojiAdapter.register(
                GifViewHolderDelegate(
                    bridge, favoritesLiveData, context as AppCompatActivity
                )
            )
        }

        binding.emojiPager.adapter = emojiAdapter
        // Each tab's custom view is built from the adapter item at the same position, which keeps
        // tabs and pages in step.
        TabLayoutMediator(binding.emojiTab, binding.emojiPager) { tab, position ->
            tab.customView = emojiAdapter.createEmojiGifTabView(
                position,
                LayoutInflater.from(context)
            )
        }.attach()

        // Extra actions are laid out three per row; their padding is set each time the panel
        // opens.
        binding.extrasPanel.layoutManager = GridLayoutManager(context, 3)
        updateResourceIcon()
    }

    private fun clickVoiceIcon() {
        // Toggles between voice mode and text with keyboard; entering voice mode also closes the
        // keyboard and the panel.
        if (isVoiceShowing()) {
            enableInputText()
        } else {
            switchVoiceText(true)
            hideAllInput()
        }
    }

    private fun clickEmojiIcon() {
        if (isEmojiShowing()) {
            enableInputText()
        } else {
            enableResources(true, false)
        }
    }

    fun setChatMenu(data: List<MenuData>) {
        binding.extrasPanel.adapter = ChatMenuAdapter(layoutInflater, data)
        // Records whether the add icon may appear. With no entries, the icon is made invisible
        // while keeping its space, and send is shown instead.
        addIconShow = data.isNotEmpty()
        if (data.isEmpty()) {
            binding.addIcon.visibility = INVISIBLE
            binding.send.visibility = View.VISIBLE
        }
    }

    private fun clickMediaIcon() {
        // Does nothing until setBridge has run, or when the bridge refuses photos.
        inputBridge?.let {
            if (it.canSendPhoto()) {
                if (isMediaShowing()) {
                    enableInputText()
                } else {
                    enableResources(false, true)
                }
            }
        }
    }

    fun hideAllInput() {
        // The keyboard is hidden before resize mode is restored and the panel is closed, leaving
        // only the input row.
        enableKeyboard(false)
        setKeyboardResizeModel(true)
        enableResources(false, false)
    }

    fun setBridge(bridge: ChatInputBridge) {
        // The voice icon appears only if the bridge asks for it; the bridge also goes to
        // TextVoiceSender together with the binding.
        binding.voiceIcon.visibility = if (bridge.showVoice()) View.VISIBLE else View.GONE
        textVoiceSender = TextVoiceSender(binding, bridge = bridge)
        inputBridge = bridge
    }

    fun setEmojiState(text: String, listener: OnClickListener) {
        binding.emojiState.text = text
        binding.emojiState.setOnClickListener(listener)
    }

    private fun switchVoiceText(voice: Boolean) {
        if (voice) {
            binding.send.visibility = GONE
            // In voice mode send is hidden, and the add icon follows addIconShow alone, whatever
            // the text.
            binding.addIcon.isVisible = addIconShow
            binding.inputVoice.visibility = View.VISIBLE
            binding.inputText.visibility = GONE
        } else {
            binding.inputVoice.visibility = GONE
            binding.inputText.visibility = View.VISIBLE
            // Writing the text back and moving the cursor to its end leaves the field in text mode
            // with the caret after the last character.
            binding.inputText.text.toString().apply {
                binding.inputText.setText(this)
                binding.inputText.setSelection(this.length)
            }
        }
    }

    private fun enableResources(emojiable: Boolean, mediable: Boolean) {
        val index = binding.inputText.selectionStart
        // Both false closes the panel if it is open; either true opens the panel showing only the
        // requested part.
        if (!emojiable && !mediable && isResourceShowing()) {
            binding.resourceContent.visibility = GONE
        } else if (emojiable || mediable) {
            // The window is set not to resize before the keyboard hides, so the panel takes the
            // keyboard's place instead of the layout resizing.
            if (isKeyboardShowing) {
                setKeyboardResizeModel(false)
                enableKeyboard(false)
            }
            // A measured height of at least 250dp wins; otherwise the stored height is used, else
            // 250dp. Last 0 with nothing stored gives 250dp, last 300dp gives 300dp, and the
            // chosen value is saved.
            var keyboardHeight = 250.dp
            val storedHeight = MMKVUtils.getInstance().getInt(STORE_KEY_HEIGHT, 0)
            if (lastKeyboardHeight < keyboardHeight) {
                if (storedHeight != 0) {
                    keyboardHeight = storedHeight
                }
            } else {
                keyboardHeight = lastKeyboardHeight
            }
            MMKVUtils.getInstance().put(STORE_KEY_HEIGHT, keyboardHeight)
            val layoutParams = binding.resourceContent.layoutParams
            if (layoutParams.height != keyboardHeight) {
                layoutParams.height = keyboardHeight
                binding.resourceContent.layoutParams = layoutParams
            }

            binding.extrasPanel.run {
                val padding = 22.5f.dp
                // Each vertical padding is one sixth of the height left after two 100dp rows: a
                // 250dp panel leaves 50dp, so about 8dp above and below.
                val space = ((layoutParams.height - 100.dpf * 2) / 6f).toInt()
                setPadding(padding, space, padding, space)
            }

            binding.resourceContent.visibility = VISIBLE
            binding.emojiPanel.visibility = if (emojiable) VISIBLE else GONE
            binding.extrasPanel.visibility = if (mediable) VISIBLE else GONE
        }
        updateResourceIcon()
        if (isResourceShowing()) {
            // An open panel always takes the composer out of voice mode.
            switchVoiceText(false)
        }
        binding.inputText.setSelection(index)
        scrollMessageToLast()
        if (emojiable) {
            // Page 1 of the emoji pager is rebound whenever the emoji panel opens.
            binding.emojiPager.adapter?.notifyItemChanged(1)
        }
    }

    /**
     * Guarded by isKeyboardShowing, so repeated calls in the same direction do nothing.
     */
    fun enableKeyboard(enable: Boolean) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            if (enable) {
                if (!isKeyboardShowing) {
                    // Focus is requested first so the input method targets the text field.
                    binding.inputText.requestFocus()
                    imm.showSoftInput(binding.inputText, InputMethodManager.SHOW_IMPLICIT)
                    isKeyboardShowing = true
                }
            } else {
                if (isKeyboardShowing) {
                    isKeyboardShowing = false
                    imm.hideSoftInputFromWindow(
                        binding.inputText.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
    }

    /**
     * Swaps the emoji tabs and pager for a loading label with no click action; onEmojiUpdate or
     * setEmojiData swaps them back.
     */
    fun loadGifs() {
        binding.emojiTab.visibility = GONE
        binding.emojiPager.visibility = GONE
        binding.emojiState.visibility = VISIBLE
        binding.emojiState.setText(R.string.srl_footer_loading)
        binding.emojiState.setOnClickListener(null)
    }


    private fun scrollMessageToLast() {
        inputBridge?.scrollMessageToLast()
    }

    fun setKeyboardResizeModel(resize: Boolean) {
        val value =
            if (resize) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        // An explicitly set window takes priority over the Activity's window; with neither,
        // nothing changes.
        if (window != null) {
            window?.setSoftInputMode(value)
        } else if (context is Activity) {
            (context as Activity).window.setSoftInputMode(value)
        }
    }

    fun update(r: Rect) {
        // Keyboard height is the app screen height minus the visible frame height and both system
        // bars: 2000 - 1100 - 80 - 120 = 700 pixels.
        updateKeyboardHeight(
            ScreenUtils.getAppScreenHeight()
                - (r.bottom - r.top) - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight()
        )
    }

    private fun updateKeyboardHeight(height: Int) {
        // Heights above 100 are stored, while anything above 50 already counts as showing, so a
        // height of 80 marks the keyboard shown without being stored.
        if (height > 100) {
            MMKVUtils.getInstance().put(STORE_HEIGHT, height)
        }
        // State updates only on a real change, so repeated layout passes with the same height do
        // nothing.
        if (lastKeyboardHeight != height) {
            lastKeyboardHeight = height
            onKeyboardChanged()
        }
    }

    fun onKeyboardChanged() {
        isKeyboardShowing = lastKeyboardHeight > 50
        updateResourceIcon()
    }

    private fun updateResourceIcon() {
        // Selection is inverted: an icon is selected while its panel or mode is not showing.
        binding.emojiIcon.isSelected = !isEmojiShowing()
        binding.voiceIcon.isSelected = !isVoiceShowing()
    }

    fun destroy() {
        // Releases the voice sender created by setBridge, if any.
        textVoiceSender?.destroy()
    }

    fun asEmojiOnly(send: OnClickListener) {
        // Builds an emoji-only composer. The bridge refuses photos and voice, the single local
        // package hides the tab row, and the empty menu hides the add icon. setupWidgets runs last
        // with a no-op emoji bridge and no favourites, so no GIF delegate is registered, and it
        // attaches the already filled adapter.
        setKeyboardResizeModel(true)
        setBridge(object : ChatInputBridge {
            override fun canSendPhoto(): Boolean = false

            override fun canSendVoice(): Boolean = false

            override fun showVoice(): Boolean = false

            override fun scrollMessageToLast() {
            }
        })
        setEmojiData(mutableListOf<Any>().apply {
            add(LocalEmojiPackage(EmojiPackageType.EMOJI, EmojiManager.getAllEmoji()))
        })
        setChatMenu(listOf())
        val bridge = object : EmojiBridge {
            override fun addRecentUsedEmoji(emojiItem: EmojiItem) {
            }
        }
        setupWidgets(bridge, null, send)
    }
}
