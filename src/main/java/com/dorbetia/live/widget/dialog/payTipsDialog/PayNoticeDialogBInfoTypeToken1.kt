/*
 * Gson TypeToken for PayNoticeDialogInfo<RechargeExtra>, used when PayNoticeDialogB.initView
 * parses its stored info.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import com.dorbetia.live.bean.payNoticeDialog.PayNoticeDialogInfo
import com.dorbetia.live.bean.payNoticeDialog.RechargeExtra
import com.google.gson.reflect.TypeToken

class PayNoticeDialogBInfoTypeToken1 : TypeToken<PayNoticeDialogInfo<RechargeExtra>>()
