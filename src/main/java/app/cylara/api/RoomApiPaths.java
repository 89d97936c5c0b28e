/*
 * Holds the full request URLs for room membership, profile and role endpoints. Each URL is built
 * once by appending a fixed path to the base URL from ApiEndpoints.INSTANCE. All URLs are static
 * final fields set in the static initializer, so they stay fixed once the class is loaded. The
 * instance getters only return those static fields, so going through the shared instance or
 * reading a field directly gives the same string.
 */
package app.cylara.api;

import org.jetbrains.annotations.NotNull;

public final class RoomApiPaths {
    @NotNull
    public final static String addHosterUrl;
    @NotNull
    public final static String managerListUrl;
    @NotNull
    public final static String blackListUrl;
    @NotNull
    public final static String settleApplyListUrl;
    @NotNull
    public final static String micDownAudiencesUrl;
    @NotNull
    public final static String settleMemberListUrl;
    @NotNull
    public final static String removeHosterUrl;
    @NotNull
    public final static String addManagerUrl;
    @NotNull
    public final static String removeMuteUserUrl;
    @NotNull
    public final static String quitSettleRoomUrl;
    @NotNull
    public final static String applySettleRoomUrl;
    @NotNull
    public final static String hosterListUrl;
    @NotNull
    public final static String removeManagerUrl;
    @NotNull
    public final static String removeKickUserUrl;
    @NotNull
    public final static String removeSettleUserUrl;
    @NotNull
    public final static String muteUserUrl;
    @NotNull
    public final static String manageRoomListUrl;
    /**
     * Shared instance, created in the static initializer before any URL is assigned; the class
     * keeps no per-instance state.
     */
    @NotNull
    public final static RoomApiPaths instance;
    @NotNull
    public final static String acceptSettleApplyUrl;
    @NotNull
    public final static String refuseSettleApplyUrl;
    @NotNull
    public final String getAcceptSettleApplyUrl() {
        return acceptSettleApplyUrl;
    }

    @NotNull
    public final String getAddHosterUrl() {
        return addHosterUrl;
    }

    @NotNull
    public final String getAddManagerUrl() {
        return addManagerUrl;
    }

    @NotNull
    public final String getApplySettleRoomUrl() {
        return applySettleRoomUrl;
    }

    @NotNull
    public final String getHosterListUrl() {
        return hosterListUrl;
    }

    @NotNull
    public final String getBlackListUrl() {
        return blackListUrl;
    }

    @NotNull
    public final String getManagerListUrl() {
        return managerListUrl;
    }

    @NotNull
    public final String getMicDownAudiencesUrl() {
        return micDownAudiencesUrl;
    }

    @NotNull
    public final String getUserRoomStatusUrl() {
        return userRoomStatusUrl;
    }

    /**
     * Declared after the getter that reads it, which Java allows. Like the other static finals, it
     * must be assigned exactly once in the static initializer or the class will not compile.
     */
    @NotNull
    public final static String userRoomStatusUrl;
    @NotNull
    public final String getManageRoomListUrl() {
        return manageRoomListUrl;
    }

    @NotNull
    public final String getQuitSettleRoomUrl() {
        return quitSettleRoomUrl;
    }

    @NotNull
    public final String getRefuseSettleApplyUrl() {
        return refuseSettleApplyUrl;
    }

    @NotNull
    public final String getRemoveHosterUrl() {
        return removeHosterUrl;
    }

    @NotNull
    public final String getRemoveManagerUrl() {
        return removeManagerUrl;
    }

    @NotNull
    public final String getRemoveMuteUserUrl() {
        return removeMuteUserUrl;
    }

    @NotNull
    public final String getRemoveKickUserUrl() {
        return removeKickUserUrl;
    }

    @NotNull
    public final String getRemoveSettleUserUrl() {
        return removeSettleUserUrl;
    }

    @NotNull
    public final String getMuteUserUrl() {
        return muteUserUrl;
    }

    @NotNull
    public final String getSettleApplyListUrl() {
        return settleApplyListUrl;
    }

    @NotNull
    public final String getSettleMemberListUrl() {
        return settleMemberListUrl;
    }

    static {
        // The instance is stored before the URLs are built. getBaseUrl is read once per field
        // here, so a later change to what it returns does not reach these strings.
        RoomApiPaths roomApiPaths = new RoomApiPaths();
        instance = roomApiPaths;
        ApiEndpoints apiEndpoints = ApiEndpoints.INSTANCE;
        // Each URL is plain concatenation: a base of "B" gives "B/member/getRoomMicDownAudiences".
        // A base ending in a slash would therefore produce a double slash.
        micDownAudiencesUrl = apiEndpoints.getBaseUrl() + "/member/getRoomMicDownAudiences";
        removeKickUserUrl = apiEndpoints.getBaseUrl() + "/member/removeRoomKickUser";
        blackListUrl = apiEndpoints.getBaseUrl() + "/member/roomBlackList";
        muteUserUrl = apiEndpoints.getBaseUrl() + "/member/roomMuteUser";
        removeMuteUserUrl = apiEndpoints.getBaseUrl() + "/member/removeMuteUser";
        applySettleRoomUrl = apiEndpoints.getBaseUrl() + "/member/applySettleRoom";
        acceptSettleApplyUrl = apiEndpoints.getBaseUrl() + "/member/acceptSettleApply";
        refuseSettleApplyUrl = apiEndpoints.getBaseUrl() + "/member/refuseSettleApply";
        quitSettleRoomUrl = apiEndpoints.getBaseUrl() + "/member/quitSettleRoom";
        removeSettleUserUrl = apiEndpoints.getBaseUrl() + "/member/removeRoomSettleUser";
        settleMemberListUrl = apiEndpoints.getBaseUrl() + "/member/roomSettleMemberList";
        settleApplyListUrl = apiEndpoints.getBaseUrl() + "/member/roomSettleApplyList";
        // The only endpoint under /profile; the rest sit under /member (mic, kick, blacklist, mute
        // and settle requests) or /role.
        userRoomStatusUrl = apiEndpoints.getBaseUrl() + "/profile/getUserHasRoomStatusInfo";
        // Role paths pair an add and a rel variant for managers and for hosters, each with a
        // matching list endpoint.
        addManagerUrl = apiEndpoints.getBaseUrl() + "/role/addManager";
        removeManagerUrl = apiEndpoints.getBaseUrl() + "/role/relManager";
        managerListUrl = apiEndpoints.getBaseUrl() + "/role/getRoomManagerList";
        addHosterUrl = apiEndpoints.getBaseUrl() + "/role/addHoster";
        removeHosterUrl = apiEndpoints.getBaseUrl() + "/role/relHoster";
        hosterListUrl = apiEndpoints.getBaseUrl() + "/role/getRoomHosterList";
        // A new endpoint needs a field, an assignment here and a getter; leaving out the
        // assignment is a compile error because the field is final.
        manageRoomListUrl = apiEndpoints.getBaseUrl() + "/role/getUserManageRoomList";
    }
}
