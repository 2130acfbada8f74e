/*
 * Class with no fields, so instances differ only by their type.
 */
package com.dorbetia.live.base.event

class ShareWxSessionEvent
