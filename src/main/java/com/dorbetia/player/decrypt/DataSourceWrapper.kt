package com.dorbetia.player.decrypt

import android.net.Uri
import com.dorbetia.library.encrypt.EncryptHeaderInfo
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Assertions

/**
 * Wraps an upstream source so every read passes through a DecryptInputStream; close, uri and
 * headers go straight to the upstream.
 */
class DataSourceWrapper(private val upstream: DataSource) : DataSource {
    companion object {
        fun createDataSource(originFactory: DataSource.Factory): DataSource {
            val dataSource = originFactory.createDataSource()
            return DataSourceWrapper(dataSource)
        }

        fun createDataSource(dataSource: DataSource): DataSource {
            return DataSourceWrapper(dataSource)
        }

    }

    private var decryInputStream: DecryptInputStream? = null
    /**
     * Internal so the decrypt stream, which receives this wrapper, can record header info for the
     * current open.
     */
    internal var encryptHeaderInfo: EncryptHeaderInfo? = null

    // Forwards the transfer listener to the upstream data source
    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
    }

    //is called to request to open the data source
    override fun open(dataSpec: DataSpec): Long {

        // A new stream pair is built on every open, so state from a previous open never carries
        // over.
        val extensionDataSourceInputStream = ExtensionDataSourceInputStream(upstream, dataSpec)
        decryInputStream = DecryptInputStream(extensionDataSourceInputStream, this)

        // The length comes from the decrypt stream rather than the upstream.
        return decryInputStream!!.open(dataSpec)

    }

    // return the uri
    override fun getUri(): Uri? {
        return upstream.uri
    }

    // Closes the upstream data source.
    override fun close() {
        upstream.close()
    }

    //  Reads up to length bytes of data and stores them into buffer,
    // starting at index offset.
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // Fails fast if read is called before open has created the decrypt stream.
        Assertions.checkNotNull(decryInputStream)
        val read = decryInputStream!!.read(buffer, offset, length)
        // Any negative result is reported as -1, the end-of-input value the DataSource contract
        // expects.
        return if (read < 0) -1 else read
    }

    // Returns the headers provided in the response to the last request to open the DataSource
    override fun getResponseHeaders(): Map<String, List<String>> {
        return upstream.responseHeaders
    }


}
