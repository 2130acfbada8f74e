/*
 * Subclasses KinoWXEntryActivity in this package without adding behavior.
 */
package com.dorbetia.live.kz.wxapi

import com.dorbetia.live.activity.wxapi.KinoWXEntryActivity

class WXEntryActivity : KinoWXEntryActivity() {
}
