/*
 * Talks to the Baidu image-search service. getAccessToken posts client credentials to the token
 * endpoint. search posts a Base64-encoded image together with the cached access token. Each
 * request parses the JSON reply into its entity and passes it to the caller's callback
 * asynchronously. The path overload of search first reads the whole file into memory with
 * readFileByBytes.
 */
package com.valratro.api.http.controller;

import com.valratro.api.baidu.Baidu;
import com.valratro.api.http.entity.api.BDAccessToken;
import com.valratro.api.http.entity.api.BDSearch;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xutils.http.RequestParams;
import org.xutils.http2.base.BaseController;
import org.xutils.http2.ex.IException;
import org.xutils.utils.Base64Utils;
import org.xutils.x;

public class BaiduController extends BaseController {
    @Override
    public String successCode() {
        // Reports an empty success code, where BluetoothController reports "200".
        return "";
    }


    public void getAccessToken(UpdateViewCommonCallback<BDAccessToken> callback) {
        Baidu.Cache.getExpiresIn();
        final BDAccessToken api = new BDAccessToken();
        RequestParams params = params(api);
        params.addBodyParameter("client_id", "YOUR_BAIDU_CLIENT_ID");
        params.addBodyParameter("client_secret", "YOUR_BAIDU_CLIENT_SECRET");
        // OAuth client-credentials grant: the id and secret above are exchanged directly for a
        // token, with no user involved.
        params.addBodyParameter("grant_type", "client_credentials");
        x.http().post(params, new UpdateViewPrepareCallback<String, BDAccessToken>(callback) {
            @Override
            public BDAccessToken json2Obj(String json) throws IException {
                return api.json2Entity(json);
            }
        });
    }


    public void search(UpdateViewCommonCallback<BDSearch> callback, byte[] bytes){
        final BDSearch api = new BDSearch();
        RequestParams params = params(api);
        params.addBodyParameter("image", Base64Utils.byteArrayToBase64(bytes));
        // The token is only read from Baidu.Cache; search never requests one, so a token must
        // already be cached.
        params.addBodyParameter("access_token", Baidu.Cache.getAccessToken());
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        x.http().post(params, new UpdateViewPrepareCallback<String, BDSearch>(callback) {
            @Override
            public BDSearch json2Obj(String json) throws IException {
                return api.json2Entity(json);
            }
        });
    }

    public void search(UpdateViewCommonCallback<BDSearch> callback, String path){
        try {
            // If the file is missing or unreadable, the stack trace is printed and the callback is
            // never called.
            search(callback, readFileByBytes(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] readFileByBytes(String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
            BufferedInputStream in = null;

            try {
                in = new BufferedInputStream(new FileInputStream(file));
                short bufSize = 1024;
                byte[] buffer = new byte[bufSize];
                int len1;
                // Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte file
                // takes reads of 1024, 1024 and 452 bytes.
                while (-1 != (len1 = in.read(buffer, 0, bufSize))) {
                    bos.write(buffer, 0, len1);
                }

                byte[] bytes = bos.toByteArray();
                return bytes;
            } finally {
                // Close failures are only printed, so they do not replace the returned bytes or an
                // earlier read error.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                bos.close();
            }
        }
    }
}
