/*
 * Builds a text that includes whether the file exists, checked at invoke time rather than at
 * construction.
 */
package com.dorbetia.sawa.zpdownload.impl

import java.io.File

class ExistRecordFileMessage(
    private val file: File
) : () -> String {
    override fun invoke(): String = "exit record file exist (${file.exists()}) or check failed"
}
