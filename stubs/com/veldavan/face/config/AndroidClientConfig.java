// Stand-in for the face SDK's client config bean (com.veldavan.face.config, vendor SDK, not served).
package com.veldavan.face.config;

public class AndroidClientConfig {
    private Upload upload;

    public Upload getUpload() {
        return upload;
    }

    public void setUpload(Upload upload) {
        this.upload = upload;
    }
}
