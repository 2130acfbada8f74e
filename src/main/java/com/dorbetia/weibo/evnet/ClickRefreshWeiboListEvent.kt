/*
 * Defines an event type that carries one read-only Boolean, isHot.
 */
package com.dorbetia.weibo.evnet

class ClickRefreshWeiboListEvent(val isHot: Boolean)
