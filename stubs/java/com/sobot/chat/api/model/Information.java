// Stand-in for the Sobot chat SDK's chat start parameters (com.sobot.chat.api.model.Information).
package com.sobot.chat.api.model;

import java.util.Map;

public class Information {
    private String appkey, uid, uname, realname, tel, email, consultingContent;
    private Map<String, String> customerFields;
    private int tranReceptionistFlag;
    private boolean useRobotVoice, artificialIntelligence, useVoice, showSatisfaction;

    public String getAppkey() { return appkey; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public void setUname(String uname) { this.uname = uname; }
    public void setRealname(String realname) { this.realname = realname; }
    public void setTel(String tel) { this.tel = tel; }
    public void setEmail(String email) { this.email = email; }
    public void setConsultingContent(String consultingContent) { this.consultingContent = consultingContent; }
    public void setCustomerFields(Map<String, String> customerFields) { this.customerFields = customerFields; }
    public void setTranReceptionistFlag(int flag) { this.tranReceptionistFlag = flag; }
    public void setUseRobotVoice(boolean b) { this.useRobotVoice = b; }
    public void setArtificialIntelligence(boolean b) { this.artificialIntelligence = b; }
    public void setUseVoice(boolean b) { this.useVoice = b; }
    public void setShowSatisfaction(boolean b) { this.showSatisfaction = b; }
}
