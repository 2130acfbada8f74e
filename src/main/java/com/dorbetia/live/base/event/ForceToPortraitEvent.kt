package com.dorbetia.live.base.event

/**
 * Asks the room to turn back to portrait, e.g. before a dialog that only fits portrait.
 * @param from who asked, for the log
 */
class ForceToPortraitEvent(val from: String)
