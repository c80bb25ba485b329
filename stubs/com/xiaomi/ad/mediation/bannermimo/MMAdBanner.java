// Stand-in for the ad mediation SDK's banner loader: no ad service is reached. A load answers
// later on the main thread, with one banner, or with an error for an empty position id.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String mPosId;

    public MMAdBanner(Context context, String posId) {
        mPosId = posId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPosId)) {
                    listener.onBannerAdLoadError(new MMAdError(MMAdError.ERROR_POS_ID, "empty posId"));
                } else {
                    listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.getBannerContainer())));
                }
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
