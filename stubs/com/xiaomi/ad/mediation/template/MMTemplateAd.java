// Stand-in for the ad mediation SDK's template ad: showing it renders one plain view into the
// template container, and a click on that view is the ad's click.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final ViewGroup mContainer;

    MMTemplateAd(ViewGroup container) {
        mContainer = container;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        TextView view = new TextView(mContainer.getContext());
        view.setText("Template Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(106, 27, 154));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        mContainer.addView(view);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
