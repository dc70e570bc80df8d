/*
 * Hosts the Unity player as the game's main activity and wires the ad union SDK, PaySDK and Umeng
 * analytics around it. onCreate builds and shows the player, stores the instance in a static
 * field, initializes the union SDK and PaySDK, starts login and creates the ad objects through
 * initAd. Lifecycle callbacks forward to the player, to whichever ad objects exist, to the
 * analytics agent and to the union SDK. Input events are injected into the player. The show and
 * visibility methods act on ad fields created by initAd. Rewarded-video results reach Unity
 * through UnitySendMessage. The back key routes through the SDK quit flow.
 */
package com.telvonia.tlgs3;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;
import com.mt.pay.PaySDK;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    /**
     * Static so the static login() can reach an activity. onCreate assigns it before calling
     * login(), and it holds the most recently created instance.
     */
    private static Activity mActivity;

    /**
     * Each code string is passed to the showAd or loadAd call of the ECAd field declared just
     * after it. The ECAd fields stay null until initAd creates them.
     */
    public static String bannerCode = "100000667";
    private ECAd hbBannerAd;

    public static String insertCode = "100000668";
    private ECAd hbInsertAd;

    public static String videoCode = "100000669";
    private ECAd hbVideoAd;

    /**
     * Read by GameSplashActivity for showSplash; no ECAd field in this class is paired with it.
     */
    public static String splashCode = "100000670";

    public static String infeedCode = "";
    private ECAd hbInfeedAd;

    public static String feedADCode = "100000671";
    private ECAd hbFeedAd;

    public static String fullvideoCode = "100000672";
    private ECAd hbfullVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView, since Android rejects window features requested after
        // content is added; here it runs even before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Assigned before login() below, because login reads this static field.
        mActivity = this;
        mUnityPlayer.requestFocus();

        // The order is: union SDK activity hook, PaySDK setup with UnityPayCallback receiving
        // payment results, login, then ad creation.
        ECUnionSDK.onMainActivityCreate(this);
        PaySDK.init(this, new UnityPayCallback(this));
        login();
        initAd();
    }

    /**
     * Static and dependent on mActivity, so it needs an instance's onCreate to have run first.
     * Both the success and the failure result are only logged.
     */
    public static void login() {
        ECUnionSDK.login(mActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i("login","login success");
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i("login","login onFailure errMsg="+errMsg);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls return the newest one.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The player is shut down first, then each created ad is released, and the union SDK is
        // told last.
        mUnityPlayer.quit();
        super.onDestroy();

        // The null checks let this run whether or not initAd created each ad.
        if (hbInsertAd != null) {
            hbInsertAd.onDestory();
        }

        if (hbBannerAd != null) {
            hbBannerAd.onDestory();
        }

        if (hbVideoAd != null) {
            hbVideoAd.onDestory();
        }

        if (hbFeedAd != null) {
            hbFeedAd.onDestory();
        }

        if (hbInfeedAd != null) {
            hbInfeedAd.onDestory();
        }

	if (hbfullVideoAd != null) {
            hbfullVideoAd.onDestory();
        }

        ECUnionSDK.onDestory(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded unconditionally after the superclass, so the union SDK sees every result and
        // permission callback this activity receives.
        ECUnionSDK.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ECUnionSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Created ads are paused before the player and the analytics session. onResume resumes
        // them in the same order, after super.onResume.
        if (hbInsertAd != null) {
            hbInsertAd.onPause();
        }

        if (hbBannerAd != null) {
            hbBannerAd.onPause();
        }

        if (hbVideoAd != null) {
            hbVideoAd.onPause();
        }

        if (hbFeedAd != null) {
            hbFeedAd.onPause();
        }

	if (hbfullVideoAd != null) {
            hbfullVideoAd.onPause();
        }

        mUnityPlayer.pause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (hbInsertAd != null) {
            hbInsertAd.onResume();
        }

        if (hbBannerAd != null) {
            hbBannerAd.onResume();
        }

        if (hbVideoAd != null) {
            hbVideoAd.onResume();
        }

        if (hbFeedAd != null) {
            hbFeedAd.onResume();
        }

	if (hbfullVideoAd != null) {
            hbfullVideoAd.onResume();
        }

        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The player starts after super.onStart. onStop stops the player before the ads.
        mUnityPlayer.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();

        if (hbInsertAd != null) {
            hbInsertAd.onStop();
        }

        if (hbBannerAd != null) {
            hbBannerAd.onStop();
        }

        if (hbVideoAd != null) {
            hbVideoAd.onStop();
        }

        if (hbFeedAd != null) {
            hbFeedAd.onStop();
        }

	if (hbfullVideoAd != null) {
            hbfullVideoAd.onStop();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical trim level triggers the player's low-memory handling; every
        // other level reaches just the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multiple-key events skip normal dispatch and go straight to Unity. All other key events
        // take the usual path into onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

 
    /**
     * Creates each ad only while its field is null, so a second call keeps the existing ads and
     * listeners. Banner, interstitial, feed and infeed ads are only constructed here; the two
     * video ads also call loadAd immediately.
     */
    public void initAd() {
        if (hbBannerAd == null) {
            // Apart from the two video listeners, which reload or message Unity, the listener
            // callbacks here only log.
            hbBannerAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Ut.logD("banner ad show");
                    Log.e("banner ad show", "onAdShow: ");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Ut.logD("banner ad show fail:" + error.toString());
                    Log.e("banner ad show",error.toString());
                }

                @Override
                public void onAdReady() {
                    Ut.logD("banner ad ready");
                    Log.e("banner ad ready", "");
                }

                @Override
                public void onAdClick() {
                    Ut.logD("banner ad click");
                }

                @Override
                public void onAdDismissed() {
                    Ut.logD("banner ad dismiss");
                }

                @Override
                public void onAdReward() {
                    Ut.logD("banner ad reward");
                }
            }, ECAdType.BANNER);
        }


        if (hbInsertAd == null) {
            hbInsertAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Ut.logD("insert ad show");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Ut.logD("insert ad show fail:" + error.toString());
                }

                @Override
                public void onAdReady() {
                    Ut.logD("insert ad ready");
                }

                @Override
                public void onAdClick() {
                    Ut.logD("insert ad click");
                }

                @Override
                public void onAdDismissed() {
                    Ut.logD("insert ad dismiss");
                }

                @Override
                public void onAdReward() {
                    Ut.logD("insert ad reward");
                }
            }, ECAdType.INTERSTITIAL);
        }

        if (hbFeedAd == null) {
            hbFeedAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Ut.logD("feed ad show");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Ut.logD("feed show fail:" + error.toString());
                }

                @Override
                public void onAdReady() {
                    Ut.logD("feed ad ready");
                }

                @Override
                public void onAdClick() {
                    Ut.logD("feed ad click");
                }

                @Override
                public void onAdDismissed() {
                    Ut.logD("feed ad dismiss");
                }

                @Override
                public void onAdReward() {

                }
            }, ECAdType.FEED);
        }

        if (hbVideoAd == null) {
            hbVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Ut.logD("Video onAdShow...");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Ut.logD("Video onAdFailed:" + error.toString());
                    // Sends Unity the same message as onAdReward: method setMessgae on game object
                    // pujiadev with the string 1.
                    UnityPlayer.UnitySendMessage("pujiadev", "setMessgae", "1");
                    Log.e("11111111111111111111111", "onAdFailed: ");
                }

                @Override
                public void onAdReady() {
                    Ut.logD("Video onAdReady");
                }

                @Override
                public void onAdClick() {
                    Ut.logD("Video onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Ut.logD("Video onAdDismissed");
                    // Starts loading the next video as soon as one is closed, so isReady can be
                    // true on the following showVideo.
                    hbVideoAd.loadAd(videoCode);
                }

                @Override
                public void onAdReward() {
                    Ut.logD("Video onAdReward");
                    // On reward, UnitySendMessage calls method setMessgae on the Unity game object
                    // pujiadev with the argument 1.
                    UnityPlayer.UnitySendMessage("pujiadev", "setMessgae", "1");
                }
            }, ECAdType.REWARDVIDEO);
            // First load. Later loads come from onAdDismissed, or from showVideo when not ready.
            hbVideoAd.loadAd(videoCode);
        }

	if (hbfullVideoAd == null) {
            hbfullVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Ut.logD("Video onAdShow...");
                }
                @Override
                public void onAdFailed(ECAdError error) {
                    Ut.logD("Video onAdFailed:" + error.toString());
                }

                @Override
                public void onAdReady() {
                    Ut.logD("Video onAdReady");
                }

                @Override
                public void onAdClick() {
                    Ut.logD("Video onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Ut.logD("Video onAdDismissed");
                    // Same reload-on-dismiss pattern as the rewarded video, using fullvideoCode;
                    // this listener sends nothing to Unity.
                    hbfullVideoAd.loadAd(fullvideoCode);
                }

                @Override
                public void onAdReward() {
                    Ut.logD("Video onAdReward");
                }
            }, ECAdType.FULLVIDEO);
            // First load for the full-screen video; later loads come from onAdDismissed or from
            // showFullVideo when it is not ready.
            hbfullVideoAd.loadAd(fullvideoCode);
        }

        if (hbInfeedAd == null) {
            hbInfeedAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Ut.logD("infeed ad show");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Ut.logD("infeed show fail:" + error.toString());
                }

                @Override
                public void onAdReady() {
                    Ut.logD("infeed ad ready");
                }

                @Override
                public void onAdClick() {
                    Ut.logD("infeed ad click");
                }

                @Override
                public void onAdDismissed() {
                    Ut.logD("infeed ad dismiss");
                }

                @Override
                public void onAdReward() {

                }
            }, ECAdType.INFEED);
        }
    }

    public void getRealNameInfo() {
        // The result goes to UnityRealNameCallback, which finishes this activity when the user is
        // reported as not real-name verified.
        PaySDK.getRealNameInfo(this, new UnityRealNameCallback(this));
    }

    public void showInfeed() {
        Ut.logD("加载展示贴片广告---->");
        // The infeed and feed show and visibility methods do nothing when their ad field is null.
        if (hbInfeedAd != null) {
            hbInfeedAd.showAd(infeedCode);
        }
    }

    public void setInfeedVisibility() {
        if (hbInfeedAd != null) {
            hbInfeedAd.setVisibility(true);
        }
    }

    public void setInfeedInvisibility() {
        if (hbInfeedAd != null) {
            hbInfeedAd.setVisibility(false);
        }
    }

    public void OnEvent(String eventID) {
        Log.e("调用了事件统计方法", eventID);
        // Forwards the event ID unchanged to Umeng analytics, after logging it at error level.
        MobclickAgent.onEvent(this, eventID);
    }

    public void showBanner(){
        Ut.logD("加载展示横幅广告---->");
        // Unity receives the setMessgae message with 1 before the banner is shown. There is no
        // null check, so initAd must already have created hbBannerAd.
        UnityPlayer.UnitySendMessage("pujiadev", "setMessgae", "1");
        hbBannerAd.showAd(bannerCode);
    }

    public void setBannerVisibility() {
        if (hbBannerAd != null) {
            hbBannerAd.setVisibility(true);
        }
    }

    public void setBannerInvisibility() {
        if (hbBannerAd != null) {
            hbBannerAd.setVisibility(false);
        }
    }

    public void showInsert(){
        Ut.logD("加载展示插屏---->");
        // Requires initAd to have created hbInsertAd, as there is no null check; nothing in this
        // class calls loadAd on it.
        hbInsertAd.showAd(insertCode);
    }

    /**
     * When the ad is not ready, the call is logged and a new load is started. Unity is not told.
     */
    public void showVideo(){
        Ut.logD("展示视频广告...");
        if (hbVideoAd != null) {
            // Example: a call made while the first load is still pending logs and calls loadAd
            // again. A call after the load finishes shows the ad, and closing that ad triggers the
            // next load through onAdDismissed.
            if (hbVideoAd.isReady()) {
                hbVideoAd.showAd(videoCode);
            } else {
                Ut.logI("video ad is not ready");
                hbVideoAd.loadAd(videoCode);
            }
        }
    }

