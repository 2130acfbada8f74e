/*
 * Hosts a single SoftKeyboardLiveTabFragment in the container view of its layout.
 */
package com.dorbetia.live.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorbetia.live.R
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.fragment.SoftKeyboardLiveTabFragment

class SoftKeyboardLiveMainActivity: AppCompatBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_softkeyboard_live_main)
        // After recreation the fragment manager has already restored the fragment, so adding one
        // only when the container is empty avoids a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            val fragment: Fragment = SoftKeyboardLiveTabFragment.newInstance()
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "SoftKeyboardLiveMainActivity"
    }
}
