/*
 * Shows a non-cancelable, full-screen confirmation after a decoration purchase and lets the user
 * apply the bought item right away. The message depends on whether the item is a headdress and
 * whether its validity is permanent. Tapping the apply button shows the loading view and asks the
 * view model to update the decoration. The observers then hide the loading view; on success they
 * post a refresh event, show a toast and close the dialog. The loading view's visibility acts as
 * the busy flag that blocks both buttons while a request is pending.
 */
package com.dorbetia.honour.decoration.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.honour.databinding.DialogBuyDecorationSuccessBinding
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.honour.decoration.event.UpdateDecorateCenterEvent
import com.dorbetia.honour.decoration.viewmodel.HonourViewModel
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.resource.R
import org.greenrobot.eventbus.EventBus

class BuySuccessDialog : FullScreenDialogFragment() {

    companion object {
        private const val TAG = "BuySuccessDialog"

        /**
         * The item is stored in a plain field, not in arguments, so a dialog recreated by the
         * system has a null item and initView closes it at once.
         */
        fun show(fm: FragmentManager, item: DecorationStoreItem) {
            BuySuccessDialog().apply {
                isCancelable = false
                this.item = item
            }.showAllowingStateLoss(fm, TAG)
        }
    }

    private val honourViewModel by viewModels<HonourViewModel>()

    private var item: DecorationStoreItem? = null

    private lateinit var binding: DialogBuyDecorationSuccessBinding
    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        binding = DialogBuyDecorationSuccessBinding.inflate(inflater, container, false)
        return binding
    }

    override fun initView() {
        // The local copy lets the null check smart-cast item to non-null for the rest of the
        // method.
        val item = item
        if (item == null) {
            dismissAllowingStateLoss()
            return
        }
        if (item.type == DecorationType.Headdress) {
            // A dayCount of -1 means permanent validity. Any other value, such as 30, is formatted
            // into the added-period string.
            binding.tvMessage.text = if (item.dayCount == -1) {
                getString(R.string.live_avatar_frame_permanent_valid)
            } else {
                getString(R.string.live_avatar_frame_valid_period_add, item.dayCount)
            }
            binding.tvWearNow.setText(R.string.live_decoration_wear_now)
        } else {
            binding.tvMessage.text = if (item.dayCount == -1) {
                getString(R.string.live_mount_permanent_valid)
            } else {
                getString(R.string.live_mount_valid_period_add, item.dayCount)
            }
            binding.tvWearNow.setText(R.string.live_decoration_use_immediately)
        }
    }

    override fun bindListener() {
        binding.tvIKnow.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            dismissAllowingStateLoss()
        }

        binding.tvWearNow.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            item?.let { item ->
                binding.loading.visibility = View.VISIBLE
                // Showing the loading view before the request makes further taps on either button
                // no-ops until an observer hides it again.
                honourViewModel.updateDecorationCenterItem(item.type, item.decorId, 2, item.approachType)
            }
        }

        // Outside clicks are swallowed so the dialog stays open
        onOutsideClickListener = (object : FullScreenDialogFragment.OnOutsideClickListener {
            override fun consumeOutsideClick() = true
        })
    }

    override fun observe() {
        honourViewModel.decorateUpdateLiveData.observe(viewLifecycleOwner, DefaultObserver { triple ->
            binding.loading.visibility = View.GONE

            val message = if (triple.first == DecorationType.Headdress) {
                getString(R.string.live_decoration_wear_success)
            } else {
                getString(R.string.live_decoration_use_success)
            }
            // The event is posted before dismissing, so other event-bus subscribers can refresh
            // their decoration state.
            EventBus.getDefault().post(UpdateDecorateCenterEvent())
            Toasty.showShort(message)
            dismissAllowingStateLoss()
        })

        honourViewModel.decorateUpdateLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver { error ->
            binding.loading.visibility = View.GONE
            // For errors that are not a ServerException, the loading view is only hidden and no
            // message is shown.
            val httpError = error as? ServerException ?: return@DefaultObserver
            Toasty.showShort(httpError.msg)
        })
    }

    /**
     * The loading view's visibility is the only in-flight state; both observers set it back to
     * GONE.
     */
    private fun isLoading(): Boolean {
        return binding.loading.visibility == View.VISIBLE
    }
}
