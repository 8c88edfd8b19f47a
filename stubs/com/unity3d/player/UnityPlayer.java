package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt): each message that the
 * game would receive is logged under the tag "Unity".
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String parameter) {
        Log.i("Unity", gameObject + "." + methodName + "(" + parameter + ")");
    }
}
