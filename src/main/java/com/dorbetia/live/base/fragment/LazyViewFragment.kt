/*
 * Fragment that puts off building its real view. onCreateView returns an empty full-size
 * FrameLayout, which can show a placeholder background. onPreInit later inflates the subclass view
 * into it through onLazyCreateView and reports it through onLazyViewCreated. With onlyFirstLazy
 * set, each view after the first is built directly in onCreateView. createdView makes sure
 * onLazyDestroyView runs only for views that were really built.
 */
package com.dorbetia.live.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper

/**
 * 懒加载的Fragment 而且是懒创建view的
 */
abstract class LazyViewFragment : LazyFragment() {
    private var rootView: FrameLayout? = null

    /**
     * 用于标记当前 view 是否已经创建了
     */
    private var createdView = false

    /**
     * A value of 0 means no placeholder. Any background is cleared once the real view is added.
     */
    var placeholderResId = 0

    /**
     * 只有第一次懒创建view 之后直接创建view
     */
    protected var onlyFirstLazy = false

    /**
     * Cleared by onLazyViewCreated. Together with onlyFirstLazy, it chooses direct creation. For
     * example, with onlyFirstLazy true, the first view is lazy. After that view is destroyed and
     * recreated, onCreateView returns onLazyCreateView directly and onViewCreated reports it,
     * while rootView stays null so onPreInit does nothing.
     */
    private var isFirst = true

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!isFirst && onlyFirstLazy) {
            return onLazyCreateView(inflater, container)
        }
        rootView = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (placeholderResId != 0) {
                setBackgroundResource(placeholderResId)
            }
        }

        return rootView
    }

    /**
     * On the lazy path nothing happens here, because the real view is reported from onPreInit
     * instead.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isFirst && onlyFirstLazy) {
            onLazyViewCreated(view)
        }
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    final override fun onPreInit() {
        super.onPreInit()
        // Returns early on the direct-creation path and after onDestroyView, because rootView is
        // null in both cases.
        val rootView = rootView ?: return
        val view = onLazyCreateView(layoutInflater, rootView)
        rootView.background = null
        rootView.addView(view)
        onLazyViewCreated(view)
    }

    /**
     * 懒加载 创建view
     */
    abstract fun onLazyCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * 懒加载 view 创建完成
     */
    @CallSuper
    protected open fun onLazyViewCreated(view: View) {
        createdView = true
        isFirst = false
    }

    /**
     * 销毁视图
     */
    @Deprecated(message = "请重写 onLazyDestroyView 释放资源")
    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        if (createdView) {
            createdView = false
            onLazyDestroyView()
        }
        // Drops the container, so an onPreInit arriving after destruction cannot add a view to it.
        rootView = null
    }

    /**
     * 在 onDestroyView 中调用
     */
    @CallSuper
    protected open fun onLazyDestroyView() {
        //提供给子类重写，用于做取消、置空一些资源
    }
}
