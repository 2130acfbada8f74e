/*
 * Serializable bottom icon: mutable icon resource, fixed name resource and BottomIconEnum type.
 */
package com.dorbetia.live.push.bean

import com.dorbetia.live.push.const_.BottomIconEnum
import java.io.Serializable

class BottomIconEntity(var iconResId: Int, val nameResId: Int, val iconType: BottomIconEnum) : Serializable
