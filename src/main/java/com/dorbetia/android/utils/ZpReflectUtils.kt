package com.dorbetia.android.utils

import com.blankj.utilcode.util.ReflectUtils

object ZpReflectUtils {
    /** Reflection on [obj]: `reflect(obj).field(name).get<T>()` reads a (private) field. */
    @JvmStatic
    fun reflect(obj: Any): ReflectUtils = ReflectUtils.reflect(obj)
}
