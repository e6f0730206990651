// Back-end stand-in: the calls of profile, membership and payment. Documents and a change of the real name or
// the company wait for a review that never comes here (the account keeps its old ones); orders are recorded and stay unpaid.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ProfileCalls implements Portal.Part {
    /** Fields that go to review: stored, listed in Changes, and not applied to the account. */
    static final List<String> REVIEWED = List.of("Photo", "PhotoIDCard", "PhotoBusinessCard", "PhotoepNo", "PhotoBusinessLicence");
    static final String[] DOCS = {"QQ", "Tel", "Memo", "Business", "Zone", "Street", "IDCard", "Gender", "Community", "BirthDay"};
    /** Zones of the cities in Portal.CITIES: fud (the city id and two digits), name, then its streets (id: fud + index in the row). */
    static final String[][] ZONES = {{"101", "东城区", "东华门", "景山"}, {"102", "西城区", "西长安街", "金融街"}, {"103", "朝阳区", "望京", "三里屯"},
            {"201", "浦东新区", "陆家嘴", "张江"}, {"202", "徐汇区", "徐家汇"}, {"301", "和平区", "南市"}, {"302", "河西区", "友谊路"},
            {"401", "渝中区", "解放碑"}, {"402", "江北区", "观音桥"}, {"501", "南山区", "蛇口", "科技园"}, {"502", "福田区", "华强北"},
            {"200101", "天河区", "珠江新城", "石牌"}, {"200102", "越秀区", "北京路"}};
    /** Packages: id, name, description, quarter, half-year and year price. 118 is the 云客 package priced by volume. */
    static final String[][] GROUPS = {{"2", "基础版", "每日推送50套", "300", "580", "1100"}, {"3", "专业版", "每日推送200套", "600", "1150", "2200"},
            {"114", "自动外呼", "智能外呼", "900", "1700", "3200"}, {"118", "推9云客", "云客获客", "1000", "1800", "3400"}};
    static final String[][] ADVISORS = {{"王顾问", "13900000001"}, {"李顾问", "13900000002"}};
    static final java.util.Set<String> CALLS = java.util.Set.of("my/docs/edit", "my/docs/doedit", "my/docs/upfile", "my/docs/openstock",
            "my/docs/toolHouseInfo", "my/docs/sendCode", "my/docs/editMobile", "my/getzone/getzone", "my/getzone/getzonestreet");
    final Map<Integer, Map<String, Object>> docs = new ConcurrentHashMap<>();

    static List<Object> advisors() {
        List<Object> out = new ArrayList<>();
        for (String[] a : ADVISORS) out.add(Map.of("Name", a[0], "Mobile", a[1]));
        return out;
    }

    /** The zones of the city whose site is asked: the first name of its host (bj, sh, ... as the app builds it), else the first city. */
    static List<String[]> zones(Portal.Req r) {
        String city = Portal.city(Portal.str(r.ex.getRequestHeaders().getFirst("Host")).split("\\.")[0])[1];
        List<String[]> out = new ArrayList<>();
        for (String[] z : ZONES) if (z[0].length() == city.length() + 2 && z[0].startsWith(city)) out.add(z);
        return out;
    }

    Map<String, Object> docs(Store.User u) {
        return docs.computeIfAbsent(u.uid, k -> {
            Map<String, Object> m = new ConcurrentHashMap<>();
            for (String f : DOCS) m.put(f, "");
            for (String f : REVIEWED) m.put(f, "");
            m.put("Changes", "");
            m.put("isopen", "0");
            m.put("isTrueOnly", "0");
            m.put("mobileCount", 3);
            return m;
        });
    }

    @Override
    public String answer(Portal portal, Portal.Req r) throws Exception {
        if (r.route.equals("docs/getPackDetail")) return packDetail();
        // a document that my/docs/upfile handed out and doedit stored (the avatar, shown after the upload): the bytes uploaded
        if (r.route.startsWith("upload/agent/") && portal.store.files.containsKey(r.route))
            for (Map<String, Object> d : docs.values()) if (d.containsValue(r.route.substring("upload/".length()))) return Portal.bytes(r, "application/octet-stream", portal.store.files.get(r.route));
        String[] path = r.route.split("/");
        String call = path.length < 3 ? "" : path[0] + "/" + path[1] + "/" + path[2];
        if (!CALLS.contains(call)) return null;
        Store.User u = portal.sessionUser(r);
        if (u == null) return Portal.fail("110", "请登录");
        Map<String, Object> d = docs(u);
        switch (call) {
            case "my/docs/edit": return edit(u, d);
            case "my/docs/doedit": return doEdit(r, u, d);
            case "my/docs/upfile": {
                if (r.p("UID").isEmpty() || r.files == 0) return Portal.fail("1", "error:没有收到图片");
                String name = "agent/" + u.uid + "/" + (path.length > 3 ? path[3] : "0") + "_" + System.nanoTime() + ".jpg";
                portal.store.files.put("upload/" + name, r.uploads.get(0));
                return Portal.ok(Map.of("dir", "./upload/" + name), "上传成功");
            }
            case "my/docs/openstock":
                if (!List.of("live", "stop").contains(r.p("flag"))) return Portal.fail("1", "参数错误");
                d.put("isopen", r.p("flag").equals("live") ? "1" : "0");
                return Portal.ok("", r.p("flag").equals("live") ? "店铺已开启" : "店铺已关闭");
            case "my/docs/toolHouseInfo":
                if (!r.p("action").equals("isTrueOnly") || !List.of("0", "1").contains(r.p("shuzhi"))) return Portal.fail("1", "参数错误");
                d.put("isTrueOnly", r.p("shuzhi"));
                return Portal.ok("", "设置成功");
            case "my/docs/sendCode": {
                String mobile = r.p("Mobile");
                if (!mobile.matches("1\\d{10}")) return Portal.fail("1", "手机号格式不正确");
                if (mobile.equals(u.mobile)) return Portal.fail("1", "新手机号与当前手机号相同");
                Store.User other = portal.store.byName(mobile);
                if (other != null && other != u) return Portal.fail("1", "该手机号已被绑定");
                if ((Integer) d.get("mobileCount") < 1) return Portal.fail("1", "本月修改次数已用完");
                portal.store.newCode(mobile);
                return Portal.ok("", "验证码已发送");
            }
            case "my/docs/editMobile": {
                String mobile = r.p("Mobile");
                if (!portal.store.takeCode(mobile, r.p("Mcode"))) return Portal.fail("1", "验证码错误");
                u.mobile = mobile;
                d.put("mobileCount", (Integer) d.get("mobileCount") - 1);
                return Portal.ok("", "手机号修改成功");
            }
            case "my/getzone/getzone": {
                List<Object> out = new ArrayList<>();
                for (String[] z : zones(r)) out.add(Map.of("fud", Integer.parseInt(z[0]), "zone", z[1]));
                return Portal.ok(out, "");
            }
            case "my/getzone/getzonestreet": {
                // zone 0: the streets whose ids the form field street lists (comma-joined, as the alert settings send them)
                String zone = path.length < 4 ? "" : path[3];
                List<String> ids = List.of(r.p("street").split(","));
                List<Object> out = new ArrayList<>();
                for (String[] z : zones(r))
                    for (int i = 2; i < z.length; i++)
                        if (zone.equals("0") ? ids.contains(z[0] + i) : z[0].equals(zone)) out.add(Map.of("fid", z[0] + i, "name", z[i], "fup", z[0], "fupname", z[1]));
                return out.isEmpty() && !zone.equals("0") ? Portal.fail("1", "区域不存在") : Portal.ok(out, "");
            }
            default: return null;
        }
    }

    String edit(Store.User u, Map<String, Object> d) throws Exception {
        Map<String, Object> us = new LinkedHashMap<>();
        us.put("UID", u.uid);
        us.put("UserName", u.userName);
        us.put("Name", d.getOrDefault("Name", u.name));
        us.put("Mobile", u.mobile);
        us.put("Email", u.email);
        us.put("Company1", d.getOrDefault("Company1", u.company1));
        us.put("Company2", u.company2);
        for (String f : DOCS) us.put(f, d.get(f));
        String changes = Portal.str(d.get("Changes"));
        for (String f : REVIEWED) {
            us.put(f, d.get(f));
            us.put("inVER" + f, (changes + ",").contains("," + f + ",") ? "1" : "");
        }
        us.put("Changes", changes);
        us.put("ZonetName", zoneName(Portal.str(d.get("Zone")), 1));
        us.put("StreetName", zoneName(Portal.str(d.get("Street")), 2));
        Map<String, Object> m = new LinkedHashMap<>();
        String[] city = Portal.city(u.city);
        m.put("us", us);
        m.put("CityID", city[1]);
        m.put("CityName", city[0]);
        m.put("Business", d.get("Business"));
        m.put("isopen", d.get("isopen"));
        m.put("isTrueOnly", d.get("isTrueOnly"));
        m.put("mobileCount", d.get("mobileCount"));
        m.put("ico", changes.contains(",Photo,") || changes.endsWith(",Photo") ? d.get("Photo") : "");
        return Portal.ok(m, "");
    }

    static String zoneName(String id, int what) {
        for (String[] z : ZONES) {
            if (what == 1 && z[0].equals(id)) return z[1];
            for (int i = 2; what == 2 && i < z.length; i++) if ((z[0] + i).equals(id)) return z[i];
        }
        return "";
    }

    String doEdit(Portal.Req r, Store.User u, Map<String, Object> d) throws Exception {
        if (r.p.containsKey("Email") && !r.p("Email").isEmpty() && !r.p("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Portal.fail("1", "邮箱格式不正确");
        if (r.p.containsKey("Name") && r.p("Name").trim().isEmpty()) return Portal.fail("1", "姓名不能为空");
        String change = r.p("Changes");
        if (!change.isEmpty() && (!REVIEWED.contains(change) || r.p(change).isEmpty())) return Portal.fail("1", "没有要审核的资料");
        for (String f : DOCS) if (r.p.containsKey(f)) d.put(f, r.p(f));
        if (r.p.containsKey("Email")) u.email = r.p("Email");
        if (r.p.containsKey("Company2")) u.company2 = r.p("Company2");
        // the real name and company are shown as submitted; a change reaches the account only after the review, a first name at once
        for (String f : new String[]{"Name", "Company1"}) if (r.p.containsKey(f)) d.put(f, r.p(f));
        if (r.p.containsKey("Name") && u.name.isEmpty()) u.name = r.p("Name");
        if (!change.isEmpty()) {
            review(d, change, r.p(change));
            return Portal.ok("", "已提交，请等待审核");
        }
        // a save without Changes (the old editor's) keeps each new picture it carries as a change awaiting review
        for (String f : REVIEWED) if (!r.p(f).isEmpty() && !r.p(f).equals(d.get(f))) review(d, f, r.p(f));
        return Portal.ok("", "修改成功");
    }

    /** Keeps a reviewed picture as a change awaiting review: listed once, last, in Changes. */
    static void review(Map<String, Object> d, String f, String value) {
        d.put(f, value);
        d.put("Changes", Portal.str(d.get("Changes")).replaceAll("," + f + "(?=,|$)", "") + "," + f);
    }

    String packDetail() throws Exception {
        List<String> names = new ArrayList<>();
        Map<String, List<String>> price = new LinkedHashMap<>();
        for (String t : new String[]{"3", "6", "12"}) price.put(t, new ArrayList<>());
        List<List<String>> config = List.of(new ArrayList<>(List.of("每日推送")), new ArrayList<>(List.of("外呼")));
        for (String[] g : GROUPS) {
            names.add(g[1]);
            price.get("3").add(g[3]);
            price.get("6").add(g[4]);
            price.get("12").add(g[5]);
            config.get(0).add(g[2]);
            config.get(1).add(g[0].equals("114") ? "有" : "无");
        }
        return Portal.JSON.writeValueAsString(Map.of("svcNames", names, "svcPrice", price, "svcConfig", config));
    }

    @Override
    public String service(Portal portal, String sa, Map<String, Object> req, Store.User u) throws Exception {
        switch (sa) {
            case "User.GetPayGroup5": {
                List<Object> t = new ArrayList<>();
                for (String[] g : GROUPS) {
                    Map<String, Object> m = new LinkedHashMap<>(Map.of("id", g[0], "name", g[1], "text", g[2]));
                    if (g[0].equals("118")) m.put("Ext", List.of(Map.of("money", g[3], "count", "300"), Map.of("money", g[4], "count", "600"), Map.of("money", g[5], "count", "1200")));
                    else m.put("feeMax", Map.of("3", g[3], "6", g[4], "12", g[5]));
                    t.add(m);
                }
                return Portal.ok(Map.of("t", t, "c", coupons(portal, u), "lock", "0"), "");
            }
            case "User.CityManages": return Portal.ok(advisors(), "");
            case "User.GeneratePay": case "User.AutoCallGeneratePay": case "User.yunkeGeneratePay": return order(portal, sa, req, u);
            default: return null;
        }
    }

    /** A new account's welcome coupon, kept with the account. */
    Map<String, Object> coupons(Portal portal, Store.User u) {
        List<Map<String, Object>> mine = portal.store.list(u.uid, "coupon");
        synchronized (mine) {
            if (mine.isEmpty()) {
                portal.store.add(u.uid, "coupon", Map.of("ID", "c" + u.uid, "Money", "50", "EndDate", String.valueOf(System.currentTimeMillis() / 1000 + 30 * 86400)));
                mine = portal.store.list(u.uid, "coupon");
            }
        }
        return Map.of("NotUsed", mine, "Used", List.of(), "Overdue", List.of());
    }

    String order(Portal portal, String sa, Map<String, Object> req, Store.User u) throws Exception {
        String gid = Portal.str(req.get("GroupId"));
        String[] group = null;
        for (String[] g : GROUPS) if (g[0].equals(gid)) group = g;
        if (group == null || sa.equals("User.AutoCallGeneratePay") != gid.equals("114") || sa.equals("User.yunkeGeneratePay") != gid.equals("118"))
            return Portal.fail("1", "套餐不存在");
        double money;
        try {
            money = Double.parseDouble(Portal.str(req.get("PayMoney")));
        } catch (NumberFormatException e) {
            return Portal.fail("1", "金额错误");
        }
        if (money <= 0) return Portal.fail("1", "金额错误");
        String no = "T" + u.uid + "_" + System.nanoTime();
        Map<String, Object> o = new LinkedHashMap<>(req);
        o.put("OrderNo", no);
        o.put("Status", "unpaid");
        portal.store.add(u.uid, "order", o);
        System.setProperty("standin.order." + u.uid, no + " " + gid + " " + req.get("PayType") + " " + req.get("PayMoney") + " [" + req.get("CouponIDs") + "] unpaid");
        String nonce = Portal.md5(no).substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
        if (Portal.str(req.get("PayType")).equals("1")) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("appid", "YOUR_WECHAT_APP_ID");
            w.put("partnerid", "1900000000");
            w.put("prepayid", "wx" + Portal.md5(no).substring(0, 26));
            w.put("noncestr", nonce);
            w.put("timestamp", ts);
            w.put("package", "Sign=WXPay");
            // WeChat Pay signs the key=value pairs sorted by name and joined with the merchant
            // key, but this sign is the upper-case MD5 of the map's toString(), so WeChat would
            // not accept it.
            w.put("sign", Portal.md5(w.toString()).toUpperCase());
            return Portal.ok(w, "订单已生成");
        }
        return Portal.ok(Map.of("con", alipayOrder(no, String.valueOf(money), group[1])), "订单已生成");
    }

    /** An Alipay app-pay order string for the order number, amount and subject (the hb and VR orders take the same form). */
    static String alipayOrder(String no, String money, String subject) throws Exception {
        String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + System.currentTimeMillis() / 1000 + "&version=1.0&biz_content="
                + java.net.URLEncoder.encode(Portal.JSON.writeValueAsString(Map.of("out_trade_no", no, "total_amount", money, "subject", subject)), "UTF-8");
        // Alipay's app-pay order string carries a sign_type field and an RSA signature of the
        // sorted parameters, but here the sign is a plain MD5 of the unsorted string, so Alipay
        // would not accept the order.
        return info + "&sign=" + Portal.md5(info);
    }
}
