package com.lantarex.sdk.downloader;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads on a pool of threads through the connect factory. The body is written next to the
 * target (".tmp") and moved there when complete, so the target is never half written.
 */
public class DefaultDownloader implements Downloader {
    private static final long REPORT_EVERY_BYTES = 256 * 1024;

    private final ConnectFactory connectFactory;
    private final ExecutorService executor;

    public DefaultDownloader(ConnectFactory connectFactory, int threads) {
        this.connectFactory = connectFactory;
        this.executor = Executors.newFixedThreadPool(Math.max(1, threads));
    }

    @Override
    public void download(final TaskConfig config, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                File target = new File(config.path);
                File tmp = new File(config.path + ".tmp");
                try {
                    ConnectFactory.ConnectInfo info = connectFactory.create(config.url, null, null, 0, 0);
                    if (info.inputStream == null) {
                        listener.failed(config.id, new IOException("nothing new: " + info.code));
                        return;
                    }
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        info.inputStream.close();
                        throw new IOException("can't create " + parent);
                    }
                    long written = 0;
                    long reported = 0;
                    try (InputStream in = info.inputStream; OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            written += read;
                            if (written - reported >= REPORT_EVERY_BYTES) {
                                reported = written;
                                listener.downloading(config.id, new DownloadInfo(written, info.size));
                            }
                        }
                    }
                    if (target.exists() && !target.delete()) {
                        throw new IOException("can't replace " + target);
                    }
                    if (!tmp.renameTo(target)) {
                        throw new IOException("can't move " + tmp + " to " + target);
                    }
                    listener.downloading(config.id, new DownloadInfo(written, info.size));
                    listener.finished(config.id, SystemClock.elapsedRealtime() - start);
                } catch (Exception e) {
                    tmp.delete();
                    listener.failed(config.id, e);
                }
            }
        });
    }
}
