/*
 * Template activity whose onCreate sets the layout from getLayoutId, then calls initView,
 * bindListener and observe in that order, so views exist before listeners and observers attach;
 * full screen is cancelled.
 */
package com.dorbetia.live.base.activity

import android.os.Bundle

@Deprecated(message = "不建议用啦")
abstract class BaseActivity @JvmOverloads constructor(
    val useDataBinding: Boolean = false,
): RTLSupportActivity() {

    init {
        cancelFullScreen = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        bindListener()
        observe()
    }


    /**
     * 此类内默认
     */
    override fun autoRtl(): Boolean = false

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun bindListener()
    abstract fun observe()

}
