/*
 * Singleton factory that produces a new PKTimeSetDialog instance on every invocation.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.dialog.PKTimeSetDialog

/**
 * PK时间设置弹窗
 */
private object PkTimeSetDialogFactory: () -> PKTimeSetDialog {
    override fun invoke(): PKTimeSetDialog {
        return PKTimeSetDialog()
    }
}
