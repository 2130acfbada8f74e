/*
 * Shows a follow/fans contact list by hosting a WeiboContactsFragment built from the account id,
 * starting tab index and self flag carried in the launching intent. The companion start method
 * writes those three extras, and onCreate reads them back under the same keys. When the intent or
 * an extra is absent, onCreate falls back to an empty id, the follow tab and not-self.
 */
package com.dorbetia.weibo.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.weibo.R
import com.dorbetia.weibo.fragment.WeiboContactsFragment

/**
 * 微博关注/粉丝列表Activity
 */
class WeiboContactsActivity : RTLSupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weibo_contacts)
        setStatusBarColor(Color.WHITE, true)
        val accountId: String
        val index: Int
        val isSelf: Boolean
        val intent = intent
        if (intent != null) {
            accountId = intent.getStringExtra(KEY_ACCOUNT_ID) ?: ""
            index =  intent.getIntExtra(KEY_INDEX, INDEX_FOLLOW)
            isSelf = intent.getBooleanExtra(KEY_IS_SELF, false)
        } else {
            accountId = ""
            index = INDEX_FOLLOW
            isSelf = false
        }
        // On recreation the restored fragment is kept, so no second copy is added. Only a
        // WeiboContactsFragment counts.
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.let{ fragment ->
            if (fragment is WeiboContactsFragment) return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, WeiboContactsFragment.newInstance(accountId, index,isSelf))
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * 启动微博联系人列表
         *
         * @param context 上下文
         * @param accountId 账号Id
         * @param index 跳转到tab索引:默认进入到关注
         * @param isSelf 是否为自己的页面
         */
        fun start(context: Context, accountId: String, index: Int = INDEX_FOLLOW, isSelf: Boolean = false) {
            val intent = Intent(context, WeiboContactsActivity::class.java)
            intent.putExtra(KEY_ACCOUNT_ID, accountId)
            intent.putExtra(KEY_INDEX, index)
            intent.putExtra(KEY_IS_SELF, isSelf)
            context.safeStartActivity(intent)
        }

        const val KEY_ACCOUNT_ID = "key_account_id"
        const val KEY_INDEX = "key_index"
        const val KEY_IS_SELF = "key_is_self"

        /**
         * These are values for KEY_INDEX. INDEX_FOLLOW is the default in both start and onCreate.
         */
        const val INDEX_FOLLOW = 0
        const val INDEX_FANS = 1
    }
}
