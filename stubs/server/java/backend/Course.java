// Part of stubs/server, the stand-in for the app's backend (see Server.java): the courses (pc/course/*),
// their comments and replies (details/courseComment/*: "courseComments" rows with commentType 3, and
// "replies" rows linked by rcommentId, which Browse's details/comment/deleteOneRyply deletes as the
// app asks it to), and paying for a course. A WeChat or Alipay order is an "orders" row, unpaid:
// nothing here marks an order paid (only a test may play that). Alipay's stand-in never pays.
// A course's authority is a paid order of it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Course implements Server.Area {

    static final String[] COURSE = {"cid", "courseName", "coursePrice", "isPay", "studyCount", "courseFace"};

    @Override
    public void register(Server s) {
        s.on("pc/course/getCourseInfoList", r -> {
            JsonObject q = r.json("courseInfoRequest");
            String name = Store.text(q, "courseName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : r.store.table("courses")) {
                if (Artist.empty(name) || Store.text(c, "courseName").contains(name.trim())) {
                    rows.add(Store.pick(c, COURSE));
                }
            }
            return Server.ok(Store.page(rows, Home.num(q, "pageNum", 1), Home.num(q, "pageSize", 10)));
        });
        // Courses of the same type, the most studied first.
        s.on("pc/course/getRecommend", r -> {
            JsonObject q = r.json("courseInfoRequest");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : r.store.where("courses", "courseType", Store.text(q, "courseType"))) {
                rows.add(Store.pick(c, COURSE));
            }
            rows.sort((a, b) -> Integer.parseInt(Store.text(b, "studyCount")) - Integer.parseInt(Store.text(a, "studyCount")));
            return Server.ok(Store.page(rows, Home.num(q, "pageNum", 1), Home.num(q, "pageSize", 10)));
        });
        // Each opening counts one more learner.
        s.on("pc/course/getCourseDetail", r -> {
            JsonObject q = r.json("courseDetail");
            JsonObject c = r.store.find("courses", "cid", Store.text(q, "cid"));
            if (c == null) {
                return Server.fail("课程不存在");
            }
            c.addProperty("studyCount", String.valueOf(Integer.parseInt(Store.text(c, "studyCount")) + 1));
            JsonObject b = Store.pick(c, "cid", "courseType", "courseName", "isPay", "courseIntro", "createTime", "courseFace", "coursePrice");
            b.addProperty("studyCount", Long.parseLong(Store.text(c, "studyCount")));
            JsonArray videos = new JsonArray();
            for (JsonObject v : r.store.where("courseVideos", "cid", Store.text(c, "cid"))) {
                videos.add(Store.pick(v, "vid", "cvid", "uploadTime", "courseNum", "courseUrl"));
            }
            b.addProperty("courseCount", String.valueOf(videos.size()));
            b.add("courseVideoList", videos);
            b.addProperty("authority", paid(r.store, Store.text(q, "userId"), Store.text(c, "cid")));
            return Server.ok(b);
        });
        s.on("details/courseComment/getAllCommentList", r -> {
            JsonObject q = r.json("allCommentListRequest");
            JsonArray list = new JsonArray();
            for (JsonObject c : r.store.where("courseComments", "cid", Store.text(q, "cid"))) {
                JsonObject o = withUser(r.store, Store.pick(c, "commentId", "userId", "content", "createTime"));
                JsonArray replies = new JsonArray();
                for (JsonObject p : r.store.where("replies", "rcommentId", Store.text(c, "commentId"))) {
                    replies.add(withUser(r.store, Store.pick(p, "replyId", "userId", "replyContent", "createTime")));
                }
                o.add("replyResponseList", replies);
                list.add(o);
            }
            return Server.ok(list);
        });
        s.on("details/courseComment/newComment", r -> {
            if (r.store.find("users", "uid", r.str("userId")) == null) {
                return Server.fail("请先登录");
            }
            if (r.store.find("courses", "cid", r.str("cid")) == null) {
                return Server.fail("课程不存在");
            }
            if (Artist.empty(r.str("content"))) {
                return Server.fail("评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            for (String k : new String[]{"cid", "userId", "commentType", "content"}) {
                c.addProperty(k, r.str(k));
            }
            c.addProperty("createTime", now());
            r.store.add("courseComments", "commentId", c);
            return Server.ok(withUser(r.store, c.deepCopy()), "评论成功");
        });
        s.on("details/courseComment/reply", r -> {
            if (r.store.find("users", "uid", r.str("userId")) == null) {
                return Server.fail("请先登录");
            }
            if (r.store.find("courseComments", "commentId", r.str("rcommentId")) == null) {
                return Server.fail("评论不存在");
            }
            JsonObject p = new JsonObject();
            for (String k : new String[]{"cid", "userId", "replyUserId", "rcommentId", "replyContent"}) {
                p.addProperty(k, r.str(k));
            }
            p.addProperty("createTime", now());
            r.store.add("replies", "replyId", p);
            return Server.ok(Store.text(p, "replyId"), "回复成功");
        });
        // Course comments and the VIP comments on artists and organisations (see Artist): only the
        // author deletes one, with its replies.
        s.on("details/courseComment/deleteCommentByUid", r -> {
            JsonObject q = r.json("comment");
            String id = Store.text(q, "commentIds");
            String user = Store.text(q, "userId");
            JsonObject c = r.store.find("courseComments", "commentId", id);
            if (c == null) {
                return Server.fail("评论不存在");
            }
            if (!Store.text(c, "userId").equals(user)) {
                return Server.fail("只能删除自己的评论");
            }
            r.store.remove("courseComments", x -> id.equals(Store.text(x, "commentId")));
            r.store.remove("replies", x -> id.equals(Store.text(x, "rcommentId")));
            return Server.ok(id, "删除成功");
        });
        // WeChat Pay's unified order: a new unpaid order and what the WeChat SDK needs to pay it.
        s.on("mobile/pay/wxpay", r -> {
            JsonObject o = order(r, "微信");
            if (o.has("code")) {
                return o;
            }
            JsonObject b = new JsonObject();
            b.addProperty("prepayid", Store.text(o, "prepayid"));
            b.addProperty("partnerid", "1900000109");
            b.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            b.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // paySign is a random string here, not a signature computed from the other fields with
            // a merchant key as WeChat Pay requires, so the WeChat SDK cannot complete a payment
            // with these parameters.
            b.addProperty("paySign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            return Server.ok(b, "下单成功");
        });
        // Alipay: the order string for the Alipay SDK.
        s.on("mobile/zfbpay/pay", r -> {
            JsonObject o = order(r, "支付宝");
            if (o.has("code")) {
                return o;
            }
            // This order string carries no sign, sign_type or method parameters, and its
            // biz_content holds only the order number rather than the JSON an Alipay order string
            // holds, so the Alipay SDK cannot pay with it.
            return Server.ok("app_id=2021000000000000&biz_content=" + Store.text(o, "orderNo") + "&total_amount=" + Store.text(o, "coursePrice"), "下单成功");
        });
    }

    static boolean paid(Store store, String user, String cid) {
        for (JsonObject o : store.where("orders", "userId", user)) {
            if (cid.equals(Store.text(o, "courseId")) && "已支付".equals(Store.text(o, "orderStatus"))) {
                return true;
            }
        }
        return false;
    }

    /** A new unpaid order of the course for the user, or a failure reply. */
    private static JsonObject order(Request r, String way) {
        JsonObject c = r.store.find("courses", "cid", r.str("courseId"));
        if (r.store.find("users", "uid", r.str("userId")) == null) {
            return Server.fail("请先登录");
        }
        if (c == null || "免费".equals(Store.text(c, "isPay"))) {
            return Server.fail("课程无需购买");
        }
        if (paid(r.store, r.str("userId"), r.str("courseId"))) {
            return Server.fail("已购买该课程");
        }
        if (!Store.text(c, "coursePrice").equals(r.str("amount"))) {
            return Server.fail("支付金额不正确");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.str("userId"));
        o.addProperty("courseId", r.str("courseId"));
        o.addProperty("payWay", way);
        o.addProperty("orderStatus", "未支付");
        o.addProperty("courseName", Store.text(c, "courseName"));
        o.addProperty("courseFace", Store.text(c, "courseFace"));
        o.addProperty("coursePrice", Store.text(c, "coursePrice"));
        o.addProperty("originalPrice", Store.text(c, "coursePrice"));
        o.addProperty("createdDate", now());
        r.store.add("orders", "orderId", o);
        o.addProperty("orderNo", "NO" + System.currentTimeMillis() + Store.text(o, "orderId"));
        o.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        return o;
    }

    private static JsonObject withUser(Store store, JsonObject o) {
        JsonObject u = store.find("users", "uid", Store.text(o, "userId"));
        o.add("nickName", u.get("nickName"));
        o.add("headPortrait", u.get("headPortrait"));
        o.add("status", u.get("status"));
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
