package com.nornelio.wordsbase.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.nornelio.wordsbase.ViewIds;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.games.GameRegistry;

public class ActivityViews {

	private volatile static ActivityViews instance = new ActivityViews();
	
	private LinearLayout bannerContainer=null;
	private Toolbar toolbar=null;
	private RelativeLayout topPanel=null;
	private RelativeLayout secondaryPanel=null;
	private LinearLayout footerLayout=null;
	private RelativeLayout bottomPanel=null;
	private ImageView logoImage=null;
	private ImageView backImage=null;
	private ImageView menuImage=null;
	private ImageView settingsImage=null;
	private TextView titleText=null;
	private TextView subtitleText=null;
	private CardView adCard=null;
	private TextView counterText=null;
	private View dividerView=null;
	
	private boolean locked=false;
	
	/**
	 * Initializes the views class object 
	 */
	private ActivityViews() {
	}

	public static ActivityViews getInstance () {
	    return instance;
	}
	
	/**
	 * Refresh the action bar
	 * 
	 * @param activity: activity whose options menu is refreshed
	 * @param fragmentManager: optional fragment manager whose back stack is popped
	 */
	public void refreshActionBar(Activity activity, FragmentManager fragmentManager) {
		
   		try	{
   			if ( locked==false ) {
   				if ( fragmentManager!=null )
   					fragmentManager.popBackStack();
   				if ( activity!=null )
   					activity.invalidateOptionsMenu();
   			}
   		} 
   		catch (Exception e) {}
	}
	
	/**
	 * Returns the Logo image object
	 * 
	 * @return the logo image
	 */
	public ImageView getLogoImage() {
		return logoImage;
	}

	/**
	 * Returns the Back image object
	 * 
	 * @return the back image
	 */
	public ImageView getBackImage() {
		return backImage;
	}

	/**
	 * Returns the scaled toolbar height
	 * 
	 * @return the scaled toolbar height
	 */
	public int getScaledToolbarHeight() {
		int toolbarHeight=getToolbarHeight();	
		return (int) (toolbarHeight*2.0F);
	}
	
	/**
	 * Returns the divider view object
	 * 
	 * @return the divider view object
	 */
	public View getDividerView() {
		return dividerView;
	}

	/**
	 * Returns the settings image object
	 * 
	 * @return the settings image 
	 */
	public ImageView getSettingsImage() {
		return settingsImage;
	}

	/**
	 * Returns the menu image object
	 * 
	 * @return the menu image
	 */
	public ImageView getMenuImage() {
		return menuImage;
	}
	
	/**
	 * Returns the toolbar
	 */
	public Toolbar getToolbar() {
		return toolbar;
	}

	/**
	 * Returns the top panel
	 * 
	 * @return the top panel
	 */
	public RelativeLayout getTopPanel() {
		return topPanel;
	}

	/**
	 * Returns the secondary panel
	 * 
	 * @return the secondary panel
	 */
	public RelativeLayout getSecondaryPanel() {
		return secondaryPanel;
	}

	/**
	 * Returns the banner container
	 * 
	 * @return the banner container
	 */
	public LinearLayout getBannerContainer() {
		return bannerContainer;
	}

	/**
	 * Returns the bottom panel
	 * 
	 * @return the bottom panel
	 */
	public RelativeLayout getBottomPanel() {
		return bottomPanel;
	}
	
	/**
	 * Returns the footer layout
	 * 
	 * @return the footer layout
	 */
	public LinearLayout getFooterLayout() {
		return footerLayout;
	}
	
	/**
	 * Returns the available content height
	 * 
	 * @param reservedHeight: fixed height margin to subtract
	 * @param calculatingGame: true to always compute the height
	 * @return the available content height, 0 if not computed
	 */	
	public int computeContentHeight (int reservedHeight, boolean calculatingGame) {

		int computedHeight=0;
		
		if ( calculatingGame==true || GameRegistry.getInstance().isGameViewActive()==true ) {
			
			int statusBarHeight=WindowStyler.getInstance().getStatusBarHeight();
			int windowHeight=WindowStyler.getInstance().getScreenHeight();
			int navBarHeight=WindowStyler.getInstance().getNavigationBarHeight();
			int notchHeight=WindowStyler.getInstance().getNotchHeight();
			int toolbarHeight=getToolbarHeight();		
			int bannerHeight=AdManager.getInstance().getAdContainer().getHeight();
			computedHeight=windowHeight - toolbarHeight - reservedHeight -
					(AppConfig.isAdFree()==true || AdManager.getInstance().getAdContainer().getVisibility()==View.GONE? 0: bannerHeight) - navBarHeight - notchHeight + statusBarHeight;		
		 }		 

		return computedHeight;
	}

	/**
	 * Returns the Ad card
	 * 
	 * @return the Ad card
	 */
	public CardView getAdCard() {
		return adCard;
	}

