/*
 * A settings screen for the live user type's chat switches: one master "open chat" switch and
 * three sub-options. onCreate builds the MessageViewModel, onCreateView inflates the binding and
 * wires observers and listeners through config(), and onViewCreated then requests the current
 * settings. Every result, from a read or an update, is stored in setting and repainted onto the
 * switches. Each user toggle that differs from the stored value sends one
 * change_field/change_value pair through the model.
 */
package com.lorrelix.social.xjfad.ui.conversation.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.event.PageBackEvent
import com.dorbetia.live.base.fragment.RtlSupport
import com.dorbetia.resource.R
import com.lorrelix.social.xjfad.base.BaseFragment
import com.lorrelix.social.xjfad.databinding.FragmentMessageSettingBinding
import org.greenrobot.eventbus.EventBus

class LiveMessageSettingFragment : BaseFragment(),
    RtlSupport {

    private lateinit var binding: FragmentMessageSettingBinding
    /**
     * Built in onCreate, so it exists before config() registers observers on its LiveData.
     */
    private var model: MessageViewModel? = null
    /**
     * Last setting received from the server; null until the first response arrives.
     */
    private var setting: ImSetting? = null

    override fun autoRtl(): Boolean {
        return super.autoRtl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = MessageViewModel(UserType.LIVE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMessageSettingBinding.inflate(layoutInflater)
        config()
        binding.root.layoutDirection = GlobalDirectionUtil.queryLayoutDirection(autoRtl())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after config() has attached the observers, so the first response reaches updateUI.
        model?.getImSetting()
    }

    private fun config() {
        // Read and update responses are handled the same way; a result whose setting is null
        // leaves the switches untouched.
        model?.getImSettingLiveData?.observe(viewLifecycleOwner) {
            it.setting?.updateUI()
        }
        model?.updateImSettingLiveData?.observe(viewLifecycleOwner) {
            it.setting?.updateUI()
        }
        binding.layoutOpenChat.run {
            title(getString(R.string.social_chat_label))
            subtitle(getString(R.string.social_open_chat_explain))
            itemCanClick()
            // With no setting loaded yet, any toggle sends IM_OPEN (1); otherwise only a value
            // that differs from the stored imOpen is sent.
            inlineCheckedListener = { check ->
                if (setting == null || setting?.imOpen != check) {
                    updateSetting(IM_OPEN, check)
                }
            }
        }
        // The options below are only sent while chat is open; otherwise a new check is reverted.
        binding.layoutStranger.run {
            title(getString(R.string.social_stranger_label))
            subtitle(getString(R.string.social_stranger_explain))
            styleRadio()
            itemCanClick()
            // Example: imOpen true, receiveStranger false, user checks → CAN_STRANGER (4) with
            // true is sent. Before any setting loads, nothing is sent and the check is kept,
            // because setting?.imOpen is null there rather than false.
            inlineCheckedListener = { check ->
                if (setting == null || setting?.receiveStranger != check) {
                    if (setting?.imOpen == true) {
                        updateSetting(CAN_STRANGER, check)
                    }
                }
                if (check) {
                    if (setting?.imOpen == false) {
                        setCheck(false)
                    }
                }
            }
        }
        binding.layoutOnlyFriends.run {
            title(getString(R.string.social_only_friends_label))
            subtitle(getString(R.string.social_only_friends_explain))
            styleRadio()
            itemCanClick()
            // Same rule as the stranger option, with ONLY_FRIENDS (2) as the field.
            inlineCheckedListener = { check ->
                if (setting == null || setting?.onlyFriends != check) {
                    if (setting?.imOpen == true) {
                        updateSetting(ONLY_FRIENDS, check)
                    }
                }
                if (check) {
                    if (setting?.imOpen == false) {
                        setCheck(false)
                    }
                }
            }
        }
        binding.layoutOnlyStreamers.run {
            title(getString(R.string.social_only_streamers_label))
            subtitle(getString(R.string.social_only_streamers_explain))
            itemCanClick()
            // Same rule again with ONLY_STREAMERS (3); this option does not call styleRadio().
            inlineCheckedListener = { check ->
                if (setting == null || setting?.onlyStreamers != check) {
                    if (setting?.imOpen == true) {
                        updateSetting(ONLY_STREAMERS, check)
                    }
                }
                if (check) {
                    if (setting?.imOpen == false) {
                        setCheck(false)
                    }
                }
            }
        }
        binding.titleBar.run {
            title(getString(R.string.live2_message_settings))
            startIcon {
                finish()
            }
        }
    }

    /**
     * Only sends the request; the switches change when the model posts the server's answer.
     */
    private fun updateSetting(field: Int, value: Boolean) {
        model?.updateImSetting(field, value)
    }

    /**
     * When hosted as a child fragment, it removes itself through the parent's childFragmentManager
     * and posts a PageBackEvent naming PAGE_NAME; commitAllowingStateLoss lets the removal commit
     * even after state is saved. Without a parent fragment, it finishes the host activity.
     */
    private fun finish() {
        parentFragment?.run {
            childFragmentManager.beginTransaction()
                .remove(this@LiveMessageSettingFragment)
                .commitAllowingStateLoss()
            EventBus.getDefault().post(PageBackEvent(PAGE_NAME))
        } ?: run {
            activity?.finish()
        }
    }

    /**
     * Sub-options appear checked only while chat is open, e.g. imOpen false with onlyFriends true
     * leaves the friends switch unchecked.
     */
    private fun ImSetting.updateUI() {
        setting = this
        binding.layoutOpenChat.setCheck(this.imOpen)
        binding.layoutOnlyFriends.setCheck(this.imOpen && this.onlyFriends)
        binding.layoutStranger.setCheck(this.imOpen && this.receiveStranger)
        binding.layoutOnlyStreamers.setCheck(this.imOpen && this.onlyStreamers)
    }

    companion object {
        const val PAGE_NAME = "LiveMessageSetting"

        // change_field values sent to the server
        private const val IM_OPEN = 1
        private const val ONLY_FRIENDS = 2
        private const val ONLY_STREAMERS = 3
        private const val CAN_STRANGER = 4

        fun newInstance() = LiveMessageSettingFragment()
    }
}
