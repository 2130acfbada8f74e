package com.dorbetia.library.encrypt;

public final class R {
  private R() {
  }
}
