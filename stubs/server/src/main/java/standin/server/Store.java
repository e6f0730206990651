// Back-end stand-in: the portal's data, kept in memory for one run (users, sessions, SMS codes, what the app uploads and the packages test code gives).
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {
    public static final class User {
        public final int uid;
        public String userName, password, mobile, city, name = "", email = "", company1 = "", company2 = "", oaId = "", pushId = "";
        public boolean verify;

        User(int uid) {
            this.uid = uid;
        }
    }

    static final SecureRandom RANDOM = new SecureRandom();
    final Map<Integer, User> users = new ConcurrentHashMap<>();
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
    /** The bytes of each file that an upload call received, by the route that its address, handed out, arrives as. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** hb (WeChat micro-marketing) users by openid. */
    final Map<String, Map<String, Object>> hbUsers = new ConcurrentHashMap<>();
    /** The portal's notices, newest last: ID, Topic, Time, Date, Memo, APPPath (banner image, may be ""). */
    final List<Map<String, Object>> notices = java.util.Collections.synchronizedList(new ArrayList<>());
    /**
     * Each account's paid packages by "uid/kind" ("vr": endDate; "yunke": total, num, endDate), none by default. Nothing the
     * app sends gives one (orders stay unpaid): only test code does, through packages().
     */
    final Map<String, Map<String, Object>> packages = new ConcurrentHashMap<>();
    private static Map<String, Map<String, Object>> running;
    private final AtomicInteger nextUid = new AtomicInteger(1000);

    /**
     * Adds users given as "name:password[:city id[:v[:real name]]]" separated by commas; "v" asks the first login to verify
     * by SMS (leave it empty to give a real name without it).
     */
    Store(String seed) {
        running = packages;
        for (String s : seed.split(",")) {
            String[] f = s.trim().split(":");
            if (f.length < 2) continue;
            User u = addUser(f[0], f[1], f[0], f.length > 2 ? f[2] : "1");
            u.verify = f.length > 3 && f[3].equals("v");
            if (f.length > 4) u.name = f[4];
        }
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        notices.add(new java.util.LinkedHashMap<>(Map.of("ID", "1", "Topic", "欢迎使用", "Time", now.substring(0, 10), "Date", now,
                "Memo", "账号注册后即可发布房源，开通套餐后可使用推广功能。", "APPPath", "")));
        notices.add(new java.util.LinkedHashMap<>(Map.of("ID", "2", "Topic", "新房分销上线", "Time", now.substring(0, 10), "Date", now,
                "Memo", "新房项目可在新房管理中报备客户。", "APPPath", "")));
        notices.add(new java.util.LinkedHashMap<>(Map.of("ID", "3", "Topic", "视频推广使用说明", "Time", now.substring(0, 10), "Date", now,
                "Memo", "详见<a href=\"https://bj.propertyhub.example/v5/?wx/userindex/notice.html\">使用教程</a>。",
                "APPPath", "https://bj.propertyhub.example/upload/banner/3.jpg")));
    }

    /**
     * The running stand-in's packages, for test code to give one: Robolectric loads a copy of this class of its own, so the
     * running store is looked up in the system class loader, where TestRun started it.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Map<String, Object>> packages() {
        try {
            java.lang.reflect.Field f = ClassLoader.getSystemClassLoader().loadClass(Store.class.getName()).getDeclaredField("running");
            f.setAccessible(true);
            return (Map<String, Map<String, Object>>) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account's package of that kind, empty if it has none. */
    Map<String, Object> pack(int uid, String kind) {
        return packages.getOrDefault(uid + "/" + kind, Map.of());
    }

    public synchronized User addUser(String userName, String password, String mobile, String city) {
        User u = new User(nextUid.incrementAndGet());
        u.userName = userName;
        u.password = password;
        u.mobile = mobile;
        u.city = city;
        users.put(u.uid, u);
        return u;
    }

    public User byName(String name) {
        for (User u : users.values()) if (u.userName.equals(name) || u.mobile.equals(name)) return u;
        return null;
    }

    String newSession(User u) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        sessions.put(token, u.uid);
        return token;
    }

    /** The SMS code the stand-in "sends" to a mobile: printed, and readable here (the phone it would reach). */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    String newCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[standin] SMS to " + mobile + ": " + code);
        System.setProperty("standin.sms." + mobile, code); // the phone's inbox, readable by tests in any class loader
        return code;
    }

    boolean takeCode(String mobile, String code) {
        return code != null && !code.isEmpty() && codes.remove(mobile, code);
    }

    public void add(int uid, String kind, Map<String, Object> item) {
        records.computeIfAbsent(uid + "/" + kind, k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(item);
    }

    public List<Map<String, Object>> list(int uid, String kind) {
        return records.getOrDefault(uid + "/" + kind, new ArrayList<>());
    }
}
