/*
 * Checkout screen. It first asks the presenter for the restaurant's payment methods, using the
 * merchant id saved in preferences. The address comes from intent extras, and the delivery details
 * come from the static CartManager at creation time. A voucher can be applied or removed, and that
 * only changes the fields sent with the order and the total shown. Placing the order sends
 * everything with a fixed "cod" method. A successful result opens ReceiptActivity, and any failure
 * shows the server message.
 */
package com.ralsatec.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsatec.R;
import com.cysaro.adapter.PaymentOptionRecyclerAdapter;
import com.cysaro.modal.pojo.orderplace.OrderPlace;
import com.cysaro.modal.pojo.paymentOptions.PaymentOptions;
import com.cysaro.modal.pojo.paymentOptions.Payment_list;
import com.cysaro.modal.pojo.voucher.Voucher;
import com.ralsatec.presenter.PaymentOptionPresenter;
import com.cysaro.utils.CartManager;
import com.cysaro.utils.Dialogs;
import com.cysaro.utils.PrefrencesStorege;

import org.json.JSONArray;

/**
 * Checkout screen. The presenter calls back setPaymentOptions with the payment methods, setVoucher
 * with a voucher result and setAdapters with the placed order.
 */
public class PaymentOption extends BaseActivity {

    private PaymentOptionRecyclerAdapter paymentOptionRecyclerAdapter;
    private RecyclerView recyclerView;
    private Button place_order_button;
    private PaymentOptionPresenter paymentOptionPresenter;
    /**
     * Once set to true it is never reset, so one click that found a checked option keeps later
     * clicks valid.
     */
    private Boolean payment_method_check = false;
    private EditText vouchercode;
    /**
     * The three voucher fields stay empty unless setVoucher succeeds, and they are sent empty with
     * an order placed without a voucher.
     */
    private String voucher_amount= "";
    private String voucher_type= "";
    private String voucher_code= "";
    private PrefrencesStorege prefrencesStorege;
    private PaymentOptions data;
    private TextView totalamountdisplay;

    private Payment_list[] payment_lists;
    private String street="";
    private String state="";
    private String city="" ;
    private String phone="";
    private String zipcode="";
    private String location_name ="";
    private Button applyvoucher;
    /**
     * True while a voucher is applied. It makes the same button remove the voucher on the next
     * tap.
     */
    private Boolean removevoucher = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);
        setAppBar("Payment Options",false,this);

        recyclerView = (RecyclerView) findViewById(R.id.payment_option_recyclerview);
        place_order_button = (Button) findViewById(R.id.place_order_button);
        applyvoucher = (Button) findViewById(R.id.applyvoucher);
        vouchercode = (EditText) findViewById(R.id.vouchercode);
        totalamountdisplay = (TextView) findViewById(R.id.totalamountdisplay);
        prefrencesStorege = new PrefrencesStorege(this);
        // Shows the total stored under "grandTotal". Removing a voucher restores this same value.
        totalamountdisplay.setText("Your Total Amount: "+prefrencesStorege.getStringData("grandTotal"));
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ll);
        recyclerView.setHasFixedSize(true);

        /*set adapter*/
        paymentOptionRecyclerAdapter = new PaymentOptionRecyclerAdapter(this);
        recyclerView.setAdapter(paymentOptionRecyclerAdapter);
        Intent i = getIntent();
        // The launching intent must carry "fromshipping". Only the value "yes" copies the address
        // extras; otherwise every address field stays an empty string.
        if (i.getStringExtra("fromshipping").equals("yes")) {
            street = i.getStringExtra("street");
            state= i.getStringExtra("state");
            city= i.getStringExtra("city") ;
            phone = i.getStringExtra("phone");
            zipcode = i.getStringExtra("pincode");
            location_name = i.getStringExtra("apartment");
        }


        final String mid= prefrencesStorege.getStringData("merchantId");
        paymentOptionPresenter = new PaymentOptionPresenter();
        paymentOptionPresenter.getPaymentOptions(this, mid);

        // The CartManager values are copied once here. Changes made to them after the screen is
        // created do not reach the order request.
        final String delivery_date = CartManager.delivery_date;
        final String delivery_time = CartManager.delivery_time;
        final String search_address = CartManager.search_address;
        final String transaction_type = CartManager.transaction_type;

        final JSONArray cart = CartManager.cartarray;
        place_order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // payment_lists is filled by setPaymentOptions; before the methods arrive no
                // option counts as checked. Once any option has been seen checked,
                // payment_method_check stays true.
                if(payment_lists != null)
                for(int i=0; i< payment_lists.length; i++)
                {
                    if(payment_lists[i].getChecked()){
                        payment_method_check = true;
                    }
                }
                if(payment_method_check) {
                    // The payment method is always sent as "cod", whichever listed option was
                    // checked.
                    paymentOptionPresenter.callPresenter(PaymentOption.this, mid, street, city, state, phone, zipcode, location_name, delivery_date, delivery_time, search_address, transaction_type, "cod", voucher_code, voucher_amount, voucher_type, cart);
                }
                else {
                    Dialogs.showMessage(PaymentOption.this,"Please select payment method");
                }
            }
        });
        applyvoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing works only on the screen: the voucher fields are cleared and the stored
                // total is shown again, with no presenter call.
                if(removevoucher){
                    Dialogs.showMessage(PaymentOption.this,"Voucher Removed");
                    removevoucher = false;
                    applyvoucher.setText("Apply Voucher");
                    voucher_code= "";
                    voucher_amount= "";
                    voucher_type= "";
                    totalamountdisplay.setText("Your Total Amount: "+prefrencesStorege.getStringData("grandTotal"));
                }
                else if(!vouchercode.getText().toString().equals("")) {
                    paymentOptionPresenter.applyVoucher(PaymentOption.this, mid,vouchercode.getText().toString());
                }
                else {
                    Dialogs.showMessage(PaymentOption.this, "Please Enter Voucher Code.");
                }
            }
        });
    }

    /**
     * A code of "1" means the order was placed, and the whole OrderPlace object is handed to
     * ReceiptActivity as a Serializable extra. Any other code shows the message from the response.
     */
    public void setAdapters(OrderPlace data) {
        if(data.getCode().equals("1")) {
            Intent intent = new Intent(getApplicationContext(), ReceiptActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        }
        else {
            Dialogs.showMessage(this,data.getMsg());
        }
    }

    public void setPaymentOptions(PaymentOptions data) {
        // Keeps the payment list so the place-order click can read each option's checked flag.
        payment_lists = data.getDetails().getPayment_list();
        paymentOptionRecyclerAdapter.setData(data);
        paymentOptionRecyclerAdapter.notifyDataSetChanged();
    }

    public void setVoucher(Voucher data) {
        // On code "1" the voucher name, amount and type are kept for the order, and the new total
        // from the response replaces the displayed one.
        if(data.getCode().equals("1")) {
            voucher_amount = data.getDetails().getAmount();
            voucher_type = data.getDetails().getVoucher_type();
            voucher_code = data.getDetails().getVoucher_name();
            totalamountdisplay.setText("Your Total Amount: "+data.getDetails().getNew_total());
            applyvoucher.setText("Remove Voucher");
            removevoucher= true;
        }
        else {
            Dialogs.showMessage(this,data.getMsg());
        }
    }
}
