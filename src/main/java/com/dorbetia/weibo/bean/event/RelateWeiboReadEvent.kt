/*
 * Event with no fields, so its type alone carries the signal.
 */
package com.dorbetia.weibo.bean.event

class RelateWeiboReadEvent
