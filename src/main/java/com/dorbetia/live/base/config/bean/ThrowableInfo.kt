/*
 * Turns a throwable into its simple class name, message and stack frames as strings, then checks
 * that snapshot against a CrashProtectConfig rule. Each rule field that is null or empty is
 * skipped, so a rule with nothing set matches any throwable. A null message is matched as an empty
 * string.
 */
package com.dorbetia.live.base.config.bean

class ThrowableInfo(
    val simpleName: String,
    val message: String?,
    val stack: List<String>
) {
    constructor(throwable: Throwable) : this(
        throwable::class.java.simpleName,
        throwable.message,
        throwable.stackTrace.map { it.toString() }
    )

    fun matchCrashConfig(config: CrashProtectConfig): Boolean {
        // 异常类名称是否符合
        val clazz = config.clazz
        if (clazz != null && clazz.isNotEmpty() && clazz != simpleName) {
            return false
        }

        // 异常消息是否符合
        val configMessage = config.message
        if (configMessage != null && configMessage.isNotEmpty()) {
            val messageRegex = Regex(configMessage)
            if (!messageRegex.containsMatchIn(message ?: "")) {
                return false
            }
        }

        // 异常堆栈头是否符合
        val stackTrace = config.stackTrace
        if (stackTrace != null && stackTrace.isNotEmpty()) {
            // Only the shared prefix is compared: three patterns against a two-frame stack check
            // two frames, and an empty stack passes.
            val stackTraceSize = minOf(stackTrace.size, stack.size)
            for (i in 0 until stackTraceSize) {
                val stackRegex = Regex(stackTrace[i])
                if (!stackRegex.containsMatchIn(stack[i])) {
                    return false
                }
            }
        }

        return true
    }
}
