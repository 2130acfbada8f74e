package com.dorbetia.live.home.follow

import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.databinding.ItemFollowNotLoginBinding
import com.dorbetia.resource.R

class FollowNotLoginVH(binding: ItemFollowNotLoginBinding) :
    FollowAdapter.VH<FollowNotLoginVH.NotLogin>(binding.root) {

    /**
     * The tips and button text are fixed, so they are set once here and binding has
     * nothing to change.
     */
    init {
        binding.btnLogin.setOnClickListener {
            LiveBridge.login?.toLogin(it.context, "直播关注页#点击登录")
        }
        val context = binding.root.context
        binding.tvNotLoginDesc.text = context.getString(R.string.live_login_for_follow_anchor)
        binding.btnLogin.text = context.getString(R.string.live2_social_login)
    }

    override fun onBindView(item: NotLogin) {
    }

    /**
     * A marker subclass of Room, so the login placeholder can sit in the same list as rooms.
     */
    class NotLogin : Room()
}
