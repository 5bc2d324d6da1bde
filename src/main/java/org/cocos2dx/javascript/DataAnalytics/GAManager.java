/*
 * Bridges the app's EventManager bus to the GameAnalytics SDK and offers package-level forwarding
 * methods that AnalyticsManager calls. init only subscribes handlers; the SDK is configured and
 * initialized when ACTIVITY_ON_CREATE arrives with the activity, and currencies and item types are
 * declared when GAME_LAYER_INIT arrives. Ad lifecycle events carrying ad_id and ad_provider become
 * SDK ad events. The id of the last started rewarded video is kept so its timer can be paused and
 * resumed with the activity. Design, resource and progression calls pass straight through to the
 * SDK.
 */
package org.cocos2dx.javascript.DataAnalytics;

import Core.Event.EventFunction;
import Core.Event.EventManager;
import Core.Event.EventName;
import Core.Tools.DeviceData;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GameAnalytics;
import com.gameanalytics.sdk.IRemoteConfigsListener;

import java.util.Iterator;

import org.cocos2dx.javascript.AppGameExchanges;
import org.json.JSONException;
import org.json.JSONObject;

public class GAManager implements IRemoteConfigsListener {

    static  private GAManager _ins = null;

    /**
     * Returns the one shared instance, creating it on the first call; every handler below is a
     * field of this instance, so that is the object registered on the bus.
     */
    public  static GAManager ins(){
        if( _ins == null ){
            _ins = new GAManager();
        }
        return _ins;
    }

    /**
     * Credentials passed together to GameAnalytics.initialize in onCreate(Activity).
     */
    private String GameKey      =   "YOUR_GAME_KEY";
    private String SecretKey    =   "YOUR_SECRET_KEY";
    /**
     * Id of the most recently started rewarded video, set only by onRewardVideoPlayStart and not
     * reset anywhere here; while it is still null, the pause and resume handlers skip their timer
     * calls.
     */
    private String currentRewardedVideoID;

    //***************************************** 初始化 *********************************************//
    //初始化
    public void init( Application application  ){
        // Only subscribes to the event bus and sends nothing to the SDK yet, so it must run before
        // the activity's create event is posted, or this class never initializes GameAnalytics.
        addEvent();
    }

    //初始化
    private void onGameInit( String[] propsType, String[] propsSource ){
        // Both arrays come from the GAME_LAYER_INIT payload and are declared as the resource
        // currencies and item types that later resource events draw from.
        GameAnalytics.configureAvailableResourceCurrencies(propsType);
        GameAnalytics.configureAvailableResourceItemTypes(propsSource);
    }

    //onCreate
    private void onCreate( Activity activity ){
        // Info and verbose logs are turned off while error reporting stays on; these settings and
        // the listener registration come before initialize so they are in place when the SDK
        // starts.
        GameAnalytics.setEnabledInfoLog(false);
        GameAnalytics.setEnabledVerboseLog(false);
        GameAnalytics.setEnabledErrorReporting(true);
        // Registers this instance so that onRemoteConfigsUpdated is called when remote configs
        // arrive.
        GameAnalytics.addRemoteConfigsListener( this );
        GameAnalytics.configureAutoDetectAppVersion(true);
        GameAnalytics.initialize(activity,  GameKey , SecretKey );
    }

    //设置用户数据
    private void setUserData( JSONObject json ){
    }

    @Override
    public void onRemoteConfigsUpdated() {
        // Only logs; callers learn whether configs are ready by polling through getRemoteConfigs
        // or getABTest, which check isRemoteConfigsReady on every call.
        Log.i( "ContentValues", "远程配置准备好了 " );
    }

    String getRemoteConfigs( String key , String value){
        // Before remote configs are ready, the empty string is returned instead of the caller's
        // default, so callers should read "" as not ready; once ready, value is passed to the SDK
        // as the default for a missing key.
        if( GameAnalytics.isRemoteConfigsReady() ) {
            return  GameAnalytics.getRemoteConfigsValueAsString(key, value);
        }
        else{
            return "";
        }
    }

    String getABTest(){
        if( GameAnalytics.isRemoteConfigsReady() ){
            String abid = GameAnalytics.getABTestingId();
            String abVid = GameAnalytics.getABTestingVariantId();
            Log.i( "A/B测试" , "A: "+abid+"， b:"+abVid );
            // Packs the two ids as {"A": testing id, "B": variant id} and returns them as a JSON
            // string; an empty string instead means remote configs are not ready yet.
            JSONObject json = new JSONObject();
            try {
                json.put( "A" , abid);
                json.put( "B" , abVid );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        }
        else{
            Log.e( "A/B测试" , "远程数据未准备好" );
            return  "";
        }
    }

    //***************************************** 回调处理 *********************************************//
    private EventFunction requestResult = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction trackInstallation = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {
            try {
                // Runs when the advertising-id event fires and passes the id held in DeviceData on
                // to AppGameExchanges; any exception is printed and caught so it does not escape
                // the handler.
                new JSONObject().put("$gaid", DeviceData.GAID);
                AppGameExchanges.getGAID( DeviceData.GAID );
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    };

    private EventFunction onCreate =  new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            // The create payload carries the Activity object itself under "activity"; the cast
            // throws ClassCastException if anything else is stored there.
            Activity activity = (Activity) data.get("activity");
            onCreate( activity );
        }
    };

