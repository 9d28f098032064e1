/*
 * Replacement for the AndBase library's background task runner; only what this app calls.
 */
package com.ab.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one AbTaskItem: listener.pre() on the main thread, listener.get() on a new thread, and
 * listener.update() on the main thread for each result that get() hands to update(Object).
 */
public class AbThread {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbTaskItem item;

    public void execute(final AbTaskItem item) {
        this.item = item;
        final AbTaskListener listener = item.getListener();
        final Runnable start = new Runnable() {
            @Override
            public void run() {
                listener.pre();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        listener.get();
                    }
                }).start();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            handler.post(start);
        }
    }

    /**
     * Called by the background work: on the main thread, after the results handed over before
     * it, AbTaskItem.getResult returns this result while listener.update() runs.
     */
    public void update(final Object result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                item.setResult(result);
                item.getListener().update();
            }
        });
    }
}
