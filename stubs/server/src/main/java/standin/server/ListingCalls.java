// Back-end stand-in: the calls of the listing pipeline and other screens: the user's
// listings (what my/post/edit stores is what my/data and my/post return, with the pictures it names), push sites and history, site accounts, the port
// assistant and the owner-listing feed (the listings every user posted).
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps every user's listings, push history, site accounts and owner-listing settings in memory,
 * and answers both plain routes and service calls from them. my/post/edit writes a listing.
 * my/data, the my/post detail and the owner feed read it back. The push routes update PushToday
 * and add history entries. All ids for listings, history entries and accounts come from one shared
 * counter. Picture entries are stored with the user's pathurl in front and stripped again for the
 * detail view. picture() serves only files that some stored listing still refers to.
 */
final class ListingCalls implements Portal.Part {
    /** The property portals a broker can push to: wid, name, module. */
    static final String[][] SITES = {{"1", "房产网A", "fa"}, {"2", "房产网B", "fb"}};
    /**
     * This counter is shared by listings, history entries and site accounts, so their ids never
     * collide; the first id handed out is 5001.
     */
    final AtomicInteger ids = new AtomicInteger(5000);
    /**
     * Maps user id to that user's listings, keyed by listing id. answer() creates each inner map
     * so that it is ordered by numeric id, newest first.
     */
    final Map<Integer, Map<String, Map<String, Object>>> listings = new ConcurrentHashMap<>();
    /**
     * Maps user id to that user's site accounts, keyed by account id. Each account holds wid,
     * userName, userKey, hot and Updated.
     */
    final Map<Integer, Map<String, Map<String, Object>>> accounts = new ConcurrentHashMap<>();
    /**
     * Maps user id to that user's push and refresh records, in the order they were added.
     */
    final Map<Integer, List<Map<String, Object>>> history = new ConcurrentHashMap<>();
    /**
     * Maps user id to the last PHouse.SavePHSet request body.
     */
    final Map<Integer, Map<String, Object>> phSets = new ConcurrentHashMap<>();
    /** The orientations of the listing form (Towards 1-10). */
    static final String[] TOWARDS = {"南北通透", "东西通透", "朝东", "朝南", "朝西", "朝北", "东南", "东北", "西南", "西北"};

