/*
 * Parsed answer to applying a voucher to the cart, kept as strings. PaymentOption receives the
 * whole answer through setVoucher even when code is not "1", because the presenter does not ask
 * for success only.
 */
package com.cysaro.modal.pojo.voucher;

import com.cysaro.modal.pojo.Reply;

/** The server's answer to apply voucher: the voucher and the cart's total after it. */
public class Voucher extends Reply {
    private Details details;

    public Details getDetails() {
        return details;
    }

    public static class Details {
        private String voucher_name;
        private String voucher_type;
        private String amount;
        private String new_total;

        public String getVoucher_name() {
            return voucher_name;
        }

        public String getVoucher_type() {
            return voucher_type;
        }

        public String getAmount() {
            return amount;
        }

        public String getNew_total() {
            return new_total;
        }
    }
}
