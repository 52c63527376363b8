/*
 * Requests the items of one category of one merchant. Once the answer has code "1", it passes the
 * item array to CategoryMenu.setAdapters on the main thread. Any failure shows a dialog instead
 * and the list stays empty.
 */
package com.cysaro.presenter;

import com.cysaro.modal.pojo.MenuCategory.CategoryItems;
import com.cysaro.views.activity.CategoryMenu;

/** Fetches the items of one menu category. */
public class CategoryMenuPresenter {
    public void callPresenter(final CategoryMenu activity, String merchant_id, String cat_id) {
        // The activity serves as both the dialog context and the callback target, and the
        // anonymous Answer keeps it referenced until the request finishes.
        ApiClient.api(activity).categoryItems(merchant_id, cat_id).enqueue(new ApiClient.Answer<CategoryItems>(activity, true) {
            @Override
            protected void onAnswer(CategoryItems body) {
                activity.setAdapters(body.getDetails().getItem());
            }
        });
    }
}
