/*
 * Returns the same Fragment it was built with on every call.
 */
package com.dorbetia.film.playlist

import androidx.fragment.app.Fragment

class PlayListFragmentProducer(private val thisViewModels: Fragment): () -> Fragment {
    override fun invoke(): Fragment = thisViewModels

}
