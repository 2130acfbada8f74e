/*
 * Full-screen host for the fans invisibility settings page: it places FansInvisibilityFragment
 * into the container and closes the activity when the fragment calls onFinish.
 */
package com.dorbetia.live.fansclub.setting

import android.os.Bundle
import androidx.fragment.app.commit
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.databinding.ActivityFansInvisibilityBinding

class FansInvisibilityActivity : RTLSupportActivity() {
    private val binding: ActivityFansInvisibilityBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Created with false here, unlike the dialog, which uses the default argument.
        val fragment = FansInvisibilityFragment.create(false).apply {
            onFinish = {
                finish()
            }
        }
        this.supportFragmentManager.commit {
            replace(com.dorbetia.live.R.id.container, fragment)
            setReorderingAllowed(true)
        }
    }
}
