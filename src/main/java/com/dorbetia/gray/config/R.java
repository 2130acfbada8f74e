package com.dorbetia.gray.config;

public final class R {

    private R() {
    }
}
