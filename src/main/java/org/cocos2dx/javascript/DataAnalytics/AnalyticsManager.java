/*
 * Single entry point that fans analytics calls out to the GameAnalytics, Tapjoy and UMeng
 * managers, each reached through its own lazily created singleton. init makes every manager
 * subscribe to its events, so it must run before the activity lifecycle events those managers
 * listen for. Named events go to all three backends. Remote config, A/B data, resource and
 * progression tracking go to GameAnalytics only.
 */
package org.cocos2dx.javascript.DataAnalytics;

import android.app.Application;

import org.cocos2dx.javascript.DataAnalytics.uMeng.UMengManager;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsManager {

    static private AnalyticsManager _ins = null;

    /**
     * Creates the instance on the first call and reuses it afterwards; the static methods below
     * never touch it and call the managers directly.
     */
    static  public AnalyticsManager ins(){
        if( _ins == null ){
            _ins = new AnalyticsManager();
        }
        return _ins;
    }

    public  void init (Application application){
        GAManager.ins().init(application);
        TapJoyManager.ins().init(application);
        UMengManager.ins().init( application );
    }

    //************************************************* 调用接口 ******************************************************/
    public static String getABTest() {
        return GAManager.ins().getABTest();
    }

    static public  String getRemoteConfigs( String key , String value ){
        return GAManager.ins().getRemoteConfigs( key , value );
    }

    static public  void sendEvent( String name , String valueJson) throws JSONException {
        // Parsing comes first, so malformed JSON throws JSONException before any backend receives
        // the event; the one parsed object is then shared by all three managers.
        JSONObject data = new JSONObject( valueJson );
        GAManager.ins().sendEvent( name , data );
        TapJoyManager.ins().sendEvent( name , data );
        UMengManager.ins().sendEvent( name , data );
    }

    static public  void sendEvent( String name ) {
        GAManager.ins().sendEvent( name  );
        TapJoyManager.ins().sendEvent( name  );
        UMengManager.ins().sendEvent( name  );
    }


    //****************************************************** 分析调用 **************************************************/
    public static void trackResourceTrends(int flowType, String currency, int amount, String itemType, String itemId) {
        GAManager.ins().trackResourceTrends( flowType , currency , amount , itemType , itemId );
    }

    public static void gamePlot(int status, String progression) {
        GAManager.ins().gamePlot( status , progression );
    }


    public static void gamePlot(int status, String progression01, String progression02) {
        GAManager.ins().gamePlot( status , progression01 , progression02 );
    }


    public static void gamePlot(int status, String progression01, String progression02, String progression03) {
        GAManager.ins().gamePlot( status , progression01 , progression02 , progression03 );
    }
}
