package com.dorbetia.library.zplog;

public final class R {
  private R() {
  }
}
