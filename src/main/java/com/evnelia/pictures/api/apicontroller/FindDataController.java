/*
 * Issues the search and discovery requests: works search, youth recommendations, artist search and
 * popular organizations. It also covers organization detail pages (info, artists, works,
 * introduction, follow, activities) and the initial search labels. Each method creates an API
 * object, gets RequestParams from params(api), attaches its arguments and sends them through
 * xUtils. Its callback decodes the reply with that same object and passes on only the data field.
 * Paged calls wrap paging and filters in one JSON text under a named query parameter and use GET.
 * Organization info, introduction and follow send plain POST body fields.
 */
package com.evnelia.pictures.api.apicontroller;

import android.text.TextUtils;

import com.evnelia.pictures.App;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.api.httpapi.ArtisAuthortListAPI;
import com.evnelia.pictures.api.httpapi.ArtisticProductListBean;
import com.evnelia.pictures.api.httpapi.OrganizeInforAPI;
import com.evnelia.pictures.api.httpapi.OriganizeActivityAPI;
import com.evnelia.pictures.api.httpapi.OriganizeArtistAPI;
import com.evnelia.pictures.api.httpapi.OriganizeAttentionAPI;
import com.evnelia.pictures.api.httpapi.OriganizeIntroduceAPI;
import com.evnelia.pictures.api.httpapi.OriganizeWorkInforAPI;
import com.evnelia.pictures.api.httpapi.OriginalWorkAPI;
import com.evnelia.pictures.api.httpapi.PopularlistAPI;
import com.evnelia.pictures.api.httpapi.SearchInforAPI;
import com.evnelia.pictures.api.httpapi.YouthListAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.ArtistLabelBean;
import com.evnelia.pictures.bean.LifeTimeBean;
import com.evnelia.pictures.bean.MasterPageBean;
import com.evnelia.pictures.bean.OrganizeInforBean;
import com.evnelia.pictures.bean.OriganizeActivityPageBean;
import com.evnelia.pictures.bean.OriganizeArtistPageBean;
import com.evnelia.pictures.bean.OriganizeAttentionBean;
import com.evnelia.pictures.bean.OriganizePageBean;
import com.evnelia.pictures.bean.OriganizeWorkPageBean;
import com.evnelia.pictures.bean.OriginalPageBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.x;

public class FindDataController extends BaseController {

