/*
 * Lets the user change their nickname: it is pre-filled from the launching intent and saved
 * through AccountViewModel. onCreate reads the extras, sets up the title bar and input, attaches
 * listeners and observers, then queries the modify history. The history's nameChance sets how many
 * changes remain. Save calls modifyInfo, shows the refresh spinner, blocks back navigation and
 * posts a five-second timeout. Whichever comes first, the modify result or the timeout, restores
 * the UI through recoverUiStatus, and a success hands the new name back to the caller as the
 * activity result.
 */
package com.dorbetia.setting.activity

import android.app.Activity
import android.content.Intent
import android.live.text.MaxLengthTextChangeListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.account.AccountModify
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.view.delegate.PullRefreshUiDelegateImpl
import com.dorbetia.resource.R
import com.dorbetia.setting.activity.personal.PersonalTrackUtils
import com.dorbetia.setting.bean.account.SettingAccountModify
import com.dorbetia.setting.databinding.ActivityModifyNameBinding
import com.dorbetia.setting.viewmodel.AccountViewModel

class ModifyNameActivity : RTLSupportActivity() {

    private lateinit var accountViewModel: AccountViewModel
    /**
     * Guards against double submits: cleared when a save starts, set again by recoverUiStatus, and
     * recomputed from blankness on every text change.
     */
    var saveEnable = true
    private var nickname = ""
    private var from = ""
    private var canBack = true
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays -1 until the history arrives, so the touch listener refuses edits until then. Edits
     * are allowed only while the count is above zero.
     */
    private var modifyCount = -1
    private val errorNameList = ArrayList<String>()
    private val binding by lazy {
        ActivityModifyNameBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java).with(this,
            PullRefreshUiDelegateImpl(binding.pullRefreshLayout)
        )

        intent?.run {
            nickname = getStringExtra(KEY_NICKNAME) ?: ""
            from = getStringExtra(KEY_FROM) ?: ""
            // Keeps at most the first 20 characters: a 25-character name keeps its first 20, and
            // shorter names are unchanged.
            nickname = nickname.substring(0, nickname.length.coerceAtMost(20))
        }

