/*
 * Gson targets for order answers. The body adds an Order to the shared status and errmsg, and
 * Order holds the server's id, amount, pay status and report, all as text.
 */
package com.lorlenix.sdk.net.result;

import com.lorlenix.sdk.net.result.ResultNotifyCheckOrder.ResultNotifyCheckOrderBody;

public class ResultCheckOrder {
    /**
     * The answer to an order's creation or check: the answer's status and the order.
     */
    public static class ResultCheckOrderBody extends ResultNotifyCheckOrderBody {
        private Order order;

        public Order getOrder() {
            return order;
        }
    }

    /**
     * Field names mirror the server's JSON keys, which is why pay_status keeps its underscore. A
     * key the server omits leaves that field null.
     */
    public static class Order {
        private String id;
        private String amount;
        private String pay_status;
        private String report;

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getReport() {
            return report;
        }
    }
}
