/*
 * Holds int constants that are passed as view ids to findViewById and to
 * FragmentTransaction.replace. Each entry either carries a fixed literal number or is set from
 * R.id of the imported package at compile time. The literal entries keep their numbers even when
 * the generated R ids change, while the R.id entries always follow R.
 */
package com.nornelio.wordsbase;

import com.nornelio.flags.R;

public final class ViewIds
{
    /**
     * Each idNNN entry carries the same number as its name. Callers use the value, so editing the
     * number of one breaks the match with its name without any compile error.
     */
    public static final int id2131296392 = 2131296392;
    public static final int id2131296499 = 2131296499;
    public static final int id2131296630 = 2131296630;
    public static final int id2131296743 = 2131296743;
    public static final int id2131296393 = 2131296393;
    public static final int id2131296500 = 2131296500;
    public static final int id2131296638 = 2131296638;
    public static final int id2131296748 = 2131296748;
    public static final int id2131296509 = 2131296509;
    public static final int id2131296639 = 2131296639;
    public static final int id2131296401 = 2131296401;
    public static final int id2131296510 = 2131296510;
    public static final int id2131296640 = 2131296640;
    public static final int id2131296411 = 2131296411;
    public static final int id2131296532 = 2131296532;
    public static final int id2131296641 = 2131296641;
    public static final int id2131296412 = 2131296412;
    public static final int id2131296534 = 2131296534;
    public static final int id2131296642 = 2131296642;
    public static final int id2131296413 = 2131296413;
    public static final int id2131296537 = 2131296537;
    public static final int id2131296643 = 2131296643;
    public static final int id2131296414 = 2131296414;
    public static final int id2131296538 = 2131296538;
    public static final int id2131296644 = 2131296644;
    public static final int id2131296416 = 2131296416;
    public static final int id2131296539 = 2131296539;
    public static final int id2131296645 = 2131296645;
    public static final int id2131296417 = 2131296417;
    public static final int id2131296540 = 2131296540;
    public static final int id2131296646 = 2131296646;
    public static final int id2131296418 = 2131296418;
    public static final int id2131296542 = 2131296542;
    public static final int id2131296647 = 2131296647;
    public static final int id2131296419 = 2131296419;
    public static final int id2131296543 = 2131296543;
    public static final int id2131296648 = 2131296648;
    public static final int id2131296422 = 2131296422;
    public static final int id2131296544 = 2131296544;
    public static final int id2131296649 = 2131296649;
    public static final int id2131296423 = 2131296423;
    public static final int id2131296545 = 2131296545;
    public static final int id2131296650 = 2131296650;
    public static final int id2131296424 = 2131296424;
    public static final int id2131296552 = 2131296552;
    public static final int id2131296651 = 2131296651;
    public static final int id2131296425 = 2131296425;
    public static final int id2131296553 = 2131296553;
    public static final int id2131296652 = 2131296652;
    public static final int id2131296428 = 2131296428;
    public static final int id2131296554 = 2131296554;
    public static final int id2131296653 = 2131296653;
    public static final int id2131296429 = 2131296429;
    public static final int id2131296555 = 2131296555;
    public static final int id2131296654 = 2131296654;
    public static final int id2131296434 = 2131296434;
    public static final int id2131296556 = 2131296556;
    public static final int id2131296655 = 2131296655;
    public static final int id2131296438 = 2131296438;
    public static final int id2131296557 = 2131296557;
    public static final int id2131296656 = 2131296656;
    public static final int id2131296441 = 2131296441;
    public static final int id2131296558 = 2131296558;
    public static final int id2131296657 = 2131296657;
    public static final int id2131296559 = 2131296559;
    /**
     * ItemViewHolder.create looks this up in each card. It shows the new-level label for a board
     * with no recorded time and 0% completion, and for game 30 it always shows the solved, played
     * or not-played text.
     */
    public static final int infoText = 2131296665;
    public static final int id2131296445 = 2131296445;
    public static final int id2131296567 = 2131296567;
    public static final int id2131296669 = 2131296669;
    public static final int id2131296446 = 2131296446;
    public static final int id2131296568 = 2131296568;
    /**
     * Card label, filled with the board's title, or with its name when the title is empty. It is
     * hidden when both are empty.
     */
    public static final int nameText = 2131296683;
    public static final int id2131296447 = 2131296447;
    public static final int id2131296569 = 2131296569;
    /**
     * Card time label, set to the formatted time on every bind. It follows the show-time
     * preference, except for new boards and game 30, where it is hidden.
     */
    public static final int timeText = 2131296697;
    public static final int id2131296448 = 2131296448;
    public static final int id2131296570 = 2131296570;
    public static final int id2131296698 = 2131296698;
    public static final int id2131296299 = 2131296299;
    public static final int id2131296449 = 2131296449;
    public static final int id2131296571 = 2131296571;
    public static final int id2131296699 = 2131296699;
    public static final int id2131296320 = 2131296320;
    public static final int id2131296454 = 2131296454;
    public static final int id2131296572 = 2131296572;
    public static final int id2131296700 = 2131296700;
    public static final int id2131296321 = 2131296321;
    public static final int id2131296455 = 2131296455;
    public static final int id2131296573 = 2131296573;
    public static final int id2131296701 = 2131296701;
    public static final int id2131296322 = 2131296322;
    public static final int id2131296456 = 2131296456;
    public static final int id2131296574 = 2131296574;
    public static final int id2131296702 = 2131296702;
    public static final int id2131296323 = 2131296323;
    public static final int id2131296457 = 2131296457;
    /**
     * Screen-wide spinner. It is handed to LoadingIndicator on each resume and hidden both when
     * the first board list is published and when the task ends.
     */
    public static final int loadingProgress = 2131296575;
    public static final int id2131296705 = 2131296705;
    public static final int id2131296336 = 2131296336;
    public static final int id2131296458 = 2131296458;
    /**
     * Per-card bar whose progress is set to the board's completion value on every bind.
     */
    public static final int itemProgressBar = 2131296576;
    public static final int id2131296706 = 2131296706;
    public static final int id2131296339 = 2131296339;
    public static final int id2131296459 = 2131296459;
    public static final int id2131296579 = 2131296579;
    public static final int id2131296707 = 2131296707;
    public static final int id2131296341 = 2131296341;
    public static final int id2131296467 = 2131296467;
    public static final int id2131296580 = 2131296580;
    public static final int id2131296708 = 2131296708;
    public static final int id2131296348 = 2131296348;
    /**
     * Per-card image that Picasso loads from the board's image resource with a placeholder. It is
     * hidden when that resource id is 0.
     */
    public static final int itemImage = 2131296469;
    public static final int id2131296581 = 2131296581;
    public static final int id2131296709 = 2131296709;
    public static final int id2131296349 = 2131296349;
    public static final int id2131296471 = 2131296471;
    public static final int id2131296582 = 2131296582;
    public static final int id2131296710 = 2131296710;
    public static final int id2131296350 = 2131296350;
    public static final int id2131296472 = 2131296472;
    public static final int id2131296584 = 2131296584;
    public static final int id2131296711 = 2131296711;
    public static final int id2131296353 = 2131296353;
    public static final int id2131296473 = 2131296473;
    public static final int id2131296585 = 2131296585;
    public static final int id2131296714 = 2131296714;
    public static final int id2131296354 = 2131296354;
    public static final int id2131296476 = 2131296476;
    public static final int id2131296586 = 2131296586;
    public static final int id2131296721 = 2131296721;
    public static final int id2131296359 = 2131296359;
    public static final int id2131296478 = 2131296478;
    public static final int id2131296587 = 2131296587;
    public static final int id2131296722 = 2131296722;
    public static final int id2131296360 = 2131296360;
    /**
     * Root of the image-list layout, kept in the adContainer field that ImageListFragment
     * inherits.
     */
    public static final int rootLayout = 2131296480;
    public static final int id2131296588 = 2131296588;
    public static final int id2131296723 = 2131296723;
    public static final int id2131296373 = 2131296373;
    public static final int id2131296481 = 2131296481;
    public static final int id2131296597 = 2131296597;
    public static final int id2131296724 = 2131296724;
    public static final int id2131296376 = 2131296376;
    public static final int id2131296483 = 2131296483;
    public static final int id2131296599 = 2131296599;
    public static final int id2131296726 = 2131296726;
    public static final int id2131296377 = 2131296377;
    /**
     * Must resolve to an AutofitRecyclerView, because onCreateView casts to that type and reads
     * its span count for header spans and peg board sizing.
     */
    public static final int imageGrid = 2131296487;
    public static final int id2131296605 = 2131296605;
    public static final int id2131296734 = 2131296734;
    public static final int id2131296378 = 2131296378;
    public static final int id2131296490 = 2131296490;
    public static final int id2131296616 = 2131296616;
    public static final int id2131296735 = 2131296735;
    public static final int id2131296379 = 2131296379;
    public static final int id2131296491 = 2131296491;
    public static final int id2131296617 = 2131296617;
    public static final int id2131296736 = 2131296736;
    /**
     * Per-card footer, hidden for new boards and for game 30 and shown otherwise.
     */
    public static final int footerLayout = 2131296382;
    public static final int id2131296492 = 2131296492;
    public static final int id2131296618 = 2131296618;
    public static final int id2131296737 = 2131296737;
    public static final int id2131296383 = 2131296383;
    public static final int id2131296493 = 2131296493;
    public static final int id2131296621 = 2131296621;
    public static final int id2131296738 = 2131296738;
    public static final int id2131296384 = 2131296384;
    public static final int id2131296494 = 2131296494;
    public static final int id2131296622 = 2131296622;
    public static final int id2131296739 = 2131296739;
    public static final int id2131296387 = 2131296387;
    public static final int id2131296496 = 2131296496;
    public static final int id2131296623 = 2131296623;
    public static final int id2131296740 = 2131296740;
    public static final int id2131296390 = 2131296390;
    public static final int id2131296497 = 2131296497;
    public static final int id2131296624 = 2131296624;
    public static final int id2131296741 = 2131296741;
    public static final int id2131296391 = 2131296391;
    public static final int id2131296498 = 2131296498;
    public static final int id2131296626 = 2131296626;
    public static final int id2131296742 = 2131296742;
    /**
     * Container in which a tapped board's LevelFragment replaces the current fragment, under the
     * tag "fragment" and with a back-stack entry.
     */
    public static final int fragmentContainer = 2131296444;
    /**
     * Per-card frame that, only for game 30, is emptied and given one freshly built board view on
     * each bind.
     */
    public static final int itemContainer = 2131296394;
    /**
     * This entry and all that follow take their values from R.id, so they stay in step with the
     * generated ids.
     */
    public static final int adButton = R.id.adButton;
    public static final int adCard = R.id.adCard;
    public static final int adFrame = R.id.adFrame;
    public static final int adLayout = R.id.adLayout;
    public static final int adRow = R.id.adRow;
    public static final int adView = R.id.adView;
    public static final int answerButton1 = R.id.answerButton1;
    public static final int answerButton2 = R.id.answerButton2;
    public static final int answerButton3 = R.id.answerButton3;
    public static final int answerButton4 = R.id.answerButton4;
    public static final int answerButton5 = R.id.answerButton5;
    public static final int arrowImage = R.id.arrowImage;
    public static final int assist = R.id.assist;
    public static final int backImage = R.id.backImage;
    public static final int bankText = R.id.bankText;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int bannerImage = R.id.bannerImage;
    public static final int bottomBarLayout = R.id.bottomBarLayout;
    public static final int bottomPanel = R.id.bottomPanel;
    public static final int buyCard = R.id.buyCard;
    public static final int card = R.id.card;
    public static final int check = R.id.check;
    public static final int contentScroll = R.id.contentScroll;
    public static final int counterText = R.id.counterText;
    public static final int descriptionText = R.id.descriptionText;
    public static final int divider = R.id.divider;
    public static final int dividerView = R.id.dividerView;
    public static final int downloadButton = R.id.downloadButton;
    public static final int drawerLayout = R.id.drawerLayout;
    public static final int drawerList = R.id.drawerList;
    public static final int easyCard = R.id.easyCard;
    public static final int easyIcon = R.id.easyIcon;
    public static final int englishCard = R.id.englishCard;
    public static final int englishIcon = R.id.englishIcon;
    public static final int erase = R.id.erase;
    public static final int extraTilesLayout = R.id.extraTilesLayout;
    public static final int fifthCountText = R.id.fifthCountText;
    public static final int fifthPercentText = R.id.fifthPercentText;
    public static final int firstButton = R.id.firstButton;
    public static final int firstCountText = R.id.firstCountText;
    public static final int firstPercentText = R.id.firstPercentText;
    public static final int firstRowIcon = R.id.firstRowIcon;
    public static final int firstRowLayout = R.id.firstRowLayout;
    public static final int firstRowTitle = R.id.firstRowTitle;
    public static final int firstRowValue = R.id.firstRowValue;
    public static final int flag = R.id.flag;
    public static final int footerText = R.id.footerText;
    public static final int fourthCountText = R.id.fourthCountText;
    public static final int fourthPercentText = R.id.fourthPercentText;
    public static final int fourthRowIcon = R.id.fourthRowIcon;
    public static final int fourthRowLayout = R.id.fourthRowLayout;
    public static final int fourthRowTitle = R.id.fourthRowTitle;
    public static final int fourthRowValue = R.id.fourthRowValue;
    public static final int gameLayout = R.id.gameLayout;
    public static final int gameRoot = R.id.gameRoot;
    public static final int gameView = R.id.gameView;
    public static final int hardCard = R.id.hardCard;
    public static final int hardIcon = R.id.hardIcon;
    public static final int headerImage = R.id.headerImage;
    public static final int headerLayout = R.id.headerLayout;
    public static final int headerPanel = R.id.headerPanel;
    public static final int headerText = R.id.headerText;
    public static final int headerTitle = R.id.headerTitle;
    public static final int houseAdBody = R.id.houseAdBody;
    public static final int houseAdImage = R.id.houseAdImage;
    public static final int houseAdTitle = R.id.houseAdTitle;
    public static final int info = R.id.info;
    public static final int itemAction = R.id.itemAction;
    public static final int itemDiscount = R.id.itemDiscount;
    public static final int itemOldPrice = R.id.itemOldPrice;
    public static final int itemPrice = R.id.itemPrice;
    public static final int itemStatus = R.id.itemStatus;
    public static final int itemSubtitle = R.id.itemSubtitle;
    public static final int itemTitle = R.id.itemTitle;
    public static final int keyboard = R.id.keyboard;
    public static final int labelContainer = R.id.labelContainer;
    public static final int languageMenuItem = R.id.languageMenuItem;
    public static final int languageMessageView = R.id.languageMessageView;
    public static final int levelName = R.id.levelName;
    public static final int levelTitle = R.id.levelTitle;
    public static final int licenseText = R.id.licenseText;
    public static final int likeButton = R.id.likeButton;
    public static final int likeText = R.id.likeText;
    public static final int listContainer = R.id.listContainer;
    public static final int loadingBar = R.id.loadingBar;
    public static final int loadingLayout = R.id.loadingLayout;
    public static final int loadingText = R.id.loadingText;
    public static final int logoImage = R.id.logoImage;
    public static final int mainButton = R.id.mainButton;
    public static final int mainLayout = R.id.mainLayout;
    public static final int mediumCard = R.id.mediumCard;
    public static final int mediumIcon = R.id.mediumIcon;
    public static final int menuImage = R.id.menuImage;
    public static final int message = R.id.message;
    public static final int messageView = R.id.messageView;
    public static final int moreCard = R.id.moreCard;
    public static final int moreText = R.id.moreText;
    public static final int name = R.id.name;
    public static final int negativeButton = R.id.negativeButton;
    public static final int next = R.id.next;
    public static final int nextText = R.id.nextText;
    public static final int noneCard = R.id.noneCard;
    public static final int noneIcon = R.id.noneIcon;
    public static final int notes = R.id.notes;
    public static final int offerCard = R.id.offerCard;
    public static final int offerTitle = R.id.offerTitle;
    public static final int ok_button = R.id.ok_button;
    public static final int playCard = R.id.playCard;
    public static final int playText = R.id.playText;
    public static final int positiveButton = R.id.positiveButton;
    public static final int previous = R.id.previous;
    public static final int progressBar = R.id.progressBar;
    public static final int promoImage = R.id.promoImage;
    public static final int promoTitle = R.id.promoTitle;
    public static final int question = R.id.question;
    public static final int quickSettings = R.id.quickSettings;
    public static final int recyclerView = R.id.recyclerView;
    public static final int reset = R.id.reset;
    public static final int resumeCard = R.id.resumeCard;
    public static final int resumeText = R.id.resumeText;
    public static final int rewardAdLayout = R.id.rewardAdLayout;
    public static final int rewardLayout = R.id.rewardLayout;
    public static final int rewardText = R.id.rewardText;
    public static final int scoreView = R.id.scoreView;
    public static final int scrollView = R.id.scrollView;
    public static final int secondButton = R.id.secondButton;
    public static final int secondCountText = R.id.secondCountText;
    public static final int secondPercentText = R.id.secondPercentText;
    public static final int secondRowIcon = R.id.secondRowIcon;
    public static final int secondRowLayout = R.id.secondRowLayout;
    public static final int secondRowTitle = R.id.secondRowTitle;
    public static final int secondRowValue = R.id.secondRowValue;
    public static final int secondaryPanel = R.id.secondaryPanel;
    public static final int settingsImage = R.id.settingsImage;
    public static final int shoppingLayout = R.id.shoppingLayout;
    public static final int sizeLayout = R.id.sizeLayout;
    public static final int sizeSeekBar = R.id.sizeSeekBar;
    public static final int sizeText = R.id.sizeText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int sudokuFirstScroll = R.id.sudokuFirstScroll;
    public static final int sudokuFirstText = R.id.sudokuFirstText;
    public static final int sudokuSecondScroll = R.id.sudokuSecondScroll;
    public static final int sudokuSecondText = R.id.sudokuSecondText;
    public static final int tagText = R.id.tagText;
    public static final int theme = R.id.theme;
    public static final int thirdCountText = R.id.thirdCountText;
    public static final int thirdPercentText = R.id.thirdPercentText;
    public static final int thirdRowIcon = R.id.thirdRowIcon;
    public static final int thirdRowLayout = R.id.thirdRowLayout;
    public static final int thirdRowTitle = R.id.thirdRowTitle;
    public static final int thirdRowValue = R.id.thirdRowValue;
    public static final int tilesLayout = R.id.tilesLayout;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int titleView = R.id.titleView;
    public static final int toolbar = R.id.toolbar;
    public static final int topBarLayout = R.id.topBarLayout;
    public static final int topPanel = R.id.topPanel;
    public static final int totalText = R.id.totalText;
    public static final int tutorial = R.id.tutorial;
    public static final int tutorialClose = R.id.tutorialClose;
    public static final int tutorialText = R.id.tutorialText;
    public static final int tutorialTitle = R.id.tutorialTitle;
    public static final int undo = R.id.undo;
    public static final int wheelBottomText = R.id.wheelBottomText;
    public static final int wheelTopText = R.id.wheelTopText;
}
