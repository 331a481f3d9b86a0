/*
 * Builds and runs the app's preferences screen. onCreate inflates the preference XML and looks up
 * each entry by key. It relabels each entry with title and summary resources from GameRegistry,
 * drops entries the current game does not offer, and finally drops any category left empty. Change
 * listeners on the three list preferences keep their summaries in step with the chosen value,
 * while onPreferenceTreeClick handles the action entries: license, privacy, restore, reset,
 * consent and night mode. onPostCreate splices a toolbar layout above the list, onResume and
 * onWindowFocusChanged reapply window insets and refresh the consent summary, and onPause tells
 * BackupManager that data changed.
 */
package com.nornelio.wordsbase;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.data.GameData;
import com.nornelio.wordsbase.prefs.Preferences;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.ads.AppIntegrityChecker;
import com.nornelio.wordsbase.ads.AdManager2;
import com.nornelio.wordsbase.ads.BackupRestorer;
import com.nornelio.wordsbase.ads.NetworkChecker;
import com.nornelio.wordsbase.ads.ThemeApplier;
import com.nornelio.wordsbase.ads.WindowStyler;
import com.nornelio.wordsbase.view.MessageHelper;
import com.nornelio.wordsbase.view.ToastHelper;

/**
 * Uses the android.preference framework. A launching intent may pass the boolean extra
 * quick_settings, which reduces the screen to the gameplay category and swaps the toolbar title.
 */
public class Settings extends PreferenceActivity {

    /**
     * Nested screen keyed "main", the parent of the three categories. Categories are removed from
     * it rather than from the root screen, so the removals at the end of onCreate depend on it
     * being found.
     */
    private PreferenceScreen mainScreen = null;

    /**
     * Read once from the intent in onCreate and read again in onPostCreate to pick the toolbar
     * title.
     */
    private boolean quickSettingsMode = false;

    /**
     * Static, so these are shared by every instance of the activity and reassigned on each
     * onCreate, including the rerun caused by recreate() after a night-mode toggle.
     */
    private static PreferenceCategory generalCategory;
    private static PreferenceCategory gameplayCategory;
    private static PreferenceCategory othersCategory;

    /**
     * findPreference returns null when a key is absent from the XML, and the casts throw if the
     * XML declares another type. The helper methods below skip null entries.
     */
    private static ListPreference pencilModePreference;
    private static ListPreference selectFirstPreference;
    private static ListPreference keyboardConfigPreference;
    private static CheckBoxPreference soundPreference;
    private static CheckBoxPreference vibratePreference;
    private static CheckBoxPreference jumpPreference;
    private static CheckBoxPreference checkPreference;
    private static CheckBoxPreference gridPreference;
    private static CheckBoxPreference timerPreference;
    private static CheckBoxPreference reminderPreference;
    private static CheckBoxPreference colorErrorPreference;
    private static CheckBoxPreference colorSelectedPreference;
    private static CheckBoxPreference colorDirectionPreference;
    private static CheckBoxPreference colorCompletedPreference;
    private static CheckBoxPreference colorOptionsPreference;
    private static CheckBoxPreference biggerNumbersPreference;
    private static CheckBoxPreference numberCountPreference;
    private static CheckBoxPreference permanentAutofillPreference;
    private static CheckBoxPreference nightModePreference;

    /**
     * Plain Preference entries store no value. Apart from version, which only shows a summary,
     * they act as buttons handled in onPreferenceTreeClick.
     */
    private static Preference restorePreference;
    private static Preference resetPreference;
    private static Preference versionPreference;
    private static Preference privacyPreference;
    private static Preference licensePreference;
    private static Preference consentPreference;

    /**
     * Skips null so entries whose key is missing from the XML are ignored.
     */
    private void setPreferenceDefault(Preference preference, boolean defaultValue) {

        if (preference != null)
            preference.setDefaultValue(defaultValue);
    }

