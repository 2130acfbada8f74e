/*
 * A singleton holding one shared Int live data that all callers observe.
 */
package com.dorbetia.honour.decoration.utils

import androidx.lifecycle.MutableLiveData

object DecorationMallActivityHelper {
    val toNobleTabLiveData = MutableLiveData<Int>()
}
