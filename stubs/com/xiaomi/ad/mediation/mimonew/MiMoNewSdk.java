// Stand-in for the ad mediation SDK's start: no ad service is reached. Any non-empty app id
// starts it; an empty one fails with ERROR_APP_ID.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final int ERROR_APP_ID = 1;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (config.debug) {
            MLog.d("MiMoNewSdk", "init " + appName + " (" + appId + ")");
        }
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed(ERROR_APP_ID);
        } else {
            listener.onSuccess();
        }
    }
}
