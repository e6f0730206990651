// Back-end stand-in: the portal's HTTP calls (city sites, passport, my/*, the mobileV2 ServiceCheck envelopes, OA, version),
// answered in the shapes the app parses from the request and what Store holds. Packages are never paid here.
package standin.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

final class Portal implements HttpHandler {
    static final ObjectMapper JSON = new ObjectMapper();
    /** name, id, short name, pinyin, scheme: the city list and the city sites' host names. */
    static final String[][] CITIES = {{"北京", "1", "bj", "beijing", "https:"}, {"上海", "2", "sh", "shanghai", "https:"},
            {"天津", "3", "tj", "tianjin", "https:"}, {"重庆", "4", "cq", "chongqing", "https:"},
            {"深圳", "5", "sz", "shenzhen", "https:"}, {"广州", "2001", "gz", "guangzhou", "http:"}};
    static final Set<String> NO_LOGIN = Set.of("Realtor.RandCode", "Realtor.UpPassword", "Login.login", "Login.RandCode", "Login.UpPassword");

    /** The calls of the later jobs, one class per part of the app: each answers the routes and services it knows, else null. */
    interface Part {
        default String answer(Portal portal, Req r) throws Exception {
            return null;
        }

        default String service(Portal portal, String sa, Map<String, Object> req, Store.User u) throws Exception {
            return null;
        }
    }

    static final Part[] PARTS = {new AccountCalls(), new HomeCalls(), new ProfileCalls(), new WebCalls(), new CustomerCalls(),
            new ListingCalls(), new HbCalls(), new VrCalls()};
    final Store store;
    final Crypto crypto;
    final String salt, versionCode, versionName, versionNotes;
    /** Where the new version's package (the apk setting) is served: APK_PATH + "app.apk". */
    static final String APK_PATH = "http://bj.estate-platform.example/mobileV2/";

