/*
 * Checks whether WeChat or Alipay is installed and shows an install-tip dialog, optionally with a
 * QR code built from a link. The string-resource overloads resolve the text and delegate, and
 * every path ends in one private builder that remembers the last dialog. Call init before
 * account-change events should be handled, and destroy to unregister and drop the dialog.
 */
package com.dorbetia.live.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.StringRes
import com.dorbetia.live.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.widget.dialog.pay.PayInstallTipDialog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayHelper {
    var dialog: PayInstallTipDialog? = null
    private val accountViewModel: AccountViewModel = AccountViewModel()

    fun init() {
        EventBus.getDefault().register(this)
    }

    /**
     * Asks the api held by WeChatUtils, while the check below looks the package up by name.
     */
    fun isWeChatInstall() = WeChatUtils.api.isWXAppInstalled

    //判断是否安装微信
    fun isWeChatAvailable() = AppUtils.isAppInstalled("com.tencent.mm")


    /**
     * 判断是否安装支付宝
     */
    fun isAliPayInstall(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A non-null component means some installed activity handles the alipays scheme, which is
        // taken as Alipay being installed.
        val componentName: ComponentName? = intent.resolveActivity(BaseUtils.context.packageManager)
        return componentName != null
    }

    fun showNotInstallTip(context: Context, content: String) {
        showDialog(context, content, null)
    }
    fun showNotInstallTip(context: Context, @StringRes res: Int) {
        showNotInstallTip(context, getString(res))
    }
    private fun showDialog(context: Context, content: String, qrCodeBitmap: Bitmap?) {
        val dialog = PayInstallTipDialog()
        // The ?. call skips storing the content when the dialog has no arguments bundle.
        dialog.arguments?.putString("content", content)
        if (qrCodeBitmap != null) {
            dialog.qrCodeLiveData.postValue(qrCodeBitmap)
        }
        dialog.show(context, "pay_install_tip_dialog")
        // Only the latest dialog is kept, so the event handler can dismiss just that one.
        this.dialog = dialog
    }
    //显示带二维码的安装提示
    fun showNotInstallWithQrCode(context: Context, content: String, codeUrl: String) {
        val qrCodeBitmap = QRCodeUtils.createQRCodeBitmap(codeUrl, 400)
        // If no QR bitmap could be built, fall back to the text-only tip.
        if (qrCodeBitmap == null) {
            showNotInstallTip(context, content)
            return
        }
        showDialog(context, content, qrCodeBitmap)
    }

    fun showNotInstallWithQrCode(context: Context, @StringRes res: Int, codeUrl: String) {
        showNotInstallWithQrCode(context, getString(res), codeUrl)
    }
    fun destroy() {
        dialog = null
        EventBus.getDefault().unregister(this)
    }
    /**
     * Runs on the main thread after init has registered this object, so the dialog can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountModifyEvent(event: AccountModifyEvent) {
        dialog?.dismiss()
        // Logged-out users get the dismissal but no account reload or toast.
        if (DataJavaModule.isLogin()) {
            accountViewModel.accountLogin(from = "PayHelper onAccountModifyEvent")//账号信息改变了
            ToastUtils.showShort(R.string.live_pay_success)
        }
    }
    /**
     * Empty marker posted to EventBus to trigger onAccountModifyEvent; it carries no data.
     */
    class AccountModifyEvent
}
