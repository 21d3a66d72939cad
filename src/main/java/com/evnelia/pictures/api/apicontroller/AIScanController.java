/*
 * Asks the server for AI scan results of the given artworks and passes the parsed list to a view
 * callback. The request is built from an AIResultListAPI object, sent as a GET, and its reply is
 * decoded by that same object.
 */
package com.evnelia.pictures.api.apicontroller;

import com.evnelia.pictures.api.httpapi.AIResultListAPI;
import com.evnelia.pictures.base.BaseController;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.x;

public class AIScanController extends BaseController {


    //获取AI扫描结果
    public void getAIResultList(final UpdateViewCommonCallback<List<AIResultListAPI.AIResultItemEntity>> callback, String artWorkIds, String types) {
        // artWorkIds and types go out unchanged as two query-string values, so their format is
        // whatever the caller supplies.
        final AIResultListAPI api = new AIResultListAPI();
        RequestParams params = params(api);
        params.addQueryStringParameter("types", types);
        params.addQueryStringParameter("artWorkIds", artWorkIds);
        x.http().get(params, new UpdateViewPrepareCallback<String, List<AIResultListAPI.AIResultItemEntity>>(
                callback) {
            @Override
            public List<AIResultListAPI.AIResultItemEntity> json2Obj(String res)
                    throws IException {
                return api.json2Entity(res).data;
            }
        });
    }

}
