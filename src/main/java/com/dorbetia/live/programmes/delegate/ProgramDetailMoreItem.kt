/*
 * Holds the show-more flag and the callback ProgramDetailMoreHolder runs when tapped.
 */
package com.dorbetia.live.programmes.delegate

class ProgramDetailMoreItem (val isMore: Boolean,  val clickListener: () -> Unit)
