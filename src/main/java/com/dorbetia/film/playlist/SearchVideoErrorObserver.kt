/*
 * On a search failure, switches the content area to the no-network state. It then reports the
 * failure with the error message, or an empty string when there is none.
 */
package com.dorbetia.film.playlist

import com.dorbetia.comm.ZpServerException
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

internal class SearchVideoErrorObserver(
    private val dialog: SearchVideoDialog
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        dialog.binding.contentState.setState(CommonStateLayout.State.NoNetworkState())
        var message: String? = it.message
        if (it is ZpServerException) {
            message = it.message
        }
        dialog.trackSearchResult("失败", message ?: "")
    }
}
