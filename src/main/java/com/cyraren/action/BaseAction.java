/*
 * Base for background actions: execute moves the page, then runs a task whose pre step notifies
 * the listener, whose get step runs the subclass's doInbackground, and whose update step notifies
 * it again. Subclasses hand results to update(Object), and callers read them through getData.
 */
package com.cyraren.action;

import android.content.Context;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbThread;

public abstract class BaseAction extends PageAction {
    protected Context context;
    protected AbTaskItem abTaskItem;
    protected AbThread abThread;
    protected TaskListener taskListener;

    public BaseAction(Context context) {
        super();
        this.context = context;
    }

    /**
     * A reload resets paging; otherwise the page advances before the task starts, so
     * doInbackground sees the new page. Each call replaces abThread and abTaskItem.
     */
    public void execute(boolean isReload) {

        if (isReload) {
            resetCurrentPage();
        } else {
            nextPage();
        }
        abThread = new AbThread();
        abTaskItem = new AbTaskItem();
        abTaskItem.setListener(new AbTaskListener() {
            @Override
            public void pre() {
                super.pre();
                if (taskListener != null) {
                    taskListener.onPreExecute();
                }
            }

            @Override
            public void get() {
                super.get();
                doInbackground();
            }

            @Override
            public void update() {
                super.update();
                if (taskListener != null) {
                    taskListener.onPostExecute();
                }
            }
        });
        abThread.execute(abTaskItem);
    }

    /**
     * Only valid once execute has run, since abThread is created there; subclasses call it from
     * doInbackground.
     */
    protected void update(Object obj) {
        abThread.update(obj);
    }

    public Object getData() {
        return abTaskItem.getResult();
    }

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    public interface TaskListener {
        public void onPreExecute();

        public void onPostExecute();
    }

    protected abstract void doInbackground();

}
