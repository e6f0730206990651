// Back-end stand-in: the calls of the VR part (mobile/vrapp): VR sign-in and password, tours with their scenes,
// links to listings, share groups, feedback, the VR package (orders stay unpaid; only test code gives one: Store.packages) and
// copying a panorama from the panorama site served here (copypano answers ret 2 without a live package), and the tours' pictures.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class VrCalls implements Portal.Part {
    static final String IMG = "http://app.example/mobile/vrapp/upload/";
    final AtomicInteger ids = new AtomicInteger(100);
    /** Share groups: each has ID, StoreName, owner UID, Name, Phone and its members (UIDs). */
    final List<Map<String, Object>> groups = new ArrayList<>();
    /** The panorama site that copypano.getweb lists, served here (answer): its panoramas, each a title and its scenes' names. */
    static final String SITE = "http://www.site.example/panosite/";
    static final String[][] SITE_PANOS = {{"锦绣家园三室两厅全景", "客厅", "主卧", "厨房"}, {"滨江花园两室一厅全景", "客厅", "卧室"}};

    /**
     * The uploaded pictures; a stored scene's preview (show/pic/PID/its path, the extension cut and "/" as "-", /b-l1-1-l1_b_1_1)
     * as the scene's whole picture; and the site's pages: list (a link to each panorama's page), pano/N (its title and an iframe,
     * id pano, naming the panorama: the site's Key), tour/N.xml (the panorama: its scenes, each a title and a picture) and the pictures.
     */
    @Override
    public String answer(Portal portal, Portal.Req r) throws Exception {
        String route = r.route;
        Matcher preview = Pattern.compile("mobile/vrapp/show/pic/(\\d+)/(.+)/b-l1-1-l1_b_1_1").matcher(route);
        if (preview.matches())
            for (Store.User u : portal.store.users.values())
                for (Map<String, Object> p : portal.store.list(u.uid, "vr/pano"))
                    for (Object s : p.get("ID").equals(preview.group(1)) ? (List<?>) p.get("scene") : List.of()) {
                        String scene = Portal.str(((Map<?, ?>) s).get("Scene"));
                        if (scene.replaceFirst("\\.(jpg|png)$", "").replace("/", "-").equals(preview.group(2))) route = address(scene).replaceFirst("^http://[^/]+/", "");
                    }
        if (route.startsWith("mobile/vrapp/upload/mobile2/housepic/")) return portal.housePics(r, route.substring(20)); // a library pick at FenUrl
        if (portal.store.files.containsKey(route)) return Portal.bytes(r, "image/jpeg", portal.store.files.get(route)); // Pano.upscene's and Pano.pic_hu's
        if (!route.startsWith("panosite/")) return null;
        String path = route.substring(9);
        String[] num = path.replaceAll("\\D+", " ").trim().split(" ");
        int n = Portal.parse(num[0]), m = num.length > 1 ? Portal.parse(num[1]) : 0;
        if (path.equals("logo.png")) return portal.picture(r, 0, 160, 160);
        StringBuilder b = new StringBuilder();
        if (path.equals("list")) {
            b.append("<html><head><title>全景看房</title></head><body><ul>");
            for (int i = 0; i < SITE_PANOS.length; i++) b.append("<li><a href=\"").append(SITE).append("pano/").append(i + 1).append(".html\">").append(SITE_PANOS[i][0]).append("</a></li>");
            b.append("</ul></body></html>");
        } else if (n < 1 || n > SITE_PANOS.length) return null;
        else if (path.equals("img/" + n + "-" + m + ".jpg") && m >= 1 && m < SITE_PANOS[n - 1].length) return portal.picture(r, n * 10 + m, 640, 320);
        else if (path.equals("pano/" + n)) b.append("<html><head><title>").append(SITE_PANOS[n - 1][0]).append("</title></head><body><h1>").append(SITE_PANOS[n - 1][0])
                .append("</h1><iframe id=\"pano\" src=\"").append(SITE).append("tour/").append(n).append(".xml\"></iframe></body></html>");
        else if (path.equals("tour/" + n + ".xml")) {
            b.append("<krpano>");
            for (int i = 1; i < SITE_PANOS[n - 1].length; i++) b.append("<scene name=\"scene").append(i).append("\" title=\"").append(SITE_PANOS[n - 1][i])
                    .append("\"><image><sphere url=\"").append(SITE).append("img/").append(n).append("-").append(i).append(".jpg\"/></image></scene>");
            b.append("</krpano>");
        } else return null;
        return Portal.bytes(r, path.endsWith(".xml") ? "text/xml;charset=utf-8" : "text/html;charset=utf-8", b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * copypano with a live VR package: getweb lists the site; getinfo adds the panorama of one of the site's pages (URL) to the
     * tours, titled as the page (H_CON) with the scenes the panorama (P_CON) names; checkUrl tells whether the page was copied.
     */
    String copypano(Store store, Store.User u, String sa, Map<String, Object> req) throws Exception {
        String url = Portal.str(req.get("URL"));
        if (sa.equals("copypano.getweb"))
            return Portal.ok(List.of(Map.of("name", "全景看房", "Logo", SITE + "logo.png", "Type", "1", "Key", "(document.getElementById('pano')||{}).src",
                    "Url", SITE + "list.html")), "");
        if (sa.equals("copypano.checkUrl"))
            return Portal.ok(Map.of("State", store.list(u.uid, "vr/pano").stream().anyMatch(p -> url.equals(p.get("CopyURL"))) ? "1" : "0"), "");
        int n = url.startsWith(SITE + "pano/") ? Portal.parse(url.substring(SITE.length() + 5).replaceFirst("\\.html$", "")) : 0;
        if (n < 1 || n > SITE_PANOS.length) return Portal.fail("3", "该页面不是可复制的全景");
        java.util.Base64.Decoder base64 = java.util.Base64.getMimeDecoder();
        Matcher title = Pattern.compile("<title>([^<]*)</title>").matcher(new String(base64.decode(Portal.str(req.get("H_CON"))), "UTF-8"));
        Matcher scene = Pattern.compile("<scene [^>]*title=\"([^\"]*)\".*?url=\"([^\"]*)\"").matcher(new String(base64.decode(Portal.str(req.get("P_CON"))), "UTF-8"));
        List<Object> scenes = new ArrayList<>();
        while (scene.find()) scenes.add(new LinkedHashMap<>(Map.of("ID", String.valueOf(ids.incrementAndGet()), "Name", scene.group(1), "Scene", scene.group(2), "MP3", "")));
        String id = String.valueOf(ids.incrementAndGet());
        Map<String, Object> pano = new LinkedHashMap<>(Map.of("ID", id, "Show", id, "Houses", "", "Type", "0", "Title", title.find() ? title.group(1) : "",
                "huImg", "", "MP3", "", "TubImg", scenes.isEmpty() ? "" : ((Map<?, ?>) scenes.get(0)).get("Scene"), "update", now(), "CopyURL", url));
        pano.put("scene", scenes);
        store.add(u.uid, "vr/pano", pano);
        return Portal.ok(Map.of("PID", id), "操作成功");
    }

    /** A picture's full address: a path inside the upload folder (IMG), or a full address as it is. */
    static String address(String picture) {
        return picture.startsWith("http") ? picture : IMG + picture;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    @Override
    @SuppressWarnings("unchecked")
    public String service(Portal portal, String sa, Map<String, Object> req, Store.User u) throws Exception {
        Store store = portal.store;
        switch (sa) {
            case "Login.login": {
                Store.User owner = store.byName(Portal.str(req.get("userName")));
                if (owner == null || !owner.password.equals(Portal.str(req.get("userKey")))) return Portal.fail("3", "帐号或密码错误");
                return portal.vrLogin(Map.of("UID", owner.uid));
            }
            case "Login.RandCode": {
                String mobile = Portal.str(req.get("Mobile"));
                if (store.byName(mobile) == null) return Portal.fail("3", "该手机号未注册");
                // No SMS is sent here. The four-digit code is only stored for Login.UpPassword and
                // set as the system property standin.sms.<mobile>, where tests read it.
                String code = String.format("%04d", Store.RANDOM.nextInt(10000));
                store.codes.put(mobile, code);
                System.setProperty("standin.sms." + mobile, code);
                return Portal.ok("", "验证码已发送");
            }
            case "Login.UpPassword": {
                String mobile = Portal.str(req.get("Mobile"));
                Store.User owner = store.byName(mobile);
                if (owner == null || !store.takeCode(mobile, Portal.str(req.get("Code")))) return Portal.fail("3", "验证码错误");
                owner.password = Portal.str(req.get("PassWord"));
                return Portal.ok("", "密码修改成功");
            }
            case "User.Devices":
                store.add(u.uid, sa, req);
                return Portal.ok("", "提交成功");
            case "Vrgroup.Share":
                if (Portal.str(req.get("Show")).isEmpty()) return Portal.fail("3", "缺少全景");
                store.add(u.uid, sa, req);
                return Portal.ok(Map.of("URL", "http://app.example/mobile/vrapp/?show/" + u.uid + "/" + req.get("Show") + ".html"), "");
            case "User.GetPayGroup2": {
                List<Object> data = List.of(Map.of("Name", "季付", "SuitMounth", "3", "Money", "300"),
                        Map.of("Name", "半年", "SuitMounth", "6", "Money", "550"), Map.of("Name", "年付", "SuitMounth", "12", "Money", "1000"));
                return Portal.ok(Map.of("Data", data, "Lock", "0", "endDate", Portal.str(store.pack(u.uid, "vr").get("endDate"))), "");
            }
            // No payment platform is contacted. The order is only recorded as unpaid, and nothing
            // in this part ever marks it paid. The WeChat fields are fixed values or are made from
            // the order id.
            case "User.GeneratePay2": {
                String order = "VR" + ids.incrementAndGet();
                store.add(u.uid, "vr/order", new LinkedHashMap<>(Map.of("order", order, "Money", Portal.str(req.get("Money")),
                        "SuitMounth", Portal.str(req.get("SuitMounth")), "state", "unpaid")));
                if ("1".equals(req.get("PayType")))
                    return Portal.ok(Map.of("appid", "YOUR_WECHAT_APP_ID", "partnerid", "standin", "prepayid", order, "noncestr", order,
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", Portal.md5(order)), "");
                return Portal.ok(Map.of("con", ProfileCalls.alipayOrder(order, Portal.str(req.get("Money")), "全景套餐" + Portal.str(req.get("SuitMounth")) + "个月")), "");
            }
            case "copypano.getweb": case "copypano.checkUrl": case "copypano.getinfo":
                if (Portal.str(store.pack(u.uid, "vr").get("endDate")).compareTo(now()) <= 0) return Portal.fail("2", "您的全景套餐未开通或已到期");
                return copypano(store, u, sa, req);
            case "Pano.upscene": case "Pano.pic_hu": { // a path inside the upload folder, as the app reads it
                String path = u.uid + "/" + ids.incrementAndGet() + ".jpg";
                portal.store.files.put("mobile/vrapp/upload/" + path, ((List<byte[]>) req.get("uploads")).get(0));
                return Portal.ok(Map.of("url", path), "上传成功");
            }
            // Nothing is uploaded or stored here. The answer is just a fresh .mp3 address under
            // IMG, and answer() serves only what is in store.files, so that address yields no
            // file.
            case "Pano.musics":
                return Portal.ok(Map.of("url", IMG + ids.incrementAndGet() + ".mp3"), "上传成功");
            case "Pano.uppano": {
                Map<String, Object> pano = pano(store, u, Portal.str(req.get("PID")));
                if (pano == null) {
                    pano = new LinkedHashMap<>(Map.of("ID", String.valueOf(ids.incrementAndGet()), "Houses", "", "Type", "0"));
                    pano.put("Show", pano.get("ID"));
                    store.add(u.uid, "vr/pano", pano);
                }
                List<Object> scenes = new ArrayList<>();
                for (Object s : Portal.JSON.readValue(Portal.str(req.get("Con")).isEmpty() ? "[]" : Portal.str(req.get("Con")), List.class)) {
                    Map<String, Object> sc = new LinkedHashMap<>((Map<String, Object>) s);
                    if (Portal.parse(Portal.str(sc.get("ID"))) == 0) sc.put("ID", String.valueOf(ids.incrementAndGet()));
                    scenes.add(sc);
                }
                pano.put("Title", Portal.str(req.get("Title")));
                pano.put("huImg", Portal.str(req.get("huImg")));
                pano.put("MP3", Portal.str(req.get("MP3")));
                pano.put("TubImg", scenes.isEmpty() ? "" : address(Portal.str(((Map<?, ?>) scenes.get(0)).get("Scene"))));
                pano.put("update", now());
                pano.put("scene", scenes);
                return Portal.ok(Map.of("PID", pano.get("ID")), "保存成功");
            }
            case "Pano.panolist2": case "Pano.CompanyPanoList2": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> p : store.list(u.uid, "vr/pano")) {
                    Map<String, Object> m = new LinkedHashMap<>(p);
                    m.remove("scene");
                    out.add(0, m);
                }
                return out.isEmpty() ? Portal.ok("", "暂无数据") : Portal.ok(out, "");
            }
            case "Pano.delpano":
                return store.list(u.uid, "vr/pano").remove(pano(store, u, Portal.str(req.get("PID")))) ? Portal.ok("", "删除成功") : Portal.fail("3", "全景不存在");
            case "Pano.scenelist": {
                Map<String, Object> p = pano(store, u, Portal.str(req.get("PID")));
                if (p == null) return Portal.fail("3", "全景不存在");
                Map<String, Object> head = new LinkedHashMap<>(p);
                head.remove("scene");
                head.put("PID", p.get("ID"));
                return Portal.ok(Map.of("pano", head, "scene", p.get("scene")), "");
            }
            case "Pano.delscene":
                for (Map<String, Object> p : store.list(u.uid, "vr/pano"))
                    if (((List<?>) p.get("scene")).removeIf(s -> Portal.str(((Map<?, ?>) s).get("ID")).equals(Portal.str(req.get("SID")))))
                        return Portal.ok("", "删除成功");
                return Portal.fail("3", "场景不存在");
            case "Pano.scenesave": case "Pano.scenesave_hu": {
                Map<String, Object> p = pano(store, u, Portal.str(req.get("PID")));
                if (p == null) return Portal.fail("3", "全景不存在");
                p.put(sa.equals("Pano.scenesave") ? "hotspots" : "hotspots_hu", req);
                return Portal.ok("", "保存成功");
            }
            case "House.Abutment": {
                Map<String, Object> p = pano(store, u, Portal.str(req.get("PID")));
                if (p == null) return Portal.fail("3", "全景不存在");
                List<Object> linked = new ArrayList<>(); // each row as the linked list reads it: the listing and the tour it is linked to
                for (Object h : Portal.JSON.readValue(Portal.str(req.get("Con")).isEmpty() ? "[]" : Portal.str(req.get("Con")), List.class)) {
                    Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) h);
                    row.put("PID", p.get("ID"));
                    linked.add(row);
                }
                p.put("Houses", Portal.JSON.writeValueAsString(linked));
                p.put("Type", Portal.str(req.get("Type")));
                return Portal.ok("", "对接成功");
            }
            case "House.AHouseList": {
                Map<String, Object> p = pano(store, u, Portal.str(req.get("PID")));
                String houses = p == null ? "" : Portal.str(p.get("Houses"));
                return houses.length() > 2 ? Portal.ok(Portal.JSON.readValue(houses, List.class), "") : Portal.ok("", "暂无对接房源");
            }
            case "House.HouseList": case "House.Querycomm": {
                List<Object> harr = new ArrayList<>(), carr = new ArrayList<>();
                for (Map<String, Object> h : houses(u)) {
                    if (!req.containsKey("commID") || Portal.str(h.get("Community_ID")).equals(Portal.str(req.get("commID")))) harr.add(h);
                    Map<String, Object> c = Map.of("Community", Portal.str(h.get("Community")), "Community_ID", Portal.str(h.get("Community_ID")));
                    if (!carr.contains(c)) carr.add(c);
                }
                if (sa.equals("House.Querycomm")) carr.removeIf(c -> !Portal.str(((Map<?, ?>) c).get("Community")).contains(Portal.str(req.get("comm"))));
                return sa.equals("House.HouseList") ? Portal.ok(Map.of("Harr", harr, "Carr", carr), "") : Portal.ok(carr, "");
            }
            case "Vrgroup.Grouplist2":
                return grouplist(store, u);
            case "Vrgroup.AddGroup": {
                String name = Portal.str(req.get("StoreName"));
                if (name.isEmpty()) return Portal.fail("3", "请填写组名");
                if (group(u.uid) != null) return Portal.fail("3", "您已在共享组中");
                Map<String, Object> g = new LinkedHashMap<>(Map.of("ID", String.valueOf(ids.incrementAndGet()), "StoreName", name, "UID", u.uid,
                        "Name", u.name, "Phone", u.mobile, "members", new ArrayList<>(List.of(u.uid)), "invites", new ArrayList<>()));
                synchronized (groups) {
                    groups.add(g);
                }
                return Portal.ok("", "创建成功");
            }
            case "Vrgroup.CheckUser": {
                Store.User other = store.byName(Portal.str(req.get("Phone")));
                return other == null ? Portal.fail("3", "该用户不存在") : Portal.ok(Map.of("UID", other.uid, "Name", other.name, "Mobile", other.mobile,
                        "Company1", other.company1), "");
            }
            case "Vrgroup.AddUser": case "Vrgroup.JoinGroup": {
                Map<String, Object> g = sa.equals("Vrgroup.AddUser") ? group(u.uid) : groupById(Portal.str(req.get("groupID")), true);
                Store.User other = sa.equals("Vrgroup.AddUser") ? store.byName(Portal.str(req.get("zPhone"))) : u;
                if (g == null || other == null) return Portal.fail("3", "共享组或用户不存在");
                ((List<Object>) g.get("invites")).add(Map.of("UID", other.uid, "by", sa.equals("Vrgroup.AddUser") ? "owner" : "user"));
                return Portal.ok("", "已发送");
            }
            case "Vrgroup.Agreeinvite": case "Vrgroup.Agreeinvite2": {
                // the owner answers an application by its row's ID (the applicant's UID), anyone else an invitation by the group's ID
                Map<String, Object> g = group(u.uid);
                int yid = Portal.parse(Portal.str(req.get("YID")));
                boolean application = sa.equals("Vrgroup.Agreeinvite2") && g != null && g.get("UID").equals(u.uid)
                        && ((List<?>) g.get("invites")).contains(Map.of("UID", yid, "by", "user"));
                int who = application ? yid : u.uid;
                if (!application) g = groupById(Portal.str(req.get("YID")), false);
                if (g == null) return Portal.fail("3", "共享组不存在");
                ((List<?>) g.get("invites")).removeIf(i -> Portal.parse(Portal.str(((Map<?, ?>) i).get("UID"))) == who);
                if ("1".equals(Portal.str(req.get("Agree")))) ((List<Object>) g.get("members")).add(who);
                return Portal.ok("", "操作成功");
            }
            case "Vrgroup.DelUser": {
                Map<String, Object> g = group(u.uid);
                if (g == null || !((List<?>) g.get("members")).remove((Object) Portal.parse(Portal.str(req.get("zUID"))))) return Portal.fail("3", "成员不存在");
                return Portal.ok("", "删除成功");
            }
            case "Vrgroup.CheckGroup": {
                Map<String, Object> g = groupById(Portal.str(req.get("groupID")), true);
                return g == null ? Portal.fail("3", "没有找到该共享组") : Portal.ok(Map.of("ID", g.get("ID"), "Name", g.get("Name"), "Phone", g.get("Phone"),
                        "StoreName", g.get("StoreName")), "");
            }
            default:
                return null;
        }
    }

    /** The user's portal listings (ListingCalls), in the shape the VR list reads; the community name stands as its id. */
    static List<Map<String, Object>> houses(Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Portal.Part part : Portal.PARTS)
            if (part instanceof ListingCalls)
                for (Map<String, Object> h : ((ListingCalls) part).listings.getOrDefault(u.uid, Map.of()).values())
                    out.add(Map.of("ID", Portal.str(h.get("ID")), "Show", Portal.str(h.get("ID")), "Type", Portal.str(h.get("sort")),
                            "Community", Portal.str(h.get("Community")), "Community_ID", Portal.str(h.get("Community")),
                            "Room", Portal.str(h.get("shi")) + "室" + Portal.str(h.get("ting")) + "厅", "Square", Portal.str(h.get("Square")),
                            "Total", Portal.str(h.get("Total"))));
        return out;
    }

    static Map<String, Object> pano(Store store, Store.User u, String id) {
        for (Map<String, Object> p : store.list(u.uid, "vr/pano")) if (p.get("ID").equals(id)) return p;
        return null;
    }

    Map<String, Object> group(int uid) {
        synchronized (groups) {
            for (Map<String, Object> g : groups) if (((List<?>) g.get("members")).contains(uid)) return g;
        }
        return null;
    }

    /** The group by its ID, or (shown) by the ID as the app shows it: followed by the last two digits of the owner's phone. */
    Map<String, Object> groupById(String id, boolean shown) {
        synchronized (groups) {
            for (Map<String, Object> g : groups) {
                String phone = Portal.str(g.get("Phone"));
                if ((shown ? g.get("ID") + phone.substring(Math.max(0, phone.length() - 2)) : g.get("ID")).equals(id)) return g;
            }
        }
        return null;
    }

    /** Type 2 member (Data members, Data2 the group, applys pending), 1 invited, 3 applied, 0 none. */
    String grouplist(Store store, Store.User u) throws Exception {
        Map<String, Object> g = group(u.uid);
        Map<String, Object> out = new LinkedHashMap<>();
        if (g != null) {
            List<Object> members = new ArrayList<>(), applys = new ArrayList<>();
            for (Object m : (List<?>) g.get("members")) members.add(member(store.users.get((Integer) m), g));
            for (Object i : (List<?>) g.get("invites"))
                if ("user".equals(((Map<?, ?>) i).get("by"))) applys.add(member(store.users.get((Integer) ((Map<?, ?>) i).get("UID")), g));
            out.put("Type", "2");
            out.put("Data", members);
            out.put("applys", applys);
        } else {
            synchronized (groups) {
                for (Map<String, Object> x : groups)
                    for (Object i : (List<?>) x.get("invites"))
                        if (Portal.parse(Portal.str(((Map<?, ?>) i).get("UID"))) == u.uid) {
                            g = x;
                            out.put("Type", "owner".equals(((Map<?, ?>) i).get("by")) ? "1" : "3");
                            out.put("Data", Map.of("ID", x.get("ID")));
                        }
            }
            if (g == null) return Portal.ok(Map.of("Type", "0"), "");
        }
        out.put("Data2", Map.of("ID", g.get("ID"), "StoreName", g.get("StoreName"), "Name", g.get("Name"), "Phone", g.get("Phone"), "UID", g.get("UID")));
        return Portal.ok(out, "");
    }

    /** A member or applicant row; URL is the member's picture address: the profile's Photo, none here (Portal.profile). */
    static Map<String, Object> member(Store.User m, Map<String, Object> g) {
        return Map.of("ID", String.valueOf(m.uid), "UID", String.valueOf(m.uid), "Name", m.name, "Phone", m.mobile, "zName", m.name,
                "zPhone", m.mobile, "Rank", m.uid == (Integer) g.get("UID") ? "1" : "0", "URL", "");
    }
}
