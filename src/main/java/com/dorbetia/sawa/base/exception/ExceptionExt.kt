package com.dorbetia.sawa.base.exception

import java.io.PrintWriter
import java.io.StringWriter

fun Exception.getStackTraceString(): String {
    return StringWriter().use { stringWriter ->
        PrintWriter(stringWriter).use { printWriter -> printStackTrace(printWriter) }
        // Read after the PrintWriter is closed, which flushes its output into the StringWriter.
        return@use stringWriter.toString()
    }
}

/**
 * The full stack trace as printed by printStackTrace, e.g. for a log line.
 */
val Throwable.stackTraceString: String
    get() = StringWriter().use { stringWriter ->
        PrintWriter(stringWriter).use { printWriter -> printStackTrace(printWriter) }
        stringWriter.toString()
    }
