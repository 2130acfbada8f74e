/*
 * A chat input bar for a dialog: a text field, a send button, and an emoticon panel that takes
 * turns with the soft keyboard. Each text change trims the text to decide whether sending is
 * allowed. On send, the mention spans in the text become a length string, the text and that string
 * go to ChatListener, and the field is cleared. Mentions go in through setAtEditContent, and a
 * second text watcher removes a whole mention on backspace. The parent's global layout callbacks
 * keep mKeyboardHeight current, and setIsAnchor must supply roomId before the role lookup in
 * isManagerChanged means anything.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.graphics.Rect
import android.live.text.SimpleTextChangeListener
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.network.api.EmoticonItem
import com.dorbetia.live.base.utils.DorbetiaScreenUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.LiveChatViewBinding
import com.dorbetia.live.event.AtMessageEvent
import com.dorbetia.live.helper.AltSpanWatcher
import com.dorbetia.live.helper.NoCopySpanEditableFactory
import com.dorbetia.live.widget.span.AltPersonSpan
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Arrays

class ChatViewForDialogKt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "ChatViewForDialogKt"
    }

    /**
     * Keyboard height in pixels, recomputed on every global layout of the parent; it stays 0 until
     * the first such pass.
     */
    var mKeyboardHeight = 0
    /**
     * Holds the last mention event passed to setAtEditContent until the next send resets it.
     */
    private var atContent: AtMessageEvent? = null
    /**
     * Reused on every send and cleared first, keyed by the character index where each mention span
     * starts.
     */
    private val altPersonSpanArray: SparseArray<AltPersonSpan> = SparseArray()
    /**
     * Stays 0 until setIsAnchor is called; isManagerChanged reads it for the role lookup.
     */
    private var roomId = 0

    val binding: LiveChatViewBinding by lazy {
        // The binding inflates without attaching (false), and init then adds binding.root to this
        // layout itself.
        LiveChatViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    val edit_chat: AppCompatEditText
        get() = binding.editChat

    /**
     * Focusing this view focuses the text field, and gaining focus there hides the emoticon panel
     * through the focus listener set in bind().
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return binding.editChat.requestFocus(direction, previouslyFocusedRect)
    }

    private fun bind() {
        binding.btnSend.setOnClickListener {
            onSend(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //点击表情
        val layoutExpression = binding.layoutExpression
        layoutExpression.onImageItemClickListener = {
            chatListener?.onSendExpression(layoutExpression, it)
        }
        // This watcher runs on every edit, so the send button's enabled state always matches the
        // current text.
        binding.editChat.addTextChangedListener(object : SimpleTextChangeListener() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                onChatEditTextChange(s)
            }
        })
        //点击表情
        binding.btExpression.setOnClickListener {
            showExpressionView()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //点击键盘
        binding.btKeyboard.setOnClickListener {
            // Keyboard button: hides the panel, notifies both listeners, swaps the toggle buttons
            // back and opens the soft keyboard.
            binding.layoutExpression.visibility = View.GONE
            chatListener?.onExpressionShow(false)
            chatLayoutChangeListener?.onChange()
            binding.btExpression.visibility = View.VISIBLE
            binding.btKeyboard.visibility = View.GONE
            binding.btnSend.visibility = View.VISIBLE
            KeyboardUtils.showSoftInput(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Only gaining focus matters here; losing focus leaves the panel as it is.
        binding.editChat.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                hideExpressionView()
            }
        }
    }

    /**
     * Scans inward from both ends and skips every char with code at most 0x20. For example, "  hi
     * " gives vStart 2 and vEnd 3, so the trimmed text is "hi" and sending is enabled. For "   ",
     * vStart passes vEnd and the text becomes empty; for "", vEnd is -1, the loop never runs, and
     * subSequence(0, 0) is empty.
     */
    fun onChatEditTextChange(text: CharSequence) {
        val send = binding
        val str = text.toString()
        var vStart = 0
        var vEnd = str.length - 1
        var vPop = false
        while (vStart <= vEnd) {
            val stop =
                (if (vPop) str[vEnd] else str[vStart]).code <= 0x20 // <= ' '
            if (!stop) {
                if (vPop) break else vPop = true //开头遇到可见字符后改从末尾查找
            } else {
                if (vPop) vEnd-- else vStart++ //跳过空白字符
            }
        }
        val vContent = str.subSequence(vStart, vEnd + 1).toString()
        val isSendEnable = !TextUtils.isEmpty(vContent)
        if (!isSendEnable) {
            send.btnSend.isEnabled = false
            send.btnSend.setBackgroundResource(R.drawable.shape_d8d8d8_corner_17dp)
        } else {
            send.btnSend.isEnabled = true
            send.btnSend.setBackgroundResource(R.drawable.shape_6e50ff_corner_17dp)
        }
    }

    /**
     * With no listener attached, nothing happens and the field keeps its text.
     */
    private fun onSend(view: View) {
        if (chatListener == null) {
            return
        }
        val editable = binding.editChat.text
        val atIndexString = StringBuilder()
        if (editable != null) {
            altPersonSpanArray.clear()
            val spans = editable.getSpans(
                0,
                editable.length,
                AltPersonSpan::class.java
            )
            // Each span is stored under its start index, so the scan below can ask whether a
            // mention begins exactly at a given '@'.
            Arrays.sort(spans) { o1, o2 -> editable.getSpanStart(o1) - editable.getSpanStart(o2) }
            for (span in spans) {
                altPersonSpanArray.put(editable.getSpanStart(span), span)
            }
            // Builds "LENARRAY" and then one comma-separated number per '@' in the text: the
            // nickname length when a mention span starts there, otherwise 0. For example, a span
            // with nickname "Ann" at index 0 plus a plain "@" later gives "LENARRAY3,0". Text with
            // no '@' gives just "LENARRAY", and a null text gives "".
            val messageLength = editable.length
            var sShow = true
            atIndexString.append("LENARRAY")
            for (index in 0 until messageLength) {
                if (editable[index] == '@') {
                    if (sShow) {
                        sShow = false
                    } else {
                        atIndexString.append(",")
                    }
                    val personSpan = altPersonSpanArray[index]
                    if (personSpan != null) {
                        atIndexString.append(personSpan.nickName.length)
                    } else {
                        atIndexString.append(0)
                    }
                }
            }
        }
        chatListener?.onSend(view, binding.editChat.text ?: "", atIndexString.toString())

        // The text has gone to the listener, so the field is cleared; that also re-runs the
        // watchers and disables the send button again.
        binding.editChat.setText("")
        atContent = null

    }

    /**
     * Clearing focus first means a later tap on the field counts as gaining focus again, which
     * calls hideExpressionView.
     */
    fun showExpressionView() {
        binding.editChat.clearFocus()
        binding.layoutExpression.visibility = View.VISIBLE
        chatListener?.onExpressionShow(true)
        chatLayoutChangeListener?.onChange()
        binding.btExpression.visibility = View.GONE
        binding.btKeyboard.visibility = View.VISIBLE
        binding.btnSend.visibility = View.GONE
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Restores the keyboard-mode buttons and tells chatListener; unlike the keyboard button, it
     * does not notify chatLayoutChangeListener.
     */
    fun hideExpressionView() {
        binding.btExpression.visibility = View.VISIBLE
        binding.btnSend.visibility = View.VISIBLE
        binding.btKeyboard.visibility = View.GONE
        binding.layoutExpression.visibility = View.GONE
        if (chatListener != null) {
            chatListener?.onExpressionShow(false)
        }
    }

    /**
     * The event is stored even when the nickname is empty, but a span is inserted only for a
     * non-empty nickname.
     */
    fun setAtEditContent(messageEvent: AtMessageEvent) {
        atContent = messageEvent
        if (!TextUtils.isEmpty(messageEvent.nickName)) {
            val personSpan = AltPersonSpan(messageEvent.nickName, messageEvent.accountId)
            val span = personSpan.toCharSequence()
            val text = binding.editChat.text
            if (text != null) {
                // This is the field's own Editable: the mention goes in at the cursor and the text
                // already typed stays.
                val builder = text
                builder.insert(binding.editChat.selectionEnd, span)
                binding.editChat.setText(builder)
                // After the insert, the cursor moves to the end of the whole text.
                binding.editChat.setSelection(builder.length)
            }
        }
    }

    /**
     * The panel is 270dp tall in portrait and 175dp in landscape; its height is set before
     * initViewPager rebuilds the pages.
     */
    fun refreshData(isPortrait: Boolean) {
        var height = ConvertUtils.dp2px(270f)
        if (!isPortrait) {
            height = ConvertUtils.dp2px(175f)
        }
        var layoutParams = binding.layoutExpression.layoutParams
        layoutParams.height = height
        binding.layoutExpression.layoutParams = layoutParams
        binding.layoutExpression.initViewPager(isPortrait)
    }

    fun setIsAnchor(isAnchor: Boolean, roomId: Int) {
        // roomId must be stored before isManagerChanged, which looks up the role by it.
        this.roomId = roomId
        if (isAnchor) {
            binding.editChat.setHint(R.string.live_room_chat_with_audience_desc)
        } else {
            binding.editChat.setHint(R.string.live_room_chat_with_streamer_desc)
        }
        isManagerChanged()
    }

    fun isManagerChanged() {
        val role = LiveDAO.instance.getIsManger(roomId)?.role
        L.d(TAG, "isManagerChanged: roomId=$roomId, role=$role")
        // 角色为 8 时去掉输入长度限制
        if (role == 8) {
            // Only LengthFilter instances are dropped, and every other input filter on the field
            // is kept in its order.
            binding.editChat.filters = binding.editChat.filters
                .orEmpty<InputFilter>()
                .filterNot { it is InputFilter.LengthFilter }
                .toTypedArray<InputFilter>()
        }

    }

    /**
     * Returns the current measured height in pixels, which is 0 before the panel has been laid
     * out.
     */
    fun getLayoutExpressionHeight() = binding.layoutExpression.height

    fun isLayoutExpressionVisible() = binding.layoutExpression.visibility == View.VISIBLE

    /**
     * 设置chat相关需要注意的listener
     */
    var chatListener: ChatListener? = null

    /**
     * 改变后的chatUI
     */
    var chatLayoutChangeListener: ChatLayoutChangeListener? = null

    interface ChatListener {

        fun onExpressionShow(show: Boolean)

        fun onSend(view: View, charSequence: CharSequence, atIndexString: String)

        fun onSendExpression(view: View, item: EmoticonItem)
    }

    /**
     * 改变后的chatUI
     */
    interface ChatLayoutChangeListener {
        fun onChange()
    }

    /**
     * This block comes after all property declarations, and Kotlin runs initializers in order, so
     * the span array and listener fields already exist when bind() runs.
     */
    init {
        addView(binding.root)
        bind()
        // Posting waits until the view is attached, so parent is set before the cast.
        post {
            val parentView = parent as View
            parentView.viewTreeObserver.addOnGlobalLayoutListener {
                val r = Rect()
                (ActivityUtils.getActivityByContext(context)
                    ?: return@addOnGlobalLayoutListener).window.apply {
                    decorView.getWindowVisibleDisplayFrame(r)
                    // Anything below the visible frame counts as keyboard. For example, a 2400px
                    // decor with the visible bottom at 1500 gives 900, and a visible 120px
                    // navigation bar brings that to 780.
                    var keyboardHeight = decorView.height - r.bottom
                    if (DorbetiaScreenUtils.isNavBarVisible(this)) {
                        //底部导航栏显示的情况
                        keyboardHeight -= DorbetiaScreenUtils.getNavigationBarHeight(this@ChatViewForDialogKt.context)
                    }
                    mKeyboardHeight = keyboardHeight
                }
            }
        }
        binding.btnSend.setText(R.string.live_send)
        binding.editChat.setHint(R.string.live_room_chat_with_streamer_desc)
        binding.editChat.typeface = TypeFaceHelper.getCurrentTypeface()
        binding.editChat.setEditableFactory(
            NoCopySpanEditableFactory(
                AltSpanWatcher()
            )
        )
        // This watcher is added after the one in bind(), so on each change the button state
        // updates first. The delete below fires a nested change, and that change runs both
        // watchers again.
        binding.editChat.addTextChangedListener(object : SimpleTextChangeListener() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // A single deleted character (before 1, count 0) right at the end of an
                // AltPersonSpan removes the whole mention, unless the span's text still equals its
                // shown text; only the first matching span is deleted.
                if (count == 0 && before == 1) {
                    val editable = binding.editChat.text
                    if (editable != null) {
                        for (span in binding.editChat.text?.getSpans(
                            0,
                            editable.length,
                            AltPersonSpan::class.java
                        ).orEmpty()) {
                            // A span counts only when its end sits exactly at the deletion point,
                            // meaning the removed character was the last one before the span's
                            // end.
                            if (editable.getSpanEnd(span) == start
                                && editable.subSequence(editable.getSpanStart(span), start)
                                    .toString() != span.showText
                            ) {
                                editable.delete(
                                    editable.getSpanStart(span),
                                    editable.getSpanEnd(span)
                                )
                                break
                            }
                        }
                    }

                }
            }

        })
        // Sets the starting state: empty text, send button disabled with the grey background.
        onChatEditTextChange("")
    }
}
