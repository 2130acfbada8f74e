/*
 * Holds a dialog type code and its raw body text as one immutable value.
 */
package com.dorbetia.live.bean.payNoticeDialog

data class SocketDialogInfo(
    val type: Int,  //弹窗类型
    val bodyData: String
) {

}
