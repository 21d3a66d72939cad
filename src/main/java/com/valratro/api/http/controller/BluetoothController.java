/*
 * Wraps the app server's artwork-label endpoints. Each public method builds a request from a fresh
 * entity object and adds its values as form fields, query parameters or a JSON body. It sends the
 * request asynchronously with xUtils, and json2Obj parses the reply before the caller's callback
 * receives it. Some methods return the whole parsed entity, while others return only its data
 * field. The methods share no state, so they can be called in any order.
 */
package com.valratro.api.http.controller;

import com.valratro.api.http.entity.BleFrameResult;
import com.valratro.api.http.entity.api.BleDeletePasswordInfo;
import com.valratro.api.http.entity.api.BleFrameAddApi;
import com.valratro.api.http.entity.api.BleGetArtistInfo;
import com.valratro.api.http.entity.api.BleGetFrameInfo;
import com.valratro.api.http.entity.api.BleGetVerifyCode;
import com.valratro.api.http.entity.api.BleRFIDPasswordInfo;
import com.valratro.api.http.entity.api.BleUpdatePasswordInfo;
import com.valratro.api.http.entity.api.BleVerifyAuth;
import com.valratro.api.http.entity.api.BleWriteArtistInfo;
import com.valratro.api.http.entity.api.GetArtLabelDetail;
import com.valratro.api.http.entity.api.GetFirmwareVersion;
import com.valratro.api.http.entity.api.SecondBluetoothWrite;
import com.valratro.api.http.entity.api.WriteCirculationInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.http2.base.BaseController;
import org.xutils.http2.ex.IException;
import org.xutils.x;

public class BluetoothController extends BaseController {
    @Override
    public String successCode() {
        return "200";
    }

    /**
     * Sends the four frame fields as form parameters and delivers only the data of the parsed
     * reply, typed as BleFrameResult.
     */
    public void UploadFrame(UpdateViewCommonCallback<BleFrameResult> callback,
                            String onlyContent, String size, String type, String ways) {
        final BleFrameAddApi api = new BleFrameAddApi();
        RequestParams params = params(api);
        params.addBodyParameter("onlyContent", onlyContent);
        params.addBodyParameter("size", size);
        params.addBodyParameter("type", type);
        params.addBodyParameter("ways", ways);
        // The request is sent asynchronously; json2Obj runs on the reply text before the callback
        // gets the result.
        x.http().post(params, new UpdateViewPrepareCallback<String, BleFrameResult>(callback) {
            @Override
            public BleFrameResult json2Obj(String json) throws IException {
                // json2Entity parses the reply envelope, and .data unwraps it, so the callback
                // never sees the envelope's other fields.
                return api.json2Entity(json).data;
            }
        });
    }


    /**
     * Returns the full parsed BleGetArtistInfo rather than its data field; the api local is
     * captured by the callback, so it must not be reassigned.
     */
    public void getArtistInfo(UpdateViewCommonCallback<BleGetArtistInfo> callback,
                              String userId, String artWorkId) {
        BleGetArtistInfo api = new BleGetArtistInfo();
        RequestParams params = params(api);
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("artWorkId", artWorkId);
        x.http().post(params, new UpdateViewPrepareCallback<String, BleGetArtistInfo>(callback) {
            @Override
            public BleGetArtistInfo json2Obj(String json) throws IException {
                return api.json2Entity(json);
            }
        });
    }


    /**
     * Adds no fields of its own before posting.
     */
    public void getFrameInfo(UpdateViewCommonCallback<BleGetFrameInfo> callback) {
        BleGetFrameInfo api = new BleGetFrameInfo();
        RequestParams params = params(api);
        x.http().post(params, new UpdateViewPrepareCallback<String, BleGetFrameInfo>(callback) {
            @Override
            public BleGetFrameInfo json2Obj(String json) throws IException {
                return api.json2Entity(json);
            }
        });
    }

