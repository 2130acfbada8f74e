package com.lantarex.sdk.downloader;

/**
 * One download: its id, the file to write and the URL to read.
 */
public final class TaskConfig {
    public final int id;
    public final String path;
    public final String url;

    private TaskConfig(Builder builder) {
        this.id = builder.id;
        this.path = builder.path;
        this.url = builder.url;
    }

    public static final class Builder {
        private final int id;
        private final String path;
        private final String url;

        public Builder(int id, String path, String url) {
            this.id = id;
            this.path = path;
            this.url = url;
        }

        public TaskConfig build() {
            return new TaskConfig(this);
        }
    }
}
