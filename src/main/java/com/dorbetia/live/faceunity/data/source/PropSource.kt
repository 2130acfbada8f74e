/*
 * Builds the item lists for several prop panels by putting one fixed leading entry ahead of remote
 * items taken from FuRemoteSource. It also exposes two prop beans that point at fixed local bundle
 * paths and do not depend on remote data. buildPropBeans reads FuRemoteSource at call time. Until
 * FuRemoteSource.setData has supplied items, a handled type yields only the fixed entry.
 */
package com.dorbetia.live.faceunity.data.source

import com.dorbetia.live.faceunity.R
import com.dorbetia.live.faceunity.ui.entity.PropBean
import kotlin.jvm.JvmStatic

object PropSource {
    /**
     * Created once with 0 and an empty string as the first two arguments and a fixed bundle path
     * as the third.
     */
    val clown: PropBean = PropBean(
        0, "", "effect/bundle/sticker/clown.bundle"
    )

    val gentlemenHat: PropBean = PropBean(
        0, "", "effect/bundle/sticker/multi_zhangzui_crt_fu.bundle"
    )

    /**
     * 道具
     */
    @JvmStatic
    fun buildPropBeans(propType: Int): ArrayList<PropBean> {
        // A new list is built on each call, so callers can change it without touching
        // FuRemoteSource.
        return ArrayList<PropBean>()
            .apply {
                // Each handled type (17, 3, 8, 10 or 12) puts one entry with the delete-all icon
                // and a null third argument first, then the matching remote items. For example,
                // propType 3 with two sticker items yields three entries, while any other type,
                // such as 16, returns an empty list.
                when (propType) {
                    17 -> {
                        add(
                            PropBean(
                                R.drawable.icon_control_delete_all, "", null
                            )
                        )
                        addAll(FuRemoteSource.getGestureRecognition())
                    }
                    3 -> {
                        add(
                            PropBean(
                                R.drawable.icon_control_delete_all, "", null
                            )
                        )
                        addAll(FuRemoteSource.getSticker())
                    }
                    8 -> {
                        add(
                            PropBean(
                                R.drawable.icon_control_delete_all, "", null
                            )
                        )
                        addAll(FuRemoteSource.getBigHead())
                    }
                    10 -> {
                        add(
                            PropBean(
                                R.drawable.icon_control_delete_all, "", null
                            )
                        )
                        addAll(FuRemoteSource.getExpressionRecognition())
                    }
                    12 -> {
                        add(
                            PropBean(
                                R.drawable.icon_control_delete_all, "", null
                            )
                        )
                        addAll(FuRemoteSource.getFaceWrap())
                    }
                    else -> Unit
                }
            }
    }
}
