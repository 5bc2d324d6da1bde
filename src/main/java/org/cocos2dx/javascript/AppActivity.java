/*
 * Forwards the activity's life to the event bus. Each callback first calls the framework's own
 * method, then emits one named event. Its JSONObject holds this activity, the new intent, or the
 * permission request's code and result arrays. EventManager.emit runs the listeners right away, in
 * the order they were added, so every listener of a name has run by the time the callback returns.
 * The key names are what those listeners read.
 */
package org.cocos2dx.javascript;

import Core.Event.EventManager;
import Core.Event.EventName;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's activity: hands each step of its life to the managers over the event bus.
 */
public class AppActivity extends Activity {

    /**
     * Android throws if a life-cycle override skips its super call; calling it first also sets up
     * the activity before any listener is handed it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.emit(EventName.ACTIVITY_ON_CREATE, payload("activity", this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventManager.emit(EventName.ACTIVITY_ON_START, payload("activity", this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.emit(EventName.ACTIVITY_ON_RESUME, payload("activity", this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.emit(EventName.ACTIVITY_ON_PAUSE, payload("activity", this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventManager.emit(EventName.ACTIVITY_ON_STOP, payload("activity", this));
    }

    /**
     * The payload holds the Intent object under "intent" rather than this activity, so NEW_INTENT
     * listeners read the new link from it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EventManager.emit(EventName.NEW_INTENT, payload("intent", intent));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If a later put fails, the trace is printed and the event still goes out with the keys
        // put so far.
        JSONObject data = payload("requestCode", requestCode);
        try {
            data.put("permissions", permissions);
            data.put("grantResults", grantResults);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventManager.emit(EventName.REQUEST_PERMISSIONS_RESULT, data);
    }

    // The payload carries the object itself, not a JSON value.
    private JSONObject payload(String key, Object value) {
        JSONObject data = new JSONObject();
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
