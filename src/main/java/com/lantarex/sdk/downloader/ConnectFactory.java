package com.lantarex.sdk.downloader;

import java.io.InputStream;
import java.util.Map;

/**
 * Opens the connection of a download.
 */
public interface ConnectFactory {

    /**
     * Connects to url (with the headers and params, from downloadOffset of totalSize bytes).
     */
    ConnectInfo create(String url, Map<String, String> headers, Map<String, String> params, long totalSize,
                       long downloadOffset) throws Exception;

    /**
     * An opened connection: the body stream (null when there is nothing new to read, as for a 304
     * or a cached reply), the offset it starts at, the body size (-1 when unknown) and the status.
     */
    final class ConnectInfo {
        public final InputStream inputStream;
        public final long offset;
        public final long size;
        public final int code;

        public ConnectInfo(InputStream inputStream, long offset, long size, int code) {
            this.inputStream = inputStream;
            this.offset = offset;
            this.size = size;
            this.code = code;
        }
    }
}
