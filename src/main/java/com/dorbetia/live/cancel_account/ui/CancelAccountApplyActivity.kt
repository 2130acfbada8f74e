/*
 * Shows the account-cancellation notice as a list of headings and details, and asks the view model
 * for the audit type when the user taps next. The audit-type LiveData shows a loading dialog while
 * the request runs. It then either opens the security-check screen with the result serialized to
 * JSON or shows a version-too-low toast. The click handler and the observer both use the one
 * activity-scoped CancelAccountViewModel.
 */
package com.dorbetia.live.cancel_account.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.widget.decoration.FooterDecoration
import com.dorbetia.live.base.zpbaseui.dialog.CommonLoadingDialog
import com.dorbetia.live.cancel_account.viewmodel.CancelAccountViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.setting.databinding.ActivityCancelAccountApplyBinding
import com.dorbetia.teledata.SaUtils

class CancelAccountApplyActivity : RTLSupportActivity(),
    ICancelAccountActivity {

    private val binding by lazy {
        ActivityCancelAccountApplyBinding.inflate(layoutInflater)
    }
    private val viewModel by lazy {
        ViewModelProvider(this).get(CancelAccountViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before initViews, bind and observe, because all three work on
        // views of this binding.
        setContentView(binding.root)
        initViews()
        bind()
        observe()
    }

    private fun initViews() = binding.apply {
        toolbar.zpuiNavigation.title(R.string.live2_cancel_account_title)
        val adapter = NoticeAdapter()
        // List order is display order: a lead heading, then each heading followed by its details.
        // The first two entries map the "{AppName}" token to the string badamlive_b_l through
        // getString2.
        adapter.setList(
            listOf(
                NoticeAdapter.NoticeLeadHeading(getString2(
                    resId = R.string.live2_cancel_account_apply_content_0b,
                    "{AppName}" to getString(R.string.badamlive_b_l)
                )),
                NoticeAdapter.NoticeDetail(getString2(
                    resId = R.string.live2_cancel_account_apply_content_0_sub_0,
                    "{AppName}" to getString(R.string.badamlive_b_l)
                )),
                NoticeAdapter.NoticeHeading(getString(R.string.live2_cancel_account_apply_content_1)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_apply_content_1_sub_0)),
                NoticeAdapter.NoticeHeading(getString(R.string.live2_cancel_account_apply_content_2)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_apply_content_2_sub_0)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_apply_content_2_sub_1)),
                NoticeAdapter.NoticeHeading(getString(R.string.live2_cancel_account_apply_content_3)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_apply_content_3_sub_0)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_apply_content_3_sub_1)),
                NoticeAdapter.NoticeDetail(getString(R.string.live2_cancel_account_apply_content_3_sub_2)),
                NoticeAdapter.NoticeHeading(getString(R.string.live2_cancel_account_apply_content_4)),
            )
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(FooterDecoration(140.dp))
        recyclerView.adapter = adapter
    }

    private fun bind() = binding.apply {
        btnNext.setOnClickListener {
            // Each tap starts a new audit-type request and logs the click event; the result
            // arrives through getAuditTypeLiveData in observe.
            viewModel.getAuditType()
            SaUtils.track(SaPage.AccountCancellationPageClickNext)
        }
    }

    private fun observe() = binding.apply {
        viewModel.getAuditTypeLiveData.observeState(this@CancelAccountApplyActivity) {
            // One dialog is created when the observer is set up and is shared by the onLoading
            // callback, so true shows and false dismisses the same instance.
            val dialog = CommonLoadingDialog()
            onLoading {
                if (it) {
                    dialog.show(this@CancelAccountApplyActivity)
                } else {
                    dialog.dismiss()
                }
            }
            onSuccess {
                // Only these audit types are supported by this app version
                if (listOf("mobile", "google", "facebook").contains(it.auditType)){
                    val intent = Intent(
                            this@CancelAccountApplyActivity,
                            CancelAccountSecurityCheckActivity::class.java,
                    )
                    // The whole result is passed as JSON under "AuditTypeResult", so the receiving
                    // screen must parse the same type; this screen is not finished and stays on
                    // the back stack.
                    startActivity(intent.putExtra("AuditTypeResult", it.toJson()))
                }else{
                    Toasty.showShort(R.string.live2_cancel_account_app_version_too_low)
                }
            }
        }
    }
}
