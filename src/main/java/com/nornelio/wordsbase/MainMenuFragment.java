/*
 * Builds the main menu screen: it inflates the layout, wires the play, more, resume and like taps,
 * and sets card labels and visibility from GameRegistry and Preferences. Each navigation tap
 * replaces the fragment in the shared container with a new screen, passes language, difficulty,
 * pack or level as Bundle arguments, and adds the change to the back stack so Back returns here.
 * onCreateView sets the multiplayer flag, language and locale before any listener can run.
 * onResume re-reads the language and refreshes labels and card visibility each time the screen
 * comes back to the front.
 */
package com.nornelio.wordsbase;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.AdManager2;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.AppIntegrityChecker;
import com.nornelio.wordsbase.ads.BannerLoader;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.BaseFragment;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.grid.LanguageUtils;
import com.nornelio.wordsbase.prefs.Preferences;

public class MainMenuFragment extends BaseFragment {
	/**
	 * Set from getLanguage() in onCreateView and again in onResume. The resume tap and startGame's
	 * direct-pack check read this field, while the play tap calls getLanguage() afresh. A value of
	 * 0 makes the first play label fall back to the generic string.
	 */
	private int languageId = 0;

	private ImageView logoImage = null;
	private CardView playCard = null;
	private TextView playText = null;
	private CardView moreCard = null;
	private TextView moreText = null;
	private CardView resumeCard = null;
	private TextView resumeText = null;
	private ImageView likeButton = null;
	private TextView likeText = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = inflater.inflate(LayoutIds.mainMenu, container, false);

		AdManager2.getInstance().attach(getActivity());

		// Saved state takes priority over fragment arguments for the multiplayer flag. When
		// neither exists, AppConfig keeps whatever flag it already had.
		if (savedInstanceState != null) {
			AppConfig.setMultiplayer(savedInstanceState.getBoolean("multiplayer", false));
		} else if (getArguments() != null) {
			AppConfig.setMultiplayer(getArguments().getBoolean("multiplayer", false));
		}

		languageId = getLanguage();
		locale = LanguageUtils.getLocale(languageId);

