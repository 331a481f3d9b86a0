/*
 * Builds an in-game menu of up to four action rows, plus a header, a reward entry and a
 * shopping-list entry, in a language chosen by the caller. newInstance stores the language and the
 * row flags in the arguments and sets the static typefaces. onCreateView reads them back, finds
 * all views, wires each row to a base-class listener, and decides which rows exist from the flags
 * and the game's label resources. onResume then recomputes, on every resume, whatever depends on
 * the credits state: the header, row values, icons, row enablement by tier thresholds, and the
 * reward and shopping entries. Its final block runs last and can hide all of these extras again.
 */
package com.nornelio.wordsbase.dialogs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nornelio.wordsbase.AnimRes;
import com.nornelio.wordsbase.LayoutIds;
import com.nornelio.wordsbase.ShoppingFragment;
import com.nornelio.wordsbase.TextIds;
import com.nornelio.wordsbase.ViewIds;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.BaseDialogFragment;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.LanguageUtils;
import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.AppIntegrityChecker;
import com.nornelio.wordsbase.ads.ItemManager;
import com.nornelio.wordsbase.ads.NetworkChecker;
import com.nornelio.wordsbase.ads.ThemeApplier;

public class MenuDialog extends BaseDialogFragment {

    private TextView titleView = null;
    private LinearLayout headerLayout = null;
    private LinearLayout rewardLayout = null;
    private LinearLayout shoppingLayout = null;
    private LinearLayout rewardAdLayout = null;
    private TextView rewardText = null;

    private LinearLayout firstRowLayout = null;
    private TextView firstRowTitle = null;
    private TextView firstRowValue = null;
    private ImageView firstRowIcon = null;

    private LinearLayout secondRowLayout = null;
    private TextView secondRowTitle = null;
    private TextView secondRowValue = null;
    private ImageView secondRowIcon = null;

    private LinearLayout thirdRowLayout = null;
    private TextView thirdRowTitle = null;
    private TextView thirdRowValue = null;
    private ImageView thirdRowIcon = null;

    private LinearLayout fourthRowLayout = null;
    private TextView fourthRowTitle = null;
    private TextView fourthRowValue = null;
    private ImageView fourthRowIcon = null;

    /**
     * The row flags are read from the arguments in onCreateView, so each instance keeps its own,
     * also when it is recreated.
     */
    private boolean showLists = false;
    /**
     * These defaults of true are overwritten in onCreateView by the argument values, and
     * getBoolean yields false for a missing key, so arguments lacking a flag would hide that row.
     */
    private boolean showFirstRow = true;
    private boolean showSecondRow = true;
    private boolean showThirdRow = true;
    private boolean showFourthRow = true;

    public MenuDialog() {
        super();
    }

    /**
     * Each flag becomes a boolean argument; a row appears only when its flag is true and the other
     * conditions in onCreateView also hold.
     */
    public static MenuDialog newInstance(Typeface bold, Typeface regular, int language, boolean lists, int elapsed, boolean firstRow, boolean secondRow, boolean thirdRow, boolean fourthRow) {
        MenuDialog fragment = new MenuDialog();

        boldTypeface = bold;
        regularTypeface = regular;

        Bundle args = new Bundle();
        args.putInt("language", language);
        args.putBoolean("lists", lists);
        args.putBoolean("firstRow", firstRow);
        args.putBoolean("secondRow", secondRow);
        args.putBoolean("thirdRow", thirdRow);
        args.putBoolean("fourthRow", fourthRow);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.dialog_game_menu, container, false);

        ThemeApplier.getInstance().applyBackground(view);

        // Get locale
        int languageCode = getArguments().getInt("language");
        locale = LanguageUtils.getLocale(languageCode);

        // showLists is combined with the row flags, so the second and third rows appear only when
        // lists are shown.
        showLists = getArguments().getBoolean("lists");
        showFirstRow = getArguments().getBoolean("firstRow");
        showSecondRow = getArguments().getBoolean("secondRow");
        showThirdRow = getArguments().getBoolean("thirdRow");
        showFourthRow = getArguments().getBoolean("fourthRow");