    private EventFunction onPause = new EventFunction() {

        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            // Pausing with the activity keeps time spent in the background out of the rewarded
            // video timer; the null check covers the time before any rewarded video has started.
            if( currentRewardedVideoID != null ) {
                GameAnalytics.pauseTimer(currentRewardedVideoID);
            }
        }
    };

    private EventFunction onResume = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            if( currentRewardedVideoID != null ) {
                GameAnalytics.resumeTimer(currentRewardedVideoID);
            }
        }
    };

    //游戏初始化
    private EventFunction onGameInit = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            // Both values are cast straight to String arrays, so whoever posts GAME_LAYER_INIT
            // must store Java arrays, not JSONArrays, under propsType and propsSource; anything
            // else throws ClassCastException.
            String[] currency =  (  String[] ) data.get( "propsType"  );
            String[] itemType =  (  String[]  ) data.get( "propsSource" );
            onGameInit( currency , itemType );
        }
    };


    //RewardedVideoAd 事件集
    private EventFunction onRewardVideoLoad = new EventFunction() {
        // Handlers with empty bodies, like this one, are still registered in addEvent, so their
        // bus events arrive here and are dropped.
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onRewardVideoLoaded = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            String id = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            // Every ad handler reads ad_id and ad_provider with getString, which throws
            // JSONException when either key is missing, so no ad event is sent for such a payload.
            GameAnalytics.addAdEvent( GAAdAction.Loaded, GAAdType.RewardedVideo , adP , id );
        }
    };

    private EventFunction onRewardVideoLoadFail = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {
        }
    };

    private EventFunction onRewardVideoPlayStart = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            // The id is stored before the timer starts so that later pause and resume events act
            // on this same timer; a new play start replaces the stored id.
            currentRewardedVideoID = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            GameAnalytics.startTimer( currentRewardedVideoID );

            // Recorded as Show for the rewarded video type, keyed by the same id that names the
            // timer.
            GameAnalytics.addAdEvent( GAAdAction.Show, GAAdType.RewardedVideo , adP , currentRewardedVideoID );
        }
    };

    private EventFunction onRewardVideoPlayEnd = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onRewardVideoPlayFail = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            // A failed play is recorded as FailedShow and leaves the stored id and its timer as
            // they are.
            String id = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            GameAnalytics.addAdEvent( GAAdAction.FailedShow, GAAdType.RewardedVideo , adP , id );
        }
    };

    private EventFunction onRewardVideoClick = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            String id = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            GameAnalytics.addAdEvent( GAAdAction.Clicked, GAAdType.RewardedVideo , adP , id );
        }
    };

    private EventFunction onRewardVideoClose = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {

        }
    };

    private EventFunction onRewardVideoOnReward = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            String id = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            // A granted reward is recorded as RewardReceived for the rewarded video type.
            GameAnalytics.addAdEvent( GAAdAction.RewardReceived, GAAdType.RewardedVideo , adP , id );
        }
    };

    //InterstitialAD 事件集
    private EventFunction onInterstitialLoad = new EventFunction() {
        // Load requests record nothing; only completed loads reach the SDK, as Loaded.
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {

        }
    };

    private EventFunction onInterstitialLoaded = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            String id = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            // Interstitial handlers follow the rewarded video ones but keep no id and start no
            // timer.
            GameAnalytics.addAdEvent( GAAdAction.Loaded, GAAdType.Interstitial , adP , id );
        }
    };

    private EventFunction onInterstitialLoadFail = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onInterstitialPlayStart = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            String id = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            GameAnalytics.addAdEvent( GAAdAction.Show, GAAdType.Interstitial , adP , id );
        }
    };

    private EventFunction onInterstitialPlayEnd = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {
        }
    };

    private EventFunction onInterstitialPlayFail = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            String id = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            GameAnalytics.addAdEvent( GAAdAction.FailedShow, GAAdType.Interstitial , adP , id );
        }
    };

    private EventFunction onInterstitialClick = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            String id = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            GameAnalytics.addAdEvent( GAAdAction.Clicked, GAAdType.Interstitial , adP , id );
        }
    };

    private EventFunction onInterstitialClose = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data){

        }
    };

    //BannerAd 事件集
    private EventFunction onBannerLoad= new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onBannerShowEnd= new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            // The banner load handler records nothing, so a finished show records both Loaded and
            // Show for the same id, in that order.
            String id = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            GameAnalytics.addAdEvent( GAAdAction.Loaded, GAAdType.Banner , adP , id );
            GameAnalytics.addAdEvent( GAAdAction.Show, GAAdType.Banner , adP , id );
        }
    };

    private EventFunction onBannerShowFail= new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            // A banner show failure is recorded as FailedShow; the auto-refresh results below
            // record nothing.
            String id = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            GameAnalytics.addAdEvent( GAAdAction.FailedShow, GAAdType.Banner , adP , id );
        }
    };

    private EventFunction onBannerAutoRefreshed= new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onBannerAutoRefreshFail= new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onBannerClick= new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) throws JSONException {
            String id = data.getString("ad_id" );
            String adP = data.getString("ad_provider");
            GameAnalytics.addAdEvent( GAAdAction.Clicked, GAAdType.Banner , adP , id );
        }
    };

    private EventFunction onBannerClose= new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };


    //InfoFlowAd 事件集
    private EventFunction onInfoFlowLoad = new EventFunction() {
        // None of the info-flow handlers send anything to the SDK; they only take in their events.
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onInfoFlowShowEnd = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onInfoFlowShowFail = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onInfoFlowPlayVideoStart = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onInfoFlowPlayVideoEnd = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onInfoFlowVideoProgress = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };

    private EventFunction onInfoFlowClick = new EventFunction() {
        @Override
        public void run(EventName type, JSONObject data) {

        }
    };


    /**
     * Binds each bus event name to its handler field; the handlers are instance field
     * initializers, so they are already non-null when init calls this.
     */
    private void addEvent() {
        EventManager.on( EventName.REQUEST_PERMISSIONS_RESULT , requestResult );
        // TapJoyManager also subscribes to ACTIVITY_ON_CREATE, so a single create event drives the
        // setup of both SDKs.
        EventManager.on( EventName.ACTIVITY_ON_CREATE , onCreate );
        EventManager.on( EventName.ACTIVITY_ON_PAUSE , onPause );
        EventManager.on( EventName.ACTIVITY_ON_RESUME , onResume) ;
        EventManager.on( EventName.GAME_LAYER_INIT , onGameInit );

        EventManager.on( EventName.GET_Google_AD_ID , trackInstallation );

        //RewardedVideoAd 事件集
        EventManager.on( EventName.AD_REWARD_VIDEO_LOAD , onRewardVideoLoad );

        EventManager.on( EventName.AD_REWARD_VIDEO_LOADED , onRewardVideoLoaded );

        EventManager.on( EventName.AD_REWARD_VIDEO_LOAD_FAIL , onRewardVideoLoadFail );

        EventManager.on( EventName.AD_REWARD_VIDEO_PLAY_START , onRewardVideoPlayStart );

        EventManager.on( EventName.AD_REWARD_VIDEO_PLAY_END , onRewardVideoPlayEnd );

        EventManager.on( EventName.AD_REWARD_VIDEO_PLAY_FAIL , onRewardVideoPlayFail );

        EventManager.on( EventName.AD_REWARD_VIDEO_CLICK , onRewardVideoClick );

        EventManager.on( EventName.AD_REWARD_VIDEO_CLOSE , onRewardVideoClose );

        EventManager.on( EventName.AD_REWARD_VIDEO_ON_REWARD , onRewardVideoOnReward );

        //InterstitialAD 事件集
        EventManager.on( EventName.AD_INTERSTITIAL_LOAD , onInterstitialLoad );

        EventManager.on( EventName.AD_INTERSTITIAL_LOADED , onInterstitialLoaded );

        EventManager.on( EventName.AD_INTERSTITIAL_LOAD_FAIL , onInterstitialLoadFail );

        EventManager.on( EventName.AD_INTERSTITIAL_PLAY_START , onInterstitialPlayStart );

        EventManager.on( EventName.AD_INTERSTITIAL_PLAY_END , onInterstitialPlayEnd );

        EventManager.on( EventName.AD_INTERSTITIAL_PLAY_FAIL , onInterstitialPlayFail );

        EventManager.on( EventName.AD_INTERSTITIAL_CLICK , onInterstitialClick );

        EventManager.on( EventName.AD_INTERSTITIAL_CLOSE , onInterstitialClose );

        //BannerAD 事件集
        EventManager.on( EventName.AD_BANNER_LOAD , onBannerLoad );

        EventManager.on( EventName.AD_BANNER_SHOW_END , onBannerShowEnd );

        EventManager.on( EventName.AD_BANNER_SHOW_FAIL , onBannerShowFail );

        EventManager.on( EventName.AD_BANNER_AUTO_REFRESHED , onBannerAutoRefreshed );

        EventManager.on( EventName.AD_BANNER_AUTO_REFRESH_FAIL , onBannerAutoRefreshFail );

        EventManager.on( EventName.AD_BANNER_CLICK , onBannerClick );

        EventManager.on( EventName.AD_BANNER_CLOSE , onBannerClose );

        //InfoFlowAd 事件集
        EventManager.on( EventName.AD_INFO_FLOW_LOAD , onInfoFlowLoad );

        EventManager.on( EventName.AD_INFO_FLOW_SHOW_END , onInfoFlowShowEnd );

        EventManager.on( EventName.AD_INFO_FLOW_SHOW_FAIL , onInfoFlowShowFail );

        EventManager.on( EventName.AD_INFO_FLOW_PLAY_VIDEO_START , onInfoFlowPlayVideoStart );

        EventManager.on( EventName.AD_INFO_FLOW_PLAY_VIDEO_END , onInfoFlowPlayVideoEnd );

        EventManager.on( EventName.AD_INFO_FLOW_VIDEO_PROGRESS , onInfoFlowVideoProgress );

        EventManager.on( EventName.AD_INFO_FLOW_CLICK , onInfoFlowClick );

    }

    //***************************************** 接口表 *********************************************//
    void sendEvent( String name , JSONObject data ) throws JSONException {
        // Sends one design event per key of data: numeric values, and strings that getDouble can
        // parse, become "name:key" with that value, and anything else becomes "name:key:value"
        // with no value. For example, name "win" with {"level":3,"mode":"hard"} yields "win:level"
        // with 3.0 and then "win:mode:hard". An empty object sends nothing at all, unlike the
        // name-only overload.
        Iterator keyIter = data.keys();
        while (keyIter.hasNext()) {
            String sonkey = keyIter.next().toString();
            // The try sits inside the loop, so a value that is not numeric falls back to the
            // string form without stopping the remaining keys.
            try{
                double value = data.getDouble( sonkey );
                GameAnalytics.addDesignEvent( name+":"+sonkey, value  );
            }
            catch ( JSONException e){
                GameAnalytics.addDesignEvent( name+":"+sonkey+":"+data.getString( sonkey ));
            }
        }
    }

   void sendEvent( String name ){
       // Name-only design event with no value, reached from AnalyticsManager.sendEvent(String).
       GameAnalytics.addDesignEvent( name );
   }

    public void setUserSingleData(String key, String data) throws JSONException {
        // userData is static, so both overloads and every instance add to one shared object; each
        // call adds or overwrites one key and then hands the whole object to setUserData.
        if (userData == null) {
            userData = new JSONObject();
        }
        userData.put(key, data);
        setUserData(userData);
    }

   /**
    * Same as the String overload, except that a JSONException from put is printed and caught
    * instead of thrown.
    */
   public void setUserSingleData(String key, int data) {
       if (userData == null) {
           userData = new JSONObject();
       }
       try {
           userData.put(key, data);
           setUserData(userData);

       } catch (JSONException e) {
           e.printStackTrace();
       }
   }

    private static JSONObject userData = null;

    void trackResourceTrends(int flowType, String currency, int amount, String itemType, String itemId) {
        // amount goes through integer division by 1000 before sending, so 2500 is reported as 2
        // and any amount from 0 to 999 as 0; flowType, currency and the item fields pass through
        // unchanged.
        GameAnalytics.addResourceEvent( flowType, currency, amount / 1000, itemType, itemId);
    }

    void gamePlot( int status, String progression ){
        // status is converted with the SDK's GAProgressionStatus.valueOf(int), so it must be a
        // value that enum accepts; the three overloads differ only in whether they send one, two
        // or three progression levels.
        GameAnalytics.addProgressionEvent( GAProgressionStatus.valueOf( status ), progression );
    }

    void gamePlot( int status, String progression01 , String progression02 ){
        GameAnalytics.addProgressionEvent( GAProgressionStatus.valueOf( status ), progression01, progression02);
    }

    void gamePlot( int status, String progression01 , String progression02 ,String progression03 ){
        GameAnalytics.addProgressionEvent( GAProgressionStatus.valueOf( status ), progression01, progression02,progression03);
    }

    //商品交易
    private void onBuy(String currency, int amount, String itemType, String itemId, String cartType, String itemName, String receipt, String signature) {
        // Forwards a purchase, with its receipt and signature, as one business event; amount is
        // sent as given, with no division as in trackResourceTrends.
        GameAnalytics.addBusinessEvent(currency, amount, itemType, itemId, cartType, itemName, receipt, signature);
    }


}
