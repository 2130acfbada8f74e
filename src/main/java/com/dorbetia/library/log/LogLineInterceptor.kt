/*
 * Prefixes each message with the caller's file name, line number and method, read from the current
 * thread's stack trace; without a caller frame or file name, the message passes through unchanged.
 */
package com.dorbetia.library.log

class LogLineInterceptor : LogInterceptor {

	override fun intercept(
		priority: Priority,
		groupTag: String?,
		tag: String,
		message: () -> String,
		throwable: Throwable?,
	): (() -> String)? {
		val stacks = Thread.currentThread().stackTrace

		val stackOffset = getStackOffset(stacks)
		if (stackOffset == -1) {
			return message
		}
		val element = stacks[stackOffset]
		val fileName = element.fileName ?: return message

		// 获取扩展名
		val start = fileName.lastIndexOf('.')
		val extension = fileName.substring(start)

		// 获取调用处的简单类名，并附带文件扩展名
		// 例如：com.example.LogManager 返回 LogManager.kt
		// 例如：com.example.LogManager$Log 返回 LogManager.kt
		var className = element.className
		if (className.contains(".")) {
			className = className.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
				.last() + extension
		}
		// For com.example.LogManager$Log, the dot step yields LogManager$Log.kt; this step keeps
		// LogManager and appends the extension again.
		if (className.contains("$")) {
			className = className.split("\\$".toRegex()).dropLastWhile { it.isEmpty() }
				.first() + extension
		}

		val methodName = element.methodName
		val lineNumber = element.lineNumber
		// Wraps message instead of calling it, so the text is still built only when the returned
		// lambda runs, giving e.g. "[(LogManager.kt:42)#log] text".
		return {
			"[($className:$lineNumber)#$methodName] ${message()}"
		}
	}

	/**
	 * 获取调用时的位置偏移（跳过前几层调用以及 [L] 自身的调用）
	 *
	 * @param stackTrace [Thread.currentThread().stackTrace]
	 * @see [LogInterceptor]
	 */
	private fun getStackOffset(stackTrace: Array<StackTraceElement>?):Int {
		val name = L::class.java.name
		// The first candidate is index 3; it returns the first frame whose class is not named as
		// L, else -1.
		stackTrace?.forEachIndexed { index, element ->
			if (index > MIN_STACK_OFFSET && element.className != name) {
				return index
			}
		}
		return -1
	}

	companion object {
		const val MIN_STACK_OFFSET = 2
	}

}
