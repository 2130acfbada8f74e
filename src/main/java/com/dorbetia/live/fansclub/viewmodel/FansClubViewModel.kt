/*
 * Holds one mutable Boolean LiveData that holders of this ViewModel post to and observe.
 */
package com.dorbetia.live.fansclub.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FansClubViewModel : ViewModel() {
    val clickQuestionLiveData = MutableLiveData<Boolean>()
}