        initViews()
        bind()
        observe()
        request()
    }

    private fun initViews() = binding.run {
        // The refresh layout serves only as a loading indicator, so the pull gesture is turned
        // off.
        pullRefreshLayout.isEnabled = false
        // 高亮点击事件
        saveEnable = true
        layoutTop.startIcon {onBackPressed()}
        layoutTop.title(R.string.live_personal_info_modify_nickname)
        layoutTop.endDescHighLight(true)
        layoutTop.endDesc(getString(R.string.live_personal_info_save)) {
            // Ignores taps while a save is in flight or while the input is blank.
            if (!saveEnable) {
                return@endDesc
            }
            saveEnable = false
            val modifyName = etInput.text.toString()
            // 跟原来一样，不让修改
            if (modifyName == nickname) {
                saveEnable = true
                Toasty.showShort(R.string.live_nickname_is_not_changed)
                return@endDesc
            }
            pullRefreshLayout.isRefreshing = true
            canBack = false
            accountViewModel.modifyInfo(
                nickname = modifyName,
                type = AccountModify.Type.NICKNAME
            )
            // Unlocks the UI after 5000 ms if no result has arrived; the result observer cancels
            // this.
            handler.postDelayed(timeoutTask, 5 * 1000)
        }
        // INVISIBLE keeps the tip's space; it is shown once the history or error code 17 supplies
        // a count.
        tvModifyTip.visibility = View.INVISIBLE
        etInput.setText(nickname)
        errorNameList.add(nickname)
    }

    private fun bind() = binding.run {
        // Consumes ACTION_DOWN when modifyCount is 0 or still -1, so the field never gains focus.
        // Otherwise it returns false, so the EditText handles the touch normally.
        etInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (modifyCount <= 0) {
                    Toasty.showShort(R.string.live_personal_info_modify_name_tips)
                    etInput.clearFocus()
                    return@setOnTouchListener true
                }
            }
            false
        }
        etInput.addTextChangedListener(object : MaxLengthTextChangeListener(etInput, nickname) {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // 只要不为空就可以保存，后续错误了会toast的
                saveEnable = s.isNotBlank()
                layoutTop.endDescHighLight(saveEnable)
            }
        })
    }

    /**
     * Held in a field so that removeCallbacks can cancel this exact Runnable.
     */
    private val timeoutTask = Runnable { recoverUiStatus() }

    private fun recoverUiStatus() {
        canBack = true
        saveEnable = true
        binding.pullRefreshLayout.isRefreshing = false
    }

    private fun observe() = binding.run {
        accountViewModel.modifyLiveData.observe(this@ModifyNameActivity, DefaultObserver { result ->
            val modifyName = etInput.text.toString()
            // Cancels the pending timeout first, so it cannot fire after the UI has already been
            // recovered.
            handler.removeCallbacks(timeoutTask)
            recoverUiStatus()
            // Result 1 is success: the entered text is written into the stored user info and
            // saved, the count is decremented, and the name is returned under KEY_NICKNAME before
            // finishing.
            if (result.result == 1) {
                val userInfo = DataJavaModule.getUserInfo()
                userInfo.nickname = modifyName
                AccountManager.saveUserInfo(userInfo)
                modifyCount--
                Toasty.showShort(R.string.live_change_success)
                setResult(RESULT_OK, Intent().putExtra(KEY_NICKNAME, modifyName))
                finish()
                PersonalTrackUtils.trackUserInfoEdit(from, AccountModify.Type.NICKNAME, "success")
            } else {
                // Code 17 resets the input to the original name and shows a count of 0, which also
                // locks the field through the touch listener. Other codes keep the typed text.
                if (result.result != 17) {
                    errorNameList.add(modifyName)
                } else {
                    etInput.setText(nickname)
                    modifyCount = 0
                    showModifyTip(modifyCount)
                }
                // SettingAccountModify maps the result code to the message shown.
                Toasty.showShort(SettingAccountModify.getErrorTip(result.result))
                PersonalTrackUtils.trackUserInfoEdit(from, AccountModify.Type.NICKNAME, "错误码：${result.result}")
            }
        })

        // These errors are only tracked; the spinner and back lock are cleared by the timeout.
        accountViewModel.modifyErrorLiveData.observe(this@ModifyNameActivity, DefaultObserver {
            PersonalTrackUtils.trackUserInfoEdit(from, it.first, "失败原因：${it.second.message}")
        })

        accountViewModel.historyLiveData.observe(this@ModifyNameActivity, DefaultObserver {
            // nameChance gives the remaining allowed changes.
            modifyCount = it.nameChance
            showModifyTip(modifyCount)
        })

    }

    private fun showModifyTip(count: Int) = binding.run {
        tvModifyTip.text = getString(R.string.live_personal_info_modify_count, count)
        tvModifyTip.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // Blocks both system back and the title bar's start icon, which routes here, while a save
        // is pending.
        if (!canBack) {
            return
        }
        super.onBackPressed()
    }

    private fun request() {
        accountViewModel.queryModifyHistory()
    }

    override fun onDestroy() {
        // A null token removes every pending callback, including the timeout.
        handler.removeCallbacksAndMessages(null)
        binding.pullRefreshLayout.isRefreshing = false
        super.onDestroy()
    }

    companion object {

        const val KEY_NICKNAME = "key_nickname"
        private const val KEY_FROM = "key_from"

        /**
         * The caller reads the new name from KEY_NICKNAME in its result for requestCode.
         */
        fun start(activity: Activity, nickname: String = "", from: String = "", requestCode: Int) {
            val intent = Intent(activity, ModifyNameActivity::class.java).apply {
                putExtra(KEY_NICKNAME, nickname)
                putExtra(KEY_FROM, from)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
