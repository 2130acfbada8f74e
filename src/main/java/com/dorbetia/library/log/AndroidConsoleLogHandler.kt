/*
 * Sends log calls to Android's Log, mapping each Priority to an Android level and joining a
 * non-null group tag to the tag with '#'. Messages of maxLogLength characters or more are split at
 * newlines and then into maxLogLength-sized pieces, and any throwable's stack trace is printed as
 * a separate entry.
 */
package com.dorbetia.library.log

import android.util.Log

class AndroidConsoleLogHandler @JvmOverloads constructor(private val maxLogLength: Int = DEFAULT_MAX_LOG_LENGTH) :
    LogHandler {
    override fun log(
        priority: Priority,
        groupTag: String?,
        tag: String,
        message: () -> String,
        throwable: Throwable?
    ) {
        val pri = when (priority) {
            Priority.DEBUG -> Log.DEBUG
            Priority.INFO -> Log.INFO
            Priority.WARN -> Log.WARN
            Priority.ERROR -> Log.ERROR
        }
        // The message lambda is evaluated here, once per call.
        printLog(
            pri,
            if (groupTag != null) "$groupTag#$tag" else tag,
            message(),
            throwable
        )
    }

    override fun postException(t: Throwable) {
        t.printStackTrace()
    }

    private fun printLog(priority: Int, tag: String, message: String, e: Throwable?) {
        if (message.length < maxLogLength) {
            Log.println(priority, tag, message)
        } else {
            // Split by line, then ensure each line can fit into Log's maximum length.
            val length = message.length
            var i = 0
            while (i < length) {
                var newline = message.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                var writeMessage: String
                do {
                    // Each chunk ends at the next newline or after maxLogLength characters,
                    // whichever comes first; with the default 3000, a 7000-character line prints
                    // as 3000, 3000 and 1000.
                    val end = Math.min(newline, i + maxLogLength)
                    writeMessage = message.substring(i, end)
                    Log.println(priority, tag, writeMessage)
                    i = end
                } while (i < newline)
                // Skips the newline character so it does not start the next printed line.
                i++
            }
        }
        e?.let {
            Log.println(priority, tag, Log.getStackTraceString(it))
        }
    }

    companion object {
        const val DEFAULT_MAX_LOG_LENGTH = 3000
    }
}
