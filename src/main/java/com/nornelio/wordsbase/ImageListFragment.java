/*
 * Shows the boards of one level pack as a grid of cards and opens a LevelFragment for the card the
 * user taps. onCreateView reads language, difficulty, size and pack, first from saved state and
 * otherwise from the arguments, then wires the adapter and header spans. Each onResume starts a
 * LoadImagesTask. The task loads the LevelPack once and keeps it in levelSource. It publishes
 * progress so the grid fills before the stats arrive, then reads each board's saved completion,
 * time and progress and refreshes the grid. The static clickLocked flag blocks further taps once a
 * level transaction is committed, and onResume clears it.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.BaseFragment;
import com.nornelio.wordsbase.common.TimeFormatter;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.data.GameData;
import com.nornelio.wordsbase.prefs.Preferences;
import com.nornelio.wordsbase.levels.LevelLoader;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.BannerLoader;
import com.nornelio.wordsbase.ads.LoadingIndicator;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.WindowStyler;
import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.grid.Board;
import com.nornelio.wordsbase.grid.Languages;
import com.nornelio.wordsbase.grid.LevelPack;
import com.nornelio.wordsbase.view.AutofitRecyclerView;
import com.nornelio.wordsbase.view.GridSpacingItemDecoration;

import java.util.ArrayList;

public class ImageListFragment extends BaseFragment
{
    /**
     * Static, so every instance shares it. It is set to true after a level transaction commits,
     * and cleared on each resume or when the commit throws. While it is true,
     * ItemViewHolder.onClick drops taps, so a quick double tap cannot push two LevelFragments.
     */
    private static boolean clickLocked;
    private boolean dataLoaded;
    /**
     * Taken from GameRegistry in onCreateView. In the background task it decides which key scheme,
     * if any, is used to query saved results.
     */
    private int gameType = 0;
    /**
     * language and difficulty must end up positive or onCreateView pops the back stack and builds
     * no view. A negative pack is clamped to 0.
     */
    private int language = 0;
    private int difficulty = 0;
    private int pack = 0;
    /**
     * Used as a thousands offset in result keys for game types 11 to 14. It is also passed to the
     * subtitle and to the LevelFragment.
     */
    private int size = 0;
    /**
     * Stays null until onProgressUpdate fills it on the UI thread, and while it is null the
     * adapter reports no items. It is filled from levelSource.getBoards().
     */
    private ArrayList<Board> levelList = null;
    /**
     * Loaded at most once in the background. Later resumes reuse it and only refresh the per-board
     * stats.
     */
    private LevelPack levelSource = null;
    private AutofitRecyclerView gridView = null;
    private ImageAdapter adapter = null;
    private ProgressBar progressBar = null;
    private Languages languageInfo = null;
    
    /**
     * Bundle.getInt returns 0 for a missing key. So a state or argument bundle without language or
     * difficulty fails the checks below, and the fragment leaves without a view.
     */
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.gameType = GameRegistry.getInstance().getGameId();
        final View view = inflater.inflate(LayoutIds.selectImage, null, false);
        // Saved state wins over arguments, so values restored after recreation take precedence
        // over the ones the fragment was first opened with.
        if (savedInstanceState != null) {
            this.language = savedInstanceState.getInt("language");
            this.difficulty = savedInstanceState.getInt("difficulty");
            this.size = savedInstanceState.getInt("size");
            this.pack = savedInstanceState.getInt("pack");
        }
        else if (this.getArguments() != null) {
            this.language = this.getArguments().getInt("language");
            this.difficulty = this.getArguments().getInt("difficulty");
            this.size = this.getArguments().getInt("size");
            this.pack = this.getArguments().getInt("pack");
        }
        // Returning null leaves the fragment with no view. Any exception from popBackStack is
        // swallowed so this exit path cannot crash.
        if (this.language <= 0) {
            try {
                this.getFragmentManager().popBackStack();
            }
            catch (Exception ex) {}
            return null;
        }
        if (this.difficulty <= 0) {
            try {
                this.getFragmentManager().popBackStack();
            }
            catch (Exception ex) {}
            return null;
        }
        if (this.pack < 0) {
            this.pack = 0;
        }
        this.languageInfo = Languages.forId(this.language);
        // The root layout is stored in the adContainer field that this class inherits.
        this.adContainer = (RelativeLayout) view.findViewById(ViewIds.rootLayout);
        this.progressBar = (ProgressBar) view.findViewById(ViewIds.loadingProgress);
        this.adapter = new ImageAdapter();
        this.gridView = (AutofitRecyclerView) view.findViewById(ViewIds.imageGrid);
        this.gridView.setAdapter(this.adapter);
        this.gridView.addItemDecoration(new GridSpacingItemDecoration(this.getActivity(), this.gridView,
                GameRegistry.getInstance().isGridEdgeSpacing()));
        // The header row spans the whole width of the grid
        this.gridView.getLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // View type 0 is the header row. With a span count of 3, the header gets 3 spans
                // and each board cell gets 1.
                if (ImageListFragment.this.adapter.getItemViewType(position) != 0) {
                    return 1;
                }
                return ImageListFragment.this.gridView.getSpanCount();
            }
        });
        return view;
    }
    
    /**
     * Runs on every return to this screen, including coming back from a LevelFragment, so the
     * stats are reloaded each time.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        Analytics.getInstance().logScreen(this.getActivity(), "SelectImage");
        AdManager.getInstance().applyAdConfig("/SelectImage", false, true, false);
        ActivityViews.getInstance().updateVisibility(true, false, true);
        // The title and mode subtitle are set here and again once the task finishes and a level
        // source exists.
        BannerLoader.getInstance().setModeSubtitle(this.getContext(), this.getActionBarCompat(), this.difficulty, this.size);
        LoadingIndicator.getInstance().setProgressBar(this.progressBar);
        // Clearing the lock here is what re-enables taps after the user backs out of a level.
        ImageListFragment.clickLocked = false;
        this.setNavigationEnabled(false);
        try {
            // A fresh task is created each time because an AsyncTask can run only once. Any
            // exception from execute is swallowed.
            new LoadImagesTask().execute(new Void[0]);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Writes the same four keys that onCreateView reads first. A recreated fragment therefore
     * reopens the same pack.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("language", this.language);
        outState.putInt("difficulty", this.difficulty);
        outState.putInt("size", this.size);
        outState.putInt("pack", this.pack);
    }
    
    /**
     * Holder for view type 0. onBindViewHolder returns early for it, so the inflated header layout
     * is shown unchanged.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public HeaderViewHolder(View itemView)
        {
            super(itemView);
        }
        
        public static HeaderViewHolder create(final View itemView)
        {
            return new HeaderViewHolder(itemView);
        }
    }
    
    /**
     * Caches the child views of one grid card so binding does not repeat findViewById. Taps on the
     * card are forwarded to the listener.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public interface OnItemClickListener
        {
            void onClick(View view);
        }
        
        public ImageView imageView;
        public LinearLayout footer;
        public TextView nameView;
        public TextView infoView;
        public TextView timeView;
        public FrameLayout container;
        public ProgressBar progressBar;
        public OnItemClickListener listener;
        
        public ItemViewHolder(final View itemView, final OnItemClickListener listener, final LinearLayout footer, final ProgressBar progressBar, final ImageView imageView, final TextView nameView, final TextView infoView, final TextView timeView, final FrameLayout container)
        {
            super(itemView);
            // The whole card is the click target, not just the image.
            itemView.setOnClickListener(this);
            this.listener = listener;
            this.footer = footer;
            this.progressBar = progressBar;
            this.imageView = imageView;
            this.nameView = nameView;
            this.infoView = infoView;
            this.timeView = timeView;
            this.container = container;
        }
        
        /**
         * Looks up every child once when the holder is created. A holder is created only for view
         * type 1.
         */
        public static ItemViewHolder create(final View itemView, final OnItemClickListener listener)
        {
            final LinearLayout footer = itemView.findViewById(ViewIds.footerLayout);
            final ProgressBar progressBar = itemView.findViewById(ViewIds.itemProgressBar);
            final ImageView imageView = itemView.findViewById(ViewIds.itemImage);
            final TextView nameView = itemView.findViewById(ViewIds.nameText);
            final TextView infoView = itemView.findViewById(ViewIds.infoText);
            final TextView timeView = itemView.findViewById(ViewIds.timeText);
            final FrameLayout container = itemView.findViewById(ViewIds.itemContainer);
            return new ItemViewHolder(itemView, listener, footer, progressBar, imageView, nameView, infoView, timeView, container);
        }
        
        public ImageView getImageView() {
            return this.imageView;
        }
        
        public FrameLayout getContainer() {
            return this.container;
        }
        
        public ProgressBar getProgressBar() {
            return this.progressBar;
        }
        
        public LinearLayout getFooter() {
            return this.footer;
        }
        
        public TextView getNameView() {
            return this.nameView;
        }
        
        public TextView getInfoView() {
            return this.infoView;
        }
        
        public TextView getTimeView() {
            return this.timeView;
        }
        
        /**
         * Taps are ignored while clickLocked is set, which prevents a second transaction before
         * this fragment resumes again.
         */
        @Override
        public void onClick(final View view) {
            if (this.listener != null && !ImageListFragment.clickLocked) {
                this.listener.onClick(view);
            }
        }
    }
    
    /**
     * Adapter over levelList. While the header is shown, adapter position p maps to board p-1. The
     * header condition (AppConfig.headerEnabled and isHeaderEnabled) is repeated in every method,
     * and all copies must agree.
     */
    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * Holds the board from the most recent bind. It is read only inside onBindViewHolder.
         */
        private Board currentLevel;
        
        public ImageAdapter() {
            this.currentLevel = null;
        }
        
        /**
         * With the header on, 12 boards give 13 items; with it off, 12. A null list gives 0, so
         * binding cannot start before onProgressUpdate sets the list.
         */
        @Override
        public int getItemCount() {
            if (ImageListFragment.this.levelList != null) {
                return (AppConfig.headerEnabled && GameRegistry.getInstance().isHeaderEnabled()) ? (ImageListFragment.this.levelList.size() + 1) : ImageListFragment.this.levelList.size();
            }
            return 0;
        }
        
        @Override
        public int getItemViewType(final int position) {
            return (position == 0 && AppConfig.headerEnabled && GameRegistry.getInstance().isHeaderEnabled()) ? 0 : 1;
        }
        
        /**
         * Every visibility is set on each path because holders are recycled. A branch that hid a
         * view must not leave it hidden for the next board.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (position == 0 && AppConfig.headerEnabled && GameRegistry.getInstance().isHeaderEnabled()) {
                return;
            }
            // Picasso is given the activity. A detached fragment skips binding instead.
            if (ImageListFragment.this.getActivity() == null) {
                return;
            }
            // With the header on, position 5 binds board 4; with it off, board 5.
            this.currentLevel = ImageListFragment.this.levelList.get((AppConfig.headerEnabled && GameRegistry.getInstance().isHeaderEnabled()) ? (position - 1) : position);
            final ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
            // A resource id of 0 means the board has no image, so the image view is hidden. A
            // recycled holder that was hidden here is shown again for a board with an image.
            if (this.currentLevel.getImageRes() != 0) {
                final RequestCreator request = Picasso.with(ImageListFragment.this.getActivity()).load(this.currentLevel.getImageRes());
                request.placeholder(DrawableIds.imagePlaceholder);
                request.into(itemViewHolder.getImageView());
                itemViewHolder.getImageView().setVisibility(View.VISIBLE);
            }
            else {
                itemViewHolder.getImageView().setVisibility(View.GONE);
            }
            // Title is shown in preference to name. The label is hidden only when both are empty.
            if (TextUtils.isEmpty(this.currentLevel.getName()) && TextUtils.isEmpty(this.currentLevel.getTitle())) {
                itemViewHolder.getNameView().setVisibility(View.GONE);
            }
            else {
                if (!TextUtils.isEmpty(this.currentLevel.getTitle())) {
                    itemViewHolder.getNameView().setText(this.currentLevel.getTitle());
                }
                else {
                    itemViewHolder.getNameView().setText(this.currentLevel.getName());
                }
                itemViewHolder.getNameView().setVisibility(View.VISIBLE);
            }
            itemViewHolder.getProgressBar().setProgress(this.currentLevel.getCompletion());
            itemViewHolder.getTimeView().setText(this.currentLevel.getTime());
            // A time of "00s" or an empty string counts as no recorded time. If the completion
            // text is also "0%", the card shows the new-level label with footer and time hidden.
            // Otherwise it falls through to the footer, with time shown only if the preference
            // allows.
            if (this.currentLevel.getTime().equals("00s") || this.currentLevel.getTime().length() == 0) {
                if (this.currentLevel.getCompletionText(ImageListFragment.this.language, GameRegistry.getInstance().getGameId()).equals("0%")) {
                    itemViewHolder.getInfoView().setText(StringRes.newLevel);
                    itemViewHolder.getInfoView().setVisibility(View.VISIBLE);
                    itemViewHolder.getTimeView().setVisibility(View.GONE);
                    itemViewHolder.getFooter().setVisibility(View.GONE);
                }
                else {
                    itemViewHolder.getInfoView().setVisibility(View.GONE);
                    if (Preferences.getInstance().isShowTime()) {
                        itemViewHolder.getTimeView().setVisibility(View.VISIBLE);
                    }
                    else {
                        itemViewHolder.getTimeView().setVisibility(View.GONE);
                    }
                    itemViewHolder.getFooter().setVisibility(View.VISIBLE);
                }
            }
            else {
                itemViewHolder.getInfoView().setVisibility(View.GONE);
                if (Preferences.getInstance().isShowTime()) {
                    itemViewHolder.getTimeView().setVisibility(View.VISIBLE);
                }
                else {
                    itemViewHolder.getTimeView().setVisibility(View.GONE);
                }
                itemViewHolder.getFooter().setVisibility(View.VISIBLE);
            }
            // Game id 30 draws a live board preview in the card instead of relying on the image.
            if (GameRegistry.getInstance().getGameId() == 30) {
                final int spacing = GameRegistry.getInstance().getContext().getResources().getDimensionPixelSize(DimenRes.gridSpacing);
                final int padding = GameRegistry.getInstance().getContext().getResources().getDimensionPixelSize(DimenRes.itemPadding);
                final int spanCount = ImageListFragment.this.gridView.getSpanCount();
                // Card width is the screen width minus the gaps, shared among the columns, minus
                // item padding. Example: width 1080, spacing 10, 3 spans, edge spacing on: (1080 -
                // 40) / 3 - 20 = 326. With edge spacing off: (1080 - 20) / 3 - 20 = 333.
                final int boardSize = (WindowStyler.getInstance().getScreenWidth() - spacing * (GameRegistry.getInstance().isGridEdgeSpacing() ? (spanCount + 1) : (spanCount - 1))) / spanCount - padding;
                final GameViewPegSolitaire boardView = new GameViewPegSolitaire(GameRegistry.getInstance().getContext());
                boardView.loadPuzzle(this.currentLevel);
                boardView.setup(null, null, 0, 0, 0, boardSize, true);
                boardView.prepareLevel();
                // The container is emptied first so a recycled card holds exactly one board view.
                itemViewHolder.getContainer().removeAllViews();
                itemViewHolder.getContainer().addView(boardView);
                itemViewHolder.getContainer().setVisibility(View.VISIBLE);
                itemViewHolder.getFooter().setVisibility(View.GONE);
                itemViewHolder.getTimeView().setVisibility(View.GONE);
                itemViewHolder.getInfoView().setVisibility(View.VISIBLE);
                itemViewHolder.getInfoView().setText(StringRes.pegNotPlayed);
                // The not-played text set above stays unless progress is "success" (solved) or
                // "played" with a positive completion. In that case completion is shown as a play
                // count: 1 uses the singular string, and 4 formats the plural string with 4.
                if ("success".equals(this.currentLevel.getProgress())) {
                    itemViewHolder.getInfoView().setText(StringRes.pegSolved);
                }
                else if (this.currentLevel.getCompletion() > 0 && "played".equals(this.currentLevel.getProgress())) {
                    if (this.currentLevel.getCompletion() == 1) {
                        itemViewHolder.getInfoView().setText(StringRes.pegPlayedOnce);
                    }
                    else {
                        itemViewHolder.getInfoView().setText(String.format(ImageListFragment.this.getText(StringRes.pegPlayedTimes).toString(), this.currentLevel.getCompletion()));
                    }
                }
            }
        }
        
        /**
         * Type 1 gets a clickable board card and type 0 the header. Any other type returns null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
            if (viewType == 1) {
                final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.selectImageItem, viewGroup, false);
                return ItemViewHolder.create(itemView, new ItemViewHolder.OnItemClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Adapter positions are shifted by one while the header row is shown
                        int level = ImageListFragment.this.gridView.getChildAdapterPosition(view) - 1;
                        if (!AppConfig.headerEnabled || !GameRegistry.getInstance().isHeaderEnabled()) {
                            ++level;
                        }
                        // Also rejects a view that is no longer attached. Its position comes back
                        // as -1 and becomes -2 or -1, which fail this check.
                        if (level >= 0 && level < ImageListFragment.this.levelList.size()) {
                            Analytics.getInstance().logEvent("menu", "image", "D=" + ImageListFragment.this.difficulty + " P=" + ImageListFragment.this.pack + " L=" + level);
                            // Passes the same four keys this fragment reads, plus the zero-based
                            // board index as "level".
                            final Bundle arguments = new Bundle();
                            arguments.putInt("language", ImageListFragment.this.language);
                            arguments.putInt("difficulty", ImageListFragment.this.difficulty);
                            arguments.putInt("size", ImageListFragment.this.size);
                            arguments.putInt("pack", ImageListFragment.this.pack);
                            arguments.putInt("level", level);
                            final LevelFragment levelFragment = new LevelFragment();
                            levelFragment.setArguments(arguments);
                            try {
                                final FragmentTransaction transaction = ImageListFragment.this.getFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);
                                transaction.replace(ViewIds.fragmentContainer, levelFragment, "fragment");
                                transaction.addToBackStack(null);
                                // commitAllowingStateLoss lets the replace go through even if
                                // state was already saved.
                                transaction.commitAllowingStateLoss();
                                // The lock is taken only after a successful commit. A failed
                                // transaction leaves taps enabled through the catch below.
                                ImageListFragment.clickLocked = true;
                            }
                            catch (Exception ex) {
                                ImageListFragment.clickLocked = false;
                            }
                        }
                    }
                });
            }
            if (viewType == 0) {
                final View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.selectImageHeader, viewGroup, false);
                return HeaderViewHolder.create(headerView);
            }
            return null;
        }
    }
    
    /**
     * doInBackground runs off the UI thread, and onProgressUpdate and onPostExecute run on it. The
     * task touches the fragment's fields from both sides.
     */
    private class LoadImagesTask extends AsyncTask<Void, Void, Void>
    {
        private ArrayList<Board> levels;
        
        private LoadImagesTask() {
            this.levels = null;
        }
        
        @Override
        protected Void doInBackground(final Void... params) {
            // The pack is loaded only once per fragment instance; later runs reuse the cached
            // source.
            if (ImageListFragment.this.levelSource == null) {
                ImageListFragment.this.levelSource = LevelLoader.load(ImageListFragment.this.getActivity(), GameRegistry.getInstance().getGameId(), ImageListFragment.this.difficulty, ImageListFragment.this.pack);
            }
            // A failed load skips publishProgress, so levelList stays null and the grid stays
            // empty. onPostExecute still hides the spinner.
            if (ImageListFragment.this.levelSource == null) {
                return null;
            }
            this.levels = ImageListFragment.this.levelSource.getBoards();
            // Lets the UI show the boards before their stats are read. onProgressUpdate swaps
            // levelList in and refreshes the grid.
            this.publishProgress(new Void[0]);
            Cursor cursor = null;
            for (int i = 0; i < this.levels.size(); ++i) {
                try {
                    int completion = 0;
                    long time = 0L;
                    String progress = "";
                    final Board level = this.levels.get(i);
                    // For types 11 to 14, the key adds size times 1000 to the board index: size 5
                    // and board 3 give 5003. Type 30 uses the index alone. Other types run no
                    // query, so every board gets completion 0, empty progress and the formatted
                    // zero time.
                    switch (ImageListFragment.this.gameType) {
                        case 11:
                        case 12:
                        case 13:
                        case 14: {
                            cursor = GameData.queryResult(ImageListFragment.this.getActivity(), ImageListFragment.this.difficulty, level.getId(), i + ImageListFragment.this.size * 1000);
                            break;
                        }
                        case 30: {
                            cursor = GameData.queryResult(ImageListFragment.this.getActivity(), ImageListFragment.this.difficulty, level.getId(), i);
                            break;
                        }
                        default: {
                            cursor = null;
                            break;
                        }
                    }
                    // An empty cursor keeps the defaults of 0, 0 and "", so a board with no saved
                    // row is reset rather than keeping old values.
                    if (cursor != null) {
                        if (cursor.getCount() != 0) {
                            cursor.moveToFirst();
                            completion = cursor.getInt(cursor.getColumnIndexOrThrow("completion"));
                            time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                            progress = cursor.getString(cursor.getColumnIndexOrThrow("progress"));
                        }
                        cursor.close();
                    }
                    level.setCompletion(completion);
                    level.setTime(TimeFormatter.format(time));
                    level.setProgress(progress);
                }
                catch (Exception ex) {}
                finally {
                    // Runs after every board, whether it succeeded or not.
                    GameData.close();
                }
            }
            ImageListFragment.this.dataLoaded = true;
            return null;
        }
        
        /**
         * The second refresh shows the stats read in the background. The subtitle is set again
         * only when a level source exists.
         */
        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            if (ImageListFragment.this.adapter != null) {
                ImageListFragment.this.adapter.notifyDataSetChanged();
            }
            if (ImageListFragment.this.progressBar != null) {
                ImageListFragment.this.progressBar.setVisibility(View.GONE);
            }
            if (ImageListFragment.this.levelSource != null) {
                BannerLoader.getInstance().setModeSubtitle(ImageListFragment.this.getContext(), ImageListFragment.this.getActionBarCompat(), ImageListFragment.this.difficulty, ImageListFragment.this.size);
            }
        }
        
        /**
         * The first refresh, run once per successful load, is what first gives the adapter a
         * non-null list.
         */
        @Override
        protected void onProgressUpdate(final Void... values) {
            super.onProgressUpdate(values);
            ImageListFragment.this.levelList = ImageListFragment.this.levelSource.getBoards();
            if (ImageListFragment.this.adapter != null) {
                ImageListFragment.this.adapter.notifyDataSetChanged();
            }
            if (ImageListFragment.this.progressBar != null) {
                ImageListFragment.this.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
