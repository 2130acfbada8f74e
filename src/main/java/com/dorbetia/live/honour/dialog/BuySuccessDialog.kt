/*
 * Shows a dialog after a purchase that states the bought item's validity and lets the user equip
 * it at once through HonourViewModel. The item is handed over as a plain field, not in arguments,
 * so initView dismisses when it is absent. A "wear now" click shows the loading view and asks the
 * view model to apply the item. observe then hides the loading view and either toasts, posts
 * UpdateDecorateCenterEvent and dismisses, or shows a server error and stays open. The loading
 * view's visibility serves as the busy flag that blocks both buttons.
 */
package com.dorbetia.live.honour.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogBuySuccessBinding
import com.dorbetia.live.event.UpdateDecorateCenterEvent
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.live.honour.viewmodel.HonourViewModel
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * 购买成功，使用对话框
 */
class BuySuccessDialog : FullScreenDialogFragment() {
    companion object {
        private const val TAG = "BuySuccessDialog"
        fun show(fm: FragmentManager, item: DecorationStoreItem) {
            BuySuccessDialog().apply {
                isCancelable = false
                // The item lives only in memory. After a system recreation it is null, and
                // initView closes the dialog.
                this.item = item
            }.showAllowingStateLoss(fm, TAG)
        }
    }

    private lateinit var binding: DialogBuySuccessBinding
    private var item: DecorationStoreItem? = null
    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogBuySuccessBinding.inflate(inflater, container, false).also {
            binding = it
        }
    }

    override fun initView() {
        // With no item, the dialog dismisses and returns early, so no text is set.
        val item = this.item ?: run {
            dismissAllowingStateLoss()
            return
        }
        // Headdress gets the avatar-frame strings and the "wear" label, and every other type falls
        // back to the mount strings. A dayCount of -1 means permanent. Any other value is
        // formatted in, so 30 becomes the argument of the valid-period string.
        when (item.type) {
            DecorationType.Headdress -> {
                if (item.dayCount == -1) {
                    binding.tvMessage.text = getString(R.string.live_avatar_frame_permanent_valid)
                } else {
                    binding.tvMessage.text = getString(R.string.live_avatar_frame_valid_period_add, item.dayCount)
                }
                binding.tvWearNow.setText(R.string.live_decoration_wear_now)
            }
            else -> {
                if (item.dayCount == -1) {
                    binding.tvMessage.text = getString(R.string.live_mount_permanent_valid)
                } else {
                    binding.tvMessage.text = getString(R.string.live_mount_valid_period_add, item.dayCount)
                }
                binding.tvWearNow.setText(R.string.live_decoration_use_immediately)
            }
        }
    }

    /**
     * The view model is created lazily and scoped to this fragment.
     */
    private val honourViewModel by viewModels<HonourViewModel>()

    override fun bindListener() {
        binding.tvIKnow.setOnClickListener {
            // Ignores the tap while an equip request is in flight, so the dialog cannot close
            // mid-request.
            if (isLoading()) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
        }
        binding.tvWearNow.setOnClickListener {
            if (isLoading()) {
                return@setOnClickListener
            }
            // With a null item the tap does nothing and no loading view appears.
            item?.let {
                binding.loading.isVisible = true
                // 2: 佩戴/使用
                honourViewModel.updateDecorationCenterItem(it.type, it.decorId, 2, it.approachType)
            }
        }
        //点击空白处会消耗事件
        onOutsideClickListener = (object : FullScreenDialogFragment.OnOutsideClickListener {
            // Returning true swallows outside taps. Together with isCancelable = false, only the
            // two buttons can close the dialog.
            override fun consumeOutsideClick(): Boolean {
                return true
            }
        })
    }

    override fun observe() {
        // Only the first destructured component, the decoration type, is used; it picks the wear
        // or use success toast.
        honourViewModel.decorateUpdateLiveData.observe(viewLifecycleOwner, DefaultObserver { (type, _, _) ->
            binding.loading.isGone = true
            val toast = if (type == DecorationType.Headdress) {
                getString(R.string.live_decoration_wear_success)
            } else {
                getString(R.string.live_decoration_use_success)
            }
            EventBus.getDefault().post(UpdateDecorateCenterEvent())
            ToastUtils.showShort(toast)
            dismissAllowingStateLoss()
        })
        // On failure the loading view hides and the dialog stays open for a retry. Errors other
        // than ServerException produce no message.
        honourViewModel.decorateUpdateLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver { error ->
            binding.loading.isGone = true
            if (error is ServerException) {
                ToastUtils.showShort(error.msg)
            }
        })
    }

    /**
     * The loading view's visibility is the only request-state flag; nothing else tracks it.
     */
    private fun isLoading(): Boolean {
        return binding.loading.isVisible
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
