package org.cocos2dx.javascript.Tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * System facts about the running app.
 */
public class FLAndroidSystemUtils {

    /**
     * The name of the process this code runs in, or null when the system does not list it.
     */
    public static String getAppProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            // Matching on this pid gives the name of whichever of the app's processes runs the
            // call, not the package name.
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * The versionName of the app's package, or an empty string when it cannot be read.
     */
    public static String versionName(Context context) {
        try {
            // Flag 0 asks for no extra package data; versionName can be null when the manifest
            // sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Callers get "" here, never the exception.
            return "";
        }
    }
}
