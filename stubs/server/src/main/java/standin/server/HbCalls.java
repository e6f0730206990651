// Back-end stand-in: the calls of the hb part (houseBabyApi), kept in memory; every answer is built from the
// request and what earlier calls stored. Membership orders stay unpaid. Also the invite poster page (invite.url).
package standin.server;

import com.corundumstudio.socketio.SocketIOClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class HbCalls implements Portal.Part {
    /** Fields the house screens read from every house (toString() on each). */
    static final String[] HOUSE_FIELDS = {"address", "bus", "comments", "community", "contact", "contactMobile", "decorate", "doorNO",
            "electricalDevice", "elevator", "exterior", "floor", "fzone", "fcity", "houseState", "housetype", "lastDecorate", "mentality",
            "notOnly", "officeCut", "officeLevel", "officeType", "onlyMe", "parking", "payment", "picsPath", "price", "price1", "priceSpace",
            "property", "rentType", "rentroom", "room", "seeTime", "square", "subway", "total", "total1", "towards", "tradingType", "upDown",
            "usageRate", "vImage", "video", "wuyeF", "years", "view_url", "commid"};
    /** The add/edit form's names for fields the house records keep under other names. */
    static final Map<String, String> FORM_NAMES = Map.of("doorNo", "doorNO", "buildTime", "years");
    static final String[][] ZONES = {{"1", "东城", "西城", "朝阳", "海淀"}, {"2", "浦东", "徐汇", "静安"}, {"3", "和平", "河西"},
            {"4", "渝中", "江北"}, {"5", "福田", "南山"}, {"2001", "天河", "越秀"}};
    /** Communities per city: city id, zone number within ZONES, name, street, address, build year, latitude, longitude. */
    static final String[][] COMMS = {{"1", "3", "望京花园", "望京街道", "望京街1号", "2005", "39.995", "116.475"},
            {"1", "3", "阳光小区", "望京街道", "广顺北大街33号", "2008", "39.998", "116.470"}, {"1", "4", "融科小区", "中关村街道", "海淀大街8号", "2003", "39.983", "116.306"},
            {"1", "1", "金隅小区", "东华门街道", "东长安街1号", "1999", "39.9087", "116.3975"}, {"2", "1", "世纪花园", "陆家嘴街道", "世纪大道100号", "2006", "31.235", "121.506"},
            {"3", "1", "和平里", "劝业场街道", "和平路1号", "2001", "39.129", "117.195"}, {"4", "1", "解放碑小区", "解放碑街道", "民族路1号", "2004", "29.557", "106.577"},
            {"5", "2", "南山花园", "粤海街道", "科技园路1号", "2010", "22.540", "113.934"}, {"2001", "1", "天河小区", "天河南街道", "天河路1号", "2007", "23.135", "113.325"}};
    static final String[][] PAPERS = {{"如何写好房源标题", "看房宝宝", "推荐", "标题写清小区、户型、面积和价格，再加一个最打动人的亮点，比如南北通透或近地铁。"},
            {"带看前要准备什么", "看房宝宝", "推荐", "带看前先和业主约好时间，备好鞋套和户型图，提前了解周边学校、交通和同小区成交价。"},
            {"租房合同注意事项", "看房宝宝", "专栏", "签约前核对房产证和业主身份，写明租期、押金、维修责任和提前退租的约定。"}};
    static final AtomicInteger IDS = new AtomicInteger(100);
    final Map<String, Map<String, Object>> houses = new ConcurrentHashMap<>();
    final java.util.Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** The openid of the broker who signed in last (user/newLogin, user/login). */
    volatile String signedIn = "";
    /** How many of a broker's collect notices, system notices and subscribers the broker has opened, by "openid/type". */
    final Map<String, Integer> seen = new ConcurrentHashMap<>();
    final List<Map<String, Object>> follows = new CopyOnWriteArrayList<>(), folders = new CopyOnWriteArrayList<>(),
            collected = new CopyOnWriteArrayList<>(), messages = new CopyOnWriteArrayList<>(), visits = new CopyOnWriteArrayList<>(),
            blacklist = new CopyOnWriteArrayList<>(), subscribers = new CopyOnWriteArrayList<>(), orders = new CopyOnWriteArrayList<>(), feedback = new CopyOnWriteArrayList<>();

    static String yes(Object con, String msg) throws Exception {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("msg", msg);
        m.put("con", con);
        return Portal.JSON.writeValueAsString(m);
    }

    static String no(String msg) throws Exception {
        return Portal.JSON.writeValueAsString(Map.of("success", false, "msg", msg, "con", ""));
    }

    /** wxa/getwxacode: a PNG standing in for the mini-program code, drawing the page path it opens (the real code is WeChat's own). */
    @SuppressWarnings("unchecked")
    String miniProgramCode(Portal.Req r) throws Exception {
        if (!tokens.contains(r.p("access_token"))) return Portal.JSON.writeValueAsString(Map.of("errcode", 40001, "errmsg", "invalid credential"));
        String path = Portal.str(Portal.JSON.readValue(r.body.isEmpty() ? "{}" : r.body, Map.class).get("path"));
        if (path.isEmpty()) return Portal.JSON.writeValueAsString(Map.of("errcode", 41030, "errmsg", "invalid page"));
        // WeChat's getwxacode reads a width from the body, with 430 as its default. Here the
        // body's width is ignored, so the picture is always 430 pixels square.
        return Portal.bytes(r, "image/png", picture(java.awt.Color.WHITE, 430, 430, 215, path));
    }

    /** A PNG of the given size and colour with the lines of text drawn in black, one under the other from the height y. */
    static byte[] picture(java.awt.Color colour, int width, int height, int y, String... lines) throws Exception {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        g.setColor(java.awt.Color.BLACK);
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 10, y + 50 * i);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    /**
     * invite.url (invite_activity): the invite poster of the broker the page names (ff_openid), else of the broker who signed in
     * last (the stand-in serves one phone). The poster is a PNG drawing the broker's name, mobile and invite code (the hb id); the
     * page's JsBridge handler getImage answers it as a base64 data URL, which the app decodes.
     */
    String invitePage(Portal portal, Portal.Req r) throws Exception {
        String openid = who(r).isEmpty() ? signedIn : who(r);
        String body = "<p>请先登录</p>";
        if (portal.store.hbUsers.containsKey(openid)) {
            Map<String, Object> u = user(portal, openid);
            String name = Portal.str(u.get("name")).isEmpty() ? Portal.str(u.get("nickName")) : Portal.str(u.get("name")), code = "邀请码：" + u.get("id");
            body = "<img id=\"poster\" style=\"width:100%\" src=\"data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(picture(java.awt.Color.WHITE, 600, 900, 640, name, Portal.str(u.get("mobile")), code))
                    + "\"><p>" + name + " " + code + "</p><script>function ready(b){b.registerHandler('getImage',function(data,reply){"
                    + "reply(document.getElementById('poster').src);});}if(window.WebViewJavascriptBridge)ready(WebViewJavascriptBridge);"
                    + "else document.addEventListener('WebViewJavascriptBridgeReady',function(){ready(WebViewJavascriptBridge);});</script>";
        }
        return Portal.bytes(r, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>邀请新用户</title></head><body>" + body
                + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    String unseen(String me, String type, int total) {
        return String.valueOf(Math.max(0, total - seen.getOrDefault(me + "/" + type, 0)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String who(Portal.Req r) {
        for (String k : new String[]{"ff_openid", "openid", "bid", "createID", "createId", "senderId"})
            if (!r.p(k).isEmpty()) return r.p(k);
        return "";
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> from, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : from) if (String.valueOf(value).equals(Portal.str(m.get(key)))) out.add(m);
        return out;
    }

    static <T> List<T> page(List<T> all, Portal.Req r) {
        int limit = Math.max(1, Portal.parse(r.p("limit").isEmpty() ? "1000" : r.p("limit"))), page = Math.max(1, Portal.parse(r.p("page")));
        return new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit)));
    }

    Map<String, Object> user(Portal portal, String openid) {
        Map<String, Object> u = portal.store.hbUsers.computeIfAbsent(openid, k -> new ConcurrentHashMap<>(Map.of("id", portal.store.hbUsers.size() + 1, "openid", k)));
        for (String f : new String[]{"name", "nickName", "photo", "mobile", "city", "zone", "sex", "inDated", "company", "store", "team", "mark", "endTime"})
            u.putIfAbsent(f, "");
        u.putIfAbsent("allowSubscribe", "1");
        u.putIfAbsent("status", "1");
        u.putIfAbsent("startT", "08:00");
        u.putIfAbsent("endT", "22:00");
        return u;
    }

    /** The message centre's notices: "system" lists the articles, "collect" my houses that a visitor collected, newest first. */
    List<Map<String, Object>> notices(Portal portal, String me, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; type.equals("system") && i < PAPERS.length; i++)
            out.add(Map.of("id", String.valueOf(i + 1), "type", "article", "title", PAPERS[i][0], "summary", PAPERS[i][1], "picture", "", "inDates", now()));
        for (Map<String, Object> c : type.equals("collect") ? collected : List.<Map<String, Object>>of()) {
            Map<String, Object> h = houses.get(Portal.str(c.get("hid")));
            if (h == null || !me.equals(h.get("bid"))) continue;
            String by = Portal.str(c.get("openid"));
            out.add(0, Map.of("id", String.valueOf(out.size() + 1), "type", "collect", "houseId", h.get("id"), "community", h.get("community"),
                    "content", "户型:" + h.get("room"), "picsPath", h.get("picsPath"), "openid", by, "name", user(portal, by).get("nickName"), "inDates", c.get("inDates")));
        }
        return out;
    }

    Map<String, Object> newHouse(Map<String, Object> from, String owner) {
        Map<String, Object> h = new ConcurrentHashMap<>();
        for (String f : HOUSE_FIELDS) h.put(f, "");
        from.forEach((k, v) -> { if (v != null) h.put(FORM_NAMES.getOrDefault(k, k), v); });
        String id = String.valueOf(IDS.incrementAndGet());
        h.put("id", id);
        h.put("bid", owner);
        if (Portal.str(h.get("tradingType")).isEmpty()) h.put("tradingType", "sale");
        if (Portal.str(h.get("upDown")).isEmpty()) h.put("upDown", "0");
        h.put("updated", now());
        h.put("follow", "0");
        fillZone(h);
        houses.put(id, h);
        return h;
    }

    /** Names the house's zone after its community when commid is one of COMMS (its place there, from 1). */
    static void fillZone(Map<String, Object> h) {
        int i = Portal.parse(Portal.str(h.get("commid"))) - 1;
        if (i >= 0 && i < COMMS.length) h.put("fzone", zone(COMMS[i]));
    }

    /** The name of a row of COMMS's zone in ZONES. */
    static String zone(String[] c) {
        for (String[] z : ZONES) if (z[0].equals(c[0])) return z[Portal.parse(c[1])];
        return null;
    }

    List<Map<String, Object>> housesOf(String openid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : houses.values()) if (openid.equals(h.get("bid"))) out.add(h);
        out.sort((a, b) -> Integer.compare(Portal.parse(Portal.str(b.get("id"))), Portal.parse(Portal.str(a.get("id")))));
        return out;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String answer(Portal portal, Portal.Req r) throws Exception {
        if (r.route.equals("cgi-bin/token")) {
            // WeChat's token call also needs the secret and rejects a wrong one. Here any
            // non-empty appid gets a token, and the secret parameter is never read.
            if (!"client_credential".equals(r.p("grant_type")) || r.p("appid").isEmpty()) return Portal.JSON.writeValueAsString(Map.of("errcode", 40013, "errmsg", "invalid appid"));
            String token = Long.toHexString(Store.RANDOM.nextLong()) + Long.toHexString(Store.RANDOM.nextLong());
            // WeChat's tokens lapse after expires_in seconds. Nothing here ever removes a token
            // from tokens, so miniProgramCode keeps accepting every token this call has issued.
            tokens.add(token);
            return Portal.JSON.writeValueAsString(Map.of("access_token", token, "expires_in", 7200));
        }
        if (r.route.equals("wxa/getwxacode")) return miniProgramCode(r);
        if (r.route.equals("invite/")) return invitePage(portal, r);
        if (!r.route.startsWith("houseBabyApi/")) return null;
        String call = r.route.substring("houseBabyApi/".length()), me = who(r);
        // the files that house/uploadFile, chat/sendVideo, chat/sendImage and chat/sendVoice received, where the app fetches them
        if (portal.store.files.containsKey(r.route)) return Portal.bytes(r, "application/octet-stream", portal.store.files.get(r.route));
        switch (call) {
            case "user/newLogin": {
                if (r.p("openid").isEmpty() || r.p("access_token").isEmpty()) return no("微信授权信息缺失");
                Map<String, Object> u = user(portal, r.p("openid"));
                u.put("unionid", r.p("unionid"));
                u.put("registrationId", r.p("registrationId"));
                u.put("IMEI", r.p("IMEI"));
                signedIn = r.p("openid");
                return yes(u, "登录成功");
            }
            case "user/login": { // the portal account of that mobile and password, joined to the hb broker whose profile names the mobile
                Store.User account = portal.store.byName(r.p("phone"));
                if (account == null || !account.password.equals(r.p("pass"))) return no("手机号或密码错误");
                for (Map<String, Object> u : portal.store.hbUsers.values())
                    if (r.p("phone").equals(u.get("mobile"))) {
                        signedIn = Portal.str(u.get("openid"));
                        return yes(u, "登录成功");
                    }
                return no("该手机号未绑定微信账号");
            }
            case "czs/getCityList": {
                List<Object> out = new ArrayList<>();
                for (String[] c : Portal.CITIES) out.add(Map.of("id", c[1], "name", c[0]));
                return yes(out, "");
            }
            case "czs/getZoneList": {
                List<Object> out = new ArrayList<>();
                for (String[] z : ZONES)
                    if (z[0].equals(r.p("cid"))) for (int i = 1; i < z.length; i++) out.add(Map.of("id", z[0] + "0" + i, "name", z[i]));
                return yes(out, "");
            }
            case "paper/getPaperById": case "paper/getSendArticleById": { // the article's web page (a system notice opens it by the same id)
                int i = Portal.parse(r.p("id")) - 1;
                if (i < 0 || i >= PAPERS.length) return no("文章不存在");
                return Portal.bytes(r, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + PAPERS[i][0] + "</title></head><body><h3>"
                        + PAPERS[i][0] + "</h3><p>" + PAPERS[i][1] + "</p><p>" + PAPERS[i][3] + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            case "version/loadApp": // "300": a newer app exists (the version setting); con: its name, notes and the package the apk setting serves
                return Portal.parse(r.p("code")) < Portal.parse(portal.versionCode) ? Portal.JSON.writeValueAsString(Map.of("success", false, "msg", "300",
                        "con", Map.of("success", false, "msg", "300", "verson", portal.versionName, "con", portal.versionNotes,
                                "path", Portal.APK_PATH, "name", "app.apk"))) : yes("", "当前已是最新版本");
            case "paper/getPaperList": {
                List<Object> out = new ArrayList<>();
                for (int i = 0; i < PAPERS.length; i++)
                    if (r.p("type").isEmpty() || r.p("type").equals(PAPERS[i][2]))
                        out.add(Map.of("id", String.valueOf(i + 1), "title", PAPERS[i][0], "author", PAPERS[i][1], "content", PAPERS[i][3], "picture", "", "readNum", "0"));
                return yes(page(out, r), "");
            }
        }
        if (me.length() < 3 || !portal.store.hbUsers.containsKey(me)) return no("请先登录");
        Map<String, Object> u = user(portal, me);
        switch (call) {
            case "user/get": return yes(u, "");
            case "user/update":
                for (String k : new String[]{"nickName", "name", "sex", "city", "zone", "mobile", "inDated", "company", "store", "team", "mark", "allowSubscribe"})
                    if (r.p.containsKey(k) || r.q.containsKey(k)) u.put(k, r.p(k));
                return yes(u, "修改成功");
            case "user/getRemindStatus": return yes(Map.of("status", u.get("status"), "startT", u.get("startT"), "endT", u.get("endT")), "");
            case "user/updateRemindStatus":
                u.put("status", r.p("status"));
                u.put("startT", r.p("startT"));
                u.put("endT", r.p("endT"));
                return yes("", "设置成功");
            case "user/getprices":
                return yes(Map.of("prices", List.of(Map.of("day", "30", "money", "30", "money1", "30"), Map.of("day", "90", "money", "90", "money1", "80"),
                        Map.of("day", "180", "money", "180", "money1", "150"), Map.of("day", "365", "money", "360", "money1", "280")),
                        "salers", List.of(Map.of("Name", "客服", "Mobile", "4000000000"))), "");
            case "user/setwdorder": case "user/setorder": {
                if (r.p("days").isEmpty() || r.p("money").isEmpty()) return no("请选择套餐");
                Map<String, Object> o = new LinkedHashMap<>(Map.of("openid", me, "days", r.p("days"), "money", r.p("money"), "paytype", r.p("paytype"),
                        "saler", r.p("saler"), "state", "unpaid", "prepayid", "wx" + Long.toHexString(Store.RANDOM.nextLong())));
                orders.add(o);
                if ("2".equals(r.p("paytype"))) return yes(ProfileCalls.alipayOrder(Portal.str(o.get("prepayid")), r.p("money"), "看房宝宝会员" + r.p("days") + "天"), "");
                // In the WeChat Pay app flow, prepayid comes from WeChat Pay's unified order and
                // the fields carry a signature. Here prepayid is made up locally, partnerid is 0,
                // sign is empty and nothing is sent to WeChat Pay.
                return yes(Map.of("appid", "YOUR_WX_APP_ID", "partnerid", "0", "prepayid", o.get("prepayid"), "package", "Sign=WXPay",
                        "noncestr", Long.toHexString(Store.RANDOM.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""), "");
            }
            case "feedBack/addFeedBack":
                if (r.p("content").trim().isEmpty()) return no("请填写反馈内容");
                feedback.add(Map.of("openid", me, "content", r.p("content"), "version", r.p("version")));
                return yes("", "提交成功");
            case "subscribe/getMsgListBroker": {
                int unread = 0;
                String last = "";
                for (Map<String, Object> m : where(messages, "to_id", me)) {
                    if ("0".equals(m.get("state"))) unread++;
                    last = "文字".equals(m.get("msg_type")) ? Portal.str(m.get("content")) : "[" + m.get("msg_type") + "]";
                }
                List<Object> out = new ArrayList<>();
                out.add(Map.of("type", "chat", "num", String.valueOf(unread), "content", last));
                List<Map<String, Object>> collects = notices(portal, me, "collect"), system = notices(portal, me, "system");
                int subs = where(subscribers, "bid", me).size();
                out.add(Map.of("type", "collect", "num", unseen(me, "collect", collects.size()),
                        "content", collects.isEmpty() ? "" : collects.get(0).get("name") + "收藏了" + collects.get(0).get("community")));
                out.add(Map.of("type", "visitor", "num", String.valueOf(where(visits, "bid", me).size()), "content", ""));
                out.add(Map.of("type", "subscribe", "num", unseen(me, "subscribe", subs), "content", ""));
                out.add(Map.of("type", "system", "num", unseen(me, "system", system.size()),
                        "content", system.get(0).get("title"), "articleNum", String.valueOf(PAPERS.length)));
                return yes(out, "");
            }
            case "subscribe/getSubscribedList": {
                List<Map<String, Object>> subs = where(subscribers, "bid", me);
                seen.put(me + "/subscribe", subs.size());
                Map<String, Object> m = new LinkedHashMap<>(Map.of("success", true, "msg", "", "con", where(subs, "state", r.p("type")), "count", String.valueOf(subs.size())));
                return Portal.JSON.writeValueAsString(m);
            }
            case "subscribe/upSubscribe": {
                for (Map<String, Object> sub : where(subscribers, "fid", r.p("id"))) if (me.equals(sub.get("bid"))) { sub.put("state", r.p("type")); return yes("", "操作成功"); }
                return no("订阅不存在");
            }
            case "send/getSendList": {
                List<Map<String, Object>> all = notices(portal, me, r.p("type"));
                seen.put(me + "/" + r.p("type"), all.size());
                return yes(page(all, r), "");
            }
            case "subscribe/addSubscribe": { // a visitor subscribes to the broker bid (the visitor's side, as collect/collectHouse)
                Map<String, Object> broker = portal.store.hbUsers.get(r.p("bid"));
                if (broker == null) return no("经纪人不存在");
                if (!"1".equals(broker.get("allowSubscribe"))) return no("该经纪人暂不接受订阅");
                if (!where(where(subscribers, "bid", r.p("bid")), "fid", me).isEmpty()) return no("已订阅");
                subscribers.add(new LinkedHashMap<>(Map.of("fid", me, "bid", r.p("bid"), "openid", me, "name", Portal.str(u.get("name")),
                        "nickName", Portal.str(u.get("nickName")), "photo", Portal.str(u.get("photo")), "inDates", now(), "state", "3")));
                return yes("", "订阅成功");
            }
            case "house/uploadFile": {
                if (r.files == 0) return no("没有收到文件");
                List<String> names = new ArrayList<>();
                for (int i = 0; i < r.files; i++) {
                    names.add("h/" + me.hashCode() + "_" + IDS.incrementAndGet() + ".jpg");
                    portal.store.files.put("houseBabyApi/upload/" + names.get(i), r.uploads.get(i));
                }
                return yes(names, "上传成功");
            }
            case "chat/sendVideo": {
                if (r.files == 0) return no("没有收到文件");
                String name = "v/" + IDS.incrementAndGet() + ".mp4";
                portal.store.files.put("houseBabyApi/video/" + name, r.uploads.get(0));
                return yes(List.of(name), "上传成功");
            }
            case "house/getLineHouse": {
                int on = 0;
                for (Map<String, Object> h : housesOf(me)) if ("0".equals(Portal.str(h.get("upDown")))) on++;
                return yes(Map.of("msg", String.valueOf(on < 20), "num", on), "");
            }
            case "house/addHouse": {
                Map<String, Object> in = Portal.JSON.readValue(r.body.isEmpty() ? "{}" : r.body, Map.class);
                if (Portal.str(in.get("community")).isEmpty()) return no("请选择小区");
                return yes(newHouse(in, me).get("id"), "发布成功");
            }
            case "house/upHouse": {
                Map<String, Object> in = Portal.JSON.readValue(r.body.isEmpty() ? "{}" : r.body, Map.class);
                Map<String, Object> h = houses.get(Portal.str(in.get("id")));
                if (h == null || !me.equals(h.get("bid"))) return no("房源不存在");
                in.forEach((k, v) -> { if (v != null && !k.equals("bid")) h.put(FORM_NAMES.getOrDefault(k, k), v); });
                fillZone(h);
                h.put("updated", now());
                return yes(h.get("id"), "修改成功");
            }
            case "house/getHouseList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> h : housesOf(me)) {
                    if (!r.p("type").isEmpty() && !r.p("type").equals(h.get("tradingType"))) continue;
                    if (!r.p("upDown").isEmpty() && !r.p("upDown").equals(Portal.str(h.get("upDown")))) continue;
                    if (!r.p("kw").isEmpty() && !(Portal.str(h.get("community")) + Portal.str(h.get("doorNO"))).contains(r.p("kw"))) continue;
                    if (!r.p("communityId").isEmpty() && !r.p("communityId").equals(Portal.str(h.get("commid")))) continue;
                    if (!r.p("room").isEmpty() && !Portal.str(h.get("room")).startsWith(r.p("room"))) continue; // room: the bedroom digit the filter sends
                    if (java.util.stream.Stream.of("elevator", "towards", "decorate", "property", "parking", "houseState", "seeTime")
                            .anyMatch(k -> !r.p(k).isEmpty() && !r.p(k).equals(Portal.str(h.get(k))))) continue; // single-choice rows: the label the house was saved with
                    out.add(h);
                }
                return yes(page(out, r), "");
            }
            case "house/getHouseCount": {
                int down = 0, rent = 0, sale = 0;
                for (Map<String, Object> h : housesOf(me)) {
                    if (!"0".equals(Portal.str(h.get("upDown")))) down++;
                    else if ("rent".equals(h.get("tradingType"))) rent++;
                    else sale++;
                }
                return yes(Map.of("downCount", String.valueOf(down), "rentCount", String.valueOf(rent), "saleCount", String.valueOf(sale)), "");
            }
            case "comm/getCommList": { // the city's communities matching kw, nearest first when lnglat ("lng,lat") is given
                String[] at = r.p("lnglat").split(",");
                List<Map<String, Object>> out = new ArrayList<>();
                for (int i = 0; i < COMMS.length; i++) {
                    String[] c = COMMS[i];
                    if (!r.p("cid").isEmpty() && !r.p("cid").equals(c[0]) || !c[2].contains(r.p("kw"))) continue;
                    Map<String, Object> m = new LinkedHashMap<>(Map.of("id", String.valueOf(i + 1), "cid", c[0], "city", Portal.city(c[0])[0], "zid", c[0] + "0" + c[1],
                            "zone", zone(c), "sid", c[0] + "0" + c[1] + "01", "street", c[3], "name", c[2], "address", c[4], "buildTime", c[5]));
                    if (at.length == 2) m.put("distance", String.valueOf(Math.round(meters(Double.parseDouble(at[1]), Double.parseDouble(at[0]), Double.parseDouble(c[6]), Double.parseDouble(c[7])))));
                    out.add(m);
                }
                if (at.length == 2) out.sort((a, b) -> Long.compare(Long.parseLong(Portal.str(a.get("distance"))), Long.parseLong(Portal.str(b.get("distance")))));
                return yes(page(out, r), "");
            }
            case "comm/getCommListByBrokerId": case "comm/getComm": {
                Map<String, Map<String, Object>> out = new LinkedHashMap<>();
                for (Map<String, Object> h : call.equals("comm/getCommListByBrokerId") ? housesOf(me) : new ArrayList<>(houses.values()))
                    if (r.p("kw").isEmpty() || Portal.str(h.get("community")).contains(r.p("kw")))
                        out.putIfAbsent(Portal.str(h.get("commid")), Map.of("community_ID", h.get("commid"), "ID", h.get("commid"), "community", h.get("community"),
                                "name", h.get("community"), "address", h.get("address"), "city", h.get("fcity"), "distance", "0"));
                return yes(new ArrayList<>(out.values()), "");
            }
            case "comm/intoComm": return yes(Map.of("num", String.valueOf(where(housesOf(me), "commid", r.p("commid")).size())), "");
            case "house/getHouseInfo": {
                Map<String, Object> h = houses.get(r.p("id"));
                if (h == null) return no("房源不存在或已删除");
                Map<String, Object> out = new LinkedHashMap<>(h);
                out.put("isCollect", where(where(collected, "hid", h.get("id")), "openid", me).isEmpty() ? "0" : "1");
                out.put("community_ID", h.get("commid"));
                out.put("description", h.get("comments"));
                out.put("follow", String.valueOf(where(follows, "hid", h.get("id")).size()));
                if (!me.equals(h.get("bid")))
                    visits.add(new LinkedHashMap<>(Map.of("bid", h.get("bid"), "uid", me, "houseID", h.get("id"), "seeTime", now(), "nickname", Portal.str(u.get("nickName")),
                            "photo", Portal.str(u.get("photo")), "mobile", Portal.str(u.get("mobile")), "tradingType", h.get("tradingType"))));
                return yes(out, "");
            }
            case "house/upHouseUpDownState": {
                Map<String, Object> h = houses.get(r.p("hid").isEmpty() ? r.p("id") : r.p("hid"));
                if (h == null || !me.equals(h.get("bid"))) return no("房源不存在");
                String up = r.p("upDown");
                if ("0".equals(up) && !"0".equals(Portal.str(h.get("upDown")))) {
                    int on = 0;
                    for (Map<String, Object> x : housesOf(me)) if ("0".equals(Portal.str(x.get("upDown")))) on++;
                    if (on >= 20) return no("上架房源数不能超过20套");
                }
                h.put("upDown", up);
                h.put("updated", now());
                return yes("", "0".equals(up) ? "上架成功" : "下架成功");
            }
            case "house/delHouse": {
                Map<String, Object> h = houses.get(r.p("id"));
                if (h == null || !me.equals(h.get("bid"))) return no("房源不存在");
                houses.remove(r.p("id"));
                return yes("", "删除成功");
            }
            case "house/delDownHouse": {
                int n = 0;
                for (Map<String, Object> h : housesOf(me)) if (!"0".equals(Portal.str(h.get("upDown")))) { houses.remove(Portal.str(h.get("id"))); n++; }
                return yes(n, "已删除" + n + "套下架房源");
            }
            case "house/copyHouse": {
                String id = r.p("url").replaceFirst("(?s).*[?&]id=(\\d+).*", "$1");
                Map<String, Object> h = r.p("url").contains("id=") ? houses.get(id) : null;
                if (h == null) return no("链接无效，未找到房源");
                Map<String, Object> copy = new LinkedHashMap<>(h);
                copy.put("upDown", "1");
                return yes(newHouse(copy, me).get("id"), "复制成功，已放入仓库");
            }
            case "house/batchCopy": { // the 推推 listings (type 6 sale, 3 rent) of the portal account whose mobile is the broker's, into the store
                Store.User account = Portal.str(u.get("mobile")).isEmpty() ? null : portal.store.byName(Portal.str(u.get("mobile")));
                int n = 0;
                for (Portal.Part part : account == null ? new Portal.Part[0] : Portal.PARTS)
                    if (part instanceof ListingCalls)
                        for (Map<String, Object> l : ((ListingCalls) part).listings.getOrDefault(account.uid, Map.of()).values()) {
                            if (!r.p("type").equals(l.get("sort")) || !where(housesOf(me), "ttid", l.get("ID")).isEmpty()) continue;
                            Map<String, Object> h = new LinkedHashMap<>(Map.of("ttid", l.get("ID"), "community", Portal.str(l.get("Community")), "commid", Portal.str(l.get("Community_ID")),
                                    "address", Portal.str(l.get("Address")), "square", Portal.str(l.get("Square")), "total", Portal.str(l.get("Total")), "floor", Portal.str(l.get("Floor")),
                                    "towards", Portal.str(l.get("Towards")), "decorate", Portal.str(l.get("Decorate")), "years", Portal.str(l.get("Years"))));
                            String room = "";
                            for (String k : new String[]{"shi", "ting", "chu", "wei", "yang"}) room += Portal.str(l.get(k)).isEmpty() ? "0" : Portal.str(l.get(k));
                            h.putAll(Map.of("room", room, "housetype", r.p("housetype"), "tradingType", "3".equals(r.p("type")) ? "rent" : "sale", "upDown", "1"));
                            newHouse(h, me);
                            n++;
                        }
                return n == 0 ? no("未找到可导入的推推房源") : yes(n, "已导入" + n + "套推推房源");
            }
            case "house/getFollowList": {
                List<Map<String, Object>> out = where(follows, "hid", r.p("hid"));
                return yes(out, "");
            }
            case "house/addFollow": {
                if (r.p("content").trim().isEmpty()) return no("请填写跟进内容");
                if (!houses.containsKey(r.p("hid"))) return no("房源不存在");
                follows.add(new LinkedHashMap<>(Map.of("id", String.valueOf(IDS.incrementAndGet()), "hid", r.p("hid"), "bid", me, "content", r.p("content"),
                        "inDates", now(), "name", Portal.str(u.get("nickName")), "photo", Portal.str(u.get("photo")))));
                return yes("", "添加成功");
            }
            case "house/delFollow": return follows.removeIf(f -> r.p("id").equals(f.get("id")) && me.equals(f.get("bid"))) ? yes("", "删除成功") : no("跟进不存在");
            case "collect/getCollectFolderList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> f : where(folders, "createID", me)) {
                    Map<String, Object> m = new LinkedHashMap<>(f);
                    m.put("houseNum", String.valueOf(where(collected, "fid", f.get("id")).size()));
                    out.add(m);
                }
                return yes(out, "");
            }
            case "collect/addCollectFolder":
                if (r.p("fName").trim().isEmpty()) return no("请填写收藏夹名称");
                folders.add(new LinkedHashMap<>(Map.of("id", String.valueOf(IDS.incrementAndGet()), "createID", me, "type", r.p("type"), "fName", r.p("fName"), "fIntro", r.p("fIntro"))));
                return yes("", "添加成功");
            case "collect/upCollectFolder": {
                for (Map<String, Object> f : where(folders, "id", r.p("fid")))
                    if (me.equals(f.get("createID"))) { f.put("fName", r.p("fName")); f.put("fIntro", r.p("fIntro")); return yes("", "修改成功"); }
                return no("收藏夹不存在");
            }
            case "collect/getCollectFolder": {
                List<Map<String, Object>> f = where(folders, "id", r.p("fid"));
                return f.isEmpty() ? no("收藏夹不存在") : yes(f.get(0), "");
            }
            case "collect/collectHouse": {
                if (!houses.containsKey(r.p("hid"))) return no("房源不存在");
                collected.add(new LinkedHashMap<>(Map.of("fid", r.p("fid"), "hid", r.p("hid"), "openid", me, "inDates", now())));
                return yes("", "收藏成功");
            }
            case "collect/getCollectHouseList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : where(collected, "fid", r.p("fid"))) if (houses.containsKey(Portal.str(c.get("hid")))) out.add(houses.get(Portal.str(c.get("hid"))));
                return yes(page(out, r), "");
            }
            case "collect/delCollectHouse": return collected.removeIf(c -> r.p("hid").equals(c.get("hid")) && me.equals(c.get("openid"))) ? yes("", "已取消收藏") : no("未收藏");
            case "collect/delCollectFolder":
                collected.removeIf(c -> r.p("fid").equals(c.get("fid")));
                return folders.removeIf(f -> r.p("fid").equals(f.get("id")) && me.equals(f.get("createID"))) ? yes("", "删除成功") : no("收藏夹不存在");
            case "house/getVisitorList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> v : where(visits, "bid", me)) {
                    if (!r.p("uid").isEmpty() && !r.p("uid").equals(v.get("uid"))) continue;
                    if (!r.p("nickname").isEmpty() && !Portal.str(v.get("nickname")).contains(r.p("nickname"))) continue;
                    Map<String, Object> m = new LinkedHashMap<>(houses.getOrDefault(Portal.str(v.get("houseID")), Map.of()));
                    m.putAll(v);
                    m.put("num", "1");
                    m.put("stayTime", "0");
                    m.put("source", "");
                    out.add(m);
                }
                return yes(page(out, r), "");
            }
            case "house/getVisitorConverge": {
                Map<String, Map<String, Object>> out = new LinkedHashMap<>();
                for (Map<String, Object> v : where(visits, "bid", me)) {
                    Map<String, Object> m = out.computeIfAbsent(Portal.str(v.get("uid")), k -> new LinkedHashMap<>(v));
                    m.put("visit", String.valueOf(Portal.parse(Portal.str(m.getOrDefault("visit", "0"))) + 1));
                    m.put("house", String.valueOf(where(where(visits, "bid", me), "uid", v.get("uid")).stream().map(x -> x.get("houseID")).distinct().count()));
                }
                return yes(page(new ArrayList<>(out.values()), r), "");
            }
            case "chat/sendMsg": {
                String to = r.p("toId");
                if (to.isEmpty() || !portal.store.hbUsers.containsKey(to)) return no("对方不存在");
                if (!where(where(blacklist, "senderId", to), "toId", me).isEmpty()) return no("对方已将你拉黑");
                Map<String, Object> m = new LinkedHashMap<>(Map.of("id", String.valueOf(IDS.incrementAndGet()), "sender_id", me, "to_id", to,
                        "content", r.p("content"), "msg_type", r.p("msgType").isEmpty() ? "文字" : r.p("msgType"), "send_time", now(), "state", "0"));
                messages.add(m);
                SocketIOClient client = Sockets.current == null ? null : Sockets.current.chatUsers.get(to);
                if (client != null) {
                    Map<String, Object> live = new LinkedHashMap<>(m);
                    live.put("msgType", m.get("msg_type"));
                    live.put("senderNickName", Portal.str(u.get("nickName")));
                    live.put("senderHeader", Portal.str(u.get("photo")));
                    client.sendEvent("new_msg", Portal.JSON.writeValueAsString(live));
                }
                return yes(m.get("id"), "发送成功");
            }
            case "chat/sendImage": case "chat/sendVoice": { // the chat shows and plays the address as it is
                if (r.files == 0) return no("没有收到文件");
                String name = "houseBabyApi/upload/c/" + IDS.incrementAndGet() + (call.endsWith("Image") ? ".jpg" : ".amr");
                portal.store.files.put(name, r.uploads.get(0));
                return yes(List.of((r.ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + r.ex.getRequestHeaders().getFirst("Host")
                        + "/" + name), "上传成功");
            }
            case "chat/getChatLog": {
                String peer = r.p("toId");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> m : messages)
                    if ((me.equals(m.get("sender_id")) && peer.equals(m.get("to_id"))) || (peer.equals(m.get("sender_id")) && me.equals(m.get("to_id")))) list.add(m);
                Map<String, Object> p = portal.store.hbUsers.getOrDefault(peer, Map.of());
                return yes(Map.of("user", Map.of("name", Portal.str(p.get("nickName")), "photo", Portal.str(p.get("photo"))), "list", list), "");
            }
            case "chat/upMsgState": {
                for (String id : r.p("ids").isEmpty() ? new String[]{r.p("id")} : r.p("ids").split(","))
                    for (Map<String, Object> m : where(messages, "id", id)) if (me.equals(m.get("to_id"))) m.put("state", "1");
                return yes("", "");
            }
            case "chat/getChatUserList": {
                Map<String, Map<String, Object>> out = new LinkedHashMap<>();
                for (Map<String, Object> m : messages) {
                    String peer = me.equals(m.get("sender_id")) ? Portal.str(m.get("to_id")) : me.equals(m.get("to_id")) ? Portal.str(m.get("sender_id")) : null;
                    if (peer == null) continue;
                    Map<String, Object> p = portal.store.hbUsers.getOrDefault(peer, Map.of());
                    Map<String, Object> row = out.computeIfAbsent(peer, k -> new LinkedHashMap<>(Map.of("openid", k, "unReadNum", "0")));
                    row.put("nickName", Portal.str(p.get("nickName")));
                    row.put("photo", Portal.str(p.get("photo")));
                    row.put("content", m.get("content"));
                    row.put("msgType", m.get("msg_type"));
                    row.put("send_time", m.get("send_time"));
                    row.put("comm", "");
                    row.put("tradingType", "");
                    if (me.equals(m.get("to_id")) && "0".equals(m.get("state"))) row.put("unReadNum", String.valueOf(Portal.parse(Portal.str(row.get("unReadNum"))) + 1));
                }
                return yes(page(new ArrayList<>(out.values()), r), "");
            }
            case "chat/addBlackList":
                if (r.p("toId").isEmpty()) return no("参数错误");
                blacklist.add(new LinkedHashMap<>(Map.of("senderId", me, "toId", r.p("toId"), "openid", r.p("toId"), "addTime", now(),
                        "name", Portal.str(portal.store.hbUsers.getOrDefault(r.p("toId"), Map.of()).get("nickName")), "photo", "")));
                return yes("", "已加入黑名单");
            case "chat/getBlackList": return yes(where(blacklist, "senderId", me), "");
            case "chat/delBlackList": {
                List<String> ids = List.of(r.p("toId").split(","));
                return blacklist.removeIf(b -> me.equals(b.get("senderId")) && ids.contains(Portal.str(b.get("toId")))) ? yes("", "已移出黑名单") : no("不在黑名单中");
            }
            default:
                return null;
        }
    }
}
