/*
 * Shows a full-screen dialog for buying one decoration store item. It either buys the item with
 * diamonds through HonourViewModel or, for noble-only items, sends the user to the noble tab.
 * show() builds the dialog and sets item before showing it; initView fills the preview, expiry and
 * price; bindListener wires the buttons; observe turns the view model's success and error LiveData
 * into follow-up dialogs, a stored diamond update and tracking calls. The loading view's
 * visibility is the busy flag: while it is visible, buy, cancel, recharge and outside taps are
 * ignored. The EventBus subscription lasts from onViewCreated to onDestroyView and keeps the
 * balance label current.
 */
package com.dorbetia.live.honour.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.DialogBuyDecorationBinding
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.honour.decoration.event.UpdateDecorationMallEvent
import com.dorbetia.honour.decoration.ui.dialog.BuyErrorDialog
import com.dorbetia.honour.decoration.ui.dialog.BuySuccessDialog
import com.dorbetia.honour.decoration.utils.DecorationMallActivityHelper
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.honour.decoration.viewmodel.HonourViewModel
import com.dorbetia.live.R
import com.dorbetia.live.base.audit.AuditPunishDiamondType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.account.AccountDiamondItem
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeoutException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 购买经典装饰
 */
class BuyDecorationDialog : FullScreenDialogFragment() {
    /**
     * Assigned in onViewBinding; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: DialogBuyDecorationBinding
    private val honourViewModel: HonourViewModel by viewModels()
    /**
     * Set only by show() before the dialog is shown; when it is null, initView dismisses and the
     * buy and error paths do nothing.
     */
    private var item: DecorationStoreItem? = null

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        binding = DialogBuyDecorationBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so onUserInfoUpdate only writes to binding
        // while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        val item = this.item
        // Without an item there is nothing to render or buy, so the dialog closes at once.
        if (item == null) {
            dismissAllowingStateLoss()
            return
        }
        val userInfo = DataJavaModule.getUserInfo()
        // Lets the confirm label wrap onto a second line instead of being cut off.
        binding.tvConfirm.setSingleLine(false)
        binding.tvConfirm.setMaxLines(2)
        binding.tvDiamondBalance.text = "${userInfo.diamonds}"
        // Headdress items also show the user's avatar; a non-empty img plays through animView,
        // otherwise the static cover is shown.
        if (item.type == DecorationType.Headdress) {
            binding.ivAvatar.visibility = View.VISIBLE
            binding.ivAvatar.loadImageCircle(userInfo.icon, R.drawable.ic_live_avatar)
            if (item.img.isNotEmpty()) {
                binding.ivCover.visibility = View.GONE
                binding.animView.visibility = View.VISIBLE
                binding.animView.load(item.img, true)
            } else {
                binding.animView.visibility = View.GONE
                binding.ivCover.loadImage(item.cover)
            }
        } else {
            binding.ivCover.loadImage(item.cover)
        }
        //有效期至
        binding.tvEffectiveTips.text = when (item.expireAt) {
            -1 -> getString(R.string.account_card_permanent)
            // -1 means permanent and 0 means not yet owned; any other value is taken as seconds
            // and multiplied by 1000 to get milliseconds for Date, e.g. 1000 becomes 1000000 ms,
            // then formatted as yyyy-MM-dd.
            0 -> getString(R.string.live_decoration_not_obtained)
            else -> sdf.format(Date(item.expireAt * 1000L))
        }
        //贵族装修
        val noble = item.noble
        // Noble items are not bought with diamonds: the alternate confirm/cancel buttons replace
        // the normal ones, price and diamond icon are hidden, and both texts read as an invitation
        // to open the noble level.
        if (noble != null) {
            binding.tvConfirm.visibility = View.GONE
            binding.tvConfirm1.visibility = View.VISIBLE
            binding.tvCancel.visibility = View.GONE
            binding.tvCancel1.visibility = View.VISIBLE
            (binding.tvBuyTips.layoutParams as ConstraintLayout.LayoutParams).let {
                // tvCancel is now GONE, so the tips are re-anchored below tvCancel1 to keep their
                // position.
                it.topToBottom = binding.tvCancel1.id
            }
            //应用新的约束
            binding.tvBuyTips.requestLayout()
            val text = getString(R.string.live_decoration_open_noble, noble.name)
            binding.tvPrice.visibility = View.GONE
            binding.ivDiamond.visibility = View.GONE
            binding.tvBuyConsume.text = text
            (binding.tvBuyConsume.layoutParams as ViewGroup.MarginLayoutParams).setMarginEnd(0)
            // Noble items show a fixed hint here instead of a day count.
            binding.tvAddValidPeriod.text =
                getString(R.string.live_decoration_open_noble_tips)
            binding.tvConfirm1.text = text
        } else {
            //价格
            binding.tvPrice.text = "${item.price}"
            //有效期
            binding.tvAddValidPeriod.text = if (item.dayCount == -1) {
                // dayCount -1 means permanent; any other value is put into the string, e.g. 30
                // fills the "add N days" text with 30.
                getString(R.string.live_decoration_permanent_valid)
            } else {
                getString(R.string.live_decoration_valid_period_add, item.dayCount)
            }
        }
        // For Chinese, these two rows are forced to left-to-right order whatever the layout
        // direction.
        if (MultiLanguage.isZh()) {
            binding.layoutValidPeriod.layoutDirection = View.LAYOUT_DIRECTION_LTR
            binding.layoutDiamondBuy.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    override fun bindListener() {
        // Opens the recharge dialog on the child manager; ignored while a purchase is in flight.
        binding.layoutDiamondBalance.setOnClickListener {
            if (isLoading()) {
                return@setOnClickListener
            }
            LiveBaseHook.createBuyDialog("装饰商城-购买弹窗-充值").showAllowingStateLoss(childFragmentManager, "BuyDialogKt")
        }
        binding.tvConfirm.setOnClickListener {
            buyDecoration()
        }
        binding.tvConfirm1.setOnClickListener {
            buyDecoration()
        }
        binding.tvCancel.setOnClickListener {
            cancel()
        }
        binding.tvCancel1.setOnClickListener {
            cancel()
        }
        // Outside taps go through cancel(), so they are ignored during loading; returning true
        // marks the tap as consumed.
        onOutsideClickListener = (object : FullScreenDialogFragment.OnOutsideClickListener {
            override fun consumeOutsideClick(): Boolean {
                cancel()
                return true
            }
        })
    }

    /**
     * Shared by both confirm buttons; the loading check stops a second request while one is
     * pending.
     */
    private fun buyDecoration() {
        if (isLoading()) {
            return
        }
        item?.let { item ->
            //贵族装修，跳贵族标签VIP等级
            item.noble?.let { noble ->
                DecorationMallActivityHelper.toNobleTabLiveData.postValue(noble.level ?: 0)
                dismissAllowingStateLoss()
                return
            }
            // Setting loading visible before the request is what locks every other button until an
            // observer hides it again.
            binding.loading.visibility = View.VISIBLE
            honourViewModel.buyDecoration(item.type, item.id)
        }
    }

    private fun cancel() {
        if (isLoading()) {
            return
        }
        dismissAllowingStateLoss()
    }

    override fun observe() {
        // On success: hide loading, open the success dialog (which also dismisses this one), save
        // the returned balance, tell the mall to refresh, then track by item type.
        honourViewModel.buyDecorationLiveData.observe(viewLifecycleOwner, DefaultObserver<AccountDiamondItem> {
            binding.loading.visibility = View.GONE
            showBuySuccessDialog()
            DataJavaModule.updateDiamonds(it.diamonds)
            EventBus.getDefault().post(UpdateDecorationMallEvent())
            item?.let { item ->
                if (item.type == DecorationType.Headdress) {
                    HonourTrackUtils.trackDecorationMallAvatarPayBtnClick(item.id, "成功")
                } else {
                    HonourTrackUtils.trackDecorationMallEnterEffectsPayBtnClick(item.id, "成功")
                }
            }
        })
        //购买失败
        honourViewModel.buyDecorationLiveData.errorLiveData
            .observe(viewLifecycleOwner, DefaultObserver<Throwable> {
                binding.loading.visibility = View.GONE
                // Loading is hidden first, so even without an item the dialog is unlocked.
                val item = this@BuyDecorationDialog.item ?: return@DefaultObserver
                if (it is ServerException) {
                    // When the audit-punish check handles the error, nothing else is shown or
                    // tracked.
                    if (AuditPunishUtil.diamond(it, AuditPunishDiamondType.DECORATION)) {
                        return@DefaultObserver
                    }
                    when (it.code) {
                        //余额不足
                        2009 -> {
                            // 2009 opens the not-enough-diamonds dialog on the child manager, so
                            // this dialog stays open underneath.
                            showDiamondNotEnoughDialog()
                            if (item.type == DecorationType.Headdress) {
                                HonourTrackUtils.trackDecorationMallAvatarPayBtnClick(item.id, "余额不足")
                            } else {
                                HonourTrackUtils.trackDecorationMallEnterEffectsPayBtnClick(item.id, "余额不足")
                            }
                        }
                        else -> {
                            // Other server errors with an empty msg only unlock the dialog: no
                            // error dialog and no tracking.
                            if (it.msg.isNotEmpty()) {
                                showBuyErrorDialog(it.msg)
                                if (item.type == DecorationType.Headdress) {
                                    HonourTrackUtils.trackDecorationMallAvatarPayBtnClick(item.id, it.msg)
                                } else {
                                    HonourTrackUtils.trackDecorationMallEnterEffectsPayBtnClick(item.id, it.msg)
                                }
                            }
                        }
                    }
                } else {
                    // Non-server failures show a network toast; InterruptedIOException
                    // (SocketTimeoutException is a subclass) and TimeoutException are tracked as
                    // "超时", and everything else as "其他".
                    ToastUtils.showShort(R.string.live_detail_network_error)
                    val msg: String = when (it) {
                        is InterruptedIOException,
                        is SocketTimeoutException, is TimeoutException -> "超时" // 连接超时
                        else -> "其他"
                    }
                    if (item.type == DecorationType.Headdress) {
                        HonourTrackUtils.trackDecorationMallAvatarPayBtnClick(item.id, msg)
                    } else {
                        HonourTrackUtils.trackDecorationMallEnterEffectsPayBtnClick(item.id, msg)
                    }
                }
            })
    }

    private fun showBuySuccessDialog() {
        // This dialog is dismissed, so the success dialog is shown on the parent fragmentManager,
        // where it can outlive it.
        dismissAllowingStateLoss()
        val item = this.item ?: return
        val fm = fragmentManager ?: return
        BuySuccessDialog.show(fm, item)
    }

    private fun showDiamondNotEnoughDialog() {
        val item = this.item ?: return
        // The child manager keeps the shortfall dialog tied to this one; item.price is the amount
        // it shows.
        DiamondNotEnoughDialog.show(childFragmentManager, item.price)
    }

    private fun showBuyErrorDialog(msg: String) {
        // Like the success path, this one closes itself and shows the error through the parent
        // manager.
        dismissAllowingStateLoss()
        val fm = fragmentManager ?: return
        BuyErrorDialog.show(fm, msg)
    }

    override fun onDestroyView() {
        // Unregistered before super so no event reaches a torn-down binding.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {
        val userInfo = DataJavaModule.getUserInfo()
        // When logged out, the balance label keeps its previous value.
        if (!userInfo.isLogin) {
            return
        }
        binding.tvDiamondBalance.text = "${userInfo.diamonds}"
    }

    private fun isLoading(): Boolean {
        // The loading overlay's visibility is the only in-flight marker; buyDecoration sets it and
        // both observers clear it.
        return binding.loading.visibility == View.VISIBLE
    }

    companion object {
        private const val TAG = "BuyDecorationDialog"

        @SuppressLint("SimpleDateFormat")
        private val sdf = SimpleDateFormat("yyyy-MM-dd")

        fun show(fm: FragmentManager, item: DecorationStoreItem) {
            BuyDecorationDialog().let {
                // Not cancelable, so back presses do not close it; closing goes through cancel()
                // or the purchase paths.
                it.isCancelable = false
                // item must be set before showing, because initView reads it to render and would
                // otherwise dismiss.
                it.item = item
                it.showAllowingStateLoss(fm, TAG)
            }
        }
    }
}
