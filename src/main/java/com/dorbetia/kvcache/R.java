package com.dorbetia.kvcache;

public final class R {
  private R() {
  }
}
