/*
 * Turns a numeric code for a missing share target into a short toast naming that app. Codes 0 to 2
 * take the app name from the dialog's string resources, codes 3 to 7 use fixed English names, and
 * any other code shows nothing. The name is passed to getString2 paired with the {shareAppName}
 * placeholder key of one shared not-installed message. An instance of this class is handed to the
 * share helper as its not-installed callback, as ShareBitmapCallback does for WeChat links.
 */
package com.dorbetia.live.share

import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getString2
import com.blankj.utilcode.util.ToastUtils

class NotInstallCallback(private val dialog: ShareDialog) : Function1<Int, Unit> {

    override fun invoke(code: Int) {
        // Each branch builds the same message and differs only in the name supplied for the
        // placeholder.
        when (code) {
            0 -> {
                // 微信未安装
                try {
                    // Any exception from resolving the name or showing the toast is printed and
                    // swallowed, so the callback never throws back into the share helper.
                    ToastUtils.showShort(getString2(R.string.share_no_install_toast, "{shareAppName}" to dialog.getString(R.string.share_wechat)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                // QQ未安装
                try {
                    ToastUtils.showShort(getString2(R.string.share_no_install_toast, "{shareAppName}" to dialog.getString(R.string.share_qq)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                // 新浪微博未安装
                try {
                    ToastUtils.showShort(getString2(R.string.share_no_install_toast, "{shareAppName}" to dialog.getString(R.string.share_sina)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                // Facebook未安装
                try {
                    // From code 3 onward the name is a literal string, so no resource lookup is
                    // involved.
                    ToastUtils.showShort(getString2(R.string.share_no_install_toast, "{shareAppName}" to "Facebook"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                // Whatsapp未安装
                try {
                    ToastUtils.showShort(getString2(R.string.share_no_install_toast, "{shareAppName}" to "Whatsapp"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                // Instagram未安装
                try {
                    ToastUtils.showShort(getString2(R.string.share_no_install_toast, "{shareAppName}" to "Instagram"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                // Telegram未安装
                try {
                    ToastUtils.showShort(getString2(R.string.share_no_install_toast, "{shareAppName}" to "Telegram"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                // 推特未安装
                try {
                    ToastUtils.showShort(getString2(R.string.share_no_install_toast, "{shareAppName}" to "Twitter"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
