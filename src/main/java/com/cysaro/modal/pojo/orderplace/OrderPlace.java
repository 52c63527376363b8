/*
 * Parsed answer to placing an order: the order id and the total with tax. The nested types are
 * Serializable too, because serializing the whole answer for ReceiptActivity fails with
 * NotSerializableException on any field object it reaches that is not serializable.
 */
package com.cysaro.modal.pojo.orderplace;

import com.cysaro.modal.pojo.Reply;

import java.io.Serializable;

/** The server's answer to place order, handed whole to ReceiptActivity. */
public class OrderPlace extends Reply {
    private Details details;

    public Details getDetails() {
        return details;
    }

    public static class Details implements Serializable {
        private String order_id;
        /**
         * Must stay Serializable for the same reason; any type added under Details needs it as
         * well.
         */
        private Payment_details payment_details;

        public String getOrder_id() {
            return order_id;
        }

        public Payment_details getPayment_details() {
            return payment_details;
        }
    }

    public static class Payment_details implements Serializable {
        private String total_w_tax_pretty;

        public String getTotal_w_tax_pretty() {
            return total_w_tax_pretty;
        }
    }
}
