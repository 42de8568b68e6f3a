// Stand-in for the Cocos2d-x JS bridge: there is no JS engine, so the script is logged under the
// tag "Cocos2dxJS" (where tests read it) and 0 is returned.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String js) {
        Log.d("Cocos2dxJS", js);
        return 0;
    }
}
