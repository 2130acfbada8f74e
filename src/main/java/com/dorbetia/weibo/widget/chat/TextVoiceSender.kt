/*
 * Drives hold-to-talk voice recording from touches on the voice button of the chat input. A press
 * held past 300 ms starts a single reused MediaRecorder writing to a file the bridge supplies;
 * dragging outside the button marks the take for cancel, and lifting, a touch cancel or reaching
 * the maximum length stops it. Every stop hands the cancel flag, the whole seconds recorded and
 * the file to the bridge. The isRecording, cancel and timestamp fields carry state between touch
 * events, and destroy releases the recorder, so it must be the last call.
 */
package com.dorbetia.weibo.widget.chat

import android.annotation.SuppressLint
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.MotionEvent

import com.dorbetia.android.utils.Toasty
import com.dorbetia.resource.R
import com.dorbetia.weibo.databinding.WidgetChatInputContentBinding

import java.io.File

class TextVoiceSender(
    val binding: WidgetChatInputContentBinding,
    val bridge: ChatInputBridge) {
    /**
     * One recorder serves every take: configRecord resets it before each setup and finishRecord
     * resets it after stopping, so it stays reusable until destroy releases it.
     */
    private val recorder = MediaRecorder()
    var isRecording = false
    private var startTs = 0L
    private var endTs = 0L
    private var cancel = false
    /**
     * Action of the latest touch event, read by the delayed start to learn whether the finger was
     * lifted in the meantime.
     */
    private var lastAction = 0
    private val mHandler = Handler(Looper.getMainLooper())
    private var recordFile: File? = null

    init {
        binding.inputVoice.setOnTouchListener { _, event ->
            onSendTouchEvent(event)
        }
    }

    private fun onSendTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed when the bridge forbids voice, so the button
        // then gets no press handling here.
        if (!bridge.canSendVoice()) {
            return false
        }
        val view = binding.inputVoice
        lastAction = event.action
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isRecording && bridge.canChat()) {
                    // Waits 300 ms so a quick tap released before then never starts a recording;
                    // the press must still be down and no take may be running.
                    mHandler.postDelayed({
                        if (lastAction != MotionEvent.ACTION_UP && !isRecording) {
                            startRecord()
                        }
                    }, 300)
                }
            }
            // Lifting or a system cancel both stop the take, which is sent or discarded according
            // to the cancel flag from the last move.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL-> {
                if (isRecording) {
                    finishRecord(cancel)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Only while recording, each move recomputes cancel from the button-relative
                // coordinates, so a 100-px-wide button flips to cancel at x = -1 or x = 101 and
                // back once the finger returns inside.
                if (isRecording) {
                    //坐标系：x,y原点在左上角，x往右正方向递增，y往下
                    //如果手指移出send view外部
                    if (event.x < 0
                        || event.y < 0
                        || event.x > view.width
                        || event.y > view.height) {
                        cancel = true
                        view.setText(R.string.social_release_to_cancel)
                    } else {
                        cancel = false
                        view.setText(R.string.social_release_to_stop)
                    }
                }
            }
        }
        // Every handled event is consumed so the button keeps receiving the MOVE and UP events of
        // the same gesture.
        return true
    }

    private fun startRecord() {
        val file = bridge.createVoiceFile()
        // Stored before the null check, so configRecord can read it with !! once a file exists.
        recordFile = file
        if (file == null) {
            Toasty.showLong(R.string.social_storage_full)
            return
        }
        try {
            bridge.stopPlay()
            binding.inputVoice.setText(R.string.social_release_to_stop)
            binding.root.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // configRecord swallows its own errors, so a failed setup shows up at prepare or start
            // and lands in the catch below.
            configRecord()
            recorder.prepare()
            recorder.start()
            bridge.showAtLocation(binding.root)
            //清除结束时间
            endTs = 0
            //不取消发送语音
            cancel = false
            isRecording = true
            // Timing starts only after start succeeds; finishRecord measures the duration from
            // this mark.
            startTs = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
            // Reports the failed take to the bridge as canceled and clears the recording flags.
            finishRecord(true)
            Toasty.showLong(R.string.social_start_record_failed)
        }
    }

    private fun finishRecord(cancel: Boolean) {
        try {
            recorder.stop()
            recorder.reset()
        } catch (e: Exception) {
            // stop时，可能还未开始
        }
        bridge.windowDismiss()
        binding.inputVoice.setText(R.string.social_press_send_voice)
        // endTs is cleared at each start, so the stop time is stamped here; duration is truncated
        // to whole seconds, e.g. 2900 ms gives 2.
        if (endTs == 0L) {
            endTs = SystemClock.elapsedRealtime()
        }
        val duration = ((endTs - startTs) / 1000).toInt()
        // The bridge receives the file with the cancel flag and duration and decides what to do
        // with it.
        bridge.cancelSendVoice(cancel, duration, recordFile)
        endTs = 0
        startTs = 0
        isRecording = false
    }


    /**
     * 录制语音音频参数设置
     */
    @SuppressLint("InlinedApi")
    private fun configRecord() {
        try {
            // Returns the recorder to idle so the setters below are accepted; the bit rate works
            // out to 96000 * 4 = 384000 bit/s and the limit to 60 * 1000 = 60000 ms.
            recorder.reset()
            //设置麦克风
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            //设置输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            //音频编码格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            //设置编码比特率
            recorder.setAudioEncodingBitRate(96000 * 4)
            //设置音频采样率
            recorder.setAudioSamplingRate(44100)
            //设置音频输出路径
            recorder.setOutputFile(recordFile!!.absolutePath)
            //录制最大60s
            recorder.setMaxDuration(MAX_DURATION_RECORD * 1000)
            //设置录制的声道信息，立体声
            recorder.setAudioChannels(2)
            //设置音频录制事件侦听器
            recorder.setOnErrorListener { _: MediaRecorder?, _: Int, _: Int ->
                finishRecord(true)
                // A recorder error discards the take as canceled before telling the user.
                Toasty.showLong(R.string.social_record_audio_failed)
            }
            //达到最大时长时结束录制并发出事件
            recorder.setOnInfoListener { _: MediaRecorder?, what: Int, _: Int ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    // Guard so a take already finished by lifting is not finished twice; a later
                    // lift then sees isRecording false and does nothing.
                    if (isRecording) {
                        finishRecord(false)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun destroy() {
        try {
            // After release the recorder cannot be used again, so no touch may start a recording
            // after this.
            recorder.release()
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * 语音最大时长
         */
        const val MAX_DURATION_RECORD = 60
        /**
         * 语音最短时长
         */
        const val MIN_DURATION_RECORD = 1
    }

}
