/*
 * Background thread that fetches a result through Segment and passes it, wrapped in Sugarcane, to
 * the listener held by the callback.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;

public class Teazle extends Thread {
    public final Eridanus callback ;
    public final Context context;
    
    public Teazle( Eridanus callback, Context context ) {
        this.callback = callback;
        this.context = context;
    }
    @Override
    public void run(  ) {
        // With a null callback the thread ends without fetching anything.
        if( this.callback != null ){
            // Both the fetch and the listener call run on this worker thread, not on the thread
            // that called start.
            Quarenden tianXuan = Segment.INSTANCE.fetch(
                this.context, false, 1 ) ;
            // The callback is always the service's forwarder, which holds the caller's listener
            ((TuringIDService$Callback) this.callback).val$listener.onResult(
                new Sugarcane( tianXuan ) ) ;
        }
    }
}
