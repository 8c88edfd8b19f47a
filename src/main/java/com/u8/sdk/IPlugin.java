package com.u8.sdk;

public interface IPlugin {

	/** Whether the plugin has the named method. */
	boolean isSupportMethod(String methodName);
}
