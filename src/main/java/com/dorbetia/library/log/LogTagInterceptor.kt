/*
 * Filters DEBUG messages by tag: intercept returns null for a DEBUG message whose tag was never
 * passed to enableTag, and otherwise returns the message unchanged.
 */
package com.dorbetia.library.log

/**
 * 根据 Tag 过滤日志
 */
class LogTagInterceptor : LogInterceptor {
	private val tagsList = LinkedHashSet<String>()

	fun enableTag(tag:String) {
		tagsList.add(tag)
	}

	override fun intercept(
		priority: Priority,
		groupTag: String?,
		tag: String,
		message: () -> String,
		throwable: Throwable?,
	): (() -> String)? {
		if (priority == Priority.DEBUG && ! tagsList.contains(tag)) {
			return null
		}
		return message
	}
}
