/*
 * Immutable record of one listed product, built once from the store's reply and read only through
 * its getters.
 */
package com.nornelio.wordsbase.billing.inventory;

/**
 * One product as the store lists it: id, title and price.
 */
public class ProductDetails {

    private final String productId;
    private final String title;
    /**
     * Display text of the price as the store gives it; priceMicros carries the amount as a number.
     */
    private final String price;
    private final long priceMicros;

    public ProductDetails(String productId, String title, String price, long priceMicros) {
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.priceMicros = priceMicros;
    }

    public String getProductId() { return productId; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public long getPriceMicros() { return priceMicros; }
}
