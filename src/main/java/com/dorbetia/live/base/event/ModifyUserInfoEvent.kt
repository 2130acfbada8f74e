/*
 * Carries optional profile changes, each defaulting to null, plus a from tag, and derives an age
 * in whole years from the born string.
 */
package com.dorbetia.live.base.event

import androidx.annotation.Keep
import com.dorbetia.live.base.bean.account.ModifyArea
import org.joda.time.LocalDate
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat

/**
 * @param from 标记来源
 */
@Keep
class ModifyUserInfoEvent(
    val avatarUrl: String? = null,
    val nickname: String? = null,
    val gender: Int? = null,
    val born: String? = null,
    val area: ModifyArea? = null,

    //标记来源
    val from: String = ""
) {
    /**
     * Returns 0 when born is null, empty or not in yyyy-MM-dd form, since a parse failure is
     * caught and falls through to the final return.
     */
    fun getAge(): Int {
        born?.let { age ->
            if (age.isNotEmpty()) {
                try {
                    val start = LocalDate.parse(age, DateTimeFormat.forPattern("yyyy-MM-dd"))
                    val end = LocalDate.now()
                    // yearsBetween counts only completed years, so a birthday one day away still
                    // gives the lower count.
                    val year = Years.yearsBetween(start, end).years
                    // A born date later than today gives a negative count, which is clamped to 0.
                    return year.coerceAtLeast(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        return 0
    }
}
