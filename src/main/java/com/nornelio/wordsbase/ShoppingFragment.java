/*
 * Lists purchasable products in a RecyclerView and starts a purchase when one is tapped. onResume
 * builds ShoppingItems from ItemManager's parallel id and quantity lists, skipping ad products for
 * ad-free users. It leaves the screen at once if AppIntegrityChecker reports issues. Each item
 * pulls its ProductDetails from ItemManager and compares its price with the first item in the
 * list, so savings and discounts depend on items[0] being the reference product. A tap registers a
 * billing callback on BackupRestorer before launching the purchase, and that callback closes the
 * screen after a finished non-star-dust consume.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.AppIntegrityChecker;
import com.nornelio.wordsbase.ads.BackupRestorer;
import com.nornelio.wordsbase.ads.BannerLoader;
import com.nornelio.wordsbase.ads.ItemManager;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.billing.BillingCallback;
import com.nornelio.wordsbase.billing.inventory.ProductDetails;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.BaseFragment;
import com.nornelio.wordsbase.common.Logger;
import com.nornelio.wordsbase.games.GameRegistry;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends BaseFragment {

  /**
   * One product row: the id, a unit count parsed from a string, and store details looked up once
   * at construction. When ItemManager has no details, the price text is empty and the price in
   * micros is 0.
   */
  public class ShoppingItem {

    public ShoppingItem(String id, String quantity) {
      productId = id;
      // quantity must be a decimal integer string, or Integer.valueOf throws NumberFormatException
      // and the item is never built.
      this.quantity = Integer.valueOf(quantity);
      info = ItemManager.getInstance().getProductDetails(id);
    }

    public int getIconResId() {
      return 0;
    }

    public String getTitle() {
      // Cuts the title at the first "(", keeping any space before it; e.g. "500 Coins (Words)"
      // gives "500 Coins ". Missing details or a missing title give "".
      return (info != null && info.getTitle() != null) ? (info.getTitle().contains("(") ? info.getTitle().substring(0, info.getTitle().indexOf("(")) : info.getTitle()) : "";
    }

    /**
     * Returns what this quantity would cost at items[0]'s unit price, in this item's price format.
     * It is empty for an empty list, for the reference item itself, for ids ending in "0" and for
     * quantity 0.
     */
    public String getSavings() {
      if (items.size() == 0 || items.get(0).getProductId().equals(productId) || productId.endsWith("0") || getQuantity() == 0) {
        return "";
      }

      int refQuantity = items.get(0).getQuantity();
      // E.g. items[0] is 100 units at 990000 micros and this item is 500 units: 990000 * 500 /
      // (100 * 1000000) = 4.95.
      float refPrice = items.get(0).getPriceMicros() * getQuantity() / (refQuantity * 1000000.0f);

      // Removes this item's own amount from its price text and appends the reference amount. With
      // price "$3.99" and 3990000 micros, "3.99" is removed and "4.95" appended, giving "$4.95".
      // If the formatted amount is not found in the text, the whole text is kept and the amount
      // appended.
      return getPrice().replace(String.format("%.2f", getPriceMicros() / 1000000.0f), "") + String.format("%.2f", refPrice);
    }

    /**
     * Uses the same reference price as getSavings, then takes the fraction saved, cut to a whole
     * percent: 3.99 against 4.95 gives 1 - 0.806 = 0.194, shown as "19%".
     */
    public String getDiscountPercent() {
      if (items.size() == 0 || items.get(0).getProductId().equals(productId)) {
        return "";
      }

      int refQuantity = items.get(0).getQuantity();
      float refPrice = items.get(0).getPriceMicros() * getQuantity() / (refQuantity * 1000000.0f);

      // Reference prices under 0.1 give no discount. This also covers quantity 0 and items[0]
      // having no details, since both make the reference 0.
      if (refPrice < 0.1f) {
        return "";
      }

      float discount = 1.0f - (getPriceMicros() / 1000000.0f / refPrice);
      return "" + ((int) (discount * 100.0f)) + "%";
    }

    public String getPrice() {
      return info == null ? "" : info.getPrice();
    }

    public long getPriceMicros() {
      return info == null ? 0 : info.getPriceMicros();
    }

    public String getProductId() {
      return productId;
    }

    public int getQuantity() {
      return quantity;
    }

    private String productId = "";
    private ProductDetails info = null;
    private int quantity = 0;
  }

  /**
   * ViewHolder for a product row; taps on the row view go to the ShoppingClickListener.
   */
  public static class ShoppingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView icon = null;
    private TextView title = null;
    private TextView statusView = null;
    private TextView priceView = null;
    private TextView originalPriceView = null;
    private TextView discountView = null;
    private CardView card = null;
    private View rootView = null;

    @Override
    public void onClick(View v) {
      if (clickListener != null) {
        clickListener.onClick(v);
      }
    }

    public interface ShoppingClickListener {

      void onClick(View v);
    }

    /**
     * Looks up child views by id; the listContainer view is passed to the constructor but not
     * stored.
     */
    public static ShoppingHolder create(View root, ShoppingClickListener clickListener) {
      return new ShoppingHolder(root, clickListener,
          (RelativeLayout) root.findViewById(ViewIds.listContainer), (ImageView) root.findViewById(ViewIds.itemImage),
          (TextView) root.findViewById(ViewIds.itemTitle), (TextView) root.findViewById(ViewIds.itemStatus), (TextView) root.findViewById(ViewIds.itemOldPrice),
          (TextView) root.findViewById(ViewIds.itemPrice), (TextView) root.findViewById(ViewIds.itemDiscount), root.findViewById(ViewIds.divider),
          (CardView) root.findViewById(ViewIds.card));
    }

    public ShoppingHolder(View view, ShoppingClickListener clickListener, RelativeLayout adContainer,
        ImageView icon, TextView titleView, TextView statusView, TextView priceView, TextView originalPriceView, TextView discountView, View root, CardView card) {
      super(view);
      view.setOnClickListener(this);
      this.clickListener = clickListener;
      this.icon = icon;
      title = titleView;
      this.statusView = statusView;
      this.priceView = priceView;
      this.originalPriceView = originalPriceView;
      this.discountView = discountView;
      this.rootView = root;
      this.card = card;
    }

    public CardView getCard() {
      return card;
    }

    public TextView getStatusView() {
      return statusView;
    }

    public View getRootView() {
      return rootView;
    }

    public ImageView getIconView() {
      return icon;
    }

    public TextView getTitleView() {
      return title;
    }

    public TextView getOriginalPriceView() {
      return originalPriceView;
    }

    public TextView getPriceView() {
      return priceView;
    }

    public TextView getDiscountView() {
      return discountView;
    }

    public ShoppingClickListener clickListener;
  }

  /**
   * One view type and one ShoppingHolder per item, with no extra rows, so adapter positions equal
   * indexes into items.
   */
  public class ShoppingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
      return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
      return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

      if (position < 0 || position > items.size()) {
        return;
      }

      // selectedItem is shared with the click handler and only reflects the latest bind or tap.
      selectedItem = items.get(position);

      ThemeApplier.getInstance().applyBackgroundResource(((ShoppingHolder) holder).getRootView());
      ThemeApplier.getInstance().applyTextColors(((ShoppingHolder) holder).getTitleView());
      ThemeApplier.getInstance().applyHintTextColor(((ShoppingHolder) holder).getPriceView());
      ThemeApplier.getInstance().applyLinkColor(((ShoppingHolder) holder).getDiscountView());
      ThemeApplier.getInstance().applyLinkColor(((ShoppingHolder) holder).getStatusView());
      ThemeApplier.getInstance().applyLinkColor(((ShoppingHolder) holder).getOriginalPriceView());
      ThemeApplier.getInstance().applyCardBackground(((ShoppingHolder) holder).getCard());

      ((ShoppingHolder) holder).getRootView().setVisibility(View.VISIBLE);

      // getIconResId always returns 0, so this branch always hides the icon.
      if (selectedItem.getIconResId() > 0) {
        ((ShoppingHolder) holder).getIconView().setImageResource(selectedItem.getIconResId());
        ((ShoppingHolder) holder).getIconView().setVisibility(View.VISIBLE);
      } else {
        ((ShoppingHolder) holder).getIconView().setVisibility(View.GONE);
      }

      // The price view shows the savings reference price with strike-through, and the original
      // price view, set last, shows the actual price. The strike flag is only ever added; rows
      // without savings hide the view rather than clear the flag.
      if (!TextUtils.isEmpty(selectedItem.getSavings())) {
        ((ShoppingHolder) holder).getPriceView().setText(selectedItem.getSavings());
        ((ShoppingHolder) holder).getPriceView().setVisibility(View.VISIBLE);
        ((ShoppingHolder) holder).getPriceView().setPaintFlags(((ShoppingHolder) holder).getPriceView().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      } else {
        ((ShoppingHolder) holder).getPriceView().setVisibility(View.GONE);
      }

      // The text is " - ", then the discount label, a space and the percent.
      if (!TextUtils.isEmpty(selectedItem.getDiscountPercent())) {
        ((ShoppingHolder) holder).getDiscountView().setText(" - " + getText(StringRes.discountLabel) + " "
            + selectedItem.getDiscountPercent());
        ((ShoppingHolder) holder).getDiscountView().setVisibility(View.VISIBLE);
      } else {
        ((ShoppingHolder) holder).getDiscountView().setVisibility(View.GONE);
      }

      ((ShoppingHolder) holder).getStatusView().setVisibility(View.GONE);

      // The status view was hidden just above because holders are recycled. If one product is both
      // featured and recommended, the recommended label wins since it is set last.
      if (GameRegistry.getInstance().getFeaturedProductId().equals(selectedItem.getProductId())) {
        ((ShoppingHolder) holder).getStatusView().setText(getText(StringRes.featuredLabel));
        ((ShoppingHolder) holder).getStatusView().setVisibility(View.VISIBLE);
      }

      if (GameRegistry.getInstance().getRecommendedProductId().equals(selectedItem.getProductId())) {
        ((ShoppingHolder) holder).getStatusView().setText(getText(StringRes.recommendedLabel));
        ((ShoppingHolder) holder).getStatusView().setVisibility(View.VISIBLE);
      }

      ((ShoppingHolder) holder).getTitleView().setText(selectedItem.getTitle());
      ((ShoppingHolder) holder).getOriginalPriceView().setText(selectedItem.getPrice());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == 1) {

        return ShoppingHolder.create(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemShopping, parent, false), new ShoppingHolder.ShoppingClickListener() {

          @Override
          public void onClick(View view) {

            // Positions map straight to items; the check drops NO_POSITION (-1) and positions past
            // the list.
            int index = list.getChildAdapterPosition(view);

            if (index >= 0 && index < items.size()) {

              selectedItem = items.get(index);

              // The callback is registered before launchPurchase so that the result of this
              // purchase reaches it.
              BackupRestorer.getInstance().setBillingCallback(new BillingCallback() {

                @Override
                public void onConsumeResult(boolean success, boolean starDust) {

                  Logger.debug("onBillingConsumeResult: " + success + "," + starDust);

                  // Refreshes the credits subtitle on every consume result, whether or not it
                  // succeeded.
                  BannerLoader.getInstance().setCreditsSubtitle(getContext(), getActionBarCompat());

                  // Leaves the shop only for non-star-dust results with no purchase still in
                  // progress; exceptions from popBackStack are ignored.
                  if (!starDust && !ItemManager.getInstance().isPurchaseInProgress()) {
                    try {
                      getFragmentManager().popBackStack();

                    } catch (Exception e) {
                    }
                  }
                }
              });

              BackupRestorer.getInstance().launchPurchase(getActivity(),
                  selectedItem.getProductId(), true);
            }
          }
        });
      }

      // Only view type 1 exists, so this null is reached only for other types.
      return null;
    }

    private ShoppingItem selectedItem = null;
  }

  @Override
  @SuppressLint("InflateParams")
  public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    final View viewRoot = inflater.inflate(LayoutIds.fragmentShopping, null, false);

    final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    adapter = new ShoppingAdapter();
    adContainer = (RelativeLayout) viewRoot.findViewById(ViewIds.listContainer);

    list = (RecyclerView) viewRoot.findViewById(ViewIds.recyclerView);
    list.setLayoutManager(manager);
    list.setAdapter(adapter);

    return viewRoot;
  }

  @Override
  public void onResume() {
    super.onResume();

    Analytics.getInstance().logScreen(getActivity(), "SelectShopping");
    AdManager.getInstance().applyAdConfig("/SelectShopping", false, true, false);
    ActivityViews.getInstance().updateVisibility(false, false, true);
    BannerLoader.getInstance().setCreditsSubtitle(
        getContext(), getActionBarCompat());

    try {
      // When the checker reports any issue, the shop closes before the list is built. An exception
      // from the check or from the pop is ignored and the list is built as usual.
      if (AppIntegrityChecker.getInstance().getIssueCount() > 0) {
        getFragmentManager().popBackStack();
        return;
      }
    } catch (Exception e) {
    }

    // Rebuilt on every resume so that prices and ad-free filtering are current.
    items.clear();

    final List<String> ids = ItemManager.getInstance().getProductIds();
    final List<String> quantities = ItemManager.getInstance().getProductQuantities();

    // ids and quantities are paired by index, so quantities needs at least as many entries as ids.
    // Ad-free users skip every id containing "ads".
    for (int i = 0; i < ids.size(); ++i) {
      if (AppConfig.isAdFree() && ids.get(i).contains("ads")) {
        continue;
      }
      items.add(new ShoppingItem(ids.get(i), quantities.get(i)));
    }

    // Must follow the rebuild, since the adapter reads items directly.
    adapter.notifyDataSetChanged();

    setNavigationEnabled(false);
  }

  /**
   * Order matters: items[0] is the reference for every other item's savings and discount.
   */
  private ArrayList<ShoppingItem> items = new ArrayList<ShoppingItem>();
  private RecyclerView list = null;
  private ShoppingAdapter adapter = null;
}
