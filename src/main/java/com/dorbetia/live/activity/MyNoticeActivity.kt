/*
 * Lets the user edit a notice of up to 1000 characters and submit it through
 * UserInfoViewModel.modifyInfo. onCreate gets the view model, preloads the editor from the CONTENT
 * extra and sets the counter, then bind attaches the trimming watcher and the save click handler,
 * and observe registers the result and error observers. The save button is disabled when a request
 * is sent and re-enabled by either observer, so it can't be tapped again until a result or error
 * arrives.
 */
package com.dorbetia.live.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver

import com.dorbetia.live.R
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.bean.account.AccountModify
import com.dorbetia.live.base.bean.account.AccountModifyUtils
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.UserInfoViewModel
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.applog.tracker.Tracker
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MyNoticeActivity : AppCompatBaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Intent extra key; its string, if present, fills the editor on launch.
         */
        const val CONTENT = "NOTICE_CONTENT"

        /**
         * Character limit enforced by the watcher and shown as the counter's maximum.
         */
        private const val MAX_TEXT_NUM = 1000
    }

    private lateinit var userInfoViewModel: UserInfoViewModel
    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    private val notice_text_num get() = findViewById<TextView>(R.id.notice_text_num)
    private val edit_my_notice get() = findViewById<EditText>(R.id.edit_my_notice)
    private val save_my_notice get() = findViewById<View>(R.id.save_my_notice)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_notice)

        userInfoViewModel = ViewModelProvider(this@MyNoticeActivity)
            .get(UserInfoViewModel::class.java)
            .with(this, UiDelegateImpl(this))

        // The counter starts at 0 of 1000 and is overwritten below when preloaded text exists.
        notice_text_num.text = getString(R.string.text_number, 0, MAX_TEXT_NUM)

        title = getString(R.string.my_notice)

        intent.getStringExtra(CONTENT)?.let { content ->
            edit_my_notice.setText(content)
            // Puts the caret after the preloaded text so typing appends to it.
            edit_my_notice.setSelection(content.length)

            // For example, a 12-character extra formats text_number with 12 and 1000.
            notice_text_num.text = getString(R.string.text_number, content.length, MAX_TEXT_NUM)
        }
        edit_my_notice.verticalScrollbarPosition = 1
        edit_my_notice.requestFocus()

        bind()

        observe()
    }

    private fun bind() {
        edit_my_notice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Cut off anything beyond the limit
                    if (s.length > MAX_TEXT_NUM) {
                        // Deleting here fires the watcher again, but that pass sees exactly 1000
                        // characters and only updates the counter; pasting up to 1005 characters
                        // removes indices 1000 through 1004.
                        s.delete(MAX_TEXT_NUM, s.length)
                        toast(R.string.content_too_long)
                    }
                    notice_text_num.text = getString(R.string.text_number, s.length, MAX_TEXT_NUM)
                }
            }
        })
        save_my_notice.setOnClickListener(this)
    }

    private fun observe() {
        userInfoViewModel.modifyLiveData.observe(this, DefaultObserver<AccountModify> { result ->
            result?.let {
                // Codes 1 and 2 count as success and return RESULT_OK; 42 has its own message, and
                // any other code shows the number plus AccountModifyUtils' tip.
                when (it.result) {
                    1, 2 -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    42 -> toast(R.string.live2_offline_notice_illegal)
                    else -> ToastUtils.showShort("result:${it.result} ${AccountModifyUtils.getErrorTip(it.result)}")
                }
            }
            // Runs after every result, including a null one, so the button never stays disabled.
            save_my_notice.isEnabled = true
        })
        // Failures that are not ServerException show nothing but still re-enable saving.
        userInfoViewModel.modifyLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> {
            if (it is ServerException) {
                ToastUtils.showShort("errCode: ${it.code} msg: ${it.msg}")
            }
            save_my_notice.isEnabled = true
        })
    }

    override fun onClick(v: View?) {
        // The Tracker and SensorsData calls bracket the handler so every click is reported,
        // whichever view it came from.
        Tracker.onClick(v)
        if (v == save_my_notice) {
            // A null editable is sent as an empty notice.
            val content = edit_my_notice.editableText?.toString() ?: ""
            userInfoViewModel.modifyInfo(
                notice = content,
            )
            // Stays disabled until one of the observers in observe re-enables it.
            save_my_notice.isEnabled = false
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
