/*
 * Sends registration, login and verification-code requests through xUtils and turns each JSON
 * reply into a LoginBean or String for the caller. Each request method builds a fresh API entity,
 * takes RequestParams from params(api), adds a JSON body or query fields, and sends the request
 * with an UpdateViewPrepareCallback. That callback's json2Obj parses the reply with the same
 * entity's json2Entity and returns its data field. Photo uploads instead forward raw progress
 * events to the caller. They also record each upload in flight in a static map keyed by file path,
 * so a second upload of the same path is ignored until the first finishes.
 */
package com.evnelia.pictures.api.apicontroller;

import android.text.TextUtils;

import com.evnelia.pictures.App;
import com.evnelia.pictures.api.httpapi.AuthenPhotoAPI;
import com.evnelia.pictures.api.httpapi.LoginAPI;
import com.evnelia.pictures.api.httpapi.RegisterCodeAPI;
import com.evnelia.pictures.api.httpapi.RegisterNickAPI;
import com.evnelia.pictures.api.httpapi.UploadAuthenAPI;
import com.evnelia.pictures.api.httpapi.WBLoginAPI;
import com.evnelia.pictures.api.httpapi.WXLoginAPI;
import com.evnelia.pictures.api.httpapi.WXRegisterBindAPI;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.bean.LoginBean;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.x;

/**
 * 描述　: 注册和登录
 */
public class RegisterLoginController extends BaseController {

    //昵称上传
    public void doRegister(final UpdateViewCommonCallback<LoginBean> common, JSONObject jsonObject){
        final RegisterNickAPI api = new RegisterNickAPI();
        RequestParams rp=params(api);
        // jsonObject must not be null. Its toString() text is sent exactly as the caller built it,
        // with no fields added here. It is passed with a null parameter name, as in every
        // JSON-body method in this class.
        rp.addBodyParameter(null, jsonObject.toString());
        x.http().post(rp, new UpdateViewPrepareCallback<String, LoginBean>(common) {
            @Override
            public LoginBean json2Obj(String s) throws IException{
                // The api instance built above also parses the reply, so the URL and the parsing
                // come from the same entity type.
                RegisterNickAPI jsonEntity = api.json2Entity(s);
                LoginBean rsp = jsonEntity.data;
                return rsp;
            }
        });


    }

    //认证资料上传
    public void UploadAuthenData(final UpdateViewCommonCallback<LoginBean> common, JSONObject jsonObject){
        final UploadAuthenAPI api = new UploadAuthenAPI();
        RequestParams rp=params(api);
        rp.addBodyParameter(null, jsonObject.toString());
        x.http().post(rp, new UpdateViewPrepareCallback<String, LoginBean>(common) {
            @Override
            public LoginBean json2Obj(String s) throws IException{
                UploadAuthenAPI jsonEntity = api.json2Entity(s);
                LoginBean rsp = jsonEntity.data;
                return rsp;
            }
        });
    }

    //登录逻辑
    public void doLogin(final UpdateViewCommonCallback<LoginBean> common, String username, String password){
        final LoginAPI api = new LoginAPI();
        RequestParams rp=params(api);
        JSONObject jsonObject=new JSONObject();
       // put with String values is not expected to throw here. The catch only logs, and the
       // request is still sent with whatever fields were set.
       try {
        // org.json drops a key whose value is null, so a null username or password leaves that
        // field out of the body instead of sending null.
        jsonObject.put("userName",username);
        jsonObject.put("password",password);
      } catch (JSONException e){
            e.printStackTrace();
        }
        rp.addBodyParameter(null, jsonObject.toString());
        x.http().post(rp, new UpdateViewPrepareCallback<String, LoginBean>(common) {
            @Override
            public LoginBean json2Obj(String s) throws IException{
                LoginAPI jsonEntity = api.json2Entity(s);
                LoginBean rsp = jsonEntity.data;
                return rsp;
            }
        });

    }


    //获取验证码
    public void GetVitificateCode(final UpdateViewCommonCallback<String> common, String phone,String type){
        final RegisterCodeAPI api = new RegisterCodeAPI();
        RequestParams rp=params(api);
        // These go out as GET query fields, not as a JSON body. type is passed through unchanged,
        // and the reply's data string is returned as is.
        rp.addQueryStringParameter("telephone",phone);
        rp.addQueryStringParameter("type",type);
        x.http().get(rp, new UpdateViewPrepareCallback<String, String>(common) {
            @Override
            public String json2Obj(String s) throws IException{
                RegisterCodeAPI jsonEntity = api.json2Entity(s);
                String rsp = jsonEntity.data;
                return rsp;
            }
        });


    }


    /**
     * Shared by every controller instance, this maps a path key to the Cancelable of an upload
     * still in flight. UploadAuthen adds an entry after starting the post and onFinished removes
     * it, so an entry means that path is busy.
     */
    private static final HashMap<String, Callback.Cancelable> mUploadCancelable=new HashMap<>();

