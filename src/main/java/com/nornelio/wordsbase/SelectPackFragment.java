/*
 * Shows the list of level packs for one language and difficulty, which come from saved state or
 * the fragment's arguments, and opens the chosen pack in a following fragment. onCreateView checks
 * both values and sets up the RecyclerView. Each onResume starts LoadPacksTask, which loads packs
 * off the main thread, publishes a copy with null rows at native-ad positions, then fills in
 * per-pack stats and notifies the adapter again. PackAdapter maps adapter positions onto that
 * shared packs list, shifted by one when a header row is enabled, and binds rows per game mode.
 * Row clicks pass through PackHolder, which drops them while the static navigating flag is set,
 * and openPack then builds arguments and replaces the fragment container.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.common.TimeFormatter;
import com.nornelio.wordsbase.common.BaseFragment;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.levels.LevelLoader;
import com.nornelio.wordsbase.ads.ActivityViews;
import com.nornelio.wordsbase.ads.AdManager;
import com.nornelio.wordsbase.ads.Analytics;
import com.nornelio.wordsbase.ads.BannerLoader;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.grid.HintViewHolder;
import com.nornelio.wordsbase.grid.LanguageUtils;
import com.nornelio.wordsbase.grid.LevelTextFormatter;
import com.nornelio.wordsbase.grid.Refreshable;
import com.nornelio.wordsbase.data.GameData;
import com.nornelio.wordsbase.prefs.Preferences;

import java.util.ArrayList;
import java.util.Locale;

public class SelectPackFragment extends BaseFragment {

	/**
	 * Read in onCreateView and must be positive, or the fragment pops itself; also passed to the
	 * loader, the stats queries and the next fragment.
	 */
	private int difficulty = 0;
	/**
	 * Shared by the task and the adapter: null until the first onProgressUpdate, and its null
	 * entries are the slots kept for native ads.
	 */
	private ArrayList<Refreshable> packs = null;

	private RecyclerView packList = null;
	private PackAdapter adapter = null;
	private ProgressBar progressBar = null;

	/**
	 * Game id from GameRegistry; it picks the stats, binding, analytics and navigation branches
	 * below.
	 */
	private int mode = 0;

	/**
	 * Set at the end of doInBackground so the not-played state is shown only once stats have been
	 * read, not on the first publish when stats are still empty.
	 */
	private boolean packsLoaded = false;

	private int language = 0;

	/**
	 * Static, so shared by every instance; set after a successful commit in openPack and cleared
	 * in onResume, while PackHolder ignores clicks when it is true, which keeps a quick double tap
	 * from opening two fragments.
	 */
	private static boolean navigating = false;


	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mode = GameRegistry.getInstance().getGameId();
		
        View view = inflater.inflate(ResLayouts.selectPackFragment,null, false);

		// Saved state wins over arguments, so a recreated fragment keeps the values written in
		// onSaveInstanceState.
		if (savedInstanceState!=null) {
			language=savedInstanceState.getInt("language");
			difficulty=savedInstanceState.getInt("difficulty");
		} else {
			if (getArguments()!=null) {
				language = getArguments().getInt("language");
				difficulty = getArguments().getInt("difficulty");
			}
		}

		// A missing key reads as 0, so an absent language or difficulty pops this screen and
		// returns no view; any exception from popBackStack is swallowed.
		if (language<=0) {
			try {
				getFragmentManager().popBackStack();
			} catch (Exception e) { }
			return null;
		}
		if (difficulty<=0) {
			try {
				getFragmentManager().popBackStack();
			} catch (Exception e) { }
			return null;
		}

		// This locale is what the getText(locale, ...) lookups in the bind use for labels.
		locale = LanguageUtils.getLocale(language);

		adContainer = (RelativeLayout)view.findViewById(ViewIds.listContainer);

		progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		// The adapter is attached before any packs exist; getItemCount gives 0 until the task
		// publishes.
		adapter = new PackAdapter();

		packList = (RecyclerView) view.findViewById(ViewIds.recyclerView);

		packList.setLayoutManager(mLayoutManager);
		packList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
					
		Analytics.getInstance().logScreen(getActivity(),"SelectPack");
		
		AdManager.getInstance().applyAdConfig("/SelectPack", true, true, true);
				
		ActivityViews.getInstance().updateVisibility(true, false, true);
		
		BannerLoader.getInstance().setPriceSubtitle(getContext(), getActionBarCompat(), language, difficulty);
		
		ThemeApplier.getInstance().applyIndeterminateDrawable(progressBar);
		
		// Clears the flag so rows are clickable again after coming back from an opened pack.
		navigating=false;
		setNavigationEnabled(false);

		// Packs and stats are reloaded on every resume, so progress made in a pack shows on
		// return; a failure to start the task is ignored.
		try {
			new LoadPacksTask().execute();
		} catch (Exception e) { }
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same keys that onCreateView reads back.
		outState.putInt("language", language);
		outState.putInt("difficulty", difficulty);
	}

	/**
	 * Loads the packs, publishes them once without stats, then reads stats for each pack into the
	 * same objects and publishes again in onPostExecute.
	 */
	private class LoadPacksTask extends AsyncTask<Void, Void, Void> {
		
		private ArrayList<Refreshable> loadedPacks = null;
		
		@Override
		protected Void doInBackground(Void... params) {
		
			// When the fragment is detached, loadedPacks stays null and the task returns without
			// publishing or setting packsLoaded.
			if (getActivity()!=null)
				loadedPacks = LevelLoader.load(getActivity(), mode, difficulty);
				
			if (loadedPacks==null)
				return null;
				
			// Publish before reading stats so rows appear at once; onPostExecute notifies the
			// adapter again, which then rebinds them with stats.
			publishProgress();
				
			// A failure on one pack is swallowed, leaving that pack's stats unset while the loop
			// goes on; packs without boards get no stats at all.
			for (int i = 0; i < loadedPacks.size(); i++) {
				try
				{
					Refreshable pack = loadedPacks.get(i);

					if (pack.getBoards().size()>0) {
						if (mode==3) {
							// Mode 3 reads only the first row of the result query for this pack
							// id.
							Cursor cursor = GameData.queryResult(getActivity(), difficulty, pack.getId(), 0);
							if (cursor!=null) {
								if (cursor.getCount()!=0) {
									cursor.moveToFirst();
									// Shows time scaled by 100 over completion as a percentage
									// string; a completion of zero shows no best time.
									int completion = cursor.getInt(cursor.getColumnIndexOrThrow("completion"));
									// For example time 250 and completion 50 give 25000 / 50 =
									// 500, shown as "500%"; the division is on whole numbers, so
									// any fraction is dropped.
									pack.setBestTime(completion != 0 ? (cursor.getLong(cursor.getColumnIndexOrThrow("time"))*100L)/completion + "%" : "");
								} else {
									pack.setBestTime("");
								}
								cursor.close();
							} else {
								pack.setBestTime("");
							}
							
							// Closed after each pack's query, and once more after the loop for the
							// other modes.
							GameData.close();
						} else if (mode==18) {
							// Float average of the completion sum over the board count, e.g. a sum
							// of 150 over 4 boards gives 37.5, shown as "37.50%"; String.format
							// uses the default locale, so the separator may be a comma.
							pack.setProgressFloat((float)GameData.getCompletionSum(getActivity(), difficulty, i)/((float)pack.getBoards().size()*1f));
							pack.setDetail(String.format("%.2f", pack.getProgressFloat()) + "%");
						} else {
							// Whole-number average, e.g. 250 over 3 boards gives 83; the detail is
							// the formatted total time.
							pack.setCompletion(GameData.getCompletionSum(getActivity(), difficulty, i)/pack.getBoards().size());
							pack.setDetail(TimeFormatter.format(GameData.getTimeSum(getActivity(), difficulty, i)));
						}
					}
				}
				catch (Exception e)
				{

				}
			}

			GameData.close();

			// Written on the background thread and read by onBindViewHolder on the main thread.
			packsLoaded=true;
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// This second notify rebinds every row with the stats filled in during doInBackground.
			if (adapter!=null)
				adapter.notifyDataSetChanged();
			if (progressBar!=null)
				progressBar.setVisibility(View.GONE);

			try  {
				// A difficulty with a single pack skips this screen: it is popped and that pack
				// opened directly, with its size.
				if(packs.size()==1)
				{
					// packs holds the null ad rows as well, so this fires only when the list has
					// one row in total; if packs is still null the exception is caught and nothing
					// happens.
					getFragmentManager().popBackStack();

					openPack(0, packs.get(0).getSize());
				}

			} catch (Exception e) { }
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

			// A shallow copy: inserting ad rows leaves loadedPacks unchanged, yet the stats
			// written later on the pack objects show in both lists.
			packs = new ArrayList<>(loadedPacks);

			// null entries mark the rows taken by ads
			int[] adIndices = GameRegistry.getInstance().getNativeAdPositions();
			// Each native ad position becomes a null row; an index past the current size is skipped, and
			// indices are applied in array order so later ones see earlier inserts.
			for (int i=0; i<adIndices.length; ++i) {
				// Example with 10 packs, positions {3, 8} and the header enabled: nulls go in at
				// 2, then at 7, giving 12 rows; with no header they go in at 3 and 8.
				if (adIndices[i]<=packs.size()) {
					packs.add(adIndices[i]+(AppConfig.showHeader && GameRegistry.getInstance().isHeaderEnabled()?-1:0), null );
				}
			}

			if (adapter!=null)
				adapter.notifyDataSetChanged();
		}
	}

    /**
     * View type 0 is the header, 1 a pack row and 2 a native-ad row.
     */
    public class PackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        
         /**
          * Holds the pack of the latest bind and is overwritten on each call.
          */
         private Refreshable currentPack = null;

         @Override
         public int getItemCount() {
			 // One extra item for the header row when it is enabled.
			 if (packs!=null)
				 return (AppConfig.showHeader&&GameRegistry.getInstance().isHeaderEnabled())?packs.size()+1:packs.size();
		    else
		     	 return 0;
         }

         @Override
         public int getItemViewType(int position)
         {
			 // Ad rows are picked by AdManager's position check, not by the null entries in packs,
			 // so a null entry can still arrive here as a pack row.
			 if (position==0) {
				 return (AppConfig.showHeader&&GameRegistry.getInstance().isHeaderEnabled())?0:1;
			 } else if (GameRegistry.getInstance().getNativeAdPositions().length>0 && AdManager.getInstance().isNativeAdPosition(position))
				 return 2;
        	 else
        		 return 1;
         }

         // Replace the contents of a view (invoked by the layout manager)
		@Override
         public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
         {
			 // The header has nothing to bind.
			 if (position==0 && AppConfig.showHeader && GameRegistry.getInstance().isHeaderEnabled())
				 return;

        	 // Ad rows get the raw adapter position, before the header shift below.
        	 if (holder instanceof HintViewHolder)
        	 {
        		 HintViewHolder hintHolder = (HintViewHolder)holder;
        		 AdManager.getInstance().showNativeAd( hintHolder.getAdRow(), hintHolder.getAdFrame() , position );
        		 return;
        	 }

			 // Turns the adapter position into an index into packs.
			 if (AppConfig.showHeader && GameRegistry.getInstance().isHeaderEnabled())
				 position--;

             if (position<0 || position>=packs.size())
                 return;

             currentPack = packs.get(position);

			 // A null entry is an ad slot bound as a pack row; it is left as inflated.
			 if (currentPack==null)
				 return;

        	 PackHolder packHolder =(PackHolder)holder;
             
        	 ThemeApplier.getInstance().applyBackgroundResource(packHolder.getFooterView());
        	 ThemeApplier.getInstance().applyTextColors(packHolder.getTitleText());
        	 ThemeApplier.getInstance().applySecondaryTextColor(packHolder.getSubtitleText());
        	 ThemeApplier.getInstance().applySecondaryTextColor(packHolder.getLabelText());
        	 ThemeApplier.getInstance().applyLinkColor(packHolder.getDetailText());
        	 ThemeApplier.getInstance().applyBackgroundAlt(packHolder.getSizeRow());
        	 
        	 ThemeApplier.getInstance().applyProgressDrawable(packHolder.getProgressBar());
              
        	 // The last row hides its footer so no divider follows it.
        	 if (packs.size()-1==position) {

				packHolder.getFooterView().setVisibility(View.GONE);
			 } else {

				 packHolder.getFooterView().setVisibility(View.VISIBLE);
			 }

			 // Title per mode; in mode 9 it is size*size-1, e.g. size 4 gives 15, with the label
			 // first for languages 1 and 3 and after the number otherwise.
			 switch (mode)
			 {
				 default:
					 packHolder.getTitleText().setText(getText(locale, ResStrings.packLabel)+ " " + currentPack.getName(language));
					 break;
				 case 3:
					 packHolder.getTitleText().setText(currentPack.getName(language));
					 break;
				 case 9:
					 String label = getText(ResStrings.countLabel).toString();
					 int count = (currentPack.getSize()*currentPack.getSize()-1);
					 String text;
					 switch (language)
					 {
						 case 1:
						 case 3:
							 text = label + " " + count;
							 break;
						 default:
							 text = count + " " + label;
							 break;
					 }

					 packHolder.getTitleText().setText(text);
					 break;
				 case 23:
					 packHolder.getTitleText().setText(currentPack.getName(language));
					 break;
				 case 25:
					 packHolder.getTitleText().setText(currentPack.getName());
					 break;
				 case 29:
					 // Views are removed before adding nine icons for levels 1 to 9, since a
					 // recycled holder would otherwise keep adding icons.
					 packHolder.getLevelRow().setVisibility(View.VISIBLE);
					 packHolder.getLevelRow().removeAllViews();

					 int packNumber = currentPack.getId();
					 packHolder.getLevelRow().addView(GameViewCountdown.createIcon(packNumber, 1));
					 packHolder.getLevelRow().addView(GameViewCountdown.createIcon(packNumber, 2));
					 packHolder.getLevelRow().addView(GameViewCountdown.createIcon(packNumber, 3));
					 packHolder.getLevelRow().addView(GameViewCountdown.createIcon(packNumber, 4));
					 packHolder.getLevelRow().addView(GameViewCountdown.createIcon(packNumber, 5));
					 packHolder.getLevelRow().addView(GameViewCountdown.createIcon(packNumber, 6));
					 packHolder.getLevelRow().addView(GameViewCountdown.createIcon(packNumber, 7));
					 packHolder.getLevelRow().addView(GameViewCountdown.createIcon(packNumber, 8));
					 packHolder.getLevelRow().addView(GameViewCountdown.createIcon(packNumber, 9));
					 break;
			 }

			 applyPrimaryTypeface(packHolder.getTitleText());

			 // The subtitle is hidden in mode 1 for any language other than 1.
			 boolean showSubtitle = !(mode == 1 && language != 1);

             if (GameRegistry.getInstance().isTimeVisible() && showSubtitle) {
            	 packHolder.getSubtitleText().setVisibility(View.VISIBLE);
         		 // The subtitle uses the device's default locale, not the language chosen for this
         		 // list.
         		 packHolder.getSubtitleText().setText(LevelTextFormatter.format(currentPack.getSize(),
						 LanguageUtils.getLanguageId(Locale.getDefault()), mode));
				 applySecondaryTypeface(packHolder.getSubtitleText());
             } else
            	 packHolder.getSubtitleText().setVisibility(View.GONE);
                		 
        	 // The getResources and getText calls below need an attached fragment.
        	 if (getActivity()==null)
        		 return;
        	 
        	 if (!currentPack.isLocked())
        	 {
				 // Stats show when the best time is non-empty and not a zero value, with both
				 // decimal separators checked because String.format follows the default locale, or
				 // when the detail text is non-empty.
				 if ((!currentPack.getBestTime().equals("00s")&&!currentPack.getBestTime().equals("0.00%")&&!currentPack.getBestTime().equals("0,00%")&&currentPack.getBestTime().length()!=0)
					 || currentPack.getDetail().length()!=0) {

					 switch (mode) {
						 case 3:

							 packHolder.getSizeRow().setBackgroundColor(Color.TRANSPARENT);
							 packHolder.getSizeRow().setVisibility(View.VISIBLE);
							 packHolder.getDetailText().setText(currentPack.getDetail());
							 // getDimension returns pixels, so dividing by density yields the
							 // value that setTextSize takes in its default unit.
							 packHolder.getDetailText().setTextSize(getResources().getDimension(ResDimens.detailTextSize) / getResources().getDisplayMetrics().density);
							 packHolder.getDetailText().setVisibility(View.VISIBLE);

							 packHolder.getLabelText().setText(getText(locale, ResStrings.resultLabel));
							 packHolder.getLabelText().setVisibility(View.VISIBLE);

							 packHolder.getProgressBar().setVisibility(View.GONE);

							 applySecondaryTypeface(packHolder.getLabelText());
							 break;
						 case 9:
							 packHolder.getSizeRow().setVisibility(View.GONE);
							 packHolder.getDetailText().setVisibility(View.GONE);
							 break;
						 case 16:
							 packHolder.getNoteText().setText(currentPack.getName(language));
							 packHolder.getNoteText().setVisibility(View.VISIBLE);
							 packHolder.getBadgeRow().setVisibility(View.GONE);
							 break;
						 case 25:

							 packHolder.getLabelText().setVisibility(View.GONE);
							 packHolder.getSizeRow().setVisibility(View.VISIBLE);
							 packHolder.getSizeRow().setBackgroundColor(Color.TRANSPARENT);
							 packHolder.getProgressBar().setVisibility(View.GONE);
							 // Complete only at exactly 100 percent, shown in green, otherwise in
							 // red.
							 packHolder.getDetailText().setText(currentPack.getPercent() == 100 ? ResStrings.completeLabel : ResStrings.incompleteLabel);
							 packHolder.getDetailText().setTextColor(currentPack.getPercent() == 100 ? 0xff4caf50 : 0xfff44336);
							 packHolder.getDetailText().setTextSize(getResources().getDimension(ResDimens.detailTextSize) / getResources().getDisplayMetrics().density);
							 packHolder.getDetailText().setVisibility(View.VISIBLE);

							 break;
						 case 26:
							 packHolder.getNoteText().setText(currentPack.getName(language));
							 packHolder.getNoteText().setVisibility(View.VISIBLE);
							 packHolder.getBadgeRow().setVisibility(View.GONE);
							 break;

						 case 18:
							 packHolder.getSizeRow().setVisibility(View.VISIBLE);
							 packHolder.getLabelText().setVisibility(Preferences.getInstance().isShowTime() ?
									 View.VISIBLE : View.GONE);
							 packHolder.getLabelText().setText(currentPack.getBestTime());
							 applySecondaryTypeface(packHolder.getLabelText());
							 packHolder.getDetailText().setVisibility(View.GONE);

							 // The float progress is cut to an int, e.g. 37.5 becomes 37.
							 packHolder.getProgressBar().setProgress((int) currentPack.getProgressFloat());
							 packHolder.getProgressBar().setVisibility(View.VISIBLE);
							 break;
						 default:
							 packHolder.getSizeRow().setVisibility(View.VISIBLE);
							 packHolder.getLabelText().setVisibility(Preferences.getInstance().isShowTime() ?
									 View.VISIBLE : View.GONE);
							 packHolder.getLabelText().setText(currentPack.getBestTime());
							 applySecondaryTypeface(packHolder.getLabelText());
							 packHolder.getDetailText().setVisibility(View.GONE);

							 packHolder.getProgressBar().setProgress(currentPack.getPercent());
							 packHolder.getProgressBar().setVisibility(View.VISIBLE);

							 break;
					 }

				 } else if (packsLoaded) {
					 // Reached only after loading has finished, so rows bound from the first
					 // publish don't flash the not-played state.
					 switch (mode) {
						 case 9:
							 packHolder.getSizeRow().setVisibility(View.GONE);
							 packHolder.getDetailText().setVisibility(View.GONE);
							 break;
						 case 29:
							 packHolder.getBadgeRow().setVisibility(View.GONE);
							 break;
						 default:
							 packHolder.getLabelText().setVisibility(View.GONE);
							 packHolder.getSizeRow().setBackgroundColor(Color.TRANSPARENT);
							 packHolder.getSizeRow().setVisibility(View.VISIBLE);
							 packHolder.getDetailText().setText(getText(locale, ResStrings.notPlayedLabel));
							 packHolder.getDetailText().setTextSize(getResources().getDimension(ResDimens.detailTextSize) / getResources().getDisplayMetrics().density);
							 packHolder.getDetailText().setVisibility(View.VISIBLE);
							 packHolder.getProgressBar().setVisibility(View.GONE);
							 applySecondaryTypeface(packHolder.getDetailText());
							 break;
					 }
				 }

				 // INVISIBLE rather than GONE, so the status and icon still take up their space in
				 // the row.
				 packHolder.getStatusText().setVisibility(View.INVISIBLE);
				 packHolder.getIconView().setVisibility(View.INVISIBLE);

			 } else {
				 // A locked pack shows its done count and icon and hides every stats view.
				 packHolder.getStatusText().setText(currentPack.getDoneCount() + " " + getText(locale, GameRegistry.getInstance().getCompletedLabelRes()));
				 packHolder.getStatusText().setVisibility(View.VISIBLE);
				 applySecondaryTypeface(packHolder.getStatusText());

				 packHolder.getIconView().setVisibility(View.VISIBLE);

				 packHolder.getSizeRow().setVisibility(View.GONE);
				 packHolder.getDetailText().setVisibility(View.GONE);
				 packHolder.getProgressBar().setVisibility(View.GONE);
				 packHolder.getLabelText().setVisibility(View.INVISIBLE);
			 }


         }
         
          /**
           * A view type other than 0, 1 or 2 yields a null holder.
           */
          @Override
         public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    		 RecyclerView.ViewHolder holder = null;

         	if (viewType==0)
         		holder = HeaderHolder.create(LayoutInflater.from(parent.getContext()).inflate(ResLayouts.packHeader, parent, false));
         	else if (viewType==1)
         		holder = PackHolder.create(LayoutInflater.from(parent.getContext()).inflate(ResLayouts.packRow, parent, false), new PackHolder.ClickListener() {
    				
    				// The listener's own field, apart from the adapter's currentPack.
    				private Refreshable currentPack = null;
    				
        		     @Override
    	             public void onClick(View view) {
    		             // The clicked view's adapter position, then shifted past the header.
    		             int position = packList.getChildAdapterPosition(view);

						 position+=(AppConfig.showHeader&&GameRegistry.getInstance().isHeaderEnabled())?-1:0;

    		             if (position<0 || position>=packs.size())
    		                 return;
    		
    		             currentPack = packs.get(position);
						 if (currentPack==null)
    		               return;

						 // skip the ad rows placed before this one
						 int adRowsBefore=0;
						  // Count the null ad rows before this pack so the index passed to
						  // openPack and analytics is the pack's index among real packs only, e.g.
						  // position=5 with two ad rows above gives pack 3.
						  for (int j=0; j<position; ++j) {
							  if (packs.get(j)==null)
								  adRowsBefore++;
						  }
    		
    		             // A locked pack is logged and shows an alert; nothing opens.
    		             if (currentPack.isLocked()) {
							 Analytics.getInstance().logEvent("menu", "pack", "locked");

							 showAlert("pack", Difficulty.getName(difficulty), mode, language);
						 } else {
						 	// Second bounds check after removing ad rows from the index.
						 	position-=adRowsBefore;
						 	if (position<0||position>=packs.size())
						 		return;
							
							{

		    		             // Analytics label per mode; the default one uses the index among
		    		             // real packs.
		    		             switch (mode)
		    		             {
		    	            	 	case 3:
										Analytics.getInstance().logEvent("menu", "pack", "P=" + currentPack.getName(2));
		    	            	 		break;
		    	            	 	case 9:
										Analytics.getInstance().logEvent("menu", "pack", "S=" + currentPack.getSize());
		    	            	 		break;
									case 25:
									case 29:
										Analytics.getInstance().logEvent("menu", "pack", "P=" + currentPack.getId());
										break;
									default:
										Analytics.getInstance().logEvent("menu", "pack", "D=" + difficulty+" P="+position);
										break;
		    	             	}

								 // openPack gets the pack's index among real packs, not its row.
								 openPack(position, currentPack.getSize());
		    	             }
						 }
    	             }
    	         });
        	else if (viewType==2)
        		holder = HintViewHolder.create(LayoutInflater.from(parent.getContext()).inflate(ResLayouts.nativeAdRow, parent, false));

         return holder;
       }
     }

	 /**
	  * Registers itself as the row's click listener and forwards clicks to the ClickListener given
	  * at creation.
	  */
	 public static class PackHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	 {
		 public ClickListener listener;

		 public static PackHolder create(View view, ClickListener listener)
		 {
			 // Views are matched to constructor parameters by order: footerLayout becomes sizeRow,
			 // timeText becomes labelText, statusText goes in as secondText and footerDivider
			 // becomes footerView.
			 return new PackHolder(view, listener,
					 (LinearLayout)view.findViewById(ResIds.badgeLayout),
					 (LinearLayout)view.findViewById(ViewIds.footerLayout),
					 (LinearLayout)view.findViewById(ResIds.levelLayout),
					 (TextView)view.findViewById(ViewIds.titleText),
					 (TextView)view.findViewById(ViewIds.subtitleText),
					 (TextView)view.findViewById(ViewIds.progressBar),
					 (ProgressBar)view.findViewById(ViewIds.itemProgressBar),
					 (TextView)view.findViewById(ViewIds.timeText),
					 (TextView)view.findViewById(ResIds.statusText),
					 (TextView)view.findViewById(ResIds.noteText),
					 (ImageView)view.findViewById(ResIds.packIcon),
					 view.findViewById(ResIds.footerDivider));
		 }

		 private LinearLayout badgeRow = null;
		 private LinearLayout sizeRow = null;
		 private LinearLayout levelRow = null;
		 private ProgressBar progressBar = null;
		 private TextView titleText = null, detailText = null, subtitleText = null, labelText = null, statusText = null, noteText =null;
		 private ImageView iconView = null;
		 private View footerView = null;

		 /**
		  * Parameters are stored by position, so their order must match the argument order in
		  * create.
		  */
		 public PackHolder(View v, ClickListener listener, LinearLayout badgeRow, LinearLayout sizeRow, LinearLayout levelRow, TextView titleText, TextView subtitleText, TextView detailText, ProgressBar progressBar, TextView labelText, TextView secondText, TextView noteText, ImageView iconView, View view) {
			 super(v);

			 v.setOnClickListener(this);

			 this.listener = listener;

			 this.badgeRow = badgeRow;
			 this.sizeRow = sizeRow;
			 this.levelRow = levelRow;
			 this.titleText=titleText;
			 this.subtitleText=subtitleText;
			 this.detailText=detailText;
			 this.progressBar=progressBar;
			 this.labelText=labelText;
			 this.statusText=secondText;
			 this.noteText=noteText;
			 this.iconView=iconView;
			 this.footerView=view;
		 }

		 public LinearLayout getBadgeRow() {return badgeRow;}

		 public LinearLayout getLevelRow() {return levelRow;}

		 public LinearLayout getSizeRow() {return sizeRow;}

		 public TextView getStatusText() {return statusText;}

		 public View getFooterView() {return footerView;}

		 public TextView getTitleText() {return titleText;}
		 public ImageView getIconView() {return iconView;}
		 public TextView getDetailText() {return detailText;}
		 public ProgressBar getProgressBar() {return progressBar;}
		 public TextView getSubtitleText() {return subtitleText;}
		 public TextView getNoteText() {return noteText;}
		 public TextView getLabelText() {return labelText;}

		 @Override
		 public void onClick(View view)
		 {
			 // Clicks are dropped while a navigation is in flight.
			 if (listener!=null && !navigating)
			     listener.onClick(view);
		 }

		 public static interface ClickListener
		 {
			 public void onClick(View view);
		 }
	 }

	/**
	 * Header row; it holds no data and is never bound.
	 */
	public static class HeaderHolder extends RecyclerView.ViewHolder {

		public HeaderHolder(View itemView) {
			super(itemView);
		}

		public static HeaderHolder create(View itemView) {
			return new HeaderHolder(itemView);
		}
	}

	
	 /**
	  * position is the index among real packs; modes 3, 9, 16, 25, 26 and 29 open LevelFragment at
	  * level 0, mode 9 also passes the pack size, and every other mode goes to
	  * SelectLevelFragment.
	  */
	 private void openPack(int position, int size)
	 {
	     Bundle args = new Bundle();
	     args.putInt("language", language);
	     args.putInt("difficulty", difficulty);							
	     args.putInt("pack", position);

         Fragment fragment;
	     switch (mode)
	     {
			 case 16:
			 case 25:
			 case 26:
	             args.putInt("level", 0);
	             fragment = new LevelFragment();
				 break;
			 case 29:
	        	 args.putInt("level", 0);
	             fragment = new LevelFragment();
				 break;
			 case 3:
				 args.putInt("level", 0);
				 fragment = new LevelFragment();
				 break;
			 case 9:
				 args.putInt("size", size);
				 args.putInt("level", 0);
				 fragment = new LevelFragment();
				 break;
			 default:
				 fragment = new SelectLevelFragment();
				 break;
		 }
	             
	         
         fragment.setArguments(args);

		 try {
			 FragmentTransaction trans = getFragmentManager().beginTransaction();

			 trans.setCustomAnimations(AnimRes.enter, AnimRes.exit, AnimRes.popEnter, AnimRes.popExit);

			 // Replaces the container and adds to the back stack, so back returns to this list.
			 trans.replace(ViewIds.fragmentContainer, fragment, "fragment");
			 trans.addToBackStack(null);

			 // commitAllowingStateLoss also commits after state has been saved, though that change
			 // may then be lost on restore.
			 trans.commitAllowingStateLoss();
			 // Set only once the commit has returned; on an exception the flag is cleared so rows
			 // stay clickable.
			 navigating=true;
		 } catch (Exception e) {

			 navigating=false;
		 }
	 }
}
