/*
 * Compound view that inflates four EditTexts, one per IPv4 octet, and wires listeners so they act
 * as one address field. The constructor gives each field a watcher that clamps values above 255.
 * It links fields 1 to 3 forward, so three typed chars move focus on. It links fields 2 to 4 back,
 * so pressing delete at the start of the caret returns to the previous field. getIpAddress joins
 * the four texts with dots, and setIpAddress splits a dotted string back into them.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taltalia.core.R;

public class IpInputView extends LinearLayout {
    /**
     * Octet fields in left-to-right order, assigned once in the constructor.
     */
    private EditText editTextIpPart1;
    private EditText editTextIpPart2;
    private EditText editTextIpPart3;
    private EditText editTextIpPart4;

    private void addTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting "255" fires this watcher again, but 255 passes the check, so it stops
                // there. Typing "300" leaves "255" with the caret at the end.
                if (!s.toString().isEmpty() && Integer.parseInt(s.toString()) > 255) {
                    editText.setText("255");
                    editText.setSelection(editText.length());
                }
            }
        });
    }

    private void addTextChangeListener(EditText editCurrent, EditText editNext) {
        editCurrent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on any change that leaves exactly three chars, including text set by
                // setIpAddress. Field 4 has no such watcher, so focus stops there.
                if (s.length() == 3) {
                    editNext.requestFocus();
                }
            }
        });
    }

    public IpInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ip_input_layout, this, true);

        editTextIpPart1 = findViewById(R.id.editText_ipPart1);
        editTextIpPart2 = findViewById(R.id.editText_ipPart2);
        editTextIpPart3 = findViewById(R.id.editText_ipPart3);
        editTextIpPart4 = findViewById(R.id.editText_ipPart4);

        addTextChangeListener(editTextIpPart1);
        addTextChangeListener(editTextIpPart2);
        addTextChangeListener(editTextIpPart3);
        addTextChangeListener(editTextIpPart4);

        // Field 1 gets no delete listener, since no field comes before it.
        addDeleteKeyListener(editTextIpPart4, editTextIpPart3);
        addDeleteKeyListener(editTextIpPart3, editTextIpPart2);
        addDeleteKeyListener(editTextIpPart2, editTextIpPart1);

        addTextChangeListener(editTextIpPart1, editTextIpPart2);
        addTextChangeListener(editTextIpPart2, editTextIpPart3);
        addTextChangeListener(editTextIpPart3, editTextIpPart4);
    }

    private void addDeleteKeyListener(EditText editTextCurrent, EditText editTextPrevious) {
        editTextCurrent.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && editTextCurrent.length() == 0) {
                    if (editTextPrevious != null) {
                        editTextPrevious.requestFocus();
                        editTextPrevious.setSelection(editTextPrevious.getText().length());
                    }
                    return true;
                }
                return false;
            }
        });
        editTextCurrent.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts whenever the caret is at position 0, even if the field holds text. Focus
                // moves only on key down, yet both down and up are consumed, so the delete never
                // reaches this field.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editTextCurrent.getSelectionStart() == 0) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && editTextPrevious != null) {
                            editTextPrevious.requestFocus();
                            editTextPrevious.setSelection(editTextPrevious.getText().length());
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    public String getIpAddress() {
        // Returns an empty string only when all four fields are empty. A partly filled view such
        // as 192, empty, 1, empty yields "192..1.".
        if (editTextIpPart1.length() + editTextIpPart2.length() + editTextIpPart3.length() + editTextIpPart4.length() == 0) return "";
        return editTextIpPart1.getText().toString() + "." +
                editTextIpPart2.getText().toString() + "." +
                editTextIpPart3.getText().toString() + "." +
                editTextIpPart4.getText().toString();
    }

    public void setEditEnable(boolean flag){
        editTextIpPart1.setEnabled(flag);
        editTextIpPart2.setEnabled(flag);
        editTextIpPart3.setEnabled(flag);
        editTextIpPart4.setEnabled(flag);
    }

    public void setIpAddress(String ipAddress) {
        String[] parts = ipAddress.split("\\.");
        if (parts.length == 4) {
            editTextIpPart1.setText(parts[0]);
            editTextIpPart2.setText(parts[1]);
            editTextIpPart3.setText(parts[2]);
            editTextIpPart4.setText(parts[3]);

            // Setting three-digit parts moves focus forward through the advance watchers. Focus is
            // therefore set on field 4 at the end, which leaves the caret in a known place.
            editTextIpPart4.requestFocus();
            editTextIpPart4.setSelection(editTextIpPart4.getText().length());
        }
    }

    public void setSelectIndex() {
        // Focuses the first empty field. When all fields are filled, it focuses field 4 with the
        // caret at its end.
        if (TextUtils.isEmpty(editTextIpPart1.getText())) {
            editTextIpPart1.requestFocus();
            editTextIpPart1.setSelection(editTextIpPart1.getText().length());
        }else if(TextUtils.isEmpty(editTextIpPart2.getText())){
            editTextIpPart2.requestFocus();
            editTextIpPart2.setSelection(editTextIpPart2.getText().length());
        }else if(TextUtils.isEmpty(editTextIpPart3.getText())){
            editTextIpPart3.requestFocus();
            editTextIpPart3.setSelection(editTextIpPart3.getText().length());
        }else {
            editTextIpPart4.requestFocus();
            editTextIpPart4.setSelection(editTextIpPart4.getText().length());
        }
    }
}
