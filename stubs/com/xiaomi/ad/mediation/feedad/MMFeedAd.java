// Stand-in for the ad mediation SDK's feed ad: its data (call-to-action text, a small logo, one
// image) is for the game's own layout. registerView reports the ad shown and makes each click
// view report a click.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    private final List<MMAdImage> mImageList;
    private final Bitmap mAdLogo;

    MMFeedAd(String imageUrl) {
        mImageList = Collections.singletonList(new MMAdImage(imageUrl));
        mAdLogo = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        mAdLogo.eraseColor(Color.rgb(255, 160, 0));
    }

    public String getCTAText() {
        return "立即下载";
    }

    public Bitmap getAdLogo() {
        return mAdLogo;
    }

    public List<MMAdImage> getImageList() {
        return mImageList;
    }

    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                             final FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(MMFeedAd.this);
                }
            });
        }
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    /** Events of a video feed ad; this stand-in's ads have no video. */
    public interface FeedAdVideoListener {
    }
}
