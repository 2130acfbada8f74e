/*
 * Pairs a numeric gift-record type with its display name, kept by @Keep from shrinking and
 * renaming.
 */
package com.dorbetia.live.bean.profit

import androidx.annotation.Keep

@Keep
data class LiveGiftRecordTypeItem(var type: Int, var name: String)
