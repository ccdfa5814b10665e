package com.drarovex.amazoniap;

import com.amazon.inapp.purchasing.Item;

/**
 * One product of a products list response, carried to native code with the SKU it was listed
 * under.
 */
public class AmazonIAPProduct {

    private Item mItem;
    /**
     * Native code gets each product together with the SKU it was queried under, kept here.
     */
    private String mSKU;

    public AmazonIAPProduct(Item item, String sku) {
        mItem = item;
        mSKU = sku;
    }

    public Item getItem() {
        return mItem;
    }

    public String getSKU() {
        return mSKU;
    }
}
