/*
 * Holds one immutable tag string, which callers may leave out.
 */
package com.dorbetia.live.base.event

class ToUpdateUserInfoEvent(val tag: String = "")
