/*
 * Shows a single PK face preview image in a dialog whose background is not dimmed. Callers open it
 * through showPreview, which stores the URL before show so that initView can load it with the
 * default room cover as placeholder. The URL is written to the saved state under preview_url and
 * read back in onCreate, so a recreated dialog loads the same image.
 */
package com.dorbetia.live.push.dialog

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.DialogPkFacePreviewBinding

class PkFacePreviewDialog : BaseDialogFragment() {

    private val mLayoutBinding: DialogPkFacePreviewBinding by lazy {
        mBinding as DialogPkFacePreviewBinding
    }

    /**
     * Keeps its default unless showPreview or restored state sets it.
     */
    private var previewUrl : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("preview_url")?.let { previewUrl = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("preview_url", previewUrl)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        /**
         * 总是清除dim背景
         */
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_pk_face_preview
    }

    override fun initView() {
        mLayoutBinding.pkFacePreviewImg.loadImage(
            previewUrl,
            com.dorbetia.resource.R.drawable.live_room_default_cover,
            3.getDp()
        )
    }

    override fun bindListener() {
        mLayoutBinding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun showPreview(fm: FragmentManager, previewUrl: String) {
        // Must be set before show, because initView reads it only once.
        this.previewUrl = previewUrl
        show(fm, "PkFacePreviewDialog")
    }


    override fun useDataBinding(): Boolean {
        return true
    }

}
