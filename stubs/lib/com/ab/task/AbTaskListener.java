/*
 * Replacement for the AndBase library's task listener; only what this app calls.
 */
package com.ab.task;

/**
 * The three steps of a task run by AbThread. A class, not an interface: callers override the steps
 * and call super; the steps here do nothing.
 */
public class AbTaskListener {

    /** Before the work, on the main thread. */
    public void pre() {
    }

    /** The work, on a background thread. */
    public void get() {
    }

    /** After the work, on the main thread. */
    public void update() {
    }
}
