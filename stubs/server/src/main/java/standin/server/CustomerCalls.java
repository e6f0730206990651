// Back-end stand-in: the calls of customers, listing photos and tools: cloud backups of the customer book,
// the cloud photo upload into a listing posted on the web (ListingCalls keeps the listings),
// the communities of the city's zones (my/getzone/getcommunity, getcommcoord; ProfileCalls answers getzone and getzonestreet).
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers two kinds of call for a signed-in user: plain routes (photo upload, community lookup by
 * zone, id or coordinates) and service calls (customer-book backups and the cloud photo step of a
 * listing). It reads the zone table from ProfileCalls and the user's listings from the
 * ListingCalls instance in Portal.PARTS. Upload bytes are stored in portal.store.files, where
 * ListingCalls later serves them. Community rows are built from the fixed COMMUNITIES table. The
 * zone of each row is derived from its street id.
 */
final class CustomerCalls implements Portal.Part {
    /** Community id, name, street id (ProfileCalls.ZONES: zone id + street index), address, longitude (mapx), latitude (mapy), year built. */
    static final String[][] COMMUNITIES = {{"5001", "东华门大院", "1012", "东华门大街1号", "116.40", "39.91", "1998"},
            {"5002", "景山公寓", "1013", "景山前街9号", "116.39", "39.92", "2003"}, {"5003", "金融街公寓", "1023", "金融大街8号", "116.36", "39.91", "2008"},
            {"5004", "望京花园", "1032", "望京街1号", "116.47", "39.99", "2005"}, {"5005", "望京新城", "1032", "望京街9号", "116.48", "40.00", "2012"},
            {"5006", "三里屯公寓", "1033", "工体北路5号", "116.45", "39.93", "2001"}, {"6001", "陆家嘴花园", "2012", "陆家嘴环路1号", "121.50", "31.24", "2000"},
            {"6002", "徐家汇公寓", "2022", "虹桥路1号", "121.44", "31.19", "2004"}, {"6003", "南市花园", "3012", "南门外大街1号", "117.20", "39.12", "2002"},
            {"6004", "友谊新城", "3022", "友谊路1号", "117.21", "39.10", "2010"}, {"6005", "解放碑公寓", "4012", "民族路1号", "106.58", "29.56", "2006"},
            {"6006", "观音桥花园", "4022", "建新北路1号", "106.53", "29.58", "2009"}, {"6007", "蛇口花园", "5012", "南海大道1号", "113.92", "22.49", "1999"},
            {"6008", "华强北公寓", "5022", "华强北路1号", "114.09", "22.55", "2003"}, {"6009", "珠江新城花园", "2001012", "花城大道1号", "113.32", "23.12", "2011"},
            {"6010", "北京路公寓", "2001022", "北京路1号", "113.27", "23.13", "2001"}};

    @Override
    public String answer(Portal portal, Portal.Req r) throws Exception {
        // Returning null leaves every other route for another part to answer.
        if (!r.route.startsWith("my/getzone/") && !r.route.equals("my/post/upfile")) return null;
        Store.User u = portal.sessionUser(r);
        // Code 110 tells the app that there is no valid session.
        if (u == null) return Portal.fail("110", "请登录");
        if (r.route.equals("my/post/upfile")) {
            if (r.files == 0) return Portal.fail("1", "error:没有收到图片");
            // The nanoTime part makes every upload from the same user get its own file name.
            String name = "upload/house/" + u.uid + "/" + System.nanoTime() + ".jpg";
            portal.store.files.put(name, r.uploads.get(0)); // ListingCalls serves it
            // The returned address uses the subdomain of the user's city, index 2 of Portal.city,
            // so that ListingCalls can later match a listing's picture entries against it.
            return Portal.ok("https://" + Portal.city(u.city)[2] + ".estate-platform.example/v5/" + name, "上传成功");
        }
        String[] path = r.route.split("/");
        List<Object> out = new ArrayList<>();
        switch (path[2]) {
            case "getcommunity": {
                // Route shape is my/getzone/getcommunity/<zone>/<id>; a missing zone becomes ""
                // and a missing id becomes "0".
                String zone = path.length > 3 ? path[3] : "", id = path.length > 4 ? path[4] : "0", name = r.p("commname");
                List<String> ids = List.of(r.p("community").split(",")); // zone 0 and id 0: the communities the form field community lists
                List<String> zones = new ArrayList<>(); // no zone: the zones of the city whose site is asked
                for (String[] z : ProfileCalls.zones(r)) zones.add(z[0]);
                // The condition chooses one of three cases. Zone "0" with id "0" lists the ids in
                // the community field. Id "0" alone filters by zone (or by all the city's zones
                // when the zone is empty) and by name. Any other id picks that single community.
                // An empty commname matches every name, because contains("") is true.
                for (String[] c : COMMUNITIES)
                    if (zone.equals("0") && id.equals("0") ? ids.contains(c[0]) : id.equals("0") ? (zone.isEmpty() ? zones : List.of(zone)).contains(zoneOf(c[2])) && c[1].contains(name) : id.equals(c[0])) out.add(community(c));
                return Portal.ok(out, "");
            }
            case "getcommcoord": {
                // An empty mapx or mapy counts as 0, so the search is centred on 0,0.
                double x = Double.parseDouble(r.p("mapx").isEmpty() ? "0" : r.p("mapx")), y = Double.parseDouble(r.p("mapy").isEmpty() ? "0" : r.p("mapy"));
                List<String[]> near = new ArrayList<>(List.of(COMMUNITIES));
                // Rows are sorted nearest first and kept when their planar distance is under 0.05
                // degrees. For example, at 116.40, 39.91 row 5001 is at distance 0, 5002 at about
                // 0.014 and 5003 at 0.04, so all three are kept. Row 5006 is at about 0.054 and is
                // dropped.
                near.sort((a, b) -> Double.compare(dist(a, x, y), dist(b, x, y)));
                for (String[] c : near) if (dist(c, x, y) < 0.05) out.add(community(c));
                return Portal.ok(out, "");
            }
            default:
                return null;
        }
    }

