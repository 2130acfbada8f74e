/*
 * Shows the anchor tip as a bottom dialog as tall as the screen. Its content is a child
 * AnchorTipFragment placed in the fragment_anchor_tip container. initView adds that child only
 * when none is registered under its tag, and onDestroyView removes it, so each new dialog view
 * gets a fresh child.
 */
package com.dorbetia.live.push.authentication

import androidx.annotation.LayoutRes
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.resource.R

class AnchorTipDialog : BaseBottomDialogFragment() {

    /**
     * Read from string resources when it is read while still unset, so not at construction.
     */
    var title: String = ""
        get() = field.ifEmpty { getString(R.string.live_push_anchor_center) }

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun title(title: String): AnchorTipDialog {
        this.title = title
        return this
    }

    override fun dialogHeight(): Int {
        return getScreenHeight()
    }

    @LayoutRes
    override fun getLayoutResId(): Int {
        return com.dorbetia.live.push.R.layout.dialog_anchor_tip
    }

    override fun initView() {
        // The tag check keeps a second child from being stacked when one is already registered in
        // the child fragment manager.
        if (childFragmentManager.findFragmentByTag(AnchorTipFragment.TAG) !is AnchorTipFragment) {
            val fragment = AnchorTipFragment()
            // Closes the dialog when the child sends a user who is not fully authenticated to the
            // agreement screen.
            fragment.onGotoRpAuthAgrementListener = { dismissAllowingStateLoss() }
            fragment.setTitle(title)
            childFragmentManager.beginTransaction().apply {
                replace(
                        com.dorbetia.live.push.R.id.fragment_anchor_tip,
                        fragment,
                        AnchorTipFragment.TAG
                )
            }.commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        val fragment = childFragmentManager.findFragmentByTag(AnchorTipFragment.TAG)
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        super.onDestroyView()
    }

    override fun bindListener() {

    }

    override fun observe() {

    }
}
