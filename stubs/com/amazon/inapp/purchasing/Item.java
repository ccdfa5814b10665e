// Stand-in for the Amazon in-app purchasing SDK (v1), not the SDK itself: a billing service kept
// in memory that answers unpaid unless a test approves payment.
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
