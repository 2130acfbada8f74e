/*
 * Analytics operations an implementation must supply: profile setting, page tracking and item
 * properties.
 */
package com.dorbetia.live.base.sa

interface SaBridge {
    fun profileSet(saData: SaData)
    fun track(page: SaPage, data: SaData)
    fun track(page: String, data: SaData)
    fun setItems(itemType: String, itemId: String, properties: Map<String, Any?>)
}
