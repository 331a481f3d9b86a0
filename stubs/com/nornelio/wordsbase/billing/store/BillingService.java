package com.nornelio.wordsbase.billing.store;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which cannot be reached here. It answers as the
 * store does for a user who has paid for nothing: no product is owned, and a purchase ends not
 * bought (the listener is told so, posted on the main thread). Only a test's own call to setOwned
 * marks a product owned; the app never calls it.
 */
public class BillingService {

    /** One product as the store lists it. */
    public static class Product {
        public final String id;
        public final String title;
        public final String price;
        public final long priceMicros;

        Product(String id, String title, String price, long priceMicros) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.priceMicros = priceMicros;
        }
    }

    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean bought);
    }

    /** The price the stand-in lists for every product. */
    private static final long PRICE_MICROS = 990000;

    private static final Set<String> owned = new HashSet<String>();

    /** For tests only. */
    public static void setOwned(String productId, boolean isOwned) {
        if (isOwned) {
            owned.add(productId);
        } else {
            owned.remove(productId);
        }
    }

    public static List<String> queryOwned() {
        return new ArrayList<String>(owned);
    }

    /** Lists the asked products, each titled with its id. */
    public static List<Product> queryProducts(List<String> productIds) {
        List<Product> products = new ArrayList<Product>();
        for (String id : productIds) {
            products.add(new Product(id, id, String.format("%.2f", PRICE_MICROS / 1000000.0f), PRICE_MICROS));
        }
        return products;
    }

    public static void launchPurchase(Activity activity, final String productId, final PurchaseListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(productId, false);
            }
        });
    }
}
