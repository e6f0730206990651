// Stand-in for the ImageChooser library (com.likebamboo.imagechooser, not served): runs a task on
// the shared thread pool.
package com.likebamboo.imagechooser.utils;

import android.os.AsyncTask;

public class TaskUtil {
    @SafeVarargs
    public static <P, Q, R> void execute(AsyncTask<P, Q, R> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
