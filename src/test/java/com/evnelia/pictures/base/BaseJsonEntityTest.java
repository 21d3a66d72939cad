/*
 * Checks how WelcomeBannerAPI.json2Entity turns a reply body into its entity: a good reply fills
 * code and data, and a bad one throws ServerException.
 */
package com.evnelia.pictures.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.evnelia.pictures.api.httpapi.WelcomeBannerAPI;

import org.junit.Test;
import org.xutils.http2.ex.JsonServerException;
import org.xutils.http2.ex.ServerException;

/** How every backend reply is turned into its entity, and how a bad reply fails. */
public class BaseJsonEntityTest {

    @Test
    public void parsesDataAndTurnsEmptyStringsIntoNull() throws Exception {
        // advertiseUrl arrives as an empty string and comes back null, while the banner list keeps
        // its URL.
        WelcomeBannerAPI api = new WelcomeBannerAPI().json2Entity(
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"advertiseUrl\":\"\",\"bannerUrls\":[{\"fileUrl\":\"http://h/a.png\",\"jumpUrl\":\"j\"}]}}");
        assertEquals(200, api.getCode());
        assertNull(api.data.getAdvertiseUrl());
        assertEquals("http://h/a.png", api.data.getBannerUrls().get(0).getFileUrl());
    }

    @Test
    public void badRepliesFail() {
        try {
            // An empty body is rejected with the data-format error code.
            new WelcomeBannerAPI().json2Entity("");
            fail();
        } catch (ServerException e) {
            assertEquals(BaseJsonEntity.ERROR_DATA_FORMAT, e.getErrorCode());
        }
        // A null literal, data given as an array instead of an object, and text that is not JSON
        // must each throw JsonServerException; any other ServerException fails the test.
        for (String body : new String[]{"null", "{\"code\":200,\"data\":[1,2]}", "not json"}) {
            try {
                new WelcomeBannerAPI().json2Entity(body);
                fail(body);
            } catch (JsonServerException expected) {
            } catch (ServerException e) {
                fail(body + ": " + e);
            }
        }
    }
}
