/*
 * Builds the server endpoint URLs by joining a base address, the fixed segment houseBabyApi/ and a
 * per-endpoint path. The base is chosen afresh on every call from the static STATE, so setSTATE
 * changes every URL built afterwards; nothing is cached. Getters return new strings and keep no
 * state other than STATE.
 */
package com.example.hb.config;

public class URL_PATH {
    /**
     * 测试
     */
    private static final String ONLINE_BASEURL = "http://test.houseapp.example/";
    /**
     * 1 使用ONLINE_BASEURL，其他值使用TEST_BASEURL
     */
    public static int STATE = 1;
    /**
     * 测试
     */
    private static final String TEST_BASEURL = "http://test1.houseapp.example/";

    /**
     * Base prefix for picture paths. A stored relative path is appended to this string.
     */
    public static String getPicBaseUrl() {
        return getBASEURL() + "upload/";
    }
    /**
     * Same scheme as the picture prefix, but under the video/ folder.
     */
    public static String getVideoBaseUrl() {
        return getBASEURL() + "video/";
    }

    /**
     * Returns the same string as getPicBaseUrl.
     */
    public static String getPicUrl() {
        return getBASEURL() + "upload/";
    }

    /**
     * Like every endpoint getter below, this is getBASEURL() plus a path of the form group/action.
     */
    public static String getGetCommList() {
        return getBASEURL() + "comm/getCommList";
    }

    /**
     * City, zone and street lists share the czs/ group, differing only in the action name.
     */
    public static String getGetCityList() {
        return getBASEURL() + "czs/getCityList";
    }

    public static String getGetZoneList() {
        return getBASEURL() + "czs/getZoneList";
    }

    public static String getGetStreetList() {
        return getBASEURL() + "czs/getStreetList";
    }

    /**
     * 查询小区
     */
    public static String getGetComm() {
        return getBASEURL() + "comm/getComm";
    }

    /**
     * 进入小区检查是否添加过房源、补充小区信息
     */
    public static String intoComm() {
        return getBASEURL() + "comm/intoComm";
    }

    /**
     * 根据brokerid查询带委托小区单
     */
    public static String getGetCommByBrokerid() {
        // Method name says Brokerid, while the path segment is getCommListByBrokerId.
        return getBASEURL() + "comm/getCommListByBrokerId";
    }

    /**
     * 聊天时发送视频
     */
    public static String getSendVideo() {
        // Video sending lives under chat/, even though it sits among the community getters.
        return getBASEURL() + "chat/sendVideo";
    }

    /**
     * 上传图片
     *
     */
    public static String getUPLOADFILE() {
        // Upload path is under house/; it is separate from the upload/ folder prefix returned by
        // the picture getters.
        return getBASEURL() + "house/uploadFile";
    }

    /**
     * 录入房源
     *
     */
    public static String getAddHouse() {
        return getBASEURL() + "house/addHouse";
    }

    /**
     * 修改房源
     *
     */
    public static String getUpHouse() {
        // Edits a listing through upHouse; state changes use a separate path below.
        return getBASEURL() + "house/upHouse";
    }

    /**
     * 删除房源
     *
     */
    public static String getDelHouse() {
        return getBASEURL() + "house/delHouse";
    }

    /**
     * 获得房源详情
     *
     */
    public static String getGetHouseinfo() {
        return getBASEURL() + "house/getHouseInfo";
    }

    /**
     * 删除已下架房源
     *
     */
    public static String getDelDownHouse() {
        return getBASEURL() + "house/delDownHouse";
    }

    /**
     * "修改房源售卖状态
     *
     */
    public static String getUpHouseState() {
        // Path segment is upHouseUpDownState, not the method's shorter name.
        return getBASEURL() + "house/upHouseUpDownState";
    }

    /**
     * "复制房源信息
     *
     */
    public static String CopyHouse() {
        return getBASEURL() + "house/copyHouse";
    }

