/*
 * Has no members, so an instance signals something only by its type.
 */
package com.dorbetia.live.push.event

class ShowSearchVideoDialogEvent
