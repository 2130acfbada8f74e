/*
 * Pairs a failure with whether it came from loading more pages.
 */
package com.dorbetia.chorus.viewmodel

data class ErrorItem(val e: Throwable, val isLoadMore: Boolean)
