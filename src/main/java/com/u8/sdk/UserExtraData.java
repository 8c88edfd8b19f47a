/*
 * Plain holder for the role data a game submits, with dataType telling which step it reports:
 * select server, create role, enter game, level up or exit.
 */
package com.u8.sdk;

/**
 * Role data that the game submits; dataType says at which step.
 */
public class UserExtraData {

	/**
	 * Step codes 1 to 5 in play order; callers loop from TYPE_CREATE_ROLE to TYPE_LEVEL_UP, so the
	 * three middle codes must stay consecutive.
	 */
	public static final int TYPE_SELECT_SERVER = 1;
	public static final int TYPE_CREATE_ROLE = 2;
	public static final int TYPE_ENTER_GAME = 3;
	public static final int TYPE_LEVEL_UP = 4;
	public static final int TYPE_EXIT_GAME = 5;

	/**
	 * roleLevel and vip are strings while serverID, servernumber and moneyNum are ints, matching
	 * the JSON the games send, e.g. "roleLevel":"3" with "serverID":7.
	 */
	private int dataType;
	private String roleID;
	private String roleName;
	private String roleLevel;
	private int serverID;
	private int servernumber;
	private String serverName;
	private int moneyNum;
	private String vip;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public int getServernumber() {
		return servernumber;
	}

	public void setServernumber(int servernumber) {
		this.servernumber = servernumber;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getMoneyNum() {
		return moneyNum;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}
}
