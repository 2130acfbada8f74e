/*
 * Gson TypeToken subclass that also captures LivePkRecordItem for type-aware parsing.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import com.dorbetia.live.bean.call.LivePkRecordItem
import com.google.gson.reflect.TypeToken

class PayNoticeDialogAInitViewFromJson4 : TypeToken<LivePkRecordItem>()
