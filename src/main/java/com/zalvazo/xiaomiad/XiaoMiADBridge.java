/*
 * Lets a Unity game load and show mediation-SDK ads on Android: splash, banner, full-screen and
 * template interstitials, rewarded video, and template and self-rendered feed ads. Each lifecycle
 * and interaction event is reported back to a Unity GameObject through SendMessageToUnity. Init
 * must run first: it stores the activity, adds four overlay FrameLayouts to the activity, inflates
 * the self-rendered feed layout and starts the SDK. Each Load method then moves to the UI thread,
 * builds a fresh loader and calls its request method. That request's listener keeps the first
 * returned ad in a static field and sets a readiness flag read by the has...Cache getters; some
 * paths also show the ad at once. All state is static and shared, so a later load replaces the
 * previous loader and ad of its kind, and a separate Show call acts on whatever the last
 * successful load stored.
 */
package com.zalvazo.xiaomiad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the Unity side calls these as class methods, and a second load of any
 * ad type overwrites the loader and ad fields of the first.
 */
public class XiaoMiADBridge {
    // region 声明
    public static Activity mUnityActivity;
    /**
     * Bound to the main looper so Init's view creation and addContentView calls happen on the UI
     * thread even when Init is invoked from Unity's own thread.
     */
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * These strings are passed as the first argument to UnitySendMessage, which uses it as a
     * GameObject name, so each must match an object that exists in the running Unity scene or the
     * message is not delivered.
     */
    private static String sRewardTAG = "XMVideoADMgr", sBannerTAG = "XMBannerADMgr", sInteractionTAG = "XMInterstitialADMgr",

            sNativeTAG = "XMNativeADMgr";

    /**
     * Public and non-final, unlike the other tags, so Java code outside this class can redirect
     * splash events to a differently named GameObject before a splash is loaded.
     */
    public static String sSplashTAG = "XMSplashADMgr";

    private static final String PRIVACY_FILE = "privacy_file";
    private static final String PRIVACY_KEY = "privacy_key";
    private static final String TAG = "MIActivity";
    /**
     * The four containers are created and attached by Init and stay attached for the activity's
     * life; ad views are swapped in and out of them rather than the containers being re-added.
     */
    public static FrameLayout mBannerContainer = null;
    public static FrameLayout mSplashContainer = null;
    public static FrameLayout mNativeContainer = null;
    private static SharedPreferences mSharedPreferences;
    public static FrameLayout mInterContainer = null;
    /**
     * Template interstitial kept by requestInterAd and ShowInterAd. Each successful load
     * overwrites it with the first ad of the returned list.
     */
    private static MMTemplateAd mInterAd = null;
    /**
     * Set only by mRewardVideoAdListener on a successful load. ShowRewardAd dereferences it, so it
     * must follow a load that reported RewardAdLoadOk.
     */
    private static MMRewardVideoAd mRewardAd = null;
    private static boolean canJump = false;
    /**
     * Splash load timeout in milliseconds. Starts at 5000 and is overwritten by LoadSplash from
     * the launching intent's timeout extra before each splash request.
     */
    private static int timeout = 5000;

    /**
     * Shared by two flows: LoadNewNativeAD and ShowInterAd each replace it, and requestInterAd
     * loads with whichever was assigned last.
     */
    private static MMAdTemplate mAdTemplate; // feed广告加载器
    private static MMTemplateAd mNewNativeAd;   // feed广告信息
    private static MMBannerAd mBannerAd;// banner广告信息
    private static MMAdBanner mAdBanner; // banner广告加载器
    private static MMAdSplash mAdSplash;// 开屏广告加载器
    private static MMAdRewardVideo mAdHorRewardVideo;// 横版激励广告加载器
    private static MMAdFullScreenInterstitial mInterstitialAd;  // 广告管理类
    private static MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;


    /**
     * The next three views come from the layout inflated once in Init and are reused by every
     * ShowNativeAD call; mAdContent is the clickable area and mCTAView the call-to-action label.
     */
    private static ViewGroup mAdContent;
    private static ViewGroup mAdViewContainer;
    private static TextView mCTAView;
    private static View mView;
    /**
     * Set only by requestNativeAd's success branch; ShowNativeAD registers and renders this ad, so
     * that load must have succeeded first.
     */
    private static MMFeedAd mFeedAd;
    private static MMAdFeed mmAdFeed; // feed广告加载器

    /**
     * Each flag becomes true on a successful load callback and false on a load error or empty
     * result, and is read through the matching has...Cache getter. No show path resets a flag, so
     * it stays true after the ad has been displayed.
     */
    private static boolean sVideoCachedFinished = false;
    private static boolean sSplashCachedFinished = false;
    private static boolean sBannerCachedFinished = false;
    private static boolean sInteractionCacheFinished = false;
    private static boolean sNativeCacheFinished = false;
    private static boolean sNewNativeCacheFinished = false;

