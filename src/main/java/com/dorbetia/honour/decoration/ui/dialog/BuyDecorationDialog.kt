/*
 * Shows a full-screen confirmation dialog for buying one decoration store item. The purchase is
 * either paid in diamonds through HonourViewModel, or, for items tied to a noble level, handed off
 * by sending the user to the noble tab. show() builds the dialog and sets the item before it is
 * shown. initView then fills the layout from the item and the current user info, bindListener
 * wires the buttons, and observe handles the view model's success and error LiveData. The
 * visibility of the loading view is the shared busy flag: buyDecoration shows it, both purchase
 * observers hide it, and the click handlers check it through isLoading before acting.
 */
package com.dorbetia.honour.decoration.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.databinding.DialogBuyDecorationBinding
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.honour.decoration.event.UpdateDecorationMallEvent
import com.dorbetia.honour.decoration.utils.DecorationMallActivityHelper
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.honour.decoration.viewmodel.HonourViewModel
import com.dorbetia.live.base.audit.AuditPunishDiamondType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.resource.R
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeoutException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuyDecorationDialog : FullScreenDialogFragment() {

    companion object {
        private const val TAG = "BuyDecorationDialog"
        /**
         * Shared by every instance of the dialog; turns the expiry time into a year-month-day
         * string in initView.
         */
        private val sdf = SimpleDateFormat("yyyy-MM-dd")
        /**
         * The item is put straight into a field rather than into arguments, so a fragment the
         * system recreates has a null item and initView dismisses it.
         */
        fun show(fm: FragmentManager, item: DecorationStoreItem) {
            val dialog = BuyDecorationDialog()
            // Back and outside touches cannot dismiss the dialog directly; outside clicks are
            // routed to cancel() in bindListener, which respects the loading state.
            dialog.isCancelable = false
            dialog.item = item
            dialog.showAllowingStateLoss(fm, TAG)
        }
    }

    /**
     * Assigned in onViewBinding and read by every later step, so it must not be touched before the
     * view is inflated.
     */
    private lateinit var binding: DialogBuyDecorationBinding
    private var item: DecorationStoreItem? = null
    private val honourViewModel by viewModels<HonourViewModel>()

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        val dialogBinding = DialogBuyDecorationBinding.inflate(inflater, container, false)
        binding = dialogBinding
        return dialogBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so onUserInfoUpdate only runs while the
        // binding's views exist.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        val decorationItem = item
        // No item means nothing to show or buy, so the dialog closes at once.
        if (decorationItem == null) {
            dismissAllowingStateLoss()
            return
        }
        val userInfo = DataJavaModule.getUserInfo()
        // Lets the confirm button's text wrap onto a second line instead of being cut off.
        binding.tvConfirm.setSingleLine(false)
        binding.tvConfirm.setMaxLines(2)
        binding.tvDiamondBalance.text = "${userInfo.diamonds}"
        // Headdresses are previewed over the user's own circular avatar: an animated preview when
        // img is non-empty, otherwise the static cover. Other types show only the cover.
        when (decorationItem.type) {
            DecorationType.Headdress -> {
                binding.ivAvatar.isVisible = true
                binding.ivAvatar.loadImageCircle(userInfo.icon, R.drawable.ic_live_avatar)
                val img = decorationItem.img
                if (img.isNotEmpty()) {
                    binding.ivCover.isGone = true
                    binding.animView.isVisible = true
                    binding.animView.load(img, true)
                } else {
                    binding.animView.isGone = true
                    binding.ivCover.loadImage(decorationItem.cover)
                }
            }
            else -> {
                binding.ivCover.loadImage(decorationItem.cover)
            }
        }
        // expireAt is in seconds: -1 means permanent and 0 means not yet owned. Any other value is
        // multiplied by 1000L in Long arithmetic, because Date takes milliseconds.
        binding.tvEffectiveTips.text = when (decorationItem.expireAt) {
            -1 -> getString(R.string.account_card_permanent)
            0 -> getString(R.string.live_decoration_not_obtained)
            else -> {
                val expire = Date(decorationItem.expireAt * 1000L)
                "${sdf.format(expire)}"
            }
        }
        // Noble items cannot be bought with diamonds, so the price row is hidden and the alternate
        // confirm and cancel buttons replace the normal ones.
        val noble = decorationItem.noble
        if (noble != null) {
            binding.tvConfirm.isGone = true
            binding.tvConfirm1.isVisible = true
            binding.tvCancel.isGone = true
            binding.tvCancel1.isVisible = true
            // tvBuyTips is re-anchored below tvCancel1, because tvCancel, the view it sits under,
            // is now gone.
            val layoutParams = binding.tvBuyTips.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = binding.tvCancel1.id
            binding.tvBuyTips.requestLayout()
            val confirmText = getString(R.string.live_decoration_open_noble, noble.name)
            binding.tvPrice.isGone = true
            binding.ivDiamond.isGone = true
            binding.tvBuyConsume.text = confirmText
            (binding.tvBuyConsume.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
            binding.tvAddValidPeriod.text = getString(R.string.live_decoration_open_noble_tips)
            binding.tvConfirm1.text = confirmText
        } else {
            binding.tvPrice.text = "${decorationItem.price}"
            // dayCount -1 means the purchase makes the item permanent; otherwise the days are
            // inserted into the text, so 30 gives the "add 30 days" string.
            binding.tvAddValidPeriod.text = when (decorationItem.dayCount) {
                -1 -> getString(R.string.live_decoration_permanent_valid)
                else -> {
                    getString(R.string.live_decoration_valid_period_add, decorationItem.dayCount)
                }
            }
        }

        // In Chinese these two rows keep left-to-right order regardless of the layout's direction.
        if (MultiLanguage.language == Language.ZH) {
            binding.layoutValidPeriod.layoutDirection = View.LAYOUT_DIRECTION_LTR
            binding.layoutDiamondBuy.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    override fun bindListener() {
        // Tapping the balance opens the recharge dialog supplied by IAppUiService as a child of
        // this dialog; nothing happens if the service is not registered or returns null.
        binding.layoutDiamondBalance.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            (ServiceProviders.getService(IAppUiService::class.java)?.createBuyDialog("装饰商城-购买弹窗-充值") ?: return@setOnClickListener).let {
                if (it is BaseDialogFragment) {
                    it.show(childFragmentManager, "BuyDialogKt")
                }else it.show(childFragmentManager, "BuyDialogKt")
            }
        }
        binding.tvConfirm.setOnClickListener {
            buyDecoration()
        }
        binding.tvConfirm1.setOnClickListener{
            buyDecoration()
        }
        binding.tvCancel.setOnClickListener {
            cancel()
        }
        binding.tvCancel1.setOnClickListener {
            cancel()
        }
        // Tapping outside the dialog behaves like the cancel button
        onOutsideClickListener = (object : FullScreenDialogFragment.OnOutsideClickListener {
            override fun consumeOutsideClick(): Boolean {
                cancel()
                return true
            }
        })
    }

    /**
     * For noble items, the noble level is posted (0 when absent) to switch the mall to the noble
     * tab, and the dialog closes. Otherwise the loading view is shown and the result arrives in
     * the observers set up in observe().
     */
    private fun buyDecoration(){
        if (isLoading()) return
        val decorationItem = item
        if (decorationItem != null) {
            if (decorationItem.noble != null) {
                DecorationMallActivityHelper.toNobleTabLiveData.postValue(decorationItem.noble?.level ?: 0)
                dismissAllowingStateLoss()
            } else {
                binding.loading.visibility = View.VISIBLE
                honourViewModel.buyDecoration(decorationItem.type, decorationItem.id)
            }
        }
    }

    /**
     * Ignored while a purchase is in flight, so the dialog cannot close before the result is
     * handled.
     */
    private fun cancel(){
        if (isLoading()) return
        dismissAllowingStateLoss()
    }

    override fun observe() {
        //购买成功
        honourViewModel.buyDecorationLiveData.observe(viewLifecycleOwner, DefaultObserver {
            binding.loading.visibility = View.GONE
            showBuySuccessDialog()
            DataJavaModule.updateDiamonds(it.diamonds)
            EventBus.getDefault().post(UpdateDecorationMallEvent())
            val decorationItem = item ?: return@DefaultObserver
            when (decorationItem.type) {
                DecorationType.Headdress -> {
                    HonourTrackUtils.trackDecorationMallAvatarPayBtnClick(
                        decorationItem.id,
                        "成功"
                    )
                }
                else -> {
                    HonourTrackUtils.trackDecorationMallEnterEffectsPayBtnClick(
                        decorationItem.id,
                        "成功"
                    )
                }
            }
        })

        //购买失败
        honourViewModel.buyDecorationLiveData.errorLiveData.observe(
            viewLifecycleOwner, DefaultObserver {
                // Runs on failure. The loading view is always hidden first, so the buttons work
                // again for a retry.
                binding.loading.visibility = View.GONE
                val decorationItem = item ?: return@DefaultObserver
                if(it is ServerException){
                    // When the audit-punishment utility reports that it handled the error, no
                    // other message or tracking follows.
                    if (AuditPunishUtil.diamond(it, AuditPunishDiamondType.DECORATION)) return@DefaultObserver

                    // Code 2009 opens the not-enough-diamonds dialog with this item's price on top
                    // of this dialog, which stays open.
                    if (it.code == 2009) {//余额不足
                        showDiamondNotEnoughDialog()
                        when (decorationItem.type) {
                            DecorationType.Headdress -> {
                                HonourTrackUtils.trackDecorationMallAvatarPayBtnClick(
                                    decorationItem.id,
                                    "余额不足"
                                )
                            }
                            else -> {
                                HonourTrackUtils.trackDecorationMallEnterEffectsPayBtnClick(
                                    decorationItem.id,
                                    "余额不足"
                                )
                            }
                        }
                    } else {
                        // A server error with an empty message shows nothing and is not tracked;
                        // the dialog simply stays open.
                        if (it.msg.isNotEmpty()) {
                            showBuyErrorDialog(it.msg)
                            when (decorationItem.type) {
                                DecorationType.Headdress -> {
                                    HonourTrackUtils.trackDecorationMallAvatarPayBtnClick(
                                        decorationItem.id,
                                        it.msg
                                    )
                                }
                                else -> {
                                    HonourTrackUtils.trackDecorationMallEnterEffectsPayBtnClick(
                                        decorationItem.id,
                                        it.msg
                                    )
                                }
                            }
                        }
                    }
                }else{
                    // Any other throwable is treated as a network problem: a toast is shown, and
                    // the error is tracked as a timeout for the three timeout types or as "other"
                    // for the rest.
                    Toasty.showShort(R.string.live_detail_network_error)
                    val msg = when (it) {
                        is InterruptedIOException,
                        is SocketTimeoutException,
                        is TimeoutException -> {
                            "超时"
                        }
                        else -> {
                            "其他"
                        }
                    }

                    when (decorationItem.type) {
                        DecorationType.Headdress -> {
                            HonourTrackUtils.trackDecorationMallAvatarPayBtnClick(
                                decorationItem.id,
                                msg
                            )
                        }
                        else -> {
                            HonourTrackUtils.trackDecorationMallEnterEffectsPayBtnClick(
                                decorationItem.id,
                                msg
                            )
                        }
                    }
                }
            })
    }

    /**
     * This dialog is dismissed first, and the success dialog is shown on the parent fragment
     * manager. If either that manager or the item is null, no success dialog appears.
     */
    private fun showBuySuccessDialog(){
        dismissAllowingStateLoss()
        BuySuccessDialog.show(fragmentManager ?: return, item ?: return)
    }

    private fun showDiamondNotEnoughDialog(){
        // Needs the item's price; without an item or a registered IAppUiService nothing is shown.
        val price = item?.price ?: return
        ServiceProviders.getService(IAppUiService::class.java)?.showDiamondNotEnoughDialog(childFragmentManager, price)
    }

    private fun showBuyErrorDialog(msg: String){
        dismissAllowingStateLoss()
        // Shown on the parent fragment manager after this dialog is dismissed, so the error dialog
        // takes its place.
        BuyErrorDialog.show(fragmentManager ?: return, msg)
    }

    override fun onDestroyView() {
        // Unregistered before the view is torn down, so no further balance update writes into the
        // binding.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun isLoading(): Boolean {
        // The loading view's visibility doubles as the purchase-in-progress flag checked by every
        // click handler.
        return binding.loading.visibility == View.VISIBLE
    }

    /**
     * Delivered on the main thread. The balance is reread from DataJavaModule rather than from the
     * event, and updates are skipped when the user is not logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {

        val userInfo = DataJavaModule.getUserInfo()
        if (!userInfo.isLogin) return

        binding.tvDiamondBalance.text = "${userInfo.diamonds}"
    }
}
