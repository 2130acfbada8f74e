package com.dorbetia.live.faceunity.ui.infe

import com.dorbetia.live.faceunity.ui.entity.PropBean

/**
 * Data and actions behind one prop list of the effect panel.
 */
abstract class AbstractPropDataFactory {
    /** Selected row; 0 is the "none" row. */
    abstract var currentPropIndex: Int
    abstract val propBeans: ArrayList<PropBean>

    /** Reloads [propBeans] from the current sources. */
    abstract fun refresh()
    abstract fun onItemSelected(bean: PropBean)
}
