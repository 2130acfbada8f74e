/*
 * Runs named jobs on a shared cached thread pool and, once each job returns, logs its name,
 * formatted start time and duration in milliseconds. get() creates the single instance on first
 * call, and the private constructor keeps other code from making more.
 */
package com.lorrelix.social.xjfad.manager;

import com.dorbetia.library.log.L;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CommonTaskManager {

    private static final String TAG = "CommonTask";

    private static CommonTaskManager sTaskManager;

    /**
     * A cached pool reuses idle threads and starts new ones when all are busy, so one slow job
     * does not hold back the others.
     */
    private final Executor mExecutor = Executors.newCachedThreadPool();

    public static CommonTaskManager get(){
        if (sTaskManager == null) {
            sTaskManager = new CommonTaskManager();
        }
        return sTaskManager;
    }

    private CommonTaskManager(){

    }

    public void execute(String taskName, Runnable task){
        mExecutor.execute(() -> {
            long start = System.currentTimeMillis();
            // Only the task itself is timed; if run() throws, the exception leaves the lambda and
            // no log line is written. Example: a task started at time t that returns 250 ms later
            // logs consume:250.
            task.run();
            long consume = System.currentTimeMillis() - start;
            Date date = new Date(start);
            String timeString = SimpleDateFormat.getDateTimeInstance().format(date);
            L.d(TAG, () -> "task:"+taskName+", start:"+timeString +",consume:"+ consume);
        });
    }
}
