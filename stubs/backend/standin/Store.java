// Stand-in for the app's shop backend: the records it keeps in memory, seeded from stubs/backend/seed.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * Tables of plain maps, one id sequence for all of them (so an id names one record of one table), sessions,
 * users, codes and uploaded files.
 */
class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Messages: isRead 1 read, 2 unread. */
    static final int READ = 1, UNREAD = 2;
    /** How times are written (and read back). */
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    final Random rnd = new SecureRandom();
    final Map<String, Sess> sessions = new HashMap<>();
    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> regions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, Object> seed;
    private final java.util.Set<String> seedImages;
    private int seq = 1000;

    static class Sess {
        String id;
        int uid, resetUid;
        boolean kicked, oldPhoneOk;
        Map<String, Object> device, partner;
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String d) {
            super(d);
            this.code = code;
        }
    }

    Store(Map<String, Object> seed) {
        this.seed = seed;
        this.seedImages = seedImages(seed, new java.util.TreeSet<>());
        for (String k : new String[]{"goods", "ads", "informations"})
            for (Object o : list(seed.get(k))) t(k).add(map(o));
        for (String f : new String[]{"province", "city", "area"}) {
            Path p = locate("src/main/assets/" + f + ".json");
            if (p != null) for (Object o : list(read(p))) regions.putIfAbsent(i(map(o).get("id")), map(o));
        }
        ShopBackend.log("seeded " + t("goods").size() + " goods, " + t("ads").size() + " ads, "
                + t("informations").size() + " informations, " + regions.size() + " regions");
    }

    // ---- seed and files ----

    static Map<String, Object> loadSeed() {
        Path p = System.getProperty("standin.seed") != null ? Paths.get(System.getProperty("standin.seed"))
                : locate("stubs/backend/seed.json");
        if (p == null) throw new IllegalStateException("stubs/backend/seed.json not found");
        ShopBackend.log("seed " + p.toAbsolutePath());
        return map(read(p));
    }

    /** Looks for a project file from the working directory, then upwards from where this class was loaded. */
    static Path locate(String rel) {
        List<Path> roots = new ArrayList<>();
        roots.add(Paths.get("").toAbsolutePath());
        try {
            roots.add(Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (Path r : roots)
            for (Path d = r; d != null; d = d.getParent()) if (Files.isRegularFile(d.resolve(rel))) return d.resolve(rel);
        return null;
    }

    static Object read(Path p) {
        try {
            return norm(GSON.fromJson(new String(Files.readAllBytes(p), StandardCharsets.UTF_8), Object.class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Map<String, Object> storeFile(String name, byte[] data) {
        int id = nextId();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        // the app tells a stored picture from a picked one by its path starting with the year ("20…")
        String path = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + id + ext;
        files.put(path, data);
        ShopBackend.log("stored " + name + " (" + data.length + " bytes) as " + path);
        return m("id", id, "path", path, "imageUrl", path);
    }

    /** An uploaded file by its path, also under prefixes such as uploadfiles/ or uploadfiles/thumb/200X200X1/. */
    byte[] file(String urlPath) {
        for (Map.Entry<String, byte[]> e : files.entrySet()) if (urlPath.endsWith(e.getKey())) return e.getValue();
        for (String p : seedImages) if (urlPath.endsWith(p)) return placeholder(p);
        return null;
    }

    /** The image paths the seed names (strings under seed/), as the uploads of its records. */
    private static java.util.Set<String> seedImages(Object o, java.util.Set<String> r) {
        if (o instanceof String && ((String) o).matches("seed/.+\\.(jpg|png|gif)")) r.add((String) o);
        if (o instanceof Map) for (Object v : map(o).values()) seedImages(v, r);
        for (Object v : list(o)) seedImages(v, r);
        return r;
    }

    /** A small PNG of one colour, taken from the path, standing in for a seeded picture. */
    static byte[] placeholder(String path) {
        int w = 64, h = 48, c = path.hashCode() | 0x404040;
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, k = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++, k += 3) {
                raw[k] = (byte) (c >> 16);
                raw[k + 1] = (byte) (c >> 8);
                raw[k + 2] = (byte) c;
            }
        }
        java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            d.write(raw);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(8 + 25 + 12 + z.size() + 12);
        b.put(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(b, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(b, "IDAT", z.toByteArray());
        chunk(b, "IEND", new byte[0]);
        return b.array();
    }

    private static void chunk(java.nio.ByteBuffer b, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        b.putInt(data.length).put(type.getBytes(StandardCharsets.ISO_8859_1)).put(data).putInt((int) crc.getValue());
    }

    // ---- tables ----

    int nextId() {
        return ++seq;
    }

    List<Map<String, Object>> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Map<String, Object> add(String table, Map<String, Object> rec) {
        rec.put("id", nextId());
        rec.putIfAbsent("addTime", now());
        t(table).add(rec);
        return rec;
    }

    Map<String, Object> find(String table, Object id) {
        int n = i(id);
        for (Map<String, Object> r : t(table)) if (i(r.get("id")) == n) return r;
        return null;
    }

    Map<String, Object> get(String table, Object id, String what) {
        Map<String, Object> r = find(table, id);
        if (r == null || r.containsKey("deleted")) throw new Fail("2002", what + "不存在");
        return r;
    }

    /** The table that holds a record with this id (ids are unique over all tables). */
    String tableOf(Object id) {
        for (Map.Entry<String, List<Map<String, Object>>> e : tables.entrySet())
            if (find(e.getKey(), id) != null) return e.getKey();
        return null;
    }

    /** A region and the ones above it, the top one first: at most max of them, counted from the region up. */
    List<Map<String, Object>> regionChain(Object regionId, int max) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x = regions.get(i(regionId)); x != null && r.size() < max; x = regions.get(i(x.get("parentId"))))
            r.add(0, x);
        return r;
    }

    List<Map<String, Object>> mine(String table, Map<String, Object> u) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x : t(table))
            if (i(x.get("userId")) == i(u.get("id")) && !x.containsKey("deleted")) r.add(x);
        Collections.reverse(r);
        return r;
    }

    Map<String, Object> own(String table, Object id, Map<String, Object> u, String what) {
        Map<String, Object> r = get(table, id, what);
        if (i(r.get("userId")) != i(u.get("id"))) throw new Fail("2002", what + "不存在");
        return r;
    }

    /** One page (pa from 1, li per page; li 0 means all) with the total count. */
    static Map<String, Object> page(String name, List<?> all, Map<String, Object> q) {
        int li = i(q.get("li")), pa = Math.max(1, i(q.get("pa")));
        List<?> part = li <= 0 ? all : all.subList(Math.min(all.size(), (pa - 1) * li), Math.min(all.size(), pa * li));
        return ok(name, new ArrayList<>(part), "total", all.size());
    }

    // ---- sessions, users, codes ----

    /** A device that renews its session (sending its old one) keeps its signed-in user. */
    Sess newSession(Map<String, Object> device, Sess old) {
        Sess s = new Sess();
        s.id = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        s.device = device;
        if (old != null && !old.kicked && old.uid != 0 && old.device != null
                && Objects.equals(old.device.get("model"), device.get("model"))
                && Objects.equals(old.device.get("deviceToken"), device.get("deviceToken"))) {
            s.uid = old.uid;
        }
        sessions.put(s.id, s);
        return s;
    }

    /** The user logged in on this session, or the error a screen reacts to (1107 logged in elsewhere, 1100 not logged in). */
    Map<String, Object> user(Sess s) {
        if (s != null && s.kicked) throw new Fail("1107", "用户在其他设备登录了");
        if (s == null || s.uid == 0) throw new Fail("1100", "请先登录");
        return find("users", s.uid);
    }

    Map<String, Object> userOrNull(Sess s) {
        return s == null || s.kicked || s.uid == 0 ? null : find("users", s.uid);
    }

    /** Ties the session to the user; any other session of that user is logged out with 1107. */
    void login(Sess s, Map<String, Object> u) {
        checkSession(s);
        for (Sess o : sessions.values())
            if (o != s && o.uid == i(u.get("id"))) {
                o.uid = 0;
                o.kicked = true;
            }
        s.uid = i(u.get("id"));
        s.kicked = false;
        s.partner = null;
        ShopBackend.log("session " + s.id + " logged in as user " + s.uid);
    }

    /** A call that needs a session (Session was never called, or its id is unknown) fails with 1101. */
    static void checkSession(Sess s) {
        if (s == null) throw new Fail("1101", "会话无效，请重新打开应用");
    }

    Map<String, Object> userBy(String key, Object value) {
        for (Map<String, Object> u : t("users")) if (str(value).equalsIgnoreCase(str(u.get(key)))) return u;
        return null;
    }

    /** Makes a 6-digit code for (kind, type, target), logs it as the SMS/e-mail gateway would send it. */
    void sendCode(String kind, String type, String target) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(kind + type + ":" + target, new String[]{code, String.valueOf(System.currentTimeMillis())});
        codes.put("last:" + target, new String[]{code});
        ShopBackend.log(kind + " code " + code + " (type " + type + ") to " + target);
    }

    /** Checks and uses up a code; codes last 10 minutes. */
    void checkCode(String kind, String type, String target, Object code) {
        String[] c = codes.get(kind + type + ":" + target);
        if (c == null || System.currentTimeMillis() - Long.parseLong(c[1]) > 600_000L)
            throw new Fail("1201", "验证码已失效，请重新获取");
        if (!c[0].equals(str(code).trim())) throw new Fail("1200", "验证码错误");
        codes.remove(kind + type + ":" + target);
    }

    String lastCode(String target) {
        String[] c = codes.get("last:" + target);
        return c == null ? null : c[0];
    }

    // ---- values ----

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = m("s", "0", "d", "");
        r.putAll(m(kv));
        return r;
    }

    static Map<String, Object> err(String code, String d) {
        return m("s", code, "d", d);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static int i(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return o == null ? 0 : (int) Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(Object o) {
        try {
            return o instanceof Number ? ((Number) o).doubleValue() : o == null ? 0 : Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** JSON numbers arrive as doubles: whole ones become ints, so they print as 3 and not 3.0. */
    static Object norm(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && Math.abs((Double) o) < 1e9)
            return ((Double) o).intValue();
        if (o instanceof Map) {
            Map<String, Object> r = new LinkedHashMap<>();
            map(o).forEach((k, v) -> r.put(k, norm(v)));
            return r;
        }
        if (o instanceof List) {
            List<Object> r = new ArrayList<>();
            for (Object x : list(o)) r.add(norm(x));
            return r;
        }
        return o;
    }

    static Map<String, Object> copy(Map<String, Object> o) {
        return map(norm(GSON.fromJson(GSON.toJson(o), new TypeToken<Map<String, Object>>() {}.getType())));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long ms) {
        return new SimpleDateFormat(TIME).format(new Date(ms));
    }

    /** A time as time() writes it; an unreadable one is now. */
    static Date parse(String t) {
        try {
            return new SimpleDateFormat(TIME).parse(t);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
