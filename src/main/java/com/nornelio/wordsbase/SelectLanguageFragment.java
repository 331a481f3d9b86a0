/*
 * Shows a scrollable list of languages, optionally led by a header row, and saves the language the
 * user taps as the app's language. onResume fills the languages list from GameRegistry and resets
 * the click lock. LanguageAdapter maps adapter positions to list indexes, shifting by one whenever
 * the header is shown, and LanguageViewHolder passes row taps to the adapter's listener. A tap
 * stores the chosen language id in Preferences, pops the back stack and sets the static
 * languageChanged flag, which blocks further taps until the next onResume. The header test,
 * AppConfig.multiLanguage together with GameRegistry.isHeaderEnabled(), is repeated in each
 * adapter method, so those methods must stay in agreement.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.BannerLoader;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.BaseFragment;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.LanguageUtils;
import com.nornelio.wordsbase.prefs.Preferences;

import java.util.ArrayList;
import java.util.Locale;

public class SelectLanguageFragment extends BaseFragment {
    /**
     * Holder for the header row; it keeps no child views because onBindViewHolder binds nothing to
     * it.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public static HeaderViewHolder create(View itemView) {
            return new HeaderViewHolder(itemView);
        }
    }

    /**
     * When the header is shown, positions are offset by one from the languages list: position 0 is
     * the header and position p shows languages.get(p - 1).
     */
    public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Reassigned on every bind to the language of the row being bound, so it is only
         * meaningful during onBindViewHolder.
         */
        private LanguageUtils currentLanguage = null;

        @Override
        public int getItemViewType(int position) {
            // View type 0 is the header and 1 is a language row; only the first position can be a
            // header, and only when both header conditions hold.
            if (position == 0 && AppConfig.multiLanguage && GameRegistry.getInstance().isHeaderEnabled()) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // Each language row gets its own listener, which reads the tapped row's adapter
                // position at click time rather than capturing a position when created, since
                // holders are recycled.
                return LanguageViewHolder.create(LayoutInflater.from(parent.getContext()).
                        inflate(LayoutIds.languageItemLayout, parent, false), new LanguageViewHolder.ClickListener() {
                    private LanguageUtils language = null;

                    @Override
                    public void onClick(View v) {
                        // With the header, a tap on adapter position 2 gives 2 - 1 = 1, that is
                        // languages.get(1); without it, the increment below restores 2.
                        int position = recyclerView.getChildAdapterPosition(v) - 1;
                        // without a header row there is no offset to subtract
                        if (!AppConfig.multiLanguage || !GameRegistry.getInstance().isHeaderEnabled()) {
                            position++;
                        }

                        language = languages.get(position);

                        // The event is logged before the preference is stored, so it is sent even
                        // if storing fails.
                        Analytics.getInstance().logEvent("menu", "language", LanguageUtils.getAnalyticsCode(language.getId()));

                        try {
                            if (getActivity() != null) {
                                // The stored value is the language id, the same value onCreateView
                                // later reads back into selectedIndex.
                                Preferences.getInstance().setLanguageIndex(language.getId());
                                // A failure to pop the back stack is ignored so that the options
                                // menu is still refreshed and the tap still counts.
                                try {
                                    getActivity().getSupportFragmentManager().popBackStack();
                                } catch (Exception e) {
                                }
                                getActivity().invalidateOptionsMenu();
                                // Set last, so it only becomes true once the preference was
                                // stored; LanguageViewHolder.onClick then drops later taps.
                                languageChanged = true;
                            }
                        } catch (Exception e) {
                            // Any failure leaves the flag false so the user can tap again.
                            languageChanged = false;
                        }
                    }
                });
            } else if (viewType == 0) {
                return HeaderViewHolder.create(LayoutInflater.from(parent.getContext()).
                        inflate(LayoutIds.headerItemLayout, parent, false));
            }

            // Not reached for the types getItemViewType produces, since it returns only 0 or 1.
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if ((position == 0 || position > languages.size()) && (AppConfig.multiLanguage && GameRegistry.getInstance().isHeaderEnabled())) {
                // the header row has nothing to bind
            } else {
                // The same header test as getItemViewType picks the index; for example, with the
                // header, position 1 binds languages.get(0).
                currentLanguage = languages.get(AppConfig.multiLanguage && GameRegistry.getInstance().isHeaderEnabled() ? position - 1 : position);

                LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
                // Theme colours are reapplied on each bind because a holder may have shown another
                // row before.
                ThemeApplier.getInstance().applyBackgroundResource(languageHolder.getDivider());
                ThemeApplier.getInstance().applyTextColors(languageHolder.getName());

                if (getActivity() != null) {
                    // selectedIndex holds a language index, not a list position, so rows are
                    // matched by getId().
                    if (currentLanguage.getId() == selectedIndex) {
                        // Both branches set the background so a recycled row never keeps the
                        // highlight of the language it showed before.
                        languageHolder.getContainer().setBackgroundColor(getActivity().getResources().getColor(ColorRes.selectedColor));
                    } else {
                        languageHolder.getContainer().setBackgroundResource(DrawableIds.itemBackground);
                    }
                }

                // With the header, the last language row sits at position languages.size(); for
                // example, 3 languages give rows 1 to 3, and row 3's divider is hidden.
                if (languages.size() == position) {
                    languageHolder.getDivider().setVisibility(View.GONE);
                } else {
                    languageHolder.getDivider().setVisibility(View.VISIBLE);
                }

                languageHolder.getName().setText(currentLanguage.getDisplayName());
                languageHolder.getFlag().setImageResource(LanguageUtils.getFlagResource(currentLanguage.getId()));
            }
        }

        @Override
        public int getItemCount() {
            if (languages != null) {
                // One extra item makes room for the header row.
                return AppConfig.multiLanguage && GameRegistry.getInstance().isHeaderEnabled() ? languages.size() + 1 : languages.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Row holder that registers itself as the click listener of the whole row view and passes taps
     * on to the ClickListener supplied by the adapter.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout container = null;
        private ImageView flag = null;
        private TextView name = null;
        private View divider = null;

        public static LanguageViewHolder create(View itemView, ClickListener clickListener) {
            // Child views are looked up once here, so binding does not repeat findViewById for
            // every row.
            return new LanguageViewHolder(
                    itemView,
                    clickListener,
                    (RelativeLayout) itemView.findViewById(ViewIds.listContainer),
                    (ImageView) itemView.findViewById(ViewIds.flag),
                    (TextView) itemView.findViewById(ViewIds.name),
                    itemView.findViewById(ViewIds.divider)
            );
        }

        public interface ClickListener {
            void onClick(View v);
        }

        public ClickListener clickListener;

        public LanguageViewHolder(@NonNull View itemView, ClickListener clickListener,
                                  RelativeLayout container, ImageView flag, TextView name, View divider) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;
            this.container = container;
            this.flag = flag;
            this.name = name;
            this.divider = divider;
        }

        public RelativeLayout getContainer() {
            return container;
        }

        public View getDivider() {
            return divider;
        }

        public ImageView getFlag() {
            return flag;
        }

        public TextView getName() {
            return name;
        }

        @Override
        public void onClick(View v) {
            // Because languageChanged is static, once any tap has switched the language, taps on
            // every row are ignored until onResume clears it.
            if (clickListener != null && !languageChanged) {
                clickListener.onClick(v);
            }
        }
    }

    private ArrayList<LanguageUtils> languages = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this fragment and outlives a single view.
     */
    private static boolean languageChanged = false;
    /**
     * Holds a language id to compare with getId(), not a list position.
     */
    private int selectedIndex = 0;
    private RecyclerView recyclerView = null;
    private LanguageAdapter adapter = null;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = inflater.inflate(LayoutIds.languageLayout, null, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new LanguageAdapter();
        adContainer = layout.findViewById(ViewIds.listContainer);
        recyclerView = layout.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        selectedIndex = Preferences.getInstance().getLanguageIndex();
        // A negative stored index is treated as no saved choice, and the device's default Locale
        // decides which row is highlighted.
        if (selectedIndex < 0) {
            selectedIndex = LanguageUtils.getLanguageId(Locale.getDefault());
        }

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics and ad setup run on every resume, not only on creation, so returning to this
        // screen reports it again.
        Analytics.getInstance().logScreen(getActivity(), "SelectLanguage");
        AdManager.getInstance().applyAdConfig("/SelectLanguage", true, true, false);
        ActivityViews.getInstance().updateVisibility(true, false, true);
        BannerLoader.getInstance().setListSubtitle(getContext(), getActionBarCompat());

        // Re-enables taps each time the screen is shown, including after an earlier selection had
        // locked them.
        languageChanged = false;

        // The registry fills this fragment's list with the game's languages.
        GameRegistry.getInstance().fillLanguages(languages);

        setNavigationEnabled(false);
    }
}
