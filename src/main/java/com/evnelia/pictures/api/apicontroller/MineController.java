/*
 * Wraps the HTTP calls behind the "mine" section of the app: profile, works, collections, follows,
 * comments, messages, points, orders, help requests, account changes and version checks. Each
 * public method creates a fresh API object, builds RequestParams from it through
 * BaseController.params, adds its arguments and sends an asynchronous GET or POST with xUtils'
 * x.http(). The response string comes back through an UpdateViewPrepareCallback whose json2Obj
 * parses it with that same API object and hands the caller's UpdateViewCommonCallback either the
 * whole parsed object or only its data field. Most methods read the signed-in user's id from
 * UserUtils on every call rather than taking it as an argument. The only shared state is a static
 * map of in-flight head-portrait uploads, which ModifyHeadPortrait uses to ignore a second upload
 * of the same path until the first one finishes.
 */
package com.evnelia.pictures.api.apicontroller;

import com.evnelia.pictures.App;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.api.httpapi.ArtistHistoryAPI;
import com.evnelia.pictures.api.httpapi.AttentionArterAPI;
import com.evnelia.pictures.api.httpapi.AttentionOriganizeAPI;
import com.evnelia.pictures.api.httpapi.ChangeBackApi;
import com.evnelia.pictures.api.httpapi.ClearWorksAPI;
import com.evnelia.pictures.api.httpapi.CollectDataArtApi;
import com.evnelia.pictures.api.httpapi.CommentOriganizeAPI;
import com.evnelia.pictures.api.httpapi.CourseRecordAPI;
import com.evnelia.pictures.api.httpapi.DelCollectAPI;
import com.evnelia.pictures.api.httpapi.ExitAppAPI;
import com.evnelia.pictures.api.httpapi.HelpListAPI;
import com.evnelia.pictures.api.httpapi.IntegralTotalAPI;
import com.evnelia.pictures.api.httpapi.IntegrallistAPI;
import com.evnelia.pictures.api.httpapi.MessageNumbersAPI;
import com.evnelia.pictures.api.httpapi.MessageStatusAPI;
import com.evnelia.pictures.api.httpapi.MessagelistAPI;
import com.evnelia.pictures.api.httpapi.MineDataApi;
import com.evnelia.pictures.api.httpapi.ModifyHeadPortraitAPI;
import com.evnelia.pictures.api.httpapi.ModifyMobileAPI;
import com.evnelia.pictures.api.httpapi.ModifyNickAPI;
import com.evnelia.pictures.api.httpapi.ModifyPasswordAPI;
import com.evnelia.pictures.api.httpapi.MyCommentsAPI;
import com.evnelia.pictures.api.httpapi.MyCopyCommentAPI;
import com.evnelia.pictures.api.httpapi.OrderDetailAPI;
import com.evnelia.pictures.api.httpapi.OrderListAPI;
import com.evnelia.pictures.api.httpapi.PersonArtApi;
import com.evnelia.pictures.api.httpapi.PersonSetAPI;
import com.evnelia.pictures.api.httpapi.SignInAPI;
import com.evnelia.pictures.api.httpapi.UploadHelpAPI;
import com.evnelia.pictures.api.httpapi.VersionDataAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.AttentionArterPageBean;
import com.evnelia.pictures.bean.CommentOriganizePageBean;
import com.evnelia.pictures.bean.CommentsPageBean;
import com.evnelia.pictures.bean.CoursePageBean;
import com.evnelia.pictures.bean.HelpPageBean;
import com.evnelia.pictures.bean.HotPageBean;
import com.evnelia.pictures.bean.IntegralPageBean;
import com.evnelia.pictures.bean.MessageNumberBean;
import com.evnelia.pictures.bean.MessagePageBean;
import com.evnelia.pictures.bean.MineDataBean;
import com.evnelia.pictures.bean.MyCopyCommentPageBean;
import com.evnelia.pictures.bean.OrderPageBean;
import com.evnelia.pictures.bean.OriganizePageBean;
import com.evnelia.pictures.bean.OriginalPageBean;
import com.evnelia.pictures.bean.PersonDataBean;
import com.evnelia.pictures.bean.VersionBean;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.x;

