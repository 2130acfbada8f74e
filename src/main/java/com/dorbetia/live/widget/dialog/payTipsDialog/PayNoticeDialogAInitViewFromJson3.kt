/*
 * Gson TypeToken subclass that captures LivePkRecordItem as its generic runtime type.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import com.dorbetia.live.bean.call.LivePkRecordItem
import com.google.gson.reflect.TypeToken

class PayNoticeDialogAInitViewFromJson3 : TypeToken<LivePkRecordItem>()
