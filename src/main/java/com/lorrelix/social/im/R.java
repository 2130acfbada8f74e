package com.lorrelix.social.im;

public final class R {
  private R() {}
}
