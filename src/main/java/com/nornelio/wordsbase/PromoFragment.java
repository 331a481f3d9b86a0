/*
 * Shows a promo screen with two modes: a card mode with the promo card, the offer card and a
 * header image and text, and a list mode where a RecyclerView lists other games to launch or
 * download. onCreateView reads language and showAll from saved state or arguments, then wires the
 * cards and the PromoAdapter. onResume rebuilds the shared items list and notifies the adapter, so
 * the list is only filled once the fragment resumes. Unless showAll is set, the adapter shifts
 * item indexes past one or two leading rows, and its click handler must use the same offset. With
 * showAll the screen opens straight in list mode and the back key is left alone.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.nornelio.wordsbase.ads.BannerLoader;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.AppUtils;
import com.nornelio.wordsbase.common.BaseFragment;
import com.nornelio.wordsbase.games.GameConfig;
import com.nornelio.wordsbase.games.GameRegistry;

import java.util.ArrayList;

public class PromoFragment extends BaseFragment {

  /**
   * ViewHolder for one game row; taps on the whole row view go to the supplied PromoClickListener,
   * which the adapter uses to find the tapped position.
   */
  public static class PromoAppHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView icon = null;
    private TextView titleView = null;
    private TextView subtitleView = null;
    private TextView priceView = null;
    private View rootView = null;

    @Override
    public void onClick(View v) {
      if (clickListener != null) {
        clickListener.onClick(v);
      }
    }

    public interface PromoClickListener {

      void onClick(View v);
    }

    /**
     * Looks up the row's child views by id; the container passed as adContainer is not kept by the
     * constructor.
     */
    public static PromoAppHolder create(View root, PromoClickListener clickListener) {
      return new PromoAppHolder(root, clickListener,
          (RelativeLayout) root.findViewById(ViewIds.listContainer), (ImageView) root.findViewById(ViewIds.itemImage),
          (TextView) root.findViewById(ViewIds.itemTitle), (TextView) root.findViewById(ViewIds.itemSubtitle), (TextView) root.findViewById(ViewIds.itemAction), root.findViewById(ViewIds.divider));
    }

    public PromoAppHolder(View view, PromoClickListener clickListener, RelativeLayout adContainer,
        ImageView icon, TextView titleView, TextView subtitleView, TextView priceView, View root) {
      super(view);
      view.setOnClickListener(this);
      this.clickListener = clickListener;
      this.icon = icon;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.priceView = priceView;
      this.rootView = root;
    }

    public View getRootView() {
      return rootView;
    }

    public TextView getPriceView() {
      return priceView;
    }

    public ImageView getIconView() {
      return icon;
    }

    public TextView getTitleView() {
      return titleView;
    }

    public TextView getSubtitleView() {
      return subtitleView;
    }

    /**
     * Set by the constructor; onClick checks it for null, so a holder created with null ignores
     * taps.
     */
    public PromoClickListener clickListener;
  }

  public static class PromoSpacerHolder extends RecyclerView.ViewHolder {

    public static PromoSpacerHolder create(View view) {
      return new PromoSpacerHolder(view);
    }

    public PromoSpacerHolder(View view) {
      super(view);
    }
  }

  /**
   * ViewHolder for the header row that names the current game.
   */
  public static class PromoHeaderHolder extends RecyclerView.ViewHolder {

    public static PromoHeaderHolder create(View view) {
      return new PromoHeaderHolder(view, (TextView) view.findViewById(ViewIds.headerTitle), view.findViewById(ViewIds.divider));
    }

    public PromoHeaderHolder(View view, TextView title, View root) {
      super(view);
      this.title = title;
      rootView = root;
    }

    public TextView getTitleView() {
      return title;
    }

    private TextView title = null;
    private View rootView = null;
  }

  /**
   * The row layout depends on showAll and on whether the promo header is on (crossPromoEnabled and
   * isPromoHeaderEnabled). Header on and not showAll gives a spacer, a header, then the items.
   * Header off and not showAll gives one header-typed row, then the items. With showAll there are
   * only the items.
   */
  public class PromoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adds the leading rows to items.size(); for example 3 items give 5 rows with the header on
     * and not showAll, 4 with it off, and 3 with showAll.
     */
    @Override
    public int getItemCount() {
      if (items != null) {
        if (AppConfig.crossPromoEnabled && GameRegistry.getInstance().isPromoHeaderEnabled()) {
          return items.size() + ((showAll ? 0 : 2));
        } else {
          return items.size() + ((showAll ? 0 : 1));
        }
      }
      return 0;
    }

    /**
     * Types are 0 for the spacer, 1 for a game row and 2 for a header, matching the cases in
     * onCreateViewHolder. With the header on and not showAll, positions 0, 1 and 2 give 0, 2 and
     * 1; with it off, position 0 gives 2 and every later position gives 1.
     */
    @Override
    public int getItemViewType(int position) {
      if (position == 0) {
        if (showAll) {
          return 1;
        } else if (AppConfig.crossPromoEnabled && GameRegistry.getInstance().isPromoHeaderEnabled()) {
          return 0;
        } else {
          return 2;
        }
      } else if (position == 1) {
        if (!showAll && AppConfig.crossPromoEnabled && GameRegistry.getInstance().isPromoHeaderEnabled()) {
          return 2;
        } else {
          return 1;
        }
      } else {
        return 1;
      }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

      // The leading row at 0 (the spacer, or the header-typed row without the header) has nothing
      // to bind.
      if ((!showAll && position == 0) || position > (items.size() + (showAll ? 0 : 1))) {
        return;
      }

      // Only the header-on, non-showAll layout binds a title here; the header-typed row at
      // position 0 in the header-off layout already returned above without being bound.
      if (AppConfig.crossPromoEnabled && GameRegistry.getInstance().isPromoHeaderEnabled() && !showAll && position == 1) {

        ((PromoHeaderHolder) holder).getTitleView().setText(
            String.format("" + getText(StringRes.promoHeaderFormat), getText(GameRegistry.getInstance().getGameTitle())));
        return;
      }

      // Subtracts the leading row count; e.g. with the header on and not showAll, position 2 maps
      // to items[0]. The bound item puts its description in the title view and its title in the
      // subtitle view.
      selectedItem = items.get(position - (AppConfig.crossPromoEnabled && GameRegistry.getInstance().isPromoHeaderEnabled() ? (showAll ? 0 : 2) : (showAll ? 0 : 1)));

      ThemeApplier.getInstance().applyBackgroundResource(((PromoAppHolder) holder).getRootView());
      ThemeApplier.getInstance().applyTextColors(((PromoAppHolder) holder).getTitleView());
      ThemeApplier.getInstance().applySecondaryTextColor(((PromoAppHolder) holder).getSubtitleView());

      // In the non-showAll layouts the positions tested here already returned above, so those rows
      // stay visible. With showAll, position 0 is a game row and this hides it, so items[0] is not
      // shown. The VISIBLE branch matters because recycled holders may still carry GONE from an
      // earlier bind.
      if (AppConfig.crossPromoEnabled && GameRegistry.getInstance().isPromoHeaderEnabled()) {
        if (position == (showAll ? 0 : 1)) {
          ((PromoAppHolder) holder).getRootView().setVisibility(View.GONE);
        } else {
          ((PromoAppHolder) holder).getRootView().setVisibility(View.VISIBLE);
        }
      } else {
        if (position == 0) {
          ((PromoAppHolder) holder).getRootView().setVisibility(View.GONE);
        } else {
          ((PromoAppHolder) holder).getRootView().setVisibility(View.VISIBLE);
        }
      }

      ((PromoAppHolder) holder).getTitleView().setText(selectedItem.getDescriptionResId());
      ((PromoAppHolder) holder).getSubtitleView().setText(selectedItem.getTitleResId());
      ((PromoAppHolder) holder).getIconView().setImageResource(selectedItem.getIconResId());
      ((PromoAppHolder) holder).getPriceView().setText(StringRes.promoButton);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Only viewType 1 gets a click listener; types other than 0, 1 and 2 return null.
      if (viewType == 1) {

        return PromoAppHolder.create(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemPromoApp, parent, false), new PromoAppHolder.PromoClickListener() {

          @Override
          public void onClick(View view) {
            // Strips the leading rows as onBindViewHolder does: two with the header, one without,
            // none with showAll.
            int index = list.getChildAdapterPosition(view) - (AppConfig.crossPromoEnabled && GameRegistry.getInstance().isPromoHeaderEnabled() ? (showAll ? 0 : 2) : (showAll ? 0 : 1));

            // Drops taps on leading rows, which give a negative index, and positions outside
            // items, such as NO_POSITION (-1) for a detached view.
            if (index >= 0 && index < items.size()) {

              selectedItem = items.get(index);

              try {
                if (getActivity() != null) {
                  // An installed game is launched through its launcher intent. Otherwise, and only
                  // when crossPromoEnabled, AdManager builds a store intent. Any exception while
                  // starting either one is caught and ignored, so the tap does nothing.
                  if (selectedItem.isInstalled()) {
                    Analytics.getInstance().logEvent("menu", "promo", "launch");
                    // Launch app
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(selectedItem.getPackageName());
                    startActivity(intent);
                  } else if (AppConfig.crossPromoEnabled) {
                    Analytics.getInstance().logEvent("menu", "promo", "download");
                    startActivity(
                        AdManager.getInstance().buildMarketIntent(selectedItem.getId(), "promo", "in_app"));
                  }
                }
              } catch (Exception e) {
              }
            }
          }
        });

      } else if (viewType == 0) {
        return PromoSpacerHolder.create(
            LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemPromoSpacer, parent, false));
      } else if (viewType == 2) {
        return PromoHeaderHolder.create(
            LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemPromoHeader, parent, false));
      }
      return null;
    }

    /**
     * The last item bound or tapped; binding and the click handler share it, so it only reflects
     * the most recent of the two.
     */
    private PromoItem selectedItem = null;
  }

  /**
   * Wraps a game id and the GameConfig that GameRegistry.createGame builds for it; the row's
   * texts, icon and package name all come from that config.
   */
  public class PromoItem {

    public PromoItem(int id) {
      this.id = id;
      info = GameRegistry.createGame(id);
    }

    public int getIconResId() {
      return info.getIconResId();
    }

    public int getTitleResId() {
      return info.getTitleResId();
    }

    public int getDescriptionResId() {
      return info.getDescriptionResId();
    }

    public String getPackageName() {
      return info.packageName;
    }

    public int getId() {
      return id;
    }

    private GameConfig info = null;
    private int id = 0;

    /**
     * Queries AppUtils with the config's package name on each call, so a game installed while the
     * screen is open is launched on the next tap.
     */
    public boolean isInstalled() {
      return AppUtils.isAppInstalled(getContext(), info.packageName);
    }
  }

  /**
   * Runs after onCreateView, so getView() is the inflated root; focus is requested so that the
   * root receives key events.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (getView() == null) {
      return;
    }

    try {
      getView().setFocusableInTouchMode(true);
      getView().requestFocus();
      getView().setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

          if (showAll) {
            return false;
          }

          // In list mode, when the header image is hidden, back returns to card mode. Both the
          // down and the up event are consumed, but only ACTION_UP switches, so one press switches
          // once. In card mode or with showAll, returning false lets normal back handling run.
          if (keyCode == KeyEvent.KEYCODE_BACK && headerImage.getVisibility() != View.VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
              setListMode(false);
            }
            return true;
          }
          return false;
        }
      });
    } catch (Exception e) {
    }
  }

  @Override
  @SuppressLint("InflateParams")
  public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    final View viewRoot = inflater.inflate(LayoutIds.fragmentPromo, null, false);

    itemCount = GameRegistry.getInstance().getPromoCount();

    // Saved state wins over arguments; with neither, language stays 0 and showAll stays false.
    if (savedInstanceState != null) {
      language = savedInstanceState.getInt("language", 0);
      showAll = savedInstanceState.getBoolean("show_all", false);
    } else if (getArguments() != null) {
      language = getArguments().getInt("language", 0);
      showAll = getArguments().getBoolean("show_all", false);
    }

    adContainer = (RelativeLayout) viewRoot.findViewById(ViewIds.listContainer);

    promoCard = (CardView) viewRoot.findViewById(ViewIds.card);
    promoCard.setTag(5);
    // The promo card logs a purchase event and shows the promo offer alert with the promo count
    // and language.
    promoCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Analytics.getInstance().logEvent("menu", "promo", "purchase");
        showAlert("promo", GameRegistry.getInstance().getPromoOffer(), itemCount, language);
      }
    });

    offerCard = (CardView) viewRoot.findViewById(ViewIds.offerCard);
    // The offer card switches to list mode.
    offerCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Analytics.getInstance().logEvent("menu", "promo", "offer");
        setListMode(true);
      }
    });

    headerImage = (ImageView) viewRoot.findViewById(ViewIds.headerImage);
    headerText = (TextView) viewRoot.findViewById(ViewIds.nameText);

    final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    adapter = new PromoAdapter();
    list = (RecyclerView) viewRoot.findViewById(ViewIds.recyclerView);
    list.setLayoutManager(manager);
    list.setAdapter(adapter);

    return viewRoot;
  }

  /**
   * true shows only the list; false hides the list and shows the cards and header. The back key
   * handler reads headerImage visibility to tell which mode is active.
   */
  private void setListMode(boolean set) {

    promoCard.setVisibility(set ? View.GONE : View.VISIBLE);
    offerCard.setVisibility(set ? View.GONE : View.VISIBLE);
    headerImage.setVisibility(set ? View.GONE : View.VISIBLE);
    headerText.setVisibility(set ? View.GONE : View.VISIBLE);

    list.setVisibility(set ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onResume() {
    super.onResume();

    Analytics.getInstance().logScreen(getActivity(), "SelectPromo");
    AdManager.getInstance().applyAdConfig("/SelectPromo", false, false, false);
    ActivityViews.getInstance().updateVisibility(!showAll, false, true);
    BannerLoader.getInstance().setToggleSubtitle(getContext(), getActionBarCompat(), showAll);
    ActivityViews.getInstance().setLocked(false);

    // Items are rebuilt on every resume so the list matches the current promo sources.
    items.clear();

    if (showAll) {
      // With showAll the ids come from AdManager's cross-promo list, taking each MenuItem2's order
      // as the game id, and the screen is put in list mode. Otherwise GameRegistry's cross-promo
      // ids are used in their stored order.
      ArrayList<MenuItem2> itemsIn = new ArrayList<MenuItem2>();
      AdManager.getInstance().fillCrossPromoList(itemsIn);

      for (MenuItem2 item : itemsIn) {
        items.add(new PromoItem(item.getOrder()));
      }

      setListMode(true);
    } else {
      int[] crossPromoList = GameRegistry.getInstance().getCrossPromoIds();
      for (int order = 0; order < crossPromoList.length; ++order) {
        items.add(new PromoItem(crossPromoList[order]));
      }
    }

    // Must follow the rebuild, since the adapter reads items directly.
    adapter.notifyDataSetChanged();

    setNavigationEnabled(false);
  }

  /**
   * Read from GameRegistry in onCreateView and passed to the promo alert.
   */
  private int itemCount = 0;
  private int language = 0;
  private boolean showAll = false;

  private ArrayList<PromoItem> items = new ArrayList<PromoItem>();
  private ImageView headerImage = null;
  private TextView headerText = null;
  private CardView promoCard = null;
  private CardView offerCard = null;
  private RecyclerView list = null;
  private PromoAdapter adapter = null;
}
