package com.lorrelix.social.xjfad.ui.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.dorbetia.live.base.activity.home.ILiveHomeActivity
import com.dorbetia.live.base.bean.UserType
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.im.ConnectionStatus
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.live.LiveConversationFragment
import com.lorrelix.social.live.LiveCvNoLoginFragment
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.base.BaseFragment
import com.lorrelix.social.xjfad.databinding.SocialFragmentLiveMessageBinding
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.manager.AccountManager

/**
 * The Message tab: a header with the IM connection state over the conversation list of the
 * logged-in user, or the not-logged-in page. The list is swapped when the social account logs in
 * or out.
 */
class LiveMessageFragment : BaseFragment() {

    /**
     * Where the page is shown: the home tab (or its own activity), or the dialog in a live room.
     */
    enum class Location {
        MAIN, LIVE_ROOM
    }

    private lateinit var binding: SocialFragmentLiveMessageBinding

    private val location: Location
        get() = Location.valueOf(arguments?.getString(KEY_LOCATION) ?: Location.MAIN.name)

    /**
     * The login state the shown list was made for; null before the first list.
     */
    private var shownForLogin: Boolean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SocialFragmentLiveMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The home tab has no way back; an activity of its own or a room dialog closes with back.
        val canGoBack = location == Location.MAIN && activity !is ILiveHomeActivity
        binding.ivBack.showGone(canGoBack)
        binding.ivBack.setOnClickListener { activity?.finish() }

        shownForLogin = null
        AccountManager.isLogin.observe(viewLifecycleOwner, Observer { login ->
            showList(login == true)
        })

        IM.get().imStatusLiveData.observe(viewLifecycleOwner, Observer { (loginStatus, connectionStatus) ->
            // Only a logged-in social account has an IM state worth showing.
            if (AccountManager.isLogin.value != true) {
                binding.connectState.gone()
            } else if (loginStatus == LoginStatus.FAILED) {
                binding.connectState.show()
                binding.message.setText(R.string.social_login_failed_state)
                binding.icon.setImageResource(R.drawable.social_svg_retry_login)
                binding.connectState.setOnClickListener {
                    IM.get().loginIM(UserType.LIVE, true)
                }
            } else if (loginStatus == LoginStatus.LOGIN && connectionStatus == ConnectionStatus.DISCONNECTED) {
                binding.connectState.show()
                binding.message.setText(R.string.social_connect_failed_state)
                binding.icon.setImageResource(R.drawable.social_svg_connect_error)
                binding.connectState.setOnClickListener(null)
            } else {
                binding.connectState.gone()
            }
        })

        if (location == Location.MAIN) {
            addLivingFloatView()
        } else {
            binding.floatContainer.gone()
        }
    }

    private fun showList(login: Boolean) {
        if (shownForLogin == login) return
        shownForLogin = login
        val fragment = if (login) {
            LiveConversationFragment.newInstance(location == Location.LIVE_ROOM)
        } else {
            LiveCvNoLoginFragment.newInstance()
        }
        childFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * The host's floating view of the live room being watched, if any; closing it empties the
     * container.
     */
    private fun addLivingFloatView() {
        val container = binding.floatContainer
        val view = SocialSDK.sirdaxCallback?.getLivingFloatView(requireActivity()) {
            container.removeAllViews()
            container.gone()
        }
        if (view == null) {
            container.gone()
            return
        }
        container.removeAllViews()
        container.addView(view, view.layoutParams ?: ViewGroup.LayoutParams(-2, -2))
        container.show()
    }

    companion object {
        private const val KEY_LOCATION = "location"

        @JvmStatic
        fun newInstance(location: Location): LiveMessageFragment {
            return LiveMessageFragment().apply {
                arguments = Bundle().apply { putString(KEY_LOCATION, location.name) }
            }
        }
    }
}
