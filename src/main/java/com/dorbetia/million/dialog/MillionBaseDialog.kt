/*
 * Common frame for the million lottery dialogs. initView binds the shared layout, inflates the
 * subclass content into its container and fills in sponsor and car details from the lottery data.
 * It then calls initDialogView and registers on EventBus. Showing any of these dialogs posts a
 * MillionDismissEvent with its class name, and each registered dialog whose TAG differs from that
 * name dismisses itself.
 */
package com.dorbetia.million.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.EventBridge
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.million.R
import com.dorbetia.million.databinding.DialogMillionBaseBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MillionBaseDialog(val data: LiveRoomCommentLottery?) : BaseDialogFragment() {

    override fun getLayoutResId() = R.layout.dialog_million_base

    /**
     * Zero, the default, means no extra content is inflated; subclasses return a layout resource
     * to fill flContainer.
     */
    open fun getContentLayout() = 0
    abstract fun initDialogView()

    override fun initView() {
        val binding = DialogMillionBaseBinding.bind(requireView())
        if (getContentLayout() > 0) {
            layoutInflater.inflate(getContentLayout(), binding.flContainer)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.scanningView.setRadius(7.dp, 2.dp, 15.dp, 0)
        binding.scanningView.setLightImage(R.drawable.ic_million_scanning)
        binding.tvBtn.text = getString(com.dorbetia.resource.R.string.million_car_club_btn)
        binding.scanningView.start()
        data?.let {
            it.sponsor?.let { sponsor ->
                binding.ivSponsorAvatar.loadImageCircle(sponsor.icon)
            }
            it.config?.run {
                binding.ivCar.loadImage(icon)
                binding.marqueeTopText.setText(msg)
            }
        }

        // The top button opens the car show for the sponsor's account only when the lottery has a
        // sponsor; with no sponsor the click is only tracked.
        binding.clTopBtn.setOnClickListener {
            val sponsor = data?.sponsor
            if (sponsor != null) {
                EventBridge.send(it.context, "launch_car_show", sponsor.accountId.toString())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Called after the content layout is inflated, so subclasses can find their views through
        // requireView().
        initDialogView()
        EventBus.getDefault().register(this)
    }

    fun show(context: Context?) {
        val simpleName = javaClass.simpleName
        // A null context shows nothing and posts no event.
        context?.let {
            show(context, simpleName)
            EventBus.getDefault().post(MillionDismissEvent(simpleName))
        }
    }

    override fun showAllowingStateLoss(manager: FragmentManager?, tag: String?) {
        super.showAllowingStateLoss(manager, tag)
        val simpleName = javaClass.simpleName
        EventBus.getDefault().post(MillionDismissEvent(simpleName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register at the end of initView, so a dialog whose view is gone no longer
        // receives dismiss events.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissEvent(event: MillionDismissEvent) {
        if (TAG != event.name) {
            dismissAllowingStateLoss()
        }
    }
}
