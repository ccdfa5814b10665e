// Stand-in for Amazon in-app purchasing v1, not the SDK: an in-memory billing service, unpaid.
package com.amazon.inapp.purchasing;

public class Item {

    private final String title;
    private final String price;

    public Item(String title, String price) {
        this.title = title;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
