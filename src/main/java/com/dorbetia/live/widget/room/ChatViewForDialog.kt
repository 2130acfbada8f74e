/*
 * A chat input panel with an edit box, a send button and an emoticon panel, reporting sends and
 * panel changes through ChatListener and ChatLayoutChangeListener. The init block inflates the
 * binding, wires the buttons in bind(), swaps in a custom editable factory and adds a watcher that
 * deletes an @ mention span as a whole once one of its characters is removed. After attachment, it
 * recomputes keyboardHeight on every global layout of the parent. Sending gathers the
 * AltPersonSpans, builds a "LENARRAY" string of nickname lengths, passes text and string to the
 * listener and then clears the box. setIsAnchor stores the roomId that isManagerChanged reads.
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
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.DorbetiaScreenUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.LiveChatViewBinding
import com.dorbetia.live.event.AtMessageEvent
import com.dorbetia.live.helper.AltSpanWatcher
import com.dorbetia.live.helper.NoCopySpanEditableFactory
import com.dorbetia.live.widget.span.AltPersonSpan
import com.dorbetia.network.api.EmoticonItem
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import java.util.Arrays

class ChatViewForDialog @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Without a listener, onSend returns early; the other callbacks are simply skipped through
     * safe calls.
     */
    var chatListener: ChatListener? = null
    /**
     * A scratch map from span start offset to mention span, rebuilt on every send.
     */
    private val altPersonSpanArray = SparseArray<AltPersonSpan>()
    /**
     * Set by setAtEditContent and reset to null after each send.
     */
    private var atContent: AtMessageEvent? = null

    /**
     * The room whose manager role isManagerChanged looks up; it is 0 until setIsAnchor runs.
     */
    private var roomId = 0

    /**
     * Inflated with attachToRoot false, so the init block must add the root itself with addView.
     */
    val binding: LiveChatViewBinding by lazy {
        LiveChatViewBinding.inflate(
            LayoutInflater.from(getContext()),
            this,
            false
        )
    }

    val editChat: AppCompatEditText
        get() = binding.editChat

    /**
     * The measured height, which is 0 before the first layout pass.
     */
    val layoutExpressionHeight: Int
        get() = binding.layoutExpression.height

    val isLayoutExpressionVisible: Boolean
        get() = binding.layoutExpression.visibility == VISIBLE

    /**
     * Focus requests go to the edit box, whose focus listener then hides the emoticon panel.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return binding.editChat.requestFocus(direction, previouslyFocusedRect)
    }

    init {
        addView(binding.root)
        // bind() adds its text watcher before the span-deletion watcher below, so both run on
        // every change, in that order.
        bind()
        binding.editChat.apply {
            binding.btnSend.setText(R.string.live_send)
            setHint(R.string.live_room_chat_with_streamer_desc)
            typeface = TypeFaceHelper.getCurrentTypeface()
            //替换Editable，使用新的EditableFactory
            setEditableFactory(NoCopySpanEditableFactory(AltSpanWatcher()))
            //监听文字删除动作，如果@span被用户删除部分文字，则自动全部删除掉
            addTextChangedListener(object : SimpleTextChangeListener() {
                // Only single-character deletions are handled. When the deletion lands on an @
                // span's end and the span's text no longer equals its showText, the whole span is
                // removed.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    //如果是删除动作
                    if (count == 0) {
                        //只处理删除了一个字符的情况
                        if (before != 1) {
                            // Deleting a whole span below re-enters this watcher with before
                            // greater than 1, so that nested call returns here at once.
                            return
                        }
                        val editable = text ?: return
                        //获取@span
                        val span: Array<AltPersonSpan> =
                            text?.getSpans(0, editable.length, AltPersonSpan::class.java) ?: emptyArray()

                        //遍历，判断是否被删除
                        next@ for (personSpan in span) {
                            //span结尾位于删除位置，且span内文字不再等于该span的显示文字
                            if (editable.getSpanEnd(personSpan) == start && editable
                                    .subSequence(editable.getSpanStart(personSpan), start)
                                    .toString() != personSpan.showText
                            ) {
                                //说明span被删除了部分文字，删除整个span
                                val keepStart = editable.getSpanStart(personSpan)
                                val keepEnd = editable.getSpanEnd(personSpan)
                                // Example: text "@Ann hi" with a span over 0..4 and showText
                                // "@Ann"; a backspace at index 3 leaves the span over 0..3 with
                                // start 3, and "@An" differs from "@Ann", so 0..3 is deleted.
                                editable.delete(keepStart, keepEnd)
                                // Only one span can end at the deletion point, so the search stops
                                // at the first match.
                                break@next
                            }
                        }
                    }
                }

            })
        }
        // post defers this until the view is attached and parent is set; the listener recomputes
        // keyboardHeight on every later layout of the parent.
        post {
            (parent as View).viewTreeObserver.addOnGlobalLayoutListener {
                // 判断窗口可见区域大小
                val r = Rect()
                val activity = ActivityUtils.getActivityByContext(getContext()) ?: return@addOnGlobalLayoutListener
                val modeWindow = activity.window
                modeWindow.decorView.getWindowVisibleDisplayFrame(r)
                // DecorView高度与可见区域底部的差值即为键盘高度
                var keyboardHeight = modeWindow.decorView.height - r.bottom
                // 底部导航栏可见时，减去导航栏高度
                if (DorbetiaScreenUtils.isNavBarVisible(modeWindow)) {
                    // Example: decor height 2400 and visible bottom 1500 give 900; with a visible
                    // 120px navigation bar, the result is 780.
                    keyboardHeight -= DorbetiaScreenUtils.getNavigationBarHeight(getContext())
                }
                this.keyboardHeight = keyboardHeight
            }
        }

        //初始化时手动触发一下TextWatcher, 禁止发送
        onChatEditTextChange("")
    }


    /**
     * The last value written by the global layout listener, or 0 before the first layout.
     */
    var keyboardHeight = 0

    private fun bind() = binding.apply {
        btnSend.setOnClickListener {
            onSend(it)
        }
        // An emoticon tap is sent straight to the listener, without touching the text field.
        layoutExpression.onImageItemClickListener = { item ->
            chatListener?.onSendExpression(layoutExpression, item)
        }

        editChat.addTextChangedListener(object : SimpleTextChangeListener() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onChatEditTextChange(s)
            }
        })


        //表情按钮切换到表情键盘
        btExpression.setOnClickListener {
            showExpressionView(true)
        }

        //消息按钮切换到软键盘
        btKeyboard.setOnClickListener {
            // Reverses showExpressionView and also raises the soft keyboard; unlike
            // hideExpressionView, it notifies chatLayoutChangeListener.
            layoutExpression.visibility = GONE
            chatListener?.onExpressionShow(false, true)
            chatLayoutChangeListener?.onChange()
            btExpression.visibility = VISIBLE
            btKeyboard.visibility = GONE
            btnSend.visibility = VISIBLE
            KeyboardUtils.showSoftInput(this@ChatViewForDialog)
        }

        //编辑框获取到焦点，展示软键盘，表情面板/其他面板直接隐藏
        editChat.onFocusChangeListener = OnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                hideExpressionView()
            }
        }
    }

    /**
     * isClick tells onExpressionShow whether a button tap triggered the change; programmatic calls
     * default to false.
     */
    fun showExpressionView(isClick: Boolean = false) = binding.apply {
        //输入框取消焦点
        editChat.clearFocus()
        //展示表情面板
        layoutExpression.visibility = VISIBLE
        //通知回调
        chatListener?.onExpressionShow(true, isClick)
        chatLayoutChangeListener?.onChange()
        //切换两个按钮的逻辑
        btExpression.visibility = GONE
        btKeyboard.visibility = VISIBLE
        btnSend.visibility = GONE
        KeyboardUtils.hideSoftInput(this@ChatViewForDialog)
    }

    fun onChatEditTextChange(s: CharSequence) = binding.apply {
        // Characters up to a space, which include control characters such as newlines, are
        // trimmed, so "  \n" counts as empty and disables sending.
        val trimedText = s.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(trimedText)) {
            btnSend.isEnabled = false
            btnSend.setBackgroundResource(com.dorbetia.live.R.drawable.shape_d8d8d8_corner_17dp)
        } else {
            btnSend.isEnabled = true
            btnSend.setBackgroundResource(com.dorbetia.live.R.drawable.shape_6e50ff_corner_17dp)
        }
    }

    /**
     * Does nothing without a listener; otherwise it sends the text and resets the field and
     * atContent.
     */
    private fun onSend(view: View) {
        if (chatListener == null) {
            return
        }
        val text = binding.editChat.text
        //记录对应的@长度
        val atIndexArray = StringBuilder()
        if (text != null) {
            altPersonSpanArray.clear()
            val altPersonArray = text.getSpans(0, text.length, AltPersonSpan::class.java)
            // Sorts the spans by start offset; the map is then keyed by that offset for the scan
            // below.
            Arrays.sort(altPersonArray) { o1, o2 -> text.getSpanStart(o1) - text.getSpanStart(o2) }
            for (personSpan in altPersonArray) {
                altPersonSpanArray.put(text.getSpanStart(personSpan), personSpan)
            }
            //记录 LENARRAY 后接每个@对应昵称的长度，逗号分隔，没有对应span的记为0
            val length = text.length//总长度
            atIndexArray.append("LENARRAY")
            var first = true
            // Each '@' adds the nickname length of the span starting there, or 0 if none starts
            // there: "@Ann hi @x" with one span at 0 and nickName "Ann" gives "LENARRAY3,0"; text
            // without '@' gives just "LENARRAY".
            for (index in 0 until length) {
                if (text[index] == '@') {
                    if (first) {
                        first = false
                    } else {
                        atIndexArray.append(",")
                    }
                    val personSpan = altPersonSpanArray[index]
                    atIndexArray.append(personSpan?.nickName?.length ?: 0)
                }
            }
        }
        // If the text is null, an empty text and an empty index string are sent.
        chatListener?.onSend(view, binding.editChat.text ?: "", atIndexArray.toString())
        // Clearing the text fires the watcher, which disables the send button again.
        binding.editChat.setText("")
        atContent = null
    }

    /**
     * Runs whenever the edit box gains focus; unlike the keyboard button, it neither notifies
     * chatLayoutChangeListener nor shows the keyboard.
     */
    fun hideExpressionView() = binding.apply {
        //切换两个按钮的逻辑
        btExpression.visibility = VISIBLE
        btnSend.visibility = VISIBLE
        btKeyboard.visibility = GONE
        //隐藏表情面板
        layoutExpression.visibility = GONE
        chatListener?.onExpressionShow(false, false)
    }

    /**
     * Replaces the whole field with a single mention span and puts the cursor at its end; an empty
     * nickName leaves the field untouched but still stores the event.
     */
    fun setAtEditContent(messageEvent: AtMessageEvent) {
        this.atContent = messageEvent
        if (!TextUtils.isEmpty(messageEvent.nickName)) {
            val span = AltPersonSpan(
                messageEvent.nickName,
                messageEvent.accountId
            )
            val spannableString = span.toCharSequence()

            val editable = binding.editChat.text
            if (editable != null) {
                editable.clear()
                editable.insert(binding.editChat.selectionEnd, spannableString)
                binding.editChat.setText(editable)
                binding.editChat.setSelection(editable.length)
            }
        }
    }

    /**
     * Sets the panel to 270dp in portrait and 175dp in landscape; reassigning layoutParams
     * requests a new layout before the pager is rebuilt for that orientation.
     */
    fun refreshData(isPortrait: Boolean) {
        //根据横竖屏的不同，调整表情面板高度
        val height = if (isPortrait) 270f.dp else 175f.dp
        binding.layoutExpression.layoutParams.run {
            this.height = height
            binding.layoutExpression.layoutParams = this
        }
        binding.layoutExpression.initViewPager(isPortrait)
    }

    fun setIsAnchor(isAnchor: Boolean, roomId: Int) {
        this.roomId = roomId
        if (isAnchor) {
            binding.editChat.setHint(R.string.live_room_chat_with_audience_desc)
        } else {
            binding.editChat.setHint(R.string.live_room_chat_with_streamer_desc)
        }
        isManagerChanged()
    }

    /**
     * Only for role 8 are all LengthFilters stripped, which lifts the length cap; other roles
     * leave the current filters as they are, so a stripped cap stays lifted.
     */
    fun isManagerChanged() {
        val role = LiveDAO.instance.getIsManger(roomId)?.role
        L.d(TAG, "isManagerChanged: roomId=$roomId, role=$role")
        if (role == 8) {
            binding.editChat.apply {
                filters = (filters ?: emptyArray()).filter { filter ->
                    filter !is InputFilter.LengthFilter
                }.toTypedArray()
            }
        }
    }

    enum class Tab {
        CHAT, EXP
    }

    interface ChatListener {
        /**
         * 发送消息
         */
        fun onSend(view: View, text: CharSequence, atIndexString: String)

        /**
         * 发送表情图片
         */
        fun onSendExpression(view: View?, item: EmoticonItem?)

        fun onExpressionShow(show: Boolean, isClick: Boolean)
    }

    var chatLayoutChangeListener: ChatLayoutChangeListener? = null

    interface ChatLayoutChangeListener {
        fun onChange()
      }


    companion object {
        const val TAG = "ChatViewForDialogKt"
    }
}
