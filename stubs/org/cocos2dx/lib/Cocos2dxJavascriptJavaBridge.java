/*
 * Stand-in for the Cocos2d-x engine's script bridge, which no registry serves: with no script
 * engine here, evalString logs the script it would run.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        // Only logs the script; the real bridge runs it.
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString " + value);
    }
}
