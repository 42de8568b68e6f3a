/*
 * Initializes the unionfcm SDK. Init stores the activity on the instance, and initPlantform then
 * builds a config with an app id and type 1. It passes obj().app to UnionSdk.init, whose callback
 * only logs the result or the error code and message.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

import unionfcm.UnionCallback;
import unionfcm.UnionConfig;
import unionfcm.UnionResult;
import unionfcm.UnionSdk;

public class UnionFcm{
	// 单例模式
	public static UnionFcm mInstance = null;
	public static UnionFcm obj() {
		if (null == mInstance) {
			mInstance = new UnionFcm();
		}
		return mInstance;
	}
	private Cocos2dxActivity app = null;


	/**
	 * Must be called on obj(), because initPlantform reads app from obj(). Always returns true.
	 */
	public boolean Init(Cocos2dxActivity _app){
		app=_app;
		return true;
	}

	public void initPlantform(){

		Log.i("TMe_Demo", "init UnionFcmParam");

		// step 1 配置初始化参数
		UnionConfig unionConfig = new UnionConfig.Builder()
				.setAppId("YOUR_FCM_APP_ID")
				.setType(1)
				.build();

		// step 2 初始化
		UnionSdk.init(obj().app, unionConfig, new UnionCallback() {
			@Override
			public void onSuccess(UnionResult unionResult) {
				// The result is logged only when it is non-null.
				if (unionResult != null) {
					Log.i("TMe_Demo", unionResult.toString());
				}
			}

			@Override
			public void onError(int code, String message) {
				Log.i("TMe_Demo", "code = " + code + ",message = " + message);
			}
		});
	}
}
