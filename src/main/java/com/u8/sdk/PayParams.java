/*
 * Holds one purchase order: product, price and coin figures, the buyer's server and role, and
 * channel fields, each set and read through plain accessors. getMap turns an order into the string
 * map of request parameters. It merges in values from the U8SDK singleton's SDK params and from
 * the JSON login result in its resultStr, then adds an md5 sign over those parameters plus the app
 * key. getMap writes back into the order when its extension is empty, so callers see the default
 * afterwards. getSign builds a separate md5 over a shorter field list with no separators.
 */
package com.u8.sdk;

import android.annotation.SuppressLint;

import com.u8.sdk.utils.EncryptUtils;
import com.u8.sdk.utils.MyLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayParams{
	
	private String productId;
	private String productName;
	private String productDesc;
	private int price;
	private int ratio;
	private int buyNum;
	private int coinNum;
	/**
	 * cType is reachable through two accessor pairs, getCtype/setCtype and getcType/setcType,
	 * which both read and write this same field.
	 */
	private int cType;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private int roleType;
	private int roleLevel;
	private String vip;
	private String orderID;

	private int servernumber;           //服务器号
	private String uid;                 //用户id
	private String part;                //频道标识
	/**
	 * productId is what getMap sends as goods_id; product_id is a separate field that neither
	 * getMap nor getSign reads.
	 */
	private String product_id;          //产品 id
	/**
	 * getMap sends this as transmission, replacing an empty or null value with a fixed default
	 * first.
	 */
	private String extension;                //游戏服透传参数
	private String sign;                //md5签名
	private String sign_type;           //md5


	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductDesc() {
		return productDesc;
	}
	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getRatio() {
		return ratio;
	}
	public void setRatio(int ratio) {
		this.ratio = ratio;
	}
	public int getBuyNum() {
		return buyNum;
	}
	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}
	public int getCoinNum() {
		return coinNum;
	}
	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}
	public int getCtype() {
		return cType;
	}
	public void setCtype(int cType) {
		this.cType = cType;
	}
	public int getcType() {
		return cType;
	}
	public void setcType(int cType) {
		this.cType = cType;
	}
    public String getExtension() {
        return extension;
    }
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getServerId() {
		return serverId;
	}
	
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getRoleId() {
		return roleId;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
	public int getRoleType() {
		return roleType;
	}
	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}
	public int getRoleLevel() {
		return roleLevel;
	}
	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}
	
	
	
	public String getVip() {
		return vip;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}
	public String getOrderID() {
		return orderID;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}


	public int getServernumber() {
		return servernumber;
	}

	public void setServernumber(int servernumber) {
		this.servernumber = servernumber;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public String getPart() {
		return part;
	}

	public void setPart(String part) {
		this.part = part;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	/**
	 * Concatenates app id, current channel, server id, product id, product name, coin count and
	 * price with no separators, then the app key, and returns the lowercased md5 result. Because
	 * nothing separates the parts, a coinNum of 60 and a price of 600 contribute the text 60600,
	 * and a null string field contributes the text null.
	 */
	@SuppressLint("DefaultLocale")
	private String getSign(PayParams data) throws JSONException {
		// parsed only to validate the login result; throws if it is malformed
        JSONObject jsonObject = new JSONObject(U8SDK.getInstance().resultStr);
		StringBuffer sb = new StringBuffer();
		sb.append(U8SDK.getInstance().getCPAppID() + "");
		sb.append(U8SDK.getInstance().getCurrChannel() + "");
		sb.append(data.getServerId() + "");
		sb.append(data.getProductId() + "");
		sb.append(data.getProductName());
		sb.append(data.getCoinNum() + "");
		sb.append(data.getPrice() + "");
		// logged before the app key is appended so the key stays out of the log
		MyLogger.LHLog().d("sb=:" + sb);
		sb.append(U8SDK.getInstance().getCPAppKey());
		return EncryptUtils.md5(sb.toString()).toLowerCase();
	}

	/**
	 * Covers the product, role and order fields only; servernumber, uid, part, product_id, sign
	 * and sign_type are left out of the text.
	 */
	@Override
	public String toString() {
		return "PayParams [productId=" + productId + ", productName=" + productName + ", productDesc=" + productDesc
				+ ", price=" + price + ", ratio=" + ratio + ", buyNum=" + buyNum + ", coinNum=" + coinNum + ", cType=" + cType
				+ ", serverId=" + serverId + ", serverName=" + serverName + ", roleId="
				+ roleId + ", roleName=" + roleName + ", roleType=" + roleType + ", roleLevel=" + roleLevel + ", vip=" + vip
				+ ", orderID=" + orderID + ", extension=" + extension +"]";
	}

    /**
     * Parses resultStr as JSON first, so a malformed login result throws JSONException before
     * anything is built. Only distribution and loginMethod are optional keys here. serverId must
     * be non-null, because calling toString on it throws NullPointerException otherwise.
     */
    public Map<String, String> getMap(PayParams order)  throws JSONException {
		JSONObject loginResult = new JSONObject(U8SDK.getInstance().resultStr);
		Map<String, String> map = new HashMap<>();
        if(U8SDK.getInstance().getSDKParams().contains("distribution")) {
            map.put("distribution", U8SDK.getInstance().getSDKParams().getString("distribution"));
        }

        if(loginResult.has("loginMethod")) {
            map.put("loginMethod", loginResult.getString("loginMethod"));
        }

		map.put("appid", U8SDK.getInstance().getSDKParams().getString("appid"));
		map.put("channel", U8SDK.getInstance().getSDKParams().getString("channel"));
		map.put("channel_sub", U8SDK.getInstance().getSDKParams().getString("channelsub"));
		map.put("uid", order.getUid());
		map.put("server_id", order.getServerId().toString());
		map.put("role_name", order.getRoleName());
		map.put("role_level", String.valueOf(order.getRoleLevel()));
		map.put("vip_level", order.getVip());
		// A single millisecond timestamp feeds both role_created_at and ts, and the sign source
		// below must reuse this same value or the sign will not match the map.
		String timestamp = String.valueOf(System.currentTimeMillis());
		map.put("role_created_at", timestamp);
        map.put("device_id", SDKTools.getDeviceId(U8SDK.getInstance().getApplication()));
        map.put("goods_id", order.productId);
		map.put("ts", timestamp);
		// Mutates the caller's order: after this an empty or null extension holds the default, so
		// the map and the sign source both carry it.
		if (order.getExtension() == null || order.getExtension().isEmpty()) {
			order.setExtension("sosgood");
			MyLogger.LHLog().d("data.getExtension()=:" + order.getExtension());
		}
		map.put("transmission", order.getExtension());

		// sign source: parameters in alphabetical order, followed by the app key
		StringBuilder sb =new StringBuilder();
		// Each key=value pair is joined by &, with no & before the key, so the string ends with
		// vip_level=V followed directly by the key. distribution, loginMethod and sign go into the
		// map but not into this string. A null uid, role name or vip is appended here as the text
		// null, while the map holds a real null.
		sb.append("appid=");
		sb.append(U8SDK.getInstance().getSDKParams().getString("appid"));
		sb.append("&");
		sb.append("channel=");
		sb.append(U8SDK.getInstance().getSDKParams().getString("channel"));
		sb.append("&");
		sb.append("channel_sub=");
		sb.append(U8SDK.getInstance().getSDKParams().getString("channelsub"));
		sb.append("&");
        sb.append("device_id=");
        sb.append(SDKTools.getDeviceId(U8SDK.getInstance().getApplication()));
		sb.append("&");
		sb.append("goods_id=");
		sb.append(order.productId);
		sb.append("&");
		sb.append("role_created_at=");
		sb.append(timestamp);
		sb.append("&");
		sb.append("role_level=");
		sb.append(String.valueOf(order.getRoleLevel()));
		sb.append("&");
		sb.append("role_name=");
		sb.append(order.getRoleName());
		sb.append("&");
		sb.append("server_id=");
		sb.append(order.getServerId().toString());
		sb.append("&");
		sb.append("transmission=");
		sb.append(order.getExtension());
		sb.append("&");
		sb.append("ts=");
		sb.append(timestamp);
		sb.append("&");
		sb.append("uid=");
		sb.append(order.getUid());
		sb.append("&");
		sb.append("vip_level=");
		sb.append(order.getVip());
		// logged before the app key is appended so the key stays out of the log
		MyLogger.LHLog().d("order sign:" + sb);
		sb.append(U8SDK.getInstance().getCPAppKey());
		// The lowercased digest is stored under sign; any change to a signed map value must be
		// mirrored in the string above or the two will disagree.
		String orderSign = EncryptUtils.md5(sb.toString()).toLowerCase();
		MyLogger.LHLog().d(" order sign md5:" + orderSign);
		map.put("sign", orderSign);

		return map;
    }
}
