/*
 * RegisterLoginController.UploadAuthen builds its multipart request from this entity, whose URL is
 * Constants.UPLOAD_AUTHENPHOTO. The reply's "data" value is kept as a String.
 */
package com.evnelia.pictures.api.httpapi;

import com.evnelia.pictures.base.BaseJsonEntity;
import com.evnelia.pictures.retrofit.Constants;
import com.google.gson.annotations.SerializedName;

//上传照片
public class AuthenPhotoAPI extends BaseJsonEntity<AuthenPhotoAPI> {

    @SerializedName("data")
    public String data;

    @Override
    public String getUrl() {
        return Constants.UPLOAD_AUTHENPHOTO;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }
}
