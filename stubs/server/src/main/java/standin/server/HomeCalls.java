// Back-end stand-in: the calls of the home shells and dashboards: the OA's todo count, the hot new-house
// projects, and the cloud-call CRM's PhoneTask envelopes (mobileV2/?appcrm.html, checked with the CRM's own salt).
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeCalls implements Portal.Part {
    /** New-house projects: id, name, type, price a m², commission rate, commission, zone, street, image, views. */
    static final String[][] PROJECTS = {{"301", "望京公园壹号", "住宅", "98000", "2%", "+5000元", "朝阳区", "望京", "/p301.jpg", "920"},
            {"302", "国贸天际", "公寓", "76000", "1.5%", "", "朝阳区", "国贸", "/p302.jpg", "870"},
            {"303", "中关村科学城", "住宅", "105000", "2%", "+8000元", "海淀区", "中关村", "/p303.jpg", "860"},
            {"304", "五道口新苑", "住宅", "99000", "1.8%", "", "海淀区", "五道口", "/p304.jpg", "640"},
            {"305", "亦庄智慧城", "商住", "52000", "3%", "+3000元", "大兴区", "亦庄", "/p305.jpg", "610"},
            {"306", "通州运河湾", "住宅", "61000", "2.5%", "", "通州区", "运河", "/p306.jpg", "580"},
            {"307", "顺义花园", "别墅", "45000", "3%", "+10000元", "顺义区", "后沙峪", "/p307.jpg", "120"}};
    /**
     * There are nine keys, so the views column (index 9) is used for sorting but is never sent.
     */
    static final String[] PROJECT_KEYS = {"id", "estate_name", "property_type", "pricing_persqm", "commission", "commission_num",
            "estate_zone", "estate_street", "estate_images"};

    /** The OA account linked to a portal user (the OA is another system): setting standin.oa.<user name>=<OA id>[:<open todos>]. */
    static String[] oa(Store.User u) {
        // With no user or no property, the result is [oaId or "", "0"].
        String s = u == null ? null : System.getProperty("standin.oa." + u.userName);
        return s == null ? new String[]{u == null ? "" : u.oaId, "0"} : (s + ":0").split(":");
    }

    @Override
    public String answer(Portal portal, Portal.Req r) throws Exception {
        switch (r.route) {
            case "api":
                // The "api" route is claimed only for a=getTipNum; any other action is left to
                // other parts.
                if (!"getTipNum".equals(r.q.get("a"))) return null;
                for (Store.User u : portal.store.users.values()) {
                    String[] oa = oa(u);
                    // Users with an empty OA id are skipped, so an empty uid parameter can never
                    // match.
                    if (!oa[0].isEmpty() && oa[0].equals(r.p("uid"))) return Portal.JSON.writeValueAsString(Map.of("code", 1, "data", Map.of("todo", oa[1])));
                }
                return Portal.JSON.writeValueAsString(Map.of("code", 0, "data", Map.of("todo", "0"), "msg", "OA账号不存在"));
            case "wx/distribute/hotHouseForApp": {
                // No session is required here. With no user, oa(null) gives an empty id and isDL
                // becomes "0".
                Store.User u = portal.sessionUser(r);
                List<String[]> hot = new ArrayList<>(List.of(PROJECTS));
                // Negating the view count sorts the projects by most views first.
                hot.sort(Comparator.comparingInt((String[] p) -> -Integer.parseInt(p[9])));
                List<Map<String, Object>> data = new ArrayList<>();
                for (String[] p : hot) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    for (int i = 0; i < PROJECT_KEYS.length; i++) m.put(PROJECT_KEYS[i], p[i]);
                    data.add(m);
                }
                return Portal.JSON.writeValueAsString(Map.of("data", data, "isDL", oa(u)[0].isEmpty() ? "0" : "1",
                        "url", "http://bj.house-portal.example/v5/?wx/distribute/propertyInfo/"));
            }
            case "mobileV2/appcrm": return crm(portal, r);
            default: return null;
        }
    }

    /** PhoneTask envelopes: Datas (JSON text) with SERVICE_VAR; checkSum uses the CRM's salt (setting crmsalt). */
    @SuppressWarnings("unchecked")
    String crm(Portal portal, Portal.Req r) throws Exception {
        // The body is JSON whose Datas field is itself JSON text, so it is parsed twice.
        Map<String, Object> req = Portal.JSON.readValue(Portal.str(Portal.JSON.readValue(r.body, Map.class).get("Datas")), Map.class);
        Map<String, Object> sv = (Map<String, Object>) req.get("SERVICE_VAR");
        String salt = System.getProperty("standin.crmsalt", "YOUR_CHECKSUM_SALT");
        Store.User u = portal.store.users.get(Portal.parse(Portal.str(sv.get("UID"))));
        // The expected checksum is md5(md5(UID + City) + salt), compared without regard to case.
        // The UID must also name an existing user.
        if (u == null || !Portal.md5(Portal.md5(Portal.str(sv.get("UID")) + Portal.str(sv.get("City"))) + salt).equalsIgnoreCase(Portal.str(sv.get("checkSum"))))
            return Portal.fail("110", "请登录");
        switch (Portal.str(sv.get("ACTION"))) {
            case "getYunKeNum": {
                Map<String, Object> pack = portal.store.pack(u.uid, "yunke");
                // An empty pack means the user has no yunke package, which is reported as code 1.
                return pack.isEmpty() ? Portal.fail("1", "未开通云客套餐") : Portal.ok(pack, "");
            }
            case "GetPhoneTaskV2": {
                List<Object> tasks = new ArrayList<>();
                // Tasks are kept only when their state text equals the requested state exactly.
                for (Map<String, Object> t : portal.store.list(u.uid, "phonetask"))
                    if (Portal.str(req.get("state")).equals(Portal.str(t.get("state")))) tasks.add(t);
                return Portal.ok(tasks, "");
            }
            // Unknown actions fail with code "0" and name the action in the message.
            default: return Portal.fail("0", "未知服务 PhoneTask." + sv.get("ACTION"));
        }
    }
}
