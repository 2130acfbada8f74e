/*
 * Shows a bottom dialog that asks the user to turn on system notifications, but only while they
 * are off and within time limits kept in MMKV. The companion's show checks those limits through
 * checkShow, stamps the show time, packs the Sense and two names into the arguments, and opens the
 * dialog. The instance reads the arguments back lazily, sets text, colour and images per Sense in
 * initView, and writes a per-sense mute stamp through updateNotRemind. The global 72-hour key and
 * the per-sense 7-day key are shared by both halves, so the toggle inside the dialog decides
 * whether later show calls pass checkShow.
 */
package com.dorbetia.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.ext.getRtl
import com.dorbetia.live.base.ext.getLtr
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.setting.databinding.DialogSystemNotificationSettingBinding

class SystemNotificationSettingDialog : BaseBottomDialogFragment() {
    companion object {
        /**
         * The attempt event is tracked before any check, so blocked calls are counted too; the
         * shown event is sent only after the dialog has been handed to the FragmentManager.
         */
        fun show(fm: FragmentManager, sense: Sense, userName: String, anchorName: String) {
            NotificationOperation.track(sense.saName, "尝试弹起", NotificationOperation.isNotificationsOpen())
            if (!checkShow(sense)) {
                return
            }
            // The 72-hour stamp is written before showing, so the next 72 hours are blocked even
            // if the user closes the dialog at once.
            MMKVUtils.getInstance().put(KEY_72_HOUR_LAST_SHOW_TS, getTs())
            // Only a sense that already has a mute stamp gets it moved to now; a sense holding -1
            // keeps -1.
            if (MMKVUtils.getInstance().getLong("$KEY_FOR_7_DAY_LIMIT_PREFIX${sense.name}", -1L) != -1L) {
                MMKVUtils.getInstance().put("$KEY_FOR_7_DAY_LIMIT_PREFIX${sense.name}", getTs())
            }
            val dialog = SystemNotificationSettingDialog()
            dialog.arguments = Bundle().apply {
                putSerializable("sense", sense)
                putString("userName", userName)
                putString("anchorName", anchorName)
            }
            dialog.showAllowingStateLoss(fm, "SystemNotificationSettingDialog")
            NotificationOperation.track(sense.saName, "展示")
        }

        // At most one prompt per 72 hours; a sense muted for 7 days stays hidden until that time has passed.
        private fun checkShow(sense: Sense): Boolean {
            if (NotificationOperation.isNotificationsOpen()) {
                return false
            }
            // The default of 0 lets a first-ever call pass the 72-hour gate, since any current
            // millisecond clock value is far above 259,200,000.
            val lastShowTs = MMKVUtils.getInstance().getLong(KEY_72_HOUR_LAST_SHOW_TS, 0L)
            val ts = getTs()
            // 72 hours is 259,200,000 ms, so a call 71 hours after the last show returns false and
            // one 73 hours later goes on to the 7-day check.
            if (ts - lastShowTs < 72L * 3600 * 1000) {
                return false
            }
            val lastShowTsFor7Day = MMKVUtils.getInstance().getLong("$KEY_FOR_7_DAY_LIMIT_PREFIX${sense.name}", -1L)
            // A value of -1 means this sense has no mute, either never set or cleared by
            // updateNotRemind.
            if (lastShowTsFor7Day == -1L) {
                return true
            }
            // Seven days is 604,800,000 ms, and the comparison is strict, so a call exactly seven
            // days after muting is still blocked.
            return ts - lastShowTsFor7Day > 7 * 24 * 3600 * 1000L
        }

        private const val KEY_72_HOUR_LAST_SHOW_TS = "key_72_hour_limit_ts"
        private const val KEY_FOR_7_DAY_LIMIT_PREFIX = "key_for_7_day_limit_prefix"

        /**
         * Every stored stamp is written and compared through this method, so both sides of each
         * subtraction come from the same clock within one build type.
         */
        private fun getTs(): Long {
            return if (DevConstants.DEBUG) {
                System.currentTimeMillis()
            } else {
                TimestampUtils.getTimestamp()
            }
        }

        /**
         * saName is the label sent to tracking, while the constant's name forms the MMKV key
         * suffix, so renaming a constant leaves its stored mute stamp unread.
         */
        enum class Sense(val saName: String) {
            FOLLOW("关注主播"),
            FREE_GIFT("赠送免费爱心礼物"),
            VIDEO("电影点映"),
        }
    }

