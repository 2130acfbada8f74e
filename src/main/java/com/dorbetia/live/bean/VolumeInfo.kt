/*
 * Two read-only flags, isMax and isMin, fixed at construction.
 */
package com.dorbetia.live.bean

class VolumeInfo(val isMax: Boolean, val isMin: Boolean)
