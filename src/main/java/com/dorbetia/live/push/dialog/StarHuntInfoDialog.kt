/*
 * Shows a star hunt's name, avatar and invite code so the user can confirm it and bind to it. show
 * writes the StarHuntInfo into the arguments bundle, and onCreate reads it back, dismissing when
 * it is absent. Pressing OK makes the dialog non-cancelable and asks StarHuntViewModel to bind by
 * invite code. The bind-result observer makes it cancelable again, shows a toast, dismisses the
 * dialog and posts BindStarInfoSuccessEvent on EventBus, while the error observer only makes it
 * cancelable again. Pressing the error text swaps this dialog for StarHuntInviteDialog.
 */
package com.dorbetia.live.push.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.push.R
import com.dorbetia.live.push.bean.starhunt.StarHuntBindResult
import com.dorbetia.live.push.bean.starhunt.StarHuntInfo
import com.dorbetia.live.push.event.BindStarInfoSuccessEvent
import com.dorbetia.live.push.viewmodel.StarHuntViewModel
import org.greenrobot.eventbus.EventBus

class StarHuntInfoDialog : BaseDialogFragment() {
    /**
     * Created lazily on first use and scoped to this dialog fragment through
     * ViewModelProvider(this).
     */
    private val starHuntViewModel by lazy { ViewModelProvider(this).get(StarHuntViewModel::class.java) }
    private val viewBinding by FragmentViewBindingDelegate(this, StarHuntInfoBindingInflater(this))
    /**
     * Null until onCreate, and stays null when the arguments lack the key, so every reader checks
     * it first.
     */
    private var starHuntInfo: StarHuntInfo? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The view is the binding's root; the inflater and container arguments are not used.
        return viewBinding.root
    }

    override fun getLayoutResId(): Int = R.layout.dialog_star_hunt_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        starHuntInfo = arguments?.getParcelable(KEY_STAR_HUNT_INFO)
        // Without info there is nothing to show or bind, so the dialog closes.
        if (starHuntInfo == null) {
            dismiss()
        }
    }

    override fun initView() {
        viewBinding.tvTitle.text = getString(com.dorbetia.resource.R.string.live_identify_your_star_hunt)
        viewBinding.tvError.text = getString(com.dorbetia.resource.R.string.live_is_not_my_star_hunt)
        viewBinding.tvOk.text = getString(com.dorbetia.resource.R.string.live_ok)
        starHuntInfo?.let {
            viewBinding.tvNickname.text = it.name
            ImageUtils.loadImageCircle(viewBinding.ivAvatar, QiniuUtils.getVersionUrl(it.icon, QiniuUtils.WIDTH_200))
            // In Chinese the label comes first, and in other languages it comes after. An invite
            // code of 1234 gives "ID:1234" or "1234:ID".
            val id = if (MultiLanguage.getLanguage() == Language.ZH) {
                String.format("ID:%d", it.inviteCode)
            } else {
                String.format("%d:ID", it.inviteCode)
            }
            viewBinding.tvId.text = id
        }

        starHuntViewModel.with<StarHuntViewModel>(this, UiDelegateImpl(requireContext()))
    }

    override fun bindListener() {
        viewBinding.tvError.setOnClickListener {
            // Runs only when a fragment manager is present. This dialog closes, and the invite
            // dialog opens through the same manager.
            fragmentManager?.let {
                dismiss()
                StarHuntInviteDialog.show(it)
            }
        }
        viewBinding.tvOk.setOnClickListener {
            val info = starHuntInfo ?: return@setOnClickListener
            // Blocks back-press and outside-touch cancellation while the bind request runs. Both
            // observers in observe restore it.
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            starHuntViewModel.bindStarHunt(info.inviteCode)
        }
    }

    override fun observe() {
        // On success the dialog becomes cancelable again, shows a toast, closes, then broadcasts
        // BindStarInfoSuccessEvent.
        starHuntViewModel.bindResultLiveData.observe(this,  DefaultObserver<StarHuntBindResult> {
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)

            Toasty.showShort(com.dorbetia.resource.R.string.live_bind_star_hunt_success)
            dismiss()
            EventBus.getDefault().post(BindStarInfoSuccessEvent())
        })

        // On failure the dialog only becomes cancelable again and stays open, so OK can be pressed
        // again.
        starHuntViewModel.errorLiveData.observe(this,  DefaultObserver<Throwable> {
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Keeps the soft keyboard hidden whenever this dialog's window gets input focus.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    companion object {
        private const val TAG = "StarHuntInfoDialog"
        private const val KEY_STAR_HUNT_INFO = "key_star_hunt_info"
        /**
         * The info travels in the arguments bundle, so it is still there if the fragment is
         * recreated. The dialog is shown under TAG and returned.
         */
        fun show(fm: FragmentManager, info: StarHuntInfo): StarHuntInfoDialog {
            val dialog = StarHuntInfoDialog()
            val arguments = Bundle()
            arguments.putParcelable(KEY_STAR_HUNT_INFO, info)
            dialog.arguments = arguments
            dialog.show(fm, TAG)
            return dialog
        }
    }
}
