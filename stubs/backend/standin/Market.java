// Stand-in for the app's shop backend: the older marketplace's jobs (want-buys, offers, posted goods, moments, wishes, wallet, feedback).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Store.*;

/**
 * Records are kept as submitted, with their owner, time, status and counters added; lists answer them under the
 * names the screens read, with the owner's public profile as "user".
 */
class Market {
    /** Want-buy status (the s of my lists' tabs) 1 open, 2 closed, 3 finished (a quote chosen); offer status 1 quoted, 2 chosen,
     *  3 not chosen (a quote on a want-buy no longer open, as my quotes' tabs name it), 4 withdrawn. */
    static final int OPEN = 1, CLOSED = 2, FINISHED = 3, QUOTED = 1, CHOSEN = 2, NOT_CHOSEN = 3, WITHDRAWN = 4;
    /** Marketplace orders are orders of kind 3, in the statuses the order screens name: 1 to pay, 2 closed, 3 to ship, 4 shipped,
     *  5 received (to rate), 6 rated, 7 refund asked, 8 refunded. */
    static final int TRADE = 3, T_PAY = 1, T_CLOSED = 2, T_SHIP = 3, T_SENT = 4, T_RECEIVED = 5, T_RATED = 6, T_REFUNDING = 7, T_REFUNDED = 8;
    private final Store st;
    private final Shop shop;

    Market(Store st, Shop shop) {
        this.st = st;
        this.shop = shop;
    }

