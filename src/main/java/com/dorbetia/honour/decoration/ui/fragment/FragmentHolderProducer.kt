/*
 * Returns the same wrapped fragment on every call, as a producer function.
 */
package com.dorbetia.honour.decoration.ui.fragment

import androidx.fragment.app.Fragment

internal class FragmentHolderProducer(private val fragment: Fragment) : () -> Fragment {

    override operator fun invoke(): Fragment = fragment
}
