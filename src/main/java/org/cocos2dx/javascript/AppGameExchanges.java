/*
 * Builds a JavaScript call from the ID stored by getGAID plus the app's process name and version
 * name, and runs it in the game's script engine; launchConfiguration stores the function name and
 * makes that call at once.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.javascript.Tools.FLAndroidSystemUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppGameExchanges {


    private static String gaid;
    private static String classCocosName;

    public static void getGAID(String ID){
        gaid = ID;
    }

    public static void launchConfiguration(String value){
        classCocosName = value;
        AppGameExchanges.popDataToGame();
    }

    public static void popDataToGame(){
        String packageName = FLAndroidSystemUtils.getAppProcessName(MainApplication.mContext);
        String versionName = FLAndroidSystemUtils.versionName(MainApplication.mContext);

        // For a stored name "onInfo", this runs onInfo('id','pkg','1.0'), with each value wrapped
        // in single quotes.
        Cocos2dxJavascriptJavaBridge.evalString(classCocosName + "('" + gaid + "','" +
                packageName + "','" +
                versionName + "');"
        );
    }

}
