/*
 * Fills the dialog from a gift wall item with its name, description, join day and icon. The
 * preview button is shown only when isSelf is true, and it opens a GiftPreviewDialog as a child
 * dialog. The dialog must be opened through show(fm, item, isSelf), because that call sets both
 * fields before the fragment is shown.
 */
package com.dorbetia.live.widget.dialog

import android.view.View

import androidx.fragment.app.FragmentManager

import com.dorbetia.live.R
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.bean.giftwall.GiftWallGiftItem
import com.dorbetia.live.databinding.DialogGiftDescBinding

/**
 * General Dialog for Showing Gift description
 */
class GiftDescDialog : BaseDialogFragment() {
    /**
     * This is set only by show. If initView runs before it is set, reading it throws.
     */
    private lateinit var mGiftWallGiftItem: GiftWallGiftItem
    private var isSelf: Boolean = false
    override fun useDataBinding(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_gift_desc
    }

    override fun initView() {
        // The cast relies on useDataBinding returning true for this layout.
        val binding = mBinding as DialogGiftDescBinding
        binding.giftNameTv.text = mGiftWallGiftItem.name
        binding.giftDescTv.text = mGiftWallGiftItem.desc
        binding.giftTimeTv.text = getString(com.dorbetia.resource.R.string.join_gift_wall_time_desc)
        binding.timeTv.text = mGiftWallGiftItem.joinDay
        binding.giftIcon.loadImage(mGiftWallGiftItem.icon)
        binding.previewBtn.visibility = if (isSelf) View.VISIBLE else View.GONE

    }

    override fun bindListener() {
        (mBinding as DialogGiftDescBinding).previewBtn.setOnClickListener {
            showPreviewDialog()
        }
    }

    fun show(
        fm: FragmentManager,
        giftWallGiftItem: GiftWallGiftItem,
        isSelf: Boolean,
    ) {
        this.isSelf = isSelf
        mGiftWallGiftItem = giftWallGiftItem
        // This allows showing the dialog even after the host's state has been saved.
        showAllowingStateLoss(fm, "GiftDescDialog")
    }

    private fun showPreviewDialog() {
        val dialog = GiftPreviewDialog()
        // The preview is added to this dialog's child fragment manager, so its lifecycle is tied
        // to this dialog.
        dialog.show(childFragmentManager, mGiftWallGiftItem)
    }
}
