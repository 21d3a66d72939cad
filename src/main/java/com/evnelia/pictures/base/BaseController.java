/*
 * Shared HTTP plumbing: params turns a BaseJsonEntity into xUtils RequestParams with its URL and,
 * when a token is stored, an Authorization header. UpdateViewPrepareCallback sits between xUtils
 * and the screen: prepare checks that a raw string is JSON whose "code" is "200", hands it to the
 * subclass's json2Obj, and on any failure posts onError to mHandler and returns null. Its final
 * callback methods then pass each event first to an optional UpdateViewCommonCallback and then to
 * the overridable success, error, cancelled and finished hooks.
 */
package com.evnelia.pictures.base;

import android.os.Handler;

import com.evnelia.pictures.App;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.base.BaseApplication;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http2.ex.IException;

public class BaseController {

    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * creates the controller; that thread must have a Looper.
     */
    private final Handler mHandler;

    public BaseController() {
        mHandler = new Handler();
    }

    public RequestParams params(BaseJsonEntity app) {
        RequestParams requestParams = new RequestParams();
        requestParams.setUri(app.getUrl());
        // A null token means no header is added; the token is fetched twice, once to test it and
        // once to send it.
        if (UserUtils.getToken(App.getAppContext()) != null) {
            requestParams.addHeader("Authorization", UserUtils.getToken(App.getAppContext()));
        }
        return requestParams;
    }

    /**
     * Plain listener with empty defaults so callers override only the events they need; onError
     * here always receives an IException.
     */
    public static class UpdateViewCommonCallback<ResultType> {

        public void onSuccess(ResultType result) {
        }

        public void onError(IException exception) {
        }

        public void onCancelled() {
        }

        public void onFinished() {
        }
    }

    /**
     * Non-static inner class: it reads mHandler and CODE_SUCCESS, so it must be created from a
     * BaseController instance.
     */
    public abstract class UpdateViewPrepareCallback<PrepareType, ResultType> implements Callback.PrepareCallback<PrepareType, ResultType> {

        private UpdateViewCommonCallback<ResultType> callback;

        public UpdateViewPrepareCallback() {
            super();
        }

        public UpdateViewPrepareCallback(UpdateViewCommonCallback<ResultType> callback) {
            this.callback = callback;
        }

        @Override
        public final ResultType prepare(PrepareType rawData) {
            // Raw data that is not a String skips the JSON and code checks and goes straight to
            // json2Obj.
            if (rawData instanceof String) {
                JSONObject json;
                try {
                    json = new JSONObject((String) rawData);
                } catch (JSONException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onError(new IException(BaseApplication.getAppContext().getString(R.string.http_json_to_object_error)), false);
                        }
                    });
                    return null;
                }
                // Example: {"code":"500","msg":"busy"} posts onError with the message "busy" and
                // returns null; optString also turns a numeric 200 into "200", so {"code":200}
                // passes.
                if (!CODE_SUCCESS.equals(json.optString("code"))) {
                    final String msg = json.optString("msg");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onError(new IException(msg), false);
                        }
                    });
                    return null;
                }
            }
            try {
                // Only IException thrown by json2Obj is caught here; other exception types
                // propagate out of prepare.
                return json2Obj(rawData);
            } catch (IException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onError(new IException(BaseApplication.getAppContext().getString(R.string.http_json_to_object_error)), false);
                    }
                });
                return null;
            }
        }

        public abstract ResultType json2Obj(PrepareType rawData) throws IException;

        @Override
        public final void onSuccess(ResultType result) {
            // A null result, which prepare returns after posting an error, is dropped, so neither
            // callback.onSuccess nor success runs for a failed response.
            if (result != null) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                success(result);
            }
        }

        public void success(ResultType result) {
        }

        @Override
        public final void onError(Throwable ex, boolean isOnCallback) {

            if (callback != null) {
                IException exception = null;
                // The listener always gets an IException: any other throwable is replaced by the
                // generic http_network_error message, while error(ex) still receives the original.
                if (ex instanceof IException) {
                    exception = (IException) ex;
                } else {
                    exception = new IException(App.getAppContext().getString(R.string.http_network_error));
                }
                callback.onError(exception);
            }
            error(ex);
        }

        public void error(Throwable ex) {
        }

        @Override
        public final void onCancelled(CancelledException cex) {
            if (callback != null) {
                callback.onCancelled();
            }
            cancelled();
        }

        public void cancelled() {
        }

        @Override
        public final void onFinished() {
            if (callback != null) {
                callback.onFinished();
            }
            finished();
        }

        public void finished() {
        }
    }

    /**
     * The value prepare compares against; it is separate from BaseJsonEntity.CODE_SUCCESS, which
     * is "0".
     */
    private final String CODE_SUCCESS = "200"; //请求成功
}
