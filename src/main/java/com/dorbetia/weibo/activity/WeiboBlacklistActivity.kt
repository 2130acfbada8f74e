/*
 * Shows the blacklist screen: it inflates its binding, sets the navigation title and explanation
 * text, then places a WeiboBlacklistFragment in the container unless one is already there. Callers
 * open it through the companion start method.
 */
package com.dorbetia.weibo.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.weibo.R
import com.dorbetia.weibo.databinding.ActivityWeiboBlacklistBinding
import com.dorbetia.weibo.fragment.WeiboBlacklistFragment

class WeiboBlacklistActivity: RTLSupportActivity() {

    // Inflated via reflection on first access; also sets the content view
    private val viewBinding by lazy {
        // The null receiver works because the generated inflate method is static.
        ActivityWeiboBlacklistBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater).apply {
            setContentView((this as ActivityWeiboBlacklistBinding).root)
        } as ActivityWeiboBlacklistBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // This first use of viewBinding runs the lazy block, so the content view and its fragment
        // container exist before the transaction below.
        viewBinding.zpuiNavigation.title(getString(R.string.live2_weibo_blacklist))
        viewBinding.tvExplain.text = getString(R.string.live2_weibo_blacklist_tips)
        val fragmentManager =supportFragmentManager
        val fragment =
            fragmentManager.findFragmentById(R.id.fragment_container)
        // After recreation the fragment manager restores the earlier fragment, so this check keeps
        // it instead of replacing it with a fresh one.
        if (fragment !is WeiboBlacklistFragment) {
            fragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                WeiboBlacklistFragment
                    .newInstance()
            ).commitAllowingStateLoss()
        }
    }

    companion object {
        fun start(context: Context) {
            context.safeStartActivity(Intent(context, WeiboBlacklistActivity::class.java))
        }
    }
}