    Portal(Store store, Crypto crypto, String salt, String version) {
        this.store = store;
        this.crypto = crypto;
        this.salt = salt;
        String[] v = version.split(":", 3);
        versionCode = v[0];
        versionName = v.length > 1 ? v[1] : v[0];
        versionNotes = v.length > 2 ? v[2] : "";
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try {
            Req r = new Req(ex);
            System.out.println("[standin] " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI() + " -> " + r.route);
            out = answer(r);
            if (ex.getResponseCode() != -1) return; // a part that answered with bytes of its own
            if (out == null) {
                status = 404;
                out = fail("404", "no such call: " + r.route);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = "{\"ret\":\"500\",\"toast\":\"server error\"}";
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** The new version's package that the version check links: the file the apk setting names (read on each request), none by default. */
    String apk(Req r) throws IOException {
        String file = System.getProperty("standin.apk", "");
        if (file.isEmpty() || !java.nio.file.Files.isRegularFile(java.nio.file.Path.of(file))) return null;
        return bytes(r, "application/vnd.android.package-archive", java.nio.file.Files.readAllBytes(java.nio.file.Path.of(file)));
    }

    /** Answers with bytes of the given type instead of JSON; returns "" for the part's answer. */
    static String bytes(Req r, String type, byte[] b) throws IOException {
        r.ex.getResponseHeaders().set("Content-Type", type);
        r.ex.sendResponseHeaders(200, b.length);
        r.ex.getResponseBody().write(b);
        r.ex.close();
        return "";
    }

    String answer(Req r) throws Exception {
        switch (r.route) {
            case "getcitylist": return cities();
            case "denglu": case "passport/login": return login(r);
            case "register": return register(r);
            case "passport/sendCode":
                if (store.byName(r.p("Mobile")) != null) return fail("1", "该手机号已注册");
                store.newCode(r.p("Mobile"));
                return ok("", "验证码已发送");
            case "passport/judgemobile":
                if (store.byName(r.p("Mobile")) == null) return fail("1", "该手机号未注册");
                store.newCode(r.p("Mobile"));
                return ok("", "验证码已发送");
            case "my/newapp": return profile(r);
            case "mobileV2/apph5": return envelope(r, false);
            case "mobileV2/app": return envelope(r, true);
            case "mobileV2/version": return version();
            case "mobileV2/app.apk": return apk(r);
            case "wx/userindex/list": return menu(r);
            case "sns/oauth2/access_token": return weChatToken(r);
            case "mobile/vrapp/app": return envelope(r, true);
            case "api": if ("getOaId".equals(r.q.get("a"))) return oaId(r); // other OA calls: the parts
            default:
                if (r.route.startsWith("my/notice/")) return notice(r);
                if (r.route.matches("img/(menu|site)/\\d+\\.png")) return icon(r);
                if (r.route.matches("upload/(banner|pic)/.+")) return upload(r);
                if (r.route.matches("(mobile2|mobile/vr)/housepic/.+")) return housePics(r, r.route);
                for (Part part : PARTS) {
                    String out = part.answer(this, r);
                    if (out != null) return out;
                }
                return null;
        }
    }

    /** The function grid: group, title, page (query of the city site's v5 path). */
    static final String[][] MENU = {{"录入", "扫码录房", ""}, {"录入", "业主房源", "?wx/owner.html"}, {"录入", "房源搬家", "?my/else/move.html"},
            {"推广", "微店", "?wx/userindex.html"}, {"推广", "分销", "?wx/distribute.html"}, {"推广", "视频管理", "?wx/post/selecthousesetting.html"},
            {"高级", "营销中心", "?wx/marketing/usercenter.html"}, {"高级", "责任盘配置", "?wx/videopushhouse.html"}};
    static final String[][] BIG_DATA = {{"小区透视", "?wx/perspective.html"}, {"端口订阅", "?my/subscription.html"},
            {"责任盘配置", "?wx/videopushhouse.html"}, {"房产评估", "?my/else/assess.html"}, {"我的团队", "?wx/team.html"}};

    static Map<String, Object> tile(String title, String url, int n) {
        return Map.of("mtitle", title, "url", url, "imageurl", "img/menu/" + n + ".png");
    }

    /** img/menu/N.png (a tile of the menu) and img/site/{WID}.png (a portal of ListingCalls.SITES): a square in a colour of its own. */
    String icon(Req r) throws Exception {
        int n = parse(r.route.replaceAll("\\D", ""));
        if (r.route.startsWith("img/menu/") ? n >= MENU.length + BIG_DATA.length : ListingCalls.site(String.valueOf(n)) == null) return null;
        return picture(r, n, 96, 96);
    }

    /** A plain PNG of the given size in the n-th colour of a sequence of hues that tells neighbours apart. */
    String picture(Req r, int n, int width, int height) throws Exception {
        return bytes(r, "image/png", HbCalls.picture(java.awt.Color.getHSBColor(n * 0.618f % 1, 0.6f, 0.85f), width, height, 0));
    }

    /**
     * A notice's banner (APPPath) and a new-house project's picture (estate_images under www.estate-images.example/upload/pic,
     * where newHouseFragment loads it): a plain picture in a colour of its own, for the addresses named here only. A PNG, which
     * the app's loaders take whatever the name's ending.
     */
    String upload(Req r) throws Exception {
        List<String> named = new java.util.ArrayList<>();
        synchronized (store.notices) {
            for (Map<String, Object> n : store.notices) named.add(str(n.get("APPPath")).replaceFirst("^https?:", ""));
        }
        for (String[] p : HomeCalls.PROJECTS) named.add("//www.estate-images.example/upload/pic" + p[8]);
        int n = named.indexOf("//" + r.ex.getRequestHeaders().getFirst("Host") + r.ex.getRequestURI().getRawPath());
        return n < 0 ? null : picture(r, n, 640, 360);
    }

    /**
     * The online gallery mobile2/?housepic/{city}/{UID}/{Community_ID}/{style}/{range}/{room}/{max}.html of a community of
     * CustomerCalls.COMMUNITIES (its ID or name): its six pictures of the style, picked by tapping; alerts() answers "n|A|B…" with
     * the picked addresses, "" when none is picked, or a message with 超 past max. Its pictures mobile2/housepic/{ID}-{style}-{i}.png: plain, a colour each.
     * The VR floor-plan library mobile/vr/?housepic/… is the same page, its pictures on bj.tuitui99.com (the app keeps what follows .com/).
     */
    String housePics(Req r, String route) throws Exception {
        String[] p = route.replaceFirst("^mobile/vr/", "mobile2/").split("/");
        boolean pic = p.length == 3 && p[2].matches("\\d+-[0-4]-[1-6]\\.png");
        String[] n = pic ? p[2].split("[-.]") : p.length == 9 && p[5].matches("[0-4]") ? new String[]{p[4], p[5]} : new String[]{""};
        int c = 0;
        while (c < CustomerCalls.COMMUNITIES.length && !List.of(CustomerCalls.COMMUNITIES[c]).subList(0, 2).contains(Req.decode(n[0]))) c++;
        if (c == CustomerCalls.COMMUNITIES.length) return null;
        if (pic) return picture(r, c * 30 + parse(n[1]) * 6 + parse(n[2]), 640, 480);
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{width:46%;margin:1%;border:4px solid #fff}img.on{border-color:#f60}</style></head><body>");
        for (int i = 1; i <= 6; i++)
            page.append("<img src=\"http://").append(route.startsWith("mobile/vr/") ? "bj.tuitui99.com" : r.ex.getRequestHeaders().getFirst("Host"))
                    .append("/mobile2/housepic/").append(CustomerCalls.COMMUNITIES[c][0]).append('-')
                    .append(n[1]).append('-').append(i).append(".png\" onclick=\"this.classList.toggle('on')\">");
        page.append("<script>var max=").append(parse(p[8])).append(",over='最多可选").append(parse(p[8])).append("张，已超出';function alerts(){")
                .append("var s=document.querySelectorAll('img.on'),a=[s.length];if(s.length>max){alert(over);return;}")
                .append("for(var i=0;i<s.length;i++)a.push(s[i].src);alert(s.length?a.join('|'):'');}</script></body></html>");
        return bytes(r, "text/html;charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    String menu(Req r) throws Exception {
        if (sessionUser(r) == null) return fail("110", "请登录");
        List<Object> tui9 = new java.util.ArrayList<>(), allnode = new java.util.ArrayList<>(), dashuju = new java.util.ArrayList<>();
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (int i = 0; i < MENU.length; i++) {
            tui9.add(tile(MENU[i][1], MENU[i][2], i));
            groups.computeIfAbsent(MENU[i][0], k -> new java.util.ArrayList<>()).add(tile(MENU[i][1], MENU[i][2], i));
        }
        groups.forEach((title, list) -> allnode.add(Map.of("title", title, "list", list)));
        for (int i = 0; i < BIG_DATA.length; i++) dashuju.add(tile(BIG_DATA[i][0], BIG_DATA[i][1], MENU.length + i));
        return JSON.writeValueAsString(Map.of("ret", "200", "toast", "", "con", Map.of("tui9", tui9, "allnode", allnode, "dashuju", dashuju)));
    }

    /** my/notice/{page} (10 a page, with the banner list) and my/notice/info/{id}. */
    String notice(Req r) throws Exception {
        if (sessionUser(r) == null) return fail("110", "请登录");
        String[] path = r.route.split("/");
        List<Map<String, Object>> all;
        synchronized (store.notices) {
            all = new java.util.ArrayList<>(store.notices);
        }
        java.util.Collections.reverse(all);
        if (path.length > 3 && path[2].equals("info")) {
            for (Map<String, Object> n : all) if (n.get("ID").equals(path[3])) return ok(n, "");
            return fail("1", "公告不存在");
        }
        int page = Math.max(1, parse(path[path.length - 1]));
        List<Object> banners = new java.util.ArrayList<>();
        for (Map<String, Object> n : all) if (!str(n.get("APPPath")).isEmpty()) banners.add(Map.of("APPPath", n.get("APPPath"), "ID", n.get("ID")));
        return ok(Map.of("num", all.size(), "list", all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10)), "bannerList", banners), "");
    }

    /** WeChat's code → token exchange: the code names the WeChat user, so the same code gives the same openid. */
    String weChatToken(Req r) throws Exception {
        String code = r.p("code");
        // Unlike WeChat's own access_token endpoint, which checks the appid and secret, takes a
        // code only once and only for a few minutes, and also returns a refresh_token, this stub
        // ignores appid and secret, takes the same code any number of times, and returns no
        // refresh_token. Only an empty code or a grant_type other than authorization_code gets
        // errcode 40029 here.
        if (code.isEmpty() || !"authorization_code".equals(r.p("grant_type"))) return JSON.writeValueAsString(Map.of("errcode", 40029, "errmsg", "invalid code"));
        String id = md5(code);
        return JSON.writeValueAsString(Map.of("access_token", md5(id + Store.RANDOM.nextLong()), "expires_in", 7200, "openid", "o" + id.substring(0, 27),
                "unionid", "u" + id.substring(5, 32), "scope", "snsapi_userinfo"));
    }

    static String ok(Object con, String toast) throws Exception {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ret", "9");
        m.put("toast", toast);
        m.put("con", con);
        return JSON.writeValueAsString(m);
    }

    static String fail(String ret, String toast) {
        try {
            return JSON.writeValueAsString(Map.of("ret", ret, "toast", toast, "con", ""));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static String[] city(String idOrName) {
        for (String[] c : CITIES) if (c[1].equals(idOrName) || c[2].equals(idOrName)) return c;
        return CITIES[0];
    }

    String cities() throws Exception {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ret", "9");
        m.put("flag", CITIES.length);
        Object[] data = new Object[CITIES.length];
        for (int i = 0; i < CITIES.length; i++) {
            String[] c = CITIES[i];
            String host = c[1].equals("2001") ? "gz.partner-site.example" : c[2] + ".estate-platform.example";
            data[i] = new String[]{c[0], c[1], c[2], c[3], c[4] + "//" + host + "/"};
        }
        m.put("Data", data);
        return JSON.writeValueAsString(m);
    }

    String login(Req r) throws Exception {
        Store.User u;
        if (r.p("username").isEmpty()) {
            u = store.byName(r.p("Mobile"));
            if (u == null || !store.takeCode(r.p("Mobile"), r.p("Mcode"))) return fail("1", "验证码错误");
            u.verify = false;
        } else {
            u = store.byName(r.p("username"));
            String password;
            try {
                password = crypto.rsaDecrypt(r.p("password"));
            } catch (Exception e) {
                return fail("1", "密码无法解密");
            }
            if (u == null || !u.password.equals(password)) return fail("1", "用户名或密码错误");
            if (u.verify) return JSON.writeValueAsString(Map.of("ret", "11", "toast", "新设备登录，请验证手机", "con", u.mobile));
        }
        setCookie(r.ex, "SID=" + store.newSession(u) + "; path=/");
        return ok(Map.of("uid", u.uid), "登录成功");
    }

    /** Set-Cookie spelt as servers send it: the JDK server writes "Set-cookie", which a case-sensitive header map misses. */
    @SuppressWarnings("unchecked")
    static void setCookie(HttpExchange ex, String cookie) throws Exception {
        java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        sun.misc.Unsafe u = (sun.misc.Unsafe) f.get(null);
        Object map = u.getObject(ex.getResponseHeaders(), u.objectFieldOffset(com.sun.net.httpserver.Headers.class.getDeclaredField("map")));
        ((Map<String, List<String>>) map).computeIfAbsent("Set-Cookie", k -> new java.util.ArrayList<>()).add(cookie);
    }

    String register(Req r) throws Exception {
        String mobile = r.p("Mobile");
        if (store.byName(mobile) != null || store.byName(r.p("UserName")) != null) return fail("1", "该手机号已注册");
        if (!store.takeCode(mobile, r.p("Mcode"))) return fail("1", "验证码错误");
        String password;
        try {
            password = crypto.rsaDecrypt(r.p("Password"));
        } catch (Exception e) {
            return fail("1", "密码无法解密");
        }
        Store.User u = store.addUser(r.p("UserName").isEmpty() ? mobile : r.p("UserName"), password, mobile, city(r.p("City"))[1]);
        u.name = r.p("Name");
        u.email = r.p("Email");
        u.company1 = r.p("Company1");
        u.company2 = r.p("Company2");
        for (Part part : PARTS) if (part instanceof ProfileCalls) {
            for (String f : new String[]{"Zone", "Street", "Gender"}) ((ProfileCalls) part).docs(u).put(f, r.p(f));
            ((ProfileCalls) part).docs(u).put("IDCard", crypto.rsaDecrypt(r.p("IDCard")));
        }
        return ok("", "注册成功");
    }

    Store.User sessionUser(Req r) {
        Integer uid = store.sessions.get(r.cookies.getOrDefault("SID", ""));
        return uid == null ? null : store.users.get(uid);
    }

    String profile(Req r) throws Exception {
        Store.User u = sessionUser(r);
        if (u == null) return fail("110", "请登录");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UID", u.uid);
        m.put("City", u.city);
        m.put("Name", u.name);
        m.put("Mobile", u.mobile);
        m.put("Company1", u.company1);
        m.put("Company2", u.company2);
        m.put("Email", u.email);
        m.put("Group", "1");
        m.put("RestDays", "0");
        m.put("PushRestNum", "0");
        m.put("pathurl", ListingCalls.pathurl(u));
        m.put("Photo", "");
        m.put("MostSalesList", ProfileCalls.advisors());
        m.put("cityRound", "");
        m.put("svcList", List.of(Map.of("Group", "1", "GroupCN", "未开通套餐", "MaxPushNum", "0", "TestTime", "0")));
        return ok(m, "");
    }

    String version() throws Exception {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ver", versionName);
        d.put("code", versionCode);
        d.put("rank", "0");
        d.put("con", versionNotes);
        d.put("url", APK_PATH + "app.apk");
        return JSON.writeValueAsString(Map.of("Code", "9", "Err", "", "Data", d));
    }

    String oaId(Req r) throws Exception {
        Store.User u = store.users.get(parse(r.p("uid")));
        return JSON.writeValueAsString(Map.of("code", 1, "data", HomeCalls.oa(u)[0]));
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** UpPublicData posts Datas as JSON; UpPrivateData posts an RSA-wrapped DES Key and DES Datas, and gets both back. */
    @SuppressWarnings("unchecked")
    String envelope(Req r, boolean priv) throws Exception {
        String key = null, datas = r.body.startsWith("{") ? str(JSON.readValue(r.body, Map.class).get("Datas")) : r.p("Datas");
        Map<String, Object> req;
        try {
            if (priv) {
                key = crypto.rsaDecrypt(r.p("Key"));
                datas = Crypto.des(Cipher.DECRYPT_MODE, key, datas);
            }
            req = JSON.readValue(datas, Map.class);
        } catch (Exception e) {
            return fail("0", "请求无法解密");
        }
        if (r.files > 0) req.put("uploads", r.uploads); // the file parts, for the services that keep them (VrCalls: Pano.upscene, Pano.pic_hu)
        String reply = service(req);
        if (!priv) return reply;
        return JSON.writeValueAsString(Map.of("Key", crypto.rsaEncrypt(key), "Con", Crypto.des(Cipher.ENCRYPT_MODE, key, reply)));
    }

    @SuppressWarnings("unchecked")
    String service(Map<String, Object> req) throws Exception {
        Object var = req.remove("SERVICE_VAR");
        if (!(var instanceof Map)) return fail("0", "缺少SERVICE_VAR");
        Map<String, Object> sv = (Map<String, Object>) var;
        String sa = sv.get("SERVICE") + "." + sv.get("ACTION");
        Store.User u = store.users.get(parse(str(sv.get("UID"))));
        if (u != null && !md5(md5(str(sv.get("UID")) + str(sv.get("City"))) + salt).equalsIgnoreCase(str(sv.get("checkSum")))) u = null;
        if (sa.equals("Login.login4tuitui")) return vrLogin(req);
        if (u == null && !NO_LOGIN.contains(sa)) return fail("110", "请登录");
        switch (sa) {
            case "PHouse.mobileinfo": case "Realtor.Devices": case "User.Feedback":
                if (sa.equals("Realtor.Devices") && !str(req.get("PushID")).isEmpty()) u.pushId = str(req.get("PushID"));
                store.add(u.uid, sa, req);
                return ok("", sa.equals("User.Feedback") ? "操作成功" : "提交成功"); // upOpinionFeedback looks for 操作成功
            case "PHouse.SavePushID": {
                String client = str(req.get("client_id")); // the auto-call bind names the client its WebSocket was given
                if (!client.isEmpty() && (Sockets.running == null || !Sockets.running.callClients.containsKey(client)))
                    return fail("1", "自动拨打通道未连接");
                u.pushId = str(req.get("UserPushID"));
                store.add(u.uid, sa, req);
                return ok("", client.isEmpty() ? "保存成功" : "自动拨打通道绑定成功");
            }
            case "Realtor.TestPush": {
                String id = str(req.get("PushID"));
                if (id.isEmpty() || !id.equals(u.pushId)) return fail("1", "推送ID未绑定到此账号");
                store.add(u.uid, "push", Map.of("PushID", id, "Content", "推送测试"));
                return ok("", "测试推送已发出");
            }
            case "Realtor.RandCode": {
                String mobile = str(req.get("Mobile"));
                if (store.byName(mobile) == null) return fail("1", "该手机号未注册");
                store.newCode(mobile);
                return ok("", "验证码已发送");
            }
            case "Realtor.UpPassword": {
                String mobile = str(req.get("Mobile"));
                Store.User owner = store.byName(mobile);
                if (owner == null || !store.takeCode(mobile, str(req.get("Code")))) return fail("1", "验证码错误");
                owner.password = str(req.get("PassWord"));
                return ok("", "密码修改成功");
            }
            default:
                for (Part part : PARTS) {
                    String out = part.service(this, sa, req, u);
                    if (out != null) return out;
                }
                return fail("0", "未知服务 " + sa);
        }
    }

    /** The VR part's sign-in for the portal user it names, with its VR package's endDate ("" without one). */
    String vrLogin(Map<String, Object> req) throws Exception {
        Store.User u = store.users.get(parse(str(req.get("UID"))));
        if (u == null) return fail("1", "账号不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UID", u.uid);
        m.put("City", u.city);
        m.put("Mobile", u.mobile);
        m.put("Name", u.name);
        m.put("checkSum", md5(md5(u.uid + u.city) + salt));
        m.put("url", "http://app.example/mobile/vrapp/?app.html");
        m.put("ImgUrl", "http://app.example/mobile/vrapp/");
        m.put("msn", u.city);
        m.put("endDate", str(store.pack(u.uid, "vr").get("endDate")));
        return ok(m, "");
    }

    static final class Req {
        final HttpExchange ex;
        final String route;
        final Map<String, String> q = new HashMap<>(), p = new HashMap<>(), cookies = new HashMap<>();
        String body = "";
        int files;
        /** The bytes of each file part, in order. */
        final List<byte[]> uploads = new java.util.ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "").replaceFirst("^v5t?/", "");
            String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            String head = query.split("&", 2)[0];
            if (!head.contains("=")) {
                path += head;
                query = query.length() > head.length() ? query.substring(head.length() + 1) : "";
            }
            route = path.replaceFirst("\\.(html|php)$", "");
            form(query, q);
            byte[] b = ex.getRequestBody().readAllBytes();
            String ct = str(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(b, ct.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
            else {
                body = new String(b, StandardCharsets.UTF_8);
                if (!ct.contains("json")) form(body, p);
            }
            for (String c : str(ex.getRequestHeaders().getFirst("Cookie")).split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2) cookies.put(kv[0], kv[1]);
            }
        }

        String p(String k) {
            String v = p.get(k);
            return v != null ? v : q.getOrDefault(k, "");
        }

        static void form(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        private void multipart(byte[] b, String boundary) {
            String all = new String(b, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String headers = part.substring(0, sep), content = part.substring(sep + 4).replaceFirst("\r\n$", "");
                String name = headers.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=")) {
                    uploads.add(content.getBytes(StandardCharsets.ISO_8859_1));
                    files++;
                } else p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
