/*
 * Defers a subclass's setup until the fragment first resumes while not hidden, then runs onPreInit
 * and lazyInit once per view.
 */
package com.dorbetia.live.base.fragment

/**
 * 懒加载Fragment，
 * 只有执行完{@link onResume}以后才会执行到{@link lazyInit}
 * */
abstract class LazyFragment : BaseFragment() {
    private var isLoaded = false

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            onPreInit()
            lazyInit()
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that a recreated view runs the setup again.
        isLoaded = false
    }

    /**
     * [lazyInit]之前执行一些操作
     * */
    protected open fun onPreInit() {

    }

    /**
     * 懒加载初始化
     * */
    protected abstract fun lazyInit()

    protected fun hasLoaded() = isLoaded
}
