/*
 * Explains going live and decides, on the OK button, where the user goes next. A user whose info
 * is not all-authenticated is sent to RpAuthAgreementActivity after the optional listener runs.
 * Otherwise camera and audio permissions are requested, and onGrant or onGrantFailed finishes the
 * flow. The title is read from the arguments in onCreate and written into the view in initViews,
 * so getInstance and setTitleShow take effect only before the view is created.
 */
package com.dorbetia.live.push.authentication

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.PermissionCallback
import com.dorbetia.live.base.utils.requestPermission
import com.dorbetia.live.push.activity.LivePushPlayActivity
import com.dorbetia.live.push.activity.auth.RpAuthAgreementActivity
import com.dorbetia.live.push.databinding.FragmentAnchorTipBinding
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ActivityUtils

class AnchorTipFragment : BaseFragment(), PermissionCallback {
    companion object {
        const val TAG = "AnchorTipFragment"
        private const val TITLE = "title"

        /**
         * Reuses the fragment already registered under TAG in fm, or makes a new one. In both
         * cases its arguments are replaced with a bundle that holds only the title.
         */
        fun getInstance(fm: FragmentManager, title: String): AnchorTipFragment {
            val fragment: AnchorTipFragment =
                    if (fm.findFragmentByTag(TAG) !is AnchorTipFragment) {
                        AnchorTipFragment()
                    } else {
                        fm.findFragmentByTag(TAG) as AnchorTipFragment
                    }
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewBinding: FragmentAnchorTipBinding by FragmentViewBindingDelegate(this) {
        FragmentAnchorTipBinding.inflate(layoutInflater)
    }

    private var CAMERA_PEMISSION = Manifest.permission.CAMERA
    private var RECORD_AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO
    private val REQUEST_PERMISSION_CODE = 101
    private var title = ""
    private var mShowTitle = true

    /**
     * This listener is optional: bind checks isInitialized before calling it, so a fragment made
     * without setting it does not throw.
     */
    lateinit var onGotoRpAuthAgrementListener: () -> Unit

    fun setTitle(title: String) {
        // Before the view exists the call is dropped, and the title field is left unchanged.
        if (view == null) return
        viewBinding.tvTitle.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing title give an empty string.
        title = arguments?.getString(TITLE) ?: ""
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bind()
    }

    private fun initViews() {
        // mShowTitle is read only here, so setTitleShow(false) must be called before onViewCreated
        // to hide tvTitle and lineTitle.
        if (!mShowTitle) {
            viewBinding.tvTitle.visibility = View.GONE
            viewBinding.lineTitle.visibility = View.GONE
        }
        viewBinding.tvTitle.text = title
        viewBinding.tvContent.text = getString(R.string.live_anchor_tip_content)
        viewBinding.tvOk.text = getString(R.string.live_goto_live)
    }

    private fun bind() {
        viewBinding.tvOk.setOnClickListener {
            // Users who are not fully authenticated never reach the permission request: they go to
            // the agreement screen and the click handling ends there.
            if (!DataJavaModule.getUserInfo().isAllAuth()) {
                if (this::onGotoRpAuthAgrementListener.isInitialized) onGotoRpAuthAgrementListener()
                ActivityUtils.startActivity(Intent(activity, RpAuthAgreementActivity::class.java))
                return@setOnClickListener
            }
            // Passes this fragment as the PermissionCallback whose onGrant and onGrantFailed
            // finish the flow.
            requestPermission(
                    activity as Activity,
                    REQUEST_PERMISSION_CODE,
                    arrayOf(CAMERA_PEMISSION, RECORD_AUDIO_PERMISSION),
                    this
            )
        }
    }

    fun setTitleShow(showTitle: Boolean) {
        this.mShowTitle = showTitle
    }

    override fun onGrant() {
        // When the fragment has no activity, the grant does nothing.
        activity?.run {
            LivePushPlayActivity.startPushLiving(this)
        }
    }

    override fun onGrantFailed(missingPermissions: ArrayList<String>) {
        // Shows one long toast per missing permission, so missing both camera and audio gives two
        // toasts, and any other permission is ignored.
        for (permission in missingPermissions) {
            if (permission == CAMERA_PEMISSION)
                Toasty.showLong(R.string.no_camera_permission)
            if (permission == RECORD_AUDIO_PERMISSION)
                Toasty.showLong(R.string.no_record_audio_permission)
        }
    }
}
