/*
 * Wires a Cocos2dx activity to the com.bytedance.sdk.openadsdk ad SDK for splash, banner and
 * reward video ads, all through one shared instance returned by obj(). Init must run first: it
 * stores the activity, which is the context for starting the SDK and for every later ad request.
 * Each load method rebuilds its listener fields, builds an AdSlot and starts an async request. The
 * SDK callbacks then put the ad view into mSplashContainer or mBannerContainer, or show a
 * full-screen reward video. Results reach the game as EventReporter events: openAdsOver,
 * RewardArrived, RewardClose and getEcpm.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MediationRewardActivity{
	// 单例模式
	public static MediationRewardActivity mInstance = null;
	/**
	 * Creates the instance on first call and returns the same one afterwards. Static entry points
	 * and callbacks read state through it, so fields set on this instance are the ones later
	 * callbacks see.
	 */
	public static MediationRewardActivity obj() {
		if (null == mInstance) {
			mInstance = new MediationRewardActivity();
		}
		return mInstance;
	}

	//广告ID
	public String mMediaId;
	//广告view容器
	public FrameLayout mSplashContainer;
	/**
	 * Assigned from outside this class. showBannerAds and delBannerAds do nothing to it while it
	 * is null.
	 */
	public FrameLayout mBannerContainer;

	/**
	 * The last rendered splash ad, kept so the close callback can destroy its mediation manager.
	 */
	private CSJSplashAd mCsjSplashAd;
	/**
	 * These listener fields are rebuilt before every load. The request receives the current field
	 * value at the moment of the call.
	 */
	private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
	private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

	private TTAdNative.NativeExpressAdListener mBannerListener;
	/**
	 * Only one banner is kept: a new load destroys the previous ad before replacing it.
	 */
	private TTNativeExpressAd mBannerAd;
	private TTNativeExpressAd.ExpressAdInteractionListener mBannerInteractionListener;
	private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

	private TTAdNative.RewardVideoAdListener mRewardVideoListener;
	private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;


	/**
	 * These flags are never reset, so each kind of ad logs its first download-active event once
	 * per process.
	 */
	private boolean mHasShowDownloadActive = false;
	private boolean mHasShowDownloadActiveSplash = false;
	private boolean mHasShowDownloadActiveBanner = false;
	/**
	 * The most recent reward ad. The cached callback compares against it to avoid showing the same
	 * ad twice.
	 */
	private TTRewardVideoAd mTTRewardVideoAd;
	private Cocos2dxActivity app = null;



	/**
	 * Call this on obj(): it sets app on the receiving instance, while the load methods read
	 * obj().app. Always returns true.
	 */
	public boolean Init(Cocos2dxActivity _app){
		app=_app;

		obj().initTT(app.getApplicationContext());

		return true;
	}

	/**
	 * doInit may return early, but the permission request still runs on every call and needs app
	 * to be set already.
	 */
	public void initTT(Context _context){
		//sdk注册,激活操作
		doInit(_context);

		//申请动态权限
		TTAdSdk.getAdManager().requestPermissionIfNecessary(app.getApplicationContext());

	}

	//构建了一个相关的配置类
	private static TTAdConfig buildConfig(Context context) {
		// Turns on debug logging and mediation. The context argument is not used.
		return new TTAdConfig.Builder()
				.appId("YOUR_APP_ID")
				.appName("方块消除术")
				.debug(true)
				.useMediation(true)
				.build();
	}

	//定义变量，保证只进行一次注册和激活操作
	private static boolean sInit;
	private static boolean sStart;

	/**
	 * sInit is set only inside the async success callback. A second call that comes before start
	 * succeeds, or after it fails, therefore runs init and start again.
	 */
	private static void doInit(Context context) {
		if (sInit) {
			Log.i("TMe_Demo", "您已经初始化过了");
			return;
		}
		//config参数为全局的SDK参数配置
		TTAdSdk.init(context,buildConfig(context));
		//调用SDK提供的start方法激活SDK
		TTAdSdk.start(new TTAdSdk.Callback() {
			@Override
			public void success() {
				Log.d("TMe_Demo","初始化SDK成功");
				sInit = true;
			}
			@Override
			public void fail(int code, String msg) {
				Log.d("TMe_Demo","初始化SDK失败"+code+msg);
			}
		});
	}

	/**
	 * _width and _height are passed as the accepted image size of the splash slot.
	 */
	public void addOpenAd(int _width,int _height){
		obj().loadAndShowSplashAd(_width,_height);
	}
	private static void addBannerAds(){
		obj().loadBannerAds();
	}
	private  static  void deletBannerAds(){
		obj().delBannerAds();
	}
	/**
	 * Only hides the container. mBannerAd and its view stay, and the next showBannerAds makes the
	 * container visible again.
	 */
	private  void delBannerAds(){
		Log.d("TMe_Demo","delBannerAds");
		if (mBannerContainer != null) {
			Log.d("TMe_Demo","delBannerAds222");
			mBannerContainer.setVisibility(View.INVISIBLE);
		}
	}
	public static void addAd(String _id)
	{
		// 固定使用激励广告ID，参数未使用
		String id="YOUR_REWARD_CODE_ID";
		// Stored on the shared instance because loadRewardVideoAd reads mMediaId when building its
		// slot.
		obj().mMediaId=id;

		Log.i("TMe_Demo", "addAd-------------");

		obj().loadRewardVideoAd();
	}

	private  void loadAndShowSplashAd(int _width,int _height){
		//step2:获取TTAdManager
		TTAdManager ttAdManager = TTAdSdk.getAdManager();
		//step3:创建广告请求参数AdSlot,具体参数含义参考文档
		MediationSplashRequestInfo mMediationSplashRequestInfo = new MediationSplashRequestInfo("pangle", "YOUR_PANGLE_SPLASH_SLOT_ID", "YOUR_APP_ID", null) {
		};
		// The mediation splash request info is attached through MediationAdSlot, so the mediation
		// layer receives it with the splash code id.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId("YOUR_SPLASH_CODE_ID")
				.setImageAcceptedSize(_width, _height)
				.setMediationAdSlot(new MediationAdSlot.Builder().setMediationSplashRequestInfo(mMediationSplashRequestInfo).build())
				.build();

		//step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
		TTAdNative ttAdNative = ttAdManager.createAdNative(obj().app);
		// Must run before the load call, which captures the listener field as it is at that
		// moment. On the first call the field would otherwise still be null.
		initSplashListeners();
		// The last argument is the load timeout in milliseconds, 5000 here.
		ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 5000);
	}

	private void loadBannerAds()
	{
		// 随机选取一个Banner广告位
		String[] strGGID=new String[]{"YOUR_BANNER_CODE_ID","YOUR_BANNER_CODE_ID"};
		// nextInt(2) returns 0 or 1, which matches the two-element array.
		String codeId=strGGID[new Random().nextInt(2)];

		//step2:获取TTAdManager
		TTAdManager ttAdManager = TTAdSdk.getAdManager();
		//step3:创建广告请求参数AdSlot,具体参数含义参考文档
		AdSlot adSlot = new AdSlot.Builder()
				//广告位id
				.setCodeId(codeId)
				//期望模板广告view的size,单位px
				.setImageAcceptedSize(UIUtils.getScreenWidthInPx(app), UIUtils.dp2px(obj().app,(float) 60))
				.build();
		//step4:请求Banner广告
		TTAdNative ttAdNative = ttAdManager.createAdNative(obj().app);
		// Same ordering as the splash load: the listeners must exist before loadBannerExpressAd
		// receives mBannerListener.
		initBannerListeners();
		ttAdNative.loadBannerExpressAd(adSlot, mBannerListener);
	}
	/**
	 * Requests a vertical reward video. The reward name and an amount of 100 are passed through
	 * the mediation slot, and the listeners are rebuilt before the request.
	 */
	private void loadRewardVideoAd(){
		//step2:获取TTAdManager
		TTAdManager ttAdManager = TTAdSdk.getAdManager();
		//step3:创建广告请求参数AdSlot,具体参数含义参考文档
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(mMediaId)
				.setOrientation(TTAdConstant.VERTICAL)//设置期望视频播放的方向为垂直
				//用户透传的信息
				.setMediationAdSlot(new MediationAdSlot.Builder()
						.setRewardName("rewardName")
						.setRewardAmount(100)
						.build())
				.build();

		//step4:构建对象
		TTAdNative ttAdNative = ttAdManager.createAdNative(obj().app);
		//step5:调用load广告
		initListeners();
		ttAdNative.loadRewardVideoAd(adSlot,mRewardVideoListener);
	}

	/**
	 * Each load both stores the ad and shows it at once. The cached callback shows only an ad that
	 * onRewardVideoAdLoad has not already shown, so one load shows once.
	 */
	private void initListeners() {
		// onError only logs, so a failed load sends no event back to the game.
		obj().mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.i("TMe_Demo", "reward load fail: errCode: " + code + ", errMsg: " + message);
			}

			//视频资源缓存到本地的回调
			@Override
			public void onRewardVideoCached() {
				Log.i("TMe_Demo",  "reward cached success");
			}
			//视频广告的素材加载完毕的回调
			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Log.i("TMe_Demo",  "reward load success");
				mTTRewardVideoAd = ad;
				// Shows immediately on load. The game starts playback just by calling addAd, with
				// no separate show step.
				obj().showRewardVideoAd();
			}

			@Override
			public void onRewardVideoCached(TTRewardVideoAd ad) {
				Log.i("TMe_Demo",  "reward cached success 2");
				if (mTTRewardVideoAd == ad) {
					return;
				}
				mTTRewardVideoAd = ad;
				obj().showRewardVideoAd();
			}

		};

		obj().mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
			@Override
			public void onAdShow() {
				Log.i("TMe_Demo",  "reward show");
			}

			@Override
			public void onAdVideoBarClick() {
				Log.i("TMe_Demo",  "reward click");
			}

			@Override
			public void onAdClose() {
				// Logs the eCPM of the shown ad through its mediation manager before destroying
				// that manager, because the eCPM read needs the manager still alive.
				Log.i("TMe_Demo",  "reward close-----");

				if (mTTRewardVideoAd != null) {
					if (mTTRewardVideoAd.getMediationManager()!= null) {
						printShowInfo(mTTRewardVideoAd.getMediationManager(), "rewardAds");
						mTTRewardVideoAd.getMediationManager().destroy();
					}
				}
				// Sent on every close, even when mTTRewardVideoAd is null.
				EventReporter.getInstance().report("RewardClose", "");

			}

			@Override
			public void onVideoComplete() {
				Log.i("TMe_Demo",  "reward onVideoComplete");
			}

			@Override
			public void onVideoError() {
				Log.i("TMe_Demo",  "reward onVideoError");
			}

			@Override
			public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
				Log.i("TMe_Demo",  "reward onRewardVerify");
			}

			@Override
			public void onSkippedVideo() {
				Log.i("TMe_Demo",  "reward onSkippedVideo");
			}

			@Override
			public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
				Log.i("TMe_Demo",  "reward onRewardArrived-----"+isRewardValid+rewardType);
				// This is the only path that passes reward validity to the game: "ok" when
				// isRewardValid is true, otherwise "fail".
				EventReporter.getInstance().report("RewardArrived", isRewardValid?"ok":"fail");
			}


		};
	}


	//初始化开屏监听回调
	private void initSplashListeners() {
		// onSplashLoadSuccess is left empty. The view is attached in onSplashRenderSuccess
		// instead.
		obj().mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
			@Override
			public void onSplashLoadSuccess(CSJSplashAd splashAd) {
			}

			@Override
			public void onSplashLoadFail(CSJAdError csjAdError) {
				Log.d("TMe_Demo", "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
			}

			@Override
			public void onSplashRenderSuccess(CSJSplashAd splashAd) {
				Log.d("TMe_Demo", "splash render success");
				mCsjSplashAd = splashAd;
				//设置SplashView的交互监听器
				splashAd.setSplashAdListener(mCSJSplashInteractionListener);
				// mSplashContainer is dereferenced without a null check, so it must be assigned
				// before any splash load.
				View view = splashAd.getSplashView();
				//将开屏view移除
				UIUtils.removeFromParent(view);
				// Made visible here because the close callback hides the container.
				mSplashContainer.setVisibility(View.VISIBLE);
				//把SplashView 添加到ViewGroup中
				mSplashContainer.removeAllViews();
				mSplashContainer.addView(view);
				//当当前广告的交互方式为下载类型时，此方法是下载事件回调
				if (splashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
					//绑定APP下载监听
					splashAd.setDownloadListener(new TTAppDownloadListener() {
						@Override
						public void onIdle() {
							Log.i("TMe_Demo",  "点击开始下载1");
						}

						@Override
						public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
							if (!mHasShowDownloadActiveSplash) {
								mHasShowDownloadActiveSplash = true;
								Log.i("TMe_Demo",  "下载中，点击暂停1");
							}
						}

						@Override
						public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
							Log.i("TMe_Demo",  "下载暂停，点击继续1");
						}
						@Override  
						public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
							Log.i("TMe_Demo",  "下载失败，点击重新下载1"); 
						}

						@Override
						public void onDownloadFinished(long totalBytes, String fileName, String appName) {
							Log.i("TMe_Demo",  "点击安装1");
						}

						@Override
						public void onInstalled(String fileName, String appName) {
							Log.i("TMe_Demo",  "安装完成，点击图片打开1");

						}
					});

				}

			}

			@Override
			public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
				Log.d("TMe_Demo", "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
			}
		};
		obj().mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
			@Override
			public void onSplashAdShow(CSJSplashAd csjSplashAd) {
				Log.d("TMe_Demo", "splash show");
			}

			@Override
			public void onSplashAdClick(CSJSplashAd csjSplashAd) {

				Log.d("TMe_Demo", "splash click");
			}

			@Override
			public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
				// Other closeType values only skip this log line. The cleanup below runs for every
				// close.
				if (closeType == 1)
					Log.d("TMe_Demo", "开屏广告点击跳过");
				else if (closeType == 2)
					Log.d("TMe_Demo", "开屏广告点击倒计时结束");
				else if (closeType == 3)
					Log.d("TMe_Demo", "点击跳转");
				// Read from the closing ad before its manager is destroyed below.
				printShowInfo(csjSplashAd.getMediationManager(),"openAds");
				//关闭后销毁开屏广告资源
				if (mCsjSplashAd != null) {
					if(mCsjSplashAd.getMediationManager() != null){
						mCsjSplashAd.getMediationManager().destroy();
					}
				}

				// Hidden rather than cleared. The next render removes the old view before adding
				// the new one.
				mSplashContainer.setVisibility(View.INVISIBLE);
				EventReporter.getInstance().report("openAdsOver","ok");
			}
		};
	}
 
 	//初始化Banner监听回调
	private void initBannerListeners() {
		mBannerListener = new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d("TMe_Demo",  "banner load fail: errCode: " + code + ", errMsg: " + message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				// A null or empty list returns before touching mBannerAd, so any banner already
				// shown stays.
				if (ads != null && ads.size() > 0) {
					Log.d("TMe_Demo",  "banner load success");
				}else {
					Log.d("TMe_Demo",  "banner load success, but list is null");
					return;
				}
				
				if (mBannerAd != null) {
					mBannerAd.destroy();
				}
				mBannerAd = ads.get(0);
				//设置展示间隔时间
				mBannerAd.setSlideIntervalTime(30 * 1000);
				showBannerAds();
				Log.d("TMe_Demo",  "banner load success" +mBannerAd.getInteractionType()+" 4");
				// Only download-type banners get a download listener.
				if (mBannerAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
					return;
				}
				mBannerAd.setDownloadListener(new TTAppDownloadListener() {
					@Override
					public void onIdle() {
						Log.i("TMe_Demo",  "点击开始下载1");
					}

					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
						if (!mHasShowDownloadActiveBanner) {
							mHasShowDownloadActiveBanner = true;
							Log.i("TMe_Demo",  "下载中，点击暂停1");
						}
					}

					@Override
					public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
						Log.i("TMe_Demo",  "下载暂停，点击继续1");
					}

					@Override
					public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
						Log.i("TMe_Demo",  "下载失败，点击重新下载1");
					}

					@Override
					public void onDownloadFinished(long totalBytes, String fileName, String appName) {
						Log.i("TMe_Demo",  "点击安装1");
					}

					@Override
					public void onInstalled(String fileName, String appName) {
						Log.i("TMe_Demo",  "安装完成，点击图片打开1");
					}
				});
			}

		};
		mBannerInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				Log.d("TMe_Demo", "banner clicked");
			}

			@Override
			public void onAdShow(View view, int type) {
				Log.d("TMe_Demo", "banner showed");
				// Reads mBannerAd, the latest loaded banner, not the view passed in.
				printShowInfo(mBannerAd.getMediationManager(), "bannerAds");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
			}
		};
		mDislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
			@Override
			public void onShow() {

			}

			@Override
			public void onSelected(int position, String value, boolean enforce) {
				// Removes the banner views but keeps mBannerAd, so a later showBannerAds can add
				// its view back.
				if (mBannerContainer != null) {
					mBannerContainer.removeAllViews();
				}
				Log.d("TMe_Demo", "banner closed");
			}

			@Override
			public void onCancel() {

			}
		};
	}

	/**
	 * Logs every field of the eCPM info, then reports getEcpm as adType, an underscore and the
	 * eCPM value, for example "bannerAds_" followed by the value.
	 */
	public static void logEcpmInfo(MediationAdEcpmInfo info, String adType) {
		String logMessage = "EcpmInfo: " + "\n" +
				"SdkName: " + info.getSdkName() + "," + "\n" +
				"CustomSdkName: " + info.getCustomSdkName() + "," + "\n" +
				"SlotId: " + info.getSlotId() + "," + "\n" +
				"Ecpm: " + info.getEcpm() + "," + "\n" +
				"ReqBiddingType: " + info.getReqBiddingType() + "," + "\n" +
				"ErrorMsg: " + info.getErrorMsg() + "," + "\n" +
				"RequestId: " + info.getRequestId() + "," + "\n" +
				"RitType: " + info.getRitType() + "," + "\n" +
				"AbTestId: " + info.getAbTestId() + "," + "\n" +
				"ScenarioId: " + info.getScenarioId() + "," + "\n" +
				"SegmentId: " + info.getSegmentId() + "," + "\n" +
				"Channel: " + info.getChannel() + "," + "\n" +
				"SubChannel: " + info.getSubChannel() + "," + "\n" +
				"customData: " + info.getCustomData();
		Log.d("TMe_Demo", logMessage);

		EventReporter.getInstance().report("getEcpm", adType+"_"+info.getEcpm());
		
	}

	/**
	 * 打印展示的广告的相关信息
	 */
	public static void printShowInfo(MediationBaseManager mediationManager, String adType) {
		// A null manager, or a null eCPM for the shown ad, means nothing is logged or reported.
		if (mediationManager != null) {
			MediationAdEcpmInfo showNetEcpm = mediationManager.getShowEcpm();
			if (showNetEcpm != null) {
				logEcpmInfo(showNetEcpm, adType);
			}
		}
	}

	/**
	 * Sets the interaction and dislike callbacks on the current banner each time before its view
	 * is placed, so the latest listener fields are the ones used.
	 */
	private void showBannerAds(){
		if (mBannerAd != null) {
			//设置广告交互监听
			mBannerAd.setExpressInteractionListener(mBannerInteractionListener);
			mBannerAd.setDislikeCallback(obj().app, mDislikeCallback);
			//在banner中显示网盟提供的dislike icon
			mBannerAd.uploadDislikeEvent("mediation_dislike_event");
			//获取广告view
			View adView = mBannerAd.getExpressAdView();
			//请先加载广告或等待广告加载完毕后再将adView添加到布局中，否则无法完成展示
			if (adView != null && mBannerContainer != null) {
				Log.d("TMe_Demo", "showBannerAds22222");
				mBannerContainer.setVisibility(View.VISIBLE);
				// Clears old views first so the container holds exactly one banner view.
				mBannerContainer.removeAllViews();
				mBannerContainer.addView(adView);
			}
		} else {
			Log.d("TMe_Demo", "请先加载广告或等待广告加载完毕后再展示广告");
		}
	}

	/**
	 * Sets the interaction listener before showRewardVideoAd, so the show, close and reward
	 * callbacks for this playback reach mRewardVideoAdInteractionListener.
	 */
	private void showRewardVideoAd(){
		//step6:在获取到广告后展示
		if (mTTRewardVideoAd == null) {
			Log.i("TMe_Demo",  "请先加载广告或等待广告加载完毕后再调用show方法");
			return;
		}
		//设置广告互动监听回调
		mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);

		// Plays full screen on the stored activity.
		mTTRewardVideoAd.showRewardVideoAd(obj().app);

		// Only download-type reward ads get a download listener, attached after show is called.
		if (mTTRewardVideoAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			return;
		}
		mTTRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {
				Log.i("TMe_Demo",  "点击开始下载1");
			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				if (!mHasShowDownloadActive) {
					mHasShowDownloadActive = true;
					Log.i("TMe_Demo",  "下载中，点击暂停1"); 
				}
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
				Log.i("TMe_Demo",  "下载暂停，点击继续1");
			}

			@Override  
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
				Log.i("TMe_Demo",  "下载失败，点击重新下载1"); 
			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
				Log.i("TMe_Demo",  "点击安装1"); 
			}

			@Override
			public void onInstalled(String fileName, String appName) {
				Log.i("TMe_Demo",  "安装完成，点击图片打开1"); 
			}
		});
	}
}
