/*
 * Base dialog fragment that forwards its text helpers to the host activity, cast to ActivityMain;
 * when detached they do nothing or return "". Four button callbacks (ok, cancel, delete, close)
 * share one pattern: a setter stores a single listener, and a matching click listener calls it, if
 * set, and then dismisses the dialog. onCreate fixes a title-less style, and onCreateDialog delays
 * focus so the immersive flags can be set when the dialog shows.
 */
package com.nornelio.wordsbase.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nornelio.wordsbase.ActivityMain;
import com.nornelio.wordsbase.ThemeRes;
import com.nornelio.wordsbase.ads.WindowStyler;

import java.util.Locale;

public class BaseDialogFragment extends DialogFragment {
    protected static Typeface boldTypeface;
    protected static Typeface regularTypeface;
    
    protected Locale locale = null;
    
    
    /**
     * Detached fragments get an empty string rather than null.
     */
    public String getQuantityText(Locale locale, int resId, int quantity) {
        if (getActivity() != null) {
            return ((ActivityMain)getActivity()).getQuantityText(locale, resId,  quantity);
        } else {
            return "";
        }
    }
    
    /** Listeners for the dialog buttons. */
    public interface OkListener {
        void onOk();
    }
    
    
    /**
     * Inner class, so it reads okListener at click time and a listener set after the button is
     * wired still fires. The callback runs before the dismiss.
     */
    public class OkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (okListener != null) okListener.onOk();
            if (getDialog() != null) getDialog().dismiss();
        }
    }
    
    
    private OkListener okListener;
    
    /**
     * Only one listener is kept; a later call replaces it and null turns the callback off.
     */
    public void setOkListener(OkListener listener) {
        okListener = listener;
    }
    
    
    public interface CancelListener {
        void onCancel();
    }
    
    
    /**
     * Same order as the ok button: the cancel callback runs first, then the dialog is dismissed.
     */
    public class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (cancelListener != null) cancelListener.onCancel();
            if (getDialog() != null) getDialog().dismiss();
        }
    }
    
    
    private CancelListener cancelListener;
    
    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }
    
    
    public interface DeleteListener {
        void onDelete();
    }
    
    
    /**
     * Same order as the ok button: the delete callback runs first, then the dialog is dismissed.
     */
    public class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (deleteListener != null) deleteListener.onDelete();
            if (getDialog() != null) getDialog().dismiss();
        }
    }
    
    
    private DeleteListener deleteListener;
    
    public void setDeleteListener(DeleteListener listener) {
        deleteListener = listener;
    }
    
    
    public interface CloseListener {
        void onClose();
    }
    
    
    /**
     * Same order as the ok button: the close callback runs first, then the dialog is dismissed.
     */
    public class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (closeListener != null) closeListener.onClose();
            if (getDialog() != null) getDialog().dismiss();
        }
    }
    
    
    private CloseListener closeListener;
    
    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }
    
    
    public void setTextFromResource(Locale locale, TextView textView, int stringId, boolean allCaps) {
        if (getActivity() != null) {
            ((ActivityMain)getActivity()).setTextFromResource(textView, stringId, allCaps);
        }
    }
    
    
    public void setText(Locale locale, TextView textView, String text, boolean allCaps) {
        if (getActivity() != null) {
            ((ActivityMain)getActivity()).setText(textView, text, allCaps);
        }
    }
    
    
    public void setHtmlText(Locale locale, TextView textView, String text, boolean allCaps) {
        if (getActivity() != null) {
            ((ActivityMain)getActivity()).setHtmlText(textView, text, allCaps);
        }
    }
    
    
    /**
     * Hiding uses GONE, so the view also gives up its layout space; a null view is ignored.
     */
    public void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, ThemeRes.dialog);
    }
    
    // the dialog stays unfocusable until shown so the system UI visibility can be applied first
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        try {
            // The focus handling is applied on KitKat and later; earlier versions get the plain
            // dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface shownDialog) {
                        try {
                            getDialog().getWindow().getDecorView().setSystemUiVisibility(WindowStyler.getInstance().getImmersiveFlags());
                            // Clearing the flag after the flags are set lets the dialog take input
                            // again.
                            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        } catch (Exception e) {}
                    }
                });
            }
        } catch (Exception e) {
        }
            
        return dialog;
    }
}