    Map<String, Object> handle(String path, int a, Sess s, Map<String, Object> q) {
        Map<String, Object> me = st.userOrNull(s);
        switch (path) {
            case "WantBuySubmit": return save("wantBuys", st.user(s), map(q.get("wantBuy")), "status", OPEN);
            case "WantBuyList": return wantBuys(s, me, a, q);
            case "wantBuyUpdate": {
                // a seller closing it from my quotes withdraws the quote they made on it
                Object offerId = wantBuy(st.get("wantBuys", q.get("id"), "求购"), st.user(s)).get("offerId");
                if (a == 1 && i(offerId) > 0) return handle("OfferUpdate", a, s, m("id", offerId));
                Map<String, Object> w = st.own("wantBuys", q.get("id"), st.user(s), "求购");
                w.put("status", CLOSED);
                return ok("d", "求购已关闭");
            }
            case "WantBuyDetails": return ok("wantBuy", wantBuy(st.get("wantBuys", q.get("id"), "求购"), me));
            case "OfferSubmit": return offer(st.user(s), map(q.get("offer")));
            case "OfferList": {
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> o : st.t("offers"))
                    if (i(o.get("wantBuyId")) == i(q.get("id")) && !o.containsKey("deleted") && i(o.get("status")) != WITHDRAWN) r.add(0, view(o));
                return page("offers", r, q);
            }
            case "OfferUpdate": {
                Map<String, Object> o = st.own("offers", q.get("id"), st.user(s), "报价");
                o.put("status", WITHDRAWN);
                return ok("d", "报价已取消");
            }
            case "OfferDetails": return ok("offer", view(st.get("offers", q.get("id"), "报价")));
            case "GoodsSubmit": return save("posts", st.user(s), map(q.get("goods")), "isSale", 1);
            case "GoodsUpdate": st.own("posts", q.get("id"), st.user(s), "商品").put("isSale", a == 1 ? 1 : 2); return ok();
            case "GoodsList": return goods(st.user(s), a, q);
            case "MomentsSubmit": {
                // a usage tip sent with the moment is kept as the moment's first tip
                Map<String, Object> mo = map(q.get("moment")), tip = map(mo.remove("usageMethod"));
                Map<String, Object> r = save("moments", st.user(s), mo, "status", 1);
                if (!str(tip.get("content")).trim().isEmpty())
                    save("usageMethods", st.user(s), m("momentId", r.get("id"), "content", tip.get("content"), "images", tip.get("images")));
                return r;
            }
            case "MomentsList": return moments(me, a, q);
            case "CommentSubmit": return reply("comments", st.user(s), map(q.get("comment")));
            case "CommentList": return page("comments", replies("comments", q.get("id"), me), q);
            case "UsageMethodSubmit": return reply("usageMethods", st.user(s), map(q.get("usageMethod")));
            case "UsageMethodList": return page("usageMethods", replies("usageMethods", q.get("id"), me), q);
            case "PraiseList": {
                List<Object> r = new ArrayList<>();
                Map<String, Object> x = st.get("moments", q.get("id"), "动态");
                for (Object uid : list(x.get("praises")))
                    r.add(0, m("user", shop.publicUser(st.find("users", uid)), "addTime", map(x.get("praisesTime")).get(str(uid))));
                return page("praises", r, q);
            }
            case "ShareList": st.get("moments", q.get("id"), "动态"); return page("shares", new ArrayList<>(), q);
            case "ReportSubmit": {
                if (a != 2 && a != 3) throw new Fail("1001", "参数错误");
                String table = a == 2 ? "moments" : "wantBuys";
                st.get(table, q.get("id"), a == 2 ? "动态" : "求购");
                return save("reports", st.user(s), m("a", a, "targetId", q.get("id"), "report", q.get("report")));
            }
            case "FeedbackSubmit": return save("feedbacks", st.user(s), map(q.get("feedback")));
            case "WishSubmit": return save("wishs", st.user(s), map(q.get("wish")));
            case "WishList": return page("wishs", views(st.mine("wishs", st.user(s))), q);
            case "DeleteAction": {
                if (a == 10) return dropQuote(st.user(s), q.get("id"));
                if (a != 4) return hideTrade(st.user(s), q.get("id"));
                // a=4: the ticked goods (ids) leave my wishes; a wish left with none is gone
                for (Map<String, Object> w : st.mine("wishs", st.user(s))) {
                    list(w.get("goodses")).removeIf(g -> list(q.get("ids")).contains(str(map(g).get("id"))));
                    if (list(w.get("goodses")).isEmpty()) w.put("deleted", true);
                }
                return ok("d", "删除成功");
            }
            case "BankSubmit": {
                Map<String, Object> b = map(q.get("bank"));
                if (str(b.get("accountNumber")).trim().isEmpty()) throw new Fail("1001", "请填写银行账号");
                st.user(s).put("bank", b);
                return ok("d", "保存成功");
            }
            case "BankDetails": return ok("bank", st.user(s).get("bank"));
            case "FinanceList": {
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> f : st.mine("finances", st.user(s))) if (a == 0 || i(f.get("type")) == a) r.add(f);
                return page("finances", r, q);
            }
            case "FinanceSubmit": return withdraw(st.user(s), map(q.get("finance")));
            case "MessageSubmit": {
                Map<String, Object> msg = map(q.get("message"));
                trade(msg.get("orderId"), st.user(s));
                if (str(msg.get("content")).trim().isEmpty()) throw new Fail("1001", "请输入留言内容");
                return save("orderMessages", st.user(s), msg);
            }
            case "OrderList": return a == 4 ? sold(st.user(s), q) : friendOrders(st.user(s), q);
            case "OrderDetails": return ok("order", tradeView(trade(q.get("id"), st.user(s))));
            case "OrderUpdate": return tradeUpdate(st.user(s), a, map(q.get("order")));
            case "MessageList": trade(q.get("id"), st.user(s)); return page("messages", messagesOf(q.get("id")), q);
            default: return null;
        }
    }

    private Map<String, Object> save(String table, Map<String, Object> u, Map<String, Object> rec, Object... extra) {
        Map<String, Object> r = rec.containsKey("id") && i(rec.get("id")) > 0 ? st.own(table, rec.get("id"), u, "记录") : null;
        if (r == null) {
            r = st.add(table, m("userId", u.get("id")));
            r.putAll(m(extra));
        }
        for (Map.Entry<String, Object> e : rec.entrySet()) if (!e.getKey().equals("id")) r.put(e.getKey(), e.getValue());
        for (Object g : list(r.get("goodses"))) if (i(map(g).get("id")) == 0) map(g).put("id", st.nextId());
        return ok("id", r.get("id"), "d", "提交成功");
    }

    private Map<String, Object> view(Map<String, Object> r) {
        Map<String, Object> v = copy(r);
        Map<String, Object> user = shop.publicUser(st.find("users", r.get("userId")));
        v.put("user", user);
        v.putIfAbsent("nickname", user.get("nickname"));
        v.putIfAbsent("imagePath", user.get("imagePath"));
        return v;
    }

    private List<Object> views(List<Map<String, Object>> rs) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> x : rs) r.add(view(x));
        return r;
    }

    // ---- want-buys and offers ----

    private Map<String, Object> wantBuy(Map<String, Object> w, Map<String, Object> me) {
        Map<String, Object> v = view(w);
        int n = 0;
        Map<String, Object> mine = null;
        for (Map<String, Object> o : st.t("offers"))
            if (i(o.get("wantBuyId")) == i(w.get("id")) && !o.containsKey("deleted") && i(o.get("status")) != WITHDRAWN) {
                n++;
                if (me != null && i(o.get("userId")) == i(me.get("id"))) mine = o;
            }
        List<Object> where = new ArrayList<>();
        for (Map<String, Object> x : st.regionChain(w.get("receivingRegionId"), Integer.MAX_VALUE))
            where.add(m("id", x.get("id"), "name", x.get("name"), "englishName", x.getOrDefault("pinyin", x.get("name"))));
        v.put("receivingRegionInfo", where);
        int status = mine == null ? 0 : i(mine.get("status")) == CHOSEN ? CHOSEN : i(w.get("status")) == OPEN ? QUOTED : NOT_CHOSEN;
        v.putAll(m("statOffer", n, "isOffer", mine != null ? 1 : 2, "offerId", mine == null ? 0 : mine.get("id"),
                "offerStatus", status, "orderId", i(w.get("orderId"))));
        return v;
    }

    /** a=2 my want-buys (s = status), a=3 those I quoted on (by the offerStatus of my quote), else open ones to quote on. */
    private Map<String, Object> wantBuys(Sess s, Map<String, Object> me, int a, Map<String, Object> q) {
        Map<String, Object> u = a == 2 || a == 3 ? st.user(s) : me;
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> w : st.t("wantBuys")) {
            if (w.containsKey("deleted")) continue;
            boolean mine = u != null && i(w.get("userId")) == i(u.get("id"));
            if (!(a == 2 ? mine && (i(q.get("s")) == 0 || i(w.get("status")) == i(q.get("s")))
                    : a == 3 || i(w.get("status")) == OPEN && !mine)) continue;
            Map<String, Object> v = wantBuy(w, u);
            if (a != 3 || i(v.get("offerId")) > 0 && i(v.get("offerStatus")) == Math.max(QUOTED, i(q.get("offerStatus")))) r.add(0, v);
        }
        return page("wantBuys", r, q);
    }

    private Map<String, Object> offer(Map<String, Object> u, Map<String, Object> o) {
        Map<String, Object> w = st.get("wantBuys", o.get("wantBuyId"), "求购");
        if (i(w.get("status")) != OPEN) throw new Fail("2003", "该求购已关闭");
        if (i(w.get("userId")) == i(u.get("id"))) throw new Fail("2003", "不能给自己的求购报价");
        // The quote screen sends no offer id: a second quote on the same want-buy edits the first.
        Object offerId = o.containsKey("id") ? 0 : wantBuy(w, u).get("offerId");
        if (i(offerId) > 0) o.put("id", offerId);
        double total = d(o.get("shippingCost"));
        for (Object g : list(o.get("goodses"))) total += d(map(g).get("price")) * i(map(g).get("quantity"));
        o.put("total", money(total));
        o.put("quantity", list(o.get("goodses")).size());
        return save("offers", u, o, "status", QUOTED);
    }

    // ---- marketplace orders ----

    /** The buyer accepts an offer (outside the app): the want-buy is finished and its order waits for payment, sent to the
     *  buyer's default address. */
    Map<String, Object> accept(Map<String, Object> offer) {
        Map<String, Object> w = st.get("wantBuys", offer.get("wantBuyId"), "求购");
        if (i(w.get("status")) != OPEN || i(offer.get("status")) != QUOTED) throw new Fail("2003", "该报价不能成交");
        Map<String, Object> buyer = st.find("users", w.get("userId")), addr = null;
        for (Map<String, Object> x : st.mine("addresses", buyer)) if (i(x.get("isDefault")) == 1) addr = x;
        if (addr == null) throw new Fail("1001", "请先添加收货地址");
        int n = 0;
        for (Object g : list(offer.get("goodses"))) n += i(map(g).get("quantity"));
        // type 2: bought through a want-buy (1 would be goods I posted)
        Map<String, Object> o = st.add("orders", m("orderNo", shop.orderNo(), "kind", TRADE, "type", 2, "userId", buyer.get("id"),
                "salerId", offer.get("userId"), "wantBuyId", w.get("id"), "offerId", offer.get("id"), "status", T_PAY,
                "goodses", offer.get("goodses"), "statGoods", n, "total", offer.get("total"), "shippingCost", offer.get("shippingCost"),
                "fee", "0.00", "address", m("consignee", addr.get("consignee"), "mobile", addr.get("mobile"), "street", addr.get("street")),
                "transferWay", "", "payTime", "", "shippingTime", "", "receiveTime", "", "failureTime", "", "reviews", new ArrayList<>()));
        offer.put("status", CHOSEN);
        w.putAll(m("status", FINISHED, "orderId", o.get("id")));
        return o;
    }

    /** A marketplace order of which the user is the buyer or the seller. */
    private Map<String, Object> trade(Object id, Map<String, Object> u) {
        Map<String, Object> o = st.get("orders", id, "订单");
        if (i(o.get("kind")) != TRADE || i(o.get("userId")) != i(u.get("id")) && i(o.get("salerId")) != i(u.get("id")))
            throw new Fail("2002", "订单不存在");
        return o;
    }

    /** An order as the order screens read it, with both parties and its messages. */
    private Map<String, Object> tradeView(Map<String, Object> o) {
        Map<String, Object> v = copy(o);
        v.put("buyer", shop.publicUser(st.find("users", o.get("userId"))));
        v.put("saler", shop.publicUser(st.find("users", o.get("salerId"))));
        v.put("messages", messagesOf(o.get("id")));
        return v;
    }

    /** The messages left on an order, oldest first, each titled with its writer's name. */
    private List<Object> messagesOf(Object orderId) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> x : st.t("orderMessages"))
            if (i(x.get("orderId")) == i(orderId)) {
                Map<String, Object> v = copy(x);
                v.putAll(m("title", shop.publicUser(st.find("users", x.get("userId"))).get("nickname"), "isRead", READ));
                r.add(v);
            }
        return r;
    }

    /** OrderList a=4: the marketplace orders I sold (s 0 all, else one status), newest first. */
    private Map<String, Object> sold(Map<String, Object> u, Map<String, Object> q) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> o : st.t("orders"))
            if (i(o.get("kind")) == TRADE && i(o.get("salerId")) == i(u.get("id")) && !list(o.get("hidden")).contains(u.get("id"))
                    && (i(q.get("s")) == 0 || i(o.get("status")) == i(q.get("s")))) r.add(0, tradeView(o));
        return page("orders", r, q);
    }

    /** Marketplace order actions on order.id: the buyer 1 cancels, 3 reminds the seller, 6 confirms receipt, 7 rates, 9 adds a
     *  review, 10 asks a refund, 11 withdraws it; the seller 2 closes, 5 ships, 8 replies to the review, 11 refuses the refund,
     *  12 agrees to it. */
    private Map<String, Object> tradeUpdate(Map<String, Object> u, int a, Map<String, Object> p) {
        Map<String, Object> o = trade(p.get("id"), u);
        boolean buyer = i(o.get("userId")) == i(u.get("id"));
        int s = i(o.get("status"));
        List<Object> reviews = list(o.get("reviews"));
        switch (a) {
            case 1: case 2:
                Shop.need(s == T_PAY && buyer == (a == 1));
                o.putAll(m("status", T_CLOSED, "failureTime", now(), a == 1 ? "cancelId" : "closeId", p.get(a == 1 ? "cancelId" : "closeId")));
                return ok("d", "订单已关闭");
            case 3: Shop.need(buyer && s == T_SHIP); return ok("d", "已提醒卖家发货");
            case 5:
                Shop.need(!buyer && s == T_SHIP);
                o.putAll(m("status", T_SENT, "shipping", p.get("shipping"), "shippingTime", now()));
                return ok("d", "已发货");
            case 6: Shop.need(buyer && s == T_SENT); o.putAll(m("status", T_RECEIVED, "receiveTime", now())); return ok("d", "确认收货成功");
            case 7: case 9:
                Shop.need(buyer && s == (a == 7 ? T_RECEIVED : T_RATED));
                Map<String, Object> review = map(p.get("review"));
                reviews.add(m("content", review.get("content"), "images", list(review.get("images")), "addTime", now(), "replyContent", ""));
                if (a == 7) o.putAll(m("status", T_RATED, "rate", p.get("rate")));
                return ok("d", "评价成功");
            case 8:
                Shop.need(!buyer && s == T_RATED);
                map(reviews.get(reviews.size() - 1)).put("replyContent", map(p.get("reply")).get("content"));
                return ok("d", "回复成功");
            case 10: Shop.need(buyer && (s == T_SHIP || s == T_SENT)); o.putAll(m("status", T_REFUNDING, "refundId", p.get("refundId"), "before", s)); return ok();
            case 11: Shop.need(s == T_REFUNDING); o.put("status", o.get("before")); return ok();
            case 12: Shop.need(!buyer && s == T_REFUNDING); o.put("status", T_REFUNDED); return ok("d", "已同意退款");
            default: throw new Fail("2003", "该订单不支持此操作");
        }
    }

    /** DeleteAction a=8 (my sold list) or 9 (the order screen): a closed, rated or refunded order leaves my lists. */
    private Map<String, Object> hideTrade(Map<String, Object> u, Object id) {
        Map<String, Object> o = trade(id, u);
        Shop.need(List.of(T_CLOSED, T_RATED, T_REFUNDED).contains(i(o.get("status"))));
        list(o.computeIfAbsent("hidden", k -> new ArrayList<>())).add(u.get("id"));
        return ok("d", "删除成功");
    }

    /** DeleteAction a=10: my quote on a want-buy leaves my quotes. */
    private Map<String, Object> dropQuote(Map<String, Object> u, Object wantBuyId) {
        Map<String, Object> o = wantBuy(st.get("wantBuys", wantBuyId, "求购"), u);
        if (i(o.get("offerId")) == 0) throw new Fail("2002", "报价不存在");
        st.get("offers", o.get("offerId"), "报价").put("deleted", true);
        return ok("d", "删除成功");
    }

    // ---- posted goods, moments, replies ----

    /** GoodsList a=2 the goods I collected, a=3 the goods I posted (s 1 on sale, 2 off sale). */
    private Map<String, Object> goods(Map<String, Object> u, int a, Map<String, Object> q) {
        List<Object> r = new ArrayList<>();
        for (String table : new String[]{"goods", "posts"})
            for (Map<String, Object> g : st.t(table)) {
                if (g.containsKey("deleted")) continue;
                boolean in = a == 2 ? list(g.get("collects")).contains(u.get("id"))
                        : table.equals("posts") && i(g.get("userId")) == i(u.get("id")) && (i(q.get("s")) == 0 || i(g.get("isSale")) == i(q.get("s")));
                if (in) r.add(0, table.equals("goods") ? shop.brief(g) : view(g));
            }
        return page("goodses", r, q);
    }

    /** MomentsList a=2 the moments I collected, a=3 mine, else all. */
    private Map<String, Object> moments(Map<String, Object> me, int a, Map<String, Object> q) {
        if ((a == 2 || a == 3) && me == null) throw new Fail("1100", "请先登录");
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> x : st.t("moments")) {
            boolean in = a == 2 ? list(x.get("collects")).contains(me.get("id")) : a != 3 || i(x.get("userId")) == i(me.get("id"));
            if (in && !x.containsKey("deleted")) {
                Map<String, Object> v = view(x);
                v.put("images", images(x.get("images")));
                Object uid = me == null ? -1 : me.get("id");
                v.putAll(m("isCollection", list(x.get("collects")).contains(uid) ? 1 : 2, "isPraise", list(x.get("praises")).contains(uid) ? 1 : 2,
                        "statPraise", list(x.get("praises")).size(), "statComment", count("comments", x.get("id")),
                        "statUsageMethod", count("usageMethods", x.get("id")), "statShare", 0));
                r.add(0, v);
            }
        }
        return page("moments", r, q);
    }

    private Map<String, Object> reply(String table, Map<String, Object> u, Map<String, Object> c) {
        st.get("moments", c.get("momentId"), "动态");
        if (str(c.get("content")).trim().isEmpty()) throw new Fail("1001", "请输入内容");
        return save(table, u, c);
    }

    private List<Object> replies(String table, Object momentId, Map<String, Object> me) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> c : st.t(table))
            if (replyTo(c, momentId)) {
                Map<String, Object> v = view(c);
                // the rows read replyUser and images unguarded: an answer to nobody has a replyUser without a nickname
                v.put("replyUser", i(c.get("replyUserId")) > 0 ? shop.publicUser(st.find("users", c.get("replyUserId"))) : m());
                v.put("images", images(c.get("images")));
                v.putAll(m("statPraise", list(c.get("praises")).size(), "isPraise", me != null && list(c.get("praises")).contains(me.get("id")) ? 1 : 2));
                r.add(0, v);
            }
        return r;
    }

    private int count(String table, Object momentId) {
        int n = 0;
        for (Map<String, Object> c : st.t(table)) if (replyTo(c, momentId)) n++;
        return n;
    }

    private static boolean replyTo(Map<String, Object> c, Object momentId) {
        return !c.containsKey("deleted") && c.containsKey("momentId") && i(c.get("momentId")) == i(momentId);
    }

    /** Uploaded images as the lists show them: imageUrl a full address on this server. */
    private List<Object> images(Object images) {
        List<Object> r = new ArrayList<>();
        for (Object p : list(images)) r.add(m("id", map(p).get("id"), "path", map(p).get("path"), "imageUrl", shop.img(map(p).get("path"))));
        return r;
    }

    // ---- wallet and others' orders ----

    /** A withdrawal from the balance, checked against the pay password; kept as a finance record of type 2. */
    private Map<String, Object> withdraw(Map<String, Object> u, Map<String, Object> f) {
        if (str(u.get("payPassword")).isEmpty()) throw new Fail("1301", "请先设置交易密码");
        // The pay password is set as its MD5 (ResetTransPdActivity); the withdraw dialog sends the six digits as typed.
        if (!str(u.get("payPassword")).equalsIgnoreCase(Shop.hex(Shop.digest("MD5", str(f.get("password")))))) throw new Fail("1302", "交易密码错误");
        if (u.get("bank") == null) throw new Fail("1303", "请先绑定银行卡");
        double amount = d(f.get("amount"));
        if (amount <= 0 || amount > d(u.get("balance"))) throw new Fail("1304", "余额不足");
        // a withdrawal leaves the balance: its record is negative, as the balance list signs it
        finance(u, 2, -amount);
        return ok("d", "提现申请已提交");
    }

    /** Moves the balance by a signed amount, kept as a finance record of a type (1 income, 2 withdrawal). */
    void finance(Map<String, Object> u, int type, double amount) {
        u.put("balance", money(d(u.get("balance")) + amount));
        st.add("finances", m("userId", u.get("id"), "type", type, "amount", money(amount), "isValid", 1));
    }

    /** OrderList a=3: what others bought lately (paid orders), as the friends' feed shows them. */
    private Map<String, Object> friendOrders(Map<String, Object> u, Map<String, Object> q) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> o : st.t("orders"))
            if (i(o.get("kind")) == 1 && !str(o.get("payTime")).isEmpty() && i(o.get("userId")) != i(u.get("id")))
                r.add(0, m("id", o.get("id"), "addTime", o.get("payTime"), "buyer", shop.publicUser(st.find("users", o.get("userId"))),
                        "goodses", List.of(o.get("goods"))));
        return page("orders", r, q);
    }
}
