/*
 * Adds boolean shortcuts that test an Env value against each constant.
 */
package com.lorrelix.social.xjfad.bean

inline val Env.isUg get() = this == Env.UG

inline val Env.isKaz get() = this == Env.KAZ

inline val Env.isQazlive get() = this == Env.QAZLIVE
