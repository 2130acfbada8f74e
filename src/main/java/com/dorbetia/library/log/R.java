package com.dorbetia.library.log;

public final class R {
  private R() {
  }
}
