/*
 * Payment plugin contract: pay starts a payment for the given PayParams.
 */
package com.u8.sdk;

public interface IPay extends IPlugin {

	/**支付**/
	void pay(PayParams data);
}
