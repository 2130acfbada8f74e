/*
 * Writes slice bytes straight into a mapped file region and forces them to disk on flush.
 */
package com.dorbetia.sawa.zpdownload.impl

import java.nio.MappedByteBuffer

class MappedSliceOutputStream(val mmap: MappedByteBuffer): SliceOutputStream {
    override fun write(bytes: ByteArray, start: Int, len: Int) {
        mmap.put(bytes, start, len)
    }

    override fun flush() {
        mmap.force()
    }
}
