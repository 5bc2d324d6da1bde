/*
 * Entry point for attribution: the shared instance is created on first use, and its init creates
 * an ADJustManager, which configures and starts Adjust for the Application.
 */
package org.cocos2dx.javascript.DataAttribution;

import android.annotation.SuppressLint;
import android.app.Application;

// 数据归因入口（单例）
public class DataAttribution
{
    @SuppressLint("StaticFieldLeak")
    private static DataAttribution _ins;

    public static DataAttribution ins()
    {
        if (_ins == null)
        {
            _ins = new DataAttribution();
        }
        return _ins;
    }

    public void init(Application application)
    {
        new ADJustManager(application);

    }
}
