/*
 * Returns a producer that always yields the passed-in fragment as owner.
 */
package com.dorbetia.live.honour.decoration.fragment

import androidx.fragment.app.Fragment

fun NobleFragment.viewModelOwner(
    thisViewModels: Fragment
): () -> Fragment = {
    thisViewModels
}
