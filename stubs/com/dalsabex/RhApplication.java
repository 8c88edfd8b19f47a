package com.dalsabex;

import android.app.Application;

/**
 * Stand-in for the channel SDK's Application (the channel SDK is not rebuilt): a plain one.
 */
public class RhApplication extends Application {
}