		// When the top bar is turned off globally, or this game has none, the scroll view's top
		// margin is set to 0 directly on its existing layout params.
		if (!AppConfig.topBarEnabled || !GameRegistry.getInstance().hasTopBar()) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ScrollView) view.findViewById(ViewIds.scrollView)).getLayoutParams();
			params.topMargin = 0;
		}

		// Kept in the adContainer field inherited from the base class.
		adContainer = (RelativeLayout) view.findViewById(ViewIds.listContainer);

		playCard = (CardView) view.findViewById(ViewIds.playCard);
		playCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When the integrity check fails, the tap stops here and logs no analytics event.
				if (!AppIntegrityChecker.getInstance().canUseLevelTwoFeatures(getContext(), true)) {
					return;
				}
				int language = getLanguage();
				Analytics.getInstance().logEvent("menu", "main", "play");
				// A non-zero play text resource makes the tap pass 10001 to startGame instead of
				// the current language. startGame still checks direct packs with the languageId
				// field.
				boolean hasMoreLanguages = GameRegistry.getInstance().getPlayTextRes() != 0;
				if (hasMoreLanguages) {
					language = 10001;
				}
				startGame(language);
			}
		});

		playText = (TextView) view.findViewById(ViewIds.playText);
		applySecondaryTypeface(playText);

		moreCard = (CardView) view.findViewById(ViewIds.moreCard);
		moreCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!AppIntegrityChecker.getInstance().canUseLevelTwoFeatures(getContext(), true)) {
					return;
				}
				getLanguage();
				Analytics.getInstance().logEvent("menu", "main", "more");
				// A non-zero more text resource opens SelectLevelFragment with language 10002,
				// difficulty 6 and pack 0. A zero resource opens the language list through
				// openMoreMenu.
				boolean hasMoreLevels = GameRegistry.getInstance().getMoreTextRes() != 0;
				if (hasMoreLevels) {
					openPackLevels(10002, 6, 0);
				} else {
					openMoreMenu();
				}
			}
		});

		moreText = (TextView) view.findViewById(ViewIds.moreText);
		applySecondaryTypeface(moreText);

		resumeCard = (CardView) view.findViewById(ViewIds.resumeCard);
		resumeCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Analytics.getInstance().logEvent("menu", "main", "resume");

					// Rebuilds the last played position from Preferences and opens LevelFragment
					// on it. onResume keeps this card hidden while any of the three saved values
					// is -1.
					int language = languageId;
					int difficulty = Preferences.getInstance().getLastDifficulty();
					int pack = Preferences.getInstance().getLastPack();
					int level = Preferences.getInstance().getLastLevel();

					Bundle args = new Bundle();
					args.putInt("language", language);
					args.putInt("difficulty", difficulty);
					args.putInt("pack", pack);
					args.putInt("level", level);
					Fragment fragment = new LevelFragment();
					fragment.setArguments(args);

					FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
					fragmentTransaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
					fragmentTransaction.replace(ViewIds.fragmentContainer, fragment, "fragment");
					fragmentTransaction.addToBackStack(null);
					// commitAllowingStateLoss lets the switch go through even after the activity
					// has saved its state, so the change may be dropped on restore. The
					// surrounding catch turns any failure into a tap that does nothing.
					fragmentTransaction.commitAllowingStateLoss();
				} catch (Exception ignored) {
				}
			}
		});

		resumeText = (TextView) view.findViewById(ViewIds.resumeText);
		applySecondaryTypeface(resumeText);

		// When Play services report SUCCESS and a listener exists, the current connection state is
		// passed to the two sign-in callbacks, which only log events. Any exception during this
		// check is ignored.
		try {
			if ((getActivity() != null) && GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS) {
				if (listener != null) {
					if (listener.isConnected()) {
						onSignInSucceeded();
					} else {
						onSignInFailed();
					}
				}
			}
		} catch (Exception ignored) {
		}

		logoImage = (ImageView) view.findViewById(ViewIds.logoImage);

		// The logo animates only when the registry gives a non-zero animation resource. The view
		// is moved to a software layer on Honeycomb and later, and the animation repeats without
		// end.
		if (GameRegistry.getInstance().getLogoAnimationRes() != 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				logoImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			Animation anim = AnimationUtils.loadAnimation(getActivity(), GameRegistry.getInstance().getLogoAnimationRes());
			anim.setRepeatCount(Animation.INFINITE);
			logoImage.startAnimation(anim);
		}

		likeButton = (ImageView) view.findViewById(ViewIds.likeButton);
		likeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Analytics.getInstance().logEvent("menu", "main", "like");
				String url = AdManager.getInstance().getFacebookUrl(getActivity());
				// A missing browser or store app, or a bad Facebook page URL, is ignored, and the tap only
				// logs the event.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					getActivity().overridePendingTransition(AnimRes.enter, AnimRes.exit);
				} catch (Exception ignored) {
				}
			}
		});

		likeText = (TextView) view.findViewById(ViewIds.likeText);

		// First play label: language 0 or an unsupported language gets the generic play string.
		// Otherwise the registry's play text resource is used, or the language's display name when
		// that resource is 0. onResume overwrites this label every time it runs.
		if (languageId == 0 || !LanguageUtils.isSupported(languageId)) {
			setTextResource(playText, com.nornelio.wordsbase.StringRes.play);
		} else {
			if (GameRegistry.getInstance().getPlayTextRes() == 0) {
				setPlainText(playText, LanguageUtils.getName(languageId, true));
			} else {
				setTextResource(playText, GameRegistry.getInstance().getPlayTextRes());
			}
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		Analytics.getInstance().logScreen(getActivity(), "SelectMain");

		AdManager.getInstance().applyAdConfig("/SelectMain", true, true, false);

		ActivityViews.getInstance().updateVisibility(true, false, true);
		BannerLoader.getInstance().setClearSubtitle(getContext(), getActionBarCompat());

		// Tints the like icon and recolours its caption from the current theme each time the
		// screen resumes.
		ThemeApplier.getInstance().applyColorFilter(likeButton, 1073741824);
		ThemeApplier.getInstance().applyTextColors(likeText);

		languageId = getLanguage();
		locale = LanguageUtils.getLocale(languageId);

		// Unlike onCreateView, the play label is set from the registry resource without any
		// language check, even when that resource is 0.
		setTextResource(playText, GameRegistry.getInstance().getPlayTextRes());

		if (GameRegistry.getInstance().getMoreTextRes() != 0) {
			setTextResource(moreText, GameRegistry.getInstance().getMoreTextRes());
		} else {
			// When the registry has no more text resource, the label falls back to the "more"
			// string looked up for the current locale.
			setPlainText(moreText, getText(locale, com.nornelio.wordsbase.StringRes.more).toString());
		}

		// The more card shows when the registry enables it, or when it supplies its own more text.
		setVisible(moreCard, GameRegistry.getInstance().isMoreEnabled() || (GameRegistry.getInstance().getMoreTextRes() != 0));

		// The resume card shows only when resume is enabled and the saved difficulty, pack and
		// level all differ from -1.
		setVisible(resumeCard, GameRegistry.getInstance().isResumeEnabled() && Preferences.getInstance().getLastDifficulty() != -1 && Preferences.getInstance().getLastPack() != -1 && Preferences.getInstance().getLastLevel() != -1);

		setNavigationEnabled(true);

		refreshMenu();
	}

	/**
	 * Three routes: direct packs for languageId open the pack list for the given language;
	 * otherwise shared packs open the pack list with 10003; otherwise difficulty selection opens.
	 * Example: a play tap with a non-zero play text resource passes 10001, so a direct-pack game
	 * opens SelectPackFragment with language 10001 and Difficulty.getDefault(10001).
	 */
	private void startGame(int language) {
		try {
			if (GameRegistry.getInstance().hasDirectPacks(languageId)) {
				openPackList(language, Difficulty.getDefault(language));
			} else if (GameRegistry.getInstance().hasSharedPacks()) {
				openPackList(10003, Difficulty.getDefault(language));
			} else {
				Bundle args = new Bundle();
				args.putInt("language", language);
				Fragment fragment = new DifficultySelectFragment();
				fragment.setArguments(args);
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				fragmentTransaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
				fragmentTransaction.replace(ViewIds.fragmentContainer, fragment, "fragment");
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commitAllowingStateLoss();
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * The arguments are built outside the try, so only the fragment transaction is guarded against
	 * failure.
	 */
	private void openPackLevels(int language, int difficulty, int pack) {
		Bundle args = new Bundle();
		args.putInt("language", language);
		args.putInt("difficulty", difficulty);
		args.putInt("pack", pack);
		Fragment fragment = new SelectLevelFragment();
		fragment.setArguments(args);

		try {
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			fragmentTransaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
			fragmentTransaction.replace(ViewIds.fragmentContainer, fragment, "fragment");
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commitAllowingStateLoss();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Opens the language selection screen without arguments; any failure in the transaction is
	 * ignored.
	 */
	private void openMoreMenu() {
		try {
			Fragment fragment = new SelectLanguageFragment();
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			fragmentTransaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
			fragmentTransaction.replace(ViewIds.fragmentContainer, fragment, "fragment");
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commitAllowingStateLoss();
		} catch (Exception ignored) {
		}
	}

	/**
	 * The languageId parameter shadows the field of the same name, so the Bundle gets the caller's
	 * value. startGame passes either the tapped language or 10003 here.
	 */
	private void openPackList(int languageId, int difficultyId) {
		Bundle args = new Bundle();
		args.putInt("language", languageId);
		args.putInt("difficulty", difficultyId);
		Fragment fragment = new SelectPackFragment();
		fragment.setArguments(args);

		try {
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			fragmentTransaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
			fragmentTransaction.replace(ViewIds.fragmentContainer, fragment, "fragment");
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commitAllowingStateLoss();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Logs "failed" when Play services are available and "unavailable" otherwise. When called from
	 * onCreateView, availability has already been confirmed, so that path always logs "failed".
	 */
	public void onSignInFailed() {
		if ((getActivity() != null) && GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS) {
			Analytics.getInstance().logEvent("account", "sign_in", "failed");
		} else {
			Analytics.getInstance().logEvent("account", "sign_in", "unavailable");
		}
	}

	/**
	 * Records only the analytics event; the menu itself does not change.
	 */
	public void onSignInSucceeded() {
		Analytics.getInstance().logEvent("account", "sign_in", "success");
	}
}
