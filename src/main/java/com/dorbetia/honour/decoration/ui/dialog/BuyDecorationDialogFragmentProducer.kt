/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.dorbetia.honour.decoration.ui.dialog

import androidx.fragment.app.Fragment

class BuyDecorationDialogFragmentProducer(private val fragment: Fragment) :
        Function0<Fragment> {
override fun invoke(): Fragment {
return fragment
}
}
