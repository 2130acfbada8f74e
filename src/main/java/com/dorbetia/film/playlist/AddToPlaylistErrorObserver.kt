/*
 * Turns a failed add-to-playlist into feedback on the SearchVideoDialog. Only AddPlaylistError is
 * handled, and its code picks a dialog. Any other code falls back to the server's toast text.
 */
package com.dorbetia.film.playlist

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.utils.http.ServerException

internal class AddToPlaylistErrorObserver(
    private val dialog: SearchVideoDialog
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (it is SearchVideoViewModel.AddPlaylistError) {
            when (it.code) {
                // Code 2009 opens the diamond dialog and 6097 opens the error-type dialog for the
                // rejected video.
                2009 -> dialog.showDiamondNotEnoughDialog()
                6097 -> dialog.showErrorTypeDialog(it.video)
                else -> {
                    val originError = it.originError
                    // A toast shows only for a ServerException whose toast text is non-null and
                    // non-empty; otherwise the failure stays silent.
                    if (originError is ServerException) {
                        originError.toast?.let { toast ->
                            if (toast.isNotEmpty()) {
                                Toasty.showShort(toast)
                            }
                        }
                    }
                }
            }
        }
    }
}
