package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import org.cocos2dx.javascript.DataAnalytics.AnalyticsManager;
import org.cocos2dx.javascript.DataAttribution.DataAttribution;

/**
 * The app's start: keeps the context and sets up analytics and attribution.
 */
public class MainApplication extends Application {

    /**
     * Holds the Application, which lives as long as the process, so the static reference outlives
     * nothing.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so mContext is not null while they run.
        mContext = this;
        AnalyticsManager.ins().init(this);
        DataAttribution.ins().init(this);
    }
}
