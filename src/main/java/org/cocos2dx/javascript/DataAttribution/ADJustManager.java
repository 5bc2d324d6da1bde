/*
 * Configures and starts Adjust attribution tracking for the app in its constructor. The
 * constructor subscribes to activity-create and new-intent events, builds a config with listeners
 * and delivery options, starts the SDK and registers lifecycle callbacks that report each
 * activity's resume and pause. When attribution changes, the listener copies the ad id and ad data
 * into GameDatas, and the Umeng event code merges that data into every custom event it sends. run
 * passes launch and new intents to Adjust so deep-link opens are attributed. The sendEvent
 * overloads record an event by token, with optional revenue and order id.
 */
package org.cocos2dx.javascript.DataAttribution;

import Core.Event.EventFunction;
import Core.Event.EventManager;
import Core.Event.EventName;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

import org.cocos2dx.javascript.GameDatas;
import org.json.JSONException;
import org.json.JSONObject;

class ADJustManager implements EventFunction
{
    Application application;

    /**
     * Only DataAttribution.init creates this object. The listeners and options are all set on
     * config before Adjust.onCreate receives it.
     */
    ADJustManager(Application application)
    {
        this.application = application;
        onAddEvents();
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(application, appToken, environment);
        // 日志输出
        config.setLogLevel(LogLevel.ERROR);
        // 监听器
        config.setOnAttributionChangedListener(attributionChangedListener);
        config.setOnEventTrackingSucceededListener(eventTrackingSucceededListener);
        config.setOnEventTrackingFailedListener(eventTrackingFailedListener);
        config.setOnSessionTrackingSucceededListener(sessionTrackingSucceededListener);
        config.setOnSessionTrackingFailedListener(sessionTrackingFailedListener);
        // Handles deferred deep links that Adjust resolves after install.
        config.setOnDeeplinkResponseListener(launchTheDeepLink);
        // 后台执行
        config.setSendInBackground(true);
        // 推延发送
        config.setEventBufferingEnabled(true);
        // 启动延时开始配置参数
       config.setDelayStart(7);
        // 开启预装追踪
        config.setPreinstallTrackingEnabled(true);
        // 添加回传参数
        Adjust.addSessionCallbackParameter("sc_foo", "sc_bar");
        Adjust.addSessionCallbackParameter("sc_key", "sc_value");
        Adjust.addSessionPartnerParameter("sp_foo", "sp_bar");
        Adjust.addSessionPartnerParameter("sp_key", "sp_value");
        // 删除会话回调参数
        Adjust.removeSessionCallbackParameter("sc_foo");
        Adjust.removeSessionPartnerParameter("sp_key");
        // 重置会话回调参数
        Adjust.resetSessionCallbackParameters();
        Adjust.resetSessionPartnerParameters();
        // 初始化 Adjust
        Adjust.onCreate(config);
        //  注册一个 activity lifecycle 回调去 逐个处理可重启的activity
        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    // Adjust的生命周期回调重写类
    public static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks
    {
        /**
         * These callbacks are registered on the Application, so they fire for every activity.
         * Forwarding resume and pause lets Adjust measure session starts and lengths.
         */
        @Override
        public void onActivityResumed(@NonNull Activity activity)
        {
            // 当活动恢复时调用onResume
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity)
        {
            // 当活动暂停时调用onPause
            Adjust.onPause();
        }

        /**
         * The interface requires these callbacks; Adjust needs only resume and pause, so they do
         * nothing.
         */
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle)
        {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity)
        {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle)
        {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity)
        {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity)
        {
        }
    }

