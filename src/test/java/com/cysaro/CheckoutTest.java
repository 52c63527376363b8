/*
 * Checkout tests for both brands. Each builds a two-item cart, opens PaymentOption with a shipping
 * address, then drives payment choice, vouchers and ordering. Totals follow one chain: Margherita
 * 8.50 plus Diavola 10.00 is 18.50, and OrderServer's tax for merchant 7 turns that into $20.35.
 * After the FIVEOFF voucher the 13.50 subtotal becomes $14.85.
 */
package com.cysaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.cysaro.modal.pojo.orderplace.OrderPlace;
import com.cysaro.utils.CartManager;
import com.cysaro.utils.PrefrencesStorege;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CheckoutTest extends ServerTest {

    /** Puts a Margherita and a Diavola (18.50) in the cart on CategoryMenu, then opens checkout. */
    private Activity checkout(String brand) throws Exception {
        // The static cart is reset, because other tests and earlier brands leave entries in it.
        CartManager.cartarray = new JSONArray();
        CartManager.cartcounter = 0;
        Intent menuIntent = new Intent().putExtra("merchant_id", "7").putExtra("cat_id", "21");
        Activity menu = Robolectric.buildActivity(screen(brand, "CategoryMenu"), menuIntent).setup().get();
        final ListView list = (ListView) menu.findViewById(R.id.category_menu_list);
        waitFor(() -> list.getAdapter() != null);
        // Positions 0 and 1 add one Margherita and one Diavola, which together make the 18.50.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        // Saved before the checkout screen is built: the total line shows this grandTotal, and the
        // first test's merchantId of 99 gets "Restaurant not found." instead of payment methods.
        PrefrencesStorege preferences = new PrefrencesStorege(menu);
        preferences.saveStringData("merchantId", "7");
        preferences.saveStringData("grandTotal", "18.50");

        Intent intent = new Intent().putExtra("fromshipping", "yes").putExtra("street", "1 Main St")
                .putExtra("city", "Springfield").putExtra("state", "IL").putExtra("phone", "5550123")
                .putExtra("pincode", "62701").putExtra("apartment", "Flat 2");
        Activity checkout = Robolectric.buildActivity(screen(brand, "PaymentOption"), intent).setup().get();
        final RecyclerView methods = (RecyclerView) checkout.findViewById(R.id.payment_option_recyclerview);
        // Merchant 7 has exactly two methods: cash on delivery at position 0 and PayPal at 1.
        waitFor(() -> methods.getChildCount() == 2);
        assertEquals("Your Total Amount: 18.50", text(checkout, R.id.totalamountdisplay));
        return checkout;
    }

    private static CheckBox method(Activity checkout, int position) {
        // Idling first lets pending clicks and layout settle, so the child read here shows its
        // current checked state.
        shadowOf(Looper.getMainLooper()).idle();
        return (CheckBox) ((RecyclerView) checkout.findViewById(R.id.payment_option_recyclerview)).getChildAt(position);
    }

    /** Checks the first payment method, places the order and returns the receipt's intent. */
    private static Intent placeOrder(Activity checkout) throws InterruptedException {
        // A CheckBox click toggles, so method 0 is clicked only when it is unchecked. Otherwise
        // the click would clear it.
        if (!method(checkout, 0).isChecked())
            method(checkout, 0).performClick();
        checkout.findViewById(R.id.place_order_button).performClick();
        final Intent[] receipt = new Intent[1];
        // Polled until the screen starts an activity after the placeOrder answer. The array lets
        // the lambda keep the intent it saw.
        waitFor(() -> (receipt[0] = nextStarted()) != null);
        return receipt[0];
    }

    private static String total(Intent receipt) {
        // The receipt intent carries the whole OrderPlace answer as the Serializable extra "data".
        // The pretty total includes the currency sign.
        return ((OrderPlace) receipt.getSerializableExtra("data")).getDetails().getPayment_details().getTotal_w_tax_pretty();
    }

    @Test
    public void placeOrderNeedsOneCheckedMethodAndOpensReceipt() throws Exception {
        for (String brand : BRANDS) {
            // With merchantId 99 no restaurant matches and no payment methods load, so all that
            // can be checked is the empty-selection message.
            new PrefrencesStorege(RuntimeEnvironment.getApplication()).saveStringData("merchantId", "99");
            Activity unloaded = Robolectric.buildActivity(screen(brand, "PaymentOption"), new Intent().putExtra("fromshipping", "no")).setup().get();
            waitFor(() -> "Restaurant not found.".equals(dialogMessage()));
            unloaded.findViewById(R.id.place_order_button).performClick();
            assertEquals("Please select payment method", dialogMessage());

            Activity checkout = checkout(brand);
            assertEquals("PayPal", method(checkout, 1).getText().toString());
            // The message is read without waiting, so the refusal comes before any request is
            // made.
            checkout.findViewById(R.id.place_order_button).performClick();
            assertEquals("Please select payment method", dialogMessage());
            // Checking PayPal and then cash must leave only cash checked, so the methods act as a
            // single choice.
            method(checkout, 1).performClick();
            method(checkout, 0).performClick();
            assertTrue(method(checkout, 0).isChecked());
            assertFalse(method(checkout, 1).isChecked());
            Intent receipt = placeOrder(checkout);
            assertEquals(screen(brand, "ReceiptActivity").getName(), receipt.getComponent().getClassName());
            assertEquals("$20.35", total(receipt));
        }
    }

    @Test
    public void voucherIsCheckedByTheServerAppliedToTheOrderAndRemoved() throws Exception {
        for (String brand : BRANDS) {
            Activity checkout = checkout(brand);
            final EditText code = (EditText) checkout.findViewById(R.id.vouchercode);
            // An empty code is refused on the spot, while NOPE goes to the server and is refused
            // there.
            checkout.findViewById(R.id.applyvoucher).performClick();
            assertEquals("Please Enter Voucher Code.", dialogMessage());
            code.setText("NOPE");
            checkout.findViewById(R.id.applyvoucher).performClick();
            waitFor(() -> "Voucher code not found.".equals(dialogMessage()));
            code.setText("FIVEOFF");
            checkout.findViewById(R.id.applyvoucher).performClick();
            // Once FIVEOFF is accepted the button turns into Remove Voucher, and the total drops
            // by 5.00 to 13.50.
            waitFor(() -> text(checkout, R.id.applyvoucher).equals("Remove Voucher"));
            assertEquals("Your Total Amount: 13.50", text(checkout, R.id.totalamountdisplay));
            assertEquals("$14.85", total(placeOrder(checkout)));

            // The same button now removes the voucher without waiting for a request. The 18.50
            // total comes back, and so does $20.35 on the next order.
            checkout.findViewById(R.id.applyvoucher).performClick();
            assertEquals("Voucher Removed", dialogMessage());
            assertEquals("Apply Voucher", text(checkout, R.id.applyvoucher));
            assertEquals("Your Total Amount: 18.50", text(checkout, R.id.totalamountdisplay));
            assertEquals("$20.35", total(placeOrder(checkout)));
        }
    }

    @Test
    public void receiptShowsTheOrderEmptiesCartAndBackStartsFreshHome() throws Exception {
        for (String brand : BRANDS) {
            Intent intent = placeOrder(checkout(brand));
            OrderPlace order = (OrderPlace) intent.getSerializableExtra("data");
            Activity receipt = Robolectric.buildActivity(screen(brand, "ReceiptActivity"), intent).setup().get();
            // Each placed order raises OrderServer's counter by one, and the test only requires
            // the id to be above 1000.
            assertTrue(Integer.parseInt(order.getDetails().getOrder_id()) > 1000);
            assertEquals("Your Order Id :" + order.getDetails().getOrder_id(), text(receipt, R.id.order_id));
            assertEquals("Your order has been placed.", text(receipt, R.id.order_msg));
            assertEquals("Payment Type: Cash On Delivery", text(receipt, R.id.order_payment));
            assertEquals("Total Payable$20.35", text(receipt, R.id.totalamount));
            // Building the receipt screen must empty the shared cart and zero its counter.
            assertEquals(0, CartManager.cartarray.length());
            assertEquals(0, CartManager.cartcounter);

            receipt.onBackPressed();
            Intent home = nextStarted();
            assertEquals(screen(brand, "MainActivity").getName(), home.getComponent().getClassName());
            // CLEAR_TASK with NEW_TASK starts home in a fresh task, so back can no longer reach
            // the checkout screens.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        }
    }
}
