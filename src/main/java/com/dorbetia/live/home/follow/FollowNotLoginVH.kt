package com.dorbetia.live.home.follow

import com.dorbetia.android.utils.getDp
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.databinding.ItemFollowNotLoginBinding
import com.dorbetia.resource.R

class FollowNotLoginVH(binding: ItemFollowNotLoginBinding) :
    FollowAdapter.VH<FollowNotLoginVH.NotLogin>(binding.root) {

    /**
     * The state layout, tips and button text are fixed, so they are set once here and binding has
     * nothing to change.
     */
    init {
        binding.viewState.setOnButtonClick {
            LiveBridge.login?.toLogin(it.context, "直播关注页#点击登录")
        }
        val context = binding.root.context
        binding.viewState.setLayout(CommonStateLayout.Layout(getDp(8), getDp(60), 0f, 0))
        binding.viewState.setState(CommonStateLayout.State.NoPermissionState(
            tips = context.getString(R.string.live_login_for_follow_anchor),
            buttonText = context.getString(R.string.live2_social_login)
        ))
    }

    override fun onBindView(item: NotLogin) {
    }

    /**
     * A marker subclass of Room, so the login placeholder can sit in the same list as rooms.
     */
    class NotLogin : Room()
}