    /**
     * Street ids are a zone id followed by a street index that starts at 2, so a zone with id
     * "101" and index 2 gives "1012". An unknown street gives "".
     */
    static String zoneOf(String street) {
        for (String[] z : ProfileCalls.ZONES) for (int i = 2; i < z.length; i++) if ((z[0] + i).equals(street)) return z[0];
        return "";
    }

    /**
     * The distance is Euclidean in degrees of longitude and latitude, not in metres.
     */
    static double dist(String[] c, double x, double y) {
        return Math.hypot(Double.parseDouble(c[4]) - x, Double.parseDouble(c[5]) - y);
    }

    static Map<String, Object> community(String[] c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Community_ID", c[0]);
        m.put("Community", c[1]);
        m.put("Street", c[2]);
        m.put("Zone", zoneOf(c[2]));
        m.put("Address", c[3]);
        m.put("mapx", c[4]);
        m.put("mapy", c[5]);
        m.put("Zonename", ProfileCalls.zoneName(zoneOf(c[2]), 1));
        m.put("StreetName", ProfileCalls.zoneName(c[2], 2));
        m.put("Complete", c[6]);
        return m;
    }

    @Override
    public String service(Portal portal, String sa, Map<String, Object> req, Store.User u) throws Exception {
        switch (sa) {
            case "User.Tourists": {
                String con = Portal.str(req.get("Con"));
                if (con.isEmpty()) return Portal.fail("1", "没有需要备份的客源");
                Map<String, Object> b = new LinkedHashMap<>();
                // The backup ID is the number of backups stored so far plus one.
                b.put("ID", String.valueOf(portal.store.list(u.uid, sa).size() + 1));
                b.put("BackupsTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                b.put("Contents", con);
                portal.store.add(u.uid, sa, b);
                // Publishes the backup count as a JVM system property, so other code in the same
                // process can read it.
                System.setProperty("standin.backups." + u.uid, String.valueOf(portal.store.list(u.uid, sa).size()));
                return Portal.ok("", "备份成功");
            }
            case "User.TouristsList": {
                // Copies the stored backups before reversing, so the order kept in the store is
                // left unchanged.
                List<Map<String, Object>> out = new ArrayList<>(portal.store.list(u.uid, "User.Tourists"));
                java.util.Collections.reverse(out);
                return Portal.ok(out, "");
            }
            case "User.CheckUpPicDate": {
                Map<String, Object> h = waiting(u);
                // The three fixed counts are sent only when a listing with no photos is waiting;
                // otherwise the app gets an empty success.
                return h == null ? Portal.ok("", "") : Portal.ok(Map.of("id", h.get("ID"), "Pics", "5|15|10"), "");
            }
            case "User.UpYunPic": {
                // The ID is looked up only among this user's listings, so another user's ID fails
                // with "房源不存在".
                Map<String, Object> h = listings(u).get(Portal.str(req.get("ID")));
                if (h == null) return Portal.fail("1", "房源不存在");
                // Overwrites all seven photo fields, including those the request leaves out.
                for (String k : new String[]{"Floorplans", "PhotoInterior", "PhotoOutdoor", "txtFloorplans", "txtPhotoInterior", "txtPhotoOutdoor", "Thumbnail"})
                    h.put(k, Portal.str(req.get(k)));
                System.setProperty("standin.yunpic." + h.get("ID"), Portal.str(req.get("Floorplans")) + "|" + req.get("PhotoInterior") + "|" + req.get("PhotoOutdoor"));
                return Portal.ok("", "上传成功");
            }
            default:
                return null;
        }
    }

    /** The user's listings posted on the web (ListingCalls keeps them). */
    static Map<String, Map<String, Object>> listings(Store.User u) {
        // The listings belong to the ListingCalls instance found among Portal.PARTS; if none is
        // found, the result is an empty, immutable map.
        for (Portal.Part p : Portal.PARTS)
            if (p instanceof ListingCalls) return ((ListingCalls) p).listings.getOrDefault(u.uid, Map.of());
        return Map.of();
    }

    /** The newest of the user's listings that has no photos yet: the one the cloud upload fills. */
    static Map<String, Object> waiting(Store.User u) {
        // A listing counts as having no photos when its three photo fields, joined with any "null"
        // text removed, are empty. Among those listings, the one with the highest numeric ID is
        // chosen.
        Map<String, Object> found = null;
        for (Map<String, Object> h : listings(u).values())
            if ((Portal.str(h.get("Floorplans")) + h.get("PhotoInterior") + h.get("PhotoOutdoor")).replace("null", "").isEmpty()
                    && (found == null || Portal.parse(Portal.str(h.get("ID"))) > Portal.parse(Portal.str(found.get("ID"))))) found = h;
        return found;
    }
}
