/*
 * Shows the levels of one difficulty and pack as a RecyclerView list and opens a LevelFragment for
 * the tapped level. onCreateView reads language, difficulty and pack from saved state or arguments
 * and builds the adapter. Each onResume starts a LoadLevelsTask, which loads the level set off the
 * main thread, publishes the boards so rows appear early, then reads each level's stored result
 * and refreshes again. The fragment's levels list holds the boards with null slots for native ads,
 * and an optional header row shifts every adapter position by one. A static navigating flag blocks
 * further taps once a level transition is committed, until the next onResume.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.TimeFormatter;
import com.nornelio.wordsbase.common.BaseFragment;
import com.nornelio.wordsbase.data.GameData;
import com.nornelio.wordsbase.prefs.Preferences;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.levels.LevelLoader;
import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.BannerLoader;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.grid.HintViewHolder;
import com.nornelio.wordsbase.grid.LanguageUtils;
import com.nornelio.wordsbase.grid.LevelTextFormatter;
import com.nornelio.wordsbase.grid.Refreshable;

import java.util.ArrayList;
import java.util.Locale;

public class SelectLevelFragment extends BaseFragment {
	/**
	 * Shared by all instances; set once a level transaction commits and cleared in onResume or
	 * when the commit throws, so a second quick tap cannot stack another LevelFragment.
	 */
	private static boolean navigating = false;
	
	/**
	 * Set to the game id in onCreateView; binding compares it with 1 to decide whether level names
	 * are shown.
	 */
	private int mode = 0;
	private int language = 0;
	private int difficulty = 0;
	private int pack = 0;
	
	/**
	 * Boards plus null entries at native ad slots, rebuilt on the main thread in onProgressUpdate;
	 * while it is null, getItemCount reports no rows.
	 */
	private ArrayList <Board> levels = null;
	/**
	 * Loaded in the background task only while null, so later resumes reuse the same set and only
	 * re-read results.
	 */
	private Refreshable levelSet = null;
	/**
	 * Becomes true once every stored result has been applied; until then unplayed rows are not
	 * given the not-played label.
	 */
	private boolean levelsLoaded = false;

	private RecyclerView recyclerView = null; 
	private LevelAdapter adapter = null;
	private ProgressBar progressBar = null;
	
	public static class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(View itemView) {
			super(itemView);
		}
		
		public static HeaderViewHolder create(View view) {
			return new HeaderViewHolder(view);
		}
	}
	
	/**
	 * Holder for one level row; taps reach onClick below, which forwards them to the listener only
	 * while no navigation is under way.
	 */
	public static class LevelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public interface LevelClickListener {
			void onClick(View view);
		}
		
		private RelativeLayout labelContainer = null;
		private LinearLayout infoLayout = null;
		private ProgressBar progressBar = null;
		private TextView titleText = null;
		private TextView nameText = null;
		private TextView scoreText = null;
		private TextView progressText = null;
		private View divider = null;
		
		public LevelClickListener listener;
		
		public LevelViewHolder(View itemView, LevelClickListener listener, LinearLayout info, TextView title, TextView name, TextView score, ProgressBar bar, TextView progress, View divider, LinearLayout main, RelativeLayout container) {
			super(itemView);
			itemView.setOnClickListener(this);
			this.listener = listener;
			this.infoLayout = info;
			this.titleText = title;
			this.nameText = name;
			this.scoreText = score;
			this.progressBar = bar;
			this.progressText = progress;
			this.divider = divider;
			this.labelContainer = container;
		}
		
		public static LevelViewHolder create(View view, LevelViewHolder.LevelClickListener listener) {
			// Looks up every child view once here so binding never searches the row layout again.
			return new LevelViewHolder(view, listener, (LinearLayout)view.findViewById(ViewIds.footerLayout), (TextView)view.findViewById(ViewIds.levelTitle), (TextView)view.findViewById(ViewIds.levelName), (TextView)view.findViewById(ViewIds.progressBar), (ProgressBar)view.findViewById(ViewIds.itemProgressBar), (TextView)view.findViewById(ViewIds.timeText), view.findViewById(ViewIds.divider), (LinearLayout)view.findViewById(ViewIds.mainLayout), (RelativeLayout)view.findViewById(ViewIds.labelContainer));
		}
		
		public LinearLayout getInfoLayout() { return this.infoLayout; }
		public RelativeLayout getLabelContainer() { return this.labelContainer; }
		public View getDivider() { return this.divider; }
		public TextView getTitleText() { return this.titleText; }
		public TextView getScoreText() { return this.scoreText; }
		public ProgressBar getProgressBar() { return this.progressBar; }
		public TextView getNameText() { return this.nameText; }
		public TextView getProgressText() { return this.progressText; }
		
		@Override
		public void onClick(View view) {
			// A tap is dropped when no listener is set or a transition to a level has already been
			// committed.
			if (this.listener != null && !navigating) {
				this.listener.onClick(view);
			}
		}
	}
	
	/**
	 * Adapter positions are shifted by one when the header is shown. Slots in levels that hold
	 * null stand for native ads.
	 */
	public class LevelAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> { 
		/**
		 * Holds the board most recently bound; each bind overwrites it before reading any level
		 * data.
		 */
		private Board currentLevel = null;
		
		@Override
		public int getItemCount() {
			if (levels != null) {
				// Adds one header row only when both the app config and the current game enable
				// it; 30 entries in levels then give 31 rows.
				return (AppConfig.headerEnabled && GameRegistry.getInstance().isHeaderEnabled()) ? levels.size() + 1 : levels.size();
			}
			return 0;
		}
		
		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				// Type 0 is the header, 1 a level row and 2 a native ad; position 0 is the header
				// only when it is enabled, otherwise it is a level.
				return (AppConfig.headerEnabled && GameRegistry.getInstance().isHeaderEnabled()) ? 0 : 1;
			}
			else if (GameRegistry.getInstance().getNativeAdPositions().length > 0 && AdManager.getInstance().isNativeAdPosition(position)) {
				// Ad rows are chosen by AdManager from the adapter position, and only when the
				// game defines ad positions at all.
				return 2;
			}
			
			return 1;
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// With the header on, position 0 has nothing to bind, and any row is skipped while the
			// fragment has no activity.
			if ((position == 0 || getActivity() == null) && AppConfig.headerEnabled && GameRegistry.getInstance().isHeaderEnabled()) {
				return;
			}
			
			if (holder instanceof HintViewHolder) {
				HintViewHolder hintViewHolder = (HintViewHolder)holder;
				// The ad is filled using the adapter position before any header shift.
				AdManager.getInstance().showNativeAd(hintViewHolder.getAdRow(), hintViewHolder.getAdFrame(), position);
				return;
			}
			
			// Turns the adapter position into an index in levels; with the header on, adapter
			// position 1 is index 0.
			if (AppConfig.headerEnabled && GameRegistry.getInstance().isHeaderEnabled()) { position--; }
			
			if (position < 0 || position >= levels.size()) return;
			
			this.currentLevel = levels.get(position);
			
			// A null entry is an ad slot with no level data to show.
			if (this.currentLevel == null) return;
			
			LevelViewHolder levelViewHolder = (LevelViewHolder)holder;
			
			ThemeApplier.getInstance().applyBackgroundResource(levelViewHolder.getDivider());
			ThemeApplier.getInstance().applyTextColors(levelViewHolder.getTitleText());
			ThemeApplier.getInstance().applySecondaryTextColor(levelViewHolder.getNameText());
			ThemeApplier.getInstance().applySecondaryTextColor(levelViewHolder.getProgressText());
			ThemeApplier.getInstance().applyLinkColor(levelViewHolder.getScoreText());
			ThemeApplier.getInstance().applyBackgroundAlt(levelViewHolder.getInfoLayout());
			ThemeApplier.getInstance().applyProgressDrawable(levelViewHolder.getProgressBar());
			
			// Last level - remove divider
			if (levels.size() - 1 == position) {
				levelViewHolder.getDivider().setVisibility(View.GONE);
			}
			// Show divider
			else {
				levelViewHolder.getDivider().setVisibility(View.VISIBLE);
			}
			
			// Level names are hidden in mode 1 unless the language is 1
			boolean showLevelName = !(mode == 1 && language != 1);
			
			// Level name
			if (GameRegistry.getInstance().showsLevelNames() && levelSet != null && showLevelName) {
				levelViewHolder.getNameText().setVisibility(View.VISIBLE);

				// Game 36 shows a formatted level number in place of the set's name.
				if (GameRegistry.getInstance().getGameId() != 36)
				{
					// The set name is formatted for the device's default locale, not the language
					// picked for this screen.
					levelViewHolder.getNameText().setText(LevelTextFormatter.format(levelSet.getName(), LanguageUtils.getLanguageId(Locale.getDefault()), GameRegistry.getInstance().getGameId()));
				}
				else
				{
					levelViewHolder.getNameText().setText(String.format(GameRegistry.getInstance().getContext().getResources().getText(StringRes.levelNameFormat).toString(), this.currentLevel.getNumber()));
				}
			}
			else {
				levelViewHolder.getNameText().setVisibility(View.GONE);
			}
			
			// The title depends on the game: game 4 shows board dimensions, games 15 and 23 the
			// level's own title, and all others a numbered label.
			switch (GameRegistry.getInstance().getGameId()) {
				case 4:
					if (this.currentLevel.isCube()) {
						// Cube boards repeat the width three times, so width 5 reads "5 x 5 x 5";
						// a layered 6 by 8 board with 3 layers reads "6 x 8 - 3".
						levelViewHolder.getTitleText().setText(this.currentLevel.getWidth() + " x " + this.currentLevel.getWidth() + " x " + this.currentLevel.getWidth());
					}
					else {
						if (this.currentLevel.getLayers() > 0) {
							levelViewHolder.getTitleText().setText(this.currentLevel.getWidth() + " x " + this.currentLevel.getHeight() + " - " + this.currentLevel.getLayers());
						}
						else {
							levelViewHolder.getTitleText().setText(this.currentLevel.getWidth() + " x " + this.currentLevel.getHeight());
						}
					}
					break;
				case 15:
					levelViewHolder.getTitleText().setText(this.currentLevel.getTitle());
					levelViewHolder.getTitleText().setGravity(Gravity.CENTER);
					// Game 15 stretches the title over the whole row and hides the label
					// container; the holder keeps these changes when it is recycled.
					levelViewHolder.getTitleText().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					levelViewHolder.getLabelContainer().setVisibility(View.GONE);
					break;
				case 23:
					levelViewHolder.getTitleText().setText(this.currentLevel.getTitle());
					break;
				default:
					// Numbering skips native ads. For example, position 5 with one ad before it
					// gives 5 - 1 + 1 = 5.
					int levelValue = position - AdManager.getInstance().countNativeAdsBefore(position) + 1;
					
					// Single digit
					if (levelValue < 10) {
						// Values below 10 get a leading zero, so level 7 reads with " 07" after
						// the label and level 12 with " 12".
						levelViewHolder.getTitleText().setText(getText(locale, GameRegistry.getInstance().getLevelLabel()) + " 0" + (levelValue));
					}
					else {
						levelViewHolder.getTitleText().setText(getText(locale, GameRegistry.getInstance().getLevelLabel()) + " " + (levelValue));
					}
					break;
			}
			
			// Applied after every title branch so all games share the secondary typeface.
			applySecondaryTypeface(levelViewHolder.getTitleText());
			
			switch (GameRegistry.getInstance().getGameId()) {
			case 4: {
				// Game 4 shows only a word count and hides the score, the progress bar and the
				// info area.
				levelViewHolder.getProgressText().setText(String.format("" + getResources().getText(StringRes.wordsFormat), this.currentLevel.getWordCount()));
				levelViewHolder.getScoreText().setVisibility(View.GONE);
				levelViewHolder.getProgressBar().setVisibility(View.GONE);
				levelViewHolder.getInfoLayout().setVisibility(View.GONE);
				break;
			}
			case 15: {
				// Game 15 leaves the progress widgets as the layout inflated them.
				break;
			}
			default: {
				// This level has been completed
				if (!this.currentLevel.getTime().equals("00s") && this.currentLevel.getTime().length() != 0 || !this.currentLevel.getCompletionText(language, GameRegistry.getInstance().getGameId()).equals("0%")) {
					// Show progress
					if (Preferences.getInstance().isShowTime()) {
						// A row counts as played when its time text is neither empty nor "00s", or
						// its completion text is not "0%"; the && pairs before the ||, so a
						// non-zero completion alone is enough. The time text is then shown only if
						// the user preference asks for it.
						levelViewHolder.getProgressText().setVisibility(View.VISIBLE);
					}
					else {
						levelViewHolder.getProgressText().setVisibility(View.GONE);
					}
					
					// Hide result
					levelViewHolder.getScoreText().setVisibility(View.GONE);
					
					// Show progress
					levelViewHolder.getProgressBar().setProgress(this.currentLevel.getCompletion());
					levelViewHolder.getProgressBar().setVisibility(View.VISIBLE);
					
					switch (GameRegistry.getInstance().getGameId()) {
					// Game 18 shows touched count over object count: progress "a#b" gives 2
					// touches, and data "x@@p#q#r" gives 3 objects from the part after "@@", so
					// the text reads "2 / 3". A parse failure is ignored and leaves the previous
					// text.
					case 18:
						try {
							String scoreData = this.currentLevel.getProgress();
							String levelData = this.currentLevel.getData();
							
							int touches = (scoreData != null && scoreData.length() != 0) ? scoreData.split("#").length : 0;
							int objects = (levelData != null) ? levelData.split("@@")[1].split("#").length : 0;
							
							levelViewHolder.getProgressText().setText(touches + " / " + objects);
						}
						catch (Exception x) { }
						break;
					// Game 36 replaces the bar with a result label; a progress that parses as an
					// integer is shown as a score, otherwise the text is hidden. A score of 100
					// and a score of 50 each get their own label, and every other score gets the
					// failed label.
					case 36:
						try {
							if (!TextUtils.isEmpty(this.currentLevel.getProgress())) {
								try {
									
									levelViewHolder.getProgressText().setText(String.format(GameRegistry.getInstance().getContext().getResources().getText(StringRes.scoreFormat).toString(), Integer.parseInt(this.currentLevel.getProgress())));
									levelViewHolder.getProgressText().setVisibility(View.VISIBLE);
								} catch (Exception x) {
									levelViewHolder.getProgressText().setVisibility(View.GONE);
								}
							}
							else {
								levelViewHolder.getProgressText().setVisibility(View.GONE);
							}
							
							levelViewHolder.getInfoLayout().setBackgroundColor(Color.TRANSPARENT);
							// getDimension returns pixels while setTextSize takes scaled pixels,
							// so dividing by density converts; 36 px at density 3 gives 12.
							levelViewHolder.getScoreText().setTextSize(getResources().getDimension(DimenRes.scoreTextSize) / getResources().getDisplayMetrics().density);
							levelViewHolder.getScoreText().setVisibility(View.VISIBLE);
							levelViewHolder.getProgressBar().setVisibility(View.GONE);
							
							if (this.currentLevel.getScore() == 100) {
								levelViewHolder.getScoreText().setText(getText(locale, StringRes.resultPerfect));
								levelViewHolder.getScoreText().setTextColor(0xFF4CAF50);
							}
							else if (this.currentLevel.getScore() == 50) {
								levelViewHolder.getScoreText().setText(getText(locale, StringRes.resultHalf));
								levelViewHolder.getScoreText().setTextColor(0xFFC0CA33);
							}
							else {
								levelViewHolder.getScoreText().setText(getText(locale, StringRes.resultFailed));
								levelViewHolder.getScoreText().setTextColor(0xFFF44336);
							}
						}
						catch (Exception x) { }
						break;
					default:
						// Other games show the time text formatted from the stored result.
						levelViewHolder.getProgressText().setText(this.currentLevel.getTime());
						break;
					}
				}
				// No progress
				else {
					// Hide info details for not completed levels
					if (levelsLoaded == true) {						
						// Gated on levelsLoaded so the early refresh from onProgressUpdate does
						// not mark every row as not played before its result is read.
						levelViewHolder.getProgressText().setVisibility(View.GONE);
						
						levelViewHolder.getInfoLayout().setBackgroundColor(Color.TRANSPARENT);
						
						levelViewHolder.getScoreText().setText(getText(locale, GameRegistry.getInstance().getNotPlayedLabel()));
						levelViewHolder.getScoreText().setTextSize(getResources().getDimension(DimenRes.scoreTextSize) / getResources().getDisplayMetrics().density);
						levelViewHolder.getScoreText().setVisibility(View.VISIBLE);
						levelViewHolder.getProgressBar().setVisibility(View.GONE);
					}
				}
				
				break;
			}
			}
			
			// Applied last so progress and score text share the secondary typeface whichever
			// branch ran.
			applySecondaryTypeface(levelViewHolder.getProgressText());
			applySecondaryTypeface(levelViewHolder.getScoreText());
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder viewHolder = null;
			
			if (viewType == 1) {
				// Only level rows get a click listener; header and ad rows ignore taps.
				viewHolder = LevelViewHolder.create(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemLevel, parent, false), new LevelViewHolder.LevelClickListener() {
					@Override
					public void onClick(View view) {
						// Turns the tapped child into an index in levels by removing the header
						// offset.
						int position = recyclerView.getChildAdapterPosition(view) + ((AppConfig.headerEnabled && GameRegistry.getInstance().isHeaderEnabled()) ? -1 : 0);
						
						if (position < 0 || position >= levels.size()) return;
						
						// Since the ad cards will have null value for the index in the levels array, we have to calculate the real item index
						int realIndex = position;
						int adCount = 0;
						
						// Counts the ad slots before the tap so the index matches the board order
						// used for stored results; with levels [A, B, null, C], tapping C at index
						// 3 gives 3 - 1 = 2.
						for (int i = 0; i < position; i++) {
							if (levels.get(i) == null) {
								adCount += 1;
							}
						}
						
						realIndex -= adCount;
						
						if (realIndex < 0 || realIndex >= levels.size()) return;
						
						Analytics.getInstance().logEvent("menu", "level", "D=" + difficulty +" P="+pack+" L=" + realIndex);
						
						Bundle arguments = new Bundle();
						arguments.putInt("language", language);
						arguments.putInt("difficulty", difficulty);
						arguments.putInt("pack", pack);
						arguments.putInt("level", realIndex);
						
						// The selection is saved to Preferences as well as passed in the
						// arguments.
						Preferences.getInstance().setDifficulty(difficulty);
						Preferences.getInstance().setPack(pack);
						Preferences.getInstance().setLevel(realIndex);
						
						LevelFragment fragment = new LevelFragment();
						fragment.setArguments(arguments);
						
						try {
							FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
							fragmentTransaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
							// Replaces the whole container and adds to the back stack, so Back
							// returns here and onResume reloads the results.
							fragmentTransaction.replace(ViewIds.fragmentContainer, fragment, "fragment");
							fragmentTransaction.addToBackStack(null);
							fragmentTransaction.commit();
							
							// Set only after commit returns; if it throws, the flag stays false
							// and taps keep working.
							navigating = true;
						}
						catch (Exception x) {
							navigating = false;
						}
					}
				});
			}
			else if (viewType == 0) {
				viewHolder = HeaderViewHolder.create(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemLevelHeader, parent, false));
			}
			else if (viewType == 2) {
				viewHolder = HintViewHolder.create(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemNativeAd, parent, false));
			}
			
			return viewHolder;
		}
	} 
	
	/**
	 * Works in three stages: doInBackground loads the set and reads results, onProgressUpdate
	 * publishes a first list on the main thread, and onPostExecute refreshes once every result is
	 * applied.
	 */
	private class LoadLevelsTask extends AsyncTask <Void, Void, Void> {
		/**
		 * Boards without ad slots, so index i here matches the level number used by the result
		 * query.
		 */
		private ArrayList <Board> levels = null;
		
		@Override
		protected Void doInBackground(Void... params) {
			if (levelSet == null) {
				levelSet = LevelLoader.load(getActivity(), GameRegistry.getInstance().getGameId(), difficulty, pack);
			}
			
			if (levelSet == null) {
				// Without a level set nothing is published and levelsLoaded stays false.
				return null;
			}
			
			levels = levelSet.getBoards();
			
			// Triggers onProgressUpdate on the main thread, which rebuilds the fragment's list
			// with ad slots while this thread goes on querying.
			publishProgress();
			
			Cursor cursor = null;
			
			for (int i = 0; i < levels.size(); i++) {
				try {
					Board level = levels.get(i);

					// One query per board index; a found row sets completion, formatted time and
					// raw progress, while an empty cursor or a null cursor resets them to 0 and
					// empty strings.
					cursor = GameData.queryResult(getActivity(), difficulty, pack, i);
					
					if (cursor != null) {
						if (cursor.getCount() != 0) {
							cursor.moveToFirst();
							
							level.setCompletion(cursor.getInt(cursor.getColumnIndexOrThrow("completion")));
							level.setTime(TimeFormatter.format(cursor.getLong(cursor.getColumnIndexOrThrow("time"))));
							level.setProgress(cursor.getString(cursor.getColumnIndexOrThrow("progress")));
						}
						else {
							level.setCompletion(0);
							level.setTime("");
							level.setProgress("");
						}
						
						cursor.close();
					}
					else {
						level.setCompletion(0);
						level.setTime("");
						level.setProgress("");
					}
				}
				catch (Exception x) { }
				
				// Runs after every board, whether its query succeeded or threw; a failure on one
				// board skips only that board.
				GameData.close();
			}
			
			// Set from the background thread, before onPostExecute runs on the main thread.
			levelsLoaded = true;
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			if (adapter != null) {
				// Rebinds every row now that results are applied and levelsLoaded is true.
				adapter.notifyDataSetChanged();
			}
			
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			
			if (levelSet != null) {
				// Replaces the subtitle set in onResume, which had no set name, with the name in
				// the chosen language.
				BannerLoader.getInstance().setItemSubtitle(getContext(), getActionBarCompat(), language, difficulty, levelSet.getName(language));
			}
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			
			// Rebuilt from the boards on every run, then null ad slots are inserted into it.
			SelectLevelFragment.this.levels = new ArrayList<Board>(levelSet.getBoards());
			
			int [] adPositions = GameRegistry.getInstance().getNativeAdPositions();

			for (int i = 0; i < adPositions.length; i++) {
				// Each ad position is inserted only when it does not exceed the current size, one
				// lower with the header on; with 20 boards, positions {5, 12} and the header on,
				// nulls go in at 4 and then 11, giving 22 entries. Positions apply in array order,
				// so later ones count the slots already added.
				if (adPositions[i] <= SelectLevelFragment.this.levels.size()) {
					SelectLevelFragment.this.levels.add(adPositions[i] + ((AppConfig.headerEnabled && GameRegistry.getInstance().isHeaderEnabled()) ? -1 : 0), null);
				}
			}
			
			// Shows the list at once, before the per-level database queries finish.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			
			// Tells the registry the list is shown, except for pack 0 of a game whose start pack
			// is not 0.
			if (adapter != null && (pack != 0 || GameRegistry.getInstance().getStartPack() == 0)) {
				GameRegistry.getInstance().onLevelListShown();
			}
		}
	}
	
	// Initialize
	
	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The game id is kept as mode for the level-name rule used in binding.
		mode = GameRegistry.getInstance().getGameId();
		
		View view = inflater.inflate(LayoutIds.fragmentSelectLevel, null, false);

		// Saved state wins over arguments so the selection survives recreation; with neither, all
		// three stay 0 and the checks below close the screen.
		if (savedInstanceState != null) {
			language = savedInstanceState.getInt("language");
			difficulty = savedInstanceState.getInt("difficulty");
			pack = savedInstanceState.getInt("pack");
		}
		else if (getArguments() != null) {
			language = getArguments().getInt("language");
			difficulty = getArguments().getInt("difficulty");
			pack = getArguments().getInt("pack");
		}

		// Language and difficulty must be at least 1 and pack at least 0; otherwise the fragment
		// pops itself off the back stack and returns no view.
		if (language <= 0) {
			try {
				getFragmentManager().popBackStack();
			}
			catch (Exception x) { }
			
			return null;
		}
		
		if (difficulty <= 0) {
			try {
				getFragmentManager().popBackStack();
			}
			catch (Exception x) { }

			return null;
		}

		if (pack < 0) {
			try {
				getFragmentManager().popBackStack();
			}
			catch (Exception x) { }

			return null;
		}
		
		// adContainer and locale are fields of the base fragment; locale picks the language for
		// the labels fetched with getText during binding.
		adContainer = (RelativeLayout) view.findViewById(ViewIds.listContainer);
		
		
		locale = LanguageUtils.getLocale(language);
		
		progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

		// The adapter shows no rows while levels is null and fills in after the task publishes.
		adapter = new LevelAdapter();
		
		recyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerView);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		
        return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		Analytics.getInstance().logScreen(getActivity(), "SelectLevel");
		
		AdManager.getInstance().applyAdConfig("/SelectLevel", true, true, true);
        ActivityViews.getInstance().updateVisibility(true, false, true);
		
        // No set name is known yet; onPostExecute sets the subtitle again with it.
        BannerLoader.getInstance().setItemSubtitle(getContext(), getActionBarCompat(), language, difficulty, null);
        
		ThemeApplier.getInstance().applyIndeterminateDrawable(progressBar);
		
		// Clears the flag set by the last navigation, so coming back from a level makes taps work
		// again.
		navigating = false;
		
		setNavigationEnabled(false);
		
		try {
			// A new task runs on every resume, so results saved while a level was open are read
			// again.
			new LoadLevelsTask().execute();
		}
		catch (Exception x) { }
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		 // Saves the three values that onCreateView reads back ahead of the arguments.
		 super.onSaveInstanceState(outState);
		 
		 outState.putInt("language", language);
		 outState.putInt("difficulty", difficulty);
		 outState.putInt("pack", pack);
	}
}
