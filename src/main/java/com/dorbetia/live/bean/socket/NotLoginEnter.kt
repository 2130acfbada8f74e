/*
 * Subclasses BaseEnter without adding fields or methods, so it inherits everything.
 */
package com.dorbetia.live.bean.socket

class NotLoginEnter : BaseEnter()
