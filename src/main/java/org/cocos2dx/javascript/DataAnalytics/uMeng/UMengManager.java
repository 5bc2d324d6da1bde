/*
 * Connects the game to the Umeng analytics SDK and to the system share sheet. init sets up the
 * SDK, stores the Application in a static field and subscribes to create, resume and pause events
 * from EventManager. openShare and sendEvent read that stored Application, so init must run before
 * them. reportEvent hands its JSON to the main-thread handler, which pulls out the event name and
 * parameters and passes them to sendEvent. sendEvent merges the stored ad attribution data into
 * each custom event before recording it.
 */
package org.cocos2dx.javascript.DataAnalytics.uMeng;

import Core.Event.EventFunction;
import Core.Event.EventManager;
import Core.Event.EventName;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.GameDatas;
import org.json.JSONException;
import org.json.JSONObject;

public class UMengManager
{
    private static String TAG = UMengManager.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private static UMengManager _ins;
    /**
     * Set by init and read by openShare and both sendEvent overloads, so it is null until init has
     * run.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application _application;
    /**
     * Bound to the main looper, so every Runnable posted through it runs on the UI thread.
     */
    private static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Creates the instance on the first call; each later call returns that same object.
     */
    public static UMengManager ins()
    {
        if (_ins == null)
        {
            _ins = new UMengManager();
        }
        return _ins;
    }

    public void init(Application application)
    {
        _application = application;

        // 初始化友盟
        UMConfigure.init(application, UmengConfig.UM_App_Key, "GooglePlay", UMConfigure.DEVICE_TYPE_PHONE, "");
        // 自动采集页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);//支持多进程打点

        UMConfigure.setLogEnabled(true);
        // 友盟活动监听
        EventManager.on(EventName.ACTIVITY_ON_CREATE, onCreate);
        // The three listeners are instance fields of this object, so this subscription uses the
        // singleton's own handlers.
        EventManager.on(EventName.ACTIVITY_ON_RESUME, onResume);
        EventManager.on(EventName.ACTIVITY_ON_PAUSE, onPause);

        // The device id and MAC address are only written to the log.
        String deviceId = DeviceConfig.getDeviceIdForGeneral(application);
        String mac = DeviceConfig.getMac(application);
        Log.i(TAG, "deviceID: " + deviceId + ", mac: " + mac);
    }

    /**
     * 打开分享界面
     *
     * @param url         跳转地址
     * @param title       标题
     * @param description 副标题
     */
    static void openShare(String url, String title, String description)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Puts the description and the url on separate lines; description "Play now" and url "u"
        // give the text "Play now\nu".
        intent.putExtra(Intent.EXTRA_TEXT, description + "\n" + url);
        Intent chooser = Intent.createChooser(intent, title);
        // Needed because the chooser is started from an Application context rather than an
        // Activity; without this flag startActivity throws.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _application.startActivity(chooser);
    }

    public static void openShareImg(String imagePath)
    {
    }

    // 微信好友分享
    public static void toShareWX(String url, String title, String description)
    {
    }

    // 微信朋友圈分享
    public static void toShareWXCricle(String url, String title)
    {
    }

    // QQ空间分享
    public static void toShareQQZone(String url, String title, String description)
    {
    }

    // #region私有方法临时放这里后期分开写，
    // 友盟发送事件，自定义事件的条件
    void reportEvent(final JSONObject json)
    {
        // The JSON is read inside the posted Runnable. A missing "eventID" or "params" key throws
        // JSONException, which is printed, and nothing is recorded.
        m_Handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    String eventID = json.getString("eventID");
                    JSONObject params = json.getJSONObject("params");
                    sendEvent(eventID, params);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    public void sendEvent(String eventID, JSONObject params) throws JSONException
    {
        // A "login" event becomes a profile sign-in using "platformType" and "accountId" from
        // params, and it is not recorded as a custom event.
        if (eventID.equals("login"))
        {
            MobclickAgent.onProfileSignIn(params.getString("platformType"), params.getString("accountId"));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = params.keys();
        while (keys.hasNext())
        {
            String key = keys.next();
            // getString turns non-string values into text, so {"level":3} is stored as "level" ->
            // "3".
            map.put(key, params.getString(key));
        }
        JSONObject adData = GameDatas.getAdData();
        Iterator<String> adKeys = adData.keys();
        while (adKeys.hasNext())
        {
            String key = adKeys.next();
            // Ad keys go in after the params, so when both hold the same key the ad value replaces
            // the param value.
            map.put(key, adData.getString(key));

        }
        MobclickAgent.onEventObject(_application, eventID, map);
    }

    /**
     * Records a counted event with no attributes.
     */
    public void sendEvent(String key)
    {
        MobclickAgent.onEvent(_application, key);
    }
    // #endregion

    // #region监听的事件
    private EventFunction onCreate = new EventFunction()
    {
        @Override
        public void run(EventName eventName, JSONObject json)
        {
            Activity activity = null;
            try
            {
                activity = (Activity) json.get("activity");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // requestPermissions only exists from API 23 (M), which is why the version
                    // check comes first.
                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    };
    private EventFunction onResume = new EventFunction()
    {
        @Override
        public void run(EventName eventName, JSONObject json)
        {
            Activity activity = null;
            try
            {
                // The payload must hold the Activity under the key "activity"; if the key is
                // missing, the exception is printed and activity stays null.
                activity = (Activity) json.get("activity");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            // 友盟活动监听
            MobclickAgent.onResume(activity);
        }
    };

    // 友盟活动监听
    private EventFunction onPause = new EventFunction()
    {
        @Override
        public void run(EventName eventName, JSONObject json)
        {
            Activity activity = null;
            try
            {
                // Same lookup as onResume, so the analytics SDK gets matching pause and resume
                // calls for each activity.
                activity = (Activity) json.get("activity");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            // 友盟活动监听
            MobclickAgent.onPause(activity);
        }
    };
    // #endregion
}
