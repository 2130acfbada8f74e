/*
 * Adapts a View.OnClickListener to a (View) -> Unit function, passing each click straight through.
 */
package com.dorbetia.weibo.adapter.vh

import android.view.View

/**
 * # BindLikeForwarder
 * @description 点赞点击转发
 */
class BindLikeForwarder(private val onLikeClick: View.OnClickListener) : (View) -> Unit {
    override fun invoke(view: View) {
        onLikeClick.onClick(view)
    }
}
