/*
 * Hands back the fragment it was built with, as a producer function.
 */
package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment

class DialogFragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
