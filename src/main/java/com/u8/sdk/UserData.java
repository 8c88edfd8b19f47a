/*
 * Plain mutable holder for role, server and user values with no validation, so unset strings stay
 * null and servernumber defaults to 0.
 */
package com.u8.sdk;

public class UserData {
    private String roleID;
    private String roleName;
    private String serverID;

    /**
     * Numeric server value kept apart from the string serverID; no setter keeps the two in step.
     */
    private int servernumber;

    /**
     * Capitalized field name; its getter and setter are getType and setType.
     */
    private String Type;
    private String uID;

    /**
     * 获取角色ID
     */
    public String getRoleID() {
        return roleID;
    }

    /**
     * 获取角色名称
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * 获取服务器ID
     */
    public String getServerID() {
        return serverID;
    }

    /**
     * 获取服务器编号
     */
    public int getServernumber() {
        return servernumber;
    }

    /**
     * 获取类型
     */
    public String getType() {
        return Type;
    }

    /**
     * 获取用户ID
     */
    public String getuID() {
        return uID;
    }

    /**
     * 设置角色ID
     */
    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    /**
     * 设置角色名称
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * 设置服务器ID
     */
    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    /**
     * 设置服务器编号
     */
    public void setServernumber(int servernumber) {
        this.servernumber = servernumber;
    }

    /**
     * 设置类型
     */
    public void setType(String type) {
        // Assigns the field directly, since the field name Type differs from the lower-case
        // parameter and needs no this prefix.
        Type = type;
    }

    /**
     * 设置用户ID
     */
    public void setuID(String uID) {
        this.uID = uID;
    }
}
