// Stand-in for the ad mediation SDK's feed (self-rendered) ad loader: no ad service is reached. A
// load answers later on the main thread, with one ad, or with an error for an empty position id.
// The ad's image is a plain PNG written to the cache folder, so its URL is local.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public static final int ERROR_IMAGE = 1002;

    private final Context mContext;
    private final String mPosId;

    public MMAdFeed(Context context, String posId) {
        mContext = context;
        mPosId = posId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPosId)) {
                    listener.onFeedAdLoadError(new MMAdError(MMAdError.ERROR_POS_ID, "empty posId"));
                    return;
                }
                Bitmap image = Bitmap.createBitmap(config.imageWidth, config.imageHeight, Bitmap.Config.ARGB_8888);
                image.eraseColor(Color.rgb(0, 131, 143));
                File file = new File(mContext.getCacheDir(), "feed_" + mPosId + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    image.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    listener.onFeedAdLoadError(new MMAdError(ERROR_IMAGE, e.toString()));
                    return;
                }
                listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(Uri.fromFile(file).toString())));
            }
        });
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
