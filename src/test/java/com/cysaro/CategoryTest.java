/*
 * Drives the category screen and the CategoryMenu item list for both brands. Merchant 7 has an
 * offer and three categories, while merchant 8 has no offer. The last test follows a category tap
 * to its menu and an item tap into the shared CartManager cart.
 */
package com.cysaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysaro.utils.CartManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CategoryTest extends ServerTest {

    /**
     * Builds the brand's category screen with the restaurant_id extra and runs it through setup.
     * It then waits until the grid has at least one child, so callers can read the grid without
     * racing the menuCategory request.
     */
    private ActivityController<? extends Activity> categories(String brand, String restaurantId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen(brand, "RestaurantCategoryActivity"))
                .putExtra("restaurant_id", restaurantId);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen(brand, "RestaurantCategoryActivity"), intent).setup();
        final RecyclerView grid = (RecyclerView) controller.get().findViewById(R.id.category_recyclerview);
        waitFor(() -> grid.getChildCount() > 0);
        return controller;
    }

    @Test
    public void categoryGridShowsOfferBannerThatBlinks() throws Exception {
        String offer = "10% off on orders above $25 Valid from: 2026-12-01 to 2026-12-31";
        for (String brand : BRANDS) {
            ActivityController<? extends Activity> controller = categories(brand, "7");
            Activity screen = controller.get();
            RecyclerView grid = (RecyclerView) screen.findViewById(R.id.category_recyclerview);
            assertEquals(3, grid.getAdapter().getItemCount());
            assertEquals("Pizza", ((TextView) grid.getChildAt(0)).getText().toString());
            assertEquals("Category", ((AppCompatActivity) screen).getSupportActionBar().getTitle());
            final TextView banner = (TextView) screen.findViewById(R.id.discount_news);
            assertEquals(android.view.View.VISIBLE, banner.getVisibility());
            assertEquals(offer, banner.getText().toString());
            // The same offer text must also be the latest alert dialog's message.
            assertEquals(offer, dialogMessage());
            // The banner blinks by swapping its background. The wait passes only once a
            // ColorDrawable in the gray colour is seen, not just the first state.
            int gray = screen.getResources().getColor(R.color.gray);
            waitFor(() -> banner.getBackground() instanceof ColorDrawable && ((ColorDrawable) banner.getBackground()).getColor() == gray);
            clickNavigation(screen);
            assertTrue(screen.isFinishing());
            controller.destroy();
        }
    }

    @Test
    public void restaurantWithoutOfferShowsNoBannerNorDialog() throws Exception {
        Activity screen = categories("com.ralsatec", "8").get();
        // Merchant 8 has no offer, so the banner is GONE and no alert dialog has been shown at
        // all.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.discount_news).getVisibility());
        assertNull(dialogMessage());
    }

    @Test
    public void categoryTapListsItemsAndItemTapFillsCartAndCounter() throws Exception {
        for (String brand : BRANDS) {
            // The cart is static and keeps entries from earlier tests and brands. It is emptied
            // before each pass so the checks below start from zero.
            CartManager.cartarray = new JSONArray();
            CartManager.cartcounter = 0;
            ActivityController<? extends Activity> controller = categories(brand, "7");
            RecyclerView grid = (RecyclerView) controller.get().findViewById(R.id.category_recyclerview);
            // Tapping Pizza only requests CategoryMenu with cat_id 21, so the test builds the menu
            // screen from that captured intent itself.
            grid.getChildAt(0).performClick();
            Intent intent = nextStarted();
            assertEquals(screen(brand, "CategoryMenu").getName(), intent.getComponent().getClassName());
            assertEquals("21", intent.getStringExtra("cat_id"));

            Activity menu = Robolectric.buildActivity(screen(brand, "CategoryMenu"), intent).setup().get();
            final ListView list = (ListView) menu.findViewById(R.id.category_menu_list);
            waitFor(() -> list.getAdapter() != null);
            assertEquals(3, list.getAdapter().getCount());
            // Each row is the item name and price joined by two spaces. Row 1 is Diavola at 10.00.
            assertEquals("Diavola  10.00", list.getAdapter().getItem(1));
            // One tap adds one cart entry with the item's id, name, price and qty 1, and raises
            // the counter on this screen to 1.
            list.performItemClick(null, 1, 1);
            JSONObject item = CartManager.cartarray.getJSONObject(0);
            assertEquals("302", item.getString("item_id"));
            assertEquals("Diavola", item.getString("item_name"));
            assertEquals("10.00", item.getString("price"));
            assertEquals(1, item.getInt("qty"));
            assertEquals("1", text(menu, R.id.cart_counter));

            // Pausing and resuming the category screen must reread the shared counter, which was
            // raised on the menu screen.
            controller.pause().resume();
            assertEquals("1", text(controller.get(), R.id.cart_counter));
            controller.destroy();
        }
    }
}
