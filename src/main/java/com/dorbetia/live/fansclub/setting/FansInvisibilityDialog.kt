/*
 * Bottom-sheet host for the same settings page: it embeds FansInvisibilityFragment in its own
 * container and dismisses itself when the fragment calls onFinish.
 */
package com.dorbetia.live.fansclub.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.databinding.DialogFansInvisibilityBinding

class FansInvisibilityDialog : BaseBottomDialogFragment() {
    private val binding: DialogFansInvisibilityBinding by viewBinding()
    override fun dialogHeight(): Int {
        // Height is 60% of the screen; for example, a 2000 px screen gives 1200 px.
        return (resources.displayMetrics.heightPixels * 0.6f).toInt()
    }

    override fun bindListener() {
    }

    override fun initView() {
        val fragment = FansInvisibilityFragment.create().apply {
            onFinish = {
                dismissAllowingStateLoss()
            }
        }
        // The child manager ties the embedded fragment to this dialog's lifecycle.
        childFragmentManager.commit {
            replace(R.id.container, fragment)
            setReorderingAllowed(true)
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return binding
    }
}
