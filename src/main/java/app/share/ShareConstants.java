/*
 * Defines shared string keys, share-target identifiers and request codes as interface constants.
 * These fields are implicitly public static final compile-time constants, which callers inline, so
 * changing a value requires recompiling every user. The matching code that reads these values
 * compares the strings themselves, not the constant names.
 */
package app.share;

public interface ShareConstants {
    String pagingService = "paging_service";
    String friendPlaying = "friend_playing";
    String generalizeFollower = "generalize_follower";

    String forwardFeed = "forward_feed";
    String shareFriends = "share_friends";

    String web = "web";
    String video = "video";
    String music = "music";
    String image = "image";

    /**
     * These two request codes must stay distinct from each other so that a result handler can tell
     * them apart. Here they are 3000 and 3001.
     */
    int requestCodeShare = 3000;
    int requestCodeShareResult = 3001;

    String fromType = "from_type";
    String keyTypeWebCallback = "key_type_web_callback";
    String keyShareParam = "key_share_param";

    String qq = "qq";
    String qzone = "qzone";
    String weixinFriend = "weixin_friend";
    String weixin = "weixin";
    String browser = "browser";
    /**
     * The string value differs from the constant's name, so search by the string value when
     * tracing where it is matched.
     */
    String appFeed = "momo_feed";
    String appContacts = "momo_contacts";
    String alipayFriend = "alipay_friend";
    String renren = "renren";
    String report = "report";
    String notInterested = "not_intersted";
    String clearHistory = "clear_history";

    /**
     * A nested interface in its own namespace. Its constants are reached as
     * ShareConstants.InAppShareTarget.inAppFriend and so on, and they are also implicitly public
     * static final.
     */
    interface InAppShareTarget {
        String inAppFriend = "momo_friend";
        String inAppGroup = "momo_group";
        String inAppDiscuss = "momo_discuss";
    }

    String keyShareData = "key_share_data";

    String notWatchFeed = "not_watch_feed";//不再看此动态
    String follow = "follow";  //关注作者
    String notFollow = "not_follow";//取消关注

    String ownerWatch = "owner_watch";
    String publicFeed = "public_feed";//公开
    String delete = "delete";//删除

    String setTop = "set_top";//置顶
    String cancelSetTop = "cancel_set_top";//取消置顶

    String savePhoto = "save_photo";
    String shieldAd = "shield_ad";

    String selfFeed = "self_feed";

    String noticeFollower = "notice_follower";
    String callFollower = "call_follower";

}
