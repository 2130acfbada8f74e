/*
 * Checks whether WeChat or Alipay is present and shows the pay service's install-tip dialog, with
 * a QR code when one can be built. It also reacts to account-change events over EventBus. Call
 * init before events are needed and destroy afterward: init registers this instance with the
 * default bus and destroy unregisters it. EventBus throws if the same instance is registered
 * twice. The dialog field holds the last dialog shown so the event handler can dismiss it.
 */
package com.dorbetia.pay.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.annotation.StringRes

import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.pay.IPayService
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayHelper {
    var dialog: BaseDialogFragment? = null
    private val accountViewModel: AccountViewModel = AccountViewModel()

    fun init() {
        EventBus.getDefault().register(this)
    }

    fun isWeChatInstall(): Boolean{
        // Asks the WeChat SDK client held by WeChatUtils, while isWeChatAvailable below checks the
        // package name directly.
        return WeChatUtils.api.isWXAppInstalled
    }

    fun isWeChatAvailable(): Boolean {
        return AppUtils.isAppInstalled("com.tencent.mm")
    }

    fun isAliPayInstall(): Boolean {
        val uri: Uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // True when some activity can handle a view intent for the alipays URI.
        return intent.resolveActivity(BaseUtils.getContext().packageManager) != null
    }

    fun showNotInstallTip(context: Context, content: String) {
        showDialog(context, content, null)
    }
    fun showNotInstallTip(context: Context, @StringRes res: Int) {
        showNotInstallTip(context, getStringGlobal(res))
    }

    private fun showDialog(context: Context, content: String?, qrCodeBitmap: Bitmap?) {
        // Stays null when no pay service is registered, so a later dismiss does nothing.
        dialog = ServiceProviders.getService(IPayService::class.java)
            ?.showPayInstallTipDialog(
                context,
                content,
                qrCodeBitmap
            )
    }

    fun showNotInstallWithQrCode(context: Context, @StringRes res: Int, codeUrl: String){
        showNotInstallWithQrCode(context, getStringGlobal(res), codeUrl)
    }

    fun showNotInstallWithQrCode(context: Context, content: String, codeUrl: String) {
        // A missing app service or a null bitmap falls back to the plain text tip.
        val bitmap: Bitmap? = ServiceProviders.getService(IAppService::class.java)
            ?.createQRCodeBitmap(codeUrl, 400)
        if (bitmap == null) {
            showNotInstallTip(context, content)
            return
        }
        showDialog(context, content, bitmap)
    }
    fun destroy() {
        dialog = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountModifyEvent(event: AccountModifyEvent) {
        // Dismisses any open tip dialog first. If the user is logged in, it refreshes the account
        // and shows the pay success toast on the main thread.
        dialog?.dismiss()
        if (DataJavaModule.isLogin()) {
            accountViewModel.accountLogin(from = "PayHelper onAccountModifyEvent")
            Toasty.showShort(R.string.live_pay_success)
        }
    }

    class AccountModifyEvent
}
