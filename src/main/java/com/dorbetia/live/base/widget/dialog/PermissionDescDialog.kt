/*
 * Shows a full-screen dialog with a permission title and description that closes when its
 * background is tapped. create sets both texts before the dialog is shown, and initView copies
 * them into the views.
 */
package com.dorbetia.live.base.widget.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.databinding.DialogPermissionDescBinding

class PermissionDescDialog : FullScreenDialogFragment() {

    private lateinit var binding: DialogPermissionDescBinding

    private var title = ""
    private var desc = ""

    /**
     * Stores the inflated binding in the lateinit field, so initView and bindListener depend on
     * this running first.
     */
    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogPermissionDescBinding.inflate(inflater, container, false).also {
            binding = it
        }
    }

    override fun initView() {
        binding.permissionDescTitle.text = title
        binding.permissionDescContent.text = desc
    }

    override fun bindListener() {
        binding.permissionDescBackground.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun create(title: String, desc: String) = PermissionDescDialog().apply {
            this.title = title
            this.desc = desc
        }
    }
}
