/*
 * Shows a bottom dialog where the user picks who may call them (everyone, friends or nobody) and
 * toggles rejecting random voice matches. initView requests the stored setting, and observe
 * renders the answer from callConditionLiveData. Each click updates the icons at once and sends
 * the new value back through the view model. isRejectRandom is shared by the observer and the
 * switch listener; it holds the server's value, which the switch shows inverted.
 */
package com.dorbetia.live.widget.dialog.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.design.widget.LiveSwitch
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.bean.call.CalledConditionEnum
import com.dorbetia.live.bean.call.LiveCallSettingResult
import com.dorbetia.live.databinding.DialogCallSettingBinding
import com.dorbetia.live.viewmodel.LiveCallViewModel

/**
 * 通话设置
 */
class CallSettingDialog : BaseBottomCompatDialogFragment() {

    /**
     * Scoped to this fragment, so the request in initView and the LiveData read in observe go
     * through the same instance.
     */
    private val callViewModel: LiveCallViewModel by viewModels()

    private val binding by viewBinding<DialogCallSettingBinding>()

    /**
     * True when the server value is 1; the switch is shown checked while this is false.
     */
    private var isRejectRandom = false

    override fun contentHeight(): Int {
        // Seventy percent of screen height, for example 2000 px gives 1400.
        return (ZpScreenUtils.getScreenHeight() * 0.7f).toInt()
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun initView() {
        // 获取配置数据
        callViewModel.getCallSetting()
        // When the PK rank property is off, the switch row and its title are hidden, but the
        // request and observer still run.
        if (!SysProperties.openPkRankProperty.get()) {
            // 标识未开启时隐藏随机开关选项
            binding.rbRejectRandomContainer.visibility = View.GONE
            binding.rbRejectRandomTitle.visibility = View.GONE
        }
    }

    override fun bindListener() {
        // 返回
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 设置条件
        binding.selectAll.setAntiShakeListener {
            // The three icons act as a radio group: each handler selects its own icon and clears
            // the other two before saving.
            binding.selectAllIcon.isSelected = true
            binding.selectFriendIcon.isSelected = false
            binding.selectNobodyIcon.isSelected = false
            callViewModel.setCallSetting(CalledConditionEnum.ALL.condition)
        }
        binding.selectFriend.setAntiShakeListener {
            binding.selectAllIcon.isSelected = false
            binding.selectFriendIcon.isSelected = true
            binding.selectNobodyIcon.isSelected = false
            callViewModel.setCallSetting(CalledConditionEnum.FRIEND.condition)
        }
        binding.selectNobody.setAntiShakeListener {
            binding.selectAllIcon.isSelected = false
            binding.selectFriendIcon.isSelected = false
            binding.selectNobodyIcon.isSelected = true
            callViewModel.setCallSetting(CalledConditionEnum.NONE.condition)
        }
        //拒绝语音随机开关
        binding.rbRejectRandom.onCheckListener = object : LiveSwitch.OnCheckListener {
            override fun onChecked(view: View, isCheck: Boolean) {
                // The isCheck argument is ignored; the field is flipped and the switch is set to
                // its inverse, so from false a tap gives true, an unchecked switch and a request
                // with 1.
                isRejectRandom = !isRejectRandom
                binding.rbRejectRandom.setCheck(!isRejectRandom)
                callViewModel.modifyMatchSetting(if (isRejectRandom) 1 else 0)
            }
        }
    }

    override fun observe() {
        callViewModel.callConditionLiveData.observe(viewLifecycleOwner, DefaultObserver<LiveCallSettingResult> {
            it.calledCondition.let {
                // Only the matching icon is set; an unknown condition falls back to selecting
                // everyone.
                if (it == CalledConditionEnum.ALL.condition) {
                    binding.selectAllIcon.isSelected = true
                } else if (it == CalledConditionEnum.FRIEND.condition) {
                    binding.selectFriendIcon.isSelected = true
                } else if (it == CalledConditionEnum.NONE.condition) {
                    binding.selectNobodyIcon.isSelected = true
                } else {
                    binding.selectAllIcon.isSelected = true
                }
            }
            //接口修改的字段值和UI选中的字段值不一致
            //后台使用的是1和0， 0选中， 1未选中
            isRejectRandom = it.matchCondition.let { mc ->
                when (mc) {
                    0 -> false
                    1 -> true
                    else -> false
                }
            }
            binding.rbRejectRandom.setCheck(!isRejectRandom)
        })
    }
}
