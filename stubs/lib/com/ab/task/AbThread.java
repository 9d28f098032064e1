/*
 * Stand-in for the AndBase library's background task runner; only what this app calls.
 */
package com.ab.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one AbTaskItem: listener.pre() on the main thread, listener.get() on a new thread, then
 * listener.update() on the main thread.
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
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.update();
                            }
                        });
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
     * Called by the background work: keeps the result that AbTaskItem.getResult returns.
     */
    public void update(Object result) {
        item.setResult(result);
    }
}
