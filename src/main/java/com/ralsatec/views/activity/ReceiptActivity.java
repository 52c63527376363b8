/*
 * Shows the result of a placed order using the OrderPlace object that PaymentOption passes in the
 * "data" extra. It then empties the static CartManager cart and delivery details. Back always
 * returns to a fresh MainActivity.
 */
package com.ralsatec.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralsatec.R;
import com.cysaro.modal.pojo.orderplace.OrderPlace;
import com.cysaro.utils.CartManager;

import org.json.JSONArray;

public class ReceiptActivity extends BaseActivity {
    private OrderPlace data;
    private TextView order_id, order_msg, order_payment, totalamount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        setAppBar("Order Receipt", false, this);
        // The extra must be present, since its details are read at once.
        data = (OrderPlace) getIntent().getSerializableExtra("data");
        order_id = (TextView) findViewById(R.id.order_id);
        order_msg = (TextView) findViewById(R.id.order_msg);
        order_payment = (TextView) findViewById(R.id.order_payment);
        totalamount = (TextView) findViewById(R.id.totalamount);

        order_id.setText("Your Order Id :" + data.getDetails().getOrder_id());
        order_msg.setText("" + data.getMsg());
        // The payment line is fixed to cash on delivery, which matches the "cod" method that
        // PaymentOption sends.
        order_payment.setText("Payment Type: Cash On Delivery");
        totalamount.setText("Total Payable" + data.getDetails().getPayment_details().getTotal_w_tax_pretty());
        // Clearing the cart here means later screens start with an empty order even before
        // MainActivity resets it again.
        CartManager.cartarray = new JSONArray();
        CartManager.sub_item = new JSONArray();
        CartManager.cooking_ref = new JSONArray();
        CartManager.ingredients = new JSONArray();
        CartManager.cartcounter=0;
        CartManager.search_address="";
        CartManager.delivery_date="";
        CartManager.delivery_time="";
        CartManager.transaction_type="";
    }
    @Override
    public void onBackPressed(){
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back cannot
        // return to the checkout screens. super is not called.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
