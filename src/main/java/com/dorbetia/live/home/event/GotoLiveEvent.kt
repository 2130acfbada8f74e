/*
 * Declares an empty class with no fields, so an instance carries only its type.
 */
package com.dorbetia.live.home.event

class GotoLiveEvent
