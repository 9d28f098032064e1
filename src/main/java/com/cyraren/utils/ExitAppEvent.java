/*
 * Double-press-to-exit guard. The first call shows a toast, sets a static flag and returns false.
 * A second call before a 2-second timer clears the flag returns true.
 */
package com.cyraren.utils;

import com.cyraren.dialog.ToastView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 连续点击两次退出
 */
public class ExitAppEvent {
    static boolean isExit = false;

    /**
     * 退出
     */
    public static boolean exit() {
        // 判断两次点击的时间间隔（默认设置为2秒）
        if (isExit == false) {
            isExit = true;
            ToastView.showToast("再按一次退出");
            // Each first press creates a new Timer. The timer resets the flag on its own
            // background thread after 2000 ms.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
            return false;
        } else {
            isExit = true;
            return true;

        }
    }
}
