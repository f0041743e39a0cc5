package com.taltalia.deviceconfig;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Test support: the settings pages' edit dialogs (ModifyInfoDialog) and their toasts. */
final class PageInput {

    private PageInput() {
    }

    /** Taps a field (after the half second the click filter wants) and types into the dialog it opens, then confirms. */
    static ModifyInfoDialog enter(View field, String text) throws Exception {
        Thread.sleep(550);
        field.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no edit dialog", dialog instanceof ModifyInfoDialog && dialog.isShowing());
        ModifyInfoDialog edit = (ModifyInfoDialog) dialog;
        edit.getEditTextView().setText(text);
        edit.findViewById(com.taltalia.core.R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        return edit;
    }

    /** Confirms the latest yes/no dialog (MyDialog2). */
    static void yes() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no confirmation", dialog != null && dialog.isShowing());
        dialog.findViewById(com.taltalia.core.R.id.yes).performClick();
    }

    /** Taps a view after the half second the pages' click filter wants. */
    static void tap(View view) throws Exception {
        Thread.sleep(550);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the toast that names a refusal. */
    static boolean toast(String text) throws Exception {
        return AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 3_000);
    }
}
