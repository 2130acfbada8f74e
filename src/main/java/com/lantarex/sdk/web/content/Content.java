/*
 * Pairs a MIME type with a readable stream of the body, and guesses a type from a file extension.
 */
package com.lantarex.sdk.web.content;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class Content {

  private String mMimeType;
  private InputStream mContent;

  /**
   * The byte array is wrapped in a stream so both constructors expose the same getter.
   */
  public Content(String mimeType, byte[] content) {
    mMimeType = mimeType;
    mContent = new ByteArrayInputStream(content);
  }

  public Content(String mimeType, InputStream content) {
    mMimeType = mimeType;
    mContent = content;
  }

  public String getMimeType() {
    return mMimeType;
  }

  public InputStream getInputStream() {
    return mContent;
  }

  /**
   * Matches .html, .js and .css case-insensitively; null or any other extension, such as .png,
   * yields an empty string.
   */
  public static String guessMimeType(String path) {
    if (path == null) {
      return "";
    }
    String path2 = path.toLowerCase();
    if (path2.endsWith(".html")) {
      return "text/html";
    }

    if (path2.endsWith(".js")) {
      return "application/javascript";
    }

    if (path2.endsWith(".css")) {
      return "text/css";
    }

    return "";
  }
}
