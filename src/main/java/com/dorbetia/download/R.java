package com.dorbetia.download;

public final class R {
    private R() {}
}
