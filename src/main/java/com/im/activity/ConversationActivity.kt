/*
 * Activity that hosts the social SDK's conversations page: it sets the layout and title, then puts
 * the page fragment into frame_container.
 */
package com.im.activity

import android.os.Bundle

import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.im.R
import com.lorrelix.social.xjfad.SocialSDK

class ConversationActivity : AppCompatBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation_layout)
        val fragment = SocialSDK.createConversationsPage()
        title = getString(R.string.message_title)
        // The !! makes onCreate throw if the SDK returns no fragment.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frame_container, fragment!!)
            .commit()
        bind()
    }

    private fun bind() {
    }
}
