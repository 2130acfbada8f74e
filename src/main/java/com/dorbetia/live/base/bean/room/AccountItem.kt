package com.dorbetia.live.base.bean.room

import com.dorbetia.sawa.base.json.KtJson

// Converts between the local and network AccountItem by a JSON round trip.
fun AccountItem.toNetworkAccountItem(): com.dorbetia.network.api.AccountItem? {
    // A failed encode returns null instead of throwing.
    val json = KtJson.encodeToString(this) ?: return null
    return KtJson.decodeFromString<com.dorbetia.network.api.AccountItem>(json)
}

fun List<AccountItem>.toNetworkAccountItems(): List<com.dorbetia.network.api.AccountItem> {
    // A failed encode or decode gives an empty list, so callers never get null.
    val inJson = KtJson.encodeToString(this) ?: return emptyList()
    val out = KtJson.decodeFromString<List<com.dorbetia.network.api.AccountItem>>(inJson)
    return out ?: emptyList()
}

fun List<com.dorbetia.network.api.AccountItem>.toLocalAccountItems(): List<AccountItem> {
    val inJson = KtJson.encodeToString(this) ?: return emptyList()
    val out = KtJson.decodeFromString<List<AccountItem>>(inJson)
    return out ?: emptyList()
}
