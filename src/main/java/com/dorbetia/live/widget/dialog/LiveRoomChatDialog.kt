/*
 * A full-screen dialog for typing live-room chat messages that ties the soft keyboard to its own
 * lifetime. show() records the requested tab, shows the dialog and hides the keyboard. After 100
 * ms it refreshes the chat view, then either opens the expression panel or focuses the input and
 * raises the keyboard. onCreate applies any cached @ target, watches manager changes for this room
 * and keeps the content pinned to the bottom. Between onStart and onStop, a layout listener on the
 * activity content cancels the dialog when the keyboard closes while the chat view is hidden.
 */
package com.dorbetia.live.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.BzKeyboardUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.databinding.DialogLiveRoomChatBinding
import com.dorbetia.live.event.AtMessageEvent
import com.dorbetia.live.widget.room.ChatViewForDialog
import com.dorbetia.live.widget.room.ChatViewForDialogKt
import com.dorbetia.live.widget.room.ChatViewForDialogKt.ChatLayoutChangeListener
import com.dorbetia.live.widget.room.ChatViewForDialogKt.ChatListener
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

/**
 * 直播间发送消息弹窗
 */
class LiveRoomChatDialog(context: Context, private val isAnchor: Boolean, val roomId: Int) : FullScreenDialog(context) {
    var count = 0
    /**
     * Inflated lazily on first access, so even reading chatView inflates the layout into
     * mContainer without attaching it.
     */
    private val binding: DialogLiveRoomChatBinding by lazy { DialogLiveRoomChatBinding.inflate(layoutInflater, mContainer, false) }
    val chatView: ChatViewForDialogKt get() = binding.chatView

    /** 直播间消息监听 */
    var chatListener: ChatListener? = null
        set(value) {
            field = value
            // Passed to the chat view at once; show() assigns it again each time the dialog opens.
            chatView?.chatListener = field
        }

    /** 先缓存创建Dialog之前的@对象信息，然后在onCreate显示 */
    private var pendingAtContent: AtMessageEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        toBottomFitSoftInput()
        Log.d(TAG, "onCreate")
        addOnDismissListener {
            // The expression panel is hidden inline, while hiding the keyboard is posted and runs
            // after the dismiss handling.
            chatView?.hideExpressionView()

            // Dialog dismiss后隐藏键盘
            post {
                ownerActivity?.let {
                    BzKeyboardUtils.hideSoftInput(it)
                }
            }
        }
        // Cleared after use so an @ target cached by setAtContent is applied only once.
        pendingAtContent?.let {
            binding.chatView?.setAtEditContent(it)
            pendingAtContent = null
        }

        lifecycleScope.launch {
            IsManager.flow
                .collect {
                    // Only events for this dialog's roomId refresh the manager state; events for
                    // other rooms are ignored.
                    if (it.roomId == roomId) {
                        chatView.isManagerChanged()
                    }
                }
        }
        window?.setDimAmount(0f)
        binding.chatView.setIsAnchor(isAnchor, roomId)
        binding.chatView.chatLayoutChangeListener = object : ChatLayoutChangeListener {
            override fun onChange() {
                mContainer.post {
                    // Posted so the content's measured height is current, then the content's
                    // bottom is aligned to dialogBounds.bottom; a bottom of 2000 and a height of
                    // 600 give y = 1400.
                    mContentView.y = (dialogBounds.bottom + 0 - mContentView.height).toFloat()
                }
            }
        }
    }

    // 监听键盘: the listener sits on the activity's content view only while the dialog is started.
    // It is added there directly, because KeyboardUtils tracks one listener per window and
    // FullScreenDialog already keeps its own there.
    private var softInputVisible = false
    private val softInputLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // With no owner activity the callback returns early and leaves softInputVisible unchanged.
        val visible = ownerActivity?.let { KeyboardUtils.isSoftInputVisible(it) } ?: return@OnGlobalLayoutListener
        // 软键盘收起且输入框不可见时关闭弹窗
        if (softInputVisible && !visible && chatView?.isVisible != true) {
            // The keyboard was closed; the dialog is cancelled only when the chat view is also
            // hidden.
            cancel()
        }
        // Keeps the last seen state, so cancel fires only on a visible-to-hidden change and not on
        // every layout pass.
        softInputVisible = visible
    }

    override fun onStart() {
        super.onStart()
        ownerActivity?.let {
            // Starts from the current keyboard state so the first layout callback compares against
            // reality.
            softInputVisible = KeyboardUtils.isSoftInputVisible(it)
            it.findViewById<View>(android.R.id.content)?.viewTreeObserver?.addOnGlobalLayoutListener(softInputLayoutListener)
        }
    }

    override fun onStop() {
        // Removed before super.onStop, matching the add made in onStart.
        ownerActivity?.findViewById<View>(android.R.id.content)?.viewTreeObserver?.removeOnGlobalLayoutListener(softInputLayoutListener)
        super.onStop()
    }

    private var pendingInitialTab: ChatViewForDialog.Tab = ChatViewForDialog.Tab.CHAT

    fun show(tab: ChatViewForDialog.Tab) {
        pendingInitialTab = tab
        show()
    }

    override fun show() {
        val tab = pendingInitialTab
        // Reset so a later plain show() opens CHAT; for example, show(EXP) then show() opens EXP
        // and then CHAT.
        pendingInitialTab = ChatViewForDialog.Tab.CHAT
        trackExpressionBtnShow()
        super.show()
        LogManager.d(TAG) {
            "show: ownerActivity=${ownerActivity} h"
        }
        // The keyboard is hidden first and raised again only inside the delayed block, unless the
        // tab is EXP.
        ownerActivity?.let { BzKeyboardUtils.hideSoftInput(it) }
        /**
         * 延迟刷新数据并弹出软键盘
         */
        chatView?.postDelayed({
            chatView.refreshData(true)
            // On the EXP tab the expression panel is shown, and focus and the keyboard are
            // skipped.
            if (tab == ChatViewForDialog.Tab.EXP) {
                chatView.showExpressionView()
                return@postDelayed
            }
            chatView.requestFocus()
            ownerActivity?.let { activity ->
                post {
                    BzKeyboardUtils.showSoftInput(activity)
                }
            }
        }, 100)
        chatView?.chatListener = chatListener
    }

    /**
     * 表情按钮曝光埋点
     */
    private fun trackExpressionBtnShow() {
        val extra = SaData()
        extra.putString(SaCol.SOURCE, "1")
        SaUtils.track(SaPage.expression_button_show, extra)
    }

    fun onSendFail(text: CharSequence) {
        chatView ?: return

        // 文字输入框没有文字时，才回填发送失败的消息，并把光标移到末尾
        if (TextUtils.isEmpty(chatView.edit_chat.text)) {
            chatView.edit_chat.setText(text)
            chatView.edit_chat.setSelection(text.length)
        }
    }

    fun setAtContent(atMessage: AtMessageEvent) {
        // While there is no chat view the @ target is held for onCreate; otherwise it goes to the
        // input at once.
        if (chatView == null) {
            pendingAtContent = atMessage
        } else {
            chatView.setAtEditContent(atMessage)
        }
    }

    companion object {
        const val TAG = "LiveRoomChatDialog"
    }
}
