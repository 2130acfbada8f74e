package com.dorbetia.sawa.zpdownload

/**
 * How often a slice reports its progress (and saves its position in the record).
 */
sealed class CallbackStrategy {
    /** Each time another [percent] % of the whole content has been read by the slice. */
    class FixedPercentInterval(val percent: Int) : CallbackStrategy() {
        override fun toString(): String = "FixedPercentInterval($percent)"
    }

    /** At most once every [interval] ms. */
    class FixedTimeInterval(val interval: Long) : CallbackStrategy() {
        override fun toString(): String = "FixedTimeInterval($interval)"
    }
}

/**
 * The pacing of one slice: told each read, answers whether a progress callback is due now.
 */
interface CallbackStrategyInterface {
    fun progress(readLen: Int, contentLength: Long): Boolean
}

/**
 * Makes a [CallbackStrategyInterface] for each slice of a task.
 */
interface CallbackStrategyFactory {
    fun createStrategy(task: DownloadTaskInterface, slice: ResourceSlice): CallbackStrategyInterface

    companion object {
        fun crateFactory(strategy: CallbackStrategy): CallbackStrategyFactory = when (strategy) {
            is CallbackStrategy.FixedPercentInterval -> object : CallbackStrategyFactory {
                override fun createStrategy(task: DownloadTaskInterface, slice: ResourceSlice) =
                    PercentIntervalStrategy(strategy.percent)
            }
            is CallbackStrategy.FixedTimeInterval -> object : CallbackStrategyFactory {
                override fun createStrategy(task: DownloadTaskInterface, slice: ResourceSlice) =
                    TimeIntervalStrategy(strategy.interval)
            }
        }
    }

    private class PercentIntervalStrategy(private val percent: Int) : CallbackStrategyInterface {
        private var readSinceCallback = 0L

        override fun progress(readLen: Int, contentLength: Long): Boolean {
            readSinceCallback += readLen
            val step = (contentLength * percent / 100).coerceAtLeast(1)
            if (readSinceCallback >= step) {
                readSinceCallback = 0
                return true
            }
            return false
        }
    }

    private class TimeIntervalStrategy(private val interval: Long) : CallbackStrategyInterface {
        private var lastCallbackMs = 0L

        override fun progress(readLen: Int, contentLength: Long): Boolean {
            val now = System.nanoTime() / 1_000_000
            if (now - lastCallbackMs >= interval) {
                lastCallbackMs = now
                return true
            }
            return false
        }
    }
}
