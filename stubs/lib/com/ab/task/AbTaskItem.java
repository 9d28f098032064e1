/*
 * Replacement for the AndBase library's task item; only what this app calls.
 */
package com.ab.task;

/**
 * One task: its listener and the result the background work handed to AbThread.update.
 */
public class AbTaskItem {
    private AbTaskListener listener;
    private volatile Object result;

    public void setListener(AbTaskListener listener) {
        this.listener = listener;
    }

    AbTaskListener getListener() {
        return listener;
    }

    void setResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}
