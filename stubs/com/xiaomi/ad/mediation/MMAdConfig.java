// Stand-in for the ad mediation SDK: what a load asks for, and where an ad that renders itself
// goes.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public enum Orientation {
        ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL
    }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount;
    public int splashAdTimeOut;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public Orientation interstitialOrientation;

    private ViewGroup mBannerContainer;
    private ViewGroup mTemplateContainer;
    private ViewGroup mSplashContainer;

    // The stand-in's ads draw into their containers or play at once, so the activities that the
    // real SDK shows its ads over are taken and not kept.
    public void setInsertActivity(Activity activity) {
    }

    public void setBannerActivity(Activity activity) {
    }

    public void setSplashActivity(Activity activity) {
    }

    public void setFeedActivity(Activity activity) {
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public void setBannerContainer(ViewGroup container) {
        mBannerContainer = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        mTemplateContainer = container;
    }

    public void setSplashContainer(ViewGroup container) {
        mSplashContainer = container;
    }

    public ViewGroup getBannerContainer() {
        return mBannerContainer;
    }

    public ViewGroup getTemplateContainer() {
        return mTemplateContainer;
    }

    public ViewGroup getSplashContainer() {
        return mSplashContainer;
    }
}
