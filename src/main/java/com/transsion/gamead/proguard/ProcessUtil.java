/*
 * Returns the current process name, caching it in a static field after the first non-empty lookup.
 * On Android P and later it uses Application.getProcessName. Earlier versions try
 * ActivityThread.currentProcessName through reflection, then fall back to finding this pid among
 * ActivityManager's running processes.
 */
package com.transsion.gamead.proguard;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * The type Process util.
 */
public abstract class ProcessUtil {
    public static String processName;

    /**
     * 获取当前进程名称
     *
     * @param context the context
     * @return string string
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The result is returned even if empty, but an empty value is not treated as cached,
            // so the next call queries again.
            processName = Application.getProcessName();
            return processName;
        }
        try {
            @SuppressLint("PrivateApi") Method declaredMethod =
                    Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName");
            processName = (String) declaredMethod.invoke(null);
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception ignore) {
        }
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        if (activityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    return processName;
                }
            }
        }
        // When no running process matches this pid, this returns whatever the reflection step
        // left, which can be null or empty.
        return processName;
    }
}
