/*
 * Shows one image full screen from a URL passed in the launch intent, with a back button that
 * closes the screen. launch packs the cache, suid and url extras, and onCreate reads them back and
 * hands the url to loadImage. loadImage drives Glide and shows or hides the progress bar through a
 * custom image target. When caching is off, the request bypasses Glide's memory and disk caches. A
 * failed load of a non-file URL turns the image into a tap-to-retry control that calls loadImage
 * again.
 */
package com.lorrelix.social.xjfad.ui.chat

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.dorbetia.android.utils.ZpBarUtils
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.databinding.SocialActivityPictureViewBinding

class PictureViewActivity : AppCompatBaseActivity() {
    /**
     * When false, every load of the image, retries included, skips Glide's memory and disk caches.
     */
    private var cache = false
    private var suid: String = ""
    private val binding: SocialActivityPictureViewBinding by lazy {
        SocialActivityPictureViewBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val color = getColorGlobal(R.color.social_black80)
        ZpBarUtils.setNavBarColor(window, color)
        val intent = intent
        cache = intent.getBooleanExtra("cache", false)
        suid = intent.getStringExtra("suid") ?: ""
        val url = intent.getStringExtra("url") ?: ""
        loadImage(url)
        binding.back.setOnClickListener {
            finish()
        }
    }

    private fun loadImage(url: String) {
        var request = Glide.with(this)
            .asDrawable()
            .load(Uri.parse(url))
        // With skipMemoryCache and DiskCacheStrategy.NONE together, Glide fetches from the source
        // each time and keeps nothing afterwards.
        if (!cache) {
            request = request.skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
        }
        // Clears any retry listener left by an earlier failure, so taps during the new attempt do
        // nothing.
        binding.image.setOnClickListener(null)
        request.error(R.drawable.social_svg_image_error_s)
            .into(object : DrawableImageViewTarget(binding.image) {
                // The base target calls this whenever it swaps the shown drawable, so the progress
                // bar hides whether a loaded or a failed result is shown.
                override fun setResource(resource: Drawable?) {
                    binding.progressBar.visibility = View.GONE
                    view.setImageDrawable(resource)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    binding.progressBar.visibility = View.VISIBLE
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.progressBar.visibility = View.GONE
                    if (url.startsWith("file")) {
                        //本地文件无法再重新加载
                    } else {
                        // Tapping retries with the same url; loadImage first clears this listener,
                        // so a burst of taps starts one retry per tap only until the new request
                        // begins.
                        binding.image.setOnClickListener {
                            loadImage(url)
                        }
                    }
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    super.onResourceReady(resource, transition)
                    // On success the retry listener is removed, so taps on a loaded picture do
                    // nothing.
                    binding.image.setOnClickListener(null)
                }
            })
    }

    companion object {
        /**
         * cache defaults to false, so callers get an uncached fetch unless they pass true; a null
         * url is read back in onCreate as an empty string.
         */
        fun launch(context: Context, suid: String, url: String?, cache: Boolean = false) {
            val intent = Intent(context, PictureViewActivity::class.java)
            intent.putExtra("cache", cache)
            intent.putExtra("suid", suid)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
