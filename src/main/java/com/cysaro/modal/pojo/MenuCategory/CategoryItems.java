/*
 * Holds the parsed answer to the category items request: Reply's code and msg, plus details.item,
 * the items of one category. Each item carries its id, name and price as strings, filled by Gson
 * from keys of the same names.
 */
package com.cysaro.modal.pojo.MenuCategory;

import com.cysaro.modal.pojo.Reply;

/** The server's answer to the category items request. */
public class CategoryItems extends Reply {
    private Details details;

    public Details getDetails() {
        return details;
    }

    public static class Details {
        /**
         * Null when the answer has no item key; CategoryMenu.setAdapters loops over it directly.
         */
        private Item[] item;

        public Item[] getItem() {
            return item;
        }
    }

    public static class Item {
        private String item_id;
        private String item_name;
        private String price;

        public String getItem_id() {
            return item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getPrice() {
            return price;
        }
    }
}
