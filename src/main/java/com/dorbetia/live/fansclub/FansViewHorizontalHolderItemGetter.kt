/*
 * Reads the horizontal holder's current item each time it is invoked.
 */
package com.dorbetia.live.fansclub

internal class FansViewHorizontalHolderItemGetter(
    private val holder: FansClubTaskFragment.FansViewHorizontalHolder
) : Function0<Any?> {

    override fun invoke() = holder.item
}