    /**
     * "导入房源信息
     *
     */
    public static String ImportHouse() {
        // Path segment is batchCopy, while the method is named ImportHouse.
        return getBASEURL() + "house/batchCopy";
    }

    /**
     *  "房源关注
     *
     */
    public static String getGetHouseAddfollow() {
        return getBASEURL() + "house/addFollow";
    }

    /**
     * 房源关注列表
     *
     */
    public static String getGetHouseFollowlist() {
        return getBASEURL() + "house/getFollowList";
    }

    /**
     * "取消房源关注
     */
    public static String getGetHouseDelfollow() {
        return getBASEURL() + "house/delFollow";
    }

    /**
     *  "获取房源分享记录
     */
    public static String getGetHouseVieitorlist() {
        // Method name spells Vieitorlist, but the path is house/getVisitorList.
        return getBASEURL() + "house/getVisitorList";
    }

    /**
     * 分享趋势查询
     */
    public static String getVisitorConverge() {
        return getBASEURL() + "house/getVisitorConverge";
    }

    /**
     *  新特效-房源
     */
    public static String getGetHouseLinehouse() {
        return getBASEURL() + "house/getLineHouse";
    }

    /**
     * 获取专辑列表
     */
    public static String getGetFolderList() {
        // Method names say Folder, while the paths use CollectFolder under collect/.
        return getBASEURL() + "collect/getCollectFolderList";
    }

    /**
     * 添加专辑
     */
    public static String getGetAddFolder() {
        return getBASEURL() + "collect/addCollectFolder";
    }

    /**
     * 删除专辑
     */
    public static String getGetDelFolder() {
        return getBASEURL() + "collect/delCollectFolder";
    }

    /**
     * 更新专辑
     */
    public static String getGetUpFolder() {
        return getBASEURL() + "collect/upCollectFolder";
    }

    /**
     * 收藏房源
     */
    public static String getGetCollectHouse() {
        return getBASEURL() + "collect/collectHouse";
    }

    /**
     * 取消收藏
     */
    public static String getDelCollectHouse() {
        return getBASEURL() + "collect/delCollectHouse";
    }

    /**
     * 获取收藏夹房源列表
     */
    public static String getGetCollectHouseList() {
        return getBASEURL() + "collect/getCollectHouseList";
    }

    /**
     * 获取房源收藏专辑列表
     */
    public static String getGetCollectFolder() {
        return getBASEURL() + "collect/getCollectFolder";
    }

    /**
     * 用户反馈
     */
    public static String getAddFeedback() {
        return getBASEURL() + "feedBack/addFeedBack";
    }

    /**
     * 登录
     */
    public static String getUserLogin() {
        return getBASEURL() + "user/login";
    }

    /**
     * 新版登录
     */
    public static String getNewUserLogin() {
        // Differs from getUserLogin only in its path segment, newLogin.
        return getBASEURL() + "user/newLogin";
    }

    /**
     * 查询经纪人信息
     */
    public static String getUserGet() {
        return getBASEURL() + "user/get";
    }
    /**
     * 一手资源价格查询
     */
    public static String getprices() {
        return getBASEURL() + "user/getprices";
    }
    /**
     * 一手资源预定
     */
    public static String setorder() {
        return getBASEURL() + "user/setorder";
    }
    /**
     * 维度预定
     */
    public static String setwdorder() {
        return getBASEURL() + "user/setwdorder";
    }

    /**
     * 修改用户信息
     */
    public static String getUserUpdate() {
        return getBASEURL() + "user/update";
    }

    /**
     * 更新提醒状态
     */
    public static String UPDATE_RemindStatus() {
        // Update and query of the remind status are two separate paths under user/.
        return getBASEURL() + "user/updateRemindStatus";
    }

    /**
     * 查询提醒状态
     */
    public static String GET_RemindStatus() {
        return getBASEURL() + "user/getRemindStatus";
    }

