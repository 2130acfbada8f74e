/*
 * Event holding an Int type code and a boolean success flag.
 */
package com.dorbetia.live.event.payNoticeDialog

class PayNoticeDialogEvent(
    val type: Int,
    val isSuccess: Boolean
)
