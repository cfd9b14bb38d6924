// Stand-in for Firebase's TaskExecutors (Firebase is not served by the registry).
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskRunners {
    /** MAIN_THREAD: posts to the main looper. */
    public static final Executor DEFAULT = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private TaskRunners() {
    }
}
