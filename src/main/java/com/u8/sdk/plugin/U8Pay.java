package com.u8.sdk.plugin;

import android.os.Handler;
import android.os.Message;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.MyLogger;
import com.u8.sdk.utils.ToastUtil;
import com.u8.sdk.verify.U8Verify;

import org.json.JSONException;
import org.json.JSONObject;

public class U8Pay {
    private static U8Pay instance;
    private U8Pay () {
    }

    private IPay payPlugin;
    /**
     * The params of the last pay(); each order request and its payment use the params that their
     * own pay() was given.
     */
    PayParams payParams = null;
    Handler mHandler;

    public static U8Pay getInstance(){
        if(instance == null){
            instance = new U8Pay();
        }
        return instance;
    }

    /**
     * 初始化Pay插件
     */
    public void init() {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
    }

    /**
     * 获取是否存在此方法
     */
    public boolean isSupport(String function) {
        if(payPlugin == null){
            return false;
        }
        return payPlugin.isSupportMethod(function);
    }

    /**
     * This does nothing unless init() has produced a plugin. Payment starts later, only after an
     * order id comes back.
     */
    public void pay(PayParams payParams) throws JSONException {
        if(payPlugin == null){
            return;
        }
        this.payParams = payParams;
        runThread();
    }

    Runnable orderIdRunnable(final PayParams payParams) { return new Runnable() {
        @Override
        public void run() {
            try {
                String orderIdJson = U8Verify.getOrderId(payParams.getMap(payParams));
                MyLogger.LHLog().d("orderIdJson:"+orderIdJson);
                // On an empty or null reply, only a toast is shown and the plugin is never asked
                // to pay.
                if (orderIdJson == null || orderIdJson.length() == 0) {
                    ToastUtil.showToastInUiThread(U8SDK.getInstance().getContext(), "网络异常获取订单失败，请稍后再试");
                } else {
                    // The reply must hold a "data" string that is itself JSON with "orderId" and
                    // "product_id"; otherwise the same toast is shown and the payment does not start.
                    JSONObject reply = new JSONObject(orderIdJson);
                    MyLogger.LHLog().d("jo:"+reply);
                    JSONObject order = new JSONObject(reply.getString("data"));
                    String orderId = order.getString("orderId");
                    String product_id =  order.getString("product_id");
                    MyLogger.LHLog().d("orderId:"+orderId+"product_id："+product_id);

                    payParams.setOrderID(orderId);
                    payParams.setProduct_id(product_id);
                    // The order, with its id, is handed to mHandler so that payPlugin.pay runs on
                    // the thread that created the handler.
                    Message msg = new Message();
                    msg.obj = payParams;
                    mHandler.sendMessage(msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showToastInUiThread(U8SDK.getInstance().getContext(), "网络异常获取订单失败，请稍后再试");
            }

        }
    };}

    private void runThread() {
        // Handler() binds to the calling thread's Looper, so pay() must be called on a thread that
        // has one, such as the main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PayParams payParams = (PayParams) msg.obj;
                if(payPlugin != null){
                    payPlugin.pay(payParams);
                }
            }
        };
        Thread thread = new Thread(orderIdRunnable(payParams));
        thread.start();
    }

    public void Payjson(JSONObject jsonObject) throws JSONException {
        if(payPlugin == null){
        }
    }

}
