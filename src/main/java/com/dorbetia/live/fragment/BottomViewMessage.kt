/*
 * Supplies a log line on demand: screen width and rotation are read when invoke runs, while the
 * strict 36dp value is fixed at construction.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getRotation
import com.dorbetia.live.base.utils.getScreenWidth

class BottomViewMessage(
    private val strictDp2px36: Int
) : Function0<String> {

    override fun invoke(): String {
        return "getBottomView() screenWidth=${getScreenWidth()}, rotation=${getRotation()}, strictDp2px(36)=${strictDp2px36}, dp(36)=${dp2px(36)}"
    }

}
