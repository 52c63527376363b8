/*
 * Lets the user pick a payment method, apply or remove a voucher, and place the order for the cart
 * held in CartManager. onCreate shows the stored grandTotal, reads shipping extras when the intent
 * says it came from shipping, and asks PaymentOptionPresenter for the merchant's options.
 * setPaymentOptions, setVoucher and setAdapters accept the options list, the voucher result and
 * the order result. The place-order button sends the address, the CartManager snapshot taken in
 * onCreate and any applied voucher. A result with code "1" opens ReceiptActivity.
 */
package com.cysaro.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaro.R;
import com.cysaro.adapter.PaymentOptionRecyclerAdapter;
import com.cysaro.modal.pojo.orderplace.OrderPlace;
import com.cysaro.modal.pojo.paymentOptions.PaymentOptions;
import com.cysaro.modal.pojo.paymentOptions.Payment_list;
import com.cysaro.modal.pojo.voucher.Voucher;
import com.cysaro.presenter.PaymentOptionPresenter;
import com.cysaro.utils.CartManager;
import com.cysaro.utils.Dialogs;
import com.cysaro.utils.PrefrencesStorege;

import org.json.JSONArray;

public class PaymentOption extends BaseActivity {
    private RecyclerView recyclerView;
    private PaymentOptionRecyclerAdapter paymentOptionRecyclerAdapter;
    private Button place_order_button;
    private PaymentOptionPresenter paymentOptionPresenter;
    private TextView totalamountdisplay;
    /**
     * Set to true by the place-order handler when any listed option is checked.
     */
    private Boolean  payment_method_check=false;
    private Payment_list[] payment_lists;
    private EditText vouchercode;
    private Button applyvoucher;
    /**
     * The voucher fields stay empty until setVoucher accepts a code and are cleared again on
     * removal; they are sent with the order in both cases.
     */
    private String voucher_amount="";
    private String voucher_type="";
    private String voucher_code="";
    private PaymentOptions data ;
    private String street="";
    private String state="";
    private String city="";
    private String phone="";
    private String zipcode="";
    private String location_name="";
    /**
     * Switches the voucher button between applying (false) and removing (true).
     */
    private Boolean removevoucher=false;
    private PrefrencesStorege prefrencesStorege;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);
        setAppBar("Payment Options",false,this);
         recyclerView=(RecyclerView)findViewById(R.id.payment_option_recyclerview);
         place_order_button=(Button)findViewById(R.id.place_order_button);
        applyvoucher=(Button)findViewById(R.id.applyvoucher);
        vouchercode=(EditText)findViewById(R.id.vouchercode);
        totalamountdisplay=(TextView)findViewById(R.id.totalamountdisplay);
        prefrencesStorege=new PrefrencesStorege(this);
        // The grandTotal preference string is shown exactly as stored.
        totalamountdisplay.setText("Your Total Amount: "+prefrencesStorege.getStringData("grandTotal"));
        LinearLayoutManager ll=new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ll);
        recyclerView.setHasFixedSize(true);
        paymentOptionRecyclerAdapter = new PaymentOptionRecyclerAdapter(this);
        recyclerView.setAdapter(paymentOptionRecyclerAdapter);

        Intent i=getIntent();
        // The fromshipping extra must be present, because equals is called on it. Only "yes" loads
        // the address extras; otherwise all six stay empty strings. The apartment extra is sent as
        // location_name and pincode as zipcode.
        if(i.getStringExtra("fromshipping").equals("yes")) {
            street=i.getStringExtra("street");
         state=i.getStringExtra("state");
         city=i.getStringExtra("city");
         phone=i.getStringExtra("phone");
         zipcode=i.getStringExtra("pincode");
         location_name=i.getStringExtra("apartment");
        }
        final String mid=prefrencesStorege.getStringData("merchantId");
        paymentOptionPresenter=new PaymentOptionPresenter();
        // Loads the payment options. setPaymentOptions fills payment_lists, and the place-order
        // loop needs that list.
        paymentOptionPresenter.getPaymentOptions(this, mid);
        // These values are read once here and captured by the click handler, so the order carries
        // the CartManager values as they were when the screen was created.
        final String delivery_date=CartManager.delivery_date;
        final String delivery_time=CartManager.delivery_time;
        final String search_address=CartManager.search_address;
        final String transaction_type=CartManager.transaction_type;
        final JSONArray cart=CartManager.cartarray;
        place_order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no options have been loaded, payment_lists is null and the loop is
                // skipped.
                if(payment_lists!=null)
                for(int i=0;i<payment_lists.length;i++)
                {
                    if (payment_lists[i].getChecked())
                        payment_method_check=true;
                }
                if (payment_method_check) {
                    // The payment method is always sent as "cod", whichever option is checked.
                    paymentOptionPresenter.callPresenter(PaymentOption.this, mid, street, city, state, phone, zipcode, location_name, delivery_date, delivery_time, search_address, transaction_type,"cod",voucher_code,voucher_amount,voucher_type,cart);
                }

                else
                    Dialogs.showMessage(PaymentOption.this,"Please select payment method");
            }
        });
        applyvoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a voucher happens only on this screen: the fields are cleared and the
                // stored grandTotal is shown again, with no presenter call.
                if(removevoucher) {
                    Dialogs.showMessage(PaymentOption.this, "Voucher Removed");
                    removevoucher = false;
                    applyvoucher.setText("Apply Voucher");
                    voucher_code="";
                    voucher_amount="";
                    voucher_type="";
                    totalamountdisplay.setText("Your Total Amount: "+prefrencesStorege.getStringData("grandTotal"));
                }
                else if(!vouchercode.getText().toString().equals(""))
                    paymentOptionPresenter.applyVoucher(PaymentOption.this, mid,vouchercode.getText().toString());
                else
                    Dialogs.showMessage(PaymentOption.this,"Please Enter Voucher Code.");
            }
        });
    }

    /**
     * A code of "1" means the order was placed. The whole OrderPlace is passed as the serializable
     * "data" extra that ReceiptActivity reads. Any other code shows the result's msg.
     */
    public void setAdapters(OrderPlace data) {
if(data.getCode().equals("1")) {
    Intent i=new Intent(getApplicationContext(),ReceiptActivity.class);
    i.putExtra("data",data);
    startActivity(i);
}
        else
{
    Dialogs.showMessage(PaymentOption.this,data.getMsg());
}
    }

    public void setPaymentOptions(PaymentOptions data) {
        // Keeps the option array so the place-order handler can check which option is selected.
        payment_lists=data.getDetails().getPayment_list();
        paymentOptionRecyclerAdapter.setData(data);
        paymentOptionRecyclerAdapter.notifyDataSetChanged();
    }

    public void setVoucher(Voucher data) {
        // On code "1", the voucher amount, type and name are kept for the order and the result's
        // new_total is shown; the button then switches to removal.
        if(data.getCode().equals("1")) {

            voucher_amount=data.getDetails().getAmount();
            voucher_type=data.getDetails().getVoucher_type();
            voucher_code=data.getDetails().getVoucher_name();
            totalamountdisplay.setText("Your Total Amount: "+data.getDetails().getNew_total());
            applyvoucher.setText("Remove Voucher");
            removevoucher=true;
        }
        else
            Dialogs.showMessage(PaymentOption.this,data.getMsg());
    }
}
