/*
 * Empty marker class; @Keep stops code shrinking from removing or renaming it.
 */
package com.dorbetia.live.base.event

import androidx.annotation.Keep

@Keep
class DiamondsUpdateEvent
