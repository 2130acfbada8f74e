/*
 * Plays the end-of-PK result video for a room and then hands its final frame over to a static
 * result display. showPkEndAnim picks an asset path from the room's call mode and PK result in
 * RoomStatusDAO and plays it in pkEndAnim. When the player reports its output done, the texture
 * view's bitmap is shown in lastFrame and shrunk onto endView over 500 ms. updateResultView then
 * resets lastFrame and hides the player; in mode two it also places result badges at endView.
 * hideMode2ResultView hides all of these views again.
 */
package com.dorbetia.live.link.pk

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout

import com.dorbetia.android.utils.dp
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.R
import com.dorbetia.sawa.base.extension.getLocationOnScreenRect
import com.dorbetia.live.base.widget.animview.BzMp4View
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.LayoutPkEndAnimBinding
import com.dorbetia.live.pk.PkResultEnum
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

object PkEndAnimHelper {
    fun showPkEndAnim(
        pkEndAnimBinding: LayoutPkEndAnimBinding,
        roomId: Int,
        endView: View?,
        textPath: String? = null
    ){
        pkEndAnimBinding.apply {
            // The when gives the default asset path for the current call mode, and a null mode
            // leaves the method before any view changes.
            when (RoomStatusDAO.getInstance(roomId).roomStatus.liveCallState.modeEnum) {
                LiveCallModeEnum.MODE_TWO -> getMode2AnimPath(roomId)
                LiveCallModeEnum.MODE_THREE,
                LiveCallModeEnum.MODE_FOUR -> getMode3AnimPath(roomId)
                null -> return
            }.also {
                // A non-null textPath replaces the computed path. The computed path is empty when
                // the result is not SUCCESS, FAIL or TIE, or when no scoreAndRanks entry matches
                // the room; then no video plays and the result view is updated at once if endView
                // is given.
                val animPath = textPath ?: it
                if (animPath.isEmpty()) {
                    endView?.let { updateResultView(this, roomId, endView) }
                    return
                }

                pkEndAnim.toVisible()
                pkEndAnim.apply {
                    cancel()
                    loadAssets(animPath, false)
                    // Only onVideoRender does work; the other callbacks are left empty.
                    listener = object : IAnimListener {
                        override fun onVideoStart() {
                        }

                        override fun onVideoRender(
                            frameIndex: Int,
                            outputDone: Boolean,
                            config: AnimConfig?
                        ) {
                            // outputDone marks the end of decoding, so the bitmap read here is the
                            // video's last frame. An exception while reading it becomes null, and
                            // the method then returns without starting the scale animation.
                            if (outputDone) {
                                val bitmap = try {
                                    animView?.run {
                                        innerTextureView?.bitmap
                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    null
                                }
                                bitmap ?: return
                                // The animators and the ImageView are touched inside this block,
                                // which runs on the main thread.
                                ThreadUtils.runOnUiThread {
                                    endView?.let { startScaleAnim(pkEndAnimBinding, bitmap, endView, roomId) }
                                }
                            }
                        }

                        override fun onVideoComplete() {
                        }

                        override fun onVideoDestroy() {
                        }

                        override fun onFailed(errorType: Int, errorMsg: String?) {
                        }
                    }
                }
            }
        }
    }

    // Shrinks and moves the last video frame onto the position of endView
    private fun startScaleAnim(
        binding: LayoutPkEndAnimBinding,
        bitmap: Bitmap,
        endView: View,
        roomId: Int
    ){
        val lastFrame = binding.lastFrame
        lastFrame.toVisible()
        lastFrame.setImageBitmap(bitmap)
        // Both rects are in screen coordinates, so the translation works even when endView sits in
        // another parent than lastFrame.
        val aliveItemsRect = endView.getLocationOnScreenRect()
        val lastFrameRect = lastFrame.getLocationOnScreenRect()
        // One width ratio scales both axes, which keeps the frame's aspect ratio. For example,
        // endView 360 px wide and lastFrame 1080 px wide give a scale of 0.333.
        val scale = aliveItemsRect.width().toFloat() / lastFrame.measuredWidth
        // The translation moves centre onto centre, which matches View's default centre pivot for
        // scaling. For example, a frame centre of (540, 960) and an endView centre of (180, 300)
        // give a translation of (-360, -660).
        val lastFrameX = lastFrameRect.left + lastFrameRect.width() / 2
        val lastFrameY = lastFrameRect.top + lastFrameRect.height() / 2
        val aliveItemsX = aliveItemsRect.left + aliveItemsRect.width() / 2
        val aliveItemsY = aliveItemsRect.top + aliveItemsRect.height() / 2
        val scaleXAnimator = ObjectAnimator.ofFloat(lastFrame, "scaleX", 1f, scale)
        val scaleYAnimator = ObjectAnimator.ofFloat(lastFrame, "scaleY", 1f, scale)
        val translationXAnimator = ObjectAnimator.ofFloat(lastFrame, "translationX", 0f, (aliveItemsX - lastFrameX).toFloat())
        val translationYAnimator = ObjectAnimator.ofFloat(lastFrame, "translationY", 0f, (aliveItemsY - lastFrameY).toFloat())
        AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator, translationXAnimator, translationYAnimator)
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(p0: Animator) {
                }

                // Both end and cancel lead to updateResultView, so the frame is reset either way.
                // Android also calls onAnimationEnd after a cancel, so a cancelled run reaches it
                // twice.
                override fun onAnimationEnd(p0: Animator) {
                    updateResultView(binding, roomId, endView)
                }

                override fun onAnimationCancel(p0: Animator) {
                    updateResultView(binding, roomId, endView)
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

            })
            duration = 500L
        }.start()
    }

    private fun updateResultView(
        binding: LayoutPkEndAnimBinding,
        roomId: Int,
        endView: View
    ){
        // The mode is read again here rather than taken from the moment showPkEndAnim started.
        if(isMode2(roomId)){
            updateMode2ResultView(binding, roomId, endView)
        }else{
            updateMode3ResultView(binding, roomId, endView)
        }
    }

    private fun updateMode3ResultView(
        binding: LayoutPkEndAnimBinding,
        roomId: Int,
        endView: View
    ){
        binding.apply {
            // lastFrame's scale and translation are put back to their resting values so it lays
            // out normally the next time it is shown.
            lastFrame.apply {
                toGone()
                translationX = 0f
                translationY = 0f
                scaleX = 1f
                scaleY = 1f
            }
            pkEndAnim.toGone()
        }
    }

    private fun updateMode2ResultView(
        binding: LayoutPkEndAnimBinding,
        roomId: Int,
        endView: View
    ){
        val aliveItemsRect = endView.getLocationOnScreenRect()
        // Each of the three badges has a Chinese variant that is used when the app language is ZH.
        val modeTwoWinZh = if (MultiLanguage.language == Language.ZH) {
            R.drawable.ic_pk_mode_2_win_zh
        } else {
            R.drawable.ic_pk_mode_2_win
        }
        val modeTwoFailZh = if (MultiLanguage.language == Language.ZH) {
            R.drawable.ic_pk_mode_2_fail_zh
        } else {
            R.drawable.ic_pk_mode_2_fail
        }
        val modeTwoTieZh = if (MultiLanguage.language == Language.ZH) {
            R.drawable.ic_pk_mode_2_tie_zh
        } else {
            R.drawable.ic_pk_mode_2_tie
        }

        ThreadUtils.runOnUiThread {
            // The result is read inside the posted block, so it is the value at the time the block
            // runs.
            val pkResultEnum = RoomStatusDAO.getInstance(roomId).roomStatus.pkStatus.pkResultEnum
            binding.apply {
                // SUCCESS puts the win badge on the left and fail on the right, FAIL swaps them,
                // TIE shows tie on both, and any other value hides both badges.
                when (pkResultEnum) {
                    PkResultEnum.SUCCESS -> {
                        ivLeft.setBackgroundResource(modeTwoWinZh)
                        ivRight.setBackgroundResource(modeTwoFailZh)
                    }
                    PkResultEnum.FAIL -> {
                        ivLeft.setBackgroundResource(modeTwoFailZh)
                        ivRight.setBackgroundResource(modeTwoWinZh)
                    }
                    PkResultEnum.TIE -> {
                        ivLeft.setBackgroundResource(modeTwoTieZh)
                        ivRight.setBackgroundResource(modeTwoTieZh)
                    }
                    else -> {
                        ivLeft.toGone()
                        ivRight.toGone()
                    }
                }

                lastFrame.apply {
                    toGone()
                    translationX = 0f
                    translationY = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
                pkEndAnim.toGone()

                // The badges are made visible again here because hideMode2ResultView leaves them
                // gone.
                if (pkResultEnum == PkResultEnum.SUCCESS || pkResultEnum == PkResultEnum.FAIL || pkResultEnum == PkResultEnum.TIE) {
                    ivLeft.toVisible()
                    ivRight.toVisible()
                }
                (ivLeft.layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = aliveItemsRect.top
                    leftMargin = aliveItemsRect.left
                    ivLeft.layoutParams = this
                }
                (ivRight.layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = aliveItemsRect.top
                    // The right badge sits 180 dp to the right of the left badge, at the same top.
                    leftMargin = aliveItemsRect.left + 180.dp
                    ivRight.layoutParams = this
                }
            }
        }
    }

    /**
     * Only visibility changes here; lastFrame's scale and translation are left as they are.
     */
    fun hideMode2ResultView(
        binding: LayoutPkEndAnimBinding,
    ){
        binding.apply {
            ivLeft.toGone()
            ivRight.toGone()
            lastFrame.toGone()

            pkEndAnim.toGone()
        }
    }

    private fun isMode2(roomId: Int): Boolean {
        val modeEnum = RoomStatusDAO.getInstance(roomId).roomStatus.liveCallState.modeEnum
        return modeEnum == LiveCallModeEnum.MODE_TWO
    }

    /**
     * The list holds at most one base path, so joinToString only appends the language postfix and
     * ".mp4". For example, FAIL in Chinese gives "mp4/pk/pk_end_model_2_fail_zh.mp4", while any
     * other result returns "" from the let.
     */
    private fun getMode2AnimPath(roomId: Int): String{
        return mutableListOf<String>().let {
            val postfix = if (MultiLanguage.language == Language.ZH) "_zh" else ""
            when(RoomStatusDAO.getInstance(roomId).roomStatus.pkStatus.pkResultEnum){
                PkResultEnum.SUCCESS -> it.add("mp4/pk/pk_end_model_2_win")
                PkResultEnum.FAIL -> it.add("mp4/pk/pk_end_model_2_fail")
                PkResultEnum.TIE -> it.add("mp4/pk/pk_end_model_2_tie")
                else -> return@let ""
            }
            return@let it.joinToString(separator = "") {
                "$it$postfix.mp4"
            }
        }
    }

    private fun getMode3AnimPath(roomId: Int): String{
        // The entry whose roomId matches this room supplies the rank, so rank 2 gives
        // "mp4/pk/pk_end_model_3_top_2.mp4". No matching entry returns "".
        val scoreItem = RoomStatusDAO.getInstance(roomId).roomStatus.pkStatus.scoreAndRanks
            .firstOrNull { scoreAndRanks -> scoreAndRanks.roomId == roomId } ?: return ""
        return "mp4/pk/pk_end_model_3_top_${scoreItem.rank}.mp4"
    }

}
