/*
 * Restricts and validates text typed into EditText fields. The filter setters replace a field's
 * whole InputFilter array, so filters set earlier are dropped and only the last call counts. The
 * check methods match whole strings against fixed patterns and return true for valid input.
 * deleteCharBefore serves byte-limited watchers that trim text after it has changed.
 */
package com.taltalia.eye.publico.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputCheckUtil {

    public static final int DEFAULT_INPUT_NUM_LIMIT = 32;

    /**
     * Deletes the whole character just before editEnd, the end of the last edit, or before the end
     * of the text when editEnd lies outside it. A byte-capped TextWatcher calls this from
     * afterTextChanged; the deletion fires the watcher again, so pasted text is trimmed until it
     * fits.
     */
    public static void deleteCharBefore(Editable s, int editEnd) {
        // An editEnd of 0 or past the end falls back to the end of the text. The text must not be
        // empty, because codePointBefore at index 0 throws.
        int end = editEnd > 0 && editEnd <= s.length() ? editEnd : s.length();
        // Removes a whole code point, so an emoji stored as a surrogate pair loses both of its
        // chars in one call.
        s.delete(end - Character.charCount(Character.codePointBefore(s, end)), end);
    }

    public static void setEditTextInputFilter(final EditText editText) {
        setEditTextInputFilter(editText, DEFAULT_INPUT_NUM_LIMIT);
    }

    /**
     * 设置EditText输入过滤
     */
    public static void setEditTextInputFilter(final EditText editText, int maxLength) {
        if (editText == null) {
            return;
        }
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source == null) {
                            return null;
                        }
                        StringBuilder sourceText = new StringBuilder();
                        for (int i = 0; i < source.length(); i++) {
                            char ch = source.charAt(i);
                            // Keeps printable ASCII from space to '~' except '<' and '>', plus
                            // five currency signs. Anything else, such as newlines or CJK text, is
                            // silently dropped, so pasting "a<b" inserts "ab". The LengthFilter
                            // then runs on the filtered text.
                            if ((ch >= ' ' && ch <= ';')
                                    || ch == '='
                                    || (ch >= '?' && ch <= '~')
                                    || ch == '¢'
                                    || ch == '£'
                                    || ch == '¥'
                                    || ch == '€'
                                    || ch == '₱') {
                                sourceText.append(ch);
                            }
                        }
                        return sourceText;
                    }

                }, new InputFilter.LengthFilter(maxLength)
        });
    }

    /**
     * 设置EditText输入过滤
     */
    public static void setEditTextInputFilter(final EditText editText, int maxLength, int maxByteLength) {
        if (editText == null) {
            return;
        }
        editText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    if (source == null) {
                        return null;
                    }
                    // Computes the length the field would have after the edit. For example, dest
                    // "abcd" with one char replaced by two gives 4 + 2 - 1 = 5. The byte check
                    // does the same with getBytes(), which is UTF-8 on Android, so one Chinese
                    // char counts as 3. An edit over either limit is rejected whole rather than
                    // trimmed.
                    if (source.length() + dest.length() - (dend - dstart) > maxLength
                            || source.toString().getBytes().length + dest.toString().getBytes().length
                            - dest.subSequence(dstart, dend).toString().getBytes().length > maxByteLength) {
                        return "";
                    }
                    // Only an insertion that is exactly one newline is refused here.
                    if (source.toString().contentEquals("\n")) {
                        return "";
                    }
                    String regEx = "[`~!@#$%^&*()+=|{}':;\\\\\"',\\[\\].<>/?~！@#￥%……&*（）+|{}【】‘；：”“’。，\\\\、？]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(source.toString());
                    // Any of the listed ASCII or full-width punctuation anywhere in the insertion
                    // rejects all of it. Returning null keeps the source unchanged.
                    if (m.find()) {
                        return "";
                    }
                    return null;

                }
        });
    }

    /**
     * 检查密码是否合法
     *
     * @return 合法 true 不合法 false
     */
    public static boolean checkPassword(String password) {
        // Accepts 6 to 16 chars of any kind, unless they are all digits or all letters: "123456"
        // and "abcdef" fail, while "abc123" and "abc!!!" pass.
        Pattern pattern = Pattern.compile("^(?![0-9]*$)(?![a-zA-Z]*$).{6,16}$");
        return pattern.matcher(password).matches();
    }

    /**
     * 检查注册昵称是否合法
     *
     * @return 合法 true 不合法 false
     */
    public static boolean checkRegisterNickName(String nickName) {
        // Accepts 4 to 20 letters, digits or underscores, as long as they are not all digits:
        // "1234" fails and "12_4" passes.
        Pattern pattern = Pattern.compile("^(?![0-9]*$)[a-zA-Z0-9_]{4,20}$");
        return pattern.matcher(nickName).matches();
    }


    /**
     * 检查注册用户名是否合法
     *
     * @return 合法 true 不合法 false
     */
    public static boolean checkRegisterUserName(String userName) {
        // Same rule as checkRegisterNickName.
        Pattern pattern = Pattern.compile("^(?![0-9]*$)[a-zA-Z0-9_]{4,20}$");
        return pattern.matcher(userName).matches();
    }

}
