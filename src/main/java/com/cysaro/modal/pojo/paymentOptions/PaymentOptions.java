/*
 * Parsed answer to the payment options request. PaymentOptionRecyclerAdapter.setData takes
 * details.payment_list as its rows, so both details and the array must be present in a successful
 * answer.
 */
package com.cysaro.modal.pojo.paymentOptions;

import com.cysaro.modal.pojo.Reply;

/** The server's answer to the payment options request. */
public class PaymentOptions extends Reply {
    private Details details;

    public Details getDetails() {
        return details;
    }

    public static class Details {
        private Payment_list[] payment_list;

        public Payment_list[] getPayment_list() {
            return payment_list;
        }
    }
}
