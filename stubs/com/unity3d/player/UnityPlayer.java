// Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer): not Unity itself.
// UnitySendMessage only logs the message under the tag "Unity", where a run or a test reads it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
