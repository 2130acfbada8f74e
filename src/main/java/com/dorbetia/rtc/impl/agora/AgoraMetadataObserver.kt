/*
 * Supplies and receives per-frame metadata for the engine. Outgoing calls return whatever bytes
 * are currently held in seiData. Each received metadata that has data is paired with its uid and
 * emitted on mediaSideInfoEvent from a coroutine in the given scope.
 */
package com.dorbetia.rtc.impl.agora

import com.dorbetia.rtc.api.data.RtcMediaSideInfo
import io.agora.rtc2.IMetadataObserver
import io.agora.rtc2.video.AgoraMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AgoraMetadataObserver(private val scope: CoroutineScope) : IMetadataObserver {
    var mediaSideInfoEvent: MutableSharedFlow<RtcMediaSideInfo>? = null
    var seiData: ByteArray? = null

    override fun onReadyToSendMetadata(timeStampMs: Long, sourceType: Int): ByteArray? {
        return seiData
    }

    override fun getMaxMetadataSize(): Int {
        return 1024
    }

    override fun onMetadataReceived(metadata: AgoraMetadata?) {
        metadata ?: return
        val uid = metadata.uid
        val data = metadata.data ?: return
        scope.launch {
            // If mediaSideInfoEvent is still null when the coroutine runs, the event is dropped.
            mediaSideInfoEvent?.emit(RtcMediaSideInfo(uid, data))
        }
    }
}