    /**
     * Checkbox state for the 7-day mute; it is saved in onSaveInstanceState and restored in
     * onCreate so a recreated dialog keeps the user's choice.
     */
    private var isNotRemind: Boolean = false
    val binding: DialogSystemNotificationSettingBinding by FragmentViewBindingDelegate(this) {
        DialogSystemNotificationSettingBinding.inflate(layoutInflater)
    }
    /**
     * The cast is non-null, so this works only when the arguments were filled by show.
     */
    private val sense: Sense by lazy { arguments?.getSerializable("sense") as Sense }
    private val userName: String by lazy { arguments?.getString("userName") ?: "" }
    private val anchorName: String by lazy { arguments?.getString("anchorName") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isNotRemind = savedInstanceState?.getBoolean("isNotRemind", false) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isNotRemind", isNotRemind)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding delegate inflates with the fragment's own layoutInflater, so the inflater
        // and container passed in are not used.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not dismiss the dialog; only the close and confirm
        // buttons do.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        binding.sevenDaysLimit.text =
            getRtl(getString(R.string.notification_setting_dialog_7_days_no_reminder))
        // Each sense sets the same six views; the title always gets userName, and only FOLLOW puts
        // anchorName into the description.
        when (sense) {
            Sense.FOLLOW -> {
                binding.title.text =
                    getLtr(getString2(R.string.notification_setting_dialog_follow_sense_title, "{nickname}" to userName))
                binding.desc.text = getRtl(
                    getString2(R.string.notification_setting_dialog_follow_sense_desc, "{nickname}" to anchorName)
                )
                binding.bg.setColor("#EDE6FA".toColorOrWhite())
                binding.arrowImage.setImageResource(com.dorbetia.setting.R.drawable.arrow_for_notification_request_follow_sense)
                binding.confirmTv.text =
                    getString(R.string.notification_setting_dialog_follow_sense_ok)
                binding.backgroundImage.setImageResource(com.dorbetia.setting.R.drawable.notification_dialog_background_follow)
            }
            Sense.FREE_GIFT -> {
                binding.title.text =
                    getRtl(getString2(R.string.notification_setting_dialog_freegift_sense_title, "{nickname}" to userName))
                binding.desc.text =
                    getRtl(getString(R.string.notification_setting_dialog_freegift_sense_desc))
                binding.bg.setColor("#FCEDF7".toColorOrWhite())
                binding.arrowImage.setImageResource(com.dorbetia.setting.R.drawable.arrow_for_notification_request_free_gift_sense)
                binding.confirmTv.text =
                    getString(R.string.notification_setting_dialog_freegift_sense_well)
                binding.backgroundImage.setImageResource(com.dorbetia.setting.R.drawable.notification_dialog_background_freegift)
            }
            Sense.VIDEO -> {
                binding.title.text =
                    getLtr(getString2(R.string.notification_setting_dialog_video_title, "{nickname}" to userName))
                binding.desc.text =
                    getRtl(getString(R.string.notification_setting_dialog_video_desc))
                binding.bg.setColor("#DBEFFA".toColorOrWhite())
                binding.arrowImage.setImageResource(com.dorbetia.setting.R.drawable.arrow_for_notification_request_video_sense)
                binding.confirmTv.text =
                    getString(R.string.notification_setting_dialog_video_well)
                binding.backgroundImage.setImageResource(com.dorbetia.setting.R.drawable.notification_dialog_background_video)
            }
        }
        // isNotRemind starts false on a fresh open, so opening the dialog writes -1 and clears this
        // sense's 7-day mute until the user ticks it again; a recreated view keeps the saved choice.
        updateNotRemind()
    }

    /**
     * Each call writes the stamp at once, so the mute takes effect without pressing confirm:
     * ticking stores now as the mute start, unticking stores -1.
     */
    private fun updateNotRemind() {
        if (isNotRemind) {
            binding.notRemind.setImageResource(com.dorbetia.setting.R.drawable.notification_setting_selected)
            MMKVUtils.getInstance().put("$KEY_FOR_7_DAY_LIMIT_PREFIX${sense.name}", getTs())
        } else {
            binding.notRemind.setImageResource(com.dorbetia.setting.R.drawable.notification_setting_unselected)
            MMKVUtils.getInstance().put("$KEY_FOR_7_DAY_LIMIT_PREFIX${sense.name}", -1)
        }
    }

    override fun bindListener() {
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
            NotificationOperation.track(sense.saName, "点击关闭")
        }
        binding.notRemind.setOnClickListener {
            // Flip first, then update, so the icon, the stored stamp and the tracked value all
            // show the new state.
            isNotRemind = !isNotRemind
            updateNotRemind()
            NotificationOperation.track(sense.saName, "点击七天内不提醒", isNotRemind)
        }
        binding.confirmButton.setOnClickListener {
            NotificationOperation.track(sense.saName, "点击确认")
            // The activity is fetched before the dismissal starts, so requireActivity is called
            // while the fragment is still attached.
            NotificationOperation.requestNotification(requireActivity())
            dismissAllowingStateLoss()
        }
    }

    override fun dialogHeight(): Int {
        // The sheet takes the height of its content rather than a fixed size.
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