    @Override
    public String answer(Portal portal, Portal.Req r) throws Exception {
        // Picture routes are handled before the session check; picture() decides whether to serve
        // them.
        if (r.route.startsWith("upload/house/")) return picture(portal, r);
        // "my/push" also matches my/pushist/list. The regex accepts my/owner/<n> and
        // my/owner2/<n>.
        if (!r.route.startsWith("my/post/") && !r.route.startsWith("my/data/")
                && !r.route.startsWith("my/push") && !r.route.startsWith("my/website/") && !r.route.matches("my/owner2?/\\d+")) return null;
        Store.User u = portal.sessionUser(r);
        if (u == null) return Portal.fail("110", "请登录");
        // The limit of -1 keeps trailing empty segments, so "my/post/edit/6/0/" splits into six
        // parts and p[5] is "".
        String[] p = r.route.split("/", -1);
        Map<String, Map<String, Object>> mine = listings.computeIfAbsent(u.uid, k -> new java.util.concurrent.ConcurrentSkipListMap<>((a, b) -> Integer.compare(Portal.parse(b), Portal.parse(a)))); // newest first
        // The switch key is made of the first three path segments, or two when the path is
        // shorter.
        switch (p[0] + "/" + p[1] + (p.length > 2 ? "/" + p[2] : "")) {
            case "my/post/edit": {
                // Route shape is my/post/edit/<sort>/<x>/<id>; an id that is missing, empty or "0"
                // creates a new listing.
                String sid = p.length > 5 && !p[5].isEmpty() ? p[5] : "0";
                if (!sid.equals("0") && !mine.containsKey(sid)) return Portal.fail("1", "房源不存在");
                String id = sid.equals("0") ? String.valueOf(ids.incrementAndGet()) : sid;
                if (r.p("Topic").isEmpty()) return Portal.fail("1", "请填写标题");
                // Every form field is copied into the listing as it arrives. The fields that
                // follow are then overwritten.
                Map<String, Object> h = new LinkedHashMap<String, Object>(r.p);
                h.put("ID", id);
                h.put("sort", p[3]);
                h.put("Tag2", r.p("Feature"));
                for (String k : new String[]{"path0", "path1", "path2", "Thumbnail"}) h.put(k, r.p(k).replaceAll("(^|,)([^,:]+)(?=,|$)", "$1" + pathurl(u) + "$2")); // entries relative to the pathurl, as my/post hands them out
                h.put("Date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                // An edit keeps the listing's push count for the day, and a new listing starts at
                // "0".
                h.put("PushToday", mine.containsKey(id) ? mine.get(id).get("PushToday") : "0");
                mine.put(id, h);
                return Portal.ok(Map.of("id", id), "发布成功");
            }
            case "my/post/companytpls":
                return Portal.ok(Map.of("CompanyMore", false, "CompanyTitle", u.company1), "");
            case "my/post/text": {
                String c = r.p("Community"), room = r.p("shi") + "室" + r.p("ting") + "厅", sq = r.p("Square") + "平米", total = r.p("Total");
                // Sort "3" means rent, so the price reads as a monthly rent in 元; any other sort
                // reads as a total in 万.
                boolean rent = p.length > 3 && p[3].equals("3");
                int t = Portal.parse(r.p("Towards"));
                // Towards values 1 to 10 index TOWARDS from one, so 4 gives "朝南"; 0 or any
                // out-of-range value gives "".
                String price = rent ? "月租" + total + "元" : "总价" + total + "万", towards = t > 0 && t <= TOWARDS.length ? TOWARDS[t - 1] : "";
                Map<String, Object> list = new LinkedHashMap<>();
                // Mode "00", or no mode at all, gives three short titles. Any other mode gives two
                // HTML descriptions.
                if ((p.length > 4 ? p[4] : "00").equals("00")) {
                    list.put("1", c + " " + room + " " + sq);
                    list.put("2", c + " " + towards + r.p("shi") + "居室 " + price);
                    list.put("3", sq + " " + room + " " + c);
                } else {
                    list.put("1", "<p>" + c + "，" + room + r.p("wei") + "卫，建筑面积" + sq + "，" + price + (rent ? "" : "元") + "。小区环境安静，交通方便，配套齐全，欢迎来电看房。</p>");
                    list.put("2", "<p>" + room + "，" + sq + "，位于" + c + "，" + r.p("Address") + "。业主诚心" + (rent ? "出租" : "出售") + "，随时可以看房。</p>");
                }
                return Portal.ok(Map.of("list", list), "");
            }
            case "my/post/text2":
                return Portal.fail("1", "没有公司模板");
            case "my/data/del": {
                int n = 0;
                // Counts only the ids that were actually removed, so the call fails only when none
                // of the listed ids exist.
                for (String id : r.p("DIDs").split(",")) if (mine.remove(id) != null) n++;
                return n > 0 ? Portal.ok("", "删除成功") : Portal.fail("1", "房源不存在");
            }
            case "my/push/webs":
                return Portal.ok(webs(u), "");
            case "my/push/send": case "my/push/f5": {
                // The ids come from repeated DIDs[] and SIDs[] form fields in the raw body.
                List<String> dids = values(r, "DIDs[]"), sids = values(r, "SIDs[]");
                if (dids.isEmpty() || sids.isEmpty()) return Portal.fail("1", "请选择房源和网站");
                // Only "send" raises PushToday; "f5" records a refresh and leaves the count as it
                // is.
                boolean push = p[2].equals("send");
                for (String d : dids) {
                    Map<String, Object> h = mine.get(d);
                    // An unknown id stops the loop with a failure. Listings handled before it keep
                    // their new counts and history entries.
                    if (h == null) return Portal.fail("1", "房源不存在");
                    if (push) h.put("PushToday", String.valueOf(Portal.parse(Portal.str(h.get("PushToday"))) + 1));
                    for (String s : sids) {
                        Map<String, Object> e = new LinkedHashMap<>();
                        e.put("ID", String.valueOf(ids.incrementAndGet()));
                        e.put("Type", Portal.str(h.get("sort")));
                        e.put("PID", d);
                        e.put("SID", s);
                        e.put("Time", String.valueOf(System.currentTimeMillis() / 1000));
                        e.put("RemoteHref", "");
                        for (String k : new String[]{"Total", "Room", "Floor", "Square", "Topic"}) e.put(k, Portal.str(h.get(k)));
                        e.put("Act", push ? "push" : "f5");
                        history.computeIfAbsent(u.uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(e);
                    }
                }
                // The count is listings times sites, so 2 listings pushed to 2 sites reports
                // "推送成功4条".
                return Portal.ok("", (push ? "推送" : "刷新") + "成功" + dids.size() * sids.size() + "条");
            }
            case "my/pushist/list":
                return Portal.ok(Map.of("day4all", "1", "list", history.getOrDefault(u.uid, List.of())), "");
            case "my/push/hist2f5": case "my/push/hist2del": {
                List<String> hids = values(r, "HIDs[]");
                // With no history, the list is a new empty one, so the lookup finds nothing and
                // the call fails.
                List<Map<String, Object>> all = history.getOrDefault(u.uid, new ArrayList<>());
                List<Map<String, Object>> hit = new ArrayList<>();
                for (Map<String, Object> e : all) if (hids.contains(Portal.str(e.get("ID")))) hit.add(e);
                if (hit.isEmpty()) return Portal.fail("1", "记录不存在");
                // hist2del removes the matched entries from the stored list. hist2f5 only moves
                // their Time to now.
                if (p[2].equals("hist2del")) all.removeAll(hit);
                else for (Map<String, Object> e : hit) e.put("Time", String.valueOf(System.currentTimeMillis() / 1000));
                return Portal.ok("", (p[2].equals("hist2del") ? "删除" : "刷新") + "成功" + hit.size() + "条");
            }
            case "my/website/1":
                return Portal.ok(Map.of("list", sites(u)), "");
            case "my/website/edit": {
                // Route shape is my/website/edit/<wid>/<account id>; account id "0" or a missing
                // one adds a new account.
                String wid = p.length > 3 ? p[3] : "", sid = p.length > 4 ? p[4] : "0";
                if (site(wid) == null) return Portal.fail("1", "网站不存在");
                if (r.p("userName").isEmpty() || r.p("userKey").isEmpty()) return Portal.fail("1", "请填写账号和密码");
                Map<String, Map<String, Object>> acc = accounts.computeIfAbsent(u.uid, k -> new ConcurrentHashMap<>());
                if (!sid.equals("0") && !acc.containsKey(sid)) return Portal.fail("1", "账号不存在");
                String id = sid.equals("0") ? String.valueOf(ids.incrementAndGet()) : sid;
                acc.put(id, new ConcurrentHashMap<>(Map.of("id", id, "wid", wid, "userName", r.p("userName"), "userKey", r.p("userKey"), "hot", "1",
                        "Updated", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))));
                return Portal.ok("", "保存成功");
            }
            default:
                // my/owner/<type> returns the web form of the feed. my/owner2 always returns an
                // empty list.
                if (p[1].startsWith("owner")) return Portal.ok(Map.of("list", p[1].equals("owner") ? feed(portal, p[2], true) : List.of()), ""); // owner2: wanted, none here
                // A route of exactly six segments, my/post/?/?/<id>/?, asks for one listing's
                // detail by p[4].
                if (p[1].equals("post") && p.length == 6) {
                    Map<String, Object> h = mine.get(p[4]);
                    if (h == null) return Portal.fail("1", "房源不存在");
                    // Works on a copy, so the changes below never reach the stored listing.
                    h = new LinkedHashMap<>(h);
                    h.put("MapX", "");
                    h.put("MapY", "");
                    // Turns gallery addresses into the user's .jpg form and then strips pathurl,
                    // which undoes the prefix that edit added.
                    for (String k : new String[]{"path0", "path1", "path2"}) h.put(k, kept(h.get(k), u).replace(pathurl(u), "")); // as the detail fetches them
                    // MapX and MapY stay "" unless the listing's Community_ID is found in
                    // COMMUNITIES.
                    for (String[] c : CustomerCalls.COMMUNITIES)
                        if (c[0].equals(h.get("Community_ID"))) {
                            h.put("MapX", c[4]);
                            h.put("MapY", c[5]);
                        }
                    return Portal.ok(h, "");
                }
                // Reads sort from p[3], community from p[7] and page from p[9], so a my/data route
                // needs at least ten segments.
                if (p[1].equals("data") && p.length >= 10) return Portal.ok(data(mine, p[3], p[7], Portal.parse(p[9])), "");
                return null;
        }
    }

    /** A picture that my/post/upfile handed out, or one picked in the online gallery, and a listing keeps (cover or photos): the bytes uploaded, or the gallery's own. */
    String picture(Portal portal, Portal.Req r) throws Exception {
        // Matches by host and raw path, ignoring the scheme, because listing entries may hold http
        // or https addresses.
        String at = "//" + r.ex.getRequestHeaders().getFirst("Host") + r.ex.getRequestURI().getRawPath();
        // A file is served only while some stored listing refers to it, once gallery addresses are
        // rewritten by kept(). Stored upload bytes are served when present; otherwise the gallery
        // picture of the same name is served as .png. For example, upload/house/7/abc.jpg falls
        // back to mobile2/housepic/abc.png.
        for (Map.Entry<Integer, Map<String, Map<String, Object>>> mine : listings.entrySet())
            for (Map<String, Object> h : mine.getValue().values())
                for (Object v : h.values())
                    if (kept(v, portal.store.users.get(mine.getKey())).contains(at))
                        return portal.store.files.containsKey(r.route) ? Portal.bytes(r, "application/octet-stream", portal.store.files.get(r.route))
                                : portal.housePics(r, "mobile2/housepic/" + r.route.replaceFirst(".*/(.+)\\.jpg$", "$1.png"));
        return null;
    }

    /** The pathurl that my/newapp hands out (Portal): the detail's picture entries are relative to it. */
    static String pathurl(Store.User u) {
        // The city's subdomain comes from index 2 of Portal.city, the same subdomain that
        // CustomerCalls uses in the upload addresses it returns.
        return "https://" + Portal.city(u.city)[2] + ".estate-platform.example/v5/upload/";
    }

    /** A listing's picture addresses, with those picked in the online gallery kept as a .jpg among the owner's uploads. */
    static String kept(Object v, Store.User u) {
        // Rewrites every .../mobile2/housepic/<name>.png address to pathurl +
        // "house/<uid>/<name>.jpg", the form that the user's own uploads take.
        return Portal.str(v).replaceAll("https?://[^,]*/mobile2/housepic/([^,/]+)\\.png", pathurl(u) + "house/" + u.uid + "/$1.jpg");
    }

    @Override
    public String service(Portal portal, String sa, Map<String, Object> req, Store.User u) throws Exception {
        switch (sa) {
            case "PortAide.GetWebPort": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> a : accounts.getOrDefault(u.uid, Map.of()).values()) out.add(port(a));
                return Portal.ok(out, "");
            }
            case "PortAide.ExeWebPort": {
                for (Map<String, Object> a : accounts.getOrDefault(u.uid, Map.of()).values())
                    if (a.get("wid").equals(Portal.str(req.get("ID")))) {
                        a.put("Updated", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                        return Portal.ok(port(a), "执行成功");
                    }
                return Portal.fail("1", "未绑定该网站账号");
            }
            case "PHouse.GetNPHouse2":
                return Portal.ok(Map.of("data", feed(portal, Portal.str(req.get("Type")), false)), "");
            case "PHouse.GetPHSet":
                return phSets.containsKey(u.uid) ? Portal.ok(phSets.get(u.uid), "") : Portal.fail("1", "尚未设置");
            case "PHouse.SavePHSet":
                // Stores a copy of the request, so later changes to the request map do not affect
                // the saved settings.
                phSets.put(u.uid, new LinkedHashMap<>(req));
                return Portal.ok("", "保存成功");
            default:
                return null;
        }
    }

