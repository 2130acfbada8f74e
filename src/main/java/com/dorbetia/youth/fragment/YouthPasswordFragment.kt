/*
 * Hosts one step of the youth-mode password flow, with its behaviour fixed by the mode number and
 * the optional earlier password read from the arguments in onCreate. The view texts are chosen per
 * mode. LiveInputCodeView then feeds the typed code into inputPassword, and the Next button routes
 * it. Setting a password opens YouthPasswordActivity again in confirm mode with the first entry,
 * while every other mode sends the code to YouthModeViewModel.validateTeenagerPassword. The answer
 * comes back through validatePasswordLiveData, and observe() acts on it according to this
 * fragment's mode: it enters or leaves youth mode, lifts time limits, or shows an error.
 */
package com.dorbetia.youth.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.widget.LiveInputCodeView
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.FragmentYouthPasswordBinding
import com.dorbetia.youth.YouthHelper
import com.dorbetia.youth.YouthModeViewModel
import com.dorbetia.youth.activity.YouthPasswordActivity
import com.blankj.utilcode.util.ActivityUtils

/**
 * 青少年模式密码 Fragment
 */
class YouthPasswordFragment : BaseFragment() {

    companion object {

        /**
         * 设置密码
         */
        const val SET_PASSWORD_MODE = 0

        /**
         * 两次确认密码
         */
        const val ENSURE_PASSWORD_MODE = 1

        /**
         * 非使用时段验证密码
         */
        const val UNAVAILABLE_TIME_MODE = 2

        /**
         * 使用倒计时验证密码
         */
        const val USE_TIMEOUT_MODE = 3

        /**
         * 关闭青少模式
         */
        const val CLOSE_YOUTH_MODE = 4

        private const val KEY_MODE = "key_mode"
        private const val KEY_PASSWORD = "key_password"

        /**
         * The password argument is meaningful only for ENSURE_PASSWORD_MODE, where it carries the
         * first entry to compare against; the other modes leave it empty.
         */
        fun newInstance(mode: Int, password: String = ""): YouthPasswordFragment {
            return YouthPasswordFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_MODE, mode)
                    putString(KEY_PASSWORD, password)
                }
            }
        }
    }

    private lateinit var binding: FragmentYouthPasswordBinding
    /**
     * Holds one of the five mode constants above; 0 is SET_PASSWORD_MODE.
     */
    private var mode = 0
    private var passwordParam = ""
    /**
     * Latest text reported by the input view, which may be shorter than a full code.
     */
    private var inputPassword = ""

    /**
     * Lazily creates a view model scoped to this fragment, so each password screen has its own.
     */
    private val youthModeViewModel: YouthModeViewModel by lazy {
        ViewModelProvider(this).get(YouthModeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Without arguments, the screen falls back to setting a new password with an empty
            // comparison value.
            mode = getInt(KEY_MODE, SET_PASSWORD_MODE)
            passwordParam = getString(KEY_PASSWORD, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentYouthPasswordBinding.inflate(layoutInflater, container, false);
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews attaches the view model to the view lifecycle and a UI delegate before
        // observe() subscribes to its results.
        initViews()
        binding.bind()
        observe()
    }

    private fun initViews() {
        binding.apply {
            // If the fragment has no context, this whole block is skipped, leaving the view model
            // unattached and the layout's default texts in place.
            context?.let { context ->
                youthModeViewModel.with<YouthModeViewModel>(
                    viewLifecycleOwner,
                    UiDelegateImpl(context)
                )
                tvDesc.text =
                    getString(R.string.live_youth_forget_password_feedback, getString(R.string.badamlive_b_l))
                // Next starts disabled, and only onInputCompleted turns it on.
                tvNext.isEnabled = false
                when (mode) {
                    SET_PASSWORD_MODE -> {
                        tvTitle.setText(R.string.live_open_youth_mode)
                        tvContentTitle.setText(R.string.live_youth_set_password)
                        tvContent.setText(R.string.live_youth_set_password_tips)
                    }
                    ENSURE_PASSWORD_MODE -> {
                        tvTitle.setText(R.string.live_open_youth_mode)
                        tvContentTitle.setText(R.string.live_youth_ensure_password)
                        tvContent.setText(R.string.live_youth_set_password_tips)
                    }
                    UNAVAILABLE_TIME_MODE -> {
                        // INVISIBLE hides the top bar but keeps its space, so the content does not
                        // shift up.
                        layoutTop.visibility = View.INVISIBLE
                        tvContentTitle.setText(R.string.live_youth_input_password)
                        tvContent.text = getString(
                            R.string.live_youth_unavailable_time_tips,
                            getString(R.string.badamlive_bl)
                        )
                        showDesc()
                    }
                    USE_TIMEOUT_MODE -> {
                        layoutTop.visibility = View.INVISIBLE
                        tvContentTitle.setText(R.string.live_youth_input_password)
                        tvContent.setText(R.string.live_youth_use_timeout_tips)
                        showDesc()
                    }
                    CLOSE_YOUTH_MODE -> {
                        tvTitle.setText(R.string.live_close_youth_mode)
                        tvContentTitle.setText(R.string.live_youth_input_password)
                        tvContent.setText(R.string.live_youth_input_password_tips)
                        showDesc()
                    }
                }
            }
        }
    }

    /**
     * Shows the ID block in the modes that check an existing password. In Chinese, a buid of 123
     * reads "ID: 123"; in any other language it reads "123 :ID".
     */
    private fun FragmentYouthPasswordBinding.showDesc() {
        layoutDesc.visibility = View.VISIBLE
        val userInfo = DataJavaModule.getUserInfo()
        tvId.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        if (MultiLanguage.getLanguage() === Language.ZH) {
            tvId.text = "ID: " + userInfo.buid
        } else {
            tvId.text = userInfo.buid.toString() + " :ID"
        }
    }

    private fun FragmentYouthPasswordBinding.bind() {
        ivBack.setOnClickListener {
            // Finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
        ivCopy.setOnClickListener {
            (it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.apply {
                val userInfo = DataJavaModule.getUserInfo()
                setPrimaryClip(ClipData.newPlainText("id", userInfo.buid.toString()))
                Toasty.showShort(R.string.live_copy_success)
            }
        }
        inputCode.onInputCompleteListener = object : LiveInputCodeView.OnInputCompleteListener {
            override fun onInputCompleted(input: String) {
                inputPassword = input
                tvNext.isEnabled = true
            }

            override fun onInputChanged(input: String) {
                inputPassword = input
                // Dropping below four characters disables Next again, and only a completed input
                // re-enables it; so deleting one digit from a full four-digit code turns Next off.
                if (input.length < 4) {
                    tvNext.isEnabled = false
                }
            }
        }
        tvNext.setOnClickListener {
            clickNext()
        }
    }

    private fun clickNext() {
        // A detached fragment ignores the click.
        val context = this.context ?: return
        if (inputPassword.isEmpty()) {
            Toasty.showShort(R.string.live_input_password)
            return
        }
        when (mode) {
            SET_PASSWORD_MODE -> {
                // No server check happens here. A new screen opens in ENSURE_PASSWORD_MODE with
                // this entry as its passwordParam, and this screen stays underneath.
                context.startActivity(
                    YouthPasswordActivity.getIntent(
                        context,
                        ENSURE_PASSWORD_MODE,
                        inputPassword
                    )
                )
            }
            ENSURE_PASSWORD_MODE -> {
                // A mismatch shows a toast and leaves the user on the confirm screen to retry.
                if (inputPassword != passwordParam) {
                    Toasty.showShort(R.string.live_two_password_not_inconsistent)
                    return
                }
                youthModeViewModel.validateTeenagerPassword(ENSURE_PASSWORD_MODE, inputPassword)
            }
            CLOSE_YOUTH_MODE -> youthModeViewModel.validateTeenagerPassword(
                3,
                inputPassword
            )
            // The first argument tells the view model which check to run; the timeout and
            // unavailable-time screens both send 2, the value of UNAVAILABLE_TIME_MODE.
            USE_TIMEOUT_MODE -> youthModeViewModel.validateTeenagerPassword(
                UNAVAILABLE_TIME_MODE,
                inputPassword
            )
            UNAVAILABLE_TIME_MODE -> youthModeViewModel.validateTeenagerPassword(
                UNAVAILABLE_TIME_MODE,
                inputPassword
            )
        }
    }

    private fun observe() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        youthModeViewModel.validatePasswordLiveData.observe(
            viewLifecycleOwner,
            object : DefaultObserver<YouthModeViewModel.ValidateResult> {
                override fun onChange(t: YouthModeViewModel.ValidateResult) {
                    // Branches on this fragment's own mode, not on the result. SET_PASSWORD_MODE
                    // has no branch because that mode never calls the view model.
                    when (mode) {
                        ENSURE_PASSWORD_MODE -> {
                            // In confirm mode a failed result returns with no toast from this
                            // observer.
                            if (!t.success) {
                                return
                            }
                            Toasty.showShort(R.string.live_have_open_youth_mode)
                            YouthHelper.enterYouthMode()
                            context?.apply {
                                // Every open activity is finished before the youth home screen
                                // starts, so back navigation cannot return to screens opened
                                // outside youth mode.
                                ActivityUtils.finishAllActivities()
                                YouthHelper.startYouthModeHomeActivity(this)
                            }
                        }
                        UNAVAILABLE_TIME_MODE -> {
                            if (!t.success) {
                                Toasty.showShort(R.string.live_password_error)
                                return
                            }
                            // Closes the prompt, records that the out-of-hours check passed, then
                            // restarts the usage countdown.
                            activity?.finish()
                            YouthHelper.validateUnavailableTimeSuccess()
                            YouthHelper.resetUseCountDown()
                        }
                        USE_TIMEOUT_MODE -> {
                            if (!t.success) {
                                Toasty.showShort(R.string.live_password_error)
                                return
                            }
                            activity?.finish()
                            // A timeout check only restarts the usage countdown; it does not
                            // record an unavailable-time pass.
                            YouthHelper.resetUseCountDown()
                        }
                        CLOSE_YOUTH_MODE -> {
                            if (!t.success) {
                                Toasty.showShort(R.string.live_can_not_exit_youth_mode)
                                return
                            }
                            Toasty.showShort(R.string.live_have_exit_youth_mode)
                            YouthHelper.exitYouthMode()
                            // Mirrors the entry path: after youth mode is exited, all activities
                            // close and the normal live home screen starts fresh.
                            context?.apply {
                                ActivityUtils.finishAllActivities()
                                YouthHelper.startLiveHomeActivity(this)
                            }
                        }
                    }
                }
            }
        )
    }
}
