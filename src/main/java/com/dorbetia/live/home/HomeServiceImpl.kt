/*
 * Reports whether any tracked activity implements ILiveHomeActivity.
 */
package com.dorbetia.live.home

import com.dorbetia.live.home.ui.ILiveHomeActivity
import com.blankj.utilcode.util.ActivityUtils

class HomeServiceImpl : IHomeService {
    override fun homeExist(): Boolean {
        return ActivityUtils.getActivityList().orEmpty().any { it is ILiveHomeActivity }
    }
}
