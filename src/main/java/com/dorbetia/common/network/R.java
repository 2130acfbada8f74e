package com.dorbetia.common.network;

public final class R {

    private R() {
    }
}