    // #region各种事件监听器
    private OnAttributionChangedListener attributionChangedListener = new OnAttributionChangedListener()
    {
        @Override
        public void onAttributionChanged(AdjustAttribution attribution)
        {
            // Stores the adid and full attribution in GameDatas. UMengManager.sendEvent later
            // reads that data through GameDatas.getAdData and attaches it to every custom
            // analytics event.
            GameDatas.AD_ID = attribution.adid;
            GameDatas.setAdData(attribution);
            Log.d("example", "归因回传回调!");
            Log.d("example", "归因: " + attribution.toString());
            try
            {
                JSONObject json = new JSONObject();
                json.put("trackerToken", attribution.trackerToken);
                json.put("trackerName", attribution.trackerName);
                json.put("network", attribution.network);
                json.put("campaign", attribution.campaign);
                json.put("adgroup", attribution.adgroup);
                json.put("creative", attribution.creative);
                json.put("clickLabel", attribution.clickLabel);
                json.put("adid", attribution.adid);
                json.put("costType", attribution.costType);
                // 判断数据合法性
                json.put("costAmount", Double.isNaN(attribution.costAmount) ? 0 : attribution.costAmount);
                json.put("costCurrency", attribution.costCurrency);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * This listener and the three that follow only log what Adjust reports. Each one is passed to
     * config in the constructor.
     */
    private OnEventTrackingSucceededListener eventTrackingSucceededListener = new OnEventTrackingSucceededListener()
    {
        @Override
        public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess)
        {
            Log.d("example", "事件回调成功!");
            Log.d("example", "事件回调成功的数据: " + adjustEventSuccess.toString());
        }

    };
    private OnEventTrackingFailedListener eventTrackingFailedListener = new OnEventTrackingFailedListener()
    {
        @Override
        public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure)
        {
            Log.d("example", "事件回调失败!");
            Log.d("example", "事件回调失败的数据: " + adjustEventFailure.toString());
        }
    };

    private OnSessionTrackingSucceededListener sessionTrackingSucceededListener = new OnSessionTrackingSucceededListener()
    {
        @Override
        public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess)
        {
            Log.d("example", "会话回调成功!");
            Log.d("example", "会话回调成功的数据: " + adjustSessionSuccess.toString());
        }
    };

    private OnSessionTrackingFailedListener sessionTrackingFailedListener = new OnSessionTrackingFailedListener()
    {
        @Override
        public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure)
        {
            Log.d("example", "会话回调失败!");
            Log.d("example", "会话回调失败的数据: " + adjustSessionFailure.toString());
        }
    };
    // 推延的深层链接回调
    private OnDeeplinkResponseListener launchTheDeepLink = new OnDeeplinkResponseListener()
    {
        // Adjust calls this with the deferred deep link it resolved. Returning true lets Adjust
        // open the link.
        @Override
        public boolean launchReceivedDeeplink(Uri uri)
        {
            Log.d("example", "延迟的深层链接回调!");
            Log.d("example", "深层链接的URL: " + uri);
            // 返回true则 SDK会继续尝试打开跳转到的URL链接，false则不会跳转。
            return true;
        }
    };
    // #endregion

    // #region事件/通知
    private void onAddEvents()
    {
        // Subscribes this object to both events; run tells them apart by eventName.
        EventManager.on(EventName.ACTIVITY_ON_CREATE, this);
        // 收到新的 Intent 时触发
        EventManager.on(EventName.NEW_INTENT, this);
    }

    private void appWillOpenUrl(Intent intent)
    {
        // Gives Adjust the URI the app was opened with, so an open through a deep link is
        // attributed to it.
        Uri uri = intent.getData();
        Adjust.appWillOpenUrl(uri, application.getApplicationContext());
    }

    @Override
    public void run(EventName eventName, JSONObject json)
    {
        try
        {
            // On create, the URI comes from the activity's launch intent. On NEW_INTENT, the
            // intent arrives in the payload under the key "intent". Other event names are ignored,
            // and a missing key raises a JSONException, which is printed.
            if (eventName == EventName.ACTIVITY_ON_CREATE)
            {
                Activity activity = (Activity) json.get("activity");
                Intent intent = activity.getIntent();
                appWillOpenUrl(intent);
            } else if (eventName == EventName.NEW_INTENT)
            {
                Intent intent = (Intent) json.get("intent");
                appWillOpenUrl(intent);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    // #endregion

    // #region发送事件
    // 发送用message参数发送事件
    public void sendEvent(String eventName)
    {
        // The name passed in is used as the Adjust event token.
        AdjustEvent event = new AdjustEvent(eventName);
        Adjust.trackEvent(event);
    }

    public void sendEvent(String eventName, int money, String currency)
    {
        AdjustEvent event = new AdjustEvent(eventName);
        // The int amount widens to the double that setRevenue takes, so money 5 with currency
        // "EUR" records 5.0 EUR.
        event.setRevenue(money, currency);
        Adjust.trackEvent(event);
    }

    public void sendEvent(String eventName, int money, String currency, String transactionId)
    {
        AdjustEvent event = new AdjustEvent(eventName);
        event.setRevenue(money, currency);
        // Adjust uses the order id to skip duplicate revenue events that share the same
        // transaction id.
        event.setOrderId(transactionId);
        Adjust.trackEvent(event);
    }

    // #endregion
}
