package com.lorrelix.social.weibo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dorbetia.live.base.activity.home.ILiveHomeActivity
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.weibo.WeiboAccountManager
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.im.ConnectionStatus
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.base.BaseFragment
import com.lorrelix.social.xjfad.databinding.SocialFragmentLiveMessageBinding
import com.lorrelix.social.xjfad.im.IM
import kotlinx.coroutines.launch

/**
 * The Weibo user's message page: a header with the IM state and the friends entry over the Weibo
 * conversation list. The server's unread counts are fetched on every resume.
 */
class WeiboMessageFragment : BaseFragment() {
    private lateinit var binding: SocialFragmentLiveMessageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SocialFragmentLiveMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.showGone(activity !is ILiveHomeActivity)
        binding.ivBack.setOnClickListener { activity?.finish() }
        binding.floatContainer.gone()
        // The friends page needs a Weibo account; without one the host asks for a login first.
        binding.ivHeaderIcon.setOnClickListener {
            if (WeiboAccountManager.isLogin()) {
                OpenWeiboFriendsAction()
            } else {
                SocialSDK.sirdaxCallback?.requestLogin(
                    requireActivity(),
                    WeiboMessageFragmentRequestLoginClosure(OpenWeiboFriendsAction)
                )
            }
        }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(binding.container.id, WeiboConversationFragment.newInstance())
                .commit()
        }
        IM.get().imStatusLiveData.observe(viewLifecycleOwner, Observer { (loginStatus, connectionStatus) ->
            if (loginStatus == LoginStatus.FAILED) {
                binding.connectState.show()
                binding.message.setText(R.string.social_login_failed_state)
                binding.icon.setImageResource(R.drawable.social_svg_retry_login)
                binding.connectState.setOnClickListener {
                    IM.get().loginIM(UserType.WEIBO, true)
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
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(block = WeiboMessageFragmentFetchUnreadClosure())
    }

    companion object {
        @JvmStatic
        fun newInstance(): WeiboMessageFragment = WeiboMessageFragment()
    }
}
