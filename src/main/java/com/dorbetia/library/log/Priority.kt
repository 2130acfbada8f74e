/*
 * Log priority levels, declared from DEBUG up to ERROR.
 */
package com.dorbetia.library.log

enum class Priority {
	DEBUG,
	INFO,
	WARN,
	ERROR,
}
