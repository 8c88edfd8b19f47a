/*
 * Holds the outcome of a login verification: a success flag plus channel, app, user, token and
 * signature strings. The no-argument constructor gives a failed token with every string null. The
 * five-argument constructor fills every field and marks success.
 */
package com.u8.sdk.verify;

import android.util.Log;

public class UToken {

	private boolean suc;
	
	private String channelID;
	private String appID;
	private String sdkUserID;
	private String token;
	private String sign;

	public UToken(){
		suc = false;
	}
	
	/**
	 * Sets suc to true even if some arguments are null. isSuc alone does not show that every field
	 * is present.
	 */
	public UToken(String channelID,String appID,String sdkUserID,String token,String sign){
		this.setChannelID(channelID);
		this.setAppID(appID);
		this.setSdkUserID(sdkUserID);
		this.setToken(token);
		this.setSign(sign);
		suc = true;
	}
	public String getAppID() {
		return appID;
	}
	public String getChannelID() {
		return channelID;
	}
	public String getSdkUserID() {
		return sdkUserID;
	}
	public String getSign() {
		return sign;
	}
	public String getToken() {
		return token;
	}
	public boolean isSuc() {
		return suc;
	}
	public void setAppID(String appID) {
		this.appID = appID;
	}
	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}
	public void setSdkUserID(String sdkUserID) {
		this.sdkUserID = sdkUserID;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setSuc(boolean suc) {
		this.suc = suc;
	}
	public void setToken(String token) {
		this.token = token;
	}
	@Override
	public String toString() {
		// Returns null and logs the fields when any of them is null, so callers must handle a null
		// string. Only the channel label is followed by a colon.
		if(channelID!=null&&appID!=null&&sdkUserID!=null&&token!=null&&sign!=null){
			return "channelid:"+this.getChannelID()+"appid"+this.getAppID()+"sdkUserID"+this.getSdkUserID()+"token"+this.getToken()+"sign"+this.getSign();
			
		}else{
			Log.e("UToken","channelid:"+channelID+"\t appid:"+appID+"\t sdkUserID"+sdkUserID+"\t token:"+token+"\t sign:"+sign);
			return null;
		}
		
	}
}