/**
 * Holds no per-user state of its own: every method reads what it needs from its arguments or
 * UserUtils at call time, so one instance can serve several screens and calls may overlap.
 */
public class MineController extends BaseController {
    /**
     * In-flight avatar uploads keyed by pathToKey(path). ModifyHeadPortrait adds an entry after
     * starting a post and removes it in onFinished. The field is static, so the guard covers
     * uploads started from any MineController instance.
     */
    private static final HashMap<String, Callback.Cancelable> mUploadCancelable = new HashMap<>();

    /**
     * 传递当前用户数据到后台的接口
     */
    public void ChangeBack (final UpdateViewCommonCallback<ChangeBackApi> commonCallback, String background, String uid) {
        // The API object is created per call because the anonymous callback below captures it to
        // parse this request's response.
        final ChangeBackApi api = new ChangeBackApi();
        RequestParams requestParams = params(api);

        // The JSON carries the new background value and the uid passed in by the caller. The
        // stored user id is not used here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("background", background);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The serialized JSON goes in as one body parameter with a null name rather than as
        // separate form fields. ModifyMobileData and ExitApp send their payloads the same way.
        requestParams.addBodyParameter(null, jsonObject.toString());

        // Returns at once. The result arrives later on the callback, whose json2Obj returns the
        // whole parsed ChangeBackApi instead of a data field, so the caller sees the full response
        // object.
        x.http().post(requestParams, new UpdateViewPrepareCallback<String, ChangeBackApi>(commonCallback) {
            @Override
            public ChangeBackApi json2Obj(String s) throws IException {
                return api.json2Entity(s);
            }
        });
    }

