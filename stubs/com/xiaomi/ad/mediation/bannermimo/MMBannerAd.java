// Stand-in for the ad mediation SDK's banner: showing it puts one plain view into the banner
// container, and a click on that view is the ad's click.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMBannerAd {
    private final ViewGroup mContainer;

    MMBannerAd(ViewGroup container) {
        mContainer = container;
    }

    public void show(final AdBannerActionListener listener) {
        TextView view = new TextView(mContainer.getContext());
        view.setText("Banner");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(46, 125, 50));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        mContainer.addView(view);
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String message);
    }
}
