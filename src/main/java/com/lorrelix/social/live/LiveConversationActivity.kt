/*
 * Hosts the main-location live message list in its own activity. launch starts it from any
 * context. onCreate inflates the binding, sets it as content and puts a LiveMessageFragment into
 * root_view.
 */
package com.lorrelix.social.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.lorrelix.social.xjfad.databinding.SocialActivityLiveConversationBinding
import com.lorrelix.social.xjfad.ui.conversation.LiveMessageFragment

class LiveConversationActivity : RTLSupportActivity() {
    /**
     * Inflated on first access, which happens in onCreate.
     */
    private val binding by lazy {
        SocialActivityLiveConversationBinding.inflate(layoutInflater)
    }

    companion object {
        fun launch(ctx: Context) {
            ctx.startActivity(Intent(ctx, LiveConversationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val messageFragment = LiveMessageFragment.newInstance(LiveMessageFragment.Location.MAIN)
        // Uses replace, so when onCreate runs again after recreation, any fragment restored into
        // root_view is swapped out. With no back stack entry, Back closes the activity.
        supportFragmentManager
            .beginTransaction()
            .disallowAddToBackStack()
            .replace(com.lorrelix.social.xjfad.R.id.root_view, messageFragment)
            .commit()

    }

}