    /**
     * 检查更新
     */
    public static String getGetVersion() {
        // Version checking posts to version/loadApp.
        return getBASEURL() + "version/loadApp";
    }

    /**
     * 聊天时发送消息
     */
    public static String getChatSendMsg() {
        return getBASEURL() + "chat/sendMsg";
    }

    /**
     * 查询与经纪人聊天记录
     */
    public static String getChatUserlist() {
        return getBASEURL() + "chat/getChatUserList";
    }

    /**
     * "查询与经纪人聊天内容
     */
    public static String getChatChatlog() {
        return getBASEURL() + "chat/getChatLog";
    }

    /**
     * "修改与经纪人聊天记消息状态
     */
    public static String getChatUpmsgstate() {
        return getBASEURL() + "chat/upMsgState";
    }

    /**
     * "加入聊天黑名单
     */
    public static String getChatAddblacklist() {
        return getBASEURL() + "chat/addBlackList";
    }

    /**
     * "解除聊天黑名单
     */
    public static String getChatDelblacklist() {
        return getBASEURL() + "chat/delBlackList";
    }

    /**
     * "查询聊天黑名单
     */
    public static String getChatGetblacklist() {
        return getBASEURL() + "chat/getBlackList";
    }

    /**
     * "聊天时发送图片
     */
    public static String getChatSendimage() {
        return getBASEURL() + "chat/sendImage";
    }

    /**
     * "聊天时发送语音
     */
    public static String getChatSendvoice() {
        return getBASEURL() + "chat/sendVoice";
    }

    /**
     * "消息通知列表
     */
    public static String getNotifyMsglist() {
        // Notification list and detail use the send/ group, not a notify path.
        return getBASEURL() + "send/getSendList";
    }

    /**
     * "消息通知详情
     */
    public static String getNotifyMsginfo() {
        return getBASEURL() + "send/getSendInfo";
    }

    /**
     * 小区订阅列表
     */
    public static String getSubscribedList() {
        return getBASEURL() + "subscribe/getSubscribedList";
    }

    /**
     * 小区订阅
     */
    public static String getUpSubscribe() {
        return getBASEURL() + "subscribe/upSubscribe";
    }

    /**
     * "订阅消息通知列表
     */
    public static String getGetMsgListBroker() {
        // Unlike the other subscribe/ paths, this one ends with getMsgListBroker.
        return getBASEURL() + "subscribe/getMsgListBroker";
    }

    /**
     *  房源分享
     */
    public static String getGetPaperlist() {
        return getBASEURL() + "paper/getPaperList";
    }

    /**
     * 房源列表
     */
    public static String getGetHouseList() {
        return getBASEURL() + "house/getHouseList";
    }

    /**
     * 房源首页数据
     */
    public static String getHouseCount() {
        // Last endpoint; it returns the house/getHouseCount path on the current base.
        return getBASEURL() + "house/getHouseCount";
    }





    // baseUrl
    public static String getBase() {
        // Only STATE == 1 selects ONLINE_BASEURL; every other value, including 0 and negatives,
        // selects TEST_BASEURL. Example: after setSTATE(2), getBASEURL() returns the test base
        // followed by houseBabyApi/.
        String url = "";
        // Reads through the getter, so the choice reflects any setSTATE call made before this
        // call.
        int state = getSTATE();
        if (state == 1) {
            url = ONLINE_BASEURL;
        } else {
            url = TEST_BASEURL;
        }
        return url;
    }

    /**
     * Both base constants end with a slash, so joins yield single separators. Example: with STATE
     * 1, getGetCityList() is ONLINE_BASEURL + houseBabyApi/ + czs/getCityList.
     */
    public static String getBASEURL() {
        return getBase() + "houseBabyApi/";
    }

    public static int getSTATE() {
        return STATE;
    }

    /**
     * Any int is accepted. STATE is also a public field, so it can be assigned directly without
     * this method.
     */
    public static void setSTATE(int STATE) {
        URL_PATH.STATE = STATE;
    }

}
