// Stand-in for the app's shop backend: the water-purifier shop's jobs (account, goods, addresses, orders, after-sales, payment).
package standin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static standin.Store.*;

class Shop {
    /** Order statuses as the screens name them. */
    static final int TO_PAY = 1, TO_SHIP = 2, TO_RECEIVE = 3, TO_INSTALL = 4, BOOKED = 5, CANCELLED = 6,
            EXPIRED = 7, LEASING = 8, BOUGHT_OUT = 9;
    static final String BUYOUT = "买断";
    private final Store st;
    private KeyPair alipayKey;

    Shop(Store st) {
        this.st = st;
    }

    Map<String, Object> handle(String path, int a, Sess s, Map<String, Object> q) {
        switch (path) {
            case "Setting": return ok("settings", st.seed.get("settings"));
            case "AdList": return ok("ads", pick("ads", a, "imageUrl", "link"));
            case "InformationList": return ok("informations", pick("informations", a, "imagePath"));
            case "dt/version": return ok("version", st.seed.get("version"), "d", "已是最新版本");
            case "GoodsList": return a == 2 || a == 3 ? null : goodsList(q);
            case "GoodsDetails": return ok("goods", detail(st.get("posts".equals(st.tableOf(q.get("id"))) ? "posts" : "goods", q.get("id"), "商品")));
            case "CommentList": return "moments".equals(st.tableOf(q.get("id"))) ? null : page("comments", comments(q.get("id"), a), q);
            case "ReviewList": return page("reviews", comments(q.get("id"), 0), q);
            case "CommentSubmit": return map(q.get("comment")).containsKey("orderId") ? comment(st.user(s), map(q.get("comment"))) : null;
            case "UserLogin": return login(s, map(q.get("user")));
            case "UserPartnerLogin": return partner(s, q);
            case "UserLogout": st.user(s); s.uid = 0; return ok();
            case "UserDetails": return ok("user", userView(st.user(s)));
            case "SMSCode": return sms(s, a, str(q.get("type")), str(q.get("mobile")).trim(), q);
            case "EmailCode": return email(s, a, str(q.get("type")), str(q.get("mobile")).trim(), q);
            case "UserUpdate": return userUpdate(s, a, map(q.get("user")));
            case "UserResetPassword": return resetByEmail(s, map(q.get("user")));
            case "AddressList": return addresses(st.user(s));
            case "AddressSubmit": return addressSubmit(st.user(s), map(q.get("address")));
            case "OrderSubmit": return a == 2 ? renew(st.user(s), map(q.get("order"))) : submit(st.user(s), map(q.get("order")));
            // marketplace orders are Market's: the lists a=3 and 4, orders of kind 3, actions on order.id, messages of an
            // order (id) and the deletes a >= 8
            case "OrderList": return a >= 3 ? null : orderList(st.user(s), a, q);
            case "OrderDetails": return i(map(st.find("orders", q.get("id"))).get("kind")) == Market.TRADE ? null
                    : ok("order", orderView(st.own("orders", q.get("id"), st.user(s), "订单")));
            case "OrderUpdate": return map(q.get("order")).containsKey("orderId") ? orderUpdate(st.user(s), a, map(q.get("order"))) : null;
            case "AfterSaleDetails": return ok("aftersale", st.own("aftersales", q.get("id"), st.user(s), "售后"));
            case "PayMent": return pay(st.user(s), a, q.get("id"), i(q.get("transferWay")));
            case "PayToken": st.user(s); return ok("token", Long.toHexString(st.rnd.nextLong()));
            case "IntegralList": return page("integrals", st.mine("integrals", st.user(s)), q);
            case "MessageList": return q.containsKey("id") ? null : messages(st.user(s), q);
            case "SwitchAction": return switchAction(st.user(s), a, q);
            case "DeleteAction": return a == 4 || a >= 8 ? null : delete(st.user(s), q);
            default: return null;
        }
    }

