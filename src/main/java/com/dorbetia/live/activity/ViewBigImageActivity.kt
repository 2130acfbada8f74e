/*
 * Shows a single image, given by URL, in a full-screen photo view with a back button. launch puts
 * the URL in the intent and starts the activity through ActivityUtils; onCreate reads it back,
 * falling back to an empty string, then initViews places the back button and loads the image, and
 * bind makes the button finish the activity.
 */
package com.dorbetia.live.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import com.dorbetia.live.R
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.databinding.ActivityViewBigImageBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils

class ViewBigImageActivity : AppCompatBaseActivity() {
    companion object {
        private const val KEY_IMAGE_URL = "key_image_url"

        fun launch(context: Context, imageUrl: String) {
            val intent = Intent(context, ViewBigImageActivity::class.java)
            intent.putExtra(KEY_IMAGE_URL, imageUrl)
            ActivityUtils.startActivity(intent)
        }
    }
    private var imageUrl = ""
    /**
     * Inflated lazily on first access, which is setContentView in onCreate.
     */
    private val binding by lazy { ActivityViewBigImageBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Passing false turns light mode off, so status-bar icons are drawn light.
        BarUtils.setStatusBarLightMode(this, false)
        imageUrl = intent?.getStringExtra(KEY_IMAGE_URL) ?: ""

        initViews()
        bind()
    }

    private fun initViews() {
        // Keep the back button below the status bar
        (binding.ivBack.layoutParams as ViewGroup.MarginLayoutParams).topMargin = BarUtils.getStatusBarHeight() + 6.dp2px()
        binding.photoView.loadImage(imageUrl)
    }

    private fun bind() {
        binding.ivBack.setAntiShakeListener { finish() }
    }
}
