/*
 * Shows the account-cancellation notice and submits the cancellation request for a key passed in
 * under CANCEL_ACCOUNT_KEY. If that extra is missing, onCreate builds nothing, so neither button
 * does anything. initViews builds a fixed list of heading and detail rows from string resources,
 * with placeholders filled in. bind sends the request through the view model, and observe reacts
 * to the result. Status 1 logs out and returns RESULT_OK. Any other status opens
 * CancelAccountConditionsCheckFailActivity with the result as JSON. Each success or error result
 * is tracked under AccountCancellationResult before the screen reacts or closes.
 */
package com.dorbetia.live.cancel_account.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Constants
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.ext.toastOrMessage
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.decoration.FooterDecoration
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.span.UrlSpan
import com.dorbetia.live.cancel_account.viewmodel.CancelAccountViewModel
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.setting.databinding.ActivityCancelAccountNoticeBinding
import com.dorbetia.teledata.SaUtils
import io.reactivex.Observable

class CancelAccountNoticeActivity : RTLSupportActivity(), ICancelAccountActivity {

    private val binding by lazy { ActivityCancelAccountNoticeBinding.inflate(layoutInflater) }
    /**
     * ViewModelProvider(this) scopes the view model to this activity, and lazy creates it on first
     * use in bind or observe.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CancelAccountViewModel::class.java) }

    // 申请密钥
    private var cancelAccountKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent?.extras?.let {
            it.getString(CANCEL_ACCOUNT_KEY)?.let { key ->
                cancelAccountKey = key
                initViews()
                bind()
                observe()
            }
        }
    }

    override fun onBackPressed() {
        backToCancelAccountApplyActivity()
        super.onBackPressed()
    }

    private fun initViews() = binding.apply {
        toolbar.zpuiNavigation.title(R.string.live2_cancel_account_title)
        // This colour is used only for the two link spans in the last heading.
        val highlightColor = ContextCompat.getColor(getContext(), com.dorbetia.base.library.R.color.T_brand_1)
        val adapter = NoticeAdapter().apply {
            // Each "{AppName}" is replaced with the app name string. In the last heading,
            // "{userAgreement}" and "{privacyPolicy}" are replaced with link text that carries a
            // UrlSpan to the matching URL in the highlight colour.
            setList(listOf(
                NoticeAdapter.NoticeLeadHeading(getString(R.string.live2_cancel_account_notice_content_0)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_notice_content_0_sub_0)),
                NoticeAdapter.NoticeHeading(getString2(
                    R.string.live2_cancel_account_notice_content_1,
                    "{AppName}" to getString(R.string.badamlive_b_l)
                )),
                NoticeAdapter.NoticeHeading(getString(R.string.live2_cancel_account_notice_content_2)),
                NoticeAdapter.NoticeHeading(getString(R.string.live2_cancel_account_notice_content_3)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_notice_content_3_sub_0)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_notice_content_3_sub_1)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_notice_content_3_sub_2)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_notice_content_3_sub_3)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_notice_content_3_sub_4b)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_notice_content_3_sub_5)),
                NoticeAdapter.NoticeHeading(getString2(
                    R.string.live2_cancel_account_notice_content_4,
                    "{AppName}" to getString(R.string.badamlive_b_l)
                )),
                NoticeAdapter.NoticeHeading(getString(R.string.live2_cancel_account_notice_content_5)),
                NoticeAdapter.NoticeHeading(getString2(
                    R.string.live2_cancel_account_notice_content_6,
                    Replacement("{AppName}", getString(R.string.badamlive_b_l)),
                    Replacement(
                        oldValue = "{userAgreement}",
                        newValue = getString(R.string.live2_cancel_account_notice_user_agreement),
                        spans = listOf(UrlSpan(Constants.USER_AGREEMENT_URL, highlightColor))
                    ),
                    Replacement(
                        oldValue = "{" +
                                "privacyPolicy" +
                                "}",
                        newValue = getString(R.string.live2_cancel_account_notice_privacy_policy),
                        spans = listOf(UrlSpan(Constants.PRIVACY_URL, highlightColor))
                    ),
                ))
            ))
        }
        // Adds 200dp of empty space after the last row.
        recyclerView.addItemDecoration(FooterDecoration(200.dp))
        recyclerView.layoutManager = LinearLayoutManager(getContext())
        recyclerView.adapter = adapter
    }

    private fun bind() = binding.apply {
        btnConfirm.setOnClickListener {
            // Each tap sends a new request for the same key, and the answer arrives through
            // applyLiveData in observe.
            viewModel.apply(cancelAccountKey)
        }
        btnCancel.setOnClickListener {
            // The other cancel-flow screens are closed first, then the result is set before this
            // screen finishes, so the caller receives RESULT_CANCELED.
            finishOtherCanceAccountActivities()
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun observe() = binding.apply {
        // observeState ties the callbacks to this activity's lifecycle and splits results into
        // onSuccess and onError.
        viewModel.applyLiveData.observeState(this@CancelAccountNoticeActivity) {
            onSuccess {
                val saData = SaData()
                // Only status 1 counts as success. Any other value, for example 0, takes the
                // failure branch.
                if (it.status == 1) {
                    // 申请成功，注销销毁自己， 销毁申请页，销毁首页，刷新之后销毁自己
                    finishOtherCanceAccountActivities()
                    setResult(Activity.RESULT_OK)
                    // Logout is started through the router by path string, after the result is set
                    // and before this screen finishes.
                    RouterHolder.routeAction("/CancelAccount/logout")
                    saData.putString(SaCol.RESULT, "成功")
                } else {
                    Intent(getContext(), CancelAccountConditionsCheckFailActivity::class.java).let { intent ->
                        if (it is Observable<*>) {
                            throw RuntimeException("io.reactivex.Observable can not to json")
                        }
                        // The key "status" must match the key that
                        // CancelAccountConditionsCheckFailActivity reads, or that screen shows no
                        // list.
                        val json = disableHtmlGson.toJson(it)
                        startActivity(intent.putExtra("status", json))
                    }

                    // Note contents are joined with commas, so notes "A" and "B" give the fail
                    // reason "A,B".
                    val msg = it.note.joinToString(",") { item -> item.content }
                    saData.putString(SaCol.FAIL_REASON, msg)
                    saData.putString(SaCol.RESULT, "失败")
                }
                SaUtils.track(SaPage.AccountCancellationResult, saData)
                // Both branches finish this screen after tracking, so it never stays open after a
                // successful response.
                finish()
            }
            onError {
                // Server code 20192 shows a dialog whose OK button closes with RESULT_CANCELED.
                // Every other error only shows a toast and leaves the screen open, so the user can
                // try again.
                if (it is ServerException && it.code == 20192) {
                    // 密钥错误，只能重新申请
                    DorbetiaDialog.Builder(
                        context = getContext(),
                        title = getString(R.string.live2_cancel_account_apply_key_timeout_error_title),
                        content = getString(R.string.live2_cancel_account_apply_key_timeout_error_content),
                        positiveText = getString(R.string.live_base_ok),
                        onPositive2 = { _, _ ->
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }
                    ).show()
                } else {
                    Toasty.showShort(it.toastOrMessage)
                }
                // Errors are tracked in both cases. A missing message is recorded as an empty fail
                // reason.
                SaUtils.track(SaPage.AccountCancellationResult, SaData().apply {
                    putString(SaCol.RESULT, "失败")
                    putString(SaCol.FAIL_REASON, it.toastOrMessage ?: "")
                })
            }
        }
    }

    companion object {
        /**
         * Callers must put the key under this name, because onCreate reads only this extra.
         */
        const val CANCEL_ACCOUNT_KEY = "cancelAccountKey"
    }
}
