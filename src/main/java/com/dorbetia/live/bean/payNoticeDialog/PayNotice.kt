/*
 * Base for payment notice dialogs: title, content and two button labels, all empty by default.
 */
package com.dorbetia.live.bean.payNoticeDialog

open class PayNotice(
    /**
     * 弹窗标题
     */
    val title: String = "",
    /**
     * 弹窗内容
     */
    val content: String = "",
    /**
     * 按钮文字
     */
    val buttonText: String = "",
    val negtiveButtonText: String = ""
)
