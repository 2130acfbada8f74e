/*
 * Pairs a profile tab with its title and button view.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.app.api.profile.ProfileTab

data class TabData(val tab: ProfileTab, val title: String, val buttonView: View)
