package com.dorbetia.live.widget.dialog.payTipsDialog

import com.dorbetia.live.bean.payNoticeDialog.LivePkFall
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeDialogInfo
import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the generic argument at runtime, so Gson can parse the nested
 * LivePkFall type.
 */
class PkFallNoticeInfoTypeToken : TypeToken<PayNoticeDialogInfo<LivePkFall>>()
