package com.dorbetia.image;

public final class R {
  private R() {
  }

  public static final class id {
    public static int image_url_tag = 2131363159;

    private id() {
    }
  }
}
