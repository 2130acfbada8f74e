/*
 * A landscape chat input dialog for a live room that keeps its content panel sitting on the soft
 * keyboard and closes when the keyboard goes away with the chat view hidden. onCreate sizes the
 * window and inflates the layout. It applies any @-mention queued earlier and swaps in
 * softInputListener, which onStart and onStop then add or remove using keyboardListening.
 * show(tab) stores the wanted tab, and show() uses it after a 100 ms delay to either open the
 * expression panel or focus the input and raise the keyboard. Manager-status updates for this
 * roomId reach the chat view through ManagerChangeCollector.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.BzKeyboardUtils
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.databinding.DialogLandLiveRoomChatBinding
import com.dorbetia.live.event.AtMessageEvent
import com.dorbetia.live.widget.room.ChatViewForDialog
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.launch
import kotlin.math.min

class LandLiveRoomChatDialog(
    context: Context,
    private val isAnchor: Boolean,
    val roomId: Int
) : FullScreenDialog(context, com.dorbetia.live.base.R.style.Dialog_Fullscreen) {
    /**
     * Holds an @-mention given before onCreate ran; onCreate applies it once and then clears it.
     */
    private var pendingAtContent: AtMessageEvent? = null

    var chatListener: ChatViewForDialog.ChatListener? = null
        set(value) {
            // The setter also pushes the listener into the chat view, so a listener set after
            // creation still takes effect; show() assigns it again as well.
            field = value
            chatView?.chatListener = value
        }
    var count = 0

    /**
     * True while softInputListener is registered on the owner activity's window; it stops onStart
     * from registering twice and onStop from unregistering when nothing is registered.
     */
    private var keyboardListening = false

    // Moves the content onto the keyboard; a keyboard height of 0 means it closed, and the dialog
    // is then cancelled unless chatView is visible.
    private val softInputListener = KeyboardUtils.OnSoftInputChangedListener { height ->
        mContentView.y =
            (min(getScreenHeight(), getScreenWidth()) - height - mContentView.height).toFloat()
        if (height == 0 && chatView?.isVisible != true) {
            cancel()
        }
    }

    /**
     * Inflated on first access with the decor view only as the parent for layout params (not
     * attached); setContentView in onCreate attaches it. Because chatView reads through this lazy
     * binding, touching chatView before onCreate inflates the layout.
     */
    private val binding: DialogLandLiveRoomChatBinding by lazy {
        DialogLandLiveRoomChatBinding.inflate(layoutInflater, window?.decorView as? ViewGroup, false)
    }
    internal val chatView: ChatViewForDialog get() = binding.chatView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window attributes are set before super.onCreate. The shorter screen side is used as the
        // height because in landscape it is the vertical extent, e.g. a 1080 px short side with an
        // 80 px status bar gives a 1000 px window.
        window?.apply {
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (isCoverStatusBar) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                layoutParams.height = min(getScreenWidth(), getScreenHeight()) - BarUtils.getStatusBarHeight()
            }
            attributes = layoutParams
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setGravity(Gravity.TOP)
        toBottomFitSoftInput()
        Log.d(TAG, "onCreate")

        // 弹窗消失时，隐藏软键盘
        addOnDismissListener {
            chatView?.hideExpressionView()
            // Posted so the keyboard is hidden on a later main-thread pass, after the dismiss
            // callbacks have returned.
            post {
                ownerActivity?.let { BzKeyboardUtils.hideSoftInput(it) }
            }
        }

        pendingAtContent?.let {
            this.chatView?.setAtEditContent(it)
            pendingAtContent = null
        }

        // 监听输入框关闭键盘，关闭弹窗
        ownerActivity?.window?.let {
            // Replaces the listener set by toBottomFitSoftInput with one that also moves the content.
            KeyboardUtils.unregisterSoftInputChangedListener(it)
            KeyboardUtils.registerSoftInputChangedListener(it, softInputListener)
            keyboardListening = true
        }
        // Runs in the dialog's lifecycleScope, so collection ends when that scope is cancelled.
        lifecycleScope.launch { IsManager.flow.collect(ManagerChangeCollector(this@LandLiveRoomChatDialog)) }

        chatView?.setIsAnchor(isAnchor, roomId)

        // When the chat layout changes size, the content's bottom is realigned to
        // dialogBounds.bottom; it is posted so mContentView.height reflects the new layout.
        chatView?.chatLayoutChangeListener = object : ChatViewForDialog.ChatLayoutChangeListener {
            override fun onChange() {
                mContainer.post {
                    mContentView.y =
                        (dialogBounds.bottom - mContentView.height).toFloat()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On the first start onCreate has already registered, so this only re-registers after
        // onStop removed the listener.
        if (!keyboardListening) {
            ownerActivity?.window?.let {
                KeyboardUtils.registerSoftInputChangedListener(it, softInputListener)
                keyboardListening = true
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (keyboardListening) {
            ownerActivity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
            keyboardListening = false
        }
    }

    /**
     * 弹出软键盘，底边对齐
     */
    override fun toBottomFitSoftInput() {
        // keyboardHeight is captured by the closure, so the posted update uses the last height the
        // listener reported, or 0 if none yet. Example: short side 1080, keyboard 400, content 200
        // gives y = 480.
        var keyboardHeight = 0
        ownerActivity?.window?.let {
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                keyboardHeight = height
                mContentView.y =
                    (min(getScreenHeight(), getScreenWidth()) - height - mContentView.height).toFloat()
            }
        }
        mContainer.post {
            mContentView.y =
                (min(getScreenHeight(), getScreenWidth()) - keyboardHeight - mContentView.height).toFloat()
        }
    }

    /**
     * 发送信息失败
     */
    fun onSendFail(text: CharSequence) {
        val editChat = chatView.binding.editChat
        // The failed text is restored only into an empty box, so anything typed since sending is
        // not overwritten; the caret is put at the end.
        if (TextUtils.isEmpty(editChat.text)) {
            editChat.setText(text)
            editChat.setSelection(text.length)
        }
    }

    /**
     * 预加载@的内容
     */
    fun setAtContent(atMessage: AtMessageEvent) {
        if (chatView == null) {
            pendingAtContent = atMessage
        } else {
            chatView!!.setAtEditContent(atMessage)
        }
    }

    /**
     * Tab for the next show(); show() resets it to CHAT after reading it, so a plain show() opens
     * the chat tab.
     */
    private var pendingInitialTab: ChatViewForDialog.Tab = ChatViewForDialog.Tab.CHAT

    fun show(tab: ChatViewForDialog.Tab) {
        pendingInitialTab = tab
        show()
    }

    override fun show() {
        // Read first and then reset, so a later plain show() does not reuse the previous tab.
        val tab = pendingInitialTab
        pendingInitialTab = ChatViewForDialog.Tab.CHAT

        // Logs the expression_button_show analytics event with SOURCE "1" on every show, before
        // the dialog appears.
        trackExpressionBtnShow()

        super.show()
        // 隐藏软键盘
        ownerActivity?.let { BzKeyboardUtils.hideSoftInput(it) }

        chatView?.chatListener = chatListener
        // Delayed 100 ms after the keyboard was hidden above. It reloads chat data, then either
        // opens the expression panel with the keyboard left down or focuses the input and shows
        // the keyboard.
        chatView?.postDelayed({
            chatView.refreshData(false)
            if (tab == ChatViewForDialog.Tab.EXP) {
                chatView.showExpressionView(false)
            } else {
                chatView.requestFocus()
                ownerActivity?.let { BzKeyboardUtils.showSoftInput(it) }
            }
        }, 100L)
    }

    private fun trackExpressionBtnShow() {
        SaUtils.track(SaPage.expression_button_show, SaData().apply {
            putString(SaCol.SOURCE, "1")
        })
    }

    companion object {
        const val TAG: String = "LiveRoomChatDialog"
    }
}
