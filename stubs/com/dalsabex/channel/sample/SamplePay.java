package com.dalsabex.channel.sample;

import android.app.Activity;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the channel SDK's billing (not rebuilt): it answers unpaid, unless a test has
 * called setPaid(true). Each payment is recorded in TestLog.
 */
public class SamplePay implements IPay {

    private static boolean paid;

    public SamplePay(Activity activity) {
    }

    /** For tests only. */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return SampleUser.hasMethod(this, methodName);
    }

    @Override
    public void pay(PayParams data) {
        SampleUser.record("支付pay", data.getOrderID());
        U8SDK.getInstance().onResult(paid ? 10 : 11, paid ? "pay success" : "pay fail");
        try {
            U8SDK.getInstance().onPayResult(new JSONObject().put("orderId", data.getOrderID())
                    .put("productId", data.getProduct_id()).put("price", data.getPrice()).put("paid", paid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
