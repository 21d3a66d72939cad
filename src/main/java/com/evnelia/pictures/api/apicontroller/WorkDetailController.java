/*
 * Wraps the app's artwork, artist, comment, album, life-event, label and upload HTTP endpoints so
 * that each is a single method call. Each public method first builds RequestParams from a fresh
 * endpoint object through the inherited params(api). It then attaches its arguments as
 * query-string values, as named form fields or as one serialized JSON object, and fires an
 * asynchronous xUtils GET or POST. The reply text comes back through an UpdateViewPrepareCallback
 * that wraps the caller's UpdateViewCommonCallback, and its json2Obj uses that same endpoint
 * object to parse the text. The parsed result is either the wrapper's data payload or the whole
 * parsed endpoint object. Many methods read the stored user id from UserUtils at call time rather
 * than taking it as an argument, and no method reads or writes instance state.
 */
package com.evnelia.pictures.api.apicontroller;

import android.text.TextUtils;

import com.evnelia.pictures.App;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.api.httpapi.AblumDataAPI;
import com.evnelia.pictures.api.httpapi.AddArterCommentAPI;
import com.evnelia.pictures.api.httpapi.AddCollectAPI;
import com.evnelia.pictures.api.httpapi.AddLabelAPI;
import com.evnelia.pictures.api.httpapi.AddOriganizeCommentAPI;
import com.evnelia.pictures.api.httpapi.AddWorkAPI;
import com.evnelia.pictures.api.httpapi.ArtReplyCommentAPI;
import com.evnelia.pictures.api.httpapi.ArterAttention;
import com.evnelia.pictures.api.httpapi.ArterCommentAPI;
import com.evnelia.pictures.api.httpapi.ArtistHomeAPI;
import com.evnelia.pictures.api.httpapi.ArtistModifyAPI;
import com.evnelia.pictures.api.httpapi.BriefIntroduceApi;
import com.evnelia.pictures.api.httpapi.CollectArtistAPI;
import com.evnelia.pictures.api.httpapi.CreateAblumAPI;
import com.evnelia.pictures.api.httpapi.DelCommentAPI;
import com.evnelia.pictures.api.httpapi.DelCourseCommentAPI;
import com.evnelia.pictures.api.httpapi.DelReplyCommentAPI;
import com.evnelia.pictures.api.httpapi.DelWorkAPI;
import com.evnelia.pictures.api.httpapi.DeleteArtApi;
import com.evnelia.pictures.api.httpapi.DetailUploadAPI;
import com.evnelia.pictures.api.httpapi.EditArtNameOne;
import com.evnelia.pictures.api.httpapi.EditArtTwoAPI;
import com.evnelia.pictures.api.httpapi.EditUploadOneAPI;
import com.evnelia.pictures.api.httpapi.FamousCommentsAPI;
import com.evnelia.pictures.api.httpapi.GetLabelAPI;
import com.evnelia.pictures.api.httpapi.GetWorkDetailAPI;
import com.evnelia.pictures.api.httpapi.HotWorksAPI;
import com.evnelia.pictures.api.httpapi.LifeAddApi;
import com.evnelia.pictures.api.httpapi.LifeDelAPI;
import com.evnelia.pictures.api.httpapi.LifeTimeApi;
import com.evnelia.pictures.api.httpapi.ModifyAblumAPI;
import com.evnelia.pictures.api.httpapi.ModifyArtApi;
import com.evnelia.pictures.api.httpapi.ModifyGetLabelAPI;
import com.evnelia.pictures.api.httpapi.SetFaceAPI;
import com.evnelia.pictures.api.httpapi.ShareDataAPI;
import com.evnelia.pictures.api.httpapi.TestUploadAPI;
import com.evnelia.pictures.api.httpapi.UploadAblumAPI;
import com.evnelia.pictures.api.httpapi.UploadAbluminforAPI;
import com.evnelia.pictures.api.httpapi.UploadArtAPI;
import com.evnelia.pictures.api.httpapi.UploadDetailAPI;
import com.evnelia.pictures.api.httpapi.UploadEssaysAPI;
import com.evnelia.pictures.api.httpapi.UploadLabelAPI;
import com.evnelia.pictures.api.httpapi.UploadVideoAPI;
import com.evnelia.pictures.api.httpapi.VIPCommentAddAPI;
import com.evnelia.pictures.api.httpapi.VIPCommentListAPI;
import com.evnelia.pictures.api.httpapi.VIPOrganizeCommentAPI;
import com.evnelia.pictures.api.httpapi.WorkDetailAPI;
import com.evnelia.pictures.api.httpapi.Youth100DetailApi;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.AblumlistBean;
import com.evnelia.pictures.bean.ArtWorkDetailBean;
import com.evnelia.pictures.bean.ArterHomeBean;
import com.evnelia.pictures.bean.ArtistLabelBean;
import com.evnelia.pictures.bean.AttentionBean;
import com.evnelia.pictures.bean.CollecsBean;
import com.evnelia.pictures.bean.CommentlistModel;
import com.evnelia.pictures.bean.FamousCommentsBean;
import com.evnelia.pictures.bean.HeadResult;
import com.evnelia.pictures.bean.HotPageBean;
import com.evnelia.pictures.bean.LifeTimeBean;
import com.evnelia.pictures.bean.ModifyAblumDataBean;
import com.evnelia.pictures.bean.ModifyGetLabelBean;
import com.evnelia.pictures.bean.ShareDataBean;
import com.evnelia.pictures.bean.UploadModel;
import com.evnelia.pictures.bean.UploadResult;
import com.evnelia.pictures.bean.VIPCommentPageBean;
import com.evnelia.pictures.bean.WorkinforBean;
import com.evnelia.pictures.bean.modifyBean.GetWorkDetailBean;
import com.evnelia.pictures.bean.modifyBean.ModifyArtOneBean;
import com.evnelia.pictures.bean.modifyBean.ModifyArtTwoBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.x;

