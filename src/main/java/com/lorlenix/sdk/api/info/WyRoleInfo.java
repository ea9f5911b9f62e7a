/*
 * Immutable role snapshot that the game reports. Every value, level included, is a string.
 */
package com.lorlenix.sdk.api.info;

public class WyRoleInfo {
    private final String gameServerId;
    private final String roleId;
    private final String roleName;
    private final String roleLev;

    /**
     * Takes positional strings: server, role id, role name, level. The tests read them back from
     * the channel role as serverID, gameRoleID, gameRoleName and gameUserLevel.
     */
    public WyRoleInfo(String gameServerId, String roleId, String roleName, String roleLev) {
        this.gameServerId = gameServerId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLev = roleLev;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLev() {
        return roleLev;
    }
}
