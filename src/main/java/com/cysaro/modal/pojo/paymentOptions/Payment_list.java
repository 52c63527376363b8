/*
 * One payment method. label is the checkbox text, and checked is false until set.
 * PaymentOptionRecyclerAdapter keeps its single selection in these objects, so a method's flag
 * survives rebinding.
 */
package com.cysaro.modal.pojo.paymentOptions;

/** One payment method; checked is set on the checkout screen, not by the server. */
public class Payment_list {
    private String value;
    private String label;
    private boolean checked;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