public void showFullVideo(){
        Ut.logD("展示视频广告...");
        if (hbfullVideoAd != null) {
            // Same ready-or-reload logic as showVideo, applied to the full-screen video with
            // fullvideoCode.
            if (hbfullVideoAd.isReady()) {
                hbfullVideoAd.showAd(fullvideoCode);
            } else {
                Ut.logI("video ad is not ready");
                hbfullVideoAd.loadAd(fullvideoCode);
            }
        }
    }
    public void showFeedAd() {
        Ut.logD("展示feed广告---->");
        if (hbFeedAd != null) {
            hbFeedAd.showAd(feedADCode);
        }
    }

    public void setFeedVisibility() {
        if (hbFeedAd != null) {
            hbFeedAd.setVisibility(true);
        }
    }

    public void setFeedInvisibility() {
        if (hbFeedAd != null) {
            hbFeedAd.setVisibility(false);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up event reaches Unity, and Unity's return value decides whether it counts as
        // handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, returning true, whether the player quits or cancels; onCancel is
        // empty, so the game keeps running.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            ECUnionSDK.quit(this, new IECQuitResultListener() {
                @Override
                public void onQuit() {
                    // Finishes the activity, then ends the process outright with killProcess and
                    // System.exit.
                    finish();
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {}
            });
            return true;
        }
        // Other key-down events get the default handling and are not injected into Unity here,
        // unlike key-up events.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch and generic motion events go only to the player, and its return value is passed
        // back.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
}
