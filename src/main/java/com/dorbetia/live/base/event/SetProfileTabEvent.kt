package com.dorbetia.live.base.event

/**
 * Switches the home page to the profile tab.
 */
class SetProfileTabEvent
