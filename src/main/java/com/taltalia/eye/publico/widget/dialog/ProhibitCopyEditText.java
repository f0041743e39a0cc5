/*
 * Keeps an edit text's content from being copied, cut, pasted or selected. Every constructor calls
 * init, which turns off long-press and text selection and installs action-mode callbacks that
 * refuse to open a menu. onTextContextMenuItem also rejects the clipboard and select-all commands
 * when they come from any other route; all other commands go to the normal handling.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text whose content cannot be copied, cut or pasted (for passwords and codes): no text
 * selection menu and no clipboard actions.
 */
public class ProhibitCopyEditText extends AppCompatEditText {

    public ProhibitCopyEditText(Context context) {
        super(context);
        init();
    }

    public ProhibitCopyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProhibitCopyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLongClickable(false);
        setTextIsSelectable(false);
        // Returning false from onCreateActionMode stops the mode from starting, so no menu
        // appears.
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(noMenu);
        // The insertion mode is the one a tap on the cursor handle opens, where paste is offered;
        // it gets the same refusal.
        setCustomInsertionActionModeCallback(noMenu);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false reports these commands as not handled and skips the clipboard work in
        // the superclass.
        if (id == android.R.id.copy || id == android.R.id.cut || id == android.R.id.paste
                || id == android.R.id.pasteAsPlainText || id == android.R.id.selectAll) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