        titleView = view.findViewById(ViewIds.titleView);
        headerLayout = view.findViewById(ViewIds.headerLayout);
        rewardLayout = view.findViewById(ViewIds.rewardLayout);
        shoppingLayout = view.findViewById(ViewIds.shoppingLayout);
        rewardAdLayout = view.findViewById(ViewIds.rewardAdLayout);
        rewardText = view.findViewById(ViewIds.rewardText);

        firstRowLayout = view.findViewById(ViewIds.firstRowLayout);
        firstRowTitle = view.findViewById(ViewIds.firstRowTitle);
        firstRowValue = view.findViewById(ViewIds.firstRowValue);
        firstRowIcon = view.findViewById(ViewIds.firstRowIcon);

        secondRowLayout = view.findViewById(ViewIds.secondRowLayout);
        secondRowTitle = view.findViewById(ViewIds.secondRowTitle);
        secondRowValue = view.findViewById(ViewIds.secondRowValue);
        secondRowIcon = view.findViewById(ViewIds.secondRowIcon);

        thirdRowLayout = view.findViewById(ViewIds.thirdRowLayout);
        thirdRowTitle = view.findViewById(ViewIds.thirdRowTitle);
        thirdRowValue = view.findViewById(ViewIds.thirdRowValue);
        thirdRowIcon = view.findViewById(ViewIds.thirdRowIcon);

        fourthRowLayout = view.findViewById(ViewIds.fourthRowLayout);
        fourthRowTitle = view.findViewById(ViewIds.fourthRowTitle);
        fourthRowValue = view.findViewById(ViewIds.fourthRowValue);
        fourthRowIcon = view.findViewById(ViewIds.fourthRowIcon);

        // Each row gets its own base-class listener, Close, Ok, Cancel and Delete in order, so the
        // action a row triggers is set by those classes. A row disabled in onResume takes no
        // clicks.
        firstRowLayout.setOnClickListener(new CloseClickListener());
        secondRowLayout.setOnClickListener(new OkClickListener());
        thirdRowLayout.setOnClickListener(new CancelClickListener());
        fourthRowLayout.setOnClickListener(new DeleteClickListener());

        // Only the row titles and values take the regular typeface; the header title and the
        // reward text keep the layout's.
        if (regularTypeface != null) {
            firstRowTitle.setTypeface(regularTypeface);
            firstRowValue.setTypeface(regularTypeface);
            secondRowTitle.setTypeface(regularTypeface);
            secondRowValue.setTypeface(regularTypeface);
            thirdRowTitle.setTypeface(regularTypeface);
            thirdRowValue.setTypeface(regularTypeface);
            fourthRowTitle.setTypeface(regularTypeface);
            fourthRowValue.setTypeface(regularTypeface);
        }

        // The title text is set even when the row ends up hidden. A label resource of 0 hides the
        // first, third and fourth rows, while the second row's visibility ignores its label
        // resource.
        setTextFromResource(locale, firstRowTitle, GameRegistry.getInstance().getFirstRowLabelRes(), true);
        setVisible(firstRowLayout, showFirstRow && GameRegistry.getInstance().getFirstRowLabelRes() != 0);

        setTextFromResource(locale, secondRowTitle, GameRegistry.getInstance().getSecondRowLabelRes(), true);
        // Only the flags decide the second row: with showSecondRow true but showLists false, it is
        // hidden.
        setVisible(secondRowLayout, showSecondRow && showLists);

        setTextFromResource(locale, thirdRowTitle, GameRegistry.getInstance().getThirdRowLabelRes(), true);
        // The third row needs all three: its flag, showLists and a non-zero label resource.
        setVisible(thirdRowLayout, showThirdRow && showLists && GameRegistry.getInstance().getThirdRowLabelRes() != 0);

        setTextFromResource(locale, fourthRowTitle, GameRegistry.getInstance().getFourthRowLabelRes(), true);
        setVisible(fourthRowLayout, showFourthRow && GameRegistry.getInstance().getFourthRowLabelRes() != 0);