    //  原创作品 作品 搜索
    public void GetOriginalWorkData(final UpdateViewCommonCallback<OriginalPageBean> callback, int pageNum, int pageSize, String content,
                                    String sort, String typeDetail, String topicDetail, String plateDetail, String type) {
        // The works search takes six string filters besides paging. Each is sent as given, and any
        // null one is dropped from the JSON by put.
        final OriginalWorkAPI api = new OriginalWorkAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            // For pageNum 1 and pageSize 10 with only content set, the query value is a JSON
            // object holding pageNum 1, pageSize 10, content and userId. The null filters are
            // absent.
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("content", content);
            // userId falls back to "" when getUserId returns null or empty, so the key is present
            // even when no id is stored.
            jsonObject.put("userId", TextUtils.isEmpty(UserUtils.getUserId(App.getAppContext())) ? "" : UserUtils.getUserId(App.getAppContext()));
            jsonObject.put("sort",sort);//排序规则
            jsonObject.put("typeDetail",typeDetail);
            jsonObject.put("topicDetail",topicDetail);
            jsonObject.put("plateDetail",plateDetail);
            jsonObject.put("type",type);
        } catch (JSONException e) {
            // put fails only on a null key or a non-finite number, which these calls never pass.
            // Even then the catch only logs, and the request still goes out.
            e.printStackTrace();
        }
        // The same SearchContentRequest name is used by GetArtistListData. The two differ in API
        // object and in this call's extra filter fields.
        params.addQueryStringParameter("SearchContentRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, OriginalPageBean>(
                callback) {
            @Override
            public OriginalPageBean json2Obj(String res)
                    throws IException {
                // Only the data field of the decoded reply is handed to the callback.
                return api.json2Entity(res).data;
            }
        });
    }
    //    首页青年推荐数据
    public void getHomeYouthData(final UpdateViewCommonCallback<ArtisticProductListBean> callback, int pageNum, int pageSize, String artisticProductName) {
        // Adds an artisticProductName filter to the paging fields and sends the JSON as a query
        // parameter. A null name leaves that key out.
        final YouthListAPI api = new YouthListAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("artisticProductName", artisticProductName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("ArtisticProductListRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, ArtisticProductListBean>(
                callback) {
            @Override
            public ArtisticProductListBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }
//    搜索支持名家作者
    public void GetArtistListData(final UpdateViewCommonCallback<MasterPageBean> callback, int pageNum, int pageSize,String content) {
        // Artist search sends paging, the search content and the user's id. It applies the same
        // empty-string fallback for a missing id as the works search.
        final ArtisAuthortListAPI api = new ArtisAuthortListAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("content",content);
            jsonObject.put("userId",TextUtils.isEmpty(UserUtils.getUserId(App.getAppContext()))?"":UserUtils.getUserId(App.getAppContext()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("SearchContentRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, MasterPageBean>(
                callback) {
            @Override
            public MasterPageBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    //    热门组织机构接口
    public void GetOriganizeData(final UpdateViewCommonCallback<OriganizePageBean> callback,String content,int pageNum,int pageSize) {
        // Here content comes before the two paging ints, unlike the other list methods, so callers
        // must match this order.
        final PopularlistAPI api = new PopularlistAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("content",content);
            jsonObject.put("userId",TextUtils.isEmpty(UserUtils.getUserId(App.getAppContext()))?"":UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("OrganizationRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, OriganizePageBean>(
                callback) {
            @Override
            public OriganizePageBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    //    组织机构详情简介信息
    public void GetOrganizeInfor(final UpdateViewCommonCallback<OrganizeInforBean> callback, String organizationId) {
        // Single-organization lookup sent as two POST body fields. userId is sent raw with no
        // empty-string fallback.
        final OrganizeInforAPI api = new OrganizeInforAPI();
        RequestParams params = params(api);
        params.addBodyParameter("organizationId", organizationId);
        params.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        x.http().post(params, new UpdateViewPrepareCallback<String, OrganizeInforBean>(
                callback) {
            @Override
            public OrganizeInforBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    //    组织机构详情艺人信息
    public void GetArtistInfor(final UpdateViewCommonCallback<OriganizeArtistPageBean> callback, String organizationId, int pageNum, int pageSize) {
        // Artists of one organization, paged under UserRequest. Unlike GetWorkInfor it sends no
        // userId, and organizationId comes before the paging ints in the signature.
        final OriganizeArtistAPI api = new OriganizeArtistAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("organizationId", organizationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("UserRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, OriganizeArtistPageBean>(
                callback) {
            @Override
            public OriganizeArtistPageBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    //    组织机构详情作品信息
    public void GetWorkInfor(final UpdateViewCommonCallback<OriganizeWorkPageBean> callback, int pageNum, int pageSize, String organizationId) {
        // Works of one organization, paged. userId is added with no fallback, so a null id drops
        // that key from the JSON.
        final OriganizeWorkInforAPI api = new OriganizeWorkInforAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("organizationId", organizationId);
            jsonObject.put("userId", UserUtils.getUserId(App.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("OrganizationArtWorkRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, OriganizeWorkPageBean>(
                callback) {
            @Override
            public OriganizeWorkPageBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }
     //组织机构详情 介绍
    public void OriganizeIntroduce(final UpdateViewCommonCallback<LifeTimeBean> callback ,String organizationId ){
        // Sends only organizationId, with no user id, and decodes the reply's data as a
        // LifeTimeBean.
        final OriganizeIntroduceAPI api = new OriganizeIntroduceAPI();
        RequestParams params = params(api);
        params.addBodyParameter("organizationId", organizationId);
        x.http().post(params, new UpdateViewPrepareCallback<String, LifeTimeBean>(
                callback) {
            @Override
            public LifeTimeBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }
    //    组织机构关注
    public void OriganizeAttention(final UpdateViewCommonCallback<OriganizeAttentionBean> callback, String organizationId) {
        // Sends the user's id and the organization id as POST body fields. The reply's data is
        // passed on as an OriganizeAttentionBean.
        final OriganizeAttentionAPI api = new OriganizeAttentionAPI();
        RequestParams params = params(api);
        params.addBodyParameter("userId", UserUtils.getUserId(App.getAppContext()));
        params.addBodyParameter("organizationId", organizationId);
        x.http().post(params, new UpdateViewPrepareCallback<String, OriganizeAttentionBean>(
                callback) {
            @Override
            public OriganizeAttentionBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    //    初始化搜索内容
    public void SearchInforData(final UpdateViewCommonCallback<List<ArtistLabelBean>> callback) {
        // Adds no arguments beyond what params(api) builds, and decodes the reply's data as a list
        // of ArtistLabelBean.
        final SearchInforAPI api = new SearchInforAPI();
        RequestParams params = params(api);
        x.http().get(params, new UpdateViewPrepareCallback<String, List<ArtistLabelBean>>(
                callback) {
            @Override
            public List<ArtistLabelBean> json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    // 组织机构活动列表
    public void OriganizeActivityData(final UpdateViewCommonCallback<OriganizeActivityPageBean> callback, int pageNum, int pageSize, String organizationId){
        // Activities of one organization, paged under activityListRequest. It uses the same JSON
        // shape as GetArtistInfor and sends no user id.
        final OriganizeActivityAPI api = new OriganizeActivityAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum); //页数
            jsonObject.put("pageSize", pageSize); //每页显示
            jsonObject.put("organizationId", organizationId); //组织机构Id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("activityListRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, OriganizeActivityPageBean>(
                callback) {
            @Override
            public OriganizeActivityPageBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }


}
