/*
 * Exposes the view holder's item as a zero-argument supplier, read fresh on every call.
 */
package com.dorbetia.feedback.activity

internal class VhItemSupplier(
    private val vh: OfficialMessageListActivity.OfficialMessageAdapter.VH
) : () -> Any? {

    override fun invoke(): Any? {
        return vh.item
    }

}
