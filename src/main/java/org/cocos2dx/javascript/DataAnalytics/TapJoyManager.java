/*
 * Connects the Tapjoy SDK when the activity is created and reports the activity's start and stop
 * to it, all driven by EventManager events that init subscribes to. It also forwards the named
 * events it receives from AnalyticsManager to Tapjoy.trackEvent. The one instance serves as both
 * the bus subscriber and the connect listener.
 */
package org.cocos2dx.javascript.DataAnalytics;

import Core.Event.EventFunction;
import Core.Event.EventManager;
import Core.Event.EventName;

import android.app.Activity;
import android.app.Application;

import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TapJoyManager implements TJConnectListener {

    private static  TapJoyManager _ins = null;

    static  public TapJoyManager ins(){
        if( _ins == null ){
            _ins = new TapJoyManager();
        }
        return _ins;
    }

    /**
     * SDK key passed to Tapjoy.connect on each create event.
     */
    static private String key = "YOUR_TAPJOY_SDK_KEY";

    public  void init (Application application){
        addEvent();
    }

    private void addEvent(){
        EventManager.on( EventName.ACTIVITY_ON_CREATE, onCreate );
        EventManager.on( EventName.ACTIVITY_ON_STOP, onStop);
        EventManager.on( EventName.ACTIVITY_ON_START, onStart );
    }

    private EventFunction onCreate = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            // Like the other handlers here, this expects the Activity object itself under
            // "activity" in the payload.
            Activity activity = (Activity) data.get("activity");
            onCreate( activity );
        }
    };

    private EventFunction onStop = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            Activity activity = (Activity) data.get("activity");
            onStop( activity );
        }
    };

    private EventFunction onStart = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            Activity activity = (Activity) data.get("activity");
            onStart( activity );
        }
    };

    private void onCreate( Activity activity ){
        // Connect options go in a raw Hashtable; its only entry turns on SDK logging, while
        // setDebugEnabled(false) is applied after connect returns.
        Hashtable table = new Hashtable();
        table.put( "TJC_OPTION_ENABLE_LOGGING", "true");
        Tapjoy.connect( activity, key, table, this );
        Tapjoy.setDebugEnabled( false );
    }


    private void onStop(Activity activity) {
        Tapjoy.onActivityStop( activity );
    }


    private void onStart(Activity activity) {
        Tapjoy.onActivityStart( activity );
    }

    void sendEvent( String name , JSONObject data ){
        try {
            // Every value is turned into a string with getString before going into the map; if a
            // JSONException is thrown inside the try, no Tapjoy event is sent for this call.
            Map map = new HashMap<String, String>();
            Iterator keyIter = data.keys();
            while (keyIter.hasNext()) {
                String sonkey = keyIter.next().toString();
                map.put( sonkey,  data.getString( sonkey ) );
            }
            // The category "flClass" and the two parameter strings are fixed, so only name and the
            // map change from call to call.
            Tapjoy.trackEvent( "flClass", name ,"params1" , "params2" , map );
        }
        catch ( JSONException e){
            e.printStackTrace();
        }
    }

    void sendEvent ( String name ){
        Tapjoy.trackEvent( name );
    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectFailure() {

    }
}
