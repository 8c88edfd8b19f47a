/*
 * Application subclass that lets its parent class handle each lifecycle callback first, then
 * passes the same event to the U8SDK singleton: base-context attach, configuration change and
 * create.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.dalsabex.RhApplication;

public class U8Application extends RhApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // 如果需要使用MultiDex，需要在此处调用。
        MultiDex.install(this);

        // Runs after MultiDex.install so classes in secondary dex files can load.
        U8SDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        U8SDK.getInstance().onAppCreate(this);
    }
}
