// Stand-in for the channel SDK's role (stubs/quicksdk): the game ships the real channel SDK.
package com.quicksdk.entity;

public class GameRoleInfo {
    public String serverID, serverName, gameRoleName, gameRoleID, gameBalance, vipLevel, gameUserLevel, partyName;
    public String roleCreateTime, partyId, gameRoleGender, gameRolePower, partyRoleId, partyRoleName, professionId;
    public String profession, friendlist;

    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
    public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
    public void setGameBalance(String gameBalance) { this.gameBalance = gameBalance; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public void setGameUserLevel(String gameUserLevel) { this.gameUserLevel = gameUserLevel; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public void setGameRoleGender(String gameRoleGender) { this.gameRoleGender = gameRoleGender; }
    public void setGameRolePower(String gameRolePower) { this.gameRolePower = gameRolePower; }
    public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }
    public void setPartyRoleName(String partyRoleName) { this.partyRoleName = partyRoleName; }
    public void setProfessionId(String professionId) { this.professionId = professionId; }
    public void setProfession(String profession) { this.profession = profession; }
    public void setFriendlist(String friendlist) { this.friendlist = friendlist; }
}
