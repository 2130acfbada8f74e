/*
 * Returns the wrapped fragment as a no-argument function, usable as an owner producer.
 */
package com.dorbetia.live.widget.dialog.report

import androidx.fragment.app.Fragment

internal class ViewModelFragment(
    private val fragment: Fragment,
) : Function0<Fragment> {
    public override operator fun invoke(): Fragment = fragment
}
