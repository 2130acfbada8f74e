/*
 * Shows a floating hint dialog with a title and an optional action button, and reports how it was
 * dismissed. The companion show() first posts an event that makes the other floating dialogs give
 * up focus. It then fills the fields and displays the dialog, and initView builds the UI from
 * those fields. Each dismissal path goes through catonHintDismiss, which reports the text, action,
 * tag2, time shown, and the current and target levels. A companion list holds the tag of the most
 * recently created dialog, so notShowingDialog() can tell whether one is still open.
 */
package com.dorbetia.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.event.AllFloatDialogDismissEvent
import com.dorbetia.live.base.widget.dialog.FloatingDialog
import com.dorbetia.live.databinding.FragmentSwitchDefinitionBinding
import com.dorbetia.live.push.PushNetworkLogger
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.utils.definition.DefinitionSwitchEvent
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.NiceNetworkEvent
import com.dorbetia.live.utils.definition.SaDefinitionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 切换清晰度弹窗
 */
class LiveDefinitionSwitchDialog: FloatingDialog() {
    /**
     * Returns 0 because the view is inflated from the binding in onCreateView instead.
     */
    override fun getLayoutResId(): Int = 0
    private lateinit var binding: FragmentSwitchDefinitionBinding
    private var btnListener: ((LiveDefinitionSwitchDialog) -> Unit)? = null
    private var text = ""
    private var isStreamer = false // true:房主界面、false:观众界面
    private var targetLevel: DefinitionLevel? = null // 卡顿后的目标清晰度
    private var tag2 = "" // 另一个标识，上传到 sensors

    /**
     * Set when the instance is constructed, which show() does just before displaying it, so now
     * minus begin is about how long the dialog was up. For example, created at 1000 ms and
     * dismissed at 4500 ms reports 3500.
     */
    private var begin: Long = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushNetworkLogger.log("show ${tag}")
        // Clearing before adding keeps at most one tag in the list, so a new dialog replaces any
        // tag left by an earlier one.
        dialogList.clear()
        dialogList.add(tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PushNetworkLogger.log("dismiss ${tag}")
        // The list only becomes empty if this tag is the one stored, and notShowingDialog() then
        // returns true.
        dialogList.remove(tag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNiceNetWorkEvent(event: NiceNetworkEvent) {
        // Only dialogs that have an action button close on this event; plain hint dialogs stay
        // open.
        if (btnListener != null) { // 网络恢复时自动消失
            dismissAllowingStateLoss("网络恢复")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSwitchDefinitionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        binding.root.layoutParams?.width = 300.dp

        binding.tvTitle.text = text

        // Without a listener a click has nothing to do, so the button is hidden.
        binding.btnAction.visibility = if (btnListener == null) View.GONE else View.VISIBLE
        binding.btnAction.setOnClickListener {
            // Reported before the listener runs, so the current level sent is the one before
            // switching. Unlike the public dismissAllowingStateLoss(action), this path also passes
            // targetLevel.
            catonHintDismiss("点击切换", targetLevel)
            // Captured before the listener so the log below shows the level before and after the
            // switch.
            val level = DefinitionUtils.getLevel()
            btnListener?.invoke(this)
            L.d(TAG) { "btnAction.onClick: ${level} -> ${DefinitionUtils.getLevel()}" }
            // The no-argument dismiss is used so the dismissal is not reported a second time.
            dismissAllowingStateLoss()
        }

        PushNetworkLogger.log("show: ${tag}")
        EventBus.getDefault().post(DefinitionSwitchEvent()) // 通知清晰度框消失
    }

    /** UI 监听事件 */
    override fun bindListener() {}

    /**
     * Dismiss path for callers: it reports the action with no target level, then closes.
     */
    fun dismissAllowingStateLoss(action: String) {
        catonHintDismiss(action)
        dismissAllowingStateLoss()
    }

    private fun catonHintDismiss(action: String, targetLevel: DefinitionLevel? = null) {
        SaDefinitionUtils.catonHintDismiss(isStreamer, text, action, tag2, System.currentTimeMillis() - begin, DefinitionUtils.getLevel(), targetLevel)
    }

    companion object {
        const val TAG = "LiveDefinitionSwitchDialog"
        private val dialogList = mutableListOf<String>()

        fun show(ctx: Context, isStreamer: Boolean, text: String, tag: String, tag2: String, targetLevel: DefinitionLevel? = null, click: ((LiveDefinitionSwitchDialog) -> Unit)? = null) : LiveDefinitionSwitchDialog {
            EventBus.getDefault().post(AllFloatDialogDismissEvent(listOf(tag))) // 所有float弹窗让出焦点，但自己不消失
            val dialog = LiveDefinitionSwitchDialog()
            dialog.text = text
            dialog.isStreamer = isStreamer
            dialog.targetLevel = targetLevel
            // The tag is also the key stored in dialogList and written to the show and dismiss
            // logs.
            dialog.tag = tag
            dialog.tag2 = tag2
            dialog.btnListener = click
            dialog.showAllowingStateLoss(ctx)
            return dialog
        }

        /**
         * True once the last created dialog's view has been destroyed, or if none was ever
         * created.
         */
        fun notShowingDialog(): Boolean {
            PushNetworkLogger.log("dialog size: ${dialogList.size}")
            return dialogList.isEmpty()
        }
    }
}