/**
 * 1、上传详情的地方
 * 2、作品详情的地方
 */

public class WorkDetailController extends BaseController{
    /**
     * Static, so one map is shared by every instance of this controller. Each entry pairs a string
     * key with the xUtils Cancelable handle that can abort one request.
     */
    private static final HashMap<String, Callback.Cancelable> mUploadCancelable = new HashMap<>();

    /**
     * Sends artisticProductId as a plain query parameter over GET. The callback receives only the
     * data part of the parsed reply.
     */
    public void getYouth100(final UpdateViewCommonCallback<Youth100DetailApi.Youth100DetailEntiry> callback,String artisticProductId){
        // The endpoint object is created per call and captured by the callback below, so the same
        // instance that supplied the request settings also parses the reply.
        final Youth100DetailApi api = new Youth100DetailApi();
        // params(api) comes from BaseController. Every parameter added afterwards lands on this
        // object, so it must be built before anything is added.
        final RequestParams params = params(api);
        params.addQueryStringParameter("artisticProductId",artisticProductId);
        // x.http().get returns at once and completes later. The result reaches the caller only
        // through the prepare wrapper, never as a return value of this method.
        x.http().get(params, new UpdateViewPrepareCallback<String, Youth100DetailApi.Youth100DetailEntiry>(callback) {
            @Override
            public Youth100DetailApi.Youth100DetailEntiry json2Obj(String jsonStr) throws IException {
                // json2Obj receives the raw response text; json2Entity parses it into the
                // endpoint's wrapper and .data picks the payload. A parse failure surfaces as
                // IException to the wrapper, since nothing here catches it.
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    // 艺术品详情
    public void GetWorkDetail(final UpdateViewCommonCallback<ArtWorkDetailBean> callback, String id,String type){
        // Fetches one artwork's details for the current user.
        final WorkDetailAPI api = new WorkDetailAPI();
        final RequestParams params = params(api);
        // The three values travel as one JSON text in the artInfoRequest query parameter, not as
        // separate parameters. For example, id 12 and type 1 become the id and type keys of that
        // object, next to the stored uid.
        JSONObject jsonObject = new JSONObject();
        try {
            // With Android's JSONObject, putting a null value removes the key instead of storing
            // null. If getUserId returns null, the uid key is simply absent from the request.
            jsonObject.put("uid", UserUtils.getUserId(App.getAppContext()));
            jsonObject.put("id",id);
            jsonObject.put("type",type);

        } catch (JSONException e) {
            // A JSONException is only logged. The request below is still sent with whatever keys
            // were put before the failure.
            e.printStackTrace();
        }
        // toString serializes the object once, so later changes to jsonObject would not reach the
        // request.
        params.addQueryStringParameter("artInfoRequest",jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, ArtWorkDetailBean>(callback) {
            @Override
            public ArtWorkDetailBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    // 获取评论列表
    public void getComments(final UpdateViewCommonCallback<List<CommentlistModel>> callback, String artId){
        // Loads the comment list of one artwork; the current user's uid is sent alongside the
        // artwork id.
        final ArterCommentAPI api = new ArterCommentAPI();
        final RequestParams params = params(api);
        // Same packing as GetWorkDetail: artId and uid go into one JSON text stored under the
        // allCommentListRequest query key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("artId",artId);
            jsonObject.put("uid",UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("allCommentListRequest",jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, List<CommentlistModel>>(callback) {
            @Override
            public List<CommentlistModel> json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    // 添加评论
    public void AddWorkComment(final UpdateViewCommonCallback<CommentlistModel> callback, String artId, String content){
        // Posts a new comment on an artwork, always as the stored user.
        final AddArterCommentAPI api = new AddArterCommentAPI();
        final RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("artId",artId);
            jsonObject.put("userId",UserUtils.getUserId(App.getAppContext()));
            // commentType is the literal "1" here. AddArtistComment sends "0" and
            // AddOriganizeComment sends "2", so this value is what tells the three kinds apart in
            // the request.
            jsonObject.put("commentType","1");
            jsonObject.put("content",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No field name is given, so the whole JSON text becomes the request body as one unnamed
        // value instead of four separate form fields.
        params.addBodyParameter(null,jsonObject.toString());
        // POST is used because the payload travels in the body; the reply parses to a single
        // CommentlistModel.
        x.http().post(params, new UpdateViewPrepareCallback<String, CommentlistModel>(callback) {
            @Override
            public CommentlistModel json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    // 回复评论
    public void ReplyWorkComment(final UpdateViewCommonCallback<ArtReplyCommentAPI> callback, String replyUserId, String replyContent, String artId, String rcommentId){
        // Posts a reply to an existing comment. userId is the stored user, and replyUserId, artId
        // and rcommentId come from the caller unchanged.
        final ArtReplyCommentAPI api = new ArtReplyCommentAPI();
        final RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId",UserUtils.getUserId(App.getAppContext()));
            jsonObject.put("replyUserId",replyUserId);
            jsonObject.put("replyContent",replyContent);
            jsonObject.put("artId",artId);
            jsonObject.put("rcommentId",rcommentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent the same way as AddWorkComment: the JSON text is the unnamed body value.
        params.addBodyParameter(null,jsonObject.toString());
        x.http().post(params, new UpdateViewPrepareCallback<String, ArtReplyCommentAPI>(callback) {
            @Override
            public ArtReplyCommentAPI json2Obj(String jsonStr) throws IException {
                // The whole parsed ArtReplyCommentAPI is returned, not a data field, so the
                // callback gets the endpoint object itself, matching its generic type.
                return api.json2Entity(jsonStr);
            }
        });
    }

    // 关注艺术家
    public void AttentionArtist(final UpdateViewCommonCallback<AttentionBean> callback, String artistUid, String othersUid){
        // Both uids come from the caller. Unlike most methods here, the stored user id is not
        // read, so the caller decides whose follow is sent.
        final ArterAttention api = new ArterAttention();
        final RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("artistUid",artistUid);
            jsonObject.put("othersUid",othersUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON with artistUid and othersUid is posted as the unnamed body value.
        params.addBodyParameter(null,jsonObject.toString());
        x.http().post(params, new UpdateViewPrepareCallback<String, AttentionBean>(callback) {
            @Override
            public AttentionBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    // 艺术家详情
    public void ArtistHomeData(final UpdateViewCommonCallback<ArterHomeBean> callback, String uid){
        // Fetches a profile page's data over GET.
        final ArtistHomeAPI api = new ArtistHomeAPI();
        final RequestParams params = params(api);
        // uid is the profile to load, as passed by the caller.
        params.addQueryStringParameter("uid",uid);
        // userId is always the locally stored id. When it is null, how the query treats it is left
        // to RequestParams.
        params.addQueryStringParameter("userId",UserUtils.getUserId(App.getAppContext()));
        x.http().get(params, new UpdateViewPrepareCallback<String, ArterHomeBean>(callback) {
            @Override
            public ArterHomeBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    // 生平事略
    public void GetLifetime(final UpdateViewCommonCallback<LifeTimeBean> callback, String userId){
        // Loads life-event entries for userId, posted as form fields.
        LifeTimeApi api = new LifeTimeApi();
        final RequestParams params = params(api);

        params.addBodyParameter("userId",userId);
        // TextUtils.isEmpty is true for both null and "", so a missing stored id is sent as an
        // explicit empty currentId field rather than being left out.
        params.addBodyParameter("currentId", TextUtils.isEmpty(UserUtils.getUserId(App.getAppContext()))? "" : UserUtils.getUserId(App.getAppContext()));
        x.http().post(params, new UpdateViewPrepareCallback<String, LifeTimeBean>(callback) {
            @Override
            public LifeTimeBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    /**
     * Posts the stored user's id with a new introduction text. The callback receives the whole
     * parsed BriefIntroduceApi.
     */
    public void EditIntroduce(final UpdateViewCommonCallback<BriefIntroduceApi> callback, String introduction){
        final BriefIntroduceApi api = new BriefIntroduceApi();
        final RequestParams params = params(api);
        params.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("introduction",introduction);
        x.http().post(params, new UpdateViewPrepareCallback<String, BriefIntroduceApi>(callback) {
            @Override
            public BriefIntroduceApi json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    // 添加生平事略
    public void AddLifeTime(final UpdateViewCommonCallback<LifeAddApi> callback, String type,String timePoint,String eventName,String achievement,String place){
        // Adds one life-event entry for the stored user. All five values are passed through
        // unchanged as form fields, so their formats, such as that of timePoint, are whatever the
        // caller supplies.
        final LifeAddApi api = new LifeAddApi();
        final RequestParams params = params(api);
        params.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("type",type);
        params.addBodyParameter("timePoint",timePoint);
        params.addBodyParameter("eventName",eventName);
        params.addBodyParameter("achievement",achievement);
        params.addBodyParameter("place",place);
        x.http().post(params, new UpdateViewPrepareCallback<String, LifeAddApi>(callback) {
            @Override
            public LifeAddApi json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    //修改相册名称
    public void ModifyArtName(final UpdateViewCommonCallback<ModifyArtApi> callback, String albumId,String albumName){
        // Renames an album by id. Only albumId and albumName are posted; no user id is attached.
        final ModifyArtApi api = new ModifyArtApi();
        final RequestParams params = params(api);
        params.addBodyParameter("albumId",albumId);
        params.addBodyParameter("albumName",albumName);
        x.http().post(params, new UpdateViewPrepareCallback<String, ModifyArtApi>(callback) {
            @Override
            public ModifyArtApi json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }
    //编辑艺术家信息
    public void ArtistCommonInforData(final UpdateViewCommonCallback<ArtistModifyAPI> callback, String address,String identity){
        // Posts address and identity for the stored user and returns the whole parsed
        // ArtistModifyAPI.
        final ArtistModifyAPI api = new ArtistModifyAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("address",address);
        params.addBodyParameter("identity",identity);
        x.http().post(params, new UpdateViewPrepareCallback<String, ArtistModifyAPI>(callback) {
            @Override
            public ArtistModifyAPI json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    /**
     * Loads the album list of userId, which the caller chooses.
     */
    public void GetAblumListData(final UpdateViewCommonCallback<List<AblumlistBean>> callback, String userId){
        final AblumDataAPI api = new AblumDataAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("userId",userId);
        // currentId is the stored user id, or "" when that is null or empty, mirroring
        // GetLifetime.
        params.addBodyParameter("currentId", TextUtils.isEmpty(UserUtils.getUserId(App.getAppContext()))? "" : UserUtils.getUserId(App.getAppContext()));
        x.http().post(params, new UpdateViewPrepareCallback<String, List<AblumlistBean>>(callback) {
            @Override
            public List<AblumlistBean> json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    //删除相册
    public void DelArt(final UpdateViewCommonCallback<DeleteArtApi> callback, String albumId){
        // Deletes an album; albumId is the only field posted.
        DeleteArtApi api = new DeleteArtApi();
        final RequestParams params = params(api);
        params.addBodyParameter("albumId",albumId);
        x.http().post(params, new UpdateViewPrepareCallback<String, DeleteArtApi>(callback) {
            @Override
            public DeleteArtApi json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    public void DelLifeTime(final UpdateViewCommonCallback<LifeDelAPI> callback, String userListId){
        // Posts only userListId; the reply is returned as the whole parsed LifeDelAPI.
        LifeDelAPI api = new LifeDelAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("userListId",userListId);
        x.http().post(params, new UpdateViewPrepareCallback<String, LifeDelAPI>(callback) {
            @Override
            public LifeDelAPI json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    // 获取评论列表
    public void FamousComments(final UpdateViewCommonCallback<List<FamousCommentsBean>> callback, String artId){
        // Builds the same request as getComments: artId plus uid under allCommentListRequest. Only
        // the endpoint and the result type, FamousCommentsBean, differ.
        final FamousCommentsAPI api = new FamousCommentsAPI();
        final RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("artId",artId);
            jsonObject.put("uid",UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("allCommentListRequest",jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, List<FamousCommentsBean>>(callback) {
            @Override
            public List<FamousCommentsBean> json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }


    /**
     * commentIds is one string sent as is, so when several ids are deleted at once, the joined
     * format is up to the caller.
     */
    public void DelComments(final UpdateViewCommonCallback<DelCommentAPI> callback, String commentIds,String userId){
        final DelCommentAPI api = new DelCommentAPI();
        final RequestParams params = params(api);
        // The JSON holding commentIds and userId goes out over GET in the comment query parameter.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentIds",commentIds);
            jsonObject.put("userId",userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("comment",jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, DelCommentAPI>(callback) {
            @Override
            public DelCommentAPI json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    /**
     * Deletes a reply by replyId, sent as a query parameter over GET.
     */
    public void DelReplyComments(final UpdateViewCommonCallback<DelReplyCommentAPI> callback, String replyId){
        final DelReplyCommentAPI api = new DelReplyCommentAPI();
        final RequestParams params = params(api);
        params.addQueryStringParameter("replyId",replyId);
        x.http().get(params, new UpdateViewPrepareCallback<String, DelReplyCommentAPI>(callback) {
            @Override
            public DelReplyCommentAPI json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    /**
     * Identical in shape to DelComments: the same comment query key and the same two fields. Only
     * the endpoint object differs.
     */
    public void DelCourseComments(final UpdateViewCommonCallback<DelCourseCommentAPI> callback, String commentIds,String userId){
        final DelCourseCommentAPI api = new DelCourseCommentAPI();
        final RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentIds",commentIds);
            jsonObject.put("userId",userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("comment",jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, DelCourseCommentAPI>(callback) {
            @Override
            public DelCourseCommentAPI json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    /**
     * Fetches the first set of editable fields for an artwork; artWorkId is posted as a form
     * field.
     */
    public void GetArtNameOne(final UpdateViewCommonCallback<ModifyArtOneBean> callback, String artWorkId){
        final EditArtNameOne api = new EditArtNameOne();
        final RequestParams params = params(api);
        params.addBodyParameter("artWorkId",artWorkId);
        x.http().post(params, new UpdateViewPrepareCallback<String, ModifyArtOneBean>(callback) {
            @Override
            public ModifyArtOneBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    /**
     * Posts the edited author name, title and creation time for artWorkId. creationTime is a
     * string passed through without parsing.
     */
    public void UploadOne(final UpdateViewCommonCallback<EditUploadOneAPI> callback, String artWorkId,String authorName,String name,String creationTime){
        final EditUploadOneAPI api = new EditUploadOneAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("artWorkId",artWorkId);
        params.addBodyParameter("authorName",authorName);
        params.addBodyParameter("name",name);
        params.addBodyParameter("creationTime",creationTime);
        x.http().post(params, new UpdateViewPrepareCallback<String, EditUploadOneAPI>(callback) {
            @Override
            public EditUploadOneAPI json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    /**
     * Fetches the second set of editable fields for an artwork, parsed into ModifyArtTwoBean.
     */
    public void GetArtinforTwo(final UpdateViewCommonCallback<ModifyArtTwoBean> callback, String artWorkId){
        final EditArtTwoAPI api = new EditArtTwoAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("artWorkId",artWorkId);
        x.http().post(params, new UpdateViewPrepareCallback<String, ModifyArtTwoBean>(callback) {
            @Override
            public ModifyArtTwoBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    /**
     * Creates a label from name and type and returns the created label's data.
     */
    public void AddLabels(final UpdateViewCommonCallback<ArtistLabelBean> callback, String name,String type){
        final AddLabelAPI api = new AddLabelAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("name",name);
        params.addBodyParameter("type",type);
        x.http().post(params, new UpdateViewPrepareCallback<String, ArtistLabelBean>(callback) {
            @Override
            public ArtistLabelBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    /**
     * Takes no arguments; everything the request carries comes from params(api).
     */
    public void GetArtistLabels(final UpdateViewCommonCallback<List<ArtistLabelBean>> callback){
        final GetLabelAPI api = new GetLabelAPI();
        final RequestParams params = params(api);
        x.http().get(params, new UpdateViewPrepareCallback<String, List<ArtistLabelBean>>(callback) {
            @Override
            public List<ArtistLabelBean> json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    //获取艺术品标签
    public void GetArtistLabel(final UpdateViewCommonCallback<ModifyGetLabelBean> callback, String artWorkId){
        // Fetches the labels of one artwork; artWorkId goes in the query string.
        final ModifyGetLabelAPI api = new ModifyGetLabelAPI();
        final RequestParams params = params(api);
        params.addQueryStringParameter("artWorkId",artWorkId);
        x.http().get(params, new UpdateViewPrepareCallback<String, ModifyGetLabelBean>(callback) {
            @Override
            public ModifyGetLabelBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    /**
     * Fetches an artwork's detail for editing, posted as a form field, and returns the data part
     * as GetWorkDetailBean.
     */
    public void GetDetail(final UpdateViewCommonCallback<GetWorkDetailBean> callback, String artWorkId){
        final GetWorkDetailAPI api = new GetWorkDetailAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("artWorkId",artWorkId);
        x.http().post(params, new UpdateViewPrepareCallback<String, GetWorkDetailBean>(callback) {
            @Override
            public GetWorkDetailBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    /**
     * Posts the stored user id, artWorkId and defaultStatus, with defaultStatus passed through
     * untouched, and returns WorkinforBean data.
     */
    public void GetWorksAblum(final UpdateViewCommonCallback<WorkinforBean> callback, String artWorkId,String defaultStatus){
        final UploadAblumAPI api = new UploadAblumAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("artWorkId",artWorkId);
        params.addBodyParameter("defaultStatus",defaultStatus);

        x.http().post(params, new UpdateViewPrepareCallback<String, WorkinforBean>(callback) {
            @Override
            public WorkinforBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    /**
     * Posts the stored user id with artWorkId; the reply's data is parsed as ModifyAblumDataBean.
     */
    public void ModifyAblum(final UpdateViewCommonCallback<ModifyAblumDataBean> callback, String artWorkId){
        final ModifyAblumAPI api = new ModifyAblumAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("artWorkId",artWorkId);
        x.http().post(params, new UpdateViewPrepareCallback<String, ModifyAblumDataBean>(callback) {
            @Override
            public ModifyAblumDataBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    /**
     * Posts the basic work fields for the stored user. The callback receives the reply's data
     * field as a plain string.
     */
    public void UploadInfor(final UpdateViewCommonCallback<String> callback, String artName,String authorName,String creationTime,String artSize){
        final AddWorkAPI api = new AddWorkAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("artName",artName);
        params.addBodyParameter("authorName",authorName);
        params.addBodyParameter("creationTime",creationTime);
        params.addBodyParameter("artSize",artSize);
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    /**
     * Turns a path into a single token by replacing every ":" and "/" with "_"; for example,
     * "/sdcard/a:b.jpg" becomes "_sdcard_a_b.jpg". A null path returns null instead of throwing.
     */
    private String pathToKey(String path){
        if (path == null){
            return null;
        }
        // replaceAll takes ":" as a regex, which matches only a literal colon, while replace swaps
        // "/" literally. Both replace every occurrence, so the order of the two calls does not
        // change the result.
        return path.replaceAll(":","_").replace("/","_");
    }
    //上传艺术品
    public void TestUploadPath(final UpdateViewCommonCallback<UploadModel> callback,String path,String artWorkId){
        // Uploads one image file together with its artwork id as a multipart POST.
        final TestUploadAPI api = new TestUploadAPI();
        final RequestParams params = params(api);
        // Switching to multipart lets the file and the artWorkId text field travel as separate
        // parts of one body.
        params.setMultipart(true);
        // new File throws NullPointerException when path is null, before any request starts.
        // Whether the file exists is not checked here.
        params.addBodyParameter("file", new File(path), "multipart/form-data");
        params.addBodyParameter("artWorkId", artWorkId);

        x.http().post(params, new UpdateViewPrepareCallback<String, UploadModel>(callback) {
            @Override
            public UploadModel json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }
    //提交艺术品图片地址
    public void UploadPath(final UpdateViewCommonCallback<UploadResult> callback, String url,String compressedGraphUrl,String artworkId){
        // Records an uploaded image's url and compressed-image url against an artwork for the
        // stored user. This takes the addresses produced by an earlier file upload, not a local
        // file.
        final UploadArtAPI api = new UploadArtAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("url",url);
        // The key here is artworkId with a lowercase w, unlike the artWorkId used elsewhere in
        // this class; the request carries exactly this spelling.
        params.addBodyParameter("artworkId",artworkId);
        params.addBodyParameter("compressedGraphUrl",compressedGraphUrl);
        params.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
        x.http().post(params, new UpdateViewPrepareCallback<String, UploadResult>(callback) {
            @Override
            public UploadResult json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }
    //上传详情
    public void DetailUpload(final UpdateViewCommonCallback<String> callback, String path){
        // Uploads a single file as the only multipart part. No artwork or user id is attached, and
        // the reply's data string is returned.
        final DetailUploadAPI api = new DetailUploadAPI();
        final RequestParams params = params(api);
        params.setMultipart(true);

        params.addBodyParameter("file", new File(path), "multipart/form-data");

        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    //上传短文
    public void UploadEssay(final UpdateViewCommonCallback<UploadEssaysAPI> callback, String artWorkId,String authorEssay){
        // Posts an essay text for artWorkId as the stored user and returns the whole parsed
        // UploadEssaysAPI.
        final UploadEssaysAPI api = new UploadEssaysAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("artWorkId",artWorkId);
        params.addBodyParameter("authorEssay",authorEssay);
        params.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
        x.http().post(params, new UpdateViewPrepareCallback<String, UploadEssaysAPI>(callback) {
            @Override
            public UploadEssaysAPI json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    //上传作品信息
    public void UploadAblum(final UpdateViewCommonCallback<String> callback, String artTopic,String material,String artSize,String artWorkId,String albumId){

        // Posts the topic, material, size and target album for artWorkId, adding the stored user
        // id.
        final UploadAbluminforAPI api = new UploadAbluminforAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("artTopic",artTopic);
        params.addBodyParameter("material",material);
        params.addBodyParameter("artSize",artSize);
        params.addBodyParameter("artWorkId",artWorkId);
        params.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("albumId",albumId);
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    //添加标签
    public void UploadLabel(final UpdateViewCommonCallback<String> callback, String title,String artWorkId){
        // Attaches a label title to an artwork; only the two form fields are sent.
        final UploadLabelAPI api = new UploadLabelAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("title",title);
        params.addBodyParameter("artWorkId",artWorkId);
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }
    //上传详情数据
    public void UploadDetail(final UpdateViewCommonCallback<String> callback, JSONObject object){
        // The caller builds the whole JSON payload. A null object throws NullPointerException on
        // toString before anything is sent.
        final UploadDetailAPI api = new UploadDetailAPI();
        final RequestParams params = params(api);
        // As in AddWorkComment, the serialized JSON becomes the unnamed body value.
        params.addBodyParameter(null,object.toString());
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }
    //创建相册
    public void CreateAblumData(final UpdateViewCommonCallback<CreateAblumAPI> callback, String albumName){
        // Creates an album named albumName for the stored user and returns the whole parsed
        // CreateAblumAPI.
        final CreateAblumAPI api = new CreateAblumAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("albumName",albumName);
        params.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
        x.http().post(params, new UpdateViewPrepareCallback<String, CreateAblumAPI>(callback) {
            @Override
            public CreateAblumAPI json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    public void GetHotWorksData(final UpdateViewCommonCallback<HotPageBean> callback, JSONObject object){
        // The caller's JSON object is serialized whole into one parameter named TitleRequest, and
        // the reply's data is parsed as HotPageBean.
        final HotWorksAPI api = new HotWorksAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("TitleRequest",object.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, HotPageBean>(callback) {
            @Override
            public HotPageBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    public void GetCollectArtist(final UpdateViewCommonCallback<HeadResult> callback, String id){
        // id and currentId go in the query string; as elsewhere, a null or empty stored id becomes
        // "".
        final CollectArtistAPI api = new CollectArtistAPI();
        final RequestParams params = params(api);
        params.addQueryStringParameter("id",id);
        params.addQueryStringParameter("currentId", TextUtils.isEmpty(UserUtils.getUserId(App.getAppContext()))? "" : UserUtils.getUserId(App.getAppContext()));
        x.http().get(params, new UpdateViewPrepareCallback<String, HeadResult>(callback) {
            @Override
            public HeadResult json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    //收藏
    public void AddCollectData(final UpdateViewCommonCallback<CollecsBean> callback, JSONObject object){
        // Posts the caller-built JSON as the unnamed body value; a null object throws
        // NullPointerException here.
        final AddCollectAPI api = new AddCollectAPI();
        final RequestParams params = params(api);
        params.addBodyParameter(null,object.toString());
        x.http().post(params, new UpdateViewPrepareCallback<String, CollecsBean>(callback) {
            @Override
            public CollecsBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    //设置封面
    public void SetFaceData(final UpdateViewCommonCallback<SetFaceAPI> callback, JSONObject object){
        // Sends the caller's JSON the same way as AddCollectData, but returns the whole parsed
        // SetFaceAPI rather than a data field.
        final SetFaceAPI api = new SetFaceAPI();
        final RequestParams params = params(api);
        params.addBodyParameter(null,object.toString());
        x.http().post(params, new UpdateViewPrepareCallback<String, SetFaceAPI>(callback) {
            @Override
            public SetFaceAPI json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr);
            }
        });
    }

    //专家点评数据
    public void GetVIPCommentList(final UpdateViewCommonCallback<VIPCommentPageBean> callback, int pageNum,int pageSize,String painterId){
        // Loads one page of comments on a painter. The page numbers are put as JSON numbers, not
        // strings.
        final VIPCommentListAPI api = new VIPCommentListAPI();
        final RequestParams params = params(api);
        // For example, pageNum 2 and pageSize 10 produce {"pageNum":2,"pageSize":10,...} with
        // painterId and the stored userId, all under the PainterCommentRequest query key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("painterId",painterId);
            jsonObject.put("userId",UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("PainterCommentRequest",jsonObject.toString());

        x.http().get(params, new UpdateViewPrepareCallback<String, VIPCommentPageBean>(callback) {
            @Override
            public VIPCommentPageBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    //评论艺术家
    public void AddArtistComment(final UpdateViewCommonCallback<String> callback, String painterId,String content){
        // Posts a comment on a painter as named form fields, unlike AddWorkComment, which sends a
        // JSON body.
        final VIPCommentAddAPI api = new VIPCommentAddAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("painterId",painterId);
        // commentType "0" is what separates this request from the "1" and "2" sent by the other
        // comment methods.
        params.addBodyParameter("commentType","0");
        params.addBodyParameter("content",content);
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    //机构评论
    public void GetOriganizeCommentList(final UpdateViewCommonCallback<VIPCommentPageBean> callback, int pageNum,int pageSize,String organizationId){
        // Same paging request as GetVIPCommentList but keyed by organizationId under
        // OrganizationCommentRequest. The result is still parsed as VIPCommentPageBean.
        final VIPOrganizeCommentAPI api = new VIPOrganizeCommentAPI();
        final RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("organizationId",organizationId);
            jsonObject.put("userId",UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("OrganizationCommentRequest",jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, VIPCommentPageBean>(callback) {
            @Override
            public VIPCommentPageBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }
    //增加机构评论
    public void AddOriganizeComment(final UpdateViewCommonCallback<String> callback, String organizationId,String content){
        // Posts a comment on an organization as form fields, with commentType fixed at "2".
        final AddOriganizeCommentAPI api = new AddOriganizeCommentAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("userId",UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("organizationId",organizationId);
        params.addBodyParameter("commentType","2");
        params.addBodyParameter("content",content);
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }

    /**
     * Deletes an artwork by id and returns the reply's data string.
     */
    public void DelWorkData(final UpdateViewCommonCallback<String> callback, String artWorkId){
        final DelWorkAPI api = new DelWorkAPI();
        final RequestParams params = params(api);
        params.addBodyParameter("artWorkId",artWorkId);
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {

            @Override
            public String json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }
    /**
     * artWorkId is forced into the query string, while the int type goes through addParameter.
     * There RequestParams decides its placement and turns the number into text.
     */
    public void ShareData(final UpdateViewCommonCallback<ShareDataBean> callback, String artWorkId,int type){
        final ShareDataAPI api = new ShareDataAPI();
        final RequestParams params = params(api);
        params.addQueryStringParameter("artWorkId",artWorkId);
        params.addParameter("type",type);
        x.http().get(params, new UpdateViewPrepareCallback<String, ShareDataBean>(callback) {
            @Override
            public ShareDataBean json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }


    /**
     * Uploads a file as multipart and returns the reply's data string.
     */
    public void UploadVideoData(final UpdateViewCommonCallback<String> callback, String url){
        final UploadVideoAPI api = new UploadVideoAPI();
        final RequestParams params = params(api);
        params.setMultipart(true);
        // Unlike the image uploads, no content type is given for this part, so RequestParams picks
        // the default. A null url throws NullPointerException in new File.
        params.addBodyParameter("file",new File(url));
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String jsonStr) throws IException {
                return api.json2Entity(jsonStr).data;
            }
        });
    }
}
