/*
 * Writes the action bar title and subtitle for each app screen from string resources and
 * GameRegistry state, through one shared instance. Each public setter resolves its title with
 * getStringSafe and passes it to setTitleDelayed, then builds or clears the subtitle through
 * setSubtitle. Failures, including null contexts or action bars, are swallowed, so a bad call
 * leaves the bar partly updated rather than throwing. Titles are re-applied after a delay only
 * once initHandler has run.
 */
package com.nornelio.wordsbase.ads;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;

import com.nornelio.wordsbase.StringRes;
import com.nornelio.wordsbase.common.AppConfig;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.grid.Difficulty;
import com.nornelio.wordsbase.grid.LanguageUtils;

import java.util.Locale;

public class BannerLoader {

    private volatile static BannerLoader instance = new BannerLoader();

    public static BannerLoader getInstance() { return instance; }

    /**
     * Null until initHandler runs; while it is null, titles are set once and not repeated.
     */
    private Handler handler;

    private BannerLoader() {
        handler = null;
    }

    /**
     * Gives an empty string for a null context, a ref of zero or less, or a failed lookup, so
     * callers can concatenate the result without checks.
     */
    private String getStringSafe(Context context, int ref) {
        try {
            return (context != null && ref > 0) ? context.getText(ref).toString() : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    private void setSubtitle(ActionBar actionBar, String subtitle) {
        try {
            if (actionBar != null) {
                actionBar.setSubtitle(subtitle);
            }
        } catch (Exception ignored) {
        }
    }

    private void setTitleDelayed(final ActionBar actionBar, final String title) {
        if (actionBar != null && title != null) {
            try {
                actionBar.setTitle(title);
                if (handler != null) {
                    // Clears all pending repeats first, so after quick successive calls only the
                    // latest title is re-applied and an older one cannot overwrite it 50 ms later.
                    handler.removeCallbacksAndMessages(null);
                    // apply the text once more shortly afterwards
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                actionBar.setTitle(title);
                            } catch (Exception ignored) {
                            }
                        }
                    }, 50);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so call this on a thread that has one,
     * normally the main thread, where the delayed repeats then run.
     */
    public void initHandler() {
        handler = new Handler();
    }

    public void setStatusSubtitle(Context context, ActionBar actionBar, int id) {
        try {
            // Every id except 10002 takes the status title from GameRegistry; 10002 takes the
            // languages title.
            if (id != 10002) {
                setTitleDelayed(actionBar, getStringSafe(context, GameRegistry.getInstance().getStatusTitle()));
            } else {
                setTitleDelayed(actionBar, getStringSafe(context, StringRes.languagesTitle));
            }
            if (GameRegistry.getInstance().isMultiLanguage()) {
                setSubtitle(actionBar, LanguageUtils.getName(id, false));
            } else {
                setSubtitle(actionBar, null);
            }
        } catch (Exception ignored) {
        }
    }

    public void setModeSubtitle(Context context, ActionBar actionBar, int mode, int count) {
        try {
            setTitleDelayed(actionBar, getStringSafe(context, GameRegistry.getInstance().getGameTitle()));
            // Only games 11 to 14 get a subtitle; for other games the subtitle is left untouched,
            // so one set by an earlier screen stays visible.
            switch (GameRegistry.getInstance().getGameId()) {
                case 11:
                case 12:
                case 13:
                case 14:
                    String subtitle = "";
                    // A mode outside 1 to 3 adds nothing, so the subtitle then starts with the
                    // bracketed count.
                    switch (mode) {
                        case 1:
                            subtitle += getStringSafe(context, StringRes.modeFixed);
                            break;
                        case 2:
                            subtitle += getStringSafe(context, StringRes.modeCategory);
                            break;
                        case 3:
                            subtitle += getStringSafe(context, StringRes.modeRandom);
                            break;
                    }
                    // The filled count format is lower-cased with the English locale and stripped
                    // of colons: mode text M with a formatted "Words: 12" gives "M (words 12)".
                    subtitle += " (" + String.format(getStringSafe(context, StringRes.countFormat),
                            count).toLowerCase(Locale.ENGLISH).replace(":", "") + ")";
                    setSubtitle(actionBar, (AppConfig.hideSubtitles) ? null : subtitle);
                    break;
                default:
                    // no subtitle
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    public void setClearSubtitle(Context context, ActionBar actionBar) {
        try {
            setTitleDelayed(actionBar, getStringSafe(context, StringRes.clearTitle));
            setSubtitle(actionBar, null);
        } catch (Exception ignored) {
        }
    }

    public void setItemSubtitle(Context context, ActionBar actionBar,
                                 int id, int level, String hint) {
        try {
            setTitleDelayed(actionBar, getStringSafe(context, GameRegistry.getInstance().getGameTitle()));
            String subtitle = "";
            // Multi-language games show the language name, then " - " and the difficulty unless
            // the id is unleveled, then " - ", the hint label and the hint when a hint is given.
            if (GameRegistry.getInstance().isMultiLanguage()) {
                subtitle += LanguageUtils.getName(id, false);
                if (!GameRegistry.getInstance().isUnleveled(id)) {
                    subtitle += " - " + getStringSafe(context, Difficulty.getNameRes(level));
                    if (hint != null) {
                        subtitle += " - " + getStringSafe(context, StringRes.hintLabel) + " " + hint;
                    }
                }
            } else if (id >= 10001) {
                // Single-language games get a subtitle only for ids from 10001 up: the difficulty,
                // plus the hint except in games 15 and 4. Lower ids end with an empty string,
                // which still replaces an earlier subtitle.
                subtitle += getStringSafe(context, Difficulty.getNameRes(level));
                if (hint != null && GameRegistry.getInstance().getGameId() != 15
                        && GameRegistry.getInstance().getGameId() != 4) {
                    subtitle += " - " + getStringSafe(context, StringRes.hintLabel) + " " + hint;
                }
            }
            setSubtitle(actionBar, subtitle);
        } catch (Exception ignored) {
        }
    }

    public void setListSubtitle(Context context, ActionBar actionBar) {
        try {
            setTitleDelayed(actionBar, getStringSafe(context, GameRegistry.getInstance().getListTitle()));
            setSubtitle(actionBar, null);
        } catch (Exception ignored) {
        }
    }

    public void setPriceSubtitle(Context context, ActionBar actionBar, int id, int level) {
        try {
            setTitleDelayed(actionBar, getStringSafe(context, GameRegistry.getInstance().getPriceTitle()));
            // Difficulty is appended only for leveled ids below 10001; if the name comes back
            // empty, the difficulty alone is used so the subtitle is not blank.
            String subtitle = LanguageUtils.getName(id, false);
            if (!GameRegistry.getInstance().isUnleveled(id) && id < 10001) {
                subtitle += " - ";
                subtitle += getStringSafe(context, Difficulty.getNameRes(level));
            }
            if (TextUtils.isEmpty(subtitle)) {
                subtitle += getStringSafe(context, Difficulty.getNameRes(level));
            }
            setSubtitle(actionBar, (AppConfig.hideSubtitles) ? null : subtitle);
        } catch (Exception ignored) {
        }
    }

    public void setToggleSubtitle(Context context, ActionBar actionBar, boolean enabled) {
        try {
            setTitleDelayed(actionBar, getStringSafe(context, enabled ? StringRes.enabledTitle : StringRes.disabledTitle));
            setSubtitle(actionBar, null);
        } catch (Exception ignored) {
        }
    }

    public void setCreditsSubtitle(Context context, ActionBar actionBar) {
        try {
            // The title is set before the credits text is built, so a null context, which makes
            // getResources throw into the catch, still leaves an empty title on the bar.
            setTitleDelayed(actionBar, getStringSafe(context, StringRes.creditsTitle));
            // html formatted plural resource
            String tokens = context.getResources().getQuantityString(
                    GameRegistry.getInstance().getCreditsPlural(),
                    ItemManager.getInstance().ensureCredits(),
                    ItemManager.getInstance().ensureCredits());
            // Both ensureCredits calls return the same balance, the first seeding the initial
            // credits if none were granted; fromHtml reduces the formatted plural to plain text.
            setSubtitle(actionBar, Html.fromHtml(tokens).toString());
        } catch (Exception ignored) {
        }
    }

}
