/*
 * Shows the security-check step of account cancellation: it reads an AuditTypeResult sent as JSON
 * in the launching intent and attaches the fragment that matches its audit type. The fragment
 * reports back through ActionListener. A confirm click is tracked, success opens
 * CancelAccountConditionsCheckActivity with the returned key, and errors appear in a dialog whose
 * message depends on the server error code. auditType is parsed before initViews runs, because
 * initViews reads it.
 */
package com.dorbetia.live.cancel_account.ui

import android.content.Intent
import android.os.Bundle
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.ext.getToastOrMessage
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.cancel_account.bean.AuditTypeResult
import com.dorbetia.live.cancel_account.ui.fragment.BaseCancelAccountSecurityCheckFragment
import com.dorbetia.live.cancel_account.ui.fragment.CancelAccountSecurityCheckByPhoneFragment
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.ActivityCancelAccountSecurityCheckBinding
import com.dorbetia.setting.helper.SettingHook
import com.dorbetia.teledata.SaUtils
import com.google.gson.reflect.TypeToken

class CancelAccountSecurityCheckActivity: RTLSupportActivity(), ICancelAccountActivity {
    /**
     * Inflated on first access, which is setContentView in onCreate; initViews later works on this
     * same instance.
     */
    private val binding by lazy { ActivityCancelAccountSecurityCheckBinding.inflate(layoutInflater) }
    /**
     * Set only when the AUDIT_TYPE extra is present; nothing reads it before the parse in
     * onCreate.
     */
    private lateinit var auditType: AuditTypeResult
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // When the extra is missing, the layout keeps its defaults and no fragment is attached.
        intent.extras?.getString(AUDIT_TYPE)?.apply {
            // The anonymous TypeToken subclass passes Gson the full target type for parsing.
            auditType = gson.fromJson(this, object : TypeToken<AuditTypeResult>() {}.type)
            initViews()
            bind()
            observe()
        }
    }
    private fun initViews() = binding.apply {
        toolbar.zpuiNavigation.title(R.string.live2_cancel_account_security_check_title)
        // Only the QazLive flavor swaps the body text; other flavors keep the text from the
        // layout.
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            tvContent.setText(R.string.live2_cancel_account_security_check_content_qazlive)
        }
        // A fragment restored with the activity keeps its state; it only needs data and listener again.
        val restored = supportFragmentManager.findFragmentById(fragmentContainer.id) as? BaseCancelAccountSecurityCheckFragment
        if (restored != null) {
            restored.setData(auditType, ActionListener())
            return@apply
        }
        // For example, "google" asks SettingHook for a fragment with "google", while any unlisted
        // value gives null and nothing is attached.
        val fragment: BaseCancelAccountSecurityCheckFragment? = when (auditType.auditType) {
            "mobile" -> CancelAccountSecurityCheckByPhoneFragment()
            "facebook" -> SettingHook.newCancelAccountSecurityCheckFragment("facebook")
            "google" -> SettingHook.newCancelAccountSecurityCheckFragment("google")
            else -> null
        }
        // Data and listener are set before the transaction, so the fragment already holds them
        // when it is added.
        fragment?.setData(auditType, ActionListener())
        fragment?.let {
            // commitAllowingStateLoss does not throw if the activity has already saved its state.
            supportFragmentManager.beginTransaction()
                .add(fragmentContainer.id, it)
                .commitAllowingStateLoss()
        }
    }
    private fun bind() = binding.apply {

    }
    private fun observe() = binding.apply {

    }
    /**
     * An inner class, so its callbacks can use this activity's startActivity and getString.
     */
    private inner class ActionListener: BaseCancelAccountSecurityCheckFragment.Listener {
        override fun onConfitmClick() {
            SaUtils.track(SaPage.AccountCancellationPageClickTest)
        }

        /**
         * The key is passed on under "cancelAccountKey"; this activity is not finished and stays
         * below the new one.
         */
        override fun onSuccess(cancelAccountKey: String) {
            startActivity(
                Intent(context, CancelAccountConditionsCheckActivity::class.java).putExtra(
                    "cancelAccountKey",
                    cancelAccountKey
                )
            )
        }
        /**
         * All three dialogs share the title and confirm text and differ only in the message. For
         * example, a ServerException with code 511 gets the verification-code message.
         */
        override fun onError(t: Throwable) {
            if (t is ServerException && t.code == 20191) {
                DorbetiaDialog.Builder(
                    context,
                    getString(R.string.live2_cancel_account_security_check_error_toast),
                    getString(com.dorbetia.resource.R.string.live2_cancel_account_verfiy_info_not_match),
                    positiveText = getString(R.string.live2_cancel_account_security_check_error_tips_confirm)
                ).show()
            } else if (t is ServerException && t.code in intArrayOf(1004, 511)) {
                DorbetiaDialog.Builder(
                    context,
                    getString(R.string.live2_cancel_account_security_check_error_toast),
                    getString(com.dorbetia.resource.R.string.live2_login_verification_code_uncorrect),
                    positiveText = getString(R.string.live2_cancel_account_security_check_error_tips_confirm)
                ).show()
            } else {
                // A null result from getToastOrMessage is shown as an empty message.
                DorbetiaDialog.Builder(
                    context,
                    getString(R.string.live2_cancel_account_security_check_error_toast),
                    t.getToastOrMessage() ?: "",
                    positiveText = getString(R.string.live2_cancel_account_security_check_error_tips_confirm)
                ).show()
            }
        }
    }
    companion object{
        /**
         * Intent extra key whose value must be an AuditTypeResult serialized as a JSON string,
         * because onCreate parses it with Gson.
         */
        const val AUDIT_TYPE = "AuditTypeResult"
    }

}
