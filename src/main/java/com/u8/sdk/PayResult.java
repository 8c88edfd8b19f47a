package com.u8.sdk;

/**
 * The result of a payment, as the listener's onPayResult(PayResult) takes it.
 */
public class PayResult {
}