    /**
     * Summary resources may hold HTML tags, so the text is passed through Html.fromHtml to render
     * them as styling. An id of 0 means the game supplies no summary, and the one from the XML
     * stays. If the conversion throws, the raw resource id is set instead so the entry still gets
     * text.
     */
    private void setSummaryFromResource(Preference preference, int summaryId) {

        if ((preference != null) && (summaryId != 0))
        {
            try {
                // toString() drops any spans the resource already carried, so the styling comes
                // only from HTML tags in the string.
                preference.setSummary(Html.fromHtml(getText(summaryId).toString()));
            } catch (Exception e) {
                preference.setSummary(summaryId);
            }
        }
    }

    /**
     * An id of 0 keeps the title declared in the XML.
     */
    private void setTitleFromResource(Preference preference, int titleId) {

        if ((preference != null) && (titleId != 0))
        {
            preference.setTitle(titleId);
        }
    }

    /**
     * Removes only when the option is inactive. With a null category nothing is removed, and the
     * entry stays visible. Passing false, as the version block does, removes the entry
     * unconditionally.
     */
    private void removeIfDisabled(PreferenceCategory category, Preference preference, boolean optionActive) {

        if ((category != null) && (preference != null) && (!optionActive))
        {
            category.removePreference(preference);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        // finish() followed by overridePendingTransition makes this exit use the pop animations,
        // the same pair the toolbar's back arrow uses.
        super.onBackPressed();

        finish();
        overridePendingTransition(AnimRes.popEnter, AnimRes.popExit);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The registry gets the application context first, because every title, summary and has*
        // lookup below goes through it.
        GameRegistry.getInstance().setContext(getApplicationContext());
        // Theme is chosen from the stored night-mode flag, before the content view is inflated;
        // selecting night mode calls recreate() so this runs again with the new value.
        setTheme((Preferences.getInstance().isNightMode() ? ThemeRes.nightTheme : ThemeRes.dayTheme));

        // The layout must hold a ListView with the id android.R.id.list, which PreferenceActivity
        // binds the preference hierarchy into.
        setContentView(LayoutIds.settingsActivity);

        // Inflates the preference hierarchy whose keys are looked up below.
        addPreferencesFromResource(SoundIds.settingsXml);

        if (null != getIntent())
        {
            // Missing extra means false, so the full screen is shown.
            quickSettingsMode = getIntent().getBooleanExtra("quick_settings", false);
        }

        // Base theme
        ThemeApplier.getInstance().applyBackground(findViewById(ViewIds.listContainer));
        // Colours the list dividers to match the applied theme.
        ThemeApplier.getInstance().applyDividerColor(getListView());

        // findPreference searches the whole hierarchy, so entries nested inside "main" and its
        // categories are found from the root screen.
        mainScreen = (PreferenceScreen) this.getPreferenceScreen().findPreference("main");
        generalCategory = (PreferenceCategory) this.getPreferenceScreen().findPreference("general");
        gameplayCategory = (PreferenceCategory) this.getPreferenceScreen().findPreference("gameplay");
        othersCategory = (PreferenceCategory) this.getPreferenceScreen().findPreference("other");

        pencilModePreference = (ListPreference) this.getPreferenceScreen().findPreference("pencil_mode");
        selectFirstPreference = (ListPreference) this.getPreferenceScreen().findPreference("select_first");
        keyboardConfigPreference = (ListPreference) this.getPreferenceScreen().findPreference("keyboard_configuration");
        soundPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("sound");
        vibratePreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("vibrate");
        jumpPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("jump");
        checkPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("check");
        gridPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("grid");
        timerPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("timer");
        reminderPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("reminder");
        colorErrorPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("color_error");
        colorSelectedPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("color_selected");
        colorDirectionPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("color_direction");
        colorCompletedPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("color_completed");
        colorOptionsPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("color_options");
        biggerNumbersPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("bigger_numbers");
        numberCountPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("number_count");
        permanentAutofillPreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("permanent_autofill");
        nightModePreference = (CheckBoxPreference) this.getPreferenceScreen().findPreference("night_mode");

        restorePreference = this.getPreferenceScreen().findPreference("restore");
        resetPreference = this.getPreferenceScreen().findPreference("reset");
        privacyPreference = this.getPreferenceScreen().findPreference("privacy");
        licensePreference = this.getPreferenceScreen().findPreference("license");
        consentPreference = this.getPreferenceScreen().findPreference("consent");
        versionPreference = this.getPreferenceScreen().findPreference("version");

        // Each feature block takes the same three steps: set the title, set the summary, then
        // remove the entry from its category when GameRegistry reports that the current game lacks
        // the feature.
        setTitleFromResource(nightModePreference, GameRegistry.getInstance().getNightModeTitle());
        setSummaryFromResource(nightModePreference, GameRegistry.getInstance().getNightModeSummary());
        removeIfDisabled(generalCategory, nightModePreference, GameRegistry.getInstance().hasNightMode());

        setTitleFromResource(timerPreference, GameRegistry.getInstance().getTimerTitle());
        setSummaryFromResource(timerPreference, GameRegistry.getInstance().getTimerSummary());
        removeIfDisabled(generalCategory, timerPreference, GameRegistry.getInstance().hasTimer());

        setTitleFromResource(soundPreference, GameRegistry.getInstance().getSoundTitle());
        setSummaryFromResource(soundPreference, GameRegistry.getInstance().getSoundSummary());
        removeIfDisabled(generalCategory, soundPreference, GameRegistry.getInstance().hasSound());

        setTitleFromResource(vibratePreference, GameRegistry.getInstance().getVibrateTitle());
        setSummaryFromResource(vibratePreference, GameRegistry.getInstance().getVibrateSummary());
        removeIfDisabled(generalCategory, vibratePreference, GameRegistry.getInstance().hasVibration());

        setTitleFromResource(gridPreference, GameRegistry.getInstance().getGridTitle());
        setSummaryFromResource(gridPreference, GameRegistry.getInstance().getGridSummary());
        removeIfDisabled(gameplayCategory, gridPreference, GameRegistry.getInstance().hasGrid());

        setTitleFromResource(selectFirstPreference, GameRegistry.getInstance().getSelectFirstTitle());
        // The summary reflects the stored value at creation time. The listener registered below
        // keeps it current after changes.
        setSummaryFromResource(selectFirstPreference, (Preferences.getInstance().isSelectFirstSelect() ? GameRegistry.getInstance().getSelectFirstSelectSummary() : GameRegistry.getInstance().getSelectFirstDefaultSummary()));
        removeIfDisabled(gameplayCategory, selectFirstPreference, GameRegistry.getInstance().hasSelectFirst());

        setTitleFromResource(pencilModePreference, GameRegistry.getInstance().getPencilModeTitle());
        // The stored pencil mode chooses between the automatic and standard summaries; the
        // listener below repeats this choice for new values.
        setSummaryFromResource(pencilModePreference, (Preferences.getInstance().isPencilAutomatic() ? GameRegistry.getInstance().getPencilAutomaticSummary() : GameRegistry.getInstance().getPencilStandardSummary()));
        removeIfDisabled(gameplayCategory, pencilModePreference, GameRegistry.getInstance().hasPencilMode());

        setTitleFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardTitle());

        // Stored codes 0 to 5 map to the six keyboard summaries, so 3 selects the two-rows-special
        // summary. Any other value matches no case and leaves the XML summary in place.
        switch(Preferences.getInstance().getKeyboardConfiguration())
        {
            case 0:
                setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardAutomaticSummary());
                break;
            case 1:
                setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardThreeRowsSummary());
                break;
            case 2:
                setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardTwoRowsSummary());
                break;
            case 3:
                setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardTwoRowsSpecialSummary());
                break;
            case 4:
                setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardOneRowSummary());
                break;
            case 5:
                setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardOneRowSpecialSummary());
                break;
        }

        removeIfDisabled(gameplayCategory, keyboardConfigPreference, GameRegistry.getInstance().hasKeyboardConfiguration());

        setTitleFromResource(colorCompletedPreference, GameRegistry.getInstance().getColorCompletedTitle());
        setSummaryFromResource(colorCompletedPreference, GameRegistry.getInstance().getColorCompletedSummary());
        removeIfDisabled(gameplayCategory, colorCompletedPreference, GameRegistry.getInstance().hasColorCompleted());

        setTitleFromResource(colorDirectionPreference, GameRegistry.getInstance().getColorDirectionTitle());
        setSummaryFromResource(colorDirectionPreference, GameRegistry.getInstance().getColorDirectionSummary());
        removeIfDisabled(gameplayCategory, colorDirectionPreference, GameRegistry.getInstance().hasColorDirection());

        setTitleFromResource(colorErrorPreference, GameRegistry.getInstance().getColorErrorTitle());
        setSummaryFromResource(colorErrorPreference, GameRegistry.getInstance().getColorErrorSummary());
        removeIfDisabled(gameplayCategory, colorErrorPreference, GameRegistry.getInstance().hasColorError());

        setTitleFromResource(colorSelectedPreference, GameRegistry.getInstance().getColorSelectedTitle());
        setSummaryFromResource(colorSelectedPreference, GameRegistry.getInstance().getColorSelectedSummary());
        removeIfDisabled(gameplayCategory, colorSelectedPreference, GameRegistry.getInstance().hasColorSelected());

        setTitleFromResource(colorOptionsPreference, GameRegistry.getInstance().getColorOptionsTitle());
        setSummaryFromResource(colorOptionsPreference, GameRegistry.getInstance().getColorOptionsSummary());
        removeIfDisabled(gameplayCategory, colorOptionsPreference, GameRegistry.getInstance().hasColorOptions());

        setTitleFromResource(checkPreference, GameRegistry.getInstance().getCheckTitle());
        setSummaryFromResource(checkPreference, GameRegistry.getInstance().getCheckSummary());
        removeIfDisabled(gameplayCategory, checkPreference, GameRegistry.getInstance().hasCheck());

        setTitleFromResource(numberCountPreference, GameRegistry.getInstance().getNumberCountTitle());
        setSummaryFromResource(numberCountPreference, GameRegistry.getInstance().getNumberCountSummary());
        removeIfDisabled(gameplayCategory, numberCountPreference, GameRegistry.getInstance().hasNumberCount());

        setTitleFromResource(biggerNumbersPreference, GameRegistry.getInstance().getBiggerNumbersTitle());
        setSummaryFromResource(biggerNumbersPreference, GameRegistry.getInstance().getBiggerNumbersSummary());
        removeIfDisabled(gameplayCategory, biggerNumbersPreference, GameRegistry.getInstance().hasBiggerNumbers());

        setTitleFromResource(permanentAutofillPreference, GameRegistry.getInstance().getPermanentAutofillTitle());
        setSummaryFromResource(permanentAutofillPreference, GameRegistry.getInstance().getPermanentAutofillSummary());
        removeIfDisabled(gameplayCategory, permanentAutofillPreference, GameRegistry.getInstance().hasPermanentAutofill());

        setTitleFromResource(jumpPreference, GameRegistry.getInstance().getJumpTitle());
        setSummaryFromResource(jumpPreference, GameRegistry.getInstance().getJumpSummary());
        removeIfDisabled(gameplayCategory, jumpPreference, GameRegistry.getInstance().hasJump());

        setTitleFromResource(reminderPreference, GameRegistry.getInstance().getReminderTitle());
        setSummaryFromResource(reminderPreference, GameRegistry.getInstance().getReminderSummary());
        // Gives the reminder checkbox the game's default for when no value has been stored yet.
        setPreferenceDefault(reminderPreference, GameRegistry.getInstance().getReminderDefault());

        // The reminder stays only when the game supports it and the registry also reports it as
        // available.
        removeIfDisabled(othersCategory, reminderPreference, GameRegistry.getInstance().hasReminder() && GameRegistry.getInstance().isReminderAvailable());

        setTitleFromResource(restorePreference, GameRegistry.getInstance().getRestoreTitle());
        setSummaryFromResource(restorePreference, GameRegistry.getInstance().getRestoreSummary());
        // Restore needs three conditions: the game offers it, the integrity checker returns 0, and
        // AppConfig.restoreEnabled is set. Any nonzero checker result hides the entry.
        removeIfDisabled(othersCategory, restorePreference, GameRegistry.getInstance().hasRestore() && (AppIntegrityChecker.getInstance().detectCrackingApps() == 0) && AppConfig.restoreEnabled);

        setTitleFromResource(resetPreference, GameRegistry.getInstance().getResetTitle());
        setSummaryFromResource(resetPreference, GameRegistry.getInstance().getResetSummary());
        removeIfDisabled(othersCategory, resetPreference, GameRegistry.getInstance().hasReset());

        // Version
        try
        {
            // The summary is versionName alone when the checker returns 0. Otherwise the result is
            // appended as eight hex digits; a result of 26 gives versionName followed by "
            // (0x0000001A)".
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The checker is queried again here, separately from the restore condition above.
            final int detectedCrackingApps = AppIntegrityChecker.getInstance().detectCrackingApps();
            versionPreference.setSummary((null == pInfo ? "" : pInfo.versionName + (detectedCrackingApps == 0 ? "" : " (" + String.format("0x%08X", detectedCrackingApps) + ")")));
        }
        catch (Exception e) {
            // Any exception in this block, such as the package lookup failing, removes the version
            // entry instead of showing it without a summary.
            removeIfDisabled(othersCategory, versionPreference, false);
        }

        setTitleFromResource(privacyPreference, GameRegistry.getInstance().getPrivacyTitle());
        setSummaryFromResource(privacyPreference, GameRegistry.getInstance().getPrivacySummary());
        removeIfDisabled(othersCategory, privacyPreference, GameRegistry.getInstance().hasPrivacy());

        setTitleFromResource(licensePreference, GameRegistry.getInstance().getLicenseTitle());
        setSummaryFromResource(licensePreference, GameRegistry.getInstance().getLicenseSummary());
        removeIfDisabled(othersCategory, licensePreference, GameRegistry.getInstance().hasLicense());

        setTitleFromResource(consentPreference, GameRegistry.getInstance().getConsentTitle());
        // The summary shows the consent state at creation. onWindowFocusChanged refreshes it
        // later, because the consent form can change the state.
        setSummaryFromResource(consentPreference, AdManager2.getInstance().hasConsent() ? GameRegistry.getInstance().getConsentGivenSummary() : GameRegistry.getInstance().getConsentNotGivenSummary());
        // The consent entry stays only when the game offers the option and AdManager2 reports that
        // consent is required for this activity.
        removeIfDisabled(othersCategory, consentPreference, GameRegistry.getInstance().hasConsentOption() && AdManager2.getInstance().isConsentRequired(this));

        // Listeners are attached only for features the game offers, matching the removals above.
        if(GameRegistry.getInstance().hasSelectFirst())
        {
            selectFirstPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    // newValue is the chosen entry value. "select" picks the select summary and
                    // any other value the default one. Returning true lets the new value be saved.
                    setSummaryFromResource(selectFirstPreference, (newValue.toString().equals("select") ? GameRegistry.getInstance().getSelectFirstSelectSummary() : GameRegistry.getInstance().getSelectFirstDefaultSummary()));
                    return true;
                }
            });
        }

        if(GameRegistry.getInstance().hasPencilMode())
        {
            pencilModePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    // "automatic" picks the automatic summary and any other value the standard
                    // one. Returning true keeps the change.
                    setSummaryFromResource(pencilModePreference, (newValue.toString().equals("automatic") ? GameRegistry.getInstance().getPencilAutomaticSummary() : GameRegistry.getInstance().getPencilStandardSummary()));
                    return true;
                }
            });
        }

        if(GameRegistry.getInstance().hasKeyboardConfiguration())
        {
            keyboardConfigPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    // The chained comparisons turn the entry value into the same 0 to 5 codes that
                    // onCreate reads from storage, so both paths pick the same summaries;
                    // "one_row" becomes 4. An unknown string becomes 0 and shows the automatic
                    // summary.
                    switch (newValue.equals("automatic") ? 0 : newValue.equals("three_rows") ? 1 : newValue.equals("two_rows") ? 2 : newValue.equals("two_rows_special") ? 3 : newValue.equals("one_row") ? 4 : newValue.equals("one_row_special") ? 5 : 0) {
                        case 0:
                        default:
                            setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardAutomaticSummary());
                            break;
                        case 1:
                            setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardThreeRowsSummary());
                            break;
                        case 2:
                            setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardTwoRowsSummary());
                            break;
                        case 3:
                            setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardTwoRowsSpecialSummary());
                            break;
                        case 4:
                            setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardOneRowSummary());
                            break;
                        case 5:
                            setSummaryFromResource(keyboardConfigPreference, GameRegistry.getInstance().getKeyboardOneRowSpecialSummary());
                            break;
                    }

                    return true;
                }
            });
        }

        // Quick settings removes the general and other categories whatever they contain, leaving
        // only gameplay.
        if(quickSettingsMode)
        {
            mainScreen.removePreference(generalCategory);
            mainScreen.removePreference(othersCategory);
        }

        // Empty categories are removed so no header appears without entries. In quick settings
        // mode the general and other categories are already detached, and removing them again
        // changes nothing.
        if (generalCategory.getPreferenceCount() == 0)
        {
            mainScreen.removePreference(generalCategory);
        }

        if (gameplayCategory.getPreferenceCount() == 0)
        {
            mainScreen.removePreference(gameplayCategory);
        }

        if (othersCategory.getPreferenceCount() == 0)
        {
            mainScreen.removePreference(othersCategory);
        }
    }

    /**
     * Factory hook that LayoutInflater calls for each tag while inflating this activity's views.
     * Returning null lets the inflater build the default view.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View result;
        try
        {
            // The superclass gets the first chance. Only when it returns null, and only below API
            // 21, are AppCompat widgets substituted so they can be tinted.
            result = super.onCreateView(name, context, attrs);
            if (result == null)
            {
                // Use AppCompat widgets for tinting on older platforms
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Stays -1 for any tag other than the five listed, which falls through to
                    // return null.
                    int widgetType = -1;

                    switch (name) {
                        case "EditText":
                            widgetType = 0;
                            break;
                        case "Spinner":
                            widgetType = 1;
                            break;
                        case "CheckBox":
                            widgetType = 2;
                            break;
                        case "RadioButton":
                            widgetType = 3;
                            break;
                        case "CheckedTextView":
                            widgetType = 4;
                            break;
                    }

                    if (widgetType == 0) {
                        return new AppCompatEditText(this, attrs);
                    } else if (widgetType == 1) {
                        return new AppCompatSpinner(this, attrs);
                    } else if (widgetType == 2) {
                        return new AppCompatCheckBox(this, attrs);
                    } else if (widgetType == 3) {
                        return new AppCompatRadioButton(this, attrs);
                    } else if (widgetType == 4) {
                        return new AppCompatCheckedTextView(this, attrs);
                    }
                }

                // Null lets the inflater create the view itself, both for unlisted tags and on API
                // 21 and above.
                return null;
            }
        } catch (Exception ignored) {
            // If the substitution throws, the superclass is called again and its result is
            // returned.
            result = super.onCreateView(name, context, attrs);
        }
        return result;
    }

    /**
     * Runs each time the screen is left, so the backup service learns that the preference values
     * may have changed. Any failure is ignored.
     */
    protected void onPause() {
        super.onPause();

        try
        {
            BackupManager backupManager = new BackupManager(this);
            backupManager.dataChanged();

        } catch (Exception e) {/**/}
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate has set up the content, so the list view exists and the toolbar
        // layout can be placed beside it. Any exception leaves the screen without a toolbar.
        super.onPostCreate(savedInstanceState);

        try {
            LinearLayout contentLayout;
            Toolbar toolbar;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) // 4.0
            {
                // Walks three parents up from the list to reach the LinearLayout that contains it.
                // This depends on the layout's nesting; if the cast fails, the outer catch skips
                // the toolbar.
                final LinearLayout rootView = (LinearLayout) findViewById(android.R.id.list).getParent().getParent().getParent();
                contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(LayoutIds.settingsToolbar, rootView, false);

                ThemeApplier.getInstance().applyBackground(contentLayout.findViewById(ViewIds.listContainer));
                ThemeApplier.getInstance().applyPanelBackground(contentLayout.findViewById(ViewIds.headerPanel));

                // Index 0 places the toolbar layout above the list inside the same vertical
                // layout.
                rootView.addView(contentLayout, 0);
            } else {
                // Older platforms: the content frame's children are replaced. The list is re-added
                // with top padding, and the toolbar layout is added after it so it is drawn over
                // that padded strip.
                final ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
                ListView list = (ListView) rootView.getChildAt(0);
                rootView.removeAllViews();

                contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(LayoutIds.settingsToolbar, rootView, false);

                ThemeApplier.getInstance().applyBackground(contentLayout.findViewById(ViewIds.listContainer));
                ThemeApplier.getInstance().applyPanelBackground(contentLayout.findViewById(ViewIds.headerPanel));

                TypedValue tv = new TypedValue();
                // getHeight() is 0 before layout has run, so the padding stays 0 unless the theme
                // resolves the action bar size attribute.
                int actionBarHeight = contentLayout.getHeight();

                if (getTheme().resolveAttribute(LayoutMetrics.actionBarSize, tv, true)) {
                    // Converts the theme's dimension into pixels for this display, so the list
                    // starts just below the toolbar.
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, //
                            getResources().getDisplayMetrics());
                }
                list.setPadding(0, actionBarHeight, 0, 0);
                rootView.addView(list);
                rootView.addView(contentLayout);
            }

            // Add toolbar object
            toolbar = (Toolbar) contentLayout.findViewById(ViewIds.toolbar);
            // The title follows quickSettingsMode, which onCreate has already set.
            toolbar.setTitle(!quickSettingsMode ? StringRes.settingsTitle : StringRes.quickSettingsTitle);
            // The navigation arrow exits with the same animations as the back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(AnimRes.popEnter, AnimRes.popExit);
                }
            });
        } catch (Exception e) {/**/}
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Dispatches on the clicked entry's key. Keys with no branch fall through to the
        // superclass call at the end.
        if (preference.getKey().equals("license")) {
            String licenseText = "";
            // With no license texts the method returns false right away, and the superclass is not
            // called.
            final int[] licenseIds = GameRegistry.getInstance().getLicenseTexts();

            if (licenseIds.length == 0)
                return false;

            // Texts are joined with an HTML separator line, so three ids give text one, separator,
            // text two, separator, text three.
            licenseText = getText(licenseIds[0]).toString();

            for (int i = 1; i < licenseIds.length; i++) {
                licenseText += "<br><br>===============================<br><br>";
                licenseText += getText(licenseIds[i]).toString();
            }

            @SuppressLint("InflateParams") final View licenseDialog = LayoutInflater.from(this).inflate(LayoutIds.licenseDialog, null);
            TextView textView = (TextView) licenseDialog.findViewById(ViewIds.licenseText);
            // The combined text is shown in small type, and LinkMovementMethod makes any links in
            // it clickable.
            textView.setText(Html.fromHtml("<small>" + licenseText + "</small>"));
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            // The registry's card and text colours are applied to the inflated dialog view before
            // it is shown.
            ThemeApplier.getInstance().applyCardsRecursive(licenseDialog);
            ThemeApplier.getInstance().applyTextColors(textView);

            // The dialog theme follows the stored night-mode flag, as the activity theme does.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, //
                    Preferences.getInstance().isNightMode() ? ThemeRes.nightDialogTheme : ThemeRes.dayDialogTheme));
            alertDialogBuilder.setView(licenseDialog);
            alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                // The OK button only dismisses the dialog.
                public void onClick(DialogInterface dialog, int id) { /**/ }
            });
            alertDialogBuilder.show();

        } else if (preference.getKey().equals("privacy")) {
            // The privacy page opens only when a connection is present. If no activity can handle
            // the view intent, the exception is ignored. Offline, a no-connection message is shown
            // over the list.
            if (NetworkChecker.isConnected(getApplicationContext())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://www.puzzlemaker.example/privacy.html"));
                    startActivity(intent);
                } catch (Exception ignored) {/**/}
            } else {
                MessageHelper.show(getApplicationContext(), getListView(), getText(StringRes.noConnection).toString(), 0);
            }

        } else if (preference.getKey().equals("restore")) {
            // Restore also needs a connection, and otherwise shows the same no-connection message.
            if (NetworkChecker.isConnected(getApplicationContext())) {
                BackupRestorer.getInstance().restore(getApplicationContext(), true);
            } else {
                MessageHelper.show(getApplicationContext(), getListView(), getText(StringRes.noConnection).toString(), 0);
            }

        } else if (preference.getKey().equals("reset")) {
            // Asks for confirmation first. On yes, it clears all game data, resets preferences for
            // two game ids, notifies the backup service and shows a toast. Any exception skips the
            // remaining steps silently, including the toast.
            new AlertDialog.Builder(new ContextThemeWrapper(this, //
                    Preferences.getInstance().isNightMode() ? ThemeRes.nightDialogTheme : ThemeRes.dayDialogTheme))
                    .setMessage(StringRes.resetConfirm).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int whichButton) {
                    try {
                        GameData.resetAll();
                        // Only games with id 6 or 10 also get their stored preferences reset;
                        // other games keep their settings.
                        if (GameRegistry.getInstance().getGameId() == 6 || GameRegistry.getInstance().getGameId() == 10)
                            Preferences.getInstance().resetDefaults();

                        BackupManager backupManager = new BackupManager(Settings.this);
                        // Notifying the backup service lets the cleared state replace what was
                        // backed up before.
                        backupManager.dataChanged();

                        ToastHelper.show(Settings.this, StringRes.resetDone, Toast.LENGTH_LONG, null);
                    } catch (Exception ignored) {/**/}
                }
            }).setNegativeButton(android.R.string.no, null).show();

        } else if (preference.getKey().equals("consent")) {
            // Opens the consent form. Its result reaches the summary through onWindowFocusChanged
            // once this window regains focus.
            AdManager2.getInstance().showConsentForm(this);
        } else if (preference.getKey().equals("night_mode")) {
            // recreate() reruns onCreate, whose setTheme call reads the night-mode flag again and
            // applies the matching theme.
            recreate();
        }

        // The superclass runs for every key, including handled ones, so the default handling such
        // as opening nested screens still happens.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @SuppressWarnings("deprecation")
    protected void onResume() {
        super.onResume();

        // Window insets are reapplied on every resume.
        WindowStyler.getInstance().applyWindowInsets(getWindow());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Insets are also reapplied whenever focus changes, not only on resume.
        WindowStyler.getInstance().applyWindowInsets(getWindow());

        // Refreshes the consent summary on every focus change, so a choice made in the consent
        // form shows once this window has focus again.
        setSummaryFromResource(consentPreference, AdManager2.getInstance().hasConsent() ? GameRegistry.getInstance().getConsentGivenSummary() : GameRegistry.getInstance().getConsentNotGivenSummary());
    }
}
