/*
 * Places a mask, either an image or an mp4/svga animation, inside a FrameLayout and keeps it
 * aligned with a region that RenderInfo reports on each frame. A zero-size Space child is added at
 * construction so that every new mask view is inserted at that child's index, which keeps its
 * stacking position. showView picks the kind of view from the url suffix. updateMask first fixes a
 * default layout through setDefaultLayout and calculatePointRect, then expresses later frames as
 * translation, scale and rotation relative to it. When a playing animation is replaced, the old
 * view stays in pendingRemoveView until the new one renders its first frame.
 */
package com.dorbetia.anim.mask

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import com.dorbetia.anim.IZpAnimView
import com.dorbetia.anim.ZpAnimView
import com.dorbetia.anim.ZpScaleType
import com.dorbetia.anim.utils.ZpAnimViewScope
import com.dorbetia.image.ImageListener2
import com.dorbetia.image.load
import com.dorbetia.image.request.Request
import com.tencent.qgame.animplayer.PointRect
import com.tencent.qgame.animplayer.mix.RenderInfo
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * When isConfig is true, updateMask still runs while the view is hidden or absent. animChange
 * decides whether updateMask's own animChange argument may force a new default layout.
 */
class MaskView(
    val parent: FrameLayout,
    val tag: String,
    var url: String = "",
    private var resId: Int = 0,
    private val isLoop: Boolean = false,
    private val isConfig: Boolean = false, // 是否为配置视图
    val animChange: Boolean = false, // 默认的动画资源是否可以修改
) {
    var listener: Listener? = null
    /**
     * For animation views this is cleared before each start and set on frame 1, so onMaskShow
     * fires once per started animation.
     */
    var isMaskShow = false
    private val context = parent.context
    private val space = Space(context).also {
        parent.addView(it)
    }
    /**
     * Holds the current mask, an ImageView or a ZpAnimView. It is null until showView first runs
     * and again after removeView.
     */
    var view: View? = null
    // mp4/svga播放到新视频且没播放完成，需要进行无缝切换，此时需要将2个资源都放在parent上，
    // 因为会创建新的资源，因此需要记录旧资源，等新资源播放后再进行删除
    var pendingRemoveView: ZpAnimView? = null
    /**
     * Stores the mask centre (x, y) and mask size (w, h) in video coordinates from the last
     * setDefaultLayout. A zero width or height means no layout is in place yet.
     */
    var defaultRect = PointRect(0, 0, 0, 0)
    var changeDefaultRect = false
    /**
     * The video-to-parent factor from calculatePointRect, used to turn centre movement into
     * translation pixels.
     */
    var scale = 1f

    /**
     * Reads false while view is null, and setting it does nothing then.
     */
    private var isVisible: Boolean
        get() = view?.visibility == View.VISIBLE
        private set(value) {
            view?.visibility = if (value) View.VISIBLE else View.GONE
        }

    private val viewIndex: Int
        get() = parent.indexOfChild(space)

    /**
     * The suffix check is case-sensitive. Every other url, including an empty one, takes the image
     * path.
     */
    internal fun showView() {
        ZpAnimViewScope.scope.launch(Dispatchers.Main) {
            if (url.isNotEmpty() && (url.endsWith(".mp4") || url.endsWith(".svga"))) {
                startAnimView()
            } else {
                showImageView()
            }
        }
    }

    fun updateMask(renderInfo: RenderInfo, animChange: Boolean? = null) {
        // A non-config mask with no view reads as invisible and is skipped here. A config mask
        // instead falls through to showView below.
        if (!isVisible && !isConfig) return
        val maskFrame = renderInfo.maskFrame
        val maskSize = renderInfo.maskSize
        val maskRotation = Ref.FloatRef()
        maskRotation.element = renderInfo.mt
        ZpAnimViewScope.scope.launch(Dispatchers.Main) {
            // A config mask's view is made on its first frame and laid out from the next one.
            val view = view ?: return@launch showView()
            // 首次布局、请求重置或允许切换动画时，重新计算默认布局
            if (changeDefaultRect || defaultRect.w == 0 || defaultRect.h == 0 ||
                (animChange == true && this@MaskView.animChange)
            ) {
                setDefaultLayout(view, renderInfo)
            }
            // Reached when the mask size is zero, so scaleX and scaleY below would divide by zero.
            if (defaultRect.w == 0 || defaultRect.h == 0) return@launch
            // Example: defaultRect centre (100,100), size 50x50, scale 2, new centre (110,100),
            // size 100x50. This gives translationX 20, translationY 0, scaleX 2, scaleY 1. Scaling
            // uses the view's pivot, which is its centre by default.
            val centerX = maskFrame.x + maskFrame.w / 2
            val centerY = maskFrame.y + maskFrame.h / 2
            view.translationX = (centerX - defaultRect.x) * scale
            view.translationY = (centerY - defaultRect.y) * scale
            view.scaleX = maskSize.width * 1f / defaultRect.w
            view.scaleY = maskSize.height * 1f / defaultRect.h
            view.rotation = maskRotation.element
        }
    }

    fun changeDefaultRect() {
        changeDefaultRect = true
    }

    /**
     * Transforms are cleared so that the margins and size alone place the view. The cast needs the
     * MarginLayoutParams that addNewView attaches. Alpha 1 reveals a fresh view, which addNewView
     * added at alpha 0.
     */
    internal fun setDefaultLayout(view: View, renderInfo: RenderInfo) {
        val maskFrame = renderInfo.maskFrame
        val maskSize = renderInfo.maskSize
        val centerX = maskFrame.x + maskFrame.w / 2
        val centerY = maskFrame.y + maskFrame.h / 2
        val rect = calculatePointRect(parent, renderInfo)
        scale = rect.scale

        view.scaleX = 1f
        view.scaleY = 1f
        view.translationX = 0f
        view.translationY = 0f
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.width = rect.width
        params.height = rect.height
        params.leftMargin = rect.x
        params.topMargin = rect.y
        view.layoutParams = params
        view.alpha = 1f
        defaultRect = PointRect(centerX, centerY, maskSize.width, maskSize.height)
        changeDefaultRect = false
    }

    fun replaceMask(url: String = "", resId: Int = 0) {
        isVisible = true
        this.url = url
        this.resId = resId
        showView()
    }

    /**
     * The view stays attached and referenced, only hidden and stopped. A pending old animation is
     * removed asynchronously.
     */
    fun clear() {
        isVisible = false
        val view = view
        when (view) {
            is IZpAnimView -> {
                view.setRenderListener(null)
                view.stop()
            }
            is ImageView -> {
                view.setImageDrawable(null)
            }
        }
        pendingRemoveView?.let { pv ->
            removeAnimView(pv)
            pendingRemoveView = null
        }
    }

    fun release() {
        clear()
        parent.removeView(space)
        view?.let {
            parent.removeView(it)
        }
    }

    /**
     * frameIndex 1 is treated as the first rendered frame. The type check ignores this callback
     * once the mask has become an ImageView.
     */
    private val renderListener = object : IZpAnimView.IRenderListener {
        override fun onRender(frameIndex: Int, outputDone: Boolean) {
            if (frameIndex == 1 && view is ZpAnimView && !isMaskShow) {
                isMaskShow = true
                ZpAnimViewScope.scope.launch(Dispatchers.Main) {
                    listener?.onMaskShow(tag)
                }
            }
        }
    }

    /**
     * An existing ImageView is reused. Otherwise removeView resets defaultRect, so the next
     * updateMask lays the new view out again. For a url, onMaskShow waits for a successful load.
     * For resId it fires right after load is called. With neither set, nothing is loaded or
     * reported.
     */
    private fun showImageView() {
        val maskOldView = view
        val maskView = if (maskOldView is ImageView) {
            maskOldView
        } else {
            removeView()
            ImageView(context).also { newView ->
                newView.scaleType = ImageView.ScaleType.FIT_CENTER
                addNewView(newView, maskOldView)
                view = newView
            }
        }
        if (url.isNotEmpty()) {
            maskView.load(url, Request.none, listener = imageListener)
        } else if (resId != 0) {
            maskView.load(resId = resId)
            listener?.onMaskShow(tag)
        }
    }

    private val imageListener = object : ImageListener2<Drawable> {
        override fun onLoadSuccess(remote: Boolean) {
            listener?.onMaskShow(tag)
        }
    }

    /**
     * There are three cases. If the current ZpAnimView is playing, or an earlier swap is still
     * pending, a new view is started beside it. If it is idle with nothing pending, it is reused.
     * Any other view is replaced.
     */
    private fun startAnimView() {
        val maskOldView = view
        val maskView = if (maskOldView is ZpAnimView) {
           if (maskOldView.isPlaying || (!maskOldView.isPlaying && pendingRemoveView != null)) {
               if (pendingRemoveView != null) {
                   // While a swap is pending, the current view has not shown a frame yet, so it is
                   // dropped and the older, still visible view stays pending.
                   removeAnimView(maskOldView)
               }
               ZpAnimView(context).also { newView ->
                   newView.zpScaleType = ZpScaleType.FIT_CENTER
                   addNewView(newView, maskOldView)

                   // 当此次MP4播放成功后，再删除上一个MP4视图（无缝切换mp4）
                   newView.setRenderListener(object : IZpAnimView.IRenderListener {
                       override fun onRender(frameIndex: Int, outputDone: Boolean) {
                           if (frameIndex == 1 && !isMaskShow) {
                               isMaskShow = true
                               ZpAnimViewScope.scope.launch(Dispatchers.Main) {
                                   // 首帧开始渲染后，对旧资源进行删除，新资源改用通用渲染监听
                                   newView.setRenderListener(renderListener)
                                   removeAnimView(pendingRemoveView)
                                   pendingRemoveView = null
                                   listener?.onMaskShow(tag)
                               }
                           }
                       }
                   })
                   // Keeps the oldest visible view as the one to remove after the swap.
                   if (pendingRemoveView == null) {
                       pendingRemoveView = maskOldView
                   }
                   // Detaches the old view from the shared isMaskShow flag so its frames cannot
                   // mark the new one as shown.
                   maskOldView.setRenderListener(null)
                   isMaskShow = false
                   newView.start(url, isLoop)
                   view = newView
                   // Skips the shared start path below, which would attach the general listener
                   // too early.
                   return
               }
           } else {
               maskOldView
           }
        } else {
            removeView()
            ZpAnimView(context).also { newView ->
                newView.zpScaleType = ZpScaleType.FIT_CENTER
                addNewView(newView, maskOldView)
                view = newView
            }
        }
        isMaskShow = false
        maskView.setRenderListener(renderListener)
        maskView.start(url, isLoop)
    }

    /**
     * Removal is posted to Main, so it happens after the current main-thread task. A null view is
     * ignored.
     */
    internal fun removeAnimView(animView: ZpAnimView?) {
        if (animView == null) return
        ZpAnimViewScope.scope.launch(Dispatchers.Main) {
           animView.apply {
                setRenderListener(null)
                stop()
                this@MaskView.parent.removeView(this)
            }
        }
    }

    /**
     * With an old view, its layout params and transforms are copied so the replacement appears in
     * the same place. Without one, the view wraps content at the top-left and stays transparent
     * until setDefaultLayout.
     */
    private fun addNewView(newView: View, oldView: View?) {
        val layoutParams: FrameLayout.LayoutParams
        if (oldView != null) {
            val oldLayoutParams = oldView.layoutParams as FrameLayout.LayoutParams
            layoutParams = FrameLayout.LayoutParams(oldLayoutParams)
            newView.scaleX = oldView.scaleX
            newView.scaleY = oldView.scaleY
            newView.translationX = oldView.translationX
            newView.translationY = oldView.translationY
            newView.rotation = oldView.rotation
        } else {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.LEFT or Gravity.TOP
            newView.alpha = 0f
        }
        // Inserting at the Space's index puts the view just before the Space in the parent's child
        // order.
        parent.addView(newView, viewIndex, layoutParams)
    }

    /**
     * Removal is synchronous, unlike removeAnimView. Resetting defaultRect makes the next
     * updateMask recompute the layout.
     */
    private fun removeView() {
        val view = view ?: return
        if (view is IZpAnimView) {
            view.setRenderListener(null)
            view.stop()
        }
        parent.removeView(view)
        this.view = null
        defaultRect = PointRect(0, 0, 0, 0)
    }

    interface Listener {
        fun onMaskShow(tag: String)
    }

    /**
     * Holds position and size in parent pixels, plus the scale used to get them.
     */
    class MaskPointRect(val x: Int, val y: Int, val width: Int, val height: Int, val scale: Float)
    companion object {
        /**
         * Maps video coordinates to the parent with fit-centre scaling. Example: video 1000x2000,
         * parent 500x800, so scale is min(0.5, 0.4) = 0.4, paddingX 50, paddingY 0. A frame at
         * (100,200) sized 200x200 has centre (200,300). A mask of 100x100 then gives x 110, y 100
         * and a size of 40x40.
         */
        fun calculatePointRect(parent: ViewGroup, renderInfo: RenderInfo): MaskPointRect {
            val videoSize = renderInfo.videoSize
            val maskFrame = renderInfo.maskFrame
            val maskSize = renderInfo.maskSize
            val centerX = maskFrame.x + maskFrame.w / 2
            val centerY = maskFrame.y + maskFrame.h / 2
            val maskX = centerX - maskSize.width / 2
            val maskY = centerY - maskSize.height / 2
            val scale = min(parent.width * 1f / videoSize.width, parent.height * 1f / videoSize.height)
            val paddingX = (parent.width - videoSize.width * scale) / 2
            val paddingY = (parent.height - videoSize.height * scale) / 2
            val width = (maskSize.width * scale).toInt()
            val height = (maskSize.height * scale).toInt()
            return MaskPointRect(
                (paddingX + maskX * scale).toInt(),
                (paddingY + maskY * scale).toInt(),
                width,
                height,
                scale
            )
        }
    }
}
