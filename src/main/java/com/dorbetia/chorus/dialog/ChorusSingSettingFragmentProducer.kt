/*
 * Returns the fragment given at construction on every invocation.
 */
package com.dorbetia.chorus.dialog

import androidx.fragment.app.Fragment

class ChorusSingSettingFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
