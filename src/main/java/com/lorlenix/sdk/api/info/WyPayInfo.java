/*
 * Immutable description of one purchase as the game hands it to the SDK. Every value is a string,
 * amount and level included.
 */
package com.lorlenix.sdk.api.info;

public class WyPayInfo {
    /**
     * Field names become the JSON keys of the order/create body, because WySDK converts this
     * object with Gson, so renaming a field changes the request.
     */
    private final String serverId;
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String item;
    private final String itemId;
    /**
     * Stored as text. The tests expect a non-numeric value such as "six" to fail with an error
     * before any channel pay screen opens.
     */
    private final String orderAmount;
    private final String extraInfo;

    /**
     * All eight arguments are strings, so their order matters: server, role id, role name, level,
     * item, item id, amount, extra, for example "7", "r1", "Hero", "12", "60 gems", "gem60",
     * "6.00", "extra-1".
     */
    public WyPayInfo(String serverId, String roleId, String roleName, String roleLevel, String item, String itemId,
                     String orderAmount, String extraInfo) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.item = item;
        this.itemId = itemId;
        this.orderAmount = orderAmount;
        this.extraInfo = extraInfo;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getItem() {
        return item;
    }

    public String getItemId() {
        return itemId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
