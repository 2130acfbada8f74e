/*
 * A title and content pair used for CancelAccountStatusResult notes; both default to empty.
 */
package com.dorbetia.live.cancel_account.bean

data class CommonMessageItem(
    val title: String = "",
    val content: String = ""
)
