/*
 * Maps product ids to their store details; adding a product whose id is already present replaces
 * the earlier entry.
 */
package com.nornelio.wordsbase.billing.inventory;

import java.util.HashMap;

/**
 * The products the store listed, by id.
 */
public class Inventory {

    private final HashMap<String, ProductDetails> products = new HashMap<String, ProductDetails>();

    public void addProduct(ProductDetails details) {
        products.put(details.getProductId(), details);
    }

    /**
     * Null for an id never added.
     */
    public ProductDetails getProduct(String id) {
        return products.get(id);
    }
}
