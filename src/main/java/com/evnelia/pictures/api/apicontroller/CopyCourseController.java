/*
 * Builds and sends the course requests: paged course lists, course details, comments and replies,
 * and two payment calls. Every method follows one shape. It creates an API object and gets
 * RequestParams from params(api). It then attaches the arguments, either as one JSON text under a
 * named parameter or as separate body fields, and sends them through xUtils. The callback's
 * json2Obj decodes the reply with that same API object. The API object is final because the
 * anonymous callback reads it when the reply arrives, after the method has returned. Results reach
 * the caller only through the UpdateViewCommonCallback; every method is void.
 */
package com.evnelia.pictures.api.apicontroller;

import android.text.TextUtils;

import com.evnelia.pictures.App;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.api.httpapi.AddCourseCommentAPI;
import com.evnelia.pictures.api.httpapi.CourseCommentAPI;
import com.evnelia.pictures.api.httpapi.CourseListAPI;
import com.evnelia.pictures.api.httpapi.HotCourseAPI;
import com.evnelia.pictures.api.httpapi.PayOrderAPI;
import com.evnelia.pictures.api.httpapi.ReplyCourseCommentAPI;
import com.evnelia.pictures.api.httpapi.ZFBPayAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.CommentlistModel;
import com.evnelia.pictures.bean.CourseDetailAPI;
import com.evnelia.pictures.bean.CourseDetailBean;
import com.evnelia.pictures.bean.CoursePageBean;
import com.evnelia.pictures.bean.PayOrderResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.x;

public class CopyCourseController extends BaseController {

    //        临摹 课程
    public void GetlistData(final UpdateViewCommonCallback<CoursePageBean> callback, int pageNum, int pageSize, String courseName) {
        // pageNum, pageSize and courseName are packed into one JSON text sent as the single query
        // parameter courseInfoRequest. For pageNum 2 and pageSize 20, that one parameter holds a
        // JSON object with those two numbers plus the name.
        final CourseListAPI api = new CourseListAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            // JSONObject.put removes the key when the value is null, so a list request without a
            // name sends only the two paging fields.
            jsonObject.put("courseName", courseName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("courseInfoRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, CoursePageBean>(
                callback) {
            @Override
            public CoursePageBean json2Obj(String res)
                    throws IException {
                // Only the data field of the decoded reply reaches the callback, not the rest of
                // the decoded object.
                return api.json2Entity(res).data;
            }
        });
    }

    //    课程详情
    public void GetDetailData(final UpdateViewCommonCallback<CourseDetailBean> callback, String cid, String studyCount) {
        final CourseDetailAPI api = new CourseDetailAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", cid);
            jsonObject.put("studyCount", studyCount);
            // TextUtils.isEmpty is true for null or "", so a missing id is sent as an empty userId
            // and the key is always present. getUserId is called a second time when an id exists.
            jsonObject.put("userId",TextUtils.isEmpty(UserUtils.getUserId(App.getAppContext()))?"":UserUtils.getUserId(App.getAppContext()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Details use their own parameter name, courseDetail. studyCount is forwarded as the
        // caller's string without any parsing.
        params.addQueryStringParameter("courseDetail", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, CourseDetailBean>(
                callback) {
            @Override
            public CourseDetailBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    //    热门课程
    public void GetHotCourse(final UpdateViewCommonCallback<CoursePageBean> callback, int pageNum, int pageSize, String courseType) {
        // Same request shape and same courseInfoRequest parameter as GetlistData, but it filters
        // on courseType instead of courseName. The other difference is which API object builds the
        // params.
        final HotCourseAPI api = new HotCourseAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("courseType", courseType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("courseInfoRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, CoursePageBean>(
                callback) {
            @Override
            public CoursePageBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }
    // 课程评论列表
    public void GetCourseCommentlist(final UpdateViewCommonCallback<List<CommentlistModel>> callback, String cid) {
        final CourseCommentAPI api = new CourseCommentAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", cid);
            // The user id is put with no empty-string fallback, so a null id removes the uid key
            // instead of sending "".
            jsonObject.put("uid", UserUtils.getUserId(App.getAppContext()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("allCommentListRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, List<CommentlistModel>>(
                callback) {
            @Override
            public List<CommentlistModel> json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    //    添加评论
    public void AddCourseComment(final UpdateViewCommonCallback<CommentlistModel> callback, String cid,String content) {
        // Posts a new comment. The JSON goes into the request body rather than the query string,
        // and the callback receives the created comment from the reply's data field.
        final AddCourseCommentAPI api = new AddCourseCommentAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", cid);
            jsonObject.put("userId", UserUtils.getUserId(App.getAppContext()));
            jsonObject.put("commentType","3");//3 代表课程
            jsonObject.put("content", content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON text is added as a body parameter whose name is null, rather than under a
        // named field as in the GET calls.
        params.addBodyParameter(null, jsonObject.toString());
        x.http().post(params, new UpdateViewPrepareCallback<String, CommentlistModel>(
                callback) {
            @Override
            public CommentlistModel json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    //    回复评论
    public void ReplyCourseComment(final UpdateViewCommonCallback<ReplyCourseCommentAPI> callback, String cid,String replyContent,String replyUserId,String rcommentId) {
        // A reply carries the comment being answered (rcommentId), the user being answered
        // (replyUserId) and the course cid. The sender's own id is added as userId without any
        // fallback.
        final ReplyCourseCommentAPI api = new ReplyCourseCommentAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("replyContent", replyContent);
            jsonObject.put("replyUserId",replyUserId);
            jsonObject.put("rcommentId",rcommentId);

            jsonObject.put("cid", cid);
            jsonObject.put("userId", UserUtils.getUserId(App.getAppContext()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addBodyParameter(null, jsonObject.toString());
        x.http().post(params, new UpdateViewPrepareCallback<String, ReplyCourseCommentAPI>(
                callback) {
            @Override
            public ReplyCourseCommentAPI json2Obj(String res)
                    throws IException {
                // Returns the whole decoded object rather than its data field, because this
                // callback is typed on ReplyCourseCommentAPI itself.
                return api.json2Entity(res);
            }
        });
    }

    //    服务下单接口
    public void PayOrderDataAPI(final UpdateViewCommonCallback<PayOrderResult> callback, String courseId,  String amount) {
        // Creates a course order. userId, courseId and amount go out as three separate POST body
        // fields with no JSON wrapper, and amount stays the caller's string.
        final PayOrderAPI api = new PayOrderAPI();
        RequestParams params = params(api);
        params.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("courseId", courseId);
        params.addBodyParameter("amount", amount);
        x.http().post(params, new UpdateViewPrepareCallback<String, PayOrderResult>(
                callback) {
            @Override
            public PayOrderResult json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    //    支付宝支付接口
    public void CourseZFBAPI(final UpdateViewCommonCallback<String> callback, String courseId, String amount) {
        // Sends the same three body fields as PayOrderDataAPI but through a ZFBPayAPI object. The
        // callback receives the reply's data as a plain String.
        final ZFBPayAPI api = new ZFBPayAPI();
        RequestParams params = params(api);
        params.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("courseId", courseId);
        params.addBodyParameter("amount", amount);
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(
                callback) {
            @Override
            public String json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }
}
