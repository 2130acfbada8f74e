/*
 * Contract for the live home activity that extends the base home activity and also exposes the
 * current home tab, which may be null.
 */
package com.dorbetia.live.home.ui

import com.dorbetia.live.base.activity.home.IBaseHomeActivity
import com.dorbetia.live.home.bean.HomeTab

interface ILiveHomeActivity : IBaseHomeActivity {
    fun currentTab(): HomeTab?
}
