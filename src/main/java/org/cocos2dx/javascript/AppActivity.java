package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity: sets up the ad containers, the ad SDK and the platform init, then
 * loads the splash ad.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// First obj() call: on the main thread, before any JS call can reach the ads.
		MediationRewardActivity ads = MediationRewardActivity.obj();
		ads.mBannerContainer = new FrameLayout(this);
		// The banner spans the full width at the bottom, with its own height.
		addContentView(ads.mBannerContainer, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// Added last, so the splash covers the banner. Both containers must exist before
		// addOpenAd, because the splash render callback uses mSplashContainer unchecked.
		ads.mSplashContainer = new FrameLayout(this);
		addContentView(ads.mSplashContainer, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ads.Init(this);
		// Init before initPlantform, which hands the stored activity to the platform SDK.
		UnionFcm.obj().Init(this);
		UnionFcm.obj().initPlantform();
		// The splash is given the full screen size in pixels.
		ads.addOpenAd(UIUtils.getScreenWidthInPx(this), getResources().getDisplayMetrics().heightPixels);
	}
}
