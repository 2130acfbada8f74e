package com.dorbetia.network;

public final class R {
    private R(){}
}