        // For layout variant 27 only, the second row loses its bottom margin. The first row loses
        // its margin too whenever the second row is hidden, using the same flag check that hid it
        // above.
        if (GameRegistry.getInstance().getLayoutVariant() == 27) {
            LinearLayout.LayoutParams secondRowParams = (LinearLayout.LayoutParams) secondRowLayout.getLayoutParams();
            secondRowParams.bottomMargin = 0;
            secondRowLayout.setLayoutParams(secondRowParams);

            if (!showSecondRow || !showLists) {
                LinearLayout.LayoutParams firstRowParams = (LinearLayout.LayoutParams) firstRowLayout.getLayoutParams();
                firstRowParams.bottomMargin = 0;
                firstRowLayout.setLayoutParams(firstRowParams);
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Visibility is recomputed on each resume rather than once in onCreateView, so a change to
        // the credits state between resumes shows when the dialog returns to the foreground.
        boolean unlocked = ItemManager.getInstance().isCreditsEnabled();

        titleView.setVisibility(unlocked ? View.VISIBLE : View.GONE);
        headerLayout.setVisibility(unlocked ? View.VISIBLE : View.GONE);
        // Row values need both unlocked and the game's extended stats, while the lock icons below
        // are simply the inverse of unlocked.
        firstRowValue.setVisibility(unlocked && GameRegistry.getInstance().hasExtendedStats() ? View.VISIBLE : View.GONE);
        secondRowValue.setVisibility(unlocked && GameRegistry.getInstance().hasExtendedStats() ? View.VISIBLE : View.GONE);
        thirdRowValue.setVisibility(unlocked && GameRegistry.getInstance().hasExtendedStats() ? View.VISIBLE : View.GONE);
        fourthRowValue.setVisibility(unlocked && GameRegistry.getInstance().hasExtendedStats() ? View.VISIBLE : View.GONE);
        rewardLayout.setVisibility(unlocked ? View.VISIBLE : View.GONE);
        rewardAdLayout.setVisibility(unlocked ? View.VISIBLE : View.GONE);
        // The shopping entry needs three conditions: unlocked, an integrity check result of 0, and
        // a game that has a shopping list.
        shoppingLayout.setVisibility(unlocked && AppIntegrityChecker.getInstance().detectCrackingApps() == 0 && GameRegistry.getInstance().hasShoppingList() ? View.VISIBLE : View.GONE);
        firstRowIcon.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        secondRowIcon.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        thirdRowIcon.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        fourthRowIcon.setVisibility(unlocked ? View.GONE : View.VISIBLE);

        if (unlocked) {
            // count is compared against each tier threshold below. For example, with an owned
            // count of 12 and thresholds of 10 and 20 for tiers 1 and 2, the first row is enabled
            // and the second disabled.
            int count = ItemManager.getInstance().getOwnedCount();

            // The title keeps its HTML formatting through setHtmlText. The row values and reward
            // text instead go through Html.fromHtml and toString, which drops the markup and
            // leaves only the text.
            setHtmlText(locale, titleView, getQuantityText(locale, GameRegistry.getInstance().getTitleRes(), count), false);
            setText(locale, firstRowValue, Html.fromHtml(getQuantityText(locale, TextIds.rowFormat, ItemManager.getInstance().getTierThreshold(1))).toString(), false);
            setText(locale, secondRowValue, Html.fromHtml(getQuantityText(locale, TextIds.rowFormat, ItemManager.getInstance().getTierThreshold(2))).toString(), false);
            setText(locale, thirdRowValue, Html.fromHtml(getQuantityText(locale, TextIds.rowFormat, ItemManager.getInstance().getTierThreshold(3))).toString(), false);
            setText(locale, fourthRowValue, Html.fromHtml(getQuantityText(locale, TextIds.rowFormat, ItemManager.getInstance().getTierThreshold(4))).toString(), false);
            setText(locale, rewardText, Html.fromHtml(getQuantityText(locale, TextIds.rewardFormat, ItemManager.getInstance().getRewardAmount())).toString(), false);

            // Disable/enable rows
            firstRowLayout.setEnabled(count >= ItemManager.getInstance().getTierThreshold(1));
            // The value and title follow the layout's comparison, so the whole row looks and acts
            // enabled or disabled together. A count equal to the threshold already enables it.
            firstRowValue.setEnabled(count >= ItemManager.getInstance().getTierThreshold(1));
            firstRowTitle.setEnabled(count >= ItemManager.getInstance().getTierThreshold(1));

            secondRowLayout.setEnabled(count >= ItemManager.getInstance().getTierThreshold(2));
            secondRowValue.setEnabled(count >= ItemManager.getInstance().getTierThreshold(2));
            secondRowTitle.setEnabled(count >= ItemManager.getInstance().getTierThreshold(2));

            thirdRowLayout.setEnabled(count >= ItemManager.getInstance().getTierThreshold(3));
            thirdRowTitle.setEnabled(count >= ItemManager.getInstance().getTierThreshold(3));
            thirdRowValue.setEnabled(count >= ItemManager.getInstance().getTierThreshold(3));

            fourthRowLayout.setEnabled(count >= ItemManager.getInstance().getTierThreshold(4));
            fourthRowValue.setEnabled(count >= ItemManager.getInstance().getTierThreshold(4));
            fourthRowTitle.setEnabled(count >= ItemManager.getInstance().getTierThreshold(4));

            // Optional reward
            if (NetworkChecker.isConnected(GameRegistry.getInstance().getContext()) && ItemManager.getInstance().isRewardAvailable()) {
                // On top of unlocked, the reward entry needs a network connection and an available
                // reward. The reward-ad part re-checks the credits and the integrity result,
                // because this replaces the settings made earlier.
                rewardLayout.setVisibility(View.VISIBLE);
                rewardAdLayout.setVisibility(ItemManager.getInstance().isCreditsEnabled() && AppIntegrityChecker.getInstance().detectCrackingApps() == 0 ? View.VISIBLE : View.GONE);
                // The listener is attached only in this branch. Exceptions from logging or from
                // starting the rewarded video are swallowed, so a failure leaves the menu open
                // with no message.
                rewardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Analytics.getInstance().logEvent("menu", "game", "rewarded_video");

                            ItemManager.getInstance().triggerRewardedVideo();
                        } catch (Exception ignored) {

                        }
                    }
                });
            } else {
                // With no reward to offer, both parts are hidden and an ad load is requested. The
                // last argument is true only when no rewarded ad is ready yet.
                rewardLayout.setVisibility(View.GONE);
                rewardAdLayout.setVisibility(View.GONE);

                AdManager.getInstance().loadAds(false, false, false, !AdManager.getInstance().isRewardedReady());
            }

            // The shopping listener is set whenever unlocked, even if the entry was hidden above,
            // since a hidden view takes no taps.
            shoppingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Analytics.getInstance().logEvent("menu", "game", "shopping_list");

                        Bundle bundle = new Bundle();
                        Fragment fragment = new ShoppingFragment();
                        fragment.setArguments(bundle);
                        // The shopping fragment replaces the content of the fragment container and
                        // goes on the back stack, so back returns to the previous screen.
                        FragmentTransaction tx = getFragmentManager().beginTransaction();
                        tx.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
                        tx.replace(ViewIds.fragmentContainer, fragment, "fragment");
                        tx.addToBackStack(null);

                        try {
                            // commit throws if the activity state was already saved. The fallback
                            // commits anyway, accepting that the change may be lost on restore.
                            tx.commit();
                        } catch (Exception ignored2) { // Fall back to a state-loss commit
                            tx.commitAllowingStateLoss();
                        }

                        try {
                            // The menu is dismissed after the transaction, with the same
                            // state-loss fallback, and only then are the activity views unlocked.
                            // An exception earlier in this block skips the unlock.
                            dismiss();
                        } catch (Exception ignored) {
                            dismissAllowingStateLoss();
                        }

                        ActivityViews.getInstance().setLocked(false);
                    } catch (Exception ignored) {
                    }
                }
            });
        }

        // This block runs last, so it overrides everything above. A locked state, or a debug build
        // that is not ad-free, hides all the extras. The row icons stay shown in a locked state.
        if ((AppConfig.isDebugBuild() && !GameRegistry.getInstance().isAdFree()) || !unlocked) {
            titleView.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            firstRowValue.setVisibility(View.GONE);
            thirdRowValue.setVisibility(View.GONE);
            fourthRowValue.setVisibility(View.GONE);
            secondRowValue.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
            rewardAdLayout.setVisibility(View.GONE);
            shoppingLayout.setVisibility(View.GONE);
            // In the debug case the state is unlocked, so the icons stay hidden here, matching
            // what the top of onResume already set.
            firstRowIcon.setVisibility(unlocked ? View.GONE : View.VISIBLE);
            secondRowIcon.setVisibility(unlocked ? View.GONE : View.VISIBLE);
            thirdRowIcon.setVisibility(unlocked ? View.GONE : View.VISIBLE);
            fourthRowIcon.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        }
    }
}