	/**
	 * Returns the counter text view
	 * 
	 * @return the counter text view
	 */
	public TextView getCounterText() {
		return counterText;
	}

	/**
	 * Returns the title text view
	 * 
	 * @return the title text view
	 */
	public TextView getTitleText() {
		return titleText;
	}

	/**
	 * Returns the sub-title text view
	 *
	 * @return the sub-title text view
	 */
	public TextView getSubtitleText() {
		return subtitleText;
	}

	/**
	 * Returns the toolbar height
	 * 
	 * @return the toolbar height
	 */
	public int getToolbarHeight() {		
		return (getToolbar()!=null? getToolbar().getHeight(): 0);
	}
	
	/**
	 * Update the visibility of views
	 * 
	 * @param showFooter: true for footer, false for pure banner
	 * @param forceBanner: true if banner is visible, false otherwise
	 * @param useToolBarHeight: set to true to take toolbar height as banner height
	 */
	public void updateVisibility(boolean showFooter, boolean forceBanner, boolean useToolBarHeight) {

		getBannerContainer().setVisibility(
				showFooter==true && AppConfig.adsEnabled && GameRegistry.getInstance().isFooterEnabled() || forceBanner==true? View.VISIBLE : View.GONE);
		
		getFooterLayout().setVisibility(
				showFooter==true && AppConfig.adsEnabled==true && GameRegistry.getInstance().isFooterEnabled()==true? View.VISIBLE : View.GONE);

		getBottomPanel().setVisibility(forceBanner==true? View.VISIBLE: View.GONE);

		if ( topPanel!=null )
			topPanel.setVisibility(View.VISIBLE);
		if ( secondaryPanel!=null )
			secondaryPanel.setVisibility(View.VISIBLE);
		if ( dividerView!=null )
			dividerView.setVisibility(View.VISIBLE);
		if ( settingsImage!=null )
				settingsImage.setVisibility(ItemManager.getInstance().hasPendingItems()==true && AppConfig.adsEnabled==true && AppIntegrityChecker.getInstance().detectCrackingApps()==0? View.VISIBLE: View.GONE);
		
		if ( toolbar!=null ) {
			
			toolbar.setVisibility(View.VISIBLE);		
						
			if ( useToolBarHeight==true && toolbar.getHeight() > 0 )
				this.setBannerHeight(toolbar.getHeight());
		}
		
	}	

	/**
	 * Sets the banner container height; a negative height hides the divider and collapses the banner
	 *
	 * @param heightAdjust: new banner height
	 */
	public void setBannerHeight (int heightAdjust) {
		
		if ( heightAdjust < 0 ) {
			if ( dividerView!=null )
				dividerView.setVisibility(View.GONE);
			heightAdjust=0;
		}
		else
			if ( dividerView!=null )
				dividerView.setVisibility(View.VISIBLE);
		
		if ( bannerContainer!=null ) {
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
			params.height=heightAdjust;
			bannerContainer.setLayoutParams(params);
		}
	}
	
	/**
	 * Updates the locked flag status
	 * 
	 * @param locked: true to skip action bar refreshes
	 */
	public void setLocked(boolean locked) {
		this.locked=locked;
	}

	/**
	 * Finds and initializes the view objects
	 * 
	 * @param activity: activity holding the views
	 */
	public void bindViews (Activity activity) {
		
		toolbar = (Toolbar) activity.findViewById(ViewIds.toolbar);
		secondaryPanel = (RelativeLayout) activity.findViewById(ViewIds.secondaryPanel);
		bannerContainer = (LinearLayout) activity.findViewById(ViewIds.bannerContainer);
		footerLayout = (LinearLayout) activity.findViewById(ViewIds.footerLayout);
		bottomPanel = (RelativeLayout) activity.findViewById(ViewIds.bottomPanel);
		topPanel = (RelativeLayout) activity.findViewById(ViewIds.topPanel);
		ScrollView scrollView = (ScrollView) activity.findViewById(ViewIds.scrollView);
		titleText =  (TextView) activity.findViewById(ViewIds.titleText);
		subtitleText =  (TextView) activity.findViewById(ViewIds.subtitleText);
		adCard =  (CardView) activity.findViewById(ViewIds.adCard);
		counterText =  (TextView) activity.findViewById(ViewIds.counterText);
		dividerView=activity.findViewById(ViewIds.dividerView);
		logoImage =   (ImageView) activity.findViewById(ViewIds.logoImage);
		backImage =   (ImageView) activity.findViewById(ViewIds.backImage);
		ImageView bannerImage = (ImageView) activity.findViewById(ViewIds.bannerImage);
		menuImage =   (ImageView) activity.findViewById(ViewIds.menuImage);
		settingsImage =   (ImageView) activity.findViewById(ViewIds.settingsImage);
		
	}
	
}
