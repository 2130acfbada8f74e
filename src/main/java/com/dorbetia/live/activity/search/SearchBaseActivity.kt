package com.dorbetia.live.activity.search

import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.zpbaseui.widget.SearchToolbar

/**
 * Base of the search screens: each one supplies the search bar of its own layout.
 */
abstract class SearchBaseActivity : RTLSupportActivity() {

    /**
     * The search bar of the page; read only after the layout is set.
     */
    abstract val searchBar: SearchToolbar
}
