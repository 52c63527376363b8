/*
 * Shows a category's items as plain text rows, fetched through CategoryMenuPresenter with the
 * merchant_id and cat_id extras. Tapping a row appends one cart entry to CartManager and raises
 * the app bar counter. The items array kept by setAdapters maps a tapped row back to its item, so
 * rows and array share positions.
 */
package com.cysaro.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysaro.R;
import com.cysaro.modal.pojo.MenuCategory.CategoryItems.Item;
import com.cysaro.presenter.CategoryMenuPresenter;
import com.cysaro.utils.CartManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The items of the category cat_id of merchant_id. A tapped item goes into the cart. */
public class CategoryMenu extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView category_menu_list;
    /**
     * Null until the answer arrives, but rows exist only after it is set, so onItemClick never
     * reads it as null.
     */
    private Item[] items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_menu);
        setAppBar("Menu", true, this);
        // Shows the count carried over from earlier screens, since the counter lives in
        // CartManager.
        setCounter();
        category_menu_list = (ListView) findViewById(R.id.category_menu_list);
        category_menu_list.setOnItemClickListener(this);
        new CategoryMenuPresenter().callPresenter(this, getIntent().getStringExtra("merchant_id"),
                getIntent().getStringExtra("cat_id"));
    }

    /**
     * Called by the presenter on the main thread, only after code "1"; a null item array would
     * throw in the loop.
     */
    public void setAdapters(Item[] items) {
        this.items = items;
        ArrayList<String> rows = new ArrayList<>();
        for (Item item : items)
            rows.add(item.getItem_name() + "  " + item.getPrice());
        category_menu_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JSONObject cartItem = new JSONObject();
            cartItem.put("item_id", items[position].getItem_id());
            cartItem.put("item_name", items[position].getItem_name());
            cartItem.put("price", items[position].getPrice());
            // Every tap adds a new entry with qty 1 instead of raising the qty of an existing
            // entry.
            cartItem.put("qty", 1);
            CartManager.cartarray.put(cartItem);
            // Raised alongside the append so that the counter keeps matching the number of entries
            // in cartarray.
            CartManager.cartcounter++;
            setCounter();
        } catch (JSONException e) {
            // Rethrown unchecked because onItemClick cannot declare the checked JSONException.
            throw new RuntimeException(e);
        }
    }
}
