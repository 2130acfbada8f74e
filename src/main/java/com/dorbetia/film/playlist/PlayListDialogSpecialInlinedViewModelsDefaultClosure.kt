/*
 * Acts as a producer that returns the same captured fragment on every call.
 */
package com.dorbetia.film.playlist

import androidx.fragment.app.Fragment

class PlayListDialogSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
