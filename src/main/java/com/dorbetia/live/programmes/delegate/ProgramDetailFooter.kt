/*
 * Marker item with no data that places the detail footer row.
 */
package com.dorbetia.live.programmes.delegate

class ProgramDetailFooter
