/*
 * Keeps two sets of saved app data behind in-memory caches held in static fields: the first-launch
 * time in the "GAME_DATA" preferences, and attribution fields in the "AdJData" preferences. Reads
 * load from preferences once and then return the cached value, while writes commit at once and
 * refresh the cache. Every method reads MainApplication.mContext, so it must be set before first
 * use.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDatas {

    public static String AD_ID = "";

    /**
     * Zero means either not yet loaded or never recorded, and the getter treats both cases the
     * same.
     */
    private static long _FIRST_TIME = 0;
    public static long getFirstTime(){
        // Only a nonzero value stays cached, so until a time is stored each call reads preferences
        // again.
        if(_FIRST_TIME == 0) {
            _FIRST_TIME = MainApplication.mContext.getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).getLong("FIRST_TIME", 0L);
            Log.i("ContentValues", "getFirstTime1: " + _FIRST_TIME);
        }
        return _FIRST_TIME;
    }

    @SuppressLint("ApplySharedPref")
    public static void setFirstTime(){
        // The time is recorded only once; later calls find the stored value and do nothing, so the
        // first launch time survives restarts.
        if(getFirstTime() == 0L) {
            // Milliseconds since the epoch.
            _FIRST_TIME = new Date().getTime();
            SharedPreferences.Editor edit = MainApplication.mContext.getSharedPreferences("GAME_DATA", Context.MODE_PRIVATE).edit();
            edit.putLong("FIRST_TIME", _FIRST_TIME);
            // commit writes synchronously, so the value is on disk before the method returns.
            edit.commit();
        }
    }

    private static JSONObject _AdjustData = null;

    public static JSONObject getAdData(){
        // Built once per process from preferences, with missing keys read as empty strings; after
        // setAdData runs, its cache replaces this one.
        if (_AdjustData == null) {
            _AdjustData = new JSONObject();
            SharedPreferences sharedPreferences = MainApplication.mContext.getSharedPreferences("AdJData", Context.MODE_PRIVATE);
            try {
                _AdjustData.put("trackerToken", sharedPreferences.getString("trackerToken", ""));
                _AdjustData.put("trackerName", sharedPreferences.getString("trackerName", ""));
                _AdjustData.put("network", sharedPreferences.getString("network", ""));
                _AdjustData.put("campaign", sharedPreferences.getString("campaign", ""));
                _AdjustData.put("adgroup", sharedPreferences.getString("adgroup", ""));
                _AdjustData.put("creative", sharedPreferences.getString("creative", ""));
                _AdjustData.put("clickLabel", sharedPreferences.getString("clickLabel", ""));
                _AdjustData.put("adid", sharedPreferences.getString("adid", ""));
                _AdjustData.put("costType", sharedPreferences.getString("costType", ""));
                _AdjustData.put("costAmount", sharedPreferences.getString("costAmount", ""));
                _AdjustData.put("costCurrency", sharedPreferences.getString("costCurrency", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return _AdjustData;
    }

    @SuppressLint("ApplySharedPref")
    public static void setAdData(AdjustAttribution attribution){
        // Each field is saved under the same key the getter reads, so the two methods must list
        // matching keys.
        SharedPreferences.Editor edit = MainApplication.mContext.getSharedPreferences("AdJData", Context.MODE_PRIVATE).edit();
        edit.putString("trackerToken",  attribution.trackerToken);
        edit.putString("trackerName",  attribution.trackerName);
        edit.putString("network",  attribution.network);
        edit.putString("campaign",  attribution.campaign);
        edit.putString("adgroup", attribution.adgroup);
        edit.putString("creative", attribution.creative);
        edit.putString("clickLabel", attribution.clickLabel);
        edit.putString("adid", attribution.adid);
        edit.putString("costType", attribution.costType);
        // costAmount is null when no cost data came; putString with null removes the key.
        String costAmount = attribution.costAmount == null ? null : attribution.costAmount.toString();
        edit.putString("costAmount", costAmount);
        edit.putString("costCurrency", attribution.costCurrency);
        edit.commit();

        // The cache is rebuilt from the attribution itself rather than reread, so getAdData then
        // returns these values without touching preferences. Unlike the getter's empty-string
        // defaults, null fields here reach put as null.
        _AdjustData = new JSONObject();
        try {
            _AdjustData.put("trackerToken",  attribution.trackerToken);
            _AdjustData.put("trackerName",  attribution.trackerName);
            _AdjustData.put("network",  attribution.network);
            _AdjustData.put("campaign",  attribution.campaign);
            _AdjustData.put("adgroup", attribution.adgroup);
            _AdjustData.put("creative", attribution.creative);
            _AdjustData.put("clickLabel", attribution.clickLabel);
            _AdjustData.put("adid", attribution.adid);
            _AdjustData.put("costType", attribution.costType);
            _AdjustData.put("costAmount", costAmount);
            _AdjustData.put("costCurrency", attribution.costCurrency);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
