/*
 * Drives the bridge's static methods the way a Unity game calls them, under Robolectric, then
 * reads back what reached Unity. Loads answer through tasks posted to the main looper, so each
 * test calls idle() between a load and its checks, or nothing arrives. The messages come from
 * Log.i under the tag "Unity" and build up until ShadowLog.clear(). Bridge state is static and
 * carries from one test to the next, so setUp re-runs Init and clears the log, and tests that
 * change a static field set it back or leave it for Init to reset.
 */
package com.zalvazo.xiaomiad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each job as a Unity game runs it: the bridge's static methods on an activity, with every message
 * that reaches Unity read back from the UnityPlayer stand-in's "Unity" log.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaoMiADBridgeTest {
    /**
     * The activity that setUp passes to Init; a test that needs a fresh content view builds its
     * own activity.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        XiaoMiADBridge.Init(activity, "2882303761517", "Game");
        // Runs the tasks Init posted, so their messages (such as OnAdLoadOk) arrive now and the
        // clear below removes them, keeping them out of every test's expected list.
        idle();
        ShadowLog.clear();
    }

    /**
     * Runs only the tasks that are already due; a postDelayed task, such as the splash's close,
     * waits until idleFor moves the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached Unity, as "gameObject.method: message". */
    static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // UnitySendMessage logs at INFO, so other log levels under this tag are left out.
            if (item.type == Log.INFO) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    /**
     * An empty app id makes the SDK's init fail, and nothing is sent to Unity. The containers sit
     * at indexes 4 to 7, so four views come before them on this activity. In the content
     * FrameLayout, later children draw above earlier ones.
     */
    @Test
    public void initAddsTheFramesInOrderAndStartsTheSdk() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        XiaoMiADBridge.Init(game, "", "Game");
        idle();
        assertEquals(Arrays.asList(), unity());

        XiaoMiADBridge.Init(game, "2882303761517", "Game");
        idle();
        assertEquals(Arrays.asList("XMInterstitialADMgr.OnAdLoadOk: "), unity());
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(XiaoMiADBridge.mInterContainer, content.getChildAt(4));
        assertSame(XiaoMiADBridge.mNativeContainer, content.getChildAt(5));
        assertSame(XiaoMiADBridge.mSplashContainer, content.getChildAt(6));
        assertSame(XiaoMiADBridge.mBannerContainer, content.getChildAt(7));
    }

    /**
     * The load's answer both reports BannerLoadOk and shows the banner. The first child of the
     * banner frame is the banner's click view. ShowBannerAd reports BannerShow again without any
     * idle.
     */
    @Test
    public void bannerLoadsShowsAndClicks() {
        XiaoMiADBridge.LoadBannerAd("banner");
        idle();
        XiaoMiADBridge.mBannerContainer.getChildAt(0).performClick();
        XiaoMiADBridge.ShowBannerAd();
        assertEquals(Arrays.asList("XMBannerADMgr.BannerLoadOk: ", "XMBannerADMgr.BannerShow: ",
                "XMBannerADMgr.BannerClick: ", "XMBannerADMgr.BannerShow: "), unity());
    }

    /**
     * A load with an empty posId fails, and after that failure hasBannerCache is false, even
     * though an earlier load succeeded.
     */
    @Test
    public void bannerCacheFollowsTheLastLoad() {
        XiaoMiADBridge.LoadBannerAd("banner");
        idle();
        assertTrue(XiaoMiADBridge.hasBannerCache());

        XiaoMiADBridge.LoadBannerAd("");
        idle();
        assertFalse(XiaoMiADBridge.hasBannerCache());
    }

    @Test
    public void splashShowsForTheIntentTimeoutAndCanBeSkipped() {
        // The bridge reads the splash time from this intent extra: after 2999 ms the splash is
        // still there, and at 3000 ms the delayed close removes it.
        activity.setIntent(new Intent().putExtra("timeout", 3000));
        XiaoMiADBridge.LoadSplash("splash");
        idle();
        ViewGroup splash = (ViewGroup) XiaoMiADBridge.mSplashContainer.getChildAt(0);
        // A click on the splash frame itself reports SplashClicked but does not close it.
        splash.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(1, XiaoMiADBridge.mSplashContainer.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(0, XiaoMiADBridge.mSplashContainer.getChildCount());

        XiaoMiADBridge.LoadSplash("splash");
        idle();
        ((ViewGroup) XiaoMiADBridge.mSplashContainer.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("XMSplashADMgr.SplashShow: ", "XMSplashADMgr.SplashClicked: ",
                "XMSplashADMgr.SplashClose: ", "XMSplashADMgr.SplashShow: ",
                "XMSplashADMgr.SplashSkip: ", "XMSplashADMgr.SplashClose: "), unity());
    }

    @Test
    public void fullScreenInterstitialLoadsAndPlays() {
        // Under idle, one load runs a whole play at once. The expected list puts OnAdLoadOk after
        // OnAdClosed.
        XiaoMiADBridge.LoadInter("inter", true);
        idle();
        assertEquals(Arrays.asList("XMInterstitialADMgr.OnAdShow: ", "XMInterstitialADMgr.OnAdComplete: ",
                "XMInterstitialADMgr.OnAdClosed: ", "XMInterstitialADMgr.OnAdLoadOk: "), unity());
        assertTrue(XiaoMiADBridge.hasInterstitialCache());
    }

    @Test
    public void storedInterstitialIdShowsFullScreenAndTemplateAds() {
        XiaoMiADBridge.LoadInterstitial("inter");
        // This is true straight after LoadInterstitial, with no idle, so it does not wait for a
        // load's answer.
        assertTrue(XiaoMiADBridge.hasInterstitialCache());

        XiaoMiADBridge.ShowInterstitial();
        idle();
        assertEquals(Arrays.asList("XMInterstitialADMgr.InterLoadOk: ", "XMInterstitialADMgr.InterShow: ",
                "XMInterstitialADMgr.OnADComplete: ", "XMInterstitialADMgr.InterClosed: "), unity());

        // Clears the first play's messages so that the second list holds only ShowInterAd's
        // messages and what follows it.
        ShadowLog.clear();
        XiaoMiADBridge.ShowInterAd();
        idle();
        XiaoMiADBridge.mInterContainer.getChildAt(0).performClick();
        // A second request reports InterLoadOk again.
        XiaoMiADBridge.requestInterAd();
        idle();
        assertEquals(Arrays.asList("XMInterstitialADMgr.InterLoadOk: ", "XMInterstitialADMgr.InterShow: ",
                "XMInterstitialADMgr.InterClicked: ", "XMInterstitialADMgr.InterLoadOk: "), unity());
    }

    @Test
    public void rewardVideoLoadsAndPlaysToItsReward() {
        XiaoMiADBridge.LoadReward("reward");
        idle();
        assertTrue(XiaoMiADBridge.hasVideoCache());
        // ShowRewardAd plays at once, so RewardAdReward comes before RewardAdClosed without an
        // idle.
        XiaoMiADBridge.ShowRewardAd();
        assertEquals(Arrays.asList("XMVideoADMgr.RewardAdLoadOk: ", "XMVideoADMgr.RewardAdShow: ",
                "XMVideoADMgr.RewardAdComplete: ", "XMVideoADMgr.RewardAdReward: ",
                "XMVideoADMgr.RewardAdClosed: "), unity());
    }

    @Test
    public void templateNativeAdLoadsIntoTheNativeFrame() {
        XiaoMiADBridge.LoadNewNativeAD("native");
        idle();
        assertTrue(XiaoMiADBridge.hasNewNativeCache());
        XiaoMiADBridge.mNativeContainer.getChildAt(0).performClick();
        // The order LoadOk, AdShow, LoadOk, AdClick is exactly what this assertion fixes.
        assertEquals(Arrays.asList("XMNativeADMgr.LoadOk: ", "XMNativeADMgr.AdShow: ",
                "XMNativeADMgr.LoadOk: ", "XMNativeADMgr.AdClick: "), unity());
    }

    @Test
    public void selfRenderedNativeAdBindsToTheLayoutAndCloses() {
        XiaoMiADBridge.LoadNativeAd("feed");
        idle();
        assertTrue(XiaoMiADBridge.hasNativeCache());
        // Binds the ad that was already loaded. The text, logo and image checked below come from
        // that feed ad.
        XiaoMiADBridge.ShowNativeAD();
        ViewGroup frame = XiaoMiADBridge.mNativeContainer;
        assertEquals("立即下载", ((TextView) frame.findViewById(R.id.view_ad_cta)).getText().toString());
        assertNotNull(((ImageView) frame.findViewById(R.id.view_ad_logo)).getDrawable());
        assertEquals(View.VISIBLE, frame.findViewById(R.id.view_large_image).getVisibility());
        frame.findViewById(R.id.view_ad_view).performClick();
        assertEquals(1, frame.getChildCount());
        // Only the close button removes the ad's view; the click above leaves one child.
        frame.findViewById(R.id.view_ad_button).performClick();
        assertEquals(0, frame.getChildCount());

        // With this flag, a click on the ad view closes it too. The flag is reset before the
        // asserts so that a failure leaves it false for later tests. This second show needs no new
        // load and gives no LoadOk.
        XiaoMiADBridge.isVirtualCloseBtn = true;
        XiaoMiADBridge.ShowNativeAD();
        frame.findViewById(R.id.view_ad_view).performClick();
        XiaoMiADBridge.isVirtualCloseBtn = false;
        assertEquals(0, frame.getChildCount());
        assertEquals(Arrays.asList("XMNativeADMgr.LoadOk: ", "XMNativeADMgr.AdShow: ",
                "XMNativeADMgr.AdClick: ", "XMNativeADMgr.AdShow: ", "XMNativeADMgr.AdClick: "), unity());
    }

    @Test
    public void failedLoadsReachUnityAsLoadErrors() {
        XiaoMiADBridge.LoadBannerAd("");
        XiaoMiADBridge.LoadInter("", false);
        XiaoMiADBridge.LoadReward("");
        XiaoMiADBridge.LoadNewNativeAD("");
        XiaoMiADBridge.LoadNativeAd("");
        // Every load fails on its empty posId. The main looper runs posted tasks in order, so the
        // errors arrive in call order.
        idle();
        // The text after ": " is MMAdError.toString() for code 1001.
        String error = ": MMAdError{errorCode=1001, errorMessage=empty posId}";
        assertEquals(Arrays.asList("XMBannerADMgr.BannerLoadError" + error,
                "XMInterstitialADMgr.OnAdLoadError" + error, "XMVideoADMgr.RewardAdLoadError" + error,
                "XMNativeADMgr.LoadError" + error, "XMNativeADMgr.LoadError" + error), unity());
        assertFalse(XiaoMiADBridge.hasInterstitialCache());
        assertFalse(XiaoMiADBridge.hasNewNativeCache());
    }

    @Test
    public void emptyIdsAndNoInitDoNothing() {
        // A preset id that LoadInterstitial("") must leave as it is.
        XiaoMiADBridge.InterPosId = "inter";
        XiaoMiADBridge.LoadInterstitial("");
        XiaoMiADBridge.LoadSplash("");
        // This is left null; the next test's setUp calls Init again.
        XiaoMiADBridge.mUnityActivity = null;
        XiaoMiADBridge.LoadSplash("splash");
        idle();
        assertEquals("inter", XiaoMiADBridge.InterPosId);
        assertEquals(0, XiaoMiADBridge.mSplashContainer.getChildCount());
        assertEquals(Arrays.asList(), unity());
    }
}
