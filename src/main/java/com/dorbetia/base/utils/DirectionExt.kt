/*
 * Extension properties, with function forms, that negate a number under left-to-right layout and
 * keep it under right-to-left; for example, 5.oppositeLTR gives -5 when
 * GlobalDirectionUtil.isLTR() is true.
 */
package com.dorbetia.base.utils

val Int.oppositeLTR: Int
    get() {
        return if (GlobalDirectionUtil.isLTR()) {
            -this
        } else {
            this
        }
    }

val Float.oppositeLTR: Float
    get() {
        return if (GlobalDirectionUtil.isLTR()) {
            -this
        } else {
            this
        }
    }

/** Function forms of [oppositeLTR], as callers write them: `x.getOppositeLTR()`. */
@JvmName("oppositeLTROfInt")
fun Int.getOppositeLTR(): Int = oppositeLTR

@JvmName("oppositeLTROfFloat")
fun Float.getOppositeLTR(): Float = oppositeLTR
