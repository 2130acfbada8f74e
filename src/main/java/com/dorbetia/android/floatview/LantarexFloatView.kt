/*
 * Base class for a floating panel: subclasses supply the layout and lifecycle hooks, and show and
 * dismiss are handed off to FloatManager. onCreate builds a root container (a FloatLayout for
 * DRAG, a plain FrameLayout otherwise), inflates the panel into it and copies the panel's layout
 * params onto the root. The root exists only between onCreate and onDestroy. Until then, getRoot
 * returns null and attachPosition has no effect.
 */
package com.dorbetia.android.floatview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * 通用悬浮窗
 * 1. 增加可拖动功能 [Style]
 * 2. 支持配置 [LantarexFloatView.onAttach] [LantarexFloatView.onDetach]
 */
abstract class LantarexFloatView {
    /**
     * 屏幕内面板的布局ID
     */
    @LayoutRes
    abstract fun layoutId(): Int

    /**
     * 面板创建完成后的回调，可用来绑定事件
     */
    abstract fun onViewCreated(view: View)

    /**
     * 面板被销毁后的回调，可根据需要是否释放掉一些资源（比如动画）
     */
    abstract fun onViewDestroy()

    /**
     * 显示样式，默认可拖动
     */
    open val style = Style.DRAG

    open fun priority() = 0

    /**
     * 拖动结束后是否自动贴边
     */
    open fun autoKeep2side(): Boolean = true

    /**
     * 是否过滤指定界面
     * @param activity 当前界面
     * */
    open fun filter(activity: Activity): Boolean = false

    /**
     * 是否已添加到窗口
     * @see LantarexFloatView.onAttach
     **/
    var isAttached = false
        private set

    /**
     * 从 onCreate 到 onDestroy 之间为 true
     */
    var isShowing = false
        private set

    var onDragStartListener: ((View) -> Unit)? = null
    var onAppearListener: ((View) -> Unit)? = null
    var onMoveEndListener: ((View) -> Unit)? = null

    enum class Style {
        NORMAL,
        DRAG
    }

    /**
     * 面板的父容器
     *
     * [Style.DRAG] 时为 [FloatLayout]，[Style.NORMAL] 时为 [FrameLayout]
     */
    private var rootGroup: ViewGroup? = null

    internal fun onCreate(context: Context) {
        isShowing = true
        val root: ViewGroup = if (style == Style.DRAG) {
            FloatLayout(context).also {
                it.autoMoveToSide = autoKeep2side()
                // The listeners are copied when the root is built, so assigning them after
                // onCreate does not reach the FloatLayout.
                it.onDragStart = onDragStartListener
                it.onMoveEnd = onMoveEndListener
            }
        } else FrameLayout(context)
        this.rootGroup = root

        // Inflating with root as parent but without attaching gives the panel
        // FrameLayout.LayoutParams from its layout file, which is what the cast below relies on.
        val panel = LayoutInflater.from(context)
            .inflate(layoutId(), root, false).also { onViewCreated(it) }
        val layoutParams: FrameLayout.LayoutParams =
            panel.layoutParams as FrameLayout.LayoutParams
        // Moves the panel's declared size, margins and gravity onto the root, so they apply within
        // the window. The panel itself just wraps its content inside the root.
        root.layoutParams = FrameLayout.LayoutParams(layoutParams)
        root.addView(panel, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }

    /**
     * 将根视图移动到指定位置
     */
    fun attachPosition(position: FloatPosition) {
        val root = rootGroup ?: return
        root.x = position.x
        root.y = position.y
    }

    internal fun onDestroy() {
        onViewDestroy()
        // Dropping the root makes getRoot return null and turns attachPosition into a no-op until
        // the next onCreate.
        rootGroup = null
        isShowing = false
    }

    fun getRoot(): View? = rootGroup

    /**
     * 标记为已添加到窗口
     */
    open fun onAttach() {
        isAttached = true
    }

    /**
     * 标记为已从窗口移除
     */
    open fun onDetach() {
        isAttached = false
    }

    /**
     * 显示悬浮窗
     */
    open fun show() = FloatManager.show(this)

    /**
     * 关闭悬浮窗
     */
    open fun dismiss() = FloatManager.dismiss(this)

    /**
     * Like dismiss, but asks FloatManager to keep the recorded position so it can be reused.
     */
    fun dismissKeepPosition() = FloatManager.dismiss(this, clearPosition = false)

    /**
     * 返回上一次记录的坐标位置
     */
    fun getLastPosition(): FloatArray {
        val lastPosition = FloatManager.getLastPosition(this)
        return FloatArray(2).also {
            if (lastPosition != null) {
                it[0] = lastPosition.x
                it[1] = lastPosition.y
            } else {
                // 没有记录时取当前根视图的位置
                it[0] = getRoot()?.x ?: 0f
                it[1] = getRoot()?.y ?: 0f
            }
        }
    }
}
