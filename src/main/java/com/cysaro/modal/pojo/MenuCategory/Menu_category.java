/*
 * One category as Gson fills it: cat_id, which its card carries as a tag, and the name the card
 * shows.
 */
package com.cysaro.modal.pojo.MenuCategory;

/** One menu category of a restaurant. */
public class Menu_category {
    private String cat_id;
    private String category_name;

    public String getCat_id() {
        return cat_id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