    /**
     * Unlike the posts above, this is a GET with query parameters, and the callback gets only the
     * reply's data string.
     */
    public void getVerifyCode(UpdateViewCommonCallback<String> callback, String telephone) {
        BleGetVerifyCode api = new BleGetVerifyCode();
        RequestParams params = params(api);
        params.addQueryStringParameter("telephone", telephone);
        // type is fixed at "4" for every code this method requests; only the telephone varies.
        params.addQueryStringParameter("type", "4");
        x.http().get(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String json) throws IException {
                return api.json2Entity(json).data;
            }
        });
    }

    /**
     * The mobile, code and password go as form fields, and the caller gets the whole parsed
     * BleVerifyAuth.
     */
    public void verifyAuth(UpdateViewCommonCallback<BleVerifyAuth> callback,
                           String mobile, String code, String password) {
        BleVerifyAuth api = new BleVerifyAuth();
        RequestParams params = params(api);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("code", code);
        params.addBodyParameter("password", password);
        x.http().post(params, new UpdateViewPrepareCallback<String, BleVerifyAuth>(callback) {
            @Override
            public BleVerifyAuth json2Obj(String json) throws IException {
                return api.json2Entity(json);
            }
        });
    }

    /**
     * Posts six form fields and passes only the data string of the reply to the callback.
     */
    public void writeArtistInfo(UpdateViewCommonCallback<String> callback,
                                String userId, String artName, String authorName,
                                String creationTime, String pictureFrameId, String artlabelNo) {
        BleWriteArtistInfo api = new BleWriteArtistInfo();
        RequestParams params = params(api);
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("artName", artName);
        params.addBodyParameter("authorName", authorName);
        params.addBodyParameter("creationTime", creationTime);
        params.addBodyParameter("pictureFrameId", pictureFrameId);
        params.addBodyParameter("artlabelNo", artlabelNo);
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String json) throws IException {
                return api.json2Entity(json).data;
            }
        });
    }


    /**
     * Records a circulation entry; the four values go as one JSON document instead of form fields.
     */
    public void writeCirculationInfo(UpdateViewCommonCallback<String> callback,
                                     String attribution, String attributionPerson,
                                     String artlabelNo, String artworkId) {
        WriteCirculationInfo api = new WriteCirculationInfo();
        RequestParams params = params(api);
        // Android's JSONObject.put removes a key whose value is null, so a null argument is left
        // out of the body rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("attribution", attribution);
            jsonObject.put("attributionPerson", attributionPerson);
            jsonObject.put("artlabelNo", artlabelNo);
            jsonObject.put("artworkId", artworkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The serialized JSON is added with a null name, so it goes as one unnamed body value
        // instead of a named form field.
        params.addBodyParameter(null, jsonObject.toString());
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String json) throws IException {
                return api.json2Entity(json).data;
            }
        });
    }


    public void getRFIDPassword(UpdateViewCommonCallback<String> callback, String artLabelNo) {
        BleRFIDPasswordInfo api = new BleRFIDPasswordInfo();
        RequestParams params = params(api);
        // Sent as a query parameter on a GET; the callback receives only the reply's data string.
        params.addQueryStringParameter("artLabelNo", artLabelNo);
        x.http().get(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String json) throws IException {
                return api.json2Entity(json).data;
            }
        });
    }

    /**
     * Posts a label's new password as a JSON body and returns the reply's data string.
     */
    public void updatePassword(UpdateViewCommonCallback<String> callback,
                               String artlabelNo, String password) {
        BleUpdatePasswordInfo api = new BleUpdatePasswordInfo();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("artlabelNo", artlabelNo);
            // The server key is spelled passWord, and this endpoint uses artlabelNo while the GET
            // endpoints use artLabelNo; keep each spelling as it is.
            jsonObject.put("passWord", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same unnamed JSON body as writeCirculationInfo.
        params.addBodyParameter(null, jsonObject.toString());
        x.http().post(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String json) throws IException {
                return api.json2Entity(json).data;
            }
        });
    }

    public void deleteRFIDPassword(UpdateViewCommonCallback<String> callback, String artLabelNo) {
        BleDeletePasswordInfo api = new BleDeletePasswordInfo();
        RequestParams params = params(api);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("artLabelNo", artLabelNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The label number is sent as a GET query parameter, as in getRFIDPassword.
        params.addQueryStringParameter("artLabelNo", artLabelNo);
        x.http().get(params, new UpdateViewPrepareCallback<String, String>(callback) {
            @Override
            public String json2Obj(String json) throws IException {
                return api.json2Entity(json).data;
            }
        });
    }

    //获取艺术品信息
    public void getArtistInfoV2(UpdateViewCommonCallback<SecondBluetoothWrite> callback,
                                String userId, String artWorkId) {
        // Sends the same userId and artWorkId form fields as getArtistInfo but parses the reply
        // into SecondBluetoothWrite; Url.Ble gives GET_ARTIST_INFO and SECOND_BLUETOOTH_WRITE the
        // same path.
        SecondBluetoothWrite api = new SecondBluetoothWrite();
        RequestParams params = params(api);
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("artWorkId", artWorkId);
        x.http().post(params, new UpdateViewPrepareCallback<String, SecondBluetoothWrite>(callback) {
            @Override
            public SecondBluetoothWrite json2Obj(String json) throws IException {
                return api.json2Entity(json);
            }
        });
    }

    //获取标签信息
    public void getFrameInfoV2(UpdateViewCommonCallback<GetArtLabelDetail> callback, String artLabelNo) {
        GetArtLabelDetail api = new GetArtLabelDetail();
        RequestParams params = params(api);
        // Looks the label up by artLabelNo in the query string and returns the whole parsed
        // GetArtLabelDetail.
        params.addQueryStringParameter("artLabelNo", artLabelNo);
        x.http().get(params, new UpdateViewPrepareCallback<String, GetArtLabelDetail>(callback) {
            @Override
            public GetArtLabelDetail json2Obj(String json) throws IException {
                return api.json2Entity(json);
            }
        });
    }

    //获取固件版本号
    public void getVersion(UpdateViewCommonCallback<GetFirmwareVersion> callback, String firmwareVersionNo) {
        GetFirmwareVersion api = new GetFirmwareVersion();
        RequestParams params = params(api);
        // The firmware version number is the only query value, and the full GetFirmwareVersion
        // entity is returned.
        params.addQueryStringParameter("firmwareVersionNo", firmwareVersionNo);
        x.http().get(params, new UpdateViewPrepareCallback<String, GetFirmwareVersion>(callback) {
            @Override
            public GetFirmwareVersion json2Obj(String json) throws IException {
                return api.json2Entity(json);
            }
        });
    }
}
