/*
 * Shows one bitmap in a bottom dialog 500 dp tall. create stores the bitmap on a new instance
 * before showing it, so initView can put it into the image view.
 */
package com.dorbetia.live.widget.anim

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.databinding.DialogDebugGiftBinding

class PkScreenShotDebugDialog : BaseBottomDialogFragment() {
    val binding: DialogDebugGiftBinding by viewBinding()

    /**
     * If this is still null when initView runs, the image view is left with no bitmap.
     */
    var bitmap: Bitmap? = null

    override fun dialogHeight(): Int {
        return 500.dp
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return binding
    }

    override fun initView() {
        binding.ivScreen.setImageBitmap(bitmap)
    }

    override fun bindListener() {

    }


    companion object {
        /**
         * The dialog is shown but not returned, so the caller cannot dismiss it or change it.
         */
        fun create(bitmap: Bitmap, context: Context) {
            PkScreenShotDebugDialog().apply {
                this.bitmap = bitmap
                show(context, "PkScreenShotDebugDialog")
            }
        }
    }
}
