package com.dorbetia.home.api;

public final class R {

    private R() {
    }
}
