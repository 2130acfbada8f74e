/*
 * Data class wrapping a list of account field items; equality compares the lists.
 */
package com.dorbetia.live.base.event

import com.dorbetia.live.base.bean.account.AccountFieldItem

data class CheckStatusUpdateEvent(
        val fields: List<AccountFieldItem>
)
