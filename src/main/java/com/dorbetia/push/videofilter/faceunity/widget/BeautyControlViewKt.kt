/*
 * Extends BeautyControlView. After the parent's initView, the QazLive flavor clears the text of
 * every BeautyBox in the face-shape group. A long-click handler picks whichever select block is
 * visible and walks its boxes one at a time, starting 1 s after the click and moving on every 500
 * ms. For each box it clicks it, then drives the seek bar's public change listener to 0 through
 * reflection. It shows a toast once the list runs out.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.children
import androidx.core.view.isVisible

import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.push.R
import com.dorbetia.live.faceunity.ui.seekbar.DiscreteSeekBar
import com.blankj.utilcode.util.ReflectUtils

class BeautyControlViewKt : BeautyControlView {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView(){
        super.initView()
        if (isFlavorQazLive()) {
            binding.beautyGroupFaceShape.children
                .filterIsInstance<BeautyBox>()
                .forEach {
                    it.updateText("")
                }
        }
    }

    // Clicks every box of the visible block one by one and resets its value to 0
    private fun onInitViewLongClick(view: View): Boolean {
        val container = when {
            binding.faceShapeSelectBlock.visibility == View.VISIBLE -> binding.faceShapeSelectBlock
            binding.skinBeautySelectBlock.visibility == View.VISIBLE -> binding.skinBeautySelectBlock
            else -> null
        }
        // When neither block is visible, the long click is still consumed and nothing is reset.
        container?:return true
        // Assumes the block's first child is a BeautyBoxGroup; any other view makes the cast
        // throw.
        val group = container.getChildAt(0) as BeautyBoxGroup
        val boxList = group.children.filterIsInstance<BeautyBox>().toMutableList()
        postDelayed(object :Runnable{
            override fun run() {
                if(boxList.isNotEmpty()) {
                    // Boxes are taken from the front, so each run handles the next one in child
                    // order.
                    val beautyBox = boxList.removeFirst()
                    if (beautyBox.id == R.id.beauty_box_eye_space) {
                        LogManager.d(TAG) { "box.id == R.id.beauty_box_eye_space" }
                        // Returns without reposting, which ends the sequence here. Later boxes are
                        // not reset and no toast appears.
                        return
                    }
                    beautyBox.performClick()
                    // Posted so the seek bar state read below reflects the box that was just
                    // clicked.
                    post {
                        if (binding.beautySeekBar.isVisible && binding.beautySeekBar.progress != 0) {
                            //模仿 DiscreteSeekBar 的 OnProgressChangeListener.onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser),重置所有数据为0，并触发出预览文案
                            val reflect = ReflectUtils.reflect(binding.beautySeekBar)
                            val listener = reflect.field("mPublicChangeListener")
                                .get<DiscreteSeekBar.OnSimpleProgressChangeListener>()
                            // Passing fromUser=true makes the reset go through the same path as a
                            // user drag.
                            listener.onProgressChanged(binding.beautySeekBar, 0, true)
                        }
                    }
                    LogManager.d(TAG) { "box.performClick()" }
                    // Reposts this same Runnable. With n boxes, the last click lands at about 1000
                    // + 500·(n−1) ms; for example, 4 boxes gives 2.5 s.
                    postDelayed(this,500)
                }else{
                    toast("清零完毕")
                }
            }
        },1000)
        // The long click is always consumed, whether or not a block was found.
        return true
    }
    companion object{
        const val TAG = "BeautyControlViewKt"
    }
}
