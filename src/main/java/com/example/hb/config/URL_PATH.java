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

    public static String getPicBaseUrl() {
        return getBASEURL() + "upload/";
    }
    public static String getVideoBaseUrl() {
        return getBASEURL() + "video/";
    }

    public static String getPicUrl() {
        String picurl = getBASEURL() + "upload/";
        return picurl;
    }

    public static String getGetCommList() {
        String Commlist = getBASEURL() + "comm/getCommList";
        return Commlist;
    }

    public static String getGetCityList() {
        String zolist = getBASEURL() + "czs/getCityList";
        return zolist;
    }

    public static String getGetZoneList() {
        String zonelist = getBASEURL() + "czs/getZoneList";
        return zonelist;
    }

    public static String getGetStreetList() {
        String Streetlist = getBASEURL() + "czs/getStreetList";
        return Streetlist;
    }

    /**
     * 查询小区
     */
    public static String getGetComm() {
        String Streetlist = getBASEURL() + "comm/getComm";
        return Streetlist;
    }

    /**
     * 进入小区检查是否添加过房源、补充小区信息
     */
    public static String intoComm() {
        String intoComm = getBASEURL() + "comm/intoComm";
        return intoComm;
    }

    /**
     * 根据brokerid查询带委托小区单
     */
    public static String getGetCommByBrokerid() {
        String GetCommfindlist = getBASEURL() + "comm/getCommListByBrokerId";
        return GetCommfindlist;
    }

    /**
     * 聊天时发送视频
     */
    public static String getSendVideo() {
        String SendVideo = getBASEURL() + "chat/sendVideo";
        return SendVideo;
    }

    /**
     * 上传图片
     *
     */
    public static String getUPLOADFILE() {
        String UPLOADFILE = getBASEURL() + "house/uploadFile";
        return UPLOADFILE;
    }

    /**
     * 录入房源
     *
     */
    public static String getAddHouse() {
        String AddHouse = getBASEURL() + "house/addHouse";
        return AddHouse;
    }

    /**
     * 修改房源
     *
     */
    public static String getUpHouse() {
        String UpHouse = getBASEURL() + "house/upHouse";
        return UpHouse;
    }

    /**
     * 删除房源
     *
     */
    public static String getDelHouse() {
        String DelHouse = getBASEURL() + "house/delHouse";
        return DelHouse;
    }

    /**
     * 获得房源详情
     *
     */
    public static String getGetHouseinfo() {
        String GetHouseinfo = getBASEURL() + "house/getHouseInfo";
        return GetHouseinfo;
    }

    /**
     * 删除已下架房源
     *
     */
    public static String getDelDownHouse() {
        String getDelDownHouse = getBASEURL() + "house/delDownHouse";
        return getDelDownHouse;
    }

    /**
     * "修改房源售卖状态
     *
     */
    public static String getUpHouseState() {
        String getUpHouseState = getBASEURL() + "house/upHouseUpDownState";
        return getUpHouseState;
    }

    /**
     * "复制房源信息
     *
     */
    public static String CopyHouse() {
        String CopyHouse = getBASEURL() + "house/copyHouse";
        return CopyHouse;
    }

    /**
     * "导入房源信息
     *
     */
    public static String ImportHouse() {
        String ImportHouse = getBASEURL() + "house/batchCopy";
        return ImportHouse;
    }

    /**
     *  "房源关注
     *
     */
    public static String getGetHouseAddfollow() {
        String GetHouseAddfollow = getBASEURL() + "house/addFollow";
        return GetHouseAddfollow;
    }

    /**
     * 房源关注列表
     *
     */
    public static String getGetHouseFollowlist() {
        String GetHouseFollowlist = getBASEURL() + "house/getFollowList";
        return GetHouseFollowlist;
    }

    /**
     * "取消房源关注
     */
    public static String getGetHouseDelfollow() {
        String GetHouseDelfollow = getBASEURL() + "house/delFollow";
        return GetHouseDelfollow;
    }

    /**
     *  "获取房源分享记录
     */
    public static String getGetHouseVieitorlist() {
        String GetHouseVieitorlist = getBASEURL() + "house/getVisitorList";
        return GetHouseVieitorlist;
    }

    /**
     * 分享趋势查询
     */
    public static String getVisitorConverge() {
        String VisitorConverge = getBASEURL() + "house/getVisitorConverge";
        return VisitorConverge;
    }

    /**
     *  新特效-房源
     */
    public static String getGetHouseLinehouse() {
        String GetHouseLinehouse = getBASEURL() + "house/getLineHouse";
        return GetHouseLinehouse;
    }

    /**
     * 获取专辑列表
     */
    public static String getGetFolderList() {
        String Folderlist = getBASEURL() + "collect/getCollectFolderList";
        return Folderlist;
    }

    /**
     * 添加专辑
     */
    public static String getGetAddFolder() {
        String AddFolder = getBASEURL() + "collect/addCollectFolder";
        return AddFolder;
    }

    /**
     * 删除专辑
     */
    public static String getGetDelFolder() {
        String DelFolder = getBASEURL() + "collect/delCollectFolder";
        return DelFolder;
    }

    /**
     * 更新专辑
     */
    public static String getGetUpFolder() {
        String UpFolder = getBASEURL() + "collect/upCollectFolder";
        return UpFolder;
    }

    /**
     * 收藏房源
     */
    public static String getGetCollectHouse() {
        String CollectHouse = getBASEURL() + "collect/collectHouse";
        return CollectHouse;
    }

    /**
     * 取消收藏
     */
    public static String getDelCollectHouse() {
        String DelCollectHouse = getBASEURL() + "collect/delCollectHouse";
        return DelCollectHouse;
    }

    /**
     * 获取收藏夹房源列表
     */
    public static String getGetCollectHouseList() {
        String CollectHouseList = getBASEURL() + "collect/getCollectHouseList";
        return CollectHouseList;
    }

    /**
     * 获取房源收藏专辑列表
     */
    public static String getGetCollectFolder() {
        String getCollectFolder = getBASEURL() + "collect/getCollectFolder";
        return getCollectFolder;
    }

    /**
     * 用户反馈
     */
    public static String getAddFeedback() {
        String AddFeedback = getBASEURL() + "feedBack/addFeedBack";
        return AddFeedback;
    }

    /**
     * 登录
     */
    public static String getUserLogin() {
        String UserLogin = getBASEURL() + "user/login";
        return UserLogin;
    }

    /**
     * 新版登录
     */
    public static String getNewUserLogin() {
        String NewUserLogin = getBASEURL() + "user/newLogin";
        return NewUserLogin;
    }

    /**
     * 查询经纪人信息
     */
    public static String getUserGet() {
        String UserUpdate = getBASEURL() + "user/get";
        return UserUpdate;
    }
    /**
     * 一手资源价格查询
     */
    public static String getprices() {
        String prices = getBASEURL() + "user/getprices";
        return prices;
    }
    /**
     * 一手资源预定
     */
    public static String setorder() {
        String userUpdate = getBASEURL() + "user/setorder";
        return userUpdate;
    }
    /**
     * 维度预定
     */
    public static String setwdorder() {
        String userUpdate = getBASEURL() + "user/setwdorder";
        return userUpdate;
    }

    /**
     * 修改用户信息
     */
    public static String getUserUpdate() {
        String UserUpdate = getBASEURL() + "user/update";
        return UserUpdate;
    }

    /**
     * 更新提醒状态
     */
    public static String UPDATE_RemindStatus() {
        String UPDATE_RemindStatus = getBASEURL() + "user/updateRemindStatus";
        return UPDATE_RemindStatus;
    }

    /**
     * 查询提醒状态
     */
    public static String GET_RemindStatus() {
        String GET_RemindStatus = getBASEURL() + "user/getRemindStatus";
        return GET_RemindStatus;
    }

    /**
     * 检查更新
     */
    public static String getGetVersion() {
        String GetVersion = getBASEURL() + "version/loadApp";
        return GetVersion;
    }

    /**
     * 聊天时发送消息
     */
    public static String getChatSendMsg() {
        String ChatSendMsg = getBASEURL() + "chat/sendMsg";
        return ChatSendMsg;
    }

    /**
     * 查询与经纪人聊天记录
     */
    public static String getChatUserlist() {
        String ChatUserlist = getBASEURL() + "chat/getChatUserList";
        return ChatUserlist;
    }

    /**
     * "查询与经纪人聊天内容
     */
    public static String getChatChatlog() {
        String ChatChatlog = getBASEURL() + "chat/getChatLog";
        return ChatChatlog;
    }

    /**
     * "修改与经纪人聊天记消息状态
     */
    public static String getChatUpmsgstate() {
        String ChatUpmsgstate = getBASEURL() + "chat/upMsgState";
        return ChatUpmsgstate;
    }

    /**
     * "加入聊天黑名单
     */
    public static String getChatAddblacklist() {
        String ChatAddblacklist = getBASEURL() + "chat/addBlackList";
        return ChatAddblacklist;
    }

    /**
     * "解除聊天黑名单
     */
    public static String getChatDelblacklist() {
        String ChatDelblacklist = getBASEURL() + "chat/delBlackList";
        return ChatDelblacklist;
    }

    /**
     * "查询聊天黑名单
     */
    public static String getChatGetblacklist() {
        String ChatGetblacklist = getBASEURL() + "chat/getBlackList";
        return ChatGetblacklist;
    }

    /**
     * "聊天时发送图片
     */
    public static String getChatSendimage() {
        String ChatSendimage = getBASEURL() + "chat/sendImage";
        return ChatSendimage;
    }

    /**
     * "聊天时发送语音
     */
    public static String getChatSendvoice() {
        String ChatSendvoice = getBASEURL() + "chat/sendVoice";
        return ChatSendvoice;
    }

    /**
     * "消息通知列表
     */
    public static String getNotifyMsglist() {
        String NotifyMsglist = getBASEURL() + "send/getSendList";
        return NotifyMsglist;
    }

    /**
     * "消息通知详情
     */
    public static String getNotifyMsginfo() {
        String NotifyMsginfo = getBASEURL() + "send/getSendInfo";
        return NotifyMsginfo;
    }

    /**
     * 小区订阅列表
     */
    public static String getSubscribedList() {
        String SubscribedList = getBASEURL() + "subscribe/getSubscribedList";
        return SubscribedList;
    }

    /**
     * 小区订阅
     */
    public static String getUpSubscribe() {
        String UpSubscribe = getBASEURL() + "subscribe/upSubscribe";
        return UpSubscribe;
    }

    /**
     * "订阅消息通知列表
     */
    public static String getGetMsgListBroker() {
        String GetMsgListBroker = getBASEURL() + "subscribe/getMsgListBroker";
        return GetMsgListBroker;
    }

    /**
     *  房源分享
     */
    public static String getGetPaperlist() {
        String GetPaperlist = getBASEURL() + "paper/getPaperList";
        return GetPaperlist;
    }

    /**
     * 房源列表
     */
    public static String getGetHouseList() {
        String getGetHouseList = getBASEURL() + "house/getHouseList";
        return getGetHouseList;
    }

    /**
     * 房源首页数据
     */
    public static String getHouseCount() {
        String houseCount = getBASEURL() + "house/getHouseCount";
        return houseCount;
    }





    // baseUrl
    public static String getBase() {
        String url = "";
        int state = getSTATE();
        if (state == 1) {
            url = ONLINE_BASEURL;
        } else {
            url = TEST_BASEURL;
        }
        return url;
    }

    public static String getBASEURL() {
        String url = getBase() + "houseBabyApi/";
        return url;
    }

    public static int getSTATE() {
        return STATE;
    }

    public static void setSTATE(int STATE) {
        URL_PATH.STATE = STATE;
    }

}