    private List<Object> pick(String table, int a, String... urls) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> x : st.t(table))
            if (a == 0 || i(x.get("a")) == a) {
                Map<String, Object> v = copy(x);
                for (String k : urls) v.put(k, k.equals("link") ? url("", v.get(k)) : img(v.get(k)));
                r.add(v);
            }
        return r;
    }

    /** A full address on this server for a stored path; full URLs stay as they are. */
    private String url(String dir, Object path) {
        String p = str(path);
        return p.isEmpty() || p.contains("://") ? p : st.seed.get("baseUrl") + dir + p;
    }

    /** Image fields the screens load as they are get full URLs; images[].path stays relative, as uploads answer it. */
    String img(Object path) {
        return url("uploadfiles/", path);
    }

    /** A spec's sub-specs with their pictures as full URLs. */
    private void sonImages(Object spec) {
        for (Object so : list(map(spec).get("sonSpecs"))) map(so).put("imagePath", img(map(so).get("imagePath")));
    }

    // ---- goods ----

    private Map<String, Object> goodsList(Map<String, Object> q) {
        String sk = str(q.get("sk")).trim();
        int ob = i(q.get("ob")), ot = i(q.get("ot"));
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> g : st.t("goods")) if (sk.isEmpty() || str(g.get("name")).contains(sk)) r.add(brief(g));
        Comparator<Map<String, Object>> c = ob == 2 ? Comparator.comparingDouble(g -> -d(g.get("starRating")))
                : ob == 3 ? Comparator.comparingInt(g -> -i(g.get("sales")))
                : ob == 4 ? Comparator.comparingDouble(g -> (ot == 1 ? -1 : 1) * d(g.get("price")))
                : Comparator.comparingInt(g -> i(g.get("id")));
        r.sort(c);
        return page("goodses", r, q);
    }

    Map<String, Object> brief(Map<String, Object> g) {
        Map<String, Object> r = m("id", g.get("id"), "name", g.get("name"), "imagePath", img(g.get("imagePath")),
                "price", g.get("price"), "originalPrice", g.get("originalPrice"));
        r.putAll(stats(g));
        int sales = 0;
        for (Map<String, Object> o : st.t("orders"))
            if (i(o.get("goodsId")) == i(g.get("id")) && i(o.get("kind")) == 1 && !str(o.get("payTime")).isEmpty())
                sales += i(o.get("quantity"));
        r.put("sales", sales);
        return r;
    }

    private Map<String, Object> stats(Map<String, Object> g) {
        int n = 0, good = 0, mid = 0, bad = 0, img = 0;
        double sum = 0;
        for (Map<String, Object> c : comments(g.get("id"), 0)) {
            double r = d(c.get("starRating"));
            n++;
            sum += r;
            if (r >= 4) good++; else if (r >= 3) mid++; else bad++;
            if (!list(c.get("images")).isEmpty()) img++;
        }
        return m("statReview", n, "statGoodsReview", good, "statMiddleReview", mid, "statBadReview", bad,
                "statImageReview", img, "starRating", n == 0 ? 5 : Math.round(sum / n * 10) / 10.0,
                "praiseRate", n == 0 ? 100 : good * 100 / n);
    }

    private Map<String, Object> detail(Map<String, Object> g) {
        Map<String, Object> r = copy(g);
        r.putAll(brief(g));
        String base = st.seed.get("baseUrl") + "page/goods/" + g.get("id") + "/";
        r.put("goodsDetailsLink", base + "details");
        r.put("goodsParameterLink", base + "parameter");
        r.put("serviceGuideLink", base + "guide");
        r.putIfAbsent("jdLink", base + "details");
        for (Object sp : list(r.get("specs"))) sonImages(sp);
        // posted goods are priced by their specs: the lowest spec price is shown as the goods' price
        if (g.get("price") == null) {
            String low = money(list(r.get("specs")).stream().mapToDouble(sp -> d(map(sp).get("price"))).min().orElse(0));
            r.putAll(m("price", low, "originalPrice", low));
        }
        return r;
    }

    /** The goods pages the detail screen shows in its three web views: page/goods/ID/details|parameter|guide. */
    String html(String path) {
        String[] p = path.split("/");
        if (p.length != 4 || !p[0].equals("page") || !p[1].equals("goods")) return null;
        Map<String, Object> g = st.find("goods", p[2]);
        if (g == null || !g.containsKey(p[3])) return null;
        return doc(g.get("name"), g.get(p[3]));
    }

    /**
     * The shop's own pages from the seed: artcles/page/NAME.html and index/acompany ("pages"), index/aindex?id=ID
     * (a news item) and index/agoodsInfo/iID (a goods' details); else the goods pages above.
     */
    String html(String path, String query) {
        String key = path.replaceAll("^(artcles/page/|index/a)|\\.html$", "");
        if (key.startsWith("goodsInfo/i")) return html("page/goods/" + key.substring(11) + "/details");
        Object r = key.equals("index") ? st.find("informations", str(query).replace("id=", ""))
                : map(st.seed.get("pages")).get(key);
        return r == null ? html(path) : doc(map(r).get("title"), map(r).get("text"));
    }

    private static String doc(Object title, Object lines) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h3>").append(title).append("</h3>");
        for (Object line : list(lines)) b.append("<p>").append(line).append("</p>");
        return b.append("</body></html>").toString();
    }

    /** {goods, spec, sonSpec} of a sub-spec id. */
    @SuppressWarnings("unchecked")
    private Map<String, Object>[] son(Object sonId) {
        for (Map<String, Object> g : st.t("goods"))
            for (Object sp : list(g.get("specs")))
                for (Object so : list(map(sp).get("sonSpecs")))
                    if (i(map(so).get("id")) == i(sonId)) return new Map[]{g, map(sp), map(so)};
        throw new Fail("2002", "商品规格不存在");
    }

    // ---- comments ----

    /** Comments of a goods; filter 0 all, 1 good, 2 medium, 3 bad, 4 with images. */
    private List<Map<String, Object>> comments(Object goodsId, int filter) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> c : st.t("comments")) {
            double star = d(c.get("starRating"));
            boolean in = filter == 1 ? star >= 4 : filter == 2 ? star >= 3 && star < 4 : filter == 3 ? star < 3
                    : filter != 4 || !list(c.get("images")).isEmpty();
            if (i(c.get("goodsId")) == i(goodsId) && in && !c.containsKey("deleted")) {
                Map<String, Object> v = copy(c);
                v.put("user", publicUser(st.find("users", c.get("userId"))));
                r.add(0, v);
            }
        }
        return r;
    }

    private Map<String, Object> comment(Map<String, Object> u, Map<String, Object> c) {
        Map<String, Object> o = st.own("orders", c.get("orderId"), u, "订单");
        if ("1".equals(str(o.get("isComment")))) throw new Fail("2003", "该订单已评论");
        if (i(o.get("status")) < TO_INSTALL || i(o.get("status")) == CANCELLED) throw new Fail("2003", "订单收货后才能评论");
        if (str(c.get("content")).trim().isEmpty()) throw new Fail("1001", "请输入评论内容");
        st.add("comments", m("userId", u.get("id"), "goodsId", o.get("goodsId"), "orderId", o.get("id"),
                "specName", map(o.get("goods")).get("specName"), "content", c.get("content"),
                "starRating", c.get("goodsStarRating"), "attitudeStarRating", c.get("attitudeStarRating"),
                "images", list(c.get("images"))));
        o.put("isComment", "1");
        return ok("d", "评论成功");
    }

    // ---- account ----

    Map<String, Object> publicUser(Map<String, Object> u) {
        if (u == null) return m("id", 0, "nickname", "", "imagePath", "", "imageUrl", "");
        return m("id", u.get("id"), "nickname", u.get("nickname"), "imagePath", u.get("imagePath"),
                "imageUrl", u.get("imagePath"), "sex", u.get("sex"), "buyStarRating", 5, "saleStarRating", 5);
    }

    private Map<String, Object> userView(Map<String, Object> u) {
        Map<String, Object> r = copy(u);
        r.remove("password");
        r.remove("payPassword");
        r.remove("partners");
        int[] n = new int[10];
        for (Map<String, Object> o : st.mine("orders", u)) if (i(o.get("kind")) == 1) n[status(o)]++;
        int after = 0;
        for (Map<String, Object> x : st.mine("aftersales", u)) if (i(x.get("status")) <= 3) after++;
        r.putAll(m("statBuyPendingPay", n[TO_PAY], "statBuyPendingShipping", n[TO_SHIP],
                "statBuyPendingConfirmShipping", n[TO_RECEIVE], "statLeaseNum", n[LEASING], "statAfterSales", after));
        return r;
    }

    private Map<String, Object> login(Sess s, Map<String, Object> p) {
        Map<String, Object> u = st.userBy("mobile", p.get("mobile"));
        if (u == null || !str(u.get("password")).equalsIgnoreCase(str(p.get("password"))))
            throw new Fail("1204", "手机号或密码错误");
        st.login(s, u);
        return ok("id", u.get("id"));
    }

    /** WeChat (1) / QQ (2) login: a known openId logs in; an unknown one answers id 0 and waits for a phone (SMS type 3). */
    private Map<String, Object> partner(Sess s, Map<String, Object> q) {
        String key = i(q.get("partner")) + ":" + str(q.get("openId"));
        if (str(q.get("openId")).isEmpty()) throw new Fail("1001", "缺少第三方账号");
        for (Map<String, Object> u : st.t("users"))
            if (list(u.get("partners")).contains(key)) {
                st.login(s, u);
                return ok("id", u.get("id"));
            }
        checkSession(s);
        s.partner = m("key", key, "user", map(q.get("user")));
        return ok("id", 0);
    }

    private static void mobileOk(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail("1001", "请输入正确的手机号");
    }

    /** a=1 send a code, a=2 use it; type 1 register, 2 forgot password, 3 bind phone, 4 old phone, 5 new phone. */
    private Map<String, Object> sms(Sess s, int a, String type, String mobile, Map<String, Object> q) {
        checkSession(s);
        if (!type.matches("[1-5]")) throw new Fail("1001", "参数错误");
        mobileOk(mobile);
        Map<String, Object> known = st.userBy("mobile", mobile);
        if ((type.equals("1") || type.equals("5")) && known != null) throw new Fail("1202", "该手机号已注册");
        if (type.equals("2") && known == null) throw new Fail("1203", "该手机号未注册");
        if (type.equals("4") && !mobile.equals(str(st.user(s).get("mobile")))) throw new Fail("1205", "不是当前绑定的手机号");
        if (type.equals("5")) {
            st.user(s);
            if (!s.oldPhoneOk) throw new Fail("1206", "请先验证原手机号");
        }
        if (a == 1) {
            st.sendCode("sms", type, mobile);
            return ok("code", "验证码已发送", "d", "验证码已发送");
        }
        st.checkCode("sms", type, mobile, q.get("code"));
        switch (type) {
            case "1":
                if (str(q.get("password")).isEmpty()) throw new Fail("1001", "请输入密码");
                st.login(s, newUser(mobile, str(q.get("password")), str(q.get("recommendMobile")).trim(), null));
                return ok("d", "注册成功");
            case "2":
                s.resetUid = i(known.get("id"));
                return ok();
            case "3":
                if (s.partner == null) throw new Fail("1001", "请先使用微信或QQ登录");
                Map<String, Object> u = known != null ? known : newUser(mobile, str(q.get("password")),
                        str(q.get("recommendMobile")).trim(), map(s.partner.get("user")));
                list(u.computeIfAbsent("partners", k -> new ArrayList<>())).add(s.partner.get("key"));
                st.login(s, u);
                return ok("d", "绑定成功");
            case "4":
                s.oldPhoneOk = true;
                return ok();
            default:
                st.user(s).put("mobile", mobile);
                s.oldPhoneOk = false;
                return ok("d", "手机号已更换");
        }
    }

    private Map<String, Object> newUser(String mobile, String password, String recommend, Map<String, Object> profile) {
        Map<String, Object> p = profile == null ? m() : profile;
        return st.add("users", m("mobile", mobile, "password", password,
                "nickname", str(p.get("nickname")).isEmpty() ? "用户" + mobile.substring(7) : p.get("nickname"),
                "imagePath", str(p.get("imagePath")), "sex", i(p.get("sex")), "email", "", "totalIntegral", 0,
                "balance", "0.00", "recommendMobile", recommend, "systemLanguageId", "1", "partners", new ArrayList<>()));
    }

    /** E-mail codes: type 2 current e-mail, 3 new e-mail, 4 transaction password, 6 forgot password. */
    private Map<String, Object> email(Sess s, int a, String type, String email, Map<String, Object> q) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("1001", "请输入正确的邮箱");
        Map<String, Object> known = st.userBy("email", email), u = type.equals("6") ? null : st.user(s);
        if (type.equals("6") && known == null) throw new Fail("1203", "该邮箱未绑定账号");
        if (type.equals("3") && known != null) throw new Fail("1202", "该邮箱已被使用");
        if ((type.equals("2") || type.equals("4")) && !email.equalsIgnoreCase(str(u.get("email"))))
            throw new Fail("1205", "不是当前绑定的邮箱");
        if (a == 1) {
            st.sendCode("email", type, email);
            return ok("code", "验证码已发送至" + email);
        }
        st.checkCode("email", type, email, q.get("code"));
        if (type.equals("6")) s.resetUid = i(known.get("id"));
        if (type.equals("3")) u.put("email", email);
        return ok("code", "");
    }

    /** a=1 profile, a=3 login password (old+new, or new after the SMS check), a=4 pay password, a=10 password, a=12 language. */
    private Map<String, Object> userUpdate(Sess s, int a, Map<String, Object> p) {
        if (a == 3 && !p.containsKey("password") && s != null && s.resetUid != 0) {
            st.get("users", s.resetUid, "用户").put("password", p.get("passwordNew"));
            s.resetUid = 0;
            return ok("d", "修改密码成功");
        }
        Map<String, Object> u = st.user(s);
        switch (a) {
            case 1:
                for (String k : new String[]{"imagePath", "nickname", "sex"}) if (p.containsKey(k)) u.put(k, p.get(k));
                return ok("d", "修改成功");
            case 3:
                if (!str(u.get("password")).equalsIgnoreCase(str(p.get("password")))) throw new Fail("1204", "原密码错误");
                u.put("password", p.get("passwordNew"));
                return ok("d", "修改密码成功");
            case 4: u.put("payPassword", p.get("payPassword")); return ok("d", "交易密码已设置");
            case 10: u.put("password", p.get("password")); return ok("d", "登录密码已设置");
            case 12: u.put("systemLanguageId", str(p.get("systemLanguageId"))); return ok();
            default: throw new Fail("1001", "参数错误");
        }
    }

    private Map<String, Object> resetByEmail(Sess s, Map<String, Object> p) {
        Map<String, Object> u = st.userBy("email", p.get("email"));
        if (u == null || s == null || s.resetUid != i(u.get("id"))) throw new Fail("1200", "请先验证邮箱");
        u.put("password", p.get("password"));
        s.resetUid = 0;
        return ok("d", "密码已重置");
    }

    // ---- addresses ----

    private List<Object> regionInfo(Object regionId) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> x : st.regionChain(regionId, 4)) r.add(m("region", m("id", x.get("id"), "name", x.get("name"))));
        return r;
    }

    private String regionText(Object regionId) {
        StringBuilder b = new StringBuilder();
        for (Object x : regionInfo(regionId)) b.append(map(map(x).get("region")).get("name"));
        return b.toString();
    }

    private Map<String, Object> addrView(Map<String, Object> a) {
        Map<String, Object> r = copy(a);
        r.put("regionId", str(a.get("regionId")));
        r.put("pro", regionText(a.get("regionId")));
        r.put("address", regionText(a.get("regionId")) + str(a.get("street")));
        r.put("regionInfo", regionInfo(a.get("regionId")));
        return r;
    }

    private Map<String, Object> addresses(Map<String, Object> u) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> a : st.mine("addresses", u)) r.add(addrView(a));
        return ok("addresses", r, "total", r.size());
    }

    private Map<String, Object> addressSubmit(Map<String, Object> u, Map<String, Object> p) {
        if (str(p.get("consignee")).trim().isEmpty() || str(p.get("street")).trim().isEmpty() || i(p.get("regionId")) == 0)
            throw new Fail("1001", "请填写完整的地址信息");
        mobileOk(str(p.get("mobile")).trim());
        Map<String, Object> a = p.containsKey("id") ? st.own("addresses", p.get("id"), u, "地址") : st.add("addresses", m("userId", u.get("id")));
        for (String k : new String[]{"consignee", "mobile", "regionId", "street"}) a.put(k, p.get(k));
        boolean first = st.mine("addresses", u).size() == 1;
        a.put("isDefault", first ? 1 : i(p.get("isDefault")) == 1 ? 1 : 2);
        if (i(a.get("isDefault")) == 1) makeDefault(u, a);
        return ok("id", a.get("id"), "d", "保存成功");
    }

    private void makeDefault(Map<String, Object> u, Map<String, Object> a) {
        for (Map<String, Object> x : st.mine("addresses", u)) x.put("isDefault", x == a ? 1 : 2);
    }

    // ---- orders ----

    String orderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", st.rnd.nextInt(10000));
    }

    private static Map<String, Object> invoice(Map<String, Object> p) {
        return str(p.get("title")).isEmpty() ? m("type", 0, "title", "", "code", "")
                : m("type", i(p.get("type")), "title", p.get("title"), "code", str(p.get("code")));
    }

    /** Points pay for part of a total, one point per yuan, at most the whole total. */
    private int usePoints(Map<String, Object> u, Map<String, Object> p, double total) {
        return i(p.get("isUseIntegral")) == 1 ? (int) Math.min(i(u.get("totalIntegral")), Math.floor(total)) : 0;
    }

    private void points(Map<String, Object> u, int status, int type, int amount, String content) {
        if (amount <= 0) return;
        u.put("totalIntegral", i(u.get("totalIntegral")) + (type == 1 ? amount : -amount));
        st.add("integrals", m("userId", u.get("id"), "status", status, "type", type, "amount", amount, "content", content));
    }

    private void message(Map<String, Object> o, String title, String content) {
        Map<String, Object> order = o.get("parentId") != null ? st.find("orders", o.get("parentId")) : o;
        st.add("messages", m("userId", o.get("userId"), "orderId", order.get("id"), "param", m("id", order.get("id"), "orderNo", order.get("orderNo")),
                "type", 1, "title", title, "content", content, "isRead", UNREAD));
    }

    /** OrderSubmit a=1: a new order from a sub-spec, priced as the confirm screen prices it. */
    private Map<String, Object> submit(Map<String, Object> u, Map<String, Object> p) {
        Map<String, Object>[] gs = son(p.get("sonSpecId"));
        Map<String, Object> g = gs[0], spec = gs[1], so = gs[2];
        Map<String, Object> addr = addrView(st.own("addresses", p.get("addressId"), u, "收货地址"));
        int n = i(p.get("quantity"));
        if (n < 1) throw new Fail("1001", "购买数量至少为1");
        boolean buy = BUYOUT.equals(so.get("name"));
        double rent = d(so.get("price")) * n, fee = buy ? 0 : d(so.get("serviceFee")) * n * i(so.get("year")),
                dep = d(so.get("deposit")) * n, total = rent + fee + dep;
        int pts = usePoints(u, p, total);
        int maint = i(p.get("maintenance"));
        Map<String, Object> o = st.add("orders", m("orderNo", orderNo(), "userId", u.get("id"), "kind", 1,
                "goodsId", g.get("id"), "sonSpecId", so.get("id"), "quantity", n, "maintenance", maint,
                "status", TO_PAY, "goods", m("id", g.get("id"), "name", g.get("name"),
                        "specName", spec.get("name") + " " + so.get("name"),
                        "price", buy || i(so.get("year")) == 0 ? so.get("price") : money(d(so.get("price")) / i(so.get("year"))),
                        "imagePath", img(str(so.get("imagePath")).isEmpty() ? g.get("imagePath") : so.get("imagePath"))),
                "address", m("consignee", addr.get("consignee"), "mobile", addr.get("mobile"), "street", addr.get("street"),
                        "regionId", addr.get("regionId"), "regionInfo", addr.get("regionInfo")),
                "invoice", invoice(map(p.get("invoice"))), "price", money(rent), "serviceFee", money(fee),
                "deposit", money(dep), "integralPrice", money(pts), "total", money(total - pts), "totalPrice", money(total - pts),
                "isComment", "2", "transferWay", "", "payTime", "", "shippingCompany", "", "shippingTime", "",
                "receiveTime", "", "installTime", "", "code", "", "expireTime", "", "totalLease", buy ? 0 : i(so.get("year")),
                "safeguardType", maint == 2 ? "2" : "1", "maintainId", 0,
                "shipping", m("state", 7, "company", "", "shippingNo", "", "information", new ArrayList<>())));
        points(u, 2, 2, pts, "订单" + o.get("orderNo") + "抵扣");
        if (total - pts <= 0) paid(o);
        return ok("id", o.get("id"), "isNeedPay", total - pts > 0 ? 1 : 2, "d", "提交成功");
    }

    /** OrderSubmit a=2: renew a lease or buy it out (sub-spec 买断); takes effect when paid. */
    private Map<String, Object> renew(Map<String, Object> u, Map<String, Object> p) {
        Map<String, Object> old = st.own("orders", p.get("orderId"), u, "订单");
        int stt = status(old);
        if (stt != LEASING && stt != EXPIRED) throw new Fail("2003", "该订单不在租赁中");
        Map<String, Object>[] gs = son(p.get("sonSpecId"));
        if (i(gs[0].get("id")) != i(old.get("goodsId"))) throw new Fail("2002", "商品规格不存在");
        Map<String, Object> so = gs[2];
        boolean buy = BUYOUT.equals(so.get("name"));
        if (buy && stt == EXPIRED) throw new Fail("2003", "租期已到，请先续租");
        int n = i(old.get("quantity"));
        double rent = buy ? (i(old.get("totalLease")) < 2 ? d(so.get("price")) * n / 2 : 0) : d(so.get("price")) * n,
                fee = buy ? 0 : d(so.get("serviceFee")) * n * i(so.get("year"));
        int pts = usePoints(u, p, rent + fee);
        Map<String, Object> o = copy(old);
        o.putAll(m("orderNo", orderNo(), "kind", 2, "parentId", old.get("id"), "sonSpecId", so.get("id"),
                "renew", buy ? "buyout" : "renew", "maintenance", i(p.get("maintenance")), "status", TO_PAY,
                "invoice", invoice(map(p.get("invoice"))), "price", money(rent), "serviceFee", money(fee), "deposit", money(0),
                "integralPrice", money(pts), "total", money(rent + fee - pts), "totalPrice", money(rent + fee - pts),
                "transferWay", "", "payTime", "", "addTime", now()));
        o.remove("id");
        map(o.get("goods")).put("specName", gs[1].get("name") + " " + so.get("name"));
        st.add("orders", o);
        points(u, 2, 2, pts, "订单" + o.get("orderNo") + "抵扣");
        if (rent + fee - pts <= 0) paid(o);
        return ok("id", o.get("id"), "isNeedPay", rent + fee - pts > 0 ? 1 : 2);
    }

    /** Payment confirmed: a new order waits for shipping; a renewal extends the lease; a buy-out ends it as bought. */
    void paid(Map<String, Object> o) {
        if (i(o.get("status")) != TO_PAY) throw new Fail("2003", "订单不是待付款状态");
        o.put("payTime", now());
        if (i(o.get("kind")) == Market.TRADE) {
            o.put("status", Market.T_SHIP);
            return;
        }
        if (i(o.get("kind")) == 2) {
            Map<String, Object> old = st.find("orders", o.get("parentId"));
            Map<String, Object> so = son(o.get("sonSpecId"))[2];
            if ("buyout".equals(o.get("renew"))) {
                old.put("status", BOUGHT_OUT);
                old.put("safeguardType", i(o.get("maintenance")) == 2 ? "2" : "1");
                message(o, "买断成功", "订单" + old.get("orderNo") + "已买断");
            } else {
                Calendar c = Calendar.getInstance();
                if (str(old.get("expireTime")).compareTo(now()) > 0) c.setTime(parse(str(old.get("expireTime"))));
                c.add(Calendar.YEAR, i(so.get("year")));
                old.put("expireTime", time(c.getTimeInMillis()));
                old.put("totalLease", i(old.get("totalLease")) + i(so.get("year")));
                old.put("status", LEASING);
                message(o, "续租成功", "订单" + old.get("orderNo") + "租期至" + old.get("expireTime"));
            }
            o.put("status", old.get("status"));
            return;
        }
        o.put("status", TO_SHIP);
        message(o, "支付成功", "订单" + o.get("orderNo") + "已支付，等待发货");
        Map<String, Object> u = st.find("users", o.get("userId"));
        Map<String, Object> ref = st.userBy("mobile", u.get("recommendMobile"));
        boolean first = true;
        for (Map<String, Object> x : st.t("orders"))
            if (x != o && i(x.get("userId")) == i(u.get("id")) && i(x.get("kind")) == 1 && !str(x.get("payTime")).isEmpty()) first = false;
        if (ref != null && ref != u && first) points(ref, 1, 1, i(map(st.seed.get("points")).get("invite")), "邀请好友下单");
    }

    void ship(Map<String, Object> o) {
        if (i(o.get("status")) != TO_SHIP) throw new Fail("2003", "订单不是待发货状态");
        String company = str(st.seed.get("shippingCompany")), no = String.valueOf(1000000000L + (st.rnd.nextLong() & 0x7fffffffL));
        o.putAll(m("status", TO_RECEIVE, "shippingCompany", company, "shippingTime", now()));
        o.put("shipping", m("state", 1, "company", company, "shippingNo", no,
                "information", new ArrayList<>(List.of(m("content", "【" + company + "】已揽件，运单号" + no, "time", now()))))); 
        message(o, "订单已发货", "订单" + o.get("orderNo") + "已由" + company + "发出，运单号" + no);
    }

    /** The status, after moving a lease whose end has passed to expired. */
    private int status(Map<String, Object> o) {
        if (i(o.get("status")) == LEASING && !str(o.get("expireTime")).isEmpty() && str(o.get("expireTime")).compareTo(now()) < 0) {
            o.put("status", EXPIRED);
            message(o, "租期已到", "订单" + o.get("orderNo") + "租期已到期");
        }
        return i(o.get("status"));
    }

    Map<String, Object> orderView(Map<String, Object> o) {
        status(o);
        Map<String, Object> r = copy(o);
        Map<String, Object>[] gs = son(o.get("sonSpecId"));
        Map<String, Object> spec = copy(gs[1]);
        sonImages(spec);
        map(r.get("goods")).put("specs", List.of(spec));
        return r;
    }

    /** OrderList a=1 my orders (s=0 all, else one status); a=2 my returns (after-sales). */
    private Map<String, Object> orderList(Map<String, Object> u, int a, Map<String, Object> q) {
        List<Object> r = new ArrayList<>();
        if (a == 2) {
            for (Map<String, Object> x : st.mine("aftersales", u))
                if (i(x.get("kind")) == 1) {
                    Map<String, Object> v = copy(x);
                    v.put("orderNo", x.get("no"));
                    v.put("totalPrice", x.get("deposit"));
                    r.add(v);
                }
        } else {
            int s = i(q.get("s"));
            for (Map<String, Object> o : st.mine("orders", u))
                if (i(o.get("kind")) == 1 && (s == 0 || status(o) == s)) r.add(orderView(o));
        }
        return page("orders", r, q);
    }

    /** Order actions: 1 cancel, 2 confirm receipt, 3 book installation, 4 report a fault, 5 end the lease, 6 confirm installation, 7 revoke an after-sale. */
    private Map<String, Object> orderUpdate(Map<String, Object> u, int a, Map<String, Object> p) {
        if (a == 7) {
            Map<String, Object> x = st.own("aftersales", p.get("orderId"), u, "售后");
            if (i(x.get("status")) != 1) throw new Fail("2003", "当前状态不能撤销");
            afterSaleStatus(x, 6);
            return ok("d", "已撤销");
        }
        Map<String, Object> o = st.own("orders", p.get("orderId"), u, "订单");
        int s = status(o);
        switch (a) {
            case 1:
                need(s == TO_PAY);
                cancel(u, o);
                return ok("d", "订单已取消");
            case 2:
                need(s == TO_RECEIVE);
                o.putAll(m("status", TO_INSTALL, "receiveTime", now()));
                map(o.get("shipping")).put("state", 3);
                list(map(o.get("shipping")).get("information")).add(0, m("content", "已签收", "time", now()));
                return ok("d", "确认收货成功");
            case 3:
                need(s == TO_INSTALL);
                if (str(p.get("installTime")).isEmpty() || str(p.get("code")).trim().isEmpty()) throw new Fail("1001", "请选择安装时间并输入防伪码");
                o.putAll(m("status", BOOKED, "installTime", p.get("installTime"), "code", str(p.get("code")).trim()));
                return ok("d", "预约成功");
            case 6:
                need(s == BOOKED);
                if (i(o.get("totalLease")) == 0) o.put("status", BOUGHT_OUT);
                else {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.YEAR, i(o.get("totalLease")));
                    o.putAll(m("status", LEASING, "expireTime", time(c.getTimeInMillis())));
                }
                return ok("d", "确认安装成功");
            case 4:
                need(s == LEASING || (s == BOUGHT_OUT && "1".equals(o.get("safeguardType"))));
                if (i(o.get("maintainId")) > 0) throw new Fail("2003", "已有报修在处理中");
                if (i(p.get("cancelId")) < 1 || str(p.get("code")).trim().isEmpty()) throw new Fail("1001", "请选择故障原因并输入防伪码");
                Map<String, Object> x = afterSale(o, 2, p);
                o.put("maintainId", x.get("id"));
                return ok("id", x.get("id"), "d", "提交成功");
            case 5:
                need(s == LEASING || s == EXPIRED);
                for (Map<String, Object> y : st.mine("aftersales", u))
                    if (i(y.get("orderId")) == i(o.get("id")) && i(y.get("kind")) == 1 && i(y.get("status")) <= 3)
                        throw new Fail("2003", "退租申请已在处理中");
                if (!List.of(1, 2, 3).contains(i(p.get("transferWay"))) || str(p.get("code")).trim().isEmpty())
                    throw new Fail("1001", "请填写退款账户");
                return ok("id", afterSale(o, 1, p).get("id"), "d", "提交成功");
            default:
                throw new Fail("2003", "该订单不支持此操作");
        }
    }

    static void need(boolean ok) {
        if (!ok) throw new Fail("2003", "订单状态已变化，请刷新后重试");
    }

    private void cancel(Map<String, Object> u, Map<String, Object> o) {
        o.put("status", CANCELLED);
        points(u, 2, 1, (int) d(o.get("integralPrice")), "订单" + o.get("orderNo") + "取消退回");
    }

    /** After-sales: kind 1 return (退租: 1 pending review, 2 awaiting removal, 3 awaiting refund, 4 refunded, 5 refund failed, 6 cancelled),
     *  kind 2 repair (1 pending review, 2 awaiting repair, 3 deposit to pay, 4 done, 6 cancelled). */
    private Map<String, Object> afterSale(Map<String, Object> o, int kind, Map<String, Object> p) {
        return st.add("aftersales", m("no", orderNo(), "userId", o.get("userId"), "orderId", o.get("id"), "kind", kind, "status", 1,
                "goods", o.get("goods"), "quantity", o.get("quantity"), "deposit", o.get("deposit"), "surplusDeposit", "0.00",
                "transferWay", str(p.get("transferWay")), "name", str(p.get("name")), "bankId", str(p.get("bankId")),
                "code", str(p.get("code")).trim(), "faultCatelog", str(p.get("faultCatelog")), "cancelId", i(p.get("cancelId")),
                "images", list(p.get("images")), "reviewModeTime", "", "operationTime", "", "completeTime", ""));
    }

    void afterSaleStatus(Map<String, Object> x, int status) {
        x.put("status", status);
        String[] time = {null, null, "reviewModeTime", "operationTime", "completeTime", "completeTime", null};
        if (status < time.length && time[status] != null) x.put(time[status], now());
        Map<String, Object> o = st.find("orders", x.get("orderId"));
        boolean repair = i(x.get("kind")) == 2;
        if (status == 3 && repair || status == 4 && !repair) x.put("surplusDeposit", o.get("deposit"));
        if (repair && status >= 4) o.put("maintainId", 0);
        String[] names = repair ? new String[]{"", "待审核", "待维修", "待支付押金", "已完成", "", "已取消"}
                : new String[]{"", "待审核", "等待拆机", "等待退款", "退款成功", "退款失败", "已取消"};
        message(o, repair ? "报修进度" : "退租进度", "订单" + o.get("orderNo") + (repair ? "报修" : "退租") + names[Math.min(status, 6)]);
    }

    // ---- payment ----

    /** PayMent: a=1 an order, a=2 a repair deposit; transferWay 1 WeChat, 2 Alipay. The order stays unpaid until the host confirms. */
    private Map<String, Object> pay(Map<String, Object> u, int a, Object id, int way) {
        Map<String, Object> x;
        String amount, subject;
        if (a == 2) {
            x = st.own("aftersales", id, u, "售后");
            if (i(x.get("status")) != 3) throw new Fail("2003", "无需支付");
            amount = str(x.get("surplusDeposit"));
            subject = "报修押金";
        } else {
            x = st.own("orders", id, u, "订单");
            if (status(x) != TO_PAY) throw new Fail("2003", "订单不是待付款状态");
            amount = str(x.get("total"));
            subject = str(map(x.get("goods")).get("name"));
        }
        String tradeNo = str(x.containsKey("orderNo") ? x.get("orderNo") : x.get("no")) + "-" + st.nextId();
        x.put("transferWay", String.valueOf(way));
        x.put("outTradeNo", tradeNo);
        Map<String, Object> conf = map(st.seed.get("pay"));
        if (way == 1) {
            // WeChat Pay issues a prepayid only through its unified-order call, but this stub
            // makes one from a random hex string, so no real prepaid order stands behind it. The
            // sign below does follow WeChat Pay's MD5 scheme: the fields sorted by key and joined
            // as key=value&, then key= appended, then the digest in upper-case hex.
            TreeMap<String, String> w = new TreeMap<>(Map.of("appid", str(conf.get("wxAppId")), "partnerid", str(conf.get("wxMchId")),
                    "prepayid", "wx" + Long.toHexString(st.rnd.nextLong()), "package", "Sign=WXPay",
                    "noncestr", Long.toHexString(st.rnd.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            StringBuilder b = new StringBuilder();
            w.forEach((k, v) -> b.append(k).append('=').append(v).append('&'));
            w.put("sign", hex(digest("MD5", b.append("key=").append(conf.get("wxKey")).toString())).toUpperCase());
            return ok("wxpay", w);
        }
        if (way != 2) throw new Fail("1001", "请选择支付方式");
        TreeMap<String, String> p = new TreeMap<>(Map.of("app_id", str(conf.get("alipayAppId")), "method", "alipay.trade.app.pay",
                "charset", "utf-8", "format", "JSON", "sign_type", "RSA2", "timestamp", now(), "version", "1.0",
                "notify_url", st.seed.get("baseUrl") + "PayNotify",
                "biz_content", GSON.toJson(m("out_trade_no", tradeNo, "total_amount", amount, "subject", subject,
                        "product_code", "QUICK_MSECURITY_PAY"))));
        StringBuilder content = new StringBuilder(), out = new StringBuilder();
        p.forEach((k, v) -> {
            content.append(content.length() > 0 ? "&" : "").append(k).append('=').append(v);
            out.append(out.length() > 0 ? "&" : "").append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8));
        });
        return ok("alipay", out + "&sign=" + URLEncoder.encode(rsaSign(content.toString()), StandardCharsets.UTF_8));
    }

    private String rsaSign(String content) {
        try {
            // Alipay checks the sign against the public key the merchant registered with it. This
            // stub instead signs with an RSA pair it generates on first use and holds only in
            // memory, one pair per Shop, so the signature matches no registered key.
            if (alipayKey == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                alipayKey = g.generateKeyPair();
            }
            Signature sg = Signature.getInstance("SHA256withRSA");
            sg.initSign(alipayKey.getPrivate());
            sg.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sg.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] digest(String alg, String s) {
        try {
            return MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder r = new StringBuilder();
        for (byte x : b) r.append(String.format("%02x", x));
        return r.toString();
    }

    // ---- messages, switches, deletes ----

    private Map<String, Object> messages(Map<String, Object> u, Map<String, Object> q) {
        for (Map<String, Object> o : st.mine("orders", u)) status(o);
        List<Map<String, Object>> all = st.mine("messages", u);
        Map<String, Object> r = page("messages", all, q);
        r.put("notifications", r.get("messages"));
        return r;
    }

    /** SwitchAction by what the id names: an address becomes the default, a message (or an order's messages) is read,
     *  goods are collected or released (open 1/2), a moment is collected (a=2) or liked (a=3). */
    private Map<String, Object> switchAction(Map<String, Object> u, int a, Map<String, Object> q) {
        Object id = q.get("id");
        String table = st.tableOf(id);
        if (table == null) throw new Fail("2002", "记录不存在");
        boolean on = i(q.get("open")) != 2;
        switch (table) {
            case "addresses": makeDefault(u, st.own(table, id, u, "地址")); return ok();
            case "messages": st.own(table, id, u, "消息").put("isRead", READ); return ok();
            case "orders":
                st.own(table, id, u, "订单");
                for (Map<String, Object> x : st.mine("messages", u)) if (i(x.get("orderId")) == i(id)) x.put("isRead", READ);
                return ok();
            case "goods": case "posts": case "moments":
                String set = table.equals("moments") && a == 3 ? "praises" : "collects";
                Map<String, Object> r = st.get(table, id, "记录");
                List<Object> who = list(r.computeIfAbsent(set, k -> new ArrayList<>()));
                who.remove(u.get("id"));
                if (on) who.add(u.get("id"));
                // when each user set it, as the likes list shows it
                map(r.computeIfAbsent(set + "Time", k -> m())).put(str(u.get("id")), now());
                return ok("d", on ? (set.equals("praises") ? "已点赞" : "已收藏") : "已取消");
            default: throw new Fail("2003", "不支持的操作");
        }
    }

    /** DeleteAction by what the ids name, all of them the user's: orders are cancelled (to pay) or removed (cancelled/expired). */
    private Map<String, Object> delete(Map<String, Object> u, Map<String, Object> q) {
        List<Object> ids = new ArrayList<>();
        if (q.get("id") != null && !str(q.get("id")).isEmpty()) ids.add(q.get("id"));
        for (String x : str(q.get("ids")).split(",")) if (!x.trim().isEmpty()) ids.add(x.trim());
        if (ids.isEmpty()) throw new Fail("1001", "请选择要删除的内容");
        for (Object id : ids) {
            String table = st.tableOf(id);
            if (table == null || table.equals("goods") || table.equals("users") || table.equals("messages"))
                throw new Fail("2002", "记录不存在");
            Map<String, Object> r = st.own(table, id, u, "记录");
            if (table.equals("orders")) {
                int s = status(r);
                if (s == TO_PAY) {
                    cancel(u, r);
                    continue;
                }
                if (s != CANCELLED && s != EXPIRED) throw new Fail("2003", "该订单不能删除");
            }
            r.put("deleted", true);
            if (table.equals("addresses") && i(r.get("isDefault")) == 1 && !st.mine(table, u).isEmpty())
                makeDefault(u, st.mine(table, u).get(0));
        }
        return ok("d", "删除成功");
    }
}
