/*
 * Fetches home and welcome screen content: a paged works feed, youth recommendations, featured
 * artists, the welcome banner, and a paged list of world-famous paintings. Each call builds
 * RequestParams from its API object and optionally adds a JSON text of paging fields. It sends the
 * request through xUtils and decodes the reply with that same object, passing only its data field
 * to the callback.
 */
package com.evnelia.pictures.api.apicontroller;

import com.evnelia.pictures.api.httpapi.ArtisticProductListBean;
import com.evnelia.pictures.api.httpapi.FamousWorldDataAPI;
import com.evnelia.pictures.api.httpapi.HomeArtistAPI;
import com.evnelia.pictures.api.httpapi.HomeWorkAPI;
import com.evnelia.pictures.api.httpapi.WelcomeBannerAPI;
import com.evnelia.pictures.api.httpapi.YouthListAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.HomeArtistBean;
import com.evnelia.pictures.bean.HomeWorkDataPageBean;
import com.evnelia.pictures.bean.WelcomBannerBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.x;

public class HomeDataController extends BaseController {

    //    首页作品数据
    public void getHomeWorkData(final UpdateViewCommonCallback<HomeWorkDataPageBean> callback, int pageNum, int pageSize) {
        // Home works are requested by POST, with the paging JSON in the body under
        // IndexArtWorkRequest. For pageNum 1 and pageSize 10, that field holds a JSON object with
        // those two numbers.
        final HomeWorkAPI api = new HomeWorkAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("IndexArtWorkRequest", jsonObject.toString());
        x.http().post(params, new UpdateViewPrepareCallback<String, HomeWorkDataPageBean>(
                callback) {
            @Override
            public HomeWorkDataPageBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    /**
     * Takes no product-name filter, so the request JSON carries only pageNum and pageSize.
     */
    public void getHomeYouthData(final UpdateViewCommonCallback<ArtisticProductListBean> callback, int pageNum, int pageSize) {
        final YouthListAPI api = new YouthListAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("ArtisticProductListRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, ArtisticProductListBean>(
                callback) {
            @Override
            public ArtisticProductListBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    /**
     * Takes no arguments. The request is whatever params(api) builds, and the result is a single
     * HomeArtistBean rather than a page.
     */
    public void getHomeArtistData(final UpdateViewCommonCallback<HomeArtistBean> callback) {
        final HomeArtistAPI api = new HomeArtistAPI();
        RequestParams params = params(api);
        x.http().get(params, new UpdateViewPrepareCallback<String, HomeArtistBean>(
                callback) {
            @Override
            public HomeArtistBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

    //    欢迎页BannerData
    public void GetWelcomeBannerData(final UpdateViewCommonCallback<WelcomBannerBean> callback) {
        // Takes no arguments, and the callback receives the reply's data as a WelcomBannerBean.
        final WelcomeBannerAPI api = new WelcomeBannerAPI();
        RequestParams params = params(api);
        x.http().get(params, new UpdateViewPrepareCallback<String, WelcomBannerBean>(
                callback) {
            @Override
            public WelcomBannerBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }
    //    世界名画列表数据
    public void GetFamousListData(final UpdateViewCommonCallback<HomeWorkDataPageBean> callback, int pageNum, int pageSize) {
        // Uses the same IndexArtWorkRequest name and HomeWorkDataPageBean result as
        // getHomeWorkData. It sends them as a GET query parameter and adds a fixed type value to
        // the JSON.
        final FamousWorldDataAPI api = new FamousWorldDataAPI();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("type","世界名画");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addQueryStringParameter("IndexArtWorkRequest", jsonObject.toString());
        x.http().get(params, new UpdateViewPrepareCallback<String, HomeWorkDataPageBean>(
                callback) {
            @Override
            public HomeWorkDataPageBean json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }
}
