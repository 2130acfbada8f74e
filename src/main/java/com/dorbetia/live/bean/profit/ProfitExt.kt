/*
 * Turns profit-record beans into display text. Money fields are stored in hundredths and all go
 * through amountFormat, which prints two decimals. Evaluation codes map to grade names or
 * localized failure text. Record timestamps in seconds become a date-time string.
 */
package com.dorbetia.live.bean.profit

import com.dorbetia.live.base.ext.getLtr
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Locale

fun BrokerStreamerRecordItem.flowString(): String {
    return amountFormat(this.flowPerDay)
}

fun BrokerStreamerRecordItem.evaluateIncomeString(): String {
    return amountFormat(this.evaluateIncome)
}

fun BrokerStreamerRecordItem.evaluateString(): String {
    // Any code that matches no enum value falls back to the same not-passed text as FAILED.
    return when (this.evaluate) {
        BrokerStreamerEvaluateEnum.B.value -> BrokerStreamerEvaluateEnum.B.valName
        BrokerStreamerEvaluateEnum.A.value -> BrokerStreamerEvaluateEnum.A.valName
        BrokerStreamerEvaluateEnum.S.value -> BrokerStreamerEvaluateEnum.S.valName
        BrokerStreamerEvaluateEnum.FAILED.value -> getStringGlobal(R.string.live2_profit_level_no_pass)
        BrokerStreamerEvaluateEnum.FAIL_DAYS.value -> getStringGlobal(R.string.live2_profit_level_active_not_enough)
        else -> getStringGlobal(R.string.live2_profit_level_no_pass)
    }
}

fun GuildStreamerIncomeItem.flowString(): String {
    return amountFormat(this.flow)
}

fun GuildStreamerIncomeItem.levelSalaryString(): String {
    return amountFormat(this.levelSalary)
}

fun GuildStreamerIncomeItem.baseSalaryString(): String {
    return amountFormat(this.baseSalary)
}

fun LiveGiftRecordSimpleItem.formatTime(): String {
    // time is in seconds, so it is scaled to milliseconds; Locale.ROOT keeps the output
    // independent of the device locale.
    val time = TimeUtils.millis2String(this.time * 1000L,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT))
    return getLtr(time)
}

fun LiveGiftRecordSimpleItem.isFilmImageType(): Boolean {
    // True only for type codes 48, 51 and 47.
    return this.type == LiveVideoRecordTypeItem.FILM_SELL_FILM.type ||
            this.type== LiveVideoRecordTypeItem.SETTLE_COST_FILM_GEMSTONES.type ||
            this.type== LiveVideoRecordTypeItem.FILM_BUY_FILM.type
}


private fun amountFormat(amount: Number): String {
    // Locale.ENGLISH forces a dot as the decimal separator, so 12345 becomes 123.45 and 5 becomes
    // 0.05.
    return String.format(Locale.ENGLISH, "%.2f", amount.toFloat() / 100)
}
