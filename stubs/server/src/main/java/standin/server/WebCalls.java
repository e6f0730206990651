// Back-end stand-in: the calls of the hybrid web features: copying a third-party listing into the micro shop,
// binding a Douyin account, the auto-call package (never paid: no end date) and the auto-call push of a new owner listing.
package standin.server;

import java.util.List;
import java.util.Map;

final class WebCalls implements Portal.Part {
    /** The third-party listing sites whose pages can be copied. */
    static final String[] SITES = {".anjuke.com/", ".ke.com/", ".leju.com/", ".fang.com/", ".focus.cn/", ".58.com/", ".01fy.cn/"};
    static final int FREE_CALLS = 3;

    @Override
    public String answer(Portal portal, Portal.Req r) throws Exception {
        switch (r.route) {
            case "my/else/copys/microShopCopy": return copy(portal, r);
            case "wx/videopushhouse/addAcount": return addAccount(portal, r);
            case "standin/autocall/callphone": return callphone(portal, r);
            default: return null;
        }
    }

    @Override
    public String service(Portal portal, String sa, Map<String, Object> req, Store.User u) throws Exception {
        return sa.equals("User.AutoCallData") ? Portal.ok(Map.of("freeCallTimes", FREE_CALLS, "endDate", ""), "") : null;
    }

    String copy(Portal portal, Portal.Req r) throws Exception {
        Store.User u = portal.sessionUser(r);
        if (u == null) return Portal.JSON.writeValueAsString(Map.of("ret", 110, "toast", "请登录"));
        String url = r.p("url");
        boolean known = url.matches("https?://.*");
        if (known) {
            known = false;
            for (String site : SITES) known |= url.contains(site);
        }
        if (!known) return Portal.JSON.writeValueAsString(Map.of("ret", 1, "toast", "该链接不是可复制的房源页面"));
        portal.store.add(u.uid, "microShopCopy", Map.of("url", url));
        int id = portal.store.list(u.uid, "microShopCopy").size();
        return Portal.JSON.writeValueAsString(Map.of("ret", 200, "toast", "房源已复制到微店", "editUrl", microShop(u) + "post/edit/" + id + ".html",
                "infoUrl", housePage(u, id)));
    }

    /** The broker's micro-shop pages. */
    static String microShop(Store.User u) {
        return "http://" + Portal.city(u.city)[2] + ".agentsite.example/v5/?wx/";
    }

    /** The page of one of the broker's houses in the micro-shop. */
    static String housePage(Store.User u, Object id) {
        return microShop(u) + "house/Sale2Info/" + u.uid + "/" + id + ".html";
    }

    String addAccount(Portal portal, Portal.Req r) throws Exception {
        Store.User u = portal.sessionUser(r);
        if (u == null) return Portal.JSON.writeValueAsString(Map.of("code", "110", "msg", "请登录"));
        if (r.p("authCode").isEmpty()) return Portal.JSON.writeValueAsString(Map.of("code", "400", "msg", "缺少抖音授权码"));
        portal.store.add(u.uid, "douyinAccount", Map.of("authCode", r.p("authCode")));
        return Portal.JSON.writeValueAsString(Map.of("code", "200", "msg", "抖音账号绑定成功"));
    }

    /** A new owner listing for the user (uid) with the owner's phone: pushed to the auto-call client the user bound last. */
    String callphone(Portal portal, Portal.Req r) throws Exception {
        List<Map<String, Object>> binds = portal.store.list(Portal.parse(r.p("uid")), "PHouse.SavePushID");
        String client = "";
        synchronized (binds) {
            for (Map<String, Object> b : binds) if (!Portal.str(b.get("client_id")).isEmpty()) client = Portal.str(b.get("client_id"));
        }
        if (client.isEmpty()) return Portal.fail("1", "该账号未绑定自动拨打通道");
        Sockets s = Sockets.running;
        if (s == null || !s.callphone(client, r.p("phone"))) return Portal.fail("1", "自动拨打通道未连接");
        return Portal.ok("", "已推送");
    }
}
