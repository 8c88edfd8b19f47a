/*
 * Talks to an SDK server with HTTP GET requests for login verification, order creation and an
 * update APK URL, using base addresses and IDs read from the SDK params. Requests are signed with
 * a lowercase MD5 of the parameters in fixed order followed by the app key. auth and
 * getupdateApkUrl share the static params map and sb builder, so each clears them before
 * rebuilding its own request. Results are stored in static fields as well as returned.
 * parseAuthResult turns an auth response into a UToken and adds a second signature from GetGMSign.
 */
package com.u8.sdk.verify;

import android.annotation.SuppressLint;

import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.EncryptUtils;
import com.u8.sdk.utils.MyLogger;
import com.u8.sdk.utils.ToastUtil;
import com.u8.sdk.utils.U8HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class U8Verify {
	/**
	 * Reset to null at the start of every auth call, so a failed request returns null rather than
	 * an earlier response.
	 */
	private static String authResult;
	private static String API_URL = "/api/user/token";          
	private static String ORDER_URL = "/api/order/generate";       
	private static String UPDATE_APK_URL = "/api/game/updateApkUrl";             
	private static String CPApp_ID;
	private static String xOrderId;
	private static String orderid;
	private static String updateApkUrl;
	
	
	
	  /**
	   * Shared scratch buffer for signature text. Anything left here from an earlier request would
	   * corrupt the next signature, hence the setLength(0) calls.
	   */
	  static StringBuilder sb =new StringBuilder();
	  static Map<String, String> params = new HashMap<String, String>();
	/**
	 * Joins the pairs with no separators. For example, appid 10, channel 3 and key K hash
	 * "appid=10channel=3appkey=K". The channel comes from getCurrChannel, not from the SDK params.
	 */
	@SuppressLint("DefaultLocale") private static String GetGMSign(){
	  	   StringBuilder builder = new StringBuilder();
		    builder.append("appid=");
		    builder.append(U8SDK.getInstance().getSDKParams().getString("appid"));
		    builder.append("channel=");
		    builder.append(U8SDK.getInstance().getCurrChannel());
		    builder.append("appkey=");
		    builder.append(U8SDK.getInstance().getCPAppKey());
		    String sign = EncryptUtils.md5(builder.toString()).toLowerCase();
		    MyLogger.LHLog().d("sign:" + sign);	
	      return sign; 
}
	

	
	
	public static String auth(String data){
		// Cached for parseAuthResult, which puts this value into the token it builds, so auth must
		// run first.
		CPApp_ID=U8SDK.getInstance().getCPAppID()+"";
		authResult = null;
		try{
			try {
				
					params.clear();
					sb.setLength(0);
					 params.put("appid",U8SDK.getInstance().getSDKParams().getString("appid"));
					     params.put("channel", U8SDK.getInstance().getSDKParams().getString("channel"));
					     params.put("channel_sub", U8SDK.getInstance().getSDKParams().getString("channelsub"));
					     params.put("extension", data);
					    sb.append("appid=").append(U8SDK.getInstance().getSDKParams().getString("appid")).append("&");
					     sb.append("channel=").append(U8SDK.getInstance().getSDKParams().getString("channel")).append("&");
					     sb.append("channel_sub=").append(U8SDK.getInstance().getSDKParams().getString("channelsub")).append("&");
					    // The app key follows the extension directly. For example, appid 10,
					    // channel 1, channel_sub 2, data "abc" and key K give
					    // "appid=10&channel=1&channel_sub=2&extension=abcK".
					    sb.append("extension=").append(data).append(U8SDK.getInstance().getCPAppKey());
					    String sign = EncryptUtils.md5(sb.toString()).toLowerCase();
					    params.put("sign", sign);
					    MyLogger.LHLog().d("sign md5=:" + sign);
					    // If anything above throws, authResult stays null and null is returned.
					    authResult = U8HttpUtils.httpGet(U8SDK.getInstance().getSDKParams().getString("sdk_domain")+API_URL, params);
					    MyLogger.LHLog().d("The sign is " +sign + ",The auth result is " + authResult);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}catch (Throwable e) {
			
		}
		return authResult;
	}
	


/**
 * Sends the caller's map unchanged, with no signing, and returns the raw response even when it is
 * null or empty.
 */
public static  String getOrderId(Map <String,String> map){

		xOrderId=U8HttpUtils.httpGet(U8SDK.getInstance().getSDKParams().getString("sdk_domain")+ORDER_URL, map);
		 try {
   	     	// orderid changes only on a non-empty response and otherwise keeps its previous value.
   	     	// A failure instead shows a toast on the UI thread.
   	     	if (null != xOrderId && 0 != xOrderId.length()) {
   	     		orderid=xOrderId;
				}else{
					
                 ToastUtil.showToastInUiThread(U8SDK.getInstance().getContext(), "网络异常获取订单失败，请稍后再试");
                 MyLogger.LHLog().d("xOrderId is " +xOrderId);
					}
  	      MyLogger.LHLog().d("map is:" +map );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
    return xOrderId;
		}


public static  String getupdateApkUrl(){
	updateApkUrl = null;

	try {
		try {
			  sb.setLength(0);
			  params.clear();
			 
			  params.put("appid",U8SDK.getInstance().getSDKParams().getString("appid"));
			  params.put("channel",U8SDK.getInstance().getSDKParams().getString("channel"));
			  params.put("channel_sub", U8SDK.getInstance().getSDKParams().getString("channelsub"));
			  sb.append("appid=").append(U8SDK.getInstance().getSDKParams().getString("appid")).append("&");
		      sb.append("channel=").append(U8SDK.getInstance().getSDKParams().getString("channel")).append("&");
		      // Same signing scheme as auth but without the extension, so the key follows
		      // channel_sub directly.
		      sb.append("channel_sub=").append( U8SDK.getInstance().getSDKParams().getString("channelsub")).append(U8SDK.getInstance().getCPAppKey());
			    String sign = EncryptUtils.md5(sb.toString()).toLowerCase();
			    params.put("sign", sign);
			    MyLogger.LHLog().d("sign md5=:" + sign);
				updateApkUrl=U8HttpUtils.httpGet(U8SDK.getInstance().getSDKParams().getString("sdk_domain")+UPDATE_APK_URL, params);
			    
		} catch (Exception e) {
			e.printStackTrace();
		}
	}catch (Throwable e) {
		
	}
	return updateApkUrl;
		}
	
	/**
	 * Response code 0 reads uid, uname and token from "data". Any other code or malformed JSON
	 * falls through to an empty token whose isSuc is false.
	 */
	private static UToken parseAuthResult(String result){
		try{
			MyLogger.LHLog().d("_parseAuthResult_" + result);
			JSONObject resultObj = new JSONObject(result);
			int state = resultObj.getInt("code");	
			
			if(state == 0){		
				JSONObject dataObj = resultObj.getJSONObject("data");
				MyLogger.LHLog().d("U8Token uid pid uname token, data:" + dataObj.toString());
				String sdkUserID= dataObj.getString("uid");
				String userName= dataObj.getString("uname");
				String tokenValue= dataObj.getString("token");
				return new UToken(CPApp_ID,sdkUserID, userName,tokenValue,GetGMSign());
			}
			else{
			 MyLogger.LHLog().d("auth failed. the state is " + state);
			}
		}catch(JSONException e){
			e.printStackTrace();	
		}
		return new UToken();
	}
}
