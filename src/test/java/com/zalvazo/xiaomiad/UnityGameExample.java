package com.zalvazo.xiaomiad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The Unity game's part, run under Robolectric: an activity stands for the Unity player's, and each
 * job is called as the game's C# scripts call it. It prints every message that reaches Unity and
 * the hasXCache answers, and asserts nothing. Run it with: mvn -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void play() {
        Activity unityActivity = Robolectric.buildActivity(Activity.class).setup().get();
        XiaoMiADBridge.Init(unityActivity, "2882303761517", "Game");
        print("Init");

        XiaoMiADBridge.LoadBannerAd("banner");
        print("LoadBannerAd");
        System.out.println("    hasBannerCache() = " + XiaoMiADBridge.hasBannerCache());

        XiaoMiADBridge.LoadSplash("splash");
        print("LoadSplash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        print("5 s later");

        XiaoMiADBridge.LoadInter("inter", true);
        print("LoadInter horizontal");

        XiaoMiADBridge.LoadInterstitial("inter");
        System.out.println("> LoadInterstitial");
        System.out.println("    hasInterstitialCache() = " + XiaoMiADBridge.hasInterstitialCache());
        XiaoMiADBridge.ShowInterstitial();
        print("ShowInterstitial");
        XiaoMiADBridge.ShowInterAd();
        print("ShowInterAd");

        XiaoMiADBridge.LoadReward("reward");
        print("LoadReward");
        System.out.println("    hasVideoCache() = " + XiaoMiADBridge.hasVideoCache());
        XiaoMiADBridge.ShowRewardAd();
        print("ShowRewardAd");

        XiaoMiADBridge.LoadNewNativeAD("native");
        print("LoadNewNativeAD");
        System.out.println("    hasNewNativeCache() = " + XiaoMiADBridge.hasNewNativeCache());

        XiaoMiADBridge.LoadNativeAd("feed");
        print("LoadNativeAd");
        System.out.println("    hasNativeCache() = " + XiaoMiADBridge.hasNativeCache());
        XiaoMiADBridge.ShowNativeAD();
        print("ShowNativeAD");

        XiaoMiADBridge.LoadBannerAd("");
        print("LoadBannerAd with an empty posId");
        System.out.println("    hasBannerCache() = " + XiaoMiADBridge.hasBannerCache());
    }

    /** Lets the posted ad callbacks run, then prints what reached Unity since the last call. */
    private static void print(String step) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("> " + step);
        for (String message : XiaoMiADBridgeTest.unity()) {
            System.out.println("    " + message);
        }
        ShadowLog.clear();
    }
}