    /**
     * Full-screen interstitial stored by requestInterstitialAd; ShowInterstitialAd attaches its
     * listener and shows it.
     */
    private static MMFullScreenInterstitialAd InterstitialAd;

    /**
     * Package-private and false unless set elsewhere. When true, a click on the self-rendered feed
     * ad also empties mNativeContainer, removing the ad from the screen.
     */
    static boolean isVirtualCloseBtn;

    // endregion

    public static void Init(Activity activity, String appId, String appName) {
        // Posting defers all work to the UI thread, so Init returns before any field is set; a
        // Load call issued right after Init from another thread can run before this runnable and
        // find mUnityActivity still null.
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mUnityActivity = activity;

                mBannerContainer = new FrameLayout(activity);
                mSplashContainer = new FrameLayout(activity);
                mNativeContainer = new FrameLayout(activity);
                mInterContainer = new FrameLayout(activity);

                // The splash container fills the whole screen so a full-screen splash creative has
                // room to render.
                FrameLayout.LayoutParams splashLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                splashLayoutParams.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;

                // Banner container spans the width and wraps its height, pinned to the top edge of
                // the screen.
                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

                FrameLayout.LayoutParams nativeLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The fixed 960 by 540 pixel size overrides the MATCH_PARENT and WRAP_CONTENT
                // passed to the constructor, so the native container is always a centered 16:9 box
                // regardless of screen size.
                nativeLayoutParams.width = 960;
                nativeLayoutParams.height = 540;
                nativeLayoutParams.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;

                // Interstitial container wraps its content and is centered; requestInterAd and
                // ShowInterAd add padding to it before loading.
                FrameLayout.LayoutParams interLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                interLayoutParams.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;

                // Each addContentView call stacks its view above the previous ones in the content
                // frame, so this order draws the banner on top, then the splash, then native, with
                // the interstitial container lowest.
                mUnityActivity.addContentView(mInterContainer, interLayoutParams);
                mUnityActivity.addContentView(mNativeContainer, nativeLayoutParams);
                mUnityActivity.addContentView(mSplashContainer, splashLayoutParams);
                mUnityActivity.addContentView(mBannerContainer, bannerLayoutParams);

                // Inflating against mNativeContainer with attachToRoot false gives the view the
                // container's layout parameters without adding it; ShowNativeAD attaches it later.
                mView = activity.getLayoutInflater().inflate(R.layout.view_ad_list_item, mNativeContainer, false);

                mAdContent = mView.findViewById(R.id.view_ad_view);
                mCTAView = mView.findViewById(R.id.view_ad_cta);
                mAdViewContainer = mView.findViewById(R.id.view_ad_container);

                // The layout's close button clears the native container only; mFeedAd and
                // sNativeCacheFinished are left unchanged, so ShowNativeAD can display the same ad
                // again.
                mView.findViewById(R.id.view_ad_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNativeContainer.removeAllViews();
                    }
                });
                // SDK initialization is started last, from inside the runnable, because
                // initMiMoNewSdk reads mUnityActivity, which is only set a few lines above.
                initMiMoNewSdk(appId, appName);
            }
        });
    }

    /**
     * The application context is passed so the SDK does not hold the activity. Debug logging is
     * turned off through the config builder.
     */
    private static void initMiMoNewSdk(String appId, String appName) {
        MiMoNewSdk.init(mUnityActivity.getApplicationContext(), appId, appName,
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        // Init success is reported on the interstitial GameObject under
                        // OnAdLoadOk, the same method a loaded full-screen interstitial triggers.
                        // The failure branch below only logs, so Unity receives no message when
                        // config init fails.
                        SendMessageToUnity(sInteractionTAG, "OnAdLoadOk", "");
                        MLog.d(TAG, "mediation config init success");
                    }

                    @Override
                    public void onFailed(int code) {
                        MLog.d(TAG, "mediation config init failed");
                    }
                });

    }

    /**
     * Builds a new banner loader on the UI thread each call and calls onCreate before requesting.
     * This needs a completed Init, because mUnityActivity and mBannerContainer are dereferenced
     * without checks.
     */
    public static void LoadBannerAd(final String posId) {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdBanner = new MMAdBanner(mUnityActivity, posId);
                mAdBanner.onCreate();
                requestBannerAd();
            }
        });

    }

    //开屏预加载
    public static String SplashPosId;
    public static void LoadSplash(final String posId) {
        // The id goes into a static field before the null and empty checks, and the runnable
        // resets that field to "". The loader is built with the id passed to this call.
        SplashPosId=posId;
        // A missing activity or an empty id returns silently, without any message to Unity.
        if (mUnityActivity == null||"".equals(posId)) return;
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdSplash = new MMAdSplash(mUnityActivity, posId);
                SplashPosId="";
                mAdSplash.onCreate();
                // The timeout comes from the launching intent's timeout extra, with 5000 used when
                // the extra is absent. For example, an extra of 3000 makes requestSplashAd set
                // splashAdTimeOut to 3000.
                timeout = mUnityActivity.getIntent().getIntExtra("timeout", 5000);
                requestSplashAd();
            }
        });
    }

    /**
     * Written by LoadInterstitial and read by ShowInterAd and ShowInterstitial, which build their
     * loaders from it. It stays null until LoadInterstitial accepts an id.
     */
    public static String InterPosId;
    //插屏预加载
    public static void LoadInterstitial(String posId) {
        if(mUnityActivity==null)return;
        // A null posId throws here rather than returning, because length() is called on it.
        if(posId.length()<=0)return;
        // Nothing is loaded here: the method only records the id and sets the flag.
        // hasInterstitialCache therefore reports true from now on until a later interstitial load
        // callback clears it.
        sInteractionCacheFinished = true;
        InterPosId=posId;

    }

    //创建插屏广告并且加载
    private static MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    /**
     * Load-and-show path for full-screen interstitials. The loader gets the Application, and the
     * activity is supplied later through setInsertActivity in requestInterstitialAd.
     */
    public static void LoadInter(final String posId, final boolean isHorizontal) {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd = new MMAdFullScreenInterstitial(mUnityActivity.getApplication(), posId);
                mInterstitialAd.onCreate();
                requestInterstitialAd(isHorizontal);
            }
        });
    }


    /**
     * 加载插屏广告
     */
    public static void requestInterstitialAd(boolean isHorizontal) {
        // Requires mInterstitialAd to have been built and onCreate'd by LoadInter. The 1080 by
        // 1920 sizes are sent whichever orientation is chosen below.
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        if (isHorizontal == true) {
            mmAdConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            mmAdConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }

        mmAdConfig.setInsertActivity(mUnityActivity);
        mInterstitialAd.load(
                mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                    @Override
                    public void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd interstitialAd) {
                        // A null ad in the success callback is handled like a load error: the flag
                        // is cleared and OnAdLoadError carries a no-fill message.
                        if (interstitialAd == null) {
                            sInteractionCacheFinished = false;
                            SendMessageToUnity(sInteractionTAG, "OnAdLoadError", "加载广告失败，无广告填充");
                            return;
                        }
                        // 加载成功
                        InterstitialAd = interstitialAd;
                        // The ad is shown as soon as it arrives, so this path never leaves an
                        // interstitial waiting. OnAdLoadOk is sent only after showAd has already
                        // been called.
                        sInteractionCacheFinished = true;
                        ShowInterstitialAd();
                        SendMessageToUnity(sInteractionTAG, "OnAdLoadOk", "");
                    }

                    /**
                     * @param mimoAdError 加载失败原因
                     */
                    @Override
                    public void onFullScreenInterstitialAdLoadError(final MMAdError mimoAdError) {
                        sInteractionCacheFinished = false;
                        SendMessageToUnity(sInteractionTAG, "OnAdLoadError", mimoAdError.toString());
                    }
                }
        );
    }

    //显示插屏
    public static void ShowInterstitialAd() {
        // The interaction listener is attached before showAd so that events raised during display
        // reach Unity. InterstitialAd must be non-null, which holds only after a successful
        // requestInterstitialAd callback.
        InterstitialAd.setInteractionListener(
                new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    /**
                     * 广告展示成功
                     *
                     * @param fullScreenInterstitialAd 当前广告对象
                     */
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                        SendMessageToUnity(sInteractionTAG, "OnAdShow", "");
                    }

                    /**
                     * 广告被点击
                     *
                     * @param fullScreenInterstitialAd 当前广告对象
                     */
                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                        SendMessageToUnity(sInteractionTAG, "OnAdClicked", "");
                    }

                    /**
                     * 广告视频播放完成
                     *
                     * @param fullScreenInterstitialAd 当前广告对象
                     */
                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                        SendMessageToUnity(sInteractionTAG, "OnAdComplete", "");
                    }

                    /**
                     * 广告关闭
                     *
                     * @param fullScreenInterstitialAd 当前广告对象
                     */
                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                        SendMessageToUnity(sInteractionTAG, "OnAdClosed", "");
                    }

                    /**
                     * 视频类广告跳过视频播放
                     *
                     * @param fullScreenInterstitialAd 当前广告对象
                     */
                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                        SendMessageToUnity(sInteractionTAG, "OnAdSkipped", "");
                    }

                    /**
                     * 广告渲染失败
                     *
                     * @param ad 当前广告对象
                     */
                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode,
                                               String message) {
                        // Code and message are joined with a dash; for example, code 3 with
                        // message timeout arrives in Unity as 3-timeout.
                        SendMessageToUnity(sInteractionTAG, "OnAdShowFail", errorCode + "-" + message);
                    }
                }
        );
        InterstitialAd.showAd(mUnityActivity);
    }

    //横屏激励广告
    public static void LoadReward(String posId) {
        Log.e("XiaomiADSDK", "初始化Reward   广告位posId：" + posId);
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new loader replaces any previous one. The reward listener is shared, so
                // results of an earlier in-flight load also land in mRewardAd.
                mAdHorRewardVideo = new MMAdRewardVideo(mUnityActivity.getApplication(), posId);
                mAdHorRewardVideo.onCreate();
                // Only the horizontal branch of requestRewardAd loads anything, so this call is
                // the one that produces a rewarded ad.
                requestRewardAd(true);
            }
        });
    }

    /**
     * 模板信息流
     */
    public static void LoadNewNativeAD(String posId) {
        // Template feed ads render into mNativeContainer. This overwrites mAdTemplate, which
        // ShowInterAd and requestInterAd also use.
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("Unity", "加载广告");
                mAdTemplate = new MMAdTemplate(mUnityActivity.getApplication(), posId);
                Log.e("Unity", "加载广告111");
                mAdTemplate.onCreate();
                requestNewNativeAd();
            }
        });
    }

    public static void requestNewNativeAd() {
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        Log.e("Unity", "这里炸了?");
        // Passing the container lets the SDK render the template ad directly into the fixed 960 by
        // 540 native box created by Init.
        mmAdConfig.setTemplateContainer(mNativeContainer);
        Log.e("Unity", "这里炸了1111?");
        // 调用feed广告加载接口
        mAdTemplate.load(mmAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(final List<MMTemplateAd> ads) {
                // 判断广告信息是否存在
                if (ads == null || ads.size() <= 0) {
                    sNewNativeCacheFinished = false;
                    Log.e(TAG,  "加载广告失败，无广告填充");
                    SendMessageToUnity(sNativeTAG, "LoadError", "No Native Ad");
                    return;
                }
                // 加载成功
                mNewNativeAd = ads.get(0);
                sNewNativeCacheFinished = true;
                Log.e(TAG,  "加载广告成功");
                // The ad is shown right away, before LoadOk is sent. ShowNewNativeAD's onAdLoaded
                // sends LoadOk again, so Unity can receive LoadOk twice for one ad.
                ShowNewNativeAD();
                SendMessageToUnity(sNativeTAG, "LoadOk", "");
            }

            @Override
            public void onTemplateAdLoadError(final MMAdError error) {
                // 加载失败
                Log.e(TAG,  "加载广告失败, " + error.toString());
                sNewNativeCacheFinished = false;
                SendMessageToUnity(sNativeTAG, "LoadError", error.toString());
            }
        });
    }

    /**
     * 新版信息流: 信息流广告信息的呈现。
     */
    public static void ShowNewNativeAD() {
        // Requires mNewNativeAd from a successful requestNewNativeAd. Each SDK event is forwarded
        // to the native GameObject; a dismissal is reported under the method name InterClosed.
        MMTemplateAd.TemplateAdInteractionListener mAdListener = new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "LoadOk");
                SendMessageToUnity(sNativeTAG, "LoadOk", "");
            }

            @Override
            public void onAdRenderFailed() {
                Log.e(TAG, "LoadError");
                SendMessageToUnity(sNativeTAG, "LoadError", "");
            }

            @Override
            public void onError(MMAdError error) {
                Log.e(TAG, "ADError");
                SendMessageToUnity(sNativeTAG, "ADError", error.toString());
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "AdShow");
                SendMessageToUnity(sNativeTAG, "AdShow", "");
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "AdClick");
                SendMessageToUnity(sNativeTAG, "AdClick", "");
            }

            @Override
            public void onAdDismissed() {
                Log.e(TAG, "InterClosed");
                SendMessageToUnity(sNativeTAG, "InterClosed", "");
            }

        };
        // 信息流广告展示（调用该方法进行广告信息使用）
        mNewNativeAd.showAd(mAdListener);
    }




    //===============================================自渲染信息流=============================================================
    public static void ShowNativeAD() {
        // Requires a successful requestNativeAd, which sets mFeedAd, and a completed Init, which
        // provides the inflated views. The rendering runs on the UI thread because it touches
        // views.
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The whole ad content area is registered as clickable, and the call-to-action
                // label is registered separately as a creative view.
                List<View> clickViews = new ArrayList<>();
                clickViews.add(mAdContent);


                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(mCTAView);

                // The 960 by 540 size matches the native container's fixed size from Init.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        960, 540);

                mFeedAd.registerView(mUnityActivity, mAdViewContainer, mAdContent, clickViews, creativeViews, layoutParams, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        SendMessageToUnity(sNativeTAG, "AdShow", "");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        SendMessageToUnity(sNativeTAG, "AdClick", "");
                        // Removing the views on click works as an implicit close when
                        // isVirtualCloseBtn is set; otherwise the ad stays visible after a click.
                        if (isVirtualCloseBtn) {
                            mNativeContainer.removeAllViews();
                        }
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
                        SendMessageToUnity(sNativeTAG, "ADError", error.toString());
                    }
                }, null);


                if (mFeedAd.getAdLogo() != null) {
                    ((ImageView) mView.findViewById(R.id.view_ad_logo)).setImageBitmap(mFeedAd.getAdLogo());
                }

                // When the ad supplies no call-to-action text, the label keeps whatever text it
                // already had from the layout or a previous ad.
                if (!TextUtils.isEmpty(mFeedAd.getCTAText())) {
                    mCTAView.setText(mFeedAd.getCTAText());
                }

                // Only the first image is loaded, asynchronously through Glide, into the large
                // image view, which is then made visible. With an empty list, the view keeps its
                // previous image and visibility.
                if (mFeedAd.getImageList().size() > 0) {
                    ImageView mImageView = mView.findViewById(R.id.view_large_image);

                    Glide.with(mUnityActivity).load(mFeedAd.getImageList().get(0).getUrl()).into(mImageView);
                    mImageView.setVisibility(View.VISIBLE);
                }

                // The container is emptied before re-adding because mView is the same inflated
                // instance every call; adding a view that still has a parent throws
                // IllegalStateException.
                if (mView != null) {
                    mNativeContainer.removeAllViews();
                    mNativeContainer.addView(mView);
                }
            }
        });
    }

    public static void LoadNativeAd(final String posId) {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call replaces the feed loader; requestNativeAd then loads with the new one.
                mmAdFeed = new MMAdFeed(mUnityActivity.getApplication(), posId);
                mmAdFeed.onCreate();
                requestNativeAd();
            }
        });
    }

    /**
     * Requests one 240 by 240 ad. On success the ad is only stored and LoadOk sent; Unity must
     * call ShowNativeAD to put it on screen.
     */
    public static void requestNativeAd() {
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageWidth = 240;
        mmAdConfig.imageHeight = 240;
        mmAdConfig.adCount = 1;
        mmAdConfig.setFeedActivity(mUnityActivity);

        mmAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                if (ads == null || ads.size() == 0) {
                    sNativeCacheFinished = false;
                    SendMessageToUnity(sNativeTAG, "LoadError", "No Native Ad");
                } else {
                    mFeedAd = ads.get(0);
                    sNativeCacheFinished = true;
                    SendMessageToUnity(sNativeTAG, "LoadOk", "");
                }

            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                sNativeCacheFinished = false;
                SendMessageToUnity(sNativeTAG, "LoadError", error.toString());
            }
        });
    }
