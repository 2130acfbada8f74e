/*
 * Runs the private-message settings screen: it loads the user's IM settings through
 * MessageViewModel, shows them on one master switch and three sub-switches, and sends each change
 * back through the same view model. onCreate sets things up in this order: bind the view model,
 * set the initial view state, attach listeners, register observers, then start the first query.
 * Both load and update results are stored in imSetting, which the click handlers and onIntercept
 * read to decide whether a change needs a confirmation dialog. A failed update shows a toast and
 * reloads, so the switches return to the server's state.
 */
package com.dorbetia.live.home.message.settings

import android.os.Bundle
import android.view.View
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.app.databinding.ActivityMessageSettingsBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.design.widget.Continuation
import com.dorbetia.live.base.design.widget.LiveSwitch
import com.dorbetia.live.base.utils.NotificationUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.extension.animGone
import com.dorbetia.live.extension.animVisible
import com.dorbetia.resource.R
import com.dorbetia.usertask.CoinTaskPolicy
import com.im.entity.ImSetting
import com.im.entity.MessageSettingResult
import com.im.viewmodel.MessageViewModel

@Deprecated(message = "使用 Sirdax 提供过得私信设置")
class MessageSettingsActivity : AppCompatBaseActivity(), View.OnClickListener {

    private val messageViewModel by lazy { MessageViewModel() }
    private val viewBinding: ActivityMessageSettingsBinding by viewBinding()
    /**
     * Stays null until a load or update result arrives; while null, onIntercept returns false
     * without a dialog, and the sub-switch frames ignore clicks because their imOpen check fails.
     */
    internal var imSetting: ImSetting? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the view model to this activity and a UI delegate before any request is made in
        // querySetting().
        messageViewModel.with<MessageViewModel>(this, UiDelegateImpl(this))
        initViews()
        bind()
        observe()
        querySetting()
    }

    private fun querySetting() {
        // Shows the refresh spinner before requesting; the load observer or its error observer
        // clears it.
        viewBinding.pullRefreshLayout.isRefreshing = true
        messageViewModel.getImSetting()
    }

    /**
     * @param field 1 = im_open
     * 2 = only_friend
     * 3 = only_streamer
     * 4 = receive_stranger
     * @param value true = open,false = close
     */
    internal fun updateImSetting(field: Int, value: Boolean) {
        // The field codes follow the table above. The result arrives on updateImSettingLiveData,
        // and failures arrive on its errorLiveData.
        messageViewModel.updateImSetting(field, value)
    }

    private fun updateUI() {

        imSetting?.let {
            // The three sub-switches are dimmed to 0.5 alpha while IM is off. They stay on screen,
            // but bind() ignores their clicks unless imOpen is true.
            if (it.imOpen) {
                viewBinding.strangerSwitch.alpha = OPEN_ALPHA
                viewBinding.onlyFriendSwitch.alpha = OPEN_ALPHA
                viewBinding.onlyStreamerSwitch.alpha = OPEN_ALPHA
            } else {
                viewBinding.strangerSwitch.alpha = CLOSE_ALPHA
                viewBinding.onlyFriendSwitch.alpha = CLOSE_ALPHA
                viewBinding.onlyStreamerSwitch.alpha = CLOSE_ALPHA
            }
        }
    }

    private fun observe() {
        messageViewModel.getImSettingLiveData.observe(this, DefaultObserver<MessageSettingResult> { messageSettingResult: MessageSettingResult? ->
            viewBinding.settingContent.visibility = View.VISIBLE
            viewBinding.pullRefreshLayout.isRefreshing = false
            // After a successful load, pull-to-refresh is disabled; only the load error path below
            // enables it again.
            viewBinding.pullRefreshLayout.isEnabled = false
            imSetting = messageSettingResult?.setting
            messageSettingResult?.setting?.let {
                viewBinding.imSwitch.setCheck(it.imOpen)
                // A sub-switch shows as selected only when both its own flag and imOpen are true.
                // For example, receiveStranger=true with imOpen=false shows unselected, while
                // imSetting still keeps receiveStranger=true.
                viewBinding.strangerSwitch.isSelected =
                    it.receiveStranger && it.imOpen
                viewBinding.onlyFriendSwitch.isSelected =
                    it.onlyFriends && it.imOpen
                viewBinding.onlyStreamerSwitch.isSelected =
                    it.onlyStreamers && it.imOpen
                updateUI()
            }
        })
        messageViewModel.getImSettingLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> { error: Throwable? ->

            //加载失败时停止刷新 允许下拉重试
            viewBinding.pullRefreshLayout.isRefreshing = false
            viewBinding.pullRefreshLayout.isEnabled = true
        })
        // Applies the same mapping as the load observer, but leaves the refresh layout untouched.
        messageViewModel.updateImSettingLiveData.observe(this, DefaultObserver<MessageSettingResult> { messageSettingResult: MessageSettingResult? ->
            imSetting = messageSettingResult?.setting
            messageSettingResult?.setting?.let {
                viewBinding.imSwitch.setCheck(it.imOpen)
                viewBinding.strangerSwitch.isSelected =
                    it.receiveStranger && it.imOpen
                viewBinding.onlyFriendSwitch.isSelected =
                    it.onlyFriends && it.imOpen
                viewBinding.onlyStreamerSwitch.isSelected =
                    it.onlyStreamers && it.imOpen
                updateUI()
            }
        })
        // A ServerException shows its code and message; any other error shows the generic network
        // string. The re-query then replaces the switch positions the user had set with the
        // server's state.
        messageViewModel.updateImSettingLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> { error: Throwable? ->
            if (error is ServerException) {
                Toasty.showShort("error: " + error.code + " msg:" + error.msg)
            } else {
                Toasty.showShort(R.string.network_error)
            }
            querySetting()
        })
    }

    private fun initViews() {
        viewBinding.tvTitle.text = getString(R.string.im_setting_title)
        // The QazLive flavor keeps the switch's default check color; other flavors use the main
        // color.
        if (DevConstants.FLAVOR !== Flavor.QazLive) {
            viewBinding.imSwitch.setCheckColor(LiveColorUtils.getMainColor())
        }
        viewBinding.imSwitch.setRlt(GlobalDirectionUtil.isRtl())
        // These are placeholder states shown until the first load overwrites them in the observer.
        viewBinding.imSwitch.setCheck(true)
        viewBinding.strangerSwitch.isSelected = false
        viewBinding.onlyFriendSwitch.isSelected = false
        viewBinding.onlyStreamerSwitch.isSelected = false
        if (NotificationUtils.areNotificationsEnabled(this)) {
            viewBinding.rlNotificationTip.visibility = View.GONE
        } else {
            viewBinding.rlNotificationTip.animVisible()
        }
    }

    /**
     * Returns true only when it has shown a confirmation dialog; in that case
     * continuation.resume() runs only from the positive button. When no dialog is needed, cases 2,
     * 3 and 4 call resume() directly and return false. Case 1 with IM already off, unknown fields
     * and a null imSetting return false without resuming.
     */
    private fun onIntercept(field: Int, continuation: Continuation): Boolean {
        imSetting?.let {
            return when (field) {
                1 -> {
                    // Asks for confirmation only when IM is being turned off.
                    if (it.imOpen) {
                        DorbetiaDialog.Builder(context,
                            getString(R.string.live_tips_un_follow_title),
                            getString(R.string.live_message_settings_close_im_tip),
                            onPositive = DorbetiaDialog.SingleButtonCallback { dialog, _ ->
                                continuation.resume()
                            },
                            positiveText = getString(R.string.live_ok),
                            negativeText = getString(R.string.live_cancel),
                            contentGravity = 0
                        ).show()
                        true
                    } else {
                        false
                    }
                }
                2 -> {
                    // If only-friends is already on, it is turned off without a prompt; turning it
                    // on asks for confirmation first.
                    if (it.onlyFriends) {
                        continuation.resume()
                        false
                    } else {
                        DorbetiaDialog.Builder(context,
                            getString(R.string.live_tips_un_follow_title),
                            getString(R.string.live_message_only_friend_tips),
                            onPositive = DorbetiaDialog.SingleButtonCallback { dialog, _ ->
                                continuation.resume()
                            },
                            positiveText = getString(R.string.live_ok),
                            negativeText = getString(R.string.live_cancel),
                            contentGravity = 0
                        ).show()
                        true
                    }
                }
                3 -> {
                    // Same rule as only-friends: turning it off is immediate, and turning it on
                    // needs confirmation.
                    if (it.onlyStreamers) {
                        continuation.resume()
                        false
                    } else {
                        DorbetiaDialog.Builder(context,
                            getString(R.string.live_tips_un_follow_title),
                            getString(R.string.live_message_only_streamers_tip),
                            onPositive = DorbetiaDialog.SingleButtonCallback { dialog, _ ->
                                continuation.resume()
                            },
                            positiveText = getString(R.string.live_ok),
                            negativeText = getString(R.string.live_cancel),
                            contentGravity = 0
                        ).show()
                        true
                    }
                }
                4 -> {
                    // This is the reverse of cases 2 and 3: turning stranger messages off asks for
                    // confirmation, and turning them on is immediate.
                    if (it.receiveStranger) {
                        DorbetiaDialog.Builder(context,
                            getString(R.string.live_tips_un_follow_title),
                            getString(R.string.live_message_settings_close_stranger_tip),
                            onPositive = DorbetiaDialog.SingleButtonCallback { dialog, _ ->
                                continuation.resume()
                            },
                            positiveText = getString(R.string.live_ok),
                            negativeText = getString(R.string.live_cancel),
                            contentGravity = 0
                        ).show()
                        true
                    } else {
                        continuation.resume()
                        false
                    }
                }
                else -> false
            }
        }
        // Reached only when imSetting is null, because the let block returns for every non-null
        // value.
        return false
    }

    private fun bind() {
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.ivClose.setOnClickListener(this)
        viewBinding.llToOpen.setOnClickListener(this)
        viewBinding.pullRefreshLayout.setOnRefreshListener { querySetting() }
        // The master switch goes through onIntercept with field 1; the new checked state is then
        // sent by onCheckListener below.
        viewBinding.imSwitch.onInterceptListener = object : LiveSwitch.OnInterceptListener {
            override fun onIntercept(continuation: Continuation): Boolean {
                return this@MessageSettingsActivity.onIntercept(1, continuation)
            }
        }
        viewBinding.imSwitch.onCheckListener = object : LiveSwitch.OnCheckListener {
            override fun onChecked(view: View, isCheck: Boolean) {
                updateImSetting(1, isCheck)
            }
        }
        // The frame's click listener ignores onIntercept's return value; whether the update is
        // sent depends only on whether the continuation resumes.
        viewBinding.strangerSwitchFrame.setOnClickListener(View.OnClickListener {
            if (imSetting?.imOpen == true) {
                onIntercept(4, object : Continuation {
                    override fun resume() {
                        // imSetting is read again when resume() runs, because a dialog may be
                        // answered after a newer result has replaced it. The value sent is the
                        // inverse of the current one: receiveStranger=true sends (4, false).
                        imSetting ?: return
                        updateImSetting(4, !imSetting!!.receiveStranger)
                    }
                })
            }
        })
        viewBinding.onlyFriendSwitchFrame.setOnClickListener(View.OnClickListener {
            if (imSetting?.imOpen == true) {
                onIntercept(2, object : Continuation {
                    override fun resume() {
                        // Same pattern for only-friends: onlyFriends=false sends (2, true).
                        imSetting ?: return
                        updateImSetting(2, !imSetting!!.onlyFriends)
                    }
                })
            }
        })
        viewBinding.onlyStreamerSwitchFrame.setOnClickListener(View.OnClickListener {
            if (imSetting?.imOpen == true) {
                onIntercept(3, object : Continuation {
                    override fun resume() {
                        // Same pattern for only-streamers: onlyStreamers=true sends (3, false).
                        imSetting ?: return
                        updateImSetting(3, !imSetting!!.onlyStreamers)
                    }
                })
            }
        })
    }

    companion object {
        /**
         * Alpha values that updateUI() applies to the sub-switches while IM is closed or open.
         */
        private const val CLOSE_ALPHA = 0.5f
        private const val OPEN_ALPHA = 1.0f
    }

    override fun onClick(v: View) {
        if (v === viewBinding.ivBack) {
            finish()
        } else if (v === viewBinding.ivClose) {
            viewBinding.rlNotificationTip.animGone()
        } else if (v === viewBinding.llToOpen) {
            // Passes one callback that hides the banner directly and another that opens the system
            // notification settings.
            NotificationUtils.showNotificationSettingDialogIfNeed(
                this,
                { viewBinding.rlNotificationTip.visibility = View.GONE },
                { NotificationUtils.gotoNotificationSettings(this) })
        }
    }

    override fun onResume() {
        super.onResume()
        // When the user comes back with notifications now enabled and the banner still showing,
        // the banner is hidden and user tasks are fetched again with true. If the banner is
        // already hidden, nothing is refreshed.
        if (viewBinding.rlNotificationTip.visibility == View.VISIBLE && NotificationUtils.areNotificationsEnabled(
                this
            )
        ) {
            viewBinding.rlNotificationTip.visibility = View.GONE
            CoinTaskPolicy.getUserTasks(true)
        }
    }
}
