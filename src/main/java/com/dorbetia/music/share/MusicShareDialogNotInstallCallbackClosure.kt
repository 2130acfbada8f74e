/*
 * Callback that shows a short toast saying the chosen share target app is not installed. It builds
 * the message from the one string resource share_no_install_toast, putting the app name in place
 * of the {shareAppName} placeholder.
 */
package com.dorbetia.music.share

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.R
import com.dorbetia.live.base.utils.getString2

/**
 * 目标应用未安装时提示
 */
class MusicShareDialogNotInstallCallbackClosure(private val dialog: MusicShareDialog) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // code picks the app name: 0, 1 and 2 read the dialog's share_wechat, share_qq and
        // share_sina string resources, and 3 to 7 use fixed names. Any other code matches no
        // branch, so nothing is shown.
        when (code) {
            // Each branch has its own try. If reading the name or showing the toast throws, the
            // error goes only to the log and does not reach the share flow that called this.
            0 -> try {
                Toasty.showShort(
                    getString2(
                        R.string.share_no_install_toast,
                        "{shareAppName}" to dialog.getString(R.string.share_wechat)
                    )
                )
            } catch (e: Exception) {
                // When the catch runs, only the stack trace is printed and the user sees no toast.
                e.printStackTrace()
            }
            1 -> try {
                Toasty.showShort(
                    getString2(
                        R.string.share_no_install_toast,
                        "{shareAppName}" to dialog.getString(R.string.share_qq)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            2 -> try {
                Toasty.showShort(
                    getString2(
                        R.string.share_no_install_toast,
                        "{shareAppName}" to dialog.getString(R.string.share_sina)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // From here on the app names are literal strings rather than resources, so they are
            // the same in every locale.
            3 -> try {
                Toasty.showShort(
                    getString2(
                        R.string.share_no_install_toast,
                        "{shareAppName}" to "Facebook"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            4 -> try {
                Toasty.showShort(
                    getString2(
                        R.string.share_no_install_toast,
                        "{shareAppName}" to "Whatsapp"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            5 -> try {
                Toasty.showShort(
                    getString2(
                        R.string.share_no_install_toast,
                        "{shareAppName}" to "Instagram"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            6 -> try {
                Toasty.showShort(
                    getString2(
                        R.string.share_no_install_toast,
                        "{shareAppName}" to "Telegram"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            7 -> try {
                Toasty.showShort(
                    getString2(
                        R.string.share_no_install_toast,
                        "{shareAppName}" to "Twitter"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