    /**
     * 返回我的 界面展示的数据
     */
    public void MineData(final UpdateViewCommonCallback<MineDataBean> commonCallback, String uid) {
        // Unlike most methods here, the uid comes from the caller and is sent as a plain
        // query-string parameter, not inside JSON.
        final MineDataApi api = new MineDataApi();
        RequestParams requestParams = params(api);
        requestParams.addQueryStringParameter("uid", uid);
        x.http().get(requestParams, new UpdateViewPrepareCallback<String, MineDataBean>(commonCallback) {
            @Override
            public MineDataBean json2Obj(String s) throws IException {
                // Only the data field of the parsed response reaches the caller as a MineDataBean.
                // The wrapper object is dropped.
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 返回个人设置界面展示的数据
     */
    public void PersonSetData(final UpdateViewCommonCallback<PersonDataBean> commonCallback) {
        final PersonSetAPI api = new PersonSetAPI();
        RequestParams requestParams = params(api);
        // The id is read from UserUtils at the moment of the call, so a screen opened before login
        // or after logout sends whatever UserUtils returns then.
        requestParams.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        x.http().post(requestParams, new UpdateViewPrepareCallback<String, PersonDataBean>(commonCallback) {
            @Override
            public PersonDataBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 修改密码接口
     */
    public void ModifyPassword(final UpdateViewCommonCallback<ModifyPasswordAPI> commonCallback, String userName, String password, String code) {
        // Sends four separate form fields: stored userId plus the caller's userName, password and
        // code.
        final ModifyPasswordAPI api = new ModifyPasswordAPI();
        RequestParams requestParams = params(api);
        requestParams.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        requestParams.addBodyParameter("userName", userName);
        requestParams.addBodyParameter("password", password);
        requestParams.addBodyParameter("code", code);
        x.http().post(requestParams, new UpdateViewPrepareCallback<String, ModifyPasswordAPI>(commonCallback) {
            @Override
            public ModifyPasswordAPI json2Obj(String s) throws IException {
                // The whole ModifyPasswordAPI is returned rather than its data, so the caller
                // decides success from the parsed response itself.
                return api.json2Entity(s);
            }
        });
    }

    /**
     * 返回作品界面展示的数据
     */
    public void PersonArtsData(final UpdateViewCommonCallback<HotPageBean> commonCallback, int pageNum, int pageSize) {
        final PersonArtApi api = new PersonArtApi();
        RequestParams requestParams = params(api);

        // Paging arguments are passed through unchecked. For example pageNum 2 and pageSize 10
        // give the JSON keys pageNum=2 and pageSize=10 next to the user id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            // The stored id is wrapped with Long.valueOf, so this request's JSON holds a Long
            // under userId. Only JSONException is caught around it.
            jsonObject.put("userId", Long.valueOf(UserUtils.getUserId(App.getAppContext())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON object becomes the value of a single query parameter named
        // artInfoRequest, for example artInfoRequest={"pageNum":2,"pageSize":10,"userId":...}.
        requestParams.addQueryStringParameter("artInfoRequest", jsonObject.toString());
        x.http().get(requestParams, new UpdateViewPrepareCallback<String, HotPageBean>(commonCallback) {
            @Override
            public HotPageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 返回收藏界面展示的数据
     */
    public void CollectData(final UpdateViewCommonCallback<HotPageBean> commonCallback, int pageNum, int pageSize) {
        final CollectDataArtApi api = new CollectDataArtApi();
        RequestParams requestParams = params(api);

        // Same paging JSON as PersonArtsData, but the user id is stored under uid, not userId, and
        // is not converted to a number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("uid", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reuses the artInfoRequest parameter name. The collect endpoint is told apart only by the
        // CollectDataArtApi object given to params.
        requestParams.addQueryStringParameter("artInfoRequest", jsonObject.toString());

        x.http().get(requestParams, new UpdateViewPrepareCallback<String, HotPageBean>(commonCallback) {
            @Override
            public HotPageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 返回关注的艺术家界面展示的数据
     */
    public void GetAttentions(final UpdateViewCommonCallback<AttentionArterPageBean> commonCallback, int pageNum, int pageSize) {
        final AttentionArterAPI api = new AttentionArterAPI();
        RequestParams requestParams = params(api);

        // Followed-artist paging: the id goes in under userId, while the collect and comment lists
        // use uid.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("userId", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also sent as artInfoRequest, so PersonArtsData, CollectData and GetAttentions differ
        // only in the API object and the id key.
        requestParams.addQueryStringParameter("artInfoRequest", jsonObject.toString());

        x.http().get(requestParams, new UpdateViewPrepareCallback<String, AttentionArterPageBean>(commonCallback) {
            @Override
            public  AttentionArterPageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 返回comment界面展示的数据
     */
    public void GetMyComment(final UpdateViewCommonCallback<CommentsPageBean> commonCallback, int pageNum, int pageSize) {
        final MyCommentsAPI api = new MyCommentsAPI();
        RequestParams requestParams = params(api);

        // The user id key here is uid. Renaming it to match other methods would change what this
        // endpoint receives.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("uid", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // commonRequest-style name commentRequest is shared with GetCopyComment and
        // getCommentOriganize. The three build identical JSON and differ only in the API object
        // and the bean type parsed.
        requestParams.addQueryStringParameter("commentRequest", jsonObject.toString());

        x.http().get(requestParams, new UpdateViewPrepareCallback<String, CommentsPageBean>(commonCallback) {
            @Override
            public  CommentsPageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 返回copy comment界面展示的数据
     */
    public void GetCopyComment(final UpdateViewCommonCallback<MyCopyCommentPageBean> commonCallback, int pageNum, int pageSize) {
        final MyCopyCommentAPI api = new MyCopyCommentAPI();
        RequestParams requestParams = params(api);

        // Builds the same JSON as GetMyComment, and the response is parsed into
        // MyCopyCommentPageBean instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("uid", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.addQueryStringParameter("commentRequest", jsonObject.toString());

        x.http().get(requestParams, new UpdateViewPrepareCallback<String, MyCopyCommentPageBean>(commonCallback) {
            @Override
            public  MyCopyCommentPageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 返回消息界面头展示的数据
     */
    public void GetMessageNumber(final UpdateViewCommonCallback<MessageNumberBean> commonCallback) {
        final MessageNumbersAPI api = new MessageNumbersAPI();
        RequestParams requestParams = params(api);
        // No paging: only the stored userId is posted, and the response's data is the counts bean
        // shown in the message header.
        requestParams.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        x.http().post(requestParams, new UpdateViewPrepareCallback<String, MessageNumberBean>(commonCallback) {
            @Override
            public MessageNumberBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 返回消息的api接口
     */
    public void GetMessagelist(final UpdateViewCommonCallback<MessagePageBean> commonCallback, int pageNum, int pageSize, String type) {
        final MessagelistAPI api = new MessagelistAPI();
        RequestParams requestParams = params(api);
        // Besides paging and user id, the JSON carries the caller's type string, which selects
        // which message category is listed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("userId", UserUtils.getUserId(App.getAppContext()));
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other list calls, the JSON is set as the raw request body of the POST instead
        // of being placed in a named parameter.
        requestParams.setBodyContent(jsonObject.toString());
        x.http().post(requestParams , new UpdateViewPrepareCallback<String, MessagePageBean>(commonCallback) {
            @Override
            public MessagePageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 改变消息status的api接口
     */
    public void ChangeMessageStatus(final UpdateViewCommonCallback<MessageStatusAPI> commonCallback, String id) {
        final MessageStatusAPI api = new MessageStatusAPI();
        RequestParams requestParams = params(api);
        // Identifies the message only by its id. No user id is sent with the status change.
        requestParams.addBodyParameter("messageId", id);
        x.http().post(requestParams , new UpdateViewPrepareCallback<String, MessageStatusAPI>(commonCallback) {
            @Override
            public MessageStatusAPI json2Obj(String s) throws IException {
                // Returns the whole MessageStatusAPI object, as the other update-style calls here
                // do.
                return api.json2Entity(s);
            }
        });
    }

    /**
     * 返回积分总数
     */
    public void GetIntegralTotal(final UpdateViewCommonCallback<String> commonCallback) {
        final IntegralTotalAPI api = new IntegralTotalAPI();
        RequestParams requestParams = params(api);
        requestParams.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        // The result type is String, so the data field of IntegralTotalAPI's response is handed to
        // the caller as text, not a number.
        x.http().post(requestParams , new UpdateViewPrepareCallback<String, String>(commonCallback) {
            @Override
            public String json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 返回积分界面列表的数据
     */
    public void GetIntegrallist(final UpdateViewCommonCallback<IntegralPageBean> commonCallback, int pageNum, int pageSize) {
        final IntegrallistAPI api = new IntegrallistAPI();
        RequestParams requestParams = params(api);
        // Paging JSON for the points history, keyed by userId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("userId",UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Although this is a POST, the JSON is packed into one form field named
        // IntegralDetailRequest rather than sent as the raw body as in GetMessagelist.
        requestParams.addBodyParameter("IntegralDetailRequest", jsonObject.toString());
        x.http().post(requestParams , new UpdateViewPrepareCallback<String, IntegralPageBean>(commonCallback) {
            @Override
            public IntegralPageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     *艺术家工作历史展示的数据
     */
    public void getWorklist(final UpdateViewCommonCallback<OriginalPageBean> commonCallback, int pageNum, int pageSize) {
        final ArtistHistoryAPI api = new ArtistHistoryAPI();
        RequestParams requestParams = params(api);

        // Paging JSON for the artist work history, keyed by userId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("userId", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query parameter name, SearchContentRequest, differs from the other list calls, so
        // each endpoint's parameter name must be kept as written.
        requestParams.addQueryStringParameter("SearchContentRequest", jsonObject.toString());

        x.http().get(requestParams, new UpdateViewPrepareCallback<String, OriginalPageBean>(commonCallback) {
            @Override
            public  OriginalPageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 返回课程记录界面展示的数据
     */
    public void getCourseRecord(final UpdateViewCommonCallback<CoursePageBean> commonCallback, int pageNum, int pageSize) {
        final CourseRecordAPI api = new CourseRecordAPI();
        RequestParams requestParams = params(api);

        // Course record paging, keyed by userId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("userId", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as the query parameter CourseHistoryInfoRequest. The rest of the flow matches the
        // other paged GETs.
        requestParams.addQueryStringParameter("CourseHistoryInfoRequest", jsonObject.toString());

        x.http().get(requestParams, new UpdateViewPrepareCallback<String, CoursePageBean>(commonCallback) {
            @Override
            public  CoursePageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 返回在线支持列表界面展示的数据
     */
    public void getHelplist(final UpdateViewCommonCallback<HelpPageBean> commonCallback, int pageNum, int pageSize) {
        final HelpListAPI api = new HelpListAPI();
        RequestParams requestParams = params(api);

        // Paging for the caller's own online-help entries, keyed by userId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("userId", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON travels as the query parameter OnlineHelpRequest.
        requestParams.addQueryStringParameter("OnlineHelpRequest", jsonObject.toString());

        x.http().get(requestParams, new UpdateViewPrepareCallback<String, HelpPageBean>(commonCallback) {
            @Override
            public  HelpPageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 在线支持界面 上传
     */
    public void UploadHelp(final UpdateViewCommonCallback<String> commonCallback, String title, String suggest) {
        final UploadHelpAPI api = new UploadHelpAPI();
        RequestParams requestParams = params(api);
        // title and suggest are posted as they are, next to the stored userId. Empty strings are
        // not rejected here.
        requestParams.addBodyParameter("title", title);
        requestParams.addBodyParameter("suggest", suggest);
        requestParams.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        x.http().post(requestParams , new UpdateViewPrepareCallback<String, String>(commonCallback) {
            @Override
            public String json2Obj(String s) throws IException {
                // The data field is passed on as a String. Callers get no typed bean for a
                // submitted help entry.
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 展示关注机构 界面的数据
     */
    public void GetOriganizelist(final UpdateViewCommonCallback<OriganizePageBean> commonCallback, int pageNum, int pageSize) {
        final AttentionOriganizeAPI api = new AttentionOriganizeAPI();
        RequestParams requestParams = params(api);
        // Paging JSON for followed organizations, keyed by userId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("userId", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as the query parameter OrganizationRequest on a GET.
        requestParams.addQueryStringParameter("OrganizationRequest", jsonObject.toString());
        x.http().get(requestParams , new UpdateViewPrepareCallback<String, OriganizePageBean>(commonCallback) {
            @Override
            public OriganizePageBean json2Obj(String s) throws IException {
                return  api.json2Entity(s).data;
            }
        });
    }

    /**
     * 展示机构评论列表界面的数据
     */
    public void getCommentOriganize(final UpdateViewCommonCallback<CommentOriganizePageBean> commonCallback, int pageNum, int pageSize) {
        final CommentOriganizeAPI api = new CommentOriganizeAPI();
        RequestParams requestParams = params(api);

        // The organization comment list uses uid and the shared commentRequest parameter name, the
        // same as GetMyComment.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("uid", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.addQueryStringParameter("commentRequest", jsonObject.toString());

        x.http().get(requestParams, new UpdateViewPrepareCallback<String, CommentOriganizePageBean>(commonCallback) {
            @Override
            public  CommentOriganizePageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 修改昵称 数据
     */
    public void ModifyNickData(final UpdateViewCommonCallback<ModifyNickAPI> commonCallback, String nickName) {
        final ModifyNickAPI api = new ModifyNickAPI();
        RequestParams requestParams = params(api);
        // Posts the stored userId and the caller's new nickname as separate form fields. The
        // nickname is not validated here.
        requestParams.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        requestParams.addBodyParameter("nickName", nickName);
        x.http().post(requestParams, new UpdateViewPrepareCallback<String, ModifyNickAPI>(commonCallback) {
            @Override
            public ModifyNickAPI json2Obj(String s) throws IException {
                // The whole ModifyNickAPI is returned so the caller can read the server's status
                // fields.
                return api.json2Entity(s);
            }
        });
    }

    /**
     * 清除历史数据
     */
    public void ClearWorkData(final UpdateViewCommonCallback<ClearWorksAPI> commonCallback) {
        final ClearWorksAPI api = new ClearWorksAPI();
        RequestParams requestParams = params(api);
        // Only the stored userId is posted. What gets cleared is decided by the ClearWorksAPI
        // endpoint, not by any argument.
        requestParams.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        x.http().post(requestParams, new UpdateViewPrepareCallback<String, ClearWorksAPI>(commonCallback) {
            @Override
            public ClearWorksAPI json2Obj(String s) throws IException {
                return api.json2Entity(s);
            }
        });
    }

    /**
     * 删除收藏 接口
     */
    public void DelCollectData(final UpdateViewCommonCallback<DelCollectAPI> commonCallback, String artWorkId) {
        final DelCollectAPI api = new DelCollectAPI();
        RequestParams requestParams = params(api);
        // Removes one collected work for the current user, identified by the caller's artWorkId.
        requestParams.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        requestParams.addBodyParameter("artWorkId", artWorkId);

        x.http().post(requestParams, new UpdateViewPrepareCallback<String, DelCollectAPI>(commonCallback) {
            @Override
            public DelCollectAPI json2Obj(String s) throws IException {
                return api.json2Entity(s);
            }
        });
    }


    /**
     * Builds the upload-map key from a file path by turning each ':' and '/' into '_'. For example
     * "/sdcard/a:b.jpg" becomes "_sdcard_a_b.jpg". A null path gives a null key, which
     * ModifyHeadPortrait treats as "do nothing".
     */
    private String pathToKey(String path){
        return path == null ? null : path.replaceAll(":", "_").replace("/", "_");
    }

    /**
     * 上传头像
     */
    public void ModifyHeadPortrait(Callback.ProgressCallback<String> callback, String path) {
        // The key is computed once and captured by the callback below, so onFinished removes
        // exactly the entry this call adds.
        final String key = pathToKey(path);
        // A null path or a path already uploading makes the whole method a no-op. The caller's
        // callback is then never invoked, not even onFinished.
        if(key != null && !mUploadCancelable.containsKey(key)){
            final ModifyHeadPortraitAPI api = new ModifyHeadPortraitAPI();
            final RequestParams requestParams = params(api);
            // Multipart mode is needed so the image can be sent as a file part next to the plain
            // userId field.
            requestParams.setMultipart(true);
            // The image file is attached under the field name "file" with the multipart/form-data
            // content type string.
            requestParams.addBodyParameter("file", new File(path),"multipart/form-data");
            requestParams.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
            // Wraps the caller's ProgressCallback so the map entry can be cleared when the upload
            // ends. Every event is forwarded unchanged, and callback may be null, in which case
            // the upload still runs and only the bookkeeping happens.
            Callback.Cancelable httpCall = x.http().post(requestParams, new Callback.ProgressCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    if(callback != null){
                        callback.onSuccess(o);
                    }
                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    if(callback != null){
                        callback.onError(throwable, b);
                    }
                }
                @Override
                public void onCancelled(CancelledException e) {
                    if(callback != null){
                        callback.onCancelled(e);
                    }
                }
                @Override
                public void onFinished() {
                    // The entry is removed before the caller's onFinished runs, so a new upload of
                    // the same path started from inside that callback is not blocked.
                    mUploadCancelable.remove(key);
                    if(callback != null){
                        callback.onFinished();
                    }
                }
                @Override
                public void onWaiting() {
                    if(callback != null){
                        callback.onWaiting();
                    }
                }
                @Override
                public void onStarted() {
                    if(callback != null){
                        callback.onStarted();
                    }
                }
                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // Progress is forwarded as given: total and current are byte counts from
                    // xUtils, and isDownloading tells upload and download phases apart.
                    if(callback != null){
                        callback.onLoading(total, current, isDownloading );
                    }
                }
            });
            // Stores the returned Cancelable so that later calls with the same path are skipped
            // until onFinished removes this entry.
            mUploadCancelable.put(key,httpCall);
        }
    }

    /**
     * 每日签到数据接口
     */
    public void SignInDataAPI(final UpdateViewCommonCallback<String> commonCallback, String grade) {
        final SignInAPI api = new SignInAPI();
        RequestParams requestParams = params(api);
        // Posts the stored userId and the caller's grade string for the daily sign-in. The data
        // field comes back as a String.
        requestParams.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        requestParams.addBodyParameter("grade", grade);

        x.http().post(requestParams, new UpdateViewPrepareCallback<String, String>(commonCallback) {
            @Override
            public String json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 修改手机号接口
     */
    public void ModifyMobileData(final UpdateViewCommonCallback<ModifyMobileAPI> commonCallback, JSONObject jsonObject) {
        // The caller builds the whole JSON payload, and this method only serializes it. jsonObject
        // must be non-null because toString is called on it directly.
        final ModifyMobileAPI api = new ModifyMobileAPI();
        RequestParams requestParams = params(api);
        requestParams.addBodyParameter(null, jsonObject.toString());
        x.http().post(requestParams, new UpdateViewPrepareCallback<String, ModifyMobileAPI>(commonCallback) {
            @Override
            public ModifyMobileAPI json2Obj(String s) throws IException {
                return api.json2Entity(s);
            }
        });
    }

    /**
     * 退出app的接口
     */
    public void ExitApp(final UpdateViewCommonCallback<String> commonCallback) {
        final ExitAppAPI api = new ExitAppAPI();
        RequestParams requestParams = params(api);
        // The logout request carries only the stored user id under uid.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in ChangeBack, the JSON is added as a single body parameter with a null name.
        requestParams.addBodyParameter(null, jsonObject.toString());

        x.http().post(requestParams, new UpdateViewPrepareCallback<String, String>(commonCallback) {
            @Override
            public String json2Obj(String s) throws IException {
                // Unlike the other String results, this passes the parsed ExitAppAPI's toString(),
                // not a data field, to the caller.
                return api.json2Entity(s).toString();
            }
        });
    }

    /**
     * 订单列表的数据接口
     */
    public void GetOrderlist(final UpdateViewCommonCallback<OrderPageBean> commonCallback, int pageNum, int pageSize) {
        final OrderListAPI api = new OrderListAPI();
        RequestParams requestParams = params(api);
        // Order list paging, keyed by userId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("userId", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent as the query parameter orderRequest.
        requestParams.addQueryStringParameter("orderRequest", jsonObject.toString());
        x.http().get(requestParams, new UpdateViewPrepareCallback<String, OrderPageBean>(commonCallback) {
            @Override
            public OrderPageBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 订单详情界面的数据接口
     */
    public void GetOrderDetail(final UpdateViewCommonCallback<OrderPageBean.OrderlistBean> commonCallback, String orderId) {
        final OrderDetailAPI api = new OrderDetailAPI();
        RequestParams requestParams = params(api);
        // Only the caller's orderId is sent. The result is parsed into the nested OrderlistBean,
        // the same type as one entry of the order list.
        requestParams.addQueryStringParameter("orderId", orderId);
        x.http().get(requestParams, new UpdateViewPrepareCallback<String, OrderPageBean.OrderlistBean>(commonCallback) {
            @Override
            public OrderPageBean.OrderlistBean json2Obj(String s) throws IException {
                return api.json2Entity(s).data;
            }
        });
    }

    /**
     * 获取 版本信息 的接口
     */
    public void GetVersionData(final UpdateViewCommonCallback<VersionBean.DataBean> commonCallback, String appCurrentVersion) {
        final VersionDataAPI api = new VersionDataAPI();
        RequestParams requestParams = params(api);
        // Only the caller's current version string is sent. No user id is included, so this call
        // does not depend on login state.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCurrentVersion", appCurrentVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.addBodyParameter("VersionRequest", jsonObject.toString());

        x.http().get(requestParams, new UpdateViewPrepareCallback<String, VersionBean.DataBean>(commonCallback) {
            @Override
            public VersionBean.DataBean json2Obj(String s) throws IException {
                // Hands back VersionBean's DataBean from the parsed response's data field for the
                // caller to compare with the installed version.
                return api.json2Entity(s).data;
            }
        });
    }
}
