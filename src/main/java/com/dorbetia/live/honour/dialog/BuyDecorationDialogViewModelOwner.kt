/*
 * Returns a producer that always yields the passed-in fragment as owner.
 */
package com.dorbetia.live.honour.dialog

import androidx.fragment.app.Fragment

fun BuyDecorationDialog.viewModelOwner(
    thisViewModels: Fragment
): () -> Fragment = {
    thisViewModels
}
