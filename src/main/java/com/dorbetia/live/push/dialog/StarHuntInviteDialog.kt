/*
 * Collects an invite code in a dialog fragment, enables OK only for long enough input, and asks
 * StarHuntViewModel for star hunt info with the parsed number. The TextWatcher keeps canClickOk
 * and the button's alpha in step with the text. The OK click turns the text into an Int, rejects
 * values below 1000000, and otherwise locks cancellation before sending the request. observe()
 * handles the reply: with info it dismisses and hands the info to StarHuntInfoDialog.show, and
 * without info or on errorLiveData it makes the dialog cancelable again.
 */
package com.dorbetia.live.push.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.extension.animInvisible
import com.dorbetia.live.extension.animVisible
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.DialogStarHuntInviteBinding
import com.dorbetia.live.push.viewmodel.StarHuntViewModel
import com.blankj.utilcode.util.KeyboardUtils

class StarHuntInviteDialog: BaseDialogFragment() {
    companion object {
        private const val TAG = "StarHuntInviteDialog"
        /**
         * Each call creates a new instance and adds it under TAG, with no check for one already
         * showing.
         */
        fun show(fm: FragmentManager) {
            StarHuntInviteDialog().show(fm, TAG)
        }
    }

    /**
     * Scoped to this dialog through ViewModelProvider(this), so it is created on first access and
     * not shared with the host activity.
     */
    private val starHuntViewModel: StarHuntViewModel by lazy {
        ViewModelProvider(this).get(StarHuntViewModel::class.java)
    }

    /**
     * Inflated from the fragment's layoutInflater with no parent, which is why onCreateView
     * ignores inflater and container and returns this root.
     */
    private val viewBinding: DialogStarHuntInviteBinding by FragmentViewBindingDelegate(this) {
        DialogStarHuntInviteBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun getLayoutResId(): Int = R.layout.dialog_star_hunt_invite

    override fun initView() {
        viewBinding.tvTitle.text = getString(com.dorbetia.resource.R.string.live_write_invite_code)
        viewBinding.etInput.typeface = TypeFaceHelper.currentTypeface
        viewBinding.etInput.hint = getString(com.dorbetia.resource.R.string.live_input_invite_code)
        // 输入框，最多输入9位
        viewBinding.etInput.filters = arrayOf(InputFilter.LengthFilter(9))
        // Runs after every edit: empty text hides the clear icon, and OK is enabled only when the
        // trimmed text is longer than 6 characters; "123456" stays dimmed, "1234567" enables it,
        // and the 9-character filter caps the upper end.
        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString() ?: ""
                if (input.isEmpty()) {
                    viewBinding.ivClose.animInvisible()
                    viewBinding.tvOk.alpha = 0.3f
                    canClickOk = false
                } else {
                    viewBinding.ivClose.animVisible()
                    if (input.trim().length > 6) { // 6位以上才能确认
                        viewBinding.tvOk.alpha = 1.0f
                        canClickOk = true
                    } else {
                        viewBinding.tvOk.alpha = 0.3f
                        canClickOk = false
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The watcher fires only on changes, so the untouched field must start with OK dimmed and
        // disabled here.
        canClickOk = false
        viewBinding.tvOk.alpha = 0.3f
        viewBinding.tvOk.text = getString(com.dorbetia.resource.R.string.live_ok)
        // The delegate overrides show with an empty body, so any content routed to it displays
        // nothing.
        starHuntViewModel.with<StarHuntViewModel>(this, object : UiDelegateImpl(requireContext()) {
            override fun show(content: String) {
            }
        })
        // 显示输入法
        KeyboardUtils.showSoftInput(viewBinding.etInput)
    }

    /**
     * The click handler checks this flag rather than the alpha, which is only visual; the watcher
     * and initView are its only writers.
     */
    private var canClickOk = false

    override fun bindListener() {
        viewBinding.ivClose.setOnClickListener {
            viewBinding.etInput.setText("")
        }
        viewBinding.tvOk.setOnClickListener {
            if (canClickOk) {
                try {
                    // Nine digits always fit in an Int; text that isn't a plain integer, such as
                    // one with spaces, throws here and is only printed by the catch below, leaving
                    // the dialog unchanged.
                    val inviteCode = viewBinding.etInput.text.toString().toInt()
                    // The length check alone still lets leading zeros through, e.g. "0012345"
                    // parses to 12345, which falls below the seven-digit minimum and is rejected
                    // here.
                    if (inviteCode < 1000000) { // 小于7位数，提示错误
                        Toasty.showShort(com.dorbetia.resource.R.string.live_invite_code_invalid)
                    } else {
                        // Blocks back and outside taps while the request runs; errorLiveData or a
                        // result without info restores them.
                        dialog?.setCancelable(false)
                        dialog?.setCanceledOnTouchOutside(false)
                        // The reply arrives through infoLiveData or errorLiveData, both observed
                        // in observe().
                        starHuntViewModel.getStarHuntInfo(inviteCode)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    override fun observe() {
        starHuntViewModel.infoLiveData.observe(this, DefaultObserver {
            // The dialog is dismissed before the info dialog is shown on the same FragmentManager.
            it.starHuntInfo?.let { info ->
                fragmentManager?.let { fm ->
                    dismiss()
                    // 打开猎星活动信息页面
                    StarHuntInfoDialog.show(fm, info)
                }
            }
            // Without info the dialog stays open, so cancellation is restored and the user can
            // edit the code and retry.
            if (it.starHuntInfo == null) {
                dialog?.setCancelable(true)
                dialog?.setCanceledOnTouchOutside(true)
            }
        })

        // The error value is ignored; any error only unlocks cancellation.
        starHuntViewModel.errorLiveData.observe(this, DefaultObserver {
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard opened in initView so it does not stay up on the activity after the
        // dialog is gone.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onDismiss(dialog)
    }
}
