/*
 * Unwraps JSON HTTP responses for views and builds request parameters. UpdateViewPrepareCallback
 * plugs into the xUtils prepare callback. Its prepare method runs first on the raw response,
 * checks the envelope's code field against successCode, and converts the response through
 * json2Obj. Any failure is posted to mHandler as onError, and prepare returns null, which
 * onSuccess then ignores. Each final lifecycle method forwards to an optional
 * UpdateViewCommonCallback and then to an overridable hook (success, error, cancelled, finished).
 * Subclasses may override keyCode, keyMessage or successCode to match a different envelope.
 */
package org.xutils.http2.base;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.R;
import org.xutils.base.BaseApplication;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;
import org.xutils.log.LogUtils;
import org.xutils.x;

public class BaseController {
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * the controller. The error Runnables from prepare run there, not on the thread that calls
     * prepare.
     */
    private final Handler mHandler = new Handler();


    public String successCode() {
        return CODE_SUCCESS;
    }

    private final String CODE_SUCCESS = "1";


    /**
     * Name of the JSON field whose string value prepare compares with successCode.
     */
    public String keyCode() {
        return "code";
    }

    /**
     * 要自定义code和message的key，覆盖掉这个
     *
     * @return
     */

    public String keyMessage() {
        return "msg";
    }


    /**
     * 将Json转换后返回到View的回调
     *
     * @param <ResultType>
     */

    public static class UpdateViewCommonCallback<ResultType> {

        public void onSuccess(ResultType result) {

        }
        public void onError(IException error) {
        }


        public void onCancelled() {
        }

        public void onFinished() {
        }
    }

    /**
     * 将Json转换后返回到View的回调
     *
     * @param <PrepareType>
     * @param <ResultType>
     */

    public abstract class UpdateViewPrepareCallback<PrepareType, ResultType> implements Callback.PrepareCallback<PrepareType, ResultType> {

        /**
         * Stays null when the no-argument constructor is used; then only the hook methods see
         * results.
         */
        private UpdateViewCommonCallback<ResultType> callback;

        public UpdateViewPrepareCallback(){}

        public UpdateViewPrepareCallback(UpdateViewCommonCallback<ResultType> callback) {
            this.callback = callback;
        }

        public void success(ResultType result) {

        }


        public abstract ResultType json2Obj(PrepareType prepareType) throws IException;


        @Override
        public final void onSuccess(ResultType result) {
            if (result != null) {
                if (callback != null) {
                    callback.onSuccess(result);
                }

                success(result);
            }
        }

        @Override
        public final void onError(Throwable ex, boolean b) {
            // Non-IException throwables are wrapped. The view gets the throwable's own message or,
            // when that is null or empty, the network error string resource.
            if (null != callback) {
                callback.onError(ex instanceof IException?(IException)ex:new IException(TextUtils.isEmpty(ex.getMessage())? BaseApplication.getAppContext().getString(R.string.http_network_error):ex.getMessage()));
            }
            error(ex);
        }

        @Override
        public final void onCancelled(Callback.CancelledException cex) {
            if (callback != null) {
                callback.onCancelled();
            }
            cancelled();
        }

        @Override
        public final void onFinished() {
            if (callback != null) {
                callback.onFinished();
            }
            finished();
        }

        public void error(Throwable ex) {

        }

        public void cancelled() {

        }

        public void finished() {

        }


        @Override
        public final ResultType prepare(PrepareType prepareType) {
            if (prepareType instanceof String) {
                String json = (String) prepareType;
                // In debug builds the raw response is appended to flow/<date>/Http.txt through
                // LogUtils.save.
                if (x.isDebug()) {
                    LogUtils.save("Http", "prepare", json);
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    //系统异常
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onError(new IException(BaseApplication.getAppContext().getString(R.string.http_json_to_object_error)),false);
                        }
                    });
                    return null;
                }
                if (!successCode().equals(jsonObject.optString(keyCode()))) {
                    //服务端返回失败
                    final String message = jsonObject.optString(keyMessage());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onError(new IException(message),false);
                        }
                    });
                    return null;
                }
            }
            try {
                // json2Obj receives the whole envelope, not just its data part. If it throws, the
                // generic conversion error text replaces the original message.
                return json2Obj(prepareType);
            } catch (IException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onError(new IException(BaseApplication.getAppContext().getString(R.string.http_json_to_object_error)),false);
                    }
                });
                return null;
            }
        }
    }

    /**
     * Sets only the entity's URL plus, when a user token is stored, an Authorization header
     * holding the raw token.
     */
    public RequestParams params(BaseJsonEntity entity) {
        RequestParams params = new RequestParams();
        params.setUri(entity.getUrl());
        String userToken = com.evnelia.pictures.Utils.UserUtils.getToken(BaseApplication.getAppContext());
        if (!TextUtils.isEmpty(userToken)) {
            params.addHeader("Authorization", userToken);
        }
        return params;
    }

}
