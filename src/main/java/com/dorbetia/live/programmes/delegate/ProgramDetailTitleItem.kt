/*
 * Holds a heading's text and whether it opens the list.
 */
package com.dorbetia.live.programmes.delegate

class ProgramDetailTitleItem (val title: String, val isFirst: Boolean)
