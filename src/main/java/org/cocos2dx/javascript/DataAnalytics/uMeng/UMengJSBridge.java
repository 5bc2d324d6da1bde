package org.cocos2dx.javascript.DataAnalytics.uMeng;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge for calls coming from the script side. Each public method takes its arguments as one JSON
 * string and hands the work to UMengManager.
 */
public class UMengJSBridge
{
    /**
     * Handler bound to the main looper, so posted work always runs on the UI thread, whatever
     * thread the script call arrives on.
     */
    private static Handler m_Handler = new Handler(Looper.getMainLooper());

    // 打开分享界面
    public static void openShare(String jsonString)
    {
        // If any of the three keys is missing, nothing is posted and the share is skipped.
        try
        {
            // The three values are read here, on the calling thread, and only the final strings
            // are passed into the Runnable.
            JSONObject json = initData(jsonString);
            final String url = json.getString("url");
            final String title = json.getString("title");
            final String description = json.getString("description");
            m_Handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    UMengManager.openShare(url, title, description);
                }
            });
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    // 微信授权登陆
    public static void weChatLogin()
    {

    }

    // qq授权登陆
    public static void qqLogin()
    {

    }

    // 友盟发送事件，自定义事件
    public static void sendEvent(final String jsonString)
    {
        // No key check happens here. The eventID and params lookups run later, inside the posted
        // task in reportEvent.
        final JSONObject json = initData(jsonString);
        UMengManager.ins().reportEvent(json);
    }

    /**
     * Parses the JSON string. Returns an empty object instead of throwing when the text is not
     * valid JSON, so the key lookups fail and the call is dropped.
     */
    private static JSONObject initData(String jsonString)
    {
        JSONObject json = new JSONObject();
        try
        {
            json = new JSONObject(jsonString);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }
}