    /**
     * Builds a map key from a file path by replacing each ':' and '/' with '_', e.g.
     * "/sdcard/a.jpg" becomes "_sdcard_a.jpg"; null gives null. Paths that differ only in those
     * characters, such as "a/b" and "a_b", get the same key and count as one upload.
     */
    private String pathToKey(String path){

        return path==null?null:path.replaceAll(":", "_").replace("/", "_");

    }

    //上传照片
    public void UploadAuthen(Callback.ProgressCallback<String> callback, String imagePath){
        // A null path, or a path already uploading, returns at once without calling any callback
        // method, so the caller gets no event for a skipped request.
        final String key=pathToKey(imagePath);
        if(key!=null&&!mUploadCancelable.containsKey(key)){
            final AuthenPhotoAPI api = new AuthenPhotoAPI();
            RequestParams rp=params(api);
            rp.setMultipart(true);
            rp.addBodyParameter("file",new File(imagePath),"multipart/form-data");
            // Each event reaches the caller only when callback is non-null. With a null callback
            // the upload still runs and still clears its map entry.
            Callback.Cancelable cancelable = x.http().post(rp, new Callback.ProgressCallback<String>() {


                @Override
                public void onSuccess(String s) {

                    if(callback!=null){

                        callback.onSuccess(s);

                    }

                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                    if(callback!=null){

                        callback.onError(throwable, b);

                    }

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                    if(callback!=null){

                        callback.onCancelled(e);

                    }

                }

                @Override
                public void onFinished() {

                    // The key is removed before the caller's onFinished runs, so an upload of the
                    // same path started from inside that callback is not rejected as a duplicate.
                    mUploadCancelable.remove(key);

                    if(callback!=null){

                        callback.onFinished();

                    }

                }

                @Override
                public void onWaiting() {

                    if(callback!=null){

                        callback.onWaiting();

                    }

                }

                @Override
                public void onStarted() {

                    if(callback!=null){

                        callback.onStarted();

                    }

                }

                @Override
                public void onLoading(long l, long l1, boolean b) {
                    if(callback!=null){

                        callback.onLoading(l, l1, b);

                    }
                }
            });
            mUploadCancelable.put(key, cancelable);
        }

    }


    //微信登录
    public void WXLoginData(final UpdateViewCommonCallback<LoginBean> common, String wxOpenId){
        final WXLoginAPI api = new WXLoginAPI();
        RequestParams rp=params(api);
        JSONObject jsonObject=new JSONObject();
        try {
            // A null wxOpenId is dropped by org.json, which leaves the body as {}.
            jsonObject.put("wxOpenId",wxOpenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        rp.addBodyParameter(null, jsonObject.toString());
        x.http().post(rp, new UpdateViewPrepareCallback<String, LoginBean>(common) {
            @Override
            public LoginBean json2Obj(String s) throws IException{
                WXLoginAPI jsonEntity = api.json2Entity(s);
                LoginBean rsp = jsonEntity.data;
                return rsp;
            }
        });
    }

    //微信绑定或者注册接口
    public void WXRegisterBind(final UpdateViewCommonCallback<LoginBean> common,String username,String vitifaction){
        final WXRegisterBindAPI api = new WXRegisterBindAPI();
        RequestParams rp=params(api);
        JSONObject jsonObject=new JSONObject();
        try {
            // Both open ids are read from App, not from parameters. A null or empty id is sent as
            // "", so both keys are always present; userName and vitifaction are left out when
            // null.
            jsonObject.put("wbOpenId",TextUtils.isEmpty(App.getWbOpenId())? "" :App.getWbOpenId());
            jsonObject.put("wxOpenId",TextUtils.isEmpty(App.getOpenId())? "" : App.getOpenId());
            jsonObject.put("userName",username);
            jsonObject.put("vitifaction",vitifaction);
        } catch (JSONException e){
            e.printStackTrace();
        }
       rp.addBodyParameter(null, jsonObject.toString());
        x.http().post(rp, new UpdateViewPrepareCallback<String, LoginBean>(common) {
            @Override
            public LoginBean json2Obj(String s) throws IException{
                WXRegisterBindAPI jsonEntity = api.json2Entity(s);
                LoginBean rsp = jsonEntity.data;
                return rsp;
            }
        });


    }

    //微博登录
    public void WBLoginData(final UpdateViewCommonCallback<LoginBean> common, String wbOpenId){
        final WBLoginAPI api = new WBLoginAPI();
        RequestParams rp=params(api);
        JSONObject jsonObject=new JSONObject();
      try {
       // Same as WXLoginData but under the wbOpenId key; a null id likewise leaves the body as {}.
       jsonObject.put("wbOpenId",wbOpenId);
      } catch (JSONException e) {
            e.printStackTrace();
        }
      rp.addBodyParameter(null, jsonObject.toString());
        x.http().post(rp, new UpdateViewPrepareCallback<String, LoginBean>(common) {
            @Override
            public LoginBean json2Obj(String s) throws IException{
                WBLoginAPI jsonEntity = api.json2Entity(s);
                LoginBean rsp = jsonEntity.data;
                return rsp;
            }
        });

    }


}
