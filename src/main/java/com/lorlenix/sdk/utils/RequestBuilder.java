/*
 * Builds OkHttp requests against the base URL read from the meta-data key xx_fusion_server_url.
 * Calls that carry a body become JSON POSTs, and order checks become a GET with a query parameter.
 */
package com.lorlenix.sdk.utils;

import com.lorlenix.sdk.api.WySDK;
import com.lorlenix.sdk.net.req.ReqNotifyServer.ReqNotifyServerBody;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the requests to the SDK server that the manifest's xx_fusion_server_url names.
 */
public class RequestBuilder {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final RequestBuilder INSTANCE = new RequestBuilder();

    public static RequestBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Paths resolve relative to the base: with a base ending in /api/, "order/create" becomes
     * /api/order/create, but without the trailing slash the last segment is replaced. HttpUrl.get
     * throws IllegalArgumentException when the meta value is "" or not an http or https URL.
     */
    private HttpUrl url(String path) {
        return HttpUrl.get(WySDK.getXmlMeta("xx_fusion_server_url")).resolve(path);
    }

    public Request buildPostRequest(String path, Object body) {
        return new Request.Builder().url(url(path)).post(RequestBody.create(JSON, JsonParser.toJson(body))).build();
    }

    public Request buildNotifyRequest(ReqNotifyServerBody body) {
        return buildPostRequest("order/notify", body);
    }

    public Request buildCheckOrderRequest(String orderId) {
        // No method is set, so OkHttp sends a GET. order_id is URL-encoded into the query.
        return new Request.Builder().url(url("order/check").newBuilder().addQueryParameter("order_id", orderId).build()).build();
    }
}
