/*
 * Request body for order/notify. order_id is the JSON key Gson writes, so the field must keep that
 * spelling.
 */
package com.lorlenix.sdk.net.req;

public class ReqNotifyServer {
    /**
     * The order that the server is asked to check and report.
     */
    public static class ReqNotifyServerBody {
        private String order_id;

        public void setOrderId(String orderId) {
            this.order_id = orderId;
        }
    }
}
