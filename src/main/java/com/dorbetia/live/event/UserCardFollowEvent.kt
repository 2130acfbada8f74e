/*
 * Holds one read-only Boolean, isCancel, fixed at construction, with no other behavior.
 */
package com.dorbetia.live.event

class UserCardFollowEvent(val isCancel: Boolean)
