/*
 * Base for response entities that deserialize themselves with Gson. A subclass names its payload
 * type as the generic argument. json2Entity reads that type from the subclass declaration and maps
 * the JSON into it, and every parse failure ends as a ServerException. Subclasses also supply the
 * request URL and a cache time.
 */
package org.xutils.http2.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;

import org.xutils.http2.ex.JsonServerException;
import org.xutils.http2.ex.ServerException;

public abstract class BaseJsonEntity<T> implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;
    /**
     * code值为0,代表请求成功
     */
    public static final String CODE_SUCCESS = "0";

    /**
     * 自定义错误,数据格式不对
     */
    public static final String ERROR_DATA_FORMAT = "8000";
    /**
     * 自定义错误,数据签名不通过
     */
    public static final String ERROR_DATA_SIGN = "8001";

    /**
     * 缓存时间
     *
     * @return
     */
    public abstract int getCacheTime();

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * 当前Entity Class<T>
     */
    private Class<T> entityClass;

    /**
     * Empty input throws ServerException with ERROR_DATA_FORMAT. Every "" is then replaced by
     * null, so {"name":""} becomes {"name":null}. The runtime class must directly extend
     * BaseJsonEntity with a concrete argument, such as UserEntity extends BaseJsonEntity<User>
     * giving User.class; otherwise the cast of the generic superclass fails.
     */
    public T json2Entity(String json) throws ServerException {
        if (TextUtils.isEmpty(json)) {
            throw new ServerException(ERROR_DATA_FORMAT, "数据异常");
        }
        // 防止无意返回""串
        json = json.replace("\"\"", "null");
        try {
            entityClass = (Class<T>) (((ParameterizedType) (this.getClass()
                    .getGenericSuperclass())).getActualTypeArguments()[0]);
            T t = jsonToBean(json, entityClass);
            return t;
        } catch (JsonSyntaxException e) {
            throw new JsonServerException();
        }
    }

    /**
     * json反序列化
     *
     * @param json
     * @param classOfT
     * @param <T>
     * @return
     * @throws JsonSyntaxException
     */
    private <T> T jsonToBean(String json, Class<T> classOfT)
            throws JsonSyntaxException {
        Gson gson = new Gson();
        T t = gson.fromJson(json, classOfT);
        if (t == null) {
            // Gson yields null for input such as null, so that case is reported as a syntax error,
            // which json2Entity then turns into JsonServerException.
            throw new JsonSyntaxException("");
        }
        return t;
    }

    /**
     * 返回的URL
     *
     * @return
     */
    public abstract String getUrl();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
