// Stand-in for VAP (com.tencent.qgame.animplayer): supplies the images and texts a mix video shows.
package com.tencent.qgame.animplayer.inter;

import android.graphics.Bitmap;

import com.tencent.qgame.animplayer.mix.Resource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IFetchResource {
    void fetchImage(Resource resource, Function1<? super Bitmap, Unit> result);

    void fetchText(Resource resource, Function1<? super String, Unit> result);

    /** Called when the play ends, so the fetched bitmaps can be freed. */
    void releaseResource(List<Resource> resources);
}
