/*
 * Open activity entry point that inherits all behavior from KinoWXEntryActivity.
 */
package com.dorbetia.live.wxapi

import com.dorbetia.live.activity.wxapi.KinoWXEntryActivity

open class WXEntryActivity : KinoWXEntryActivity()
