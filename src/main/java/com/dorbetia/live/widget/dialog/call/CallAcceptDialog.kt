/*
 * Shows an undismissable incoming-call dialog with accept and cancel buttons and a countdown that
 * closes it when time runs out. create stores an absolute deadline and the display data in the
 * arguments, onCreate reads them back, initView fills the views, and bindListener turns the
 * deadline into a remaining duration, starts CountDownProgress and wires the buttons. isRandomCall
 * and pkRank are set directly on the instance instead of in the arguments. The two callbacks must
 * be assigned by the caller, or taps on the buttons do nothing.
 */
package com.dorbetia.live.widget.dialog.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dorbetia.android.binding.FragmentViewBindingDelegate
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.PkRankItem
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.widget.LiveAvatarView
import com.dorbetia.live.databinding.DialogCallAcceptBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2

/**
 * 接通
 */
class CallAcceptDialog : BaseBottomCompatDialogFragment() {
    private val binding: DialogCallAcceptBinding by FragmentViewBindingDelegate(this) { DialogCallAcceptBinding.inflate(layoutInflater) }
    /**
     * Absolute deadline on the TimestampUtils.getTimestamp() scale; 0 means no deadline was
     * passed.
     */
    private var time: Long = 0
    private var icon: String? = null
    private var headdress: String? = null
    /**
     * Bundle.getLong gives 0 for a missing key, so this is null only when there are no arguments
     * at all.
     */
    private var headdressExpireAt: Long? = null
    /**
     * Set only by create; chooses between showing desc as-is or inside the invite template.
     */
    private var isRandomCall: Boolean = false

    /**
     * Started in bindListener and released in onDestroyView.
     */
    private val countDownProgress = CountDownProgress()
    private var mId: Int = 0
    private var name: String? = null
    private var title: String = ""
    private var desc: String = ""
    private var hideSetting: Boolean = false
    /**
     * Both callbacks receive mId; the click handlers check isInitialized before calling them.
     */
    lateinit var onAcceptCallback: ((Int) -> Unit)
    lateinit var onCancelCallback: ((Int) -> Unit)

    @Deprecated("产品说这个是PK排位赛标签，三年没办过了")
    var pkRank: PkRankItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with isCanceledOnTouchOutside, the call can only end by a button, a callback or
        // the timeout.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        time = arguments?.getLong("time") ?: 0
        icon = arguments?.getString("icon")
        mId = arguments?.getInt("id") ?: 0
        name = arguments?.getString("name")
        hideSetting = arguments?.getBoolean("hideSetting") ?: false
        title = arguments?.getString("title", "") ?: ""
        desc = arguments?.getString("desc", "") ?: ""
        headdress = arguments?.getString(KEY_HEADDRESS)
        headdressExpireAt = arguments?.getLong(KEY_HEADDRESS_EXPIRE_AT)
        L.d(TAG) { "onCreate: name=$name, time=$time" }
    }

    override fun onCompatCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        countDownProgress.onDestroyView()
        super.onDestroyView()
    }

    override fun initView() {
        binding.ivAvatar.load(
            QiniuUtils.getVersionUrl(icon, QiniuUtils.WIDTH_200),
            headdress = headdress,
            headdressExpireAt = headdressExpireAt,
        )
        binding.tvTitle.text = title
        binding.tvName.text = name
        // For a random call desc is the whole text; otherwise desc replaces {num} in the invite
        // string, in the main live color.
        binding.tvContent.text = if (isRandomCall) {
            desc
        } else {
            getString2(
                R.string.live_link_invite_content,
                Replacement("{num}", desc, getColorGlobal(com.dorbetia.base.library.R.color.live_main_color))
            )
        }
        binding.btSetting.isVisible = hideSetting.not()
    }

    override fun bindListener() {
        // For example, create(time = 10000) at timestamp T stores T + 10000; if bindListener runs
        // at T + 1500, duration is 8500.
        val duration = if (time <= 0) {
            //未传时间，默认20秒
            20000
        } else {
            (time - TimestampUtils.getTimestamp()).toInt()
        }
        // The deadline may already have passed while the dialog was waiting to be shown.
        if (duration <= 0) {
            //已超时
            dismissAllowingStateLoss()
        }
        countDownProgress.setDuration(duration, object : CountDownProgress.Listener {
            override fun onFinish() {
                //无应答，超时关闭
                SaLog.d("CallTimeout", msg = "duration=$time", source = SA_SOURCE)
                dismissAllowingStateLoss()
            }

            // Shows the remaining seconds reported by CountDownProgress, for example "8s".
            override fun countDown(remainSeconds: Int) {
                binding.layoutButton.tvCountDown.text = "${remainSeconds}s"
            }
        })
        binding.layoutButton.btCancel.setOnClickListener {
            // The handler does not dismiss the dialog; closing it is left to whoever handles the
            // callback.
            if (::onCancelCallback.isInitialized) {
                onCancelCallback(mId)
                SaLog.d("CallCancel-Manual", msg = "mId=$mId", source = SA_SOURCE)
            }
        }
        binding.layoutButton.btAccept.setOnClickListener {
            if (::onAcceptCallback.isInitialized) {
                onAcceptCallback(mId)
                SaLog.d("CallAccept-Manual", msg = "mId=$mId", source = SA_SOURCE)
            }
        }
        binding.btSetting.setOnClickListener {
            //打开设置界面
            CallSettingDialog().show(requireContext(), "callSettingDialog")
        }
    }

    override val isCanceledOnTouchOutside: Boolean
        get() = false

    override fun observe() {

    }

    companion object {
        private const val KEY_HEADDRESS = "key_headdress"
        private const val KEY_HEADDRESS_EXPIRE_AT = "key_headdress_expire_at"
        const val SA_SOURCE = "CallAcceptDialog"

        @JvmStatic
        fun create(
            time: Int = 10000,
            icon: String,
            id: Int,
            name: String,
            isRandomCall: Boolean = false,
            title: String = "",
            desc: String = "",
            pkRank: PkRankItem? = null,
            hideSetting: Boolean = false,
            headdress: String? = null,
            headdressExpireAt: Long? = null,
        ): CallAcceptDialog {
            val dialog = CallAcceptDialog()
            dialog.arguments = Bundle().apply {
                // Turns the relative time into an absolute deadline, so any delay before the
                // dialog is shown is taken off the countdown.
                putLong("time", time + TimestampUtils.getTimestamp())
                putString("icon", icon)
                putInt("id", id)
                putString("name", name)
                putBoolean("hideSetting", hideSetting)
                putString("title", title)
                putString("desc", desc)
                putString(KEY_HEADDRESS, headdress)
                // Stored only when present, so the key is missing for a null expiry.
                headdressExpireAt?.let { putLong(KEY_HEADDRESS_EXPIRE_AT, it) }
            }
            // These two fields are not in the arguments, so a recreated fragment gets their
            // defaults again.
            dialog.pkRank = pkRank
            dialog.isRandomCall = isRandomCall
            dialog.setCancelable(false)
            return dialog
        }
    }
}
