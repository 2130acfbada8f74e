/*
 * Plays a one-shot frame animation built from the drawables a000 to a029, and tapping the image
 * stops it or starts it again.
 */
package com.dorbetia.million

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.million.databinding.ActivityMillionDetailBinding

class MillionDetailActivity : AppCompatBaseActivity() {
    /**
     * Frames are added once in animInit, so onCreate calls it before the first start.
     */
    private val mAnimDrawable = AnimationDrawable()
    private val binding: ActivityMillionDetailBinding by lazy {
        ActivityMillionDetailBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivAnim.setOnClickListener {
            if (mAnimDrawable.isRunning) {
                animStop()
            } else {
                animStart()
            }
        }
        animInit()
        animStart()
    }

    private fun animInit() {
        for (i in 0 until 30) {
            // Pads the index to three digits: i=7 gives "007", i=12 gives "0012" and then "012".
            val index = ("00" + i).substring(("00" + i).length - 3)
            val frameName = "a$index"
            val r = resources.getIdentifier(frameName, "drawable", packageName)
            // getIdentifier returns 0 when no drawable has that name, so a missing frame is logged
            // and skipped and the animation runs with fewer frames.
            if (r > 0) {
                val drawable = resources.getDrawable(r)
                // 50 ms per frame, so 30 frames take 1.5 s.
                mAnimDrawable.addFrame(drawable, 50)
            } else {
                L.e(TAG) { "not find $frameName" }
            }
        }
        // The animation stops on the last frame, after which isRunning is false, so the next tap
        // starts it again.
        mAnimDrawable.isOneShot = true
        binding.ivAnim.setImageDrawable(mAnimDrawable)
    }

    private fun animStart(){
        mAnimDrawable.start()
    }

    private fun animStop() = mAnimDrawable.stop()
}
