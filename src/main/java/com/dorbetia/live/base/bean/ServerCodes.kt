package com.dorbetia.live.base.bean

/**
 * Server result code of an audit punishment whose toast offers a way to give feedback; the same
 * value as Constants.TOAST_WITH_FEEDBACK, usable in `when` branches.
 */
const val TOAST_WITH_FEEDBACK = 10002
