/*
 * Shows a confirmation dialog asking the user to pay a gift price to order a song for chorus,
 * either for the anchor or for themselves. The companion show() fills the private fields and then
 * calls show(), so onCreate finds them already set and builds the view from them. Confirming calls
 * orderSong on the shared ChorusViewModel. The dialog then watches that call's state and closes on
 * success or on certain server error codes. It also watches the chorus status flow and closes
 * itself when the chorus function switches to inactive.
 */
package com.dorbetia.chorus.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.chorus.viewmodel.ChorusViewModel
import com.dorbetia.image.request.Request
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.music.impl.databinding.DialogOrderSongPayTipBinding
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.launchMain
import kotlinx.coroutines.flow.collectLatest

class ChorusPayTipDialog(val mContext: Context):
    FullScreenDialog(mContext) {

    /**
     * Inflated lazily against mContainer without attaching; onCreate then sets its root as the
     * content view.
     */
    private val binding: DialogOrderSongPayTipBinding by lazy {
        DialogOrderSongPayTipBinding.inflate(layoutInflater, mContainer, false)
    }

    private var audio: AudioBaseItem? = null
    private var orderType: OrderTypeEnum = OrderTypeEnum.ORDER_FOR_ANCHOR

    /**
     * 房间id
     */
    private var roomId: Int = 0
    private var singAccountId: String = ""
    private var giftIcon: String = ""
    private var giftPrice: Int = 0
    private var saType: String = "" // 来源

    /**
     * Supplied by show(); while it is null the positive button and the order-state observer do
     * nothing.
     */
    private var viewModel: ChorusViewModel? = null

    // 合唱功能上次的开启状态
    private var lastOpenState: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = binding.root
        setContentView(rootView)
        //设置弹窗宽度
        mContentView.layoutParams.width = 300.getDp().coerceAtMost(getScreenWidth() - 16.getDp() * 2)

        // Text direction follows the global layout direction rather than the content of each
        // string.
        if(!GlobalDirectionUtil.isRtl()){
            binding.tvContent.textDirection = View.TEXT_DIRECTION_LTR
            binding.tvTitle.textDirection = View.TEXT_DIRECTION_LTR
        } else {
            binding.tvTitle.textDirection = View.TEXT_DIRECTION_RTL
            binding.tvContent.textDirection =  View.TEXT_DIRECTION_RTL
        }

        initView()
        observe()
    }

    private fun initView() {
        // Without a song there is nothing to order, so the dialog closes at once and the listeners
        // below are never set.
        if (audio == null) {
            dismiss()
            return
        }

        binding.btnPositive.setAntiShakeListener {
            audio?.let {
                // The dialog stays open here; it closes from observe() once the order succeeds.
                viewModel?.orderSong(it, roomId, singAccountId, saType = saType)
            }
        }
        binding.btnNegtive.setAntiShakeListener {
            dismiss()
        }

        when (orderType) {
            OrderTypeEnum.ORDER_FOR_ANCHOR -> {
                binding.tvTitle.text = getString(R.string.live2_order_song_pay_title1)
                binding.tvContent.text = getString(R.string.live2_order_song_pay_desc1)
            }
            OrderTypeEnum.ORDER_FOR_SELF -> {
                binding.tvTitle.text = getString(R.string.live2_order_song_pay_title2)
                binding.tvContent.text = getString(R.string.live2_order_song_pay_desc2)
            }
        }

        binding.tvDiamond.text = giftPrice.toString()
        binding.ivPayGift.loadImage(giftIcon, request = Request.none)
    }

    private fun observe() {
        // Observed with the dialog as the owner, so state updates are tied to the dialog's
        // lifecycle.
        viewModel?.orderSongLiveData?.observeState(this) {
            onSuccess {
                dismiss()
            }

            onLoading { isLoading ->
                binding.loadingProgress.visibility = if(isLoading) View.VISIBLE else View.GONE
            }

            onError { throwable ->
                if (throwable is ServerException) {
                    // Only these server codes close the dialog; other server errors and non-server
                    // failures leave it open.
                    if (throwable.code == 6106
                        || throwable.code == 6109
                        || throwable.code == 6110
                        || throwable.code == 6121
                        || throwable.code == 6122) {
                        //这些错误码下关闭该Dialog
                        dismiss()
                    }
                }
            }
        }
        val chorusStatusManager = ServiceProviders.getService(ILiveService::class.java)?.getChorusStatusManager()
        // Seeding with the current value means an emission equal to it is ignored. If no status
        // manager is available, this stays null.
        lastOpenState = chorusStatusManager?.chorusStatusFlow?.value?.functionInfo?.isActive
        lifecycleScope.launchMain {
            chorusStatusManager?.chorusStatusFlow?.collectLatest {
                if (it.functionInfo.isActive != lastOpenState) {
                    lastOpenState = it.functionInfo.isActive
                    // Only a switch to inactive closes the dialog; a switch to active just records
                    // the new state.
                    if (!it.functionInfo.isActive) {
                        dismiss()
                    }
                }
            }
        }
    }

    companion object{
        fun show(context: Context,
                 type: OrderTypeEnum,
                 audio: AudioBaseItem,
                 roomId: Int,
                 singAccountId: String,
                 giftPrice: Int,
                 giftIcon: String,
                 vm: ChorusViewModel,
                 saType: String,
                 onDismiss: (() -> Unit)? = null): ChorusPayTipDialog {
            // Fields must be assigned before show(), because onCreate reads them when the dialog
            // is first shown.
            return ChorusPayTipDialog(context).apply {
                orderType = type
                this.roomId = roomId
                this.audio = audio
                this.singAccountId = singAccountId
                this.giftPrice = giftPrice
                this.giftIcon = giftIcon
                viewModel = vm
                this.saType = saType

                // Runs on every dismissal, whether it comes from a button, an order result or the
                // chorus switching off.
                setOnDismissListener {
                    onDismiss?.invoke()
                }

                show()
            }
        }
    }

    enum class OrderTypeEnum{
        /**
         * 给主播点歌，归属为帮主播点歌。
         */
        ORDER_FOR_ANCHOR,

        /**
         * 给自己点歌，归属为自己点歌。
         */
        ORDER_FOR_SELF
    }
}
