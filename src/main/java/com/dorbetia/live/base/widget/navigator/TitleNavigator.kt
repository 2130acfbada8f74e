/*
 * A navigator that installs the given TitleNavigatorAdapter as its adapter at construction.
 */
package com.dorbetia.live.base.widget.navigator

import android.content.Context

class TitleNavigator(context: Context, navigatorAdapter: TitleNavigatorAdapter): BZCommonNavigator(context) {
    init {
        adapter = navigatorAdapter
    }
}
