package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Sends game events to the JS side as cc.game.emit(event, value) on the GL thread; the game
 * listens with cc.game.on(event, ...). Needs a created Cocos2dxActivity.
 */
public class EventReporter {

	private static final EventReporter sInstance = new EventReporter();

	private EventReporter() {
	}

	public static EventReporter getInstance() {
		return sInstance;
	}

	/**
	 * Cocos2dxActivity.getContext() must be a Cocos2dxActivity. The script runs later, on the GL
	 * thread.
	 */
	public void report(String event, String value) {
		// JSONObject.quote escapes quotes and backslashes, so both arguments become JS string
		// literals: event a and value x give cc.game.emit("a","x").
		final String js = "cc.game.emit(" + JSONObject.quote(event) + "," + JSONObject.quote(value) + ")";
		((Cocos2dxActivity) Cocos2dxActivity.getContext())
				.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(js));
	}
}
