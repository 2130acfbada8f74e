/*
 * Base dialog fragment whose content comes from a view binding of type VB, shown in a wrap-content
 * window on a transparent background. onCreateView assigns binding, then onViewCreated runs the
 * subclass hook initView before passing binding and the dialog to initListener, so the listener
 * sees views already set up. Lifecycle and visibility callbacks each call super first, then report
 * to FragmentTrackHelper.
 */
package com.lorrelix.social.xjfad.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.utils.multitype.inflateWithGeneric
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.lorrelix.social.xjfad.log.AppLog

abstract class ViewBindingDialog<VB : ViewBinding>(): DialogFragment() {


    /**
     * Must be set before the view is created; a listener assigned after onViewCreated is not
     * invoked for that view.
     */
    var initListener: ((DialogBuilder<VB>) -> Unit)? = null
    /**
     * Assigned only in onCreateView; reading it earlier throws because it is lateinit.
     */
    protected lateinit var binding: VB

    data class DialogBuilder<VB : ViewBinding>(val binding: VB, val dialog: DialogFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Falls back to an empty tag when the class has no simple name, as with anonymous
         * subclasses.
         */
        AppLog.d(this::class.simpleName?:"","onCreate:")
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = inflateWithGeneric(this, inflater, container, attachToRoot = false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        initListener?.invoke(DialogBuilder(binding, this))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }
    override fun onStart() {
        super.onStart()
        // Sizing the window to wrap content lets the inflated layout decide the dialog's size.
        dialog?.window?.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    /**
     * Empty hook for subclasses, called before initListener.
     */
    open fun initView(){}

    //region Fragment extend start

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
//endregion Fragment extend end
}
