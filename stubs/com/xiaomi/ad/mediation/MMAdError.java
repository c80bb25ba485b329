// Stand-in for the ad mediation SDK: why a load failed.
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** The loader was made with an empty position id, so no ad can be found for it. */
    public static final int ERROR_POS_ID = 1001;

    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
