/*
 * Gives screens a shared toolbar setup and a cart-count label. A subclass must call setContentView
 * with a layout that contains toolbar and cart_counter first, because both methods look those
 * views up in it.
 */
package com.cysaro.views.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.cysaro.R;
import com.cysaro.utils.CartManager;

/** The screens' app bar (layout app_bar): a title, an optional back arrow and the cart counter. */
public class BaseActivity extends AppCompatActivity {

    /**
     * setSupportActionBar throws if the window already has an action bar, so the theme must
     * provide none. The navigation listener is set even when back is false, and it calls the
     * passed activity's onBackPressed.
     */
    public void setAppBar(String title, boolean back, final Activity activity) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Reads CartManager.cartcounter once, so a caller must call this again after changing the
     * count.
     */
    public void setCounter() {
        ((TextView) findViewById(R.id.cart_counter)).setText("" + CartManager.cartcounter);
    }
}
