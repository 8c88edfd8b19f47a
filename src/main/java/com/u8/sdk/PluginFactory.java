package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.MyLogger;

/**
 * Creates the plugin that the SDK params name for a type ("plugin.1" user, "plugin.2" pay),
 * giving it the game activity.
 */
public class PluginFactory {

	private static PluginFactory instance;

	private PluginFactory() {
	}

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	/** Null when no plugin is named for the type, or it cannot be created. */
	public Object initPlugin(int type) {
		String className = U8SDK.getInstance().getSDKParams().getString("plugin." + type);
		if (className == null) {
			MyLogger.LHLog().d("no plugin for type " + type);
			return null;
		}
		try {
			return Class.forName(className).getConstructor(Activity.class)
					.newInstance(U8SDK.getInstance().getContext());
		} catch (ReflectiveOperationException e) {
			MyLogger.LHLog().d("cannot create plugin " + className + ": " + e);
			return null;
		}
	}
}
