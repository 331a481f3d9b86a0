/*
 * Recolours views for day or night mode. Each method asks Preferences whether night mode is on,
 * picks one of two resource ids from that answer, and loads the colour, drawable or theme through
 * the context held by GameRegistry. The recursive methods walk a view tree depth first, styling
 * children before their parent. A non-null view tag marks a view for a highlighted or button
 * style. Each apply method catches and ignores all exceptions, so a failing step stops that method
 * but keeps the changes already made.
 */
package com.nornelio.wordsbase.ads;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nornelio.wordsbase.ColorRes;
import com.nornelio.wordsbase.DrawableIds;
import com.nornelio.wordsbase.ThemeRes;
import com.nornelio.wordsbase.ViewIds;
import com.nornelio.wordsbase.games.GameRegistry;
import com.nornelio.wordsbase.prefs.Preferences;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ThemeApplier {

    private static volatile ThemeApplier instance = new ThemeApplier();

    private ThemeApplier() {
    }

    public static ThemeApplier getInstance() {
        return instance;
    }

    /**
     * Sets the root's background and scrollbar thumb, then restyles up to three children found by
     * id. A child changes only if it exists, has the expected type and carries a tag, so untagged
     * ones keep their layout colours. One try covers the whole method, so a failure in an early
     * step skips all later ones.
     */
    public void applyTheme(View view) {
        try {
            applyBackground(view);
            applyScrollbarThumb(view);

            View buttonView = view.findViewById(ViewIds.mainButton);
            if (buttonView != null && buttonView instanceof Button) {
                if (buttonView.getTag() != null)
                    buttonView.setBackgroundColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.cardBackgroundNight : ColorRes.cardBackground));
            }
            View headerText = view.findViewById(ViewIds.headerText);
            if (headerText != null && headerText instanceof TextView) {
                if (headerText.getTag() != null)
                    ((TextView) headerText).setTextColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.highlightTextNight : ColorRes.primary));
            }
            View descriptionText = view.findViewById(ViewIds.descriptionText);
            if (descriptionText != null && descriptionText instanceof TextView) {
                if (descriptionText.getTag() != null)
                    ((TextView) descriptionText).setTextColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.highlightTextNight : ColorRes.titleText));
            }
        } catch (Exception e) {
        }
    }

    public void applyBackground(View view) {
        try {
            view.setBackgroundColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.backgroundNight : ColorRes.background));
        } catch (Exception e) {
        }
    }

    public void applyBackgroundAlt(View view) {
        try {
            view.setBackgroundColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.accentNight : ColorRes.accent));
        } catch (Exception e) {
        }
    }

    public void applyBackgroundSecondary(View view) {
        try {
            view.setBackgroundColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.backgroundSecondaryNight : ColorRes.backgroundSecondary));
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same night colour as applyBackground but primary by day, so the two only look
     * different in day mode.
     */
    public void applyBackgroundTertiary(View view) {
        try {
            view.setBackgroundColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.backgroundNight : ColorRes.primary));
        } catch (Exception e) {
        }
    }

    public void applyBackgroundAccent(View view) {
        try {
            view.setBackgroundColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.backgroundAccentNight : ColorRes.backgroundAccent));
        } catch (Exception e) {
        }
    }

    public void applyImageBackground(ImageView imageView) {
        try {
            imageView.setBackgroundColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.imageBackgroundNight : ColorRes.imageBackground));
        } catch (Exception e) {
        }
    }

    /**
     * Tagged cards get the highlight pair and untagged ones the normal card pair, so changing the
     * tag and calling again switches between the two looks.
     */
    public void applyCardBackground(CardView view) {
        try {
            if (view.getTag() != null)
                view.setCardBackgroundColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.cardHighlightNight : ColorRes.cardHighlight));
            else
                view.setCardBackgroundColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.cardBackgroundNight : ColorRes.cardBackground));
        } catch (Exception e) {
        }
    }

    /**
     * The color argument is used only in night mode, where it is applied as a DARKEN filter; by
     * day any existing filter is cleared.
     */
    public void applyColorFilter(ImageView imageView, int color) {
        try {
            if (Preferences.getInstance().isNightMode())
                imageView.setColorFilter(color, PorterDuff.Mode.DARKEN);
            else
                imageView.setColorFilter(null);
        } catch (Exception e) {
        }
    }

    /**
     * Children are styled before their container. ScrollViews get the background and thumb, and
     * tagged LinearLayouts get the button drawable. Tagged Buttons get the button drawable and the
     * button text colour list. Tagged TextViews go through applyTextColors, and untagged ones get
     * the button text colour list. Button extends TextView, so an untagged Button falls into the
     * TextView branch and only its text colour changes.
     */
    public void applyRecursiveStyles(View view) {
        try {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    applyRecursiveStyles(((ViewGroup) view).getChildAt(i));

                if (view instanceof ScrollView) {
                    applyBackground(view);
                    applyScrollbarThumb(view);
                } else if (view instanceof LinearLayout) {
                    if (view.getTag() != null)
                        view.setBackgroundResource(Preferences.getInstance().isNightMode()? DrawableIds.buttonBackgroundNight:DrawableIds.buttonBackground);
                }
            } else if (view instanceof Button && view.getTag() != null) {
                view.setBackgroundResource(Preferences.getInstance().isNightMode() ? DrawableIds.buttonBackgroundNight : DrawableIds.buttonBackground);
                ((Button) view).setTextColor(GameRegistry.getInstance().getContext().getResources().getColorStateList(Preferences.getInstance().isNightMode() ? ColorRes.buttonTextNight : ColorRes.buttonText));
            } else if (view instanceof TextView) {
                if (view.getTag() != null)
                    applyTextColors((TextView) view);
                else
                    ((TextView) view).setTextColor(GameRegistry.getInstance().getContext().getResources().getColorStateList(Preferences.getInstance().isNightMode() ? ColorRes.buttonTextNight : ColorRes.buttonText));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes colour resource ids to setBackgroundResource, which Android turns into a plain colour
     * background.
     */
    public void applyBackgroundResource(View view) {
        try {
            view.setBackgroundResource(Preferences.getInstance().isNightMode() ? ColorRes.dividerNight : ColorRes.divider);
        } catch (Exception e) {
        }
    }

    /**
     * setDivider takes a Drawable, so the resolved divider colour is wrapped in a ColorDrawable.
     */
    public void applyDividerColor(ListView listView) {
        try {
            listView.setDivider(new ColorDrawable(
                    GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.dividerNight : ColorRes.divider)));
        } catch (Exception e) {
        }
    }

    /**
     * Multiplying by and adding white saturates every channel, so in night mode the image is
     * drawn fully white while keeping its alpha; day mode removes the filter.
     */
    public void applyLightingFilter(ImageView imageView) {
        try {
            imageView.setColorFilter(Preferences.getInstance().isNightMode() ?
                    new LightingColorFilter(Color.WHITE, Color.WHITE) : null);
        } catch (Exception e) {
        }
    }

    /**
     * Only containers are visited. After their children are done, CardViews get card colours and
     * RecyclerViews get the scrollbar thumb; leaf views are left untouched.
     */
    public void applyCardsRecursive(View view) {
        try {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    applyCardsRecursive(((ViewGroup) view).getChildAt(i));
                if (view instanceof CardView)
                    applyCardBackground((CardView) view);
                else if (view instanceof RecyclerView)
                    applyScrollbarThumb(view);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The night and day drawable ids swap the whole progress drawable, not just its tint.
     */
    public void applyProgressDrawable(ProgressBar progressBar) {
        try {
            progressBar.setProgressDrawable(GameRegistry.getInstance().getContext().getResources().getDrawable(Preferences.getInstance().isNightMode() ? DrawableIds.progressNight : DrawableIds.progress));
        } catch (Exception e) {
        }
    }

    public void applyIndeterminateDrawable(ProgressBar progressBar) {
        try {
            progressBar.setIndeterminateDrawable(GameRegistry.getInstance().getContext().getResources().getDrawable(Preferences.getInstance().isNightMode() ? DrawableIds.progressIndeterminateNight : DrawableIds.progressIndeterminate));
        } catch (Exception e) {
        }
    }

    public void applyScrollbarThumb(View view) {
        try {
            // The scrollbar drawable is hidden inside View, so it is reached through reflection
            Field scrollCacheField = View.class.getDeclaredField("mScrollCache");
            scrollCacheField.setAccessible(true);
            // If the view has no scroll cache object, scrollCache is null, the next getClass call
            // throws, and the catch leaves the thumb unchanged.
            Object scrollCache = scrollCacheField.get(view);

            Field scrollBarField = scrollCache.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            Object scrollBar = scrollBarField.get(scrollCache);

            Method method = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            method.setAccessible(true);
            // Night mode reuses the backgroundAccentNight colour from applyBackgroundAccent for
            // the thumb.
            method.invoke(
                    scrollBar,
                    GameRegistry.getInstance().getContext().getResources().getDrawable(Preferences.getInstance().isNightMode() ? ColorRes.backgroundAccentNight : ColorRes.scrollbarThumb)
            );
        } catch (Exception e) {
        }
    }

    public void applyPanelBackground(View view) {
        try {
            view.setBackgroundResource(Preferences.getInstance().isNightMode() ? DrawableIds.panelBackgroundNight : DrawableIds.panelBackground);
        } catch (Exception e) {
        }
    }

    public void applyAltPanelBackground(View view) {
        try {
            view.setBackgroundResource(Preferences.getInstance().isNightMode() ? DrawableIds.altPanelBackgroundNight : DrawableIds.altPanelBackground);
        } catch (Exception e) {
        }
    }

    /**
     * Sets body text and link colours together; links use the same accent pair as applyLinkColor
     * and applyBackgroundAlt.
     */
    public void applyTextColors(TextView textView) {
        try {
            textView.setTextColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.textNight : ColorRes.text));
            textView.setLinkTextColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.accentNight : ColorRes.accent));
        } catch (Exception e) {
        }
    }

    public void applyLinkColor(TextView textView) {
        try {
            textView.setTextColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.accentNight : ColorRes.accent));
        } catch (Exception e) {
        }
    }

    /**
     * In night mode this shares highlightTextNight with the header and description text that
     * applyTheme colours.
     */
    public void applySecondaryTextColor(TextView textView) {
        try {
            textView.setTextColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.highlightTextNight : ColorRes.secondaryText));
        } catch (Exception e) {
        }
    }

    public void applyHintTextColor(TextView textView) {
        try {
            textView.setTextColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.hintTextNight : ColorRes.hintText));
        } catch (Exception e) {
        }
    }

    /**
     * Restyles the activity-level views held by ActivityViews. The toolbar and the banner
     * container use the same colour pair, so they match. invalidate forces the toolbar to redraw
     * with its new colours, and the ad card is then coloured like any other card. If getToolbar
     * returns null, the first call throws and none of the later steps run.
     */
    public void applyToolbarTheme() {
        try {
            ActivityViews.getInstance().getToolbar().setPopupTheme(Preferences.getInstance().isNightMode() ? ThemeRes.popupThemeNight : ThemeRes.popupTheme);
            ActivityViews.getInstance().getToolbar().setBackgroundColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.toolbarNight : ColorRes.primary));
            ActivityViews.getInstance().getBannerContainer().setBackgroundColor(GameRegistry.getInstance().getContext().getResources().getColor(Preferences.getInstance().isNightMode() ? ColorRes.toolbarNight : ColorRes.primary));
            ActivityViews.getInstance().getToolbar().invalidate();

            applyCardBackground(ActivityViews.getInstance().getAdCard());
        } catch (Exception e) {
        }
    }
}
