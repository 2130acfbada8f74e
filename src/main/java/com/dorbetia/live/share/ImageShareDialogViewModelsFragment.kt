/*
 * Wraps a fragment as a producer that returns that same fragment on every call.
 */
package com.dorbetia.live.share

import androidx.fragment.app.Fragment

class ImageShareDialogViewModelsFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
