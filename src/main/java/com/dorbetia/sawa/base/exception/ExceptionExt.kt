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
