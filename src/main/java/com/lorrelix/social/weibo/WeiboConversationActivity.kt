/*
 * Hosts a WeiboMessageFragment in its own screen: launch starts the activity, and onCreate sets
 * the inflated layout and places a new fragment in root_view.
 */
package com.lorrelix.social.weibo

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorbetia.live.base.activity.RTLSupportActivity
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.databinding.SocialActivityLiveConversationBinding

class WeiboConversationActivity : RTLSupportActivity() {
    /**
     * Inflated lazily, on first access in onCreate's setContentView call.
     */
    private val binding: SocialActivityLiveConversationBinding by lazy {
        SocialActivityLiveConversationBinding.inflate(layoutInflater)
    }

    companion object {
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, WeiboConversationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val fragment = WeiboMessageFragment.newInstance()
        // Replaces whatever is in root_view, and the transaction is kept off the back stack, so
        // Back leaves the activity instead of undoing the fragment.
        supportFragmentManager.beginTransaction()
            .disallowAddToBackStack()
            .replace(R.id.root_view, fragment)
            .commit()
    }
}