    /**
     * my/data: the user's listings of one sort (6 sale, 3 rent) and community, 10 a page, with the communities and their counts;
     * a page without listings is an empty body, which is how the app learns that its list is empty.
     */
    static Object data(Map<String, Map<String, Object>> mine, String sort, String cid, int page) {
        // Rows keep the order of mine, so the newest come first.
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Map<String, Object>> comms = new LinkedHashMap<>();
        for (Map<String, Object> h : mine.values()) {
            if (!sort.equals(h.get("sort"))) continue;
            String id = Portal.str(h.get("Community_ID"));
            // Community counts are taken before the community filter, so the comms list always
            // covers every listing of the requested sort.
            comms.computeIfAbsent(id, k -> new LinkedHashMap<>(Map.of("Community_ID", k, "Community", Portal.str(h.get("Community")), "Nums", 0)))
                    .merge("Nums", 1, (a, b) -> (Integer) a + (Integer) b);
            if (!cid.equals("0") && !cid.equals(id)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[]{"ID", "Topic", "Room", "Square", "Total", "Date", "Thumbnail", "PushToday", "Community", "Community_ID", "Floor"})
                row.put(k, Portal.str(h.get(k)));
            row.put("tag", Portal.str(h.get("Feature")));
            list.add(row);
        }
        page = Math.max(1, page);
        // Pages hold ten rows each, and any page below 1 counts as page 1. With 23 rows, page 3 is
        // rows 20 to 22 and page 4 is empty.
        list = list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10));
        // An empty page returns "" instead of a map.
        return list.isEmpty() ? "" : Map.of("list", list, "comms", comms.values());
    }

    /**
     * The owner-listing feed: every user's listings of the requested sort (3 rent, 6 sale; 4 and 5, wanted, have none), the
     * poster's name and mobile where the listing names no contact. PHouse.GetNPHouse2 gives zone and street ids with their names
     * in ZoneN/StreetN and the phone in ContactMobile; the web list (my/owner) gives the names in Zone/Street and the phone in Mobile.
     */
    List<Object> feed(Portal portal, String type, boolean web) {
        String sort = type;
        List<Object> out = new ArrayList<>();
        // Goes through every user's listings, so the feed mixes all posters.
        for (Map.Entry<Integer, Map<String, Map<String, Object>>> e : listings.entrySet())
            for (Map<String, Object> h : e.getValue().values()) {
                if (!sort.equals(h.get("sort"))) continue;
                Store.User owner = portal.store.users.get(e.getKey());
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"ID", "Topic", "Zone", "Street", "Community", "Total", "Square", "Room", "Floor", "Towards", "Decorate", "Contact", "ContactMobile", "Type4Property", "Date"})
                    row.put(k, Portal.str(h.get(k)));
                // The poster's name and mobile are used only when the listing's own contact fields
                // are empty and the poster still exists.
                if (row.get("Contact").equals("") && owner != null) row.put("Contact", owner.name);
                if (row.get("ContactMobile").equals("") && owner != null) row.put("ContactMobile", owner.mobile);
                row.put("Mobile", row.get("ContactMobile"));
                if (owner != null) row.put("SourceURL", WebCalls.housePage(owner, row.get("ID")));
                row.put("ZoneN", ProfileCalls.zoneName(Portal.str(h.get("Zone")), 1));
                row.put("StreetN", ProfileCalls.zoneName(Portal.str(h.get("Street")), 2));
                if (web) {
                    // The web feed puts the names in Zone and Street in place of the ids; the
                    // service feed keeps the ids.
                    row.put("Zone", row.get("ZoneN"));
                    row.put("Street", row.get("StreetN"));
                }
                row.put("Type", type);
                // Listings store only a date, so midnight is added to form a full timestamp.
                row.put("Updated", h.get("Date") + " 00:00:00");
                out.add(row);
            }
        return out;
    }

    /**
     * Every site gets the "普通" label, but only sites with at least one account appear in list.
     */
    Map<String, Object> webs(Store.User u) {
        Map<String, Object> list = new LinkedHashMap<>(), ext = new LinkedHashMap<>();
        for (String[] s : SITES) {
            ext.put(s[0], "普通");
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> a : accounts.getOrDefault(u.uid, Map.of()).values())
                if (a.get("wid").equals(s[0])) subs.add(Map.of("id", a.get("id"), "wid", s[0], "userName", a.get("userName")));
            if (!subs.isEmpty()) list.put(s[0], Map.of("free", "0", "subs", subs));
        }
        return Map.of("isVideo", "false", "videoWebs", "", "list", list, "siteExt", ext);
    }

    /**
     * Unlike webs(), this lists every site, each with a possibly empty acc list.
     */
    Map<String, Object> sites(Store.User u) {
        Map<String, Object> list = new LinkedHashMap<>();
        for (String[] s : SITES) {
            List<Object> acc = new ArrayList<>();
            for (Map<String, Object> a : accounts.getOrDefault(u.uid, Map.of()).values())
                if (a.get("wid").equals(s[0])) acc.add(Map.of("userName", a.get("userName"), "id", a.get("id"), "hot", a.get("hot")));
            list.put(s[0], Map.of("id", s[0], "name", s[1], "modname", s[2], "href", "https://" + s[2] + ".example/register", "acc", acc));
        }
        return list;
    }

    /**
     * An unknown wid gives null, which my/website/edit reports as "网站不存在".
     */
    static String[] site(String wid) {
        for (String[] s : SITES) if (s[0].equals(wid)) return s;
        return null;
    }

    Map<String, Object> port(Map<String, Object> a) {
        // Counts the listings pushed today across every user, not only the listings of the
        // account's owner.
        long n = listings.values().stream().mapToLong(m -> m.values().stream().filter(h -> Portal.parse(Portal.str(h.get("PushToday"))) > 0).count()).sum();
        return Map.of("wid", a.get("wid"), "name", site(Portal.str(a.get("wid")))[1], "userName", a.get("userName"), "Updated", a.get("Updated"),
                "data", List.of(List.of("已推送房源", String.valueOf(n))));
    }

    /**
     * Reads every value of a repeated form key from the URL-encoded body and skips empty values.
     * For example, "DIDs%5B%5D=5001&DIDs%5B%5D=5002" gives ["5001","5002"] for the key DIDs[].
     */
    static List<String> values(Portal.Req r, String key) {
        List<String> out = new ArrayList<>();
        for (String pair : r.body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && Portal.Req.decode(kv[0]).equals(key) && !kv[1].isEmpty()) out.add(Portal.Req.decode(kv[1]));
        }
        return out;
    }
}
