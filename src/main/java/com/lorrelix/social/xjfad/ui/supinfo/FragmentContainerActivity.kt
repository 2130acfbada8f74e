/*
 * Hosts a single fragment chosen by class name at run time. start puts the class name and an
 * optional argument bundle into the intent, and onCreate reads them back. onCreate calls
 * replaceFragment only on a fresh launch, because after recreation the fragment manager restores
 * the existing fragment. replaceFragment builds the fragment by reflection and swaps it into the
 * container view.
 */
package com.lorrelix.social.xjfad.ui.supinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.lorrelix.social.xjfad.R

class FragmentContainerActivity: RTLSupportActivity() {
    companion object {
        const val TAG = "FragmentContainerActivity"

        fun start(activity: Context, clsName: String, bundle: Bundle? = null) {
            val intent = Intent(activity, FragmentContainerActivity::class.java)
            // A context that is not an Activity has no task to launch into, so the new-task flag
            // is added there.
            if (activity !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("init_class_name", clsName)
            bundle?.let {
                intent.putExtra("init_fragment_bundle", it)
            }
            activity.startActivity(intent)
            L.d(TAG) { "init_class_name: $clsName" }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.social_activity_fragment_container)
        setStatusBarColor(Color.WHITE)
        setStatusBarLightMode(true)
        val bundle = intent.getBundleExtra("init_fragment_bundle")
        L.d(FragmentContainerActivity.TAG) { "bundle=$bundle, extras=${intent.extras}" }
        // This throws if the class-name extra is absent, so the activity must be launched through
        // start or with the same key.
        val cls = intent.getStringExtra("init_class_name")!!
        if (savedInstanceState == null) replaceFragment(cls, bundle)
    }

    fun replaceFragment(cls: String, bundle: Bundle? = null) {
        // This throws when the class is missing, has no public no-argument constructor, or is not
        // a Fragment.
        val fragment = Class.forName(cls).newInstance() as Fragment
        L.d(FragmentContainerActivity.TAG) { "replaceFragment: cls=$cls" }
        if (bundle != null) {
            fragment.arguments = bundle
        }
        supportFragmentManager.beginTransaction()
            .disallowAddToBackStack()
            .replace(R.id.container, fragment).commit()
    }
}
