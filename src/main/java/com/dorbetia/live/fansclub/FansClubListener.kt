/*
 * Callbacks for a clicked rank item's id and for dismissing the dialog.
 */
package com.dorbetia.live.fansclub

interface FansClubListener {
    fun onRankItemClick(id: String)
    fun dismissDialog()
}
