/*
 * Implements UiDelegate as a no-op. Each show, cancel and toast overload does nothing and
 * isShowing always returns false, so callers can run without any UI.
 */
package com.dorbetia.live.base.view.delegate

/**
 * Mock实现类
 */
class MockUiDelegate : UiDelegate {
    override fun show() {

    }

    override fun show(resId: Int) {

    }

    override fun show(resId: Int, vararg formatArgs: Any?) {

    }

    override fun show(content: String) {

    }

    override fun cancel() {

    }

    override fun toast(msg: String) {

    }

    override fun toast(stringId: Int) {

    }

    override fun isShowing(): Boolean {
        return false
    }
}
