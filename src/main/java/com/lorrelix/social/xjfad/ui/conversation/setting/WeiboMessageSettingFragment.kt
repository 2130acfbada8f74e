/*
 * Shows the chat settings screen for the WEIBO user type with three toggles: chat open, strangers,
 * and only friends. onCreate builds the view model, onCreateView wires observers and listeners
 * through config, and onViewCreated asks for the current setting. Every fetched or updated result
 * goes through updateUI, which caches it in setting and sets the checks. Each toggle listener
 * compares its new state with that cache and sends an update only when they differ. The stranger
 * and only-friends toggles send changes only while chat is open.
 */
package com.lorrelix.social.xjfad.ui.conversation.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.fragment.RtlSupport
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toGone
import com.lorrelix.social.xjfad.base.BaseFragment
import com.lorrelix.social.xjfad.databinding.FragmentMessageSettingBinding

class WeiboMessageSettingFragment : BaseFragment(), RtlSupport {
    private lateinit var binding: FragmentMessageSettingBinding
    private var model: WeiboMessageViewModel? = null
    /**
     * Last setting received, null until the first result arrives. While it is null, the open-chat
     * listener sees null != isChecked and always sends, and the other two listeners send nothing
     * because imOpen == true is false.
     */
    private var setting: ImSetting? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = WeiboMessageViewModel(UserType.WEIBO)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMessageSettingBinding.inflate(layoutInflater)
        config()
        binding.root.layoutDirection = GlobalDirectionUtil.queryLayoutDirection(autoRtl())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested only after config has registered the observers, so the result reaches
        // updateUI.
        model?.getImSetting()
    }

    private fun config() {
        model?.getImSettingLiveData?.observe(viewLifecycleOwner) {
            it.setting?.let { setting ->
                updateUI(setting)
            }
        }
        model?.updateImSettingLiveData?.observe(viewLifecycleOwner) { result ->
            result.setting?.let { setting ->
                updateUI(setting)
            }
        }
        binding.layoutOpenChat.run {
            title(getString(R.string.social_chat_label))
            subtitle(getString(R.string.social_open_chat_explain))
            itemCanClick()
            inlineCheckedListener = { isChecked ->
                if (setting?.imOpen != isChecked) {
                    updateSetting(IM_OPEN, isChecked)
                }
            }
        }
        binding.layoutStranger.run {
            title(getString(R.string.social_stranger_label))
            subtitle(getString(R.string.social_stranger_explain))
            styleRadio()
            itemCanClick()
            inlineCheckedListener = { isChecked ->
                if (setting?.receiveStranger != isChecked) {
                    if (setting?.imOpen == true) {
                        updateSetting(CAN_STRANGER, isChecked)

                    }
                }
                if (isChecked && setting?.imOpen == false) {
                    this.setCheck(false)
                }
            }
        }
        binding.layoutOnlyFriends.run {
            title(getString(R.string.social_only_friends_label))
            subtitle(getString(R.string.social_only_friends_explain))
            styleRadio()
            itemCanClick()
            inlineCheckedListener = { isChecked ->
                if (setting?.onlyFriends != isChecked) {
                    if (setting?.imOpen == true) {
                        updateSetting(ONLY_FRIENDS, isChecked)
                    }
                }
                if (isChecked && setting?.imOpen == false) {
                    this.setCheck(false)
                }
            }
        }
        // The only-streamers row is hidden on this screen.
        binding.layoutOnlyStreamers.toGone()
        binding.titleBar.run {
            title(getString(R.string.live2_social_message_setting_weibo))
            startIcon {
                finish()
            }
        }
    }

    private fun updateSetting(field: Int, value: Boolean) {
        model?.updateImSetting(field, value)
    }

    private fun finish() {
        // Inside a parent fragment it removes itself from the parent's child manager, allowing
        // state loss so that removal after the state is saved does not throw; otherwise it
        // finishes the host activity.
        parentFragment?.run {
            childFragmentManager.beginTransaction()
                .remove(this@WeiboMessageSettingFragment)
                .commitAllowingStateLoss()
        } ?: run {
            activity?.finish()
        }
    }

    private fun updateUI(setting: ImSetting) {
        this.setting = setting
        binding.layoutOpenChat.setCheck(setting.imOpen)
        // 如果关闭 IM ，禁用非 NONE 模式的 item 逻辑
        binding.layoutOnlyFriends.run {
            // Sub-options show as checked only while chat is open: imOpen false with onlyFriends
            // true shows unchecked, though the cached setting keeps onlyFriends true.
            setCheck(setting.imOpen && setting.onlyFriends)
        }
        binding.layoutStranger.run {
            setCheck(setting.imOpen && setting.receiveStranger)
        }
    }

    companion object {
        /**
         * Field codes passed as changeField to the view model's updateImSetting.
         */
        private const val IM_OPEN = 1
        private const val ONLY_FRIENDS = 2
        private const val ONLY_STREAMERS = 3
        private const val CAN_STRANGER = 4
        fun newInstance() = WeiboMessageSettingFragment()
    }
}
