/*
 * Contract for a dialog shown with a Context, reporting its show and dismiss through an optional
 * Listener.
 */
package com.dorbetia.live.push.base.widget

import android.content.Context

interface IFaceUnityPreviewDialog {
    interface Listener {
        /** 设置面板显示回调 */
        fun onShow()

        /** 设置面板消失回调 */
        fun onDismiss()
    }

    var listener: Listener?

    fun show(context: Context)
}
