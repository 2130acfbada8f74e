/*
 * A dialog asking the user to turn on notifications, shown only while they are off and at most
 * once per seven days. show() first logs the attempt with the current state, then compares the
 * last shown time kept in MMKVUtils with now and stores the new time before showing. Confirm hands
 * the hosting activity to NotificationOperation.requestNotification and then dismisses; cancel
 * only dismisses; both log the click.
 */
package com.dorbetia.setting.dialog

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.setting.databinding.DialogSystemNotificationOpenBinding

class SystemNotificationOpenDialog : BaseDialogFragment() {

    private lateinit var binding: DialogSystemNotificationOpenBinding

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun initView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and outside taps are disabled, so the dialog closes only through the two buttons.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setLayout(
            300.dp,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned only here; bindListener reads it, so calling bindListener before
        // this would throw UninitializedPropertyAccessException.
        binding = DialogSystemNotificationOpenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun bindListener() {
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
            NotificationOperation.track("首次启动app","点击关闭")
        }
        binding.confirmButton.setOnClickListener {
            // Runs before dismissing so requireActivity is called while the fragment is still
            // attached.
            NotificationOperation.requestNotification(requireActivity())
            dismissAllowingStateLoss()
            NotificationOperation.track("首次启动app","点击确认")
        }
    }

    companion object {
        private const val KEY_FOR_MAIN_NOTIFICATION_REQUEST_TS = "key_for_main_notification_request_ts"
        fun show(fm: FragmentManager) {
            NotificationOperation.track(
                name = "首次启动app",
                operation = "尝试弹起",
                result = NotificationOperation.isNotificationsOpen()
            )
            if (NotificationOperation.isNotificationsOpen()) {
                return
            }
            // -1 marks that the dialog has never been shown.
            val mainNotificationRequestTs = MMKVUtils.getInstance().getLong(KEY_FOR_MAIN_NOTIFICATION_REQUEST_TS, -1)
            val ts = getTs()
            // 如果没有弹过/距上次弹超过7天
            if (mainNotificationRequestTs == -1L || ts - mainNotificationRequestTs > 7 * DateUtils.DAY_IN_MILLIS) {
                // Saved before showing, so the seven-day wait starts from this showing whatever
                // the user then taps.
                MMKVUtils.getInstance().put(KEY_FOR_MAIN_NOTIFICATION_REQUEST_TS, ts)
                SystemNotificationOpenDialog().showAllowingStateLoss(fm, "SystemNotificationOpenDialog")
                NotificationOperation.track("首次启动app","展示")
            }
        }

        private fun getTs(): Long {
            // Debug builds use the device clock; other builds use TimestampUtils, and both feed
            // the seven-day comparison.
            return if (DevConstants.DEBUG) {
                System.currentTimeMillis()
            } else {
                TimestampUtils.getTimestamp()
            }
        }
    }
}
