/*
 * Holds the fields parsed from an encrypted file header. canDecrypt accepts only encrypted headers
 * whose version is 1.
 */
package com.dorbetia.library.encrypt

data class EncryptHeaderInfo(
    var isEncrypt: Boolean = false,
    var version: Int = 0,
    var fileType: Int = 0,
    var headerLengthInBytes: Int = 0,
) {
    fun canDecrypt(): Boolean = isEncrypt && version == 1
}
