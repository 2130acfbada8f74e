/*
 * Supplies a gift view holder's current data, read afresh on each call.
 */
package com.dorbetia.live.fragment.adapter

internal class SocketMessageGiftVhDataFunction(
    private val vh: SocketMessageAdapterKt.GiftVH,
) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return vh.data
    }
}
