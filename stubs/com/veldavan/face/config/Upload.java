// Stand-in for the face SDK's upload section of the client config (vendor SDK, not served).
package com.veldavan.face.config;

public class Upload {
    public boolean photinusPicture = true;
}
