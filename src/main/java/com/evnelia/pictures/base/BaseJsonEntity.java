/*
 * Superclass for the app's response models: each subclass gives its request URL and cache time,
 * and json2Entity turns a response string into an instance of the subclass's own type with Gson,
 * filling the shared code and message fields too. Parsing rewrites empty strings to null and turns
 * bad input into ServerException subtypes.
 */
package com.evnelia.pictures.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;

import org.xutils.http2.ex.JsonServerException;
import org.xutils.http2.ex.ServerException;

/**
 * 实体超类
 */
public abstract class BaseJsonEntity<T> implements Serializable, Cloneable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;
    /**
     * 成功返回码
     */
    public static final String CODE_SUCCESS = "0";
    /**
     * 数据格式错误
     */
    public static final String ERROR_DATA_FORMAT = "8000";
    /**
     * 数据签名错误
     */
    public static final String ERROR_DATA_SIGN = "8001";

    /**
     * 获取请求接口的Url地址
     */
    public abstract String getUrl();

    /**
     * 获取缓存时间
     */
    public abstract int getCacheTime();

    @SerializedName(value = "code")
    private int code;

    @SerializedName(value = "message")
    private String message;

    private Class<T> entityClass;

    /**
     * 将json数据解析为对应的数据实体
     */
    @SuppressWarnings("unchecked")
    public T json2Entity(String json) throws ServerException {
        // Null or empty input fails with ERROR_DATA_FORMAT before Gson runs.
        if (TextUtils.isEmpty(json)) {
            throw new ServerException(ERROR_DATA_FORMAT, "数据异常");
        }
        // 将空字符串""替换为null
        json = json.replace("\"\"", "null");
        // The type argument is read from the direct superclass, so a subclass must be declared as
        // X extends BaseJsonEntity<X>; a subclass of such a class gets a plain Class here and the
        // cast throws.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        entityClass = (Class<T>) type.getActualTypeArguments()[0];
        try {
            return jsonToBean(json, entityClass);
        } catch (JsonSyntaxException e) {
            throw new JsonServerException();
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T jsonToBean(String json, Class<T> cls) throws JsonSyntaxException {
        Gson gson = new Gson();
        T bean = gson.fromJson(json, cls);
        // Gson yields null for input such as whitespace-only text or the literal null; this is
        // turned into a syntax error so json2Entity reports JsonServerException.
        if (bean == null) {
            throw new JsonSyntaxException("");
        }
        return bean;
    }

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
