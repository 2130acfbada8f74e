/*
 * Gson TypeToken subclass that captures Streamer as its generic runtime type.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import com.dorbetia.live.base.bean.room.Streamer
import com.google.gson.reflect.TypeToken

class PayNoticeDialogAInitViewFromJson5 : TypeToken<Streamer>()
