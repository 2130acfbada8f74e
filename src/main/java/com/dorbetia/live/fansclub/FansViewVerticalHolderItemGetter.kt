/*
 * Reads the vertical holder's item at each call, not at construction.
 */
package com.dorbetia.live.fansclub

internal class FansViewVerticalHolderItemGetter(
    private val holder: FansClubTaskFragment.FansViewVerticalHolder
) : Function0<Any?> {

    override fun invoke() = holder.item
}
