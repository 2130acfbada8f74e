/*
 * Builds an initView text with screen width, rotation and 30.dp2px() read at invoke time, beside
 * the strictDp2px30 value fixed at construction.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.utils.rotation

internal class InitViewMessage(
    private val strictDp2px30: Int,
) : Function0<String> {
    override fun invoke(): String {
        return "initView() screenWidth=$screenWidth, rotation=$rotation" +
                ", strictDp2px(30)=$strictDp2px30" +
                ", dp(30)=${30.dp2px()}"
    }
}
