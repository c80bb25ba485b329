// Stand-in for the ad mediation SDK's splash ad: no ad service is reached. A load answers later on
// the main thread: an empty position id gets onError; otherwise one plain full-screen view with a
// skip button goes into the splash container, and it closes itself after splashAdTimeOut ms.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private final String mPosId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public MMAdSplash(Context context, String posId) {
        mPosId = posId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPosId)) {
                    listener.onError(new MMAdError(MMAdError.ERROR_POS_ID, "empty posId"));
                } else {
                    show(config, listener);
                }
            }
        });
    }

    private void show(MMAdConfig config, final SplashAdInteractionListener listener) {
        final ViewGroup container = config.getSplashContainer();
        final FrameLayout splash = new FrameLayout(container.getContext());
        splash.setBackgroundColor(Color.rgb(21, 101, 192));
        splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        TextView skip = new TextView(container.getContext());
        skip.setText("跳过");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.WHITE);
        splash.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        final Runnable close = new Runnable() {
            @Override
            public void run() {
                container.removeView(splash);
                listener.onAdDismissed();
            }
        };
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(close);
                listener.onAdSkip();
                close.run();
            }
        });
        container.addView(splash);
        listener.onAdShow();
        mHandler.postDelayed(close, config.splashAdTimeOut);
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
