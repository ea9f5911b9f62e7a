/*
 * Common answer shape for every SDK server call. WySDK's post accepts only subclasses of this body
 * and counts a status exactly equal to "ok" as success.
 */
package com.lorlenix.sdk.net.result;

public class ResultNotifyCheckOrder {
    /**
     * The server's plain answer: "ok", or another status with the reason in errmsg.
     */
    public static class ResultNotifyCheckOrderBody {
        private String status;
        private String errmsg;

        public String getStatus() {
            return status;
        }

        public String getErrmsg() {
            return errmsg;
        }
    }
}
