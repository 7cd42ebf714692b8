package com.galrenex.letobox.happy.bean;

import androidx.annotation.Keep;

/**
 * The category page's data; of it the app reads only the entries of a category list.
 */
@Keep
public class CategoryResultBean {

    @Keep
    public static class SelectedBean {

        @Keep
        public static class Catelist {

            @Keep
            public static class CatelistBean {
                private String icon;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }
        }
    }
}