//    =======================================================================================================================


    //===================================================开屏广告===========================================================
    private static void requestSplashAd() {
        // The splash renders into the full-screen mSplashContainer, using the timeout read in
        // LoadSplash. Loading and display events share this one listener, so load failures arrive
        // as SplashLoadError and there is no separate loaded message.
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true; // 点击开屏时，是否支持deeplinkurl调转，true 支持，false不支持
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.splashAdTimeOut = timeout;
        mmAdConfig.setSplashActivity(mUnityActivity);
        mmAdConfig.setSplashContainer(mSplashContainer);
        mAdSplash.load(mmAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                //开屏广告跳过
                SendMessageToUnity(sSplashTAG, "SplashSkip", "");
            }

            @Override
            public void onError(final MMAdError error) {
                SendMessageToUnity(sSplashTAG, "SplashLoadError", error.toString());
            }

            @Override
            public void onAdShow() {
                SendMessageToUnity(sSplashTAG, "SplashShow", "");
            }

            @Override
            public void onAdClicked() {
                SendMessageToUnity(sSplashTAG, "SplashClicked", "");
            }

            @Override
            public void onAdDismissed() {
                SendMessageToUnity(sSplashTAG, "SplashClose", "");
            }
        });
    }

    //===================================================横屏广告===========================================================
    private static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(final MMRewardVideoAd rewardVideoAd) {
            if (rewardVideoAd == null) {
                SendMessageToUnity(sRewardTAG, "RewardAdLoadError", "No Reward Ad");
                sVideoCachedFinished = false;
                return;
            }

            mRewardAd = rewardVideoAd;   // 广告信息

            sVideoCachedFinished = true;

            SendMessageToUnity(sRewardTAG, "RewardAdLoadOk", "");
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mimoAdError) {
            sVideoCachedFinished = false;
            SendMessageToUnity(sRewardTAG, "RewardAdLoadError", mimoAdError.toString());
        }


    };


    /**
     * Requires mAdHorRewardVideo from LoadReward. The Boolean is unboxed in the check below, so
     * passing null throws, and passing false loads nothing and sends no message.
     */
    public static void requestRewardAd(final Boolean isHorizontal) {
        MMAdConfig mmAdConfig = new MMAdConfig();
        // 广告参数设置参考开发者文档
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        // One reward unit is configured per completed video; the reward callback forwards no
        // amount to Unity.
        mmAdConfig.rewardCount = 1;
        mmAdConfig.rewardName = "金币";
        mmAdConfig.userId = "test1234";
        //支持横屏激励视频
        mmAdConfig.setRewardVideoActivity(mUnityActivity);

        if (isHorizontal) {
            mAdHorRewardVideo.load(mmAdConfig, mRewardVideoAdListener);
        }
    }

    //========================================得到模版广告===========================================

    public static void requestInterAd() {
        // Loads with whichever template loader was assigned last, by LoadNewNativeAD or
        // ShowInterAd, so one of those must have run first. The ad is stored in mInterAd but not
        // shown.
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        // Adds 200 pixels of padding left and right and 50 top and bottom inside the wrap-content
        // interstitial container; setPadding replaces rather than adds, so repeated calls do not
        // grow it.
        mInterContainer.setPadding(200,50,200,50);
        mmAdConfig.setTemplateContainer(mInterContainer);
        mmAdConfig.setInsertActivity(mUnityActivity);
        Log.e(TAG, " mAdTemplate.load::::");
        mAdTemplate.load(mmAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(final List<MMTemplateAd> ads) {
                // 判断广告信息是否存在
                if (ads == null || ads.size() <= 0) {
                    sInteractionCacheFinished = false;
                    SendMessageToUnity(sInteractionTAG, "InterLoadError", "No Inter AD");
                    return;
                }
                // 加载成功
                mInterAd = ads.get(0);
                sInteractionCacheFinished = true;
                SendMessageToUnity(sInteractionTAG, "InterLoadOk", "");
            }

            @Override
            public void onTemplateAdLoadError(final MMAdError error) {
                // 加载失败
                sInteractionCacheFinished = false;
                SendMessageToUnity(sInteractionTAG, "InterLoadError", error.toString());
            }
        });
    }

    //======================================================================BANNER广告===================================================
    private static void requestBannerAd() {
        // Any banner view from an earlier load is removed before requesting, so only the newest
        // banner occupies the container.
        mBannerContainer.removeAllViews();

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 320;
        mmAdConfig.imageHeight = 160;
        mmAdConfig.viewWidth = 300;  // 代码中指定`view`宽度，单位为dp
        mmAdConfig.viewHeight = 45;  // 代码中指定`view`高度，单位为dp
        mmAdConfig.setBannerContainer(mBannerContainer);//设置banner广告容器
        mmAdConfig.setBannerActivity(mUnityActivity);
        mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            /**
             * @param list 返回的 MMAdBanner List, 取第一个即可。
             */
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // An empty or null list sends nothing to Unity and leaves sBannerCachedFinished
                // unchanged.
                if (list != null && list.size() > 0) {
                    mBannerAd = list.get(0);
                    sBannerCachedFinished = true;
                    SendMessageToUnity(sBannerTAG, "BannerLoadOk", "");
                    // The banner is shown immediately after LoadOk; this path has no separate show
                    // step.
                    NewShowBannerAd();
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError Error) {
                sBannerCachedFinished = false;
                SendMessageToUnity(sBannerTAG, "BannerLoadError", Error.toString());
            }
        });

    }

    /**
     * Requires mBannerAd from a successful banner load. Its listener sends the same messages as
     * ShowBannerAd's.
     */
    public static void NewShowBannerAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                SendMessageToUnity(sBannerTAG, "BannerShow", "");
            }

            @Override
            public void onAdClicked() {
                SendMessageToUnity(sBannerTAG, "BannerClick", "");
            }

            @Override
            public void onAdDismissed() {
                SendMessageToUnity(sBannerTAG, "BannerClose", "");
            }

            @Override
            public void onAdRenderFail(int errorCode, String message) {
                SendMessageToUnity(sBannerTAG, "BannerShowFail", errorCode + "-" + message);
            }
        });
    }

    /**
     * This path uses a wider 600 by 90 slot than requestBannerAd's 300 by 45 dp view.
     */
    private static void loadBanner() {
        // Same flow as requestBannerAd, except that here the banner is shown before BannerLoadOk
        // is sent and the flag is set.
        mBannerContainer.removeAllViews();

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 600;
        mmAdConfig.imageHeight = 90;
        mmAdConfig.viewWidth = 600;  // 代码中指定`view`宽度，单位为dp
        mmAdConfig.viewHeight = 90;  // 代码中指定`view`高度，单位为dp
        mmAdConfig.setBannerContainer(mBannerContainer);//设置banner广告容器
        mmAdConfig.setBannerActivity(mUnityActivity);
        mAdBanner.load(mmAdConfig, new MMAdBanner.BannerAdListener() {
            /**
             * @param list 返回的 MMAdBanner List, 取第一个即可。
             */
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list != null && list.size() > 0) {
                    mBannerAd = list.get(0);
                    ShowBannerAd();

                    SendMessageToUnity(sBannerTAG, "BannerLoadOk", "");
                    sBannerCachedFinished = true;
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError Error) {
                SendMessageToUnity(sBannerTAG, "BannerLoadError", Error.toString());
                sBannerCachedFinished = false;
            }
        });

    }

    /**
     * Requires mBannerAd; each event is forwarded to the banner GameObject, with render failures
     * sent as code-dash-message.
     */
    public static void ShowBannerAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                SendMessageToUnity(sBannerTAG, "BannerShow", "");
            }

            @Override
            public void onAdClicked() {
                SendMessageToUnity(sBannerTAG, "BannerClick", "");
            }

            @Override
            public void onAdDismissed() {
                SendMessageToUnity(sBannerTAG, "BannerClose", "");
            }

            @Override
            public void onAdRenderFail(int errorCode, String message) {
                SendMessageToUnity(sBannerTAG, "BannerShowFail", errorCode + "-" + message);
            }
        });
    }

    //=======================================================================================================================

    public static void ShowInterAd() {
        // Builds a fresh template loader from InterPosId, overwriting mAdTemplate, so a later
        // requestNewNativeAd or requestInterAd call will use this loader. On success the first ad
        // is stored, InterLoadOk is sent, and the ad is shown at once.
        mUnityActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAdTemplate = new MMAdTemplate(mUnityActivity.getApplication(), InterPosId);
                mAdTemplate.onCreate();
                MMAdConfig mmAdConfig = new MMAdConfig();
                mmAdConfig.imageHeight = 1920;
                mmAdConfig.imageWidth = 1080;
                // Same padding and container as requestInterAd, so either path renders identically
                // inside mInterContainer.
                mInterContainer.setPadding(200,50,200,50);
                mmAdConfig.setTemplateContainer(mInterContainer);
                mmAdConfig.setInsertActivity(mUnityActivity);
                Log.e(TAG, " mAdTemplate.load::::");
                mAdTemplate.load(mmAdConfig, new MMAdTemplate.TemplateAdListener() {
                    @Override
                    public void onTemplateAdLoaded(final List<MMTemplateAd> ads) {
                        // 判断广告信息是否存在
                        if (ads == null || ads.size() <= 0) {
                            sInteractionCacheFinished = false;
                            SendMessageToUnity(sInteractionTAG, "InterLoadError", "No Inter AD");
                            return;
                        }
                        // 加载成功
                        mInterAd = ads.get(0);
                        sInteractionCacheFinished = true;
                        SendMessageToUnity(sInteractionTAG, "InterLoadOk", "");

                        // 自定义展示方式
                        mInterAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                            @Override
                            public void onAdLoaded() {
                            }

                            @Override
                            public void onAdRenderFailed() {
                                SendMessageToUnity(sInteractionTAG, "InterAdRenderFailed", "");
                            }

                            @Override
                            public void onError(MMAdError error) {
                                SendMessageToUnity(sInteractionTAG, "InterShowFail", error.toString());
                            }

                            @Override
                            public void onAdShow() {
                                SendMessageToUnity(sInteractionTAG, "InterShow", "");
                            }

                            @Override
                            public void onAdClicked() {
                                SendMessageToUnity(sInteractionTAG, "InterClicked", "");
                            }

                            @Override
                            public void onAdDismissed() {
                                //关闭按钮回调
                                SendMessageToUnity(sInteractionTAG, "InterClosed", "");
                            }
                        });
                    }

                    @Override
                    public void onTemplateAdLoadError(final MMAdError error) {
                        // 加载失败
                        sInteractionCacheFinished = false;
                        SendMessageToUnity(sInteractionTAG, "InterLoadError", error.toString());
                    }
                });
            }
        });
    }

    //横屏广告显示回调
    public static void ShowRewardAd() {
        // Runs on the caller's thread rather than posting to the UI thread like most entry points.
        // The listener is attached before showAd so no display event is missed.
        mRewardAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd Ad) {
                // 广告展示回调，确认视频广告成功播放时调用
                SendMessageToUnity(sRewardTAG, "RewardAdShow", "");
            }

            @Override
            public void onAdClicked(MMRewardVideoAd Ad) {
                // 广告点击回调
                SendMessageToUnity(sRewardTAG, "RewardAdClick", "");
            }

            @Override
            public void onAdError(MMRewardVideoAd Ad, MMAdError error) {
                SendMessageToUnity(sRewardTAG, "RewardAdShowFail", error.toString());
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd Ad) {
                // 广告播放完成回调
                SendMessageToUnity(sRewardTAG, "RewardAdComplete", "");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd Ad) {
                // 广告被关闭
                SendMessageToUnity(sRewardTAG, "RewardAdClosed", "");
            }

            // The MMAdReward argument is ignored; Unity receives only an empty message and must
            // decide the reward itself.
            @Override
            public void onAdReward(MMRewardVideoAd Ad, MMAdReward Reward) {
                // 实现奖励的回调
                SendMessageToUnity(sRewardTAG, "RewardAdReward", "");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd Ad) {
                // 视频跳过回调
                SendMessageToUnity(sRewardTAG, "RewardAdSkipped", "");
            }
        });
        mRewardAd.showAd(mUnityActivity);
    }

    //插屏广告显示回调
    public static void ShowInterstitial() {
        // Builds and loads a new horizontal full-screen interstitial from InterPosId on every call
        // and shows it when loaded. It updates neither InterstitialAd nor
        // sInteractionCacheFinished, so hasInterstitialCache does not reflect this path.
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(mUnityActivity.getApplication(), InterPosId);
                mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(mUnityActivity.getApplication(), InterPosId);
                mHorFullScreenInterstitialAd.onCreate();
                MMAdConfig mmAdConfig = new MMAdConfig();
                mmAdConfig.supportDeeplink = true;
                mmAdConfig.imageHeight = 1920;
                mmAdConfig.imageWidth = 1080;
                mmAdConfig.viewWidth = 1080;
                mmAdConfig.viewHeight = 1920;
                //支持横屏插屏
                mmAdConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                mmAdConfig.setInsertActivity(mUnityActivity);
                mHorFullScreenInterstitialAd.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {


                    /**
                     * @param ad 广告信息容器
                     */
                    @Override
                    public void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd ad) {

                        // A null ad is reported as InterLoadError with a no-fill message, matching
                        // a real load error.
                        if (ad == null) {
                            SendMessageToUnity(sInteractionTAG, "InterLoadError", "No Inter AD");
                            return;
                        }

                        SendMessageToUnity(sInteractionTAG, "InterLoadOk", "");
                        ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                            @Override
                            public void onAdShown(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                                // 广告展示回调
                                SendMessageToUnity(sInteractionTAG, "InterShow", "");

                            }

                            @Override
                            public void onAdClicked(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                                // 广告点击回调
                                SendMessageToUnity(sInteractionTAG, "InterClicked", "");

                            }

                            @Override
                            public void onAdVideoComplete(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                                // 广告播放完成回调
                                SendMessageToUnity(sInteractionTAG, "OnADComplete", "");
                            }

                            @Override
                            public void onAdClosed(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                                // 广告被关闭
                                SendMessageToUnity(sInteractionTAG, "InterClosed", "");
                            }

                            @Override
                            public void onAdVideoSkipped(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                                // 广告视频跳过播放
                                SendMessageToUnity(sInteractionTAG, "InterAdSkipped", "");
                            }

                            @Override
                            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorInfo) {
                                // 广告渲染失败回调
                                SendMessageToUnity(sInteractionTAG, "InterAdRenderFailed", errorInfo);
                            }
                        });
                        // Shown right after the listener is attached, so this method is a single
                        // load-and-show action.
                        ad.showAd(mUnityActivity);

                    }

                    /**
                     * @param mimoAdError 加载失败原因
                     */
                    @Override
                    public void onFullScreenInterstitialAdLoadError(final MMAdError mimoAdError) {
                        SendMessageToUnity(sInteractionTAG, "InterLoadError", mimoAdError.toString());
                    }
                });
            }
        });
    }


    /**
     * These getters return the flags exactly as the load callbacks, or LoadInterstitial, last
     * wrote them; nothing here checks whether the stored ad is still valid.
     */
    public static boolean hasVideoCache() {
        return sVideoCachedFinished;
    }

    public static boolean hasBannerCache() {
        return sBannerCachedFinished;
    }
    public static boolean hasInterstitialCache() {
        return sInteractionCacheFinished;
    }
    public static boolean hasNativeCache() {
        return sNativeCacheFinished;
    }

    public static boolean hasNewNativeCache() {
        return sNewNativeCacheFinished;
    }
    /**
     * UnitySendMessage takes a GameObject name, a method name and a string argument. Exceptions
     * are swallowed so that ad callbacks do not crash when the Unity runtime is unavailable;
     * Errors such as UnsatisfiedLinkError are not caught by this clause.
     */
    public static void SendMessageToUnity(String game, String method, String msg) {
        try {
            UnityPlayer.UnitySendMessage(game, method, msg);
        } catch (Exception e) {
            // Unity 不可用时忽略
        }
    }
}
