/*
 * Declares an open subclass that hands its item view unchanged to EndLessViewHolder.
 */
package com.dorbetia.live.base.view.viewpager

import android.view.View

/**
 * Marked open since Kotlin classes are otherwise final and cannot be subclassed.
 */
open class EndLessViewHolderKt(itemView: View) : EndLessViewHolder(itemView)
