/*
 * Parsed answer to the menu categories request. details holds the category list and one offer with
 * its message and validity bounds, and offers_found stays the server's string. Nothing here parses
 * these values into dates or booleans; they stay exactly as the JSON sent them.
 */
package com.cysaro.modal.pojo.MenuCategory;

import com.cysaro.modal.pojo.Reply;

import java.util.ArrayList;

/** The server's answer to the menu categories request: the categories and the restaurant's offer. */
public class RestroMenu extends Reply {
    private Details details;

    public Details getDetails() {
        return details;
    }

    public static class Details {
        private String offers_found;
        private Offers offers;
        /**
         * RestaurantCategoryActivity_Presenter passes this list to the category screen's
         * setAdapters along with the whole answer.
         */
        private ArrayList<Menu_category> menu_category;

        public String getOffers_found() {
            return offers_found;
        }

        public Offers getOffers() {
            return offers;
        }

        public ArrayList<Menu_category> getMenu_category() {
            return menu_category;
        }
    }

    /**
     * Its validity bounds are plain strings, so any comparison against the current date has to
     * parse them first.
     */
    public static class Offers {
        private String message;
        private String valid_from;
        private String valid_to;

        public String getMessage() {
            return message;
        }

        public String getValid_from() {
            return valid_from;
        }

        public String getValid_to() {
            return valid_to;
        }
    }
}
