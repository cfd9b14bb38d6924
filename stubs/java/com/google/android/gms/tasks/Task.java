// Stand-in for Firebase's completed Task<TopicsSubscriber> (Firebase is not served by the registry).
package com.google.android.gms.tasks;

import android.content.Context;

import java.util.concurrent.Executor;

import topics.TopicSubscription;

/**
 * Already complete: a continuation runs as soon as its executor runs it.
 */
public final class Task {
    private final Context context;

    public Task(Context context) {
        this.context = context;
    }

    public Task onSuccessTask(Executor executor, final TopicSubscription step) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                step.apply(context);
            }
        });
        // Returns this task, unlike Play services, which returns the task the continuation yields.
        return this;
    }
}
