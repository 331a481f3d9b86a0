/*
 * Builds the difficulty picker for the current game and language, and sends a tap on a difficulty
 * card to the next screen. onCreateView takes the language from saved state or arguments, wires
 * five difficulty cards and a buy card, then sets visibility in a fixed sequence in which later
 * steps override earlier ones, and may start ScoreLoadTask to fill in percentages. Each card click
 * checks its lock, then picks one of four targets from GameRegistry mode flags. setBoardSize keeps
 * the board size field, the seek bar, the label and Preferences in step.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.AppIntegrityChecker;
import com.nornelio.wordsbase.ads.BannerLoader;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.BaseFragment;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.grid.LanguageUtils;
import com.nornelio.wordsbase.grid.Refreshable;
import com.nornelio.wordsbase.data.GameData;
import com.nornelio.wordsbase.prefs.Preferences;
import com.nornelio.wordsbase.levels.LevelLoader;

public class DifficultySelectFragment extends BaseFragment
{
   /**
    * Game id, copied from GameRegistry in onCreateView; the lock alerts and ScoreLoadTask's score
    * and level lookups read it.
    */
   private int gameType = 0;
   /**
    * Set in onCreateView from saved state first, then from arguments, with 0 when neither has it;
    * a negative value makes onCreateView pop this screen instead of building it.
    */
   private int language = 0;
   /**
    * Starts at the registry default and is replaced by the stored preference when the game has a
    * size selector; showLevelFragment reads it directly and the size screen receives it as an
    * argument.
    */
   private int boardSize = GameRegistry.getInstance().getDefaultBoardSize();
   private CardView buyCard = null;
   private TextView titleText = null;

   /**
    * The five card groups below each hold a card, a count label, a percent label and an icon, and
    * are matched by position to the first to fifth count and percent resources: easy uses the
    * first slot, medium the second, and the none card the fifth.
    */
   private CardView easyCard = null;
   private TextView firstCountText = null;
   private TextView firstPercentText = null;
   private ImageView easyIcon = null;
   private CardView mediumCard = null;
   private TextView secondCountText = null;
   private TextView secondPercentText = null;
   private ImageView mediumIcon = null;
   private CardView hardCard = null;
   private TextView thirdCountText = null;
   private TextView thirdPercentText = null;
   private ImageView hardIcon = null;
   private CardView englishCard = null;
   private TextView fourthCountText = null;
   private TextView fourthPercentText = null;
   private ImageView englishIcon = null;
   private CardView noneCard = null;
   private TextView fifthCountText = null;
   private TextView fifthPercentText = null;
   private ImageView noneIcon = null;

   /**
    * Views of the size row, made visible only when the game has a size selector; sizeText and
    * sizeSeekBar must be bound before setBoardSize runs, because it writes to both.
    */
   private LinearLayout sizeLayout = null;
   private SeekBar sizeSeekBar = null;
   private TextView sizeText = null;

   /**
    * True only when the registry reports a nonzero second variant count and the language field is
    * 10002. In that case the click handlers use the Special mode flags, and onCreateView fills the
    * cards from the alternate resource set under the same test.
    */
   private boolean isSpecialLanguage()
   {
      return GameRegistry.getInstance().getVariantTwoCount() != 0 && language == 10002;
   }

   /**
    * Replaces the container's content with the level list for this language and difficulty. Adding
    * to the back stack makes Back return to this picker, and commitAllowingStateLoss lets the
    * commit run even after state has been saved, in which case the transaction may not be
    * restored.
    */
   private void showLevelSelectFragment(int language, int difficulty)
   {
      // The keys "language" and "difficulty" are the ones each opened screen receives from this
      // class.
      Bundle args = new Bundle();
      args.putInt("language", language);
      args.putInt("difficulty", difficulty);

      Fragment fragment = new SelectLevelFragment();
      fragment.setArguments(args);

      try
      {
         androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();

         transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
         transaction.replace(ViewIds.fragmentContainer, fragment, "fragment");
         transaction.addToBackStack(null);

         transaction.commitAllowingStateLoss();
      }
      catch (Exception e)
      {
      }
   }

   /**
    * Same transaction pattern as the level list, but it opens ImageListFragment and also passes
    * the size given by the caller; the click handlers pass the current boardSize field.
    */
   private void showSizeFragment(int language, int difficulty, int size)
   {
      Bundle args = new Bundle();
      args.putInt("language", language);
      args.putInt("difficulty", difficulty);
      args.putInt("size", size);

      Fragment fragment = new ImageListFragment();
      fragment.setArguments(args);

      try
      {
         androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();

         transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
         transaction.replace(ViewIds.fragmentContainer, fragment, "fragment");
         transaction.addToBackStack(null);

         transaction.commitAllowingStateLoss();
      }
      catch (Exception e)
      {
      }
   }

   /**
    * Passes only language and difficulty, so no pack or size is fixed yet when SelectPackFragment
    * opens.
    */
   private void showPackListFragment(int language, int difficulty)
   {
      Bundle args = new Bundle();
      args.putInt("language", language);
      args.putInt("difficulty", difficulty);

      Fragment fragment = new SelectPackFragment();
      fragment.setArguments(args);

      try
      {
         androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();

         transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
         transaction.replace(ViewIds.fragmentContainer, fragment, "fragment");
         transaction.addToBackStack(null);

         transaction.commitAllowingStateLoss();
      }
      catch (Exception e)
      {
      }
   }

   /**
    * Opens a level directly. Unlike showSizeFragment it reads the size from the boardSize field
    * rather than from a parameter, so the field must already hold the intended size. All callers
    * in this class pass pack 0 and level 0.
    */
   private void showLevelFragment(int language, int difficulty, int pack, int level)
   {
      try
      {
         Bundle args = new Bundle();
         args.putInt("language", language);
         args.putInt("difficulty", difficulty);
         args.putInt("size", boardSize);
         args.putInt("pack", pack);
         args.putInt("level", level);
         Fragment fragment = new LevelFragment();
         fragment.setArguments(args);

         androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();

         transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
         transaction.replace(ViewIds.fragmentContainer, fragment, "fragment");
         transaction.addToBackStack(null);

         transaction.commitAllowingStateLoss();
      }
      catch (Exception e)
      {
      }
   }

   /**
    * Sets the board size field and updates the label, the seek bar and the stored preference from
    * it. The seek bar position is the size minus the registry minimum: with a minimum of 4, size 7
    * puts the thumb at 3.
    */
   private void setBoardSize(int boardSize)
   {
      this.boardSize = boardSize;

      // Game id 9 shows the size as a plain square, for example "7 x 7"; other games use the
      // format string resource.
      if (GameRegistry.getInstance().getGameId() == 9)
      {
         sizeText.setText(this.boardSize + " x " + this.boardSize);
      }
      else
      {
         sizeText.setText(String.format(getText(StringRes.boardSizeFormat).toString(), this.boardSize));
      }
      // When this is called from onProgressChanged, the progress is set to the value it already
      // has, which SeekBar treats as no change, so the listener does not fire again and the calls
      // do not loop.
      sizeSeekBar.setProgress(this.boardSize - GameRegistry.getInstance().getMinBoardSize());
      Preferences.getInstance().setBoardSize(this.boardSize);
   }

   /**
    * Builds and configures the whole screen in one pass. Visibility is applied in this order, and
    * each step can undo earlier ones: registry visibility with the language restriction, overrides
    * for language ids 10001 and 10002, icons that force their card visible, per-game rules,
    * placeholders while scores load, and last, outside the free build, removal of hidden or locked
    * cards. Returns null when the language is negative.
    */
   @Override
   @SuppressLint("InflateParams")
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      this.gameType = GameRegistry.getInstance().getGameId();

      final View view = inflater.inflate(LayoutIds.selectDifficulty, null, false);
      int buyCardId = ViewIds.buyCard;
      buyCard = view.findViewById(buyCardId);

      // Saved state takes priority over arguments, so a recreated fragment uses the language
      // written in onSaveInstanceState rather than the one it was first opened with.
      if (savedInstanceState != null)
      {
         language = savedInstanceState.getInt("language", 0);
      }
      else if (getArguments() != null)
      {
         language  = getArguments().getInt("language", 0);
      }

      // Local copy that the click handlers below capture; from here on, a plain language in this
      // method refers to this copy, not to the field.
      int language = this.language;
      // With a negative language there is nothing to show: the screen pops itself off the back
      // stack and returns no view. onResume checks getView before touching the size views for this
      // case.
      if (language < 0)
      {
         try
         {
            getFragmentManager().popBackStack();
         }
         catch (Exception e)
         {
         }
         return null;
      }

      // Must be set before the setTextFromResource calls below, each of which receives this locale
      // along with a resource id.
      locale = LanguageUtils.getLocale(language);

      // The scroll view's top margin is removed in paid builds and in free builds that are not
      // unlocked; it stays only in a free build that is unlocked.
      if (!AppConfig.isFreeBuild || !GameRegistry.getInstance().isUnlocked())
      {
         ScrollView scrollView = view.findViewById(ViewIds.scrollView);
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
         params.topMargin = 0;
      }

      adContainer = view.findViewById(ViewIds.listContainer);

      // Each card's count and percent labels get the secondary typeface; the icons are only bound
      // here and receive images later, from icon resources.
      firstCountText = view.findViewById(ViewIds.firstCountText);
      applySecondaryTypeface(firstCountText);
      firstPercentText = view.findViewById(ViewIds.firstPercentText);
      applySecondaryTypeface(firstPercentText);
      easyIcon = view.findViewById(ViewIds.easyIcon);
      secondCountText = view.findViewById(ViewIds.secondCountText);
      applySecondaryTypeface(secondCountText);
      secondPercentText = view.findViewById(ViewIds.secondPercentText);
      applySecondaryTypeface(secondPercentText);
      mediumIcon = view.findViewById(ViewIds.mediumIcon);
      thirdCountText = view.findViewById(ViewIds.thirdCountText);
      applySecondaryTypeface(thirdCountText);
      thirdPercentText = view.findViewById(ViewIds.thirdPercentText);
      applySecondaryTypeface(thirdPercentText);
      hardIcon = view.findViewById(ViewIds.hardIcon);
      fourthCountText = view.findViewById(ViewIds.fourthCountText);
      applySecondaryTypeface(fourthCountText);
      fourthPercentText = view.findViewById(ViewIds.fourthPercentText);
      applySecondaryTypeface(fourthPercentText);
      englishIcon = view.findViewById(ViewIds.englishIcon);
      fifthCountText = view.findViewById(ViewIds.fifthCountText);
      applySecondaryTypeface(fifthCountText);
      fifthPercentText = view.findViewById(ViewIds.fifthPercentText);
      applySecondaryTypeface(fifthPercentText);
      noneIcon = view.findViewById(ViewIds.noneIcon);

      buyCard = (CardView) view.findViewById(buyCardId);
      // Starts hidden; the visibility pass further down decides whether it may show.
      buyCard.setVisibility(View.GONE);
      buyCard.setTag(5);
      buyCard.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            // Logged before the branch, so every tap is counted, whether it navigates or only
            // shows an alert.
            Analytics.getInstance().logEvent("menu", "difficulty", "buy");

            // With at least one purchased pack the tap opens the promo screen for this language;
            // otherwise it shows the alert with the same lock message the none card uses.
            if (GameRegistry.getInstance().getPurchasedPacks().length > 0)
            {
               try
               {
                  Bundle args = new Bundle();
                  args.putInt("language", language);

                  Fragment fragment = new PromoFragment();
                  fragment.setArguments(args);

                  androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();

                  transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
                  transaction.replace(ViewIds.fragmentContainer, fragment, "fragment");
                  transaction.addToBackStack(null);

                  transaction.commitAllowingStateLoss();
               }
               catch (Exception e)
               {
               }
            }
            else
            {
               showAlert("difficulty", GameRegistry.getInstance().getNoneLockMessage(), gameType, DifficultySelectFragment.this.language);
            }
         }
      });

      titleText = view.findViewById(ViewIds.titleText);
      applyPrimaryTypeface(titleText);

      easyCard = view.findViewById(ViewIds.easyCard);
      easyCard.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            try
            {
               // Logged first, so a tap on a locked card is recorded too.
               Analytics.getInstance().logEvent("menu", "difficulty", "easy");

               // Same as "not locked, or full access": locked without full access falls to the
               // alert below, while locked with full access proceeds as if unlocked.
               if ((GameRegistry.getInstance().isEasyLocked() && AppConfig.hasFullAccess()) || !GameRegistry.getInstance().isEasyLocked())
               {
                  // At most one path is taken, tested in this order: pack list, level list, direct
                  // level, size picker. The first matching flag wins, and if none matches the tap
                  // only logs. When isSpecialLanguage holds, the Special flags replace the normal
                  // ones.
                  if ((!isSpecialLanguage() && GameRegistry.getInstance().isPackMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isPackModeSpecial()))
                  {
                     showPackListFragment(language, Difficulty.getEasy(language));
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isLevelSelectMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isLevelSelectModeSpecial()))
                  {
                     showLevelSelectFragment(language, Difficulty.getEasy(language));
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isDirectLevelMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isDirectLevelModeSpecial()))
                  {
                     // Only the easy card does this. For game id 9 the size is reset to the
                     // registry default before the level opens, because showLevelFragment reads
                     // the boardSize field; the label, seek bar and preference are reset with it.
                     if (gameType == 9)
                     {
                        setBoardSize(GameRegistry.getInstance().getDefaultBoardSize());
                     }

                     showLevelFragment(language, Difficulty.getEasy(language), 0, 0);
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isSizedMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isSizedModeSpecial()))
                  {
                     showSizeFragment(language, Difficulty.getEasy(language), boardSize);
                  }
               }
               else
               {
                  showAlert("difficulty", GameRegistry.getInstance().getEasyLockMessage(), gameType, DifficultySelectFragment.this.language);
               }
            }
            catch (Exception e)
            {
            }
         }
      });

      mediumCard = view.findViewById(ViewIds.mediumCard);
      mediumCard.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            try
            {
               Analytics.getInstance().logEvent("menu", "difficulty", "medium");

               // Same lock test and path order as the easy card, with the medium difficulty value
               // and without the board size reset.
               if ((GameRegistry.getInstance().isMediumLocked() && AppConfig.hasFullAccess()) || !GameRegistry.getInstance().isMediumLocked())
               {
                  if ((!isSpecialLanguage() && GameRegistry.getInstance().isPackMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isPackModeSpecial()))
                  {
                     showPackListFragment(language, Difficulty.getMedium(language));
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isLevelSelectMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isLevelSelectModeSpecial()))
                  {
                     showLevelSelectFragment(language, Difficulty.getMedium(language));
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isDirectLevelMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isDirectLevelModeSpecial()))
                  {
                     showLevelFragment(language, Difficulty.getMedium(language), 0, 0);
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isSizedMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isSizedModeSpecial()))
                  {
                     showSizeFragment(language, Difficulty.getMedium(language), boardSize);
                  }
               }
               else
               {
                  showAlert("difficulty", GameRegistry.getInstance().getMediumLockMessage(), gameType, DifficultySelectFragment.this.language);
               }
            }
            catch (Exception e)
            {
            }
         }
      });

      hardCard = view.findViewById(ViewIds.hardCard);
      hardCard.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            try
            {
               Analytics.getInstance().logEvent("menu", "difficulty", "hard");

               // Same lock test and path order as the easy card, using the hard difficulty value
               // and the hard lock message.
               if ((GameRegistry.getInstance().isHardLocked() && AppConfig.hasFullAccess()) || !GameRegistry.getInstance().isHardLocked())
               {
                  if ((!isSpecialLanguage() && GameRegistry.getInstance().isPackMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isPackModeSpecial()))
                  {
                     showPackListFragment(language, Difficulty.getHard(language));
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isLevelSelectMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isLevelSelectModeSpecial()))
                  {
                     showLevelSelectFragment(language, Difficulty.getHard(language));
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isDirectLevelMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isDirectLevelModeSpecial()))
                  {
                     showLevelFragment(language, Difficulty.getHard(language), 0, 0);
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isSizedMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isSizedModeSpecial()))
                  {
                     showSizeFragment(language, Difficulty.getHard(language), boardSize);
                  }
               }
               else
               {
                  showAlert("difficulty", GameRegistry.getInstance().getHardLockMessage(), gameType, DifficultySelectFragment.this.language);
               }
            }
            catch (Exception e)
            {
            }
         }
      });

      englishCard = view.findViewById(ViewIds.englishCard);
      englishCard.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            try
            {
               Analytics.getInstance().logEvent("menu", "difficulty", "english");

               // Same lock test and path order as the easy card, using the registry's English lock
               // flag, difficulty value and message.
               if ((GameRegistry.getInstance().isEnglishLocked() && AppConfig.hasFullAccess()) || !GameRegistry.getInstance().isEnglishLocked())
               {
                  if ((!isSpecialLanguage() && GameRegistry.getInstance().isPackMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isPackModeSpecial()))
                  {
                     showPackListFragment(language, Difficulty.getEnglish(language));
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isLevelSelectMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isLevelSelectModeSpecial()))
                  {
                     showLevelSelectFragment(language, Difficulty.getEnglish(language));
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isDirectLevelMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isDirectLevelModeSpecial()))
                  {
                     showLevelFragment(language, Difficulty.getEnglish(language), 0, 0);
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isSizedMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isSizedModeSpecial()))
                  {
                     showSizeFragment(language, Difficulty.getEnglish(language), boardSize);
                  }
               }
               else
               {
                  showAlert("difficulty", GameRegistry.getInstance().getEnglishLockMessage(), gameType, DifficultySelectFragment.this.language);
               }
            }
            catch (Exception e)
            {
            }
         }
      });

      noneCard = view.findViewById(ViewIds.noneCard);
      noneCard.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            try
            {
               Analytics.getInstance().logEvent("menu", "difficulty", "none");

               // Same lock test and path order as the easy card, using the none difficulty value;
               // the buy card reuses this card's lock message.
               if ((GameRegistry.getInstance().isNoneLocked() && AppConfig.hasFullAccess()) || !GameRegistry.getInstance().isNoneLocked())
               {
                  if ((!isSpecialLanguage() && GameRegistry.getInstance().isPackMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isPackModeSpecial()))
                  {
                     showPackListFragment(language, Difficulty.getNone(language));
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isLevelSelectMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isLevelSelectModeSpecial()))
                  {
                     showLevelSelectFragment(language, Difficulty.getNone(language));
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isDirectLevelMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isDirectLevelModeSpecial()))
                  {
                     showLevelFragment(language, Difficulty.getNone(language), 0, 0);
                  }
                  else if ((!isSpecialLanguage() && GameRegistry.getInstance().isSizedMode()) || (isSpecialLanguage() && GameRegistry.getInstance().isSizedModeSpecial()))
                  {
                     showSizeFragment(language, Difficulty.getNone(language), boardSize);
                  }
               }
               else
               {
                  showAlert("difficulty", GameRegistry.getInstance().getNoneLockMessage(), gameType, DifficultySelectFragment.this.language);
               }
            }
            catch (Exception e)
            {
            }
         }
      });

      sizeLayout = view.findViewById(ViewIds.sizeLayout);
      sizeSeekBar = view.findViewById(ViewIds.sizeSeekBar);
      sizeText = view.findViewById(ViewIds.sizeText);

      // Without a size selector the row stays as laid out, and boardSize keeps its registry
      // default.
      if (GameRegistry.getInstance().hasSizeSelector())
      {
         boardSize = Preferences.getInstance().getBoardSize();
         // Runs before the seek bar listener is attached, so this first progress update triggers
         // no callback; it also writes the stored value back to Preferences.
         setBoardSize(boardSize);

         if (sizeLayout != null)
         {
            sizeLayout.setVisibility(View.VISIBLE);
         }

         if (sizeText != null)
         {
            sizeText.setText(String.format(getText(StringRes.boardSizeFormat).toString(), boardSize));
         }

         if (sizeSeekBar != null)
         {
            // Positions run from 0 to max minus min: for sizes 4 to 12 the bar spans 0 to 8, and
            // position 8 means size 12.
            sizeSeekBar.setMax(GameRegistry.getInstance().getMaxBoardSize() - GameRegistry.getInstance().getMinBoardSize());
            sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
            {
               @Override
               public void onProgressChanged(SeekBar slider, int value, boolean fromUser)
               {
                  // Turns a bar position back into a size, for example position 3 with a minimum
                  // of 4 gives 7, and stores it through setBoardSize.
                  setBoardSize(value + GameRegistry.getInstance().getMinBoardSize());
               }

               @Override
               public void onStartTrackingTouch(SeekBar slider)
               {
               }

               @Override
               public void onStopTrackingTouch(SeekBar slider)
               {
               }
            });
         }
      }

      // hide difficulty button if language is restricted
      boolean isLanguageRestricted = GameRegistry.getInstance().isLanguageRestricted(this.language);

      // set visibility
      setVisible(buyCard, GameRegistry.getInstance().isBuyPromoEnabled() && !AppConfig.hasFullAccess() && AppConfig.isFreeBuild && AppIntegrityChecker.getInstance().detectCrackingApps() == 0);
      // The title reads the purchased-packs text when any pack is owned, and the registry's buy
      // title otherwise.
      setTextFromResource(locale, titleText, GameRegistry.getInstance().getPurchasedPacks().length > 0 ? StringRes.purchasedPacksTitle : GameRegistry.getInstance().getBuyTitleRes(), true);

      // On a restricted language the first four cards are hidden, while the none card below is
      // shown whatever the registry says.
      setVisible(easyCard, GameRegistry.getInstance().isEasyVisible() && !isLanguageRestricted);
      setVisible(mediumCard, GameRegistry.getInstance().isMediumVisible() && !isLanguageRestricted);
      setVisible(hardCard, GameRegistry.getInstance().isHardVisible() && !isLanguageRestricted);
      setVisible(englishCard, GameRegistry.getInstance().isEnglishVisible() && !isLanguageRestricted);
      setVisible(noneCard, isLanguageRestricted || (GameRegistry.getInstance().isNoneVisible()));

      // A count label shows only when its resource id is nonzero, so a slot without text from the
      // registry takes no space.
      setVisible(firstCountText, (GameRegistry.getInstance().getFirstCountRes() != 0));
      setVisible(secondCountText, (GameRegistry.getInstance().getSecondCountRes() != 0));
      setVisible(thirdCountText, (GameRegistry.getInstance().getThirdCountRes() != 0));
      setVisible(fourthCountText, (GameRegistry.getInstance().getFourthCountRes() != 0));
      setVisible(fifthCountText, (GameRegistry.getInstance().getFifthCountRes() != 0));

      // The first four percent labels are also hidden on a restricted language; the fifth depends
      // only on its resource id.
      setVisible(firstPercentText, (GameRegistry.getInstance().getFirstPercentRes() != 0) && !isLanguageRestricted);
      setVisible(secondPercentText, (GameRegistry.getInstance().getSecondPercentRes() != 0) && !isLanguageRestricted);
      setVisible(thirdPercentText, (GameRegistry.getInstance().getThirdPercentRes() != 0) && !isLanguageRestricted);
      setVisible(fourthPercentText, (GameRegistry.getInstance().getFourthPercentRes() != 0) && !isLanguageRestricted);
      setVisible(fifthPercentText, GameRegistry.getInstance().getFifthPercentRes() != 0);

      setTextFromResource(locale, firstCountText, GameRegistry.getInstance().getFirstCountRes(), true);
      setTextFromResource(locale, firstPercentText, GameRegistry.getInstance().getFirstPercentRes(), true);
      setTextFromResource(locale, secondCountText, GameRegistry.getInstance().getSecondCountRes(), true);
      setTextFromResource(locale, secondPercentText, GameRegistry.getInstance().getSecondPercentRes(), true);
      setTextFromResource(locale, thirdCountText, GameRegistry.getInstance().getThirdCountRes(), true);
      setTextFromResource(locale, thirdPercentText, GameRegistry.getInstance().getThirdPercentRes(), true);
      setTextFromResource(locale, fourthCountText, GameRegistry.getInstance().getFourthCountRes(), true);
      setTextFromResource(locale, fourthPercentText, GameRegistry.getInstance().getFourthPercentRes(), true);
      // On a restricted language the fifth count label reads the restricted-language text instead
      // of its usual count text.
      setTextFromResource(locale, fifthCountText, !isLanguageRestricted ? GameRegistry.getInstance().getFifthCountRes() : StringRes.restrictedLanguageLabel, true);
      setTextFromResource(locale, fifthPercentText, GameRegistry.getInstance().getFifthPercentRes(), true);

      // For language id 10001 with a nonzero first variant count, card and count visibility is
      // decided again from the standard count resources alone, which overrides the registry and
      // restriction checks above. The texts set above are kept.
      if (GameRegistry.getInstance().getVariantOneCount() != 0 && language == 10001)
      {
         setVisible(easyCard, GameRegistry.getInstance().getFirstCountRes() != 0);
         setVisible(mediumCard, GameRegistry.getInstance().getSecondCountRes() != 0);
         setVisible(hardCard, GameRegistry.getInstance().getThirdCountRes() != 0);
         setVisible(englishCard, GameRegistry.getInstance().getFourthCountRes() != 0);
         setVisible(noneCard, GameRegistry.getInstance().getFifthCountRes() != 0);

         setVisible(firstCountText, GameRegistry.getInstance().getFirstCountRes() != 0);
         setVisible(secondCountText, GameRegistry.getInstance().getSecondCountRes() != 0);
         setVisible(thirdCountText, GameRegistry.getInstance().getThirdCountRes() != 0);
         setVisible(fourthCountText, GameRegistry.getInstance().getFourthCountRes() != 0);
         setVisible(fifthCountText, GameRegistry.getInstance().getFifthCountRes() != 0);
      }
      else if (GameRegistry.getInstance().getVariantTwoCount() != 0 && language == 10002)
      {
         // For id 10002 with a second variant count, the cards, count labels and all ten texts
         // come from the alternate resource set. This matches the case in which isSpecialLanguage
         // makes the handlers use the Special flags.
         setVisible(easyCard, GameRegistry.getInstance().getAltFirstCountRes() != 0);
         setVisible(mediumCard, GameRegistry.getInstance().getAltSecondCountRes() != 0);
         setVisible(hardCard, GameRegistry.getInstance().getAltThirdCountRes() != 0);
         setVisible(englishCard, GameRegistry.getInstance().getAltFourthCountRes() != 0);
         setVisible(noneCard, GameRegistry.getInstance().getAltFifthCountRes() != 0);

         setVisible(firstCountText, GameRegistry.getInstance().getAltFirstCountRes() != 0);
         setVisible(secondCountText, GameRegistry.getInstance().getAltSecondCountRes() != 0);
         setVisible(thirdCountText, GameRegistry.getInstance().getAltThirdCountRes() != 0);
         setVisible(fourthCountText, GameRegistry.getInstance().getAltFourthCountRes() != 0);
         setVisible(fifthCountText, GameRegistry.getInstance().getAltFifthCountRes() != 0);

         // set alternative categories
         setTextFromResource(locale, firstCountText, GameRegistry.getInstance().getAltFirstCountRes(), true);
         setTextFromResource(locale, firstPercentText, GameRegistry.getInstance().getAltFirstPercentRes(), true);
         setTextFromResource(locale, secondCountText, GameRegistry.getInstance().getAltSecondCountRes(), true);
         setTextFromResource(locale, secondPercentText, GameRegistry.getInstance().getAltSecondPercentRes(), true);
         setTextFromResource(locale, thirdCountText, GameRegistry.getInstance().getAltThirdCountRes(), true);
         setTextFromResource(locale, thirdPercentText, GameRegistry.getInstance().getAltThirdPercentRes(), true);
         setTextFromResource(locale, fourthCountText, GameRegistry.getInstance().getAltFourthCountRes(), true);
         setTextFromResource(locale, fourthPercentText, GameRegistry.getInstance().getAltFourthPercentRes(), true);
         setTextFromResource(locale, fifthCountText, GameRegistry.getInstance().getAltFifthCountRes(), true);
         setTextFromResource(locale, fifthPercentText, GameRegistry.getInstance().getAltFifthPercentRes(), true);
      }

      // A nonzero icon resource sets the image and forces both the icon and its card visible,
      // overriding every visibility decision above for that card.
      if (GameRegistry.getInstance().getEasyIconRes() != 0)
      {
         easyIcon.setImageResource(GameRegistry.getInstance().getEasyIconRes());
         setVisible(easyCard, true);
         setVisible(easyIcon, true);
      }
      if (GameRegistry.getInstance().getMediumIconRes() != 0)
      {
         mediumIcon.setImageResource(GameRegistry.getInstance().getMediumIconRes());
         setVisible(mediumCard, true);
         setVisible(mediumIcon, true);
      }
      if (GameRegistry.getInstance().getHardIconRes() != 0)
      {
         hardIcon.setImageResource(GameRegistry.getInstance().getHardIconRes());
         setVisible(hardCard, true);
         setVisible(hardIcon, true);
      }
      if (GameRegistry.getInstance().getEnglishIconRes() != 0)
      {
         englishIcon.setImageResource(GameRegistry.getInstance().getEnglishIconRes());
         setVisible(englishCard, true);
         setVisible(englishIcon, true);
      }
      if (GameRegistry.getInstance().getNoneIconRes() != 0)
      {
         noneIcon.setImageResource(GameRegistry.getInstance().getNoneIconRes());
         setVisible(noneCard, true);
         setVisible(noneIcon, true);
      }

      // game-specific card visibility per language
      switch (GameRegistry.getInstance().getGameId())
      {
         // The per-game rules run after the icon step, so they win over it. Game id 2 shows the
         // hard card only for languages 1, 2 and 3.
         case 2:
            setVisible(hardCard, (language == 1 || language == 2 || language == 3));
            break;

         // For games 6 and 10, language 23 hides the easy and medium cards.
         case 6:
         case 10:
            setVisible(easyCard, language != 23);
            setVisible(mediumCard, language != 23);
            break;
      }

      // When score loading is on, the percent labels become placeholders that ScoreLoadTask later
      // fills; otherwise they keep the resource text and visibility set above.
      if (GameRegistry.getInstance().isScoreLoadingEnabled())
      {
         try
         {
            // While scores are loading, a percent text that will be shown is INVISIBLE rather than
            // GONE, so it keeps its layout space. onPostExecute later sets the INVISIBLE ones to
            // VISIBLE.
            firstPercentText.setVisibility((GameRegistry.getInstance().getFirstPercentRes() != 0) && !isLanguageRestricted ? View.INVISIBLE : View.GONE);
            secondPercentText.setVisibility((GameRegistry.getInstance().getSecondPercentRes() != 0) && !isLanguageRestricted ? View.INVISIBLE : View.GONE);
            thirdPercentText.setVisibility((GameRegistry.getInstance().getThirdPercentRes() != 0) && !isLanguageRestricted ? View.INVISIBLE : View.GONE);
            fourthPercentText.setVisibility((GameRegistry.getInstance().getFourthPercentRes() != 0) && !isLanguageRestricted ? View.INVISIBLE : View.GONE);
            fifthPercentText.setVisibility(GameRegistry.getInstance().getFifthPercentRes() != 0 ? View.INVISIBLE : View.GONE);
            // The task is started only after the visibilities above are set. Its onPostExecute
            // shows the ones left INVISIBLE here.
            new ScoreLoadTask().execute();
         }
         catch (Exception e)
         {
         }
      }

      // Outside the free build, a hidden or locked card is removed after all earlier steps, so
      // such a card cannot be tapped to reach its lock alert.
      if (!AppConfig.isFreeBuild)
      {
         if (GameRegistry.getInstance().isEasyHidden() || GameRegistry.getInstance().isEasyLocked()) easyCard.setVisibility(View.GONE);
         if (GameRegistry.getInstance().isMediumHidden() || GameRegistry.getInstance().isMediumLocked()) mediumCard.setVisibility(View.GONE);
         if (GameRegistry.getInstance().isHardHidden() || GameRegistry.getInstance().isHardLocked()) hardCard.setVisibility(View.GONE);
         if (GameRegistry.getInstance().isEnglishHidden() || GameRegistry.getInstance().isEnglishLocked()) englishCard.setVisibility(View.GONE);
         if (GameRegistry.getInstance().isNoneHidden() || GameRegistry.getInstance().isNoneLocked()) noneCard.setVisibility(View.GONE);
      }

      return view;
   }

   /**
    * Runs on every return to this screen, including Back from the screens opened here, so the
    * screen log, ad configuration, view visibility and subtitle are applied again each time.
    */
   @Override
   public void onResume()
   {
      super.onResume();

      Analytics.getInstance().logScreen(getActivity(), "SelectDifficulty");
      AdManager.getInstance().applyAdConfig("/SelectDifficulty", true, true, false);
      ActivityViews.getInstance().updateVisibility(true, false, true);

      // The subtitle depends on the language field, which is the same value onCreateView used.
      BannerLoader.getInstance().setStatusSubtitle(getContext(), getActionBarCompat(), language);

      // Re-applying the size on resume puts the label, the seek bar and the saved value back in
      // line with the field. A fragment whose onCreateView returned no view has no label or seek
      // bar to update.
      if (GameRegistry.getInstance().hasSizeSelector() && getView() != null)
      {
         setBoardSize(boardSize);
      }

      setNavigationEnabled(false);
   }

   @Override
   public void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);

      // Only the language is saved. When the view is rebuilt, board size comes back from
      // Preferences, or from the registry default for games without a size selector.
      outState.putInt("language", language);
   }

   /**
    * Computes completion percentages for the first three slots in doInBackground, off the main
    * thread; onPostExecute then writes them into the first three percent labels on the main
    * thread.
    */
   private class ScoreLoadTask extends AsyncTask<Void, Void, Void>
   {
      /**
       * One entry per slot. An entry stays 0 when its slot throws before assignment, and
       * onPostExecute then leaves that label's resource text in place.
       */
      float[] percentages = new float[]{0, 0, 0};
      int score = 0;
      int total = 0;

      @Override
      protected Void doInBackground(Void... params)
      {
         for (int i = 0; i < percentages.length; i++)
         {
            try
            {
               // Score for slot i, looked up under the difficulty key derived from the game id and
               // language.
               score = GameData.getScore(getActivity(), Difficulty.getDifficultyKey(gameType, language), i);

               // Levels are loaded with the 1-based index i + 1 while scores use the 0-based i, so
               // slot 0 is paired with level set 1.
               Refreshable refreshable = LevelLoader.load(getActivity(), gameType, i + 1, 0);

               if (refreshable != null && refreshable.getBoards() != null)
               {
                  // The percentage is score over level count, times 100. For example, 50 solved
                  // out of 200 levels gives 25, and onPostExecute then shows it as "25.00%".
                  percentages[i] = (score * 100f / (refreshable.getBoards().size() * 1f));
               }
               else
               {
                  // fall back to a fixed level count when no levels could be loaded
                  percentages[i] = (score * 100f / (gameType == 6 ? 166.0f : 167.0f));
               }
               total += score;
            }
            catch (Exception e)
            {
            }
         }

         // This runs after the loop, so it closes the database once whether or not any slot failed.
         GameData.close();

         return null;
      }

      @Override
      protected void onPostExecute(Void nothing)
      {
         // Runs on the main thread after doInBackground returns, so changing the labels here is
         // allowed.
         super.onPostExecute(nothing);

         // A zero percentage leaves the resource text that was set earlier. The text is still made
         // visible just below, unless it was hidden.
         if (percentages[0] > 0) firstPercentText.setText(String.format("%.2f", percentages[0]) + "%");
         if (percentages[1] > 0) secondPercentText.setText(String.format("%.2f", percentages[1]) + "%");
         if (percentages[2] > 0) thirdPercentText.setText(String.format("%.2f", percentages[2]) + "%");

         // Only the texts left INVISIBLE while loading become VISIBLE. Those set GONE for languages
         // that are restricted or for missing percent resources stay hidden.
         if (firstPercentText.getVisibility() == View.INVISIBLE) firstPercentText.setVisibility(View.VISIBLE);
         if (secondPercentText.getVisibility() == View.INVISIBLE) secondPercentText.setVisibility(View.VISIBLE);
         if (thirdPercentText.getVisibility() == View.INVISIBLE) thirdPercentText.setVisibility(View.VISIBLE);
         if (fourthPercentText.getVisibility() == View.INVISIBLE) fourthPercentText.setVisibility(View.VISIBLE);
         if (fifthPercentText.getVisibility() == View.INVISIBLE) fifthPercentText.setVisibility(View.VISIBLE);
      }
   }
}
