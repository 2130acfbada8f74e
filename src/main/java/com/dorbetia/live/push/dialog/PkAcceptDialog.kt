/*
 * Shows a non-cancellable bottom sheet asking the streamer to accept or decline an incoming PK
 * invitation. create packs the inviter's avatar, name, countdown time, PK duration and optional
 * headdress into the argument Bundle and sets the mode field directly. initView reads these back
 * to fill the avatar, an invitation text with the mode's player count, and the duration label.
 * bindListener wires both buttons to responsePk and starts a CountDownProgress from the time
 * argument, whose tick updates a seconds label and whose end dismisses the dialog.
 */
package com.dorbetia.live.push.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.android.binding.FragmentViewBindingDelegate
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.push.dao.PkBundleDAO
import com.dorbetia.live.push.databinding.DialogPkAcceptBinding
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.live.widget.dialog.call.CountDownProgress
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2

/**
 * Pk接受拒绝弹窗
 */
class PkAcceptDialog : BaseBottomCompatDialogFragment() {
    companion object {
        /**
         * Source tag used by both button SaLog calls.
         */
        const val SA_SOURCE = "PkAcceptDialog"
        private const val KEY_HEADDRESS = "key_headdress"
        private const val KEY_HEADDRESS_EXPIRE_AT = "key_headdress_expire_at"

        @JvmStatic
        fun create(
            time: Int,
            icon: String,
            name: String,
            mode: LiveCallModeEnum,
            duration: Long,
            headdress: String? = null,
            headdressExpireAt: Long? = null
        ) = PkAcceptDialog().apply {
            arguments = Bundle().apply {
                putInt("time", time)
                putString("icon", icon)
                putString("name", name)
                putLong("duration", duration)
                putString(KEY_HEADDRESS, headdress)
                // Stored only when non-null, so initView's getLong returns 0 rather than null when
                // it was left out.
                headdressExpireAt?.let {
                    putLong(KEY_HEADDRESS_EXPIRE_AT, headdressExpireAt)
                }
            }
            // The mode is kept only in this field, not in the Bundle, so unlike the other values
            // it is not read back from arguments.
            this.callModeEnum = mode
        }
    }

    private var time = 0
    private val callViewModel: StreamerCallViewModel by lazy {
        ViewModelProvider(requireActivity()).get(StreamerCallViewModel::class.java)
    }
    /**
     * 本地缓存的素材库id列表
     */
    private val pkBundleDAO: PkBundleDAO by lazy { PkBundleDAO() }
    /**
     * PK模式，默认1V1
     */
    private var callModeEnum: LiveCallModeEnum = LiveCallModeEnum.MODE_TWO
    private val binding: DialogPkAcceptBinding by FragmentViewBindingDelegate(this) {
        DialogPkAcceptBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    private val countDownProgress = CountDownProgress()

    override fun onDestroyView() {
        // Called before super.onDestroyView, so the countdown, whose tick writes into binding, is
        // handled first.
        countDownProgress.onDestroyView()
        super.onDestroyView()
    }

    override fun initView() {
        // Touch outside and back are both blocked, so the dialog closes only through the two
        // buttons or the countdown's onFinish.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // The 10 * 1000 fallback applies only when arguments is null; a Bundle without "time"
        // yields 0.
        time = arguments?.getInt("time") ?: (10 * 1000)
        val icon: String? = arguments?.getString("icon")
        val name: String? = arguments?.getString("name")
        // Divided by 60 with Long integer division for the time label, so 600 gives 10 and 90
        // gives 1.
        val duration: Long = arguments?.getLong("duration") ?: 0L
        val headdress = arguments?.getString(KEY_HEADDRESS)
        val headdressExpireAt = arguments?.getLong(KEY_HEADDRESS_EXPIRE_AT)

        L.d(TAG) { "initView: name=$name, time=$time, duration=$duration" }
        // 主播信息
        binding.ivAvatar.load(
            QiniuUtils.getVersionUrl(icon, QiniuUtils.WIDTH_200),
            headdress = headdress,
            headdressExpireAt = headdressExpireAt
        )
        binding.llAccount.tvName.text = name
        // Pk邀请提示
        binding.tvContent.text = getString2(
            R.string.live_link_pk_invite_content,
            Replacement("{nickname}", name ?: ""),
            Replacement(
                "{num}", when (callModeEnum) {
                    // The when covers every LiveCallModeEnum constant and maps the mode to the
                    // count shown for {num}, e.g. MODE_THREE gives 3.
                    LiveCallModeEnum.MODE_TWO -> 2
                    LiveCallModeEnum.MODE_THREE -> 3
                    LiveCallModeEnum.MODE_FOUR -> 4
                }, color = getColorGlobal(com.dorbetia.base.library.R.color.live_main_color)
            )
        )
        // pk时间
        binding.tvTime.text = getString(R.string.live_push_pk_time, duration / 60)
    }

    override fun bindListener() {
        // 接受PK
        binding.layoutButton.btAccept.setOnClickListener {
            // isCancel false with the cached bundle ids accepts; the decline button passes true
            // and no ids.
            callViewModel.responsePk(false, pkBundleDAO.getLocalBundleIds())
            SaLog.d("PkAcceptManual", "isCancel=false", "responsePk", SA_SOURCE)
            dismissAllowingStateLoss()
        }
        // 不接受PK
        binding.layoutButton.btCancel.setOnClickListener {
            callViewModel.responsePk(true)
            SaLog.d("PkCancelManual", "isCancel=true", "responsePk", SA_SOURCE)
            dismissAllowingStateLoss()
        }
        // 计时器的文本控件、倒计时接口回调
        countDownProgress.setDuration(time * 1000, object : CountDownProgress.Listener{
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

            override fun countDown(remainSeconds: Int) {
                binding.layoutButton.tvCountDown.text = "${remainSeconds}s"
            }
        })
    }

    override fun observe() {
        callViewModel.responsePkLiveData.observe(this) { }
    }
}
