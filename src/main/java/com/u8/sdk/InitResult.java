package com.u8.sdk;

/**
 * The result of a plugin's init, as the listener's onInitResult takes it.
 */
public class InitResult {
}
