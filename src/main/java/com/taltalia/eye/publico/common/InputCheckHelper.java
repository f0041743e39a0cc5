/*
 * Static helpers that attach Android input filters and live validation to text fields. Filtering
 * goes through setEditTextInputFilter, which stacks a regex stripper, a byte cap (BytesFilter) and
 * the shared pattern-rejecting filter, or through setEditTextDefaultInputFilter, which keeps a
 * fixed character set plus a character-count cap. Whenever a call installs filters, it replaces
 * the field's whole filter array, so the last call wins. Validation methods register change
 * listeners on MyCheckEditView or MyPasswordEditView that show an info message and report the
 * outcome through OnCheckListener. In the paired-field checks the second field reruns the first
 * field's listener, so a pair is reported valid only when both fields agree and the first passes
 * every rule.
 */
package com.taltalia.eye.publico.common;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.qvlib.util.QvRegexUtils;
import com.taltalia.qvlib.util.QvTextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputCheckHelper {
    /**
     * Accepts an insertion unchanged (null) unless the pattern below finds a match anywhere in it.
     * In that case the whole insertion is dropped by returning an empty string, not just the
     * matching part, so pasting text with a single match inserts nothing.
     */
    private static final InputFilter emojiInputFilter = (source, start, end, dest, dstart, dend) -> {
        if (source == null) {
            return null;
        }
        // The pattern is compiled again on every call, so the filter keeps no state between
        // insertions.
        Pattern emoji = Pattern.compile(
                "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|"
                        + "[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|"
                        + "[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|"
                        + "[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|"
                        + "[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|"
                        + "[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|"
                        + "[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|"
                        + "[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|"
                        + "[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|"
                        + "[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|"
                        + "[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            return "";
        }
        return null;
    };

    /**
     * Strips '<', '>' and whitespace, caps the text at 60 bytes and adds the pattern-rejecting
     * filter; any filters already on the field are replaced.
     */
    public static void setAccountInputFilter(EditText editText) {
        setEditTextInputFilter(editText, "[<>\\s]", 60, true);
    }

    public static void setAccountInputFilter(MyCheckEditView myCheckEditView) {
        setAccountInputFilter(myCheckEditView.getEtInput());
    }

    /**
     * A negative byte limit means no BytesFilter, and isEmoji false means no pattern filter. Only
     * '<' and '>' are stripped and there is no length cap.
     */
    public static void setDebugPageInputFilter(EditText editText) {
        setEditTextInputFilter(editText, "[<>]", -1, false);
    }

    /**
     * Shared by the device name, login password, username, device password and nickname setters.
     * It strips '<' and '>', caps at 60 bytes, and adds the pattern filter only when isEmoji is
     * true.
     */
    public static void setDefaultInputFilter(EditText editText, boolean isEmoji) {
        setEditTextInputFilter(editText, "[<>]", 60, isEmoji);
    }

    /**
     * Same as the default but with a 24-byte cap, for example at most 8 characters that take 3
     * bytes each in UTF-8.
     */
    public static void setDefaultInputFilterVdp(EditText editText) {
        setEditTextInputFilter(editText, "[<>]", 24, true);
    }

    public static void setDeviceNameInputFilter(EditText editText) {
        setDefaultInputFilter(editText, true);
    }

    public static void setLoginPasswordInputFilter(EditText editText) {
        setDefaultInputFilter(editText, true);
    }

    /**
     * Keeps only the allowed character set and caps the field at length characters, not bytes,
     * through the three-argument overload.
     */
    public static void setEditTextDefaultInputFilter(EditText editText, int length) {
        setEditTextDefaultInputFilter(editText, true, length);
    }

    /**
     * Whitelist plus a 16-character cap.
     */
    public static void setRegisterPasswordInputFilter(EditText editText) {
        setEditTextDefaultInputFilter(editText, 16);
    }

    /**
     * Byte-based cap of 16, unlike the character-based cap of the register password.
     */
    public static void setQvDeviceAuthCodeInputFilter(EditText editText) {
        setEditTextInputFilter(editText, "[<>]", 16, true);
    }

    public static void setHsDeviceUsernameInputFilter(EditText editText) {
        setDefaultInputFilter(editText, true);
    }

    public static void setHsDevicePasswordInputFilter(EditText editText) {
        setDefaultInputFilter(editText, true);
    }

    /**
     * Installs a character whitelist filter and, when length is positive, an
     * InputFilter.LengthFilter that counts chars. With isNumberAndLetter false and length zero or
     * negative, nothing is installed and the field's current filters stay.
     */
    public static void setEditTextDefaultInputFilter(EditText editText, boolean isNumberAndLetter, int length) {
        InputFilter defaultInputFilter = (source, start, end, dest, dstart, dend) -> {
            if (source == null) {
                return null;
            }
            // Builds a copy of the whole source with disallowed chars removed and always returns
            // it. The insertion is therefore replaced by the filtered copy even when nothing was
            // dropped.
            StringBuilder inputBuffer = new StringBuilder();
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                // Allowed are codes 32 to 59, 61, and '?' (63) through '~' (126), which is
                // printable ASCII without '<' (60) and '>' (62), plus the five listed non-ASCII
                // code units. For example, typing "a<b" becomes "ab".
                if ((c >= 32 && c <= 59) || c == '=' || (c >= '?' && c <= '~')
                        || c == (char) 162 || c == (char) 163 || c == (char) 165 || c == (char) 8364 || c == (char) 8369) {
                    inputBuffer.append(c);
                }
            }
            return inputBuffer;
        };
        InputFilter lengthFilter = new InputFilter.LengthFilter(length);
        // Zero or negative length means no cap; the LengthFilter is still created but left out of
        // the array.
        boolean haveMax = length > 0;
        InputFilter[] filters = null;
        // The whitelist runs before the cap, so the cap counts only the characters that survived.
        if (isNumberAndLetter) {
            filters = haveMax ? new InputFilter[]{defaultInputFilter, lengthFilter} : new InputFilter[]{defaultInputFilter};
        } else if (haveMax) {
            filters = new InputFilter[]{lengthFilter};
        }

        if (filters != null) {
            editText.setFilters(filters);
        }
    }

    /**
     * Whitelist plus a 6-character cap.
     */
    public static void setNewPwdProtectInputFilter(EditText editText) {
        setEditTextDefaultInputFilter(editText, 6);
    }

    /**
     * Same settings as the account filter: no '<', '>' or whitespace, 60 bytes, pattern filter on.
     */
    public static void setDeviceUidInputFilter(EditText editText) {
        setEditTextInputFilter(editText, "[<>\\s]", 60, true);
    }

    public static void setNickNameInputFilter(EditText editText) {
        setDefaultInputFilter(editText, true);
    }

    /**
     * Rejects the whole insertion when regex matches anywhere in it, and replaces every existing
     * filter of the field with this single one.
     */
    private static void setEditTextInputSpace(EditText editText, String regex) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return "";
            } else {
                return null;
            }
        }});
    }

    /**
     * The overloads resolve message resources through the view's context and delegate to the
     * three-argument string form; the listener may be null.
     */
    public static void setNotEmptyCheck(MyCheckEditView myCheckEditView, int infoTextRes) {
        setNotEmptyCheck(myCheckEditView, myCheckEditView.getContext().getString(infoTextRes), null);
    }

    public static void setNotEmptyCheck(MyCheckEditView myCheckEditView, String infoText) {
        setNotEmptyCheck(myCheckEditView, infoText, null);
    }

    public static void setNotEmptyCheck(MyCheckEditView myCheckEditView, OnCheckListener onCheckListener) {
        // Uses the generic empty-input message.
        setNotEmptyCheck(myCheckEditView, myCheckEditView.getContext().getString(R.string.key_input_empty), onCheckListener);
    }

    public static void setNotEmptyCheck(MyCheckEditView myCheckEditView, int infoTextRes, OnCheckListener onCheckListener) {
        setNotEmptyCheck(myCheckEditView, myCheckEditView.getContext().getString(infoTextRes), onCheckListener);
    }

    public static void setNotEmptyCheck(MyCheckEditView myCheckEditView, String infoText, OnCheckListener onCheckListener) {
        // Runs on each input change. Empty text shows infoText and reports false; anything else
        // clears the message with an empty string and reports true, so whitespace-only text counts
        // as filled.
        myCheckEditView.setOnInputChangeListener(str -> {
            if (TextUtils.isEmpty(str)) {
                myCheckEditView.showInfo(infoText);
                if (onCheckListener != null) {
                    onCheckListener.onCheck(false);
                }
            } else {
                myCheckEditView.showInfo("");
                if (onCheckListener != null) {
                    onCheckListener.onCheck(true);
                }
            }
        });
    }

    /**
     * True when either the IP test or the domain-name test of QvRegexUtils accepts the string.
     */
    public static boolean checkIpOrDomainFormat(String ipOrDomain) {
        return QvRegexUtils.isIP(ipOrDomain) || QvRegexUtils.isDomainName(ipOrDomain);
    }

    /**
     * Only emptiness is tested. Null or empty data shows the email prompt on the view and returns
     * false; any other string returns true without changing the shown message.
     */
    public static boolean checkEmailFormat(MyCheckEditView myCheckEditView, String data) {
        if (TextUtils.isEmpty(data)) {
            myCheckEditView.showInfo(R.string.input_email);
            return false;
        } else {
            return true;
        }
    }

    // Requires non-empty input of at least 4 characters
    public static void setNotEmptyCheck(MyCheckEditView myCheckEditView, String searchDeLen, String newDelLen, OnCheckListener onCheckListener) {
        // Checks run in order: empty first, then length, so an empty field shows searchDeLen
        // rather than newDelLen. For example, "abc" shows newDelLen and reports false, while
        // "abcd" clears the message and reports true.
        myCheckEditView.setOnInputChangeListener(str -> {
            if (TextUtils.isEmpty(str)) {
                myCheckEditView.showInfo(searchDeLen);
                if (onCheckListener != null) {
                    onCheckListener.onCheck(false);
                }
            } else if (str.length() < 4) {
                myCheckEditView.showInfo(newDelLen);
                if (onCheckListener != null) {
                    onCheckListener.onCheck(false);
                }
            } else {
                myCheckEditView.showInfo("");
                if (onCheckListener != null) {
                    onCheckListener.onCheck(true);
                }
            }
        });
    }

    /**
     * Unlike setNotEmptyCheck, onCheckListener is called without a null check, so it must not be
     * null. An empty field clears the message but still reports false.
     */
    public static void setEmailCheck(MyCheckEditView myCheckEditView, OnCheckListener onCheckListener) {
        myCheckEditView.setOnInputChangeListener(str -> {
            if (TextUtils.isEmpty(str)) {
                myCheckEditView.showInfo("");
                onCheckListener.onCheck(false);
            } else if (!str.contains("@")) {
                myCheckEditView.showInfo(myCheckEditView.getContext().getString(R.string.taltalia_key_availablemailbox));
                onCheckListener.onCheck(false);
            } else {
                myCheckEditView.showInfo("");
                onCheckListener.onCheck(true);
            }
        });
    }

    /**
     * Validation for a new device password typed twice. For the VDP model both fields are switched
     * to digits-only input before the listeners are attached; the rule chain itself reads the
     * device state again on each change.
     */
    public static void setDevicePasswordCheck(Device device, MyPasswordEditView fstPwdMPEV, MyPasswordEditView scondPwdMPEV, OnCheckListener onCheckListener) {
        if (device.getDeviceModel() == Device.DEVICE_MODEL_VDP) {
            fstPwdMPEV.setOnlyNum(true);
            scondPwdMPEV.setOnlyNum(true);
        }
        MyCheckEditView.OnInputChangeListener firstOnInputChangeListener = s -> {
            if (TextUtils.isEmpty(s)) {
                fstPwdMPEV.showInfo("");
                onCheckListener.onCheck(false);
                return;
            } else if (s.length() < AppConst.PASSWORD_MIN_LENGTH || s.length() > AppConst.PASSWORD_MAX_LENGTH) {
                fstPwdMPEV.showInfo(fstPwdMPEV.getContext().getString(R.string.key_device_manager_pwd_len_tip));
                onCheckListener.onCheck(false);
                return;
            } else if (device.isLtDevice() && AppConfig.APP_COMPAT_LT_DEVICE_DEFAULT_PWD[1].equals(s)) {
                fstPwdMPEV.showInfo(R.string.key_default_password_tip);
                onCheckListener.onCheck(false);
                return;
                // Model 1 devices without no-login share accept digits only
            } else if (device.getDeviceModel() == Device.DEVICE_MODEL_VDP && !device.getDeviceAbility().isSupportNoLoginShare()) {
                if (!QvTextUtil.checkNumber(s)) {
                    fstPwdMPEV.showInfo(fstPwdMPEV.getContext().getString(R.string.key_pwd_format_error_numbers));
                    onCheckListener.onCheck(false);
                    return;
                }
            } else if (!QvTextUtil.checkLetterAndNum(s)) {
                // Other devices accept letters and digits
                fstPwdMPEV.showInfo(fstPwdMPEV.getContext().getString(R.string.key_pwd_format_error));
                onCheckListener.onCheck(false);
                return;
            }

            // Format has passed. If the confirmation already has text and differs, the mismatch is
            // shown under the second field, not the first.
            if (!TextUtils.isEmpty(scondPwdMPEV.getInputText())) {
                if (!s.equals(scondPwdMPEV.getInputText())) {
                    fstPwdMPEV.showInfo("");
                    scondPwdMPEV.showInfo(fstPwdMPEV.getContext().getString(R.string.key_password_mismatch));
                    onCheckListener.onCheck(false);
                    return;
                }
            }

            // Reaching this point means the fields match or the confirmation is empty; an empty
            // confirmation keeps the pair invalid.
            if (TextUtils.isEmpty(scondPwdMPEV.getInputText())) {
                fstPwdMPEV.showInfo("");
                onCheckListener.onCheck(false);
            } else {
                fstPwdMPEV.showInfo("");
                scondPwdMPEV.showInfo("");
                onCheckListener.onCheck(true);
            }
        };
        fstPwdMPEV.setOnInputChangeListener(firstOnInputChangeListener);

        // On a match the first listener is rerun and makes the final decision. For example, typing
        // a matching confirmation under a too-short first password still reports false and shows
        // the length tip on the first field.
        scondPwdMPEV.setOnInputChangeListener(s -> {
            if (TextUtils.isEmpty(s)) {
                scondPwdMPEV.showInfo("");
                onCheckListener.onCheck(false);
            } else if (!s.equals(fstPwdMPEV.getInputText())) {
                scondPwdMPEV.showInfo(scondPwdMPEV.getContext().getString(R.string.key_password_mismatch));
                onCheckListener.onCheck(false);
            } else {
                scondPwdMPEV.showInfo("");
                firstOnInputChangeListener.onChange(fstPwdMPEV.getInputText());
            }
        });
    }

    /**
     * Same two-listener flow as setDevicePasswordCheck, but both fields are always digits-only.
     * The rule chain is just empty, length range and digits, with no model or default-password
     * checks.
     */
    public static void setDeviceUnlockPasswordCheck(Device device, MyPasswordEditView fstPwdMPEV, MyPasswordEditView scondPwdMPEV, OnCheckListener onCheckListener) {
        fstPwdMPEV.setOnlyNum(true);
        scondPwdMPEV.setOnlyNum(true);

        MyCheckEditView.OnInputChangeListener firstOnInputChangeListener = s -> {
            if (TextUtils.isEmpty(s)) {
                fstPwdMPEV.showInfo("");
                onCheckListener.onCheck(false);
                return;
            } else if (s.length() < AppConst.PASSWORD_MIN_LENGTH || s.length() > AppConst.PASSWORD_MAX_LENGTH) {
                fstPwdMPEV.showInfo(fstPwdMPEV.getContext().getString(R.string.key_device_manager_pwd_len_tip));
                onCheckListener.onCheck(false);
                return;
            } else if (!QvTextUtil.checkNumber(s)) {
                fstPwdMPEV.showInfo(fstPwdMPEV.getContext().getString(R.string.key_pwd_format_error_numbers));
                onCheckListener.onCheck(false);
                return;
            }

            if (!TextUtils.isEmpty(scondPwdMPEV.getInputText())) {
                if (!s.equals(scondPwdMPEV.getInputText())) {
                    fstPwdMPEV.showInfo("");
                    scondPwdMPEV.showInfo(fstPwdMPEV.getContext().getString(R.string.key_password_mismatch));
                    onCheckListener.onCheck(false);
                    return;
                }
            }

            if (TextUtils.isEmpty(scondPwdMPEV.getInputText())) {
                fstPwdMPEV.showInfo("");
                onCheckListener.onCheck(false);
            } else {
                fstPwdMPEV.showInfo("");
                scondPwdMPEV.showInfo("");
                onCheckListener.onCheck(true);
            }
        };
        fstPwdMPEV.setOnInputChangeListener(firstOnInputChangeListener);

        scondPwdMPEV.setOnInputChangeListener(s -> {
            if (TextUtils.isEmpty(s)) {
                scondPwdMPEV.showInfo("");
                onCheckListener.onCheck(false);
            } else if (!s.equals(fstPwdMPEV.getInputText())) {
                scondPwdMPEV.showInfo(scondPwdMPEV.getContext().getString(R.string.key_password_mismatch));
                onCheckListener.onCheck(false);
            } else {
                scondPwdMPEV.showInfo("");
                firstOnInputChangeListener.onChange(fstPwdMPEV.getInputText());
            }
        });
    }

    /**
     * Confirmation pair for a verification code, using the same two-listener flow; only VDP
     * devices get the numeric input type.
     */
    public static void setDeviceVerificationCodeCheck(Device device, MyCheckEditView fstCkEV, MyCheckEditView scondCkEV, OnCheckListener onCheckListener) {
        if (device.getDeviceModel() == Device.DEVICE_MODEL_VDP) {
            fstCkEV.getEtInput().setInputType(InputType.TYPE_CLASS_NUMBER);
            scondCkEV.getEtInput().setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        MyCheckEditView.OnInputChangeListener firstOnInputChangeListener = s -> {
            if (TextUtils.isEmpty(s)) {
                fstCkEV.showInfo("");
                onCheckListener.onCheck(false);
                return;
            } else if (s.length() < 4 || s.length() > 16) {
                fstCkEV.showInfo(fstCkEV.getContext().getString(R.string.key_check_code_len_tip));
                onCheckListener.onCheck(false);
                return;
            } else if (device.getDeviceModel() == Device.DEVICE_MODEL_VDP && !device.getDeviceAbility().isSupportNoLoginShare()) {
                if (!QvTextUtil.checkNumber(s)) {
                    fstCkEV.showInfo(fstCkEV.getContext().getString(R.string.key_pwd_format_error_numbers));
                    onCheckListener.onCheck(false);
                    return;
                }
            } else if (!QvTextUtil.checkLetterAndNum(s)) {
                fstCkEV.showInfo(fstCkEV.getContext().getString(R.string.key_cheak_code_error));
                onCheckListener.onCheck(false);
                return;
            }

            if (!TextUtils.isEmpty(scondCkEV.getInputText())) {
                if (!s.equals(scondCkEV.getInputText())) {
                    fstCkEV.showInfo("");
                    scondCkEV.showInfo(fstCkEV.getContext().getString(R.string.key_check_code_not_match));
                    onCheckListener.onCheck(false);
                    return;
                }
            }

            if (TextUtils.isEmpty(scondCkEV.getInputText())) {
                fstCkEV.showInfo("");
                onCheckListener.onCheck(false);
            } else {
                fstCkEV.showInfo("");
                scondCkEV.showInfo("");
                onCheckListener.onCheck(true);
            }
        };
        fstCkEV.setOnInputChangeListener(firstOnInputChangeListener);

        scondCkEV.setOnInputChangeListener(s -> {
            if (TextUtils.isEmpty(s)) {
                scondCkEV.showInfo("");
                onCheckListener.onCheck(false);
            } else if (!s.equals(fstCkEV.getInputText())) {
                scondCkEV.showInfo(scondCkEV.getContext().getString(R.string.key_check_code_not_match));
                onCheckListener.onCheck(false);
            } else {
                scondCkEV.showInfo("");
                firstOnInputChangeListener.onChange(fstCkEV.getInputText());
            }
        });
    }

    /**
     * Installs up to three filters, in the order regex stripper, BytesFilter, pattern filter;
     * Android runs them in array order, each on the previous one's output. A null or empty regex
     * drops the stripper and maxBytes of zero or less drops the byte cap. When both are absent
     * nothing is installed, even if isEmoji is true.
     */
    public static void setEditTextInputFilter(EditText editText, String regex, int maxBytes, boolean isEmoji) {
        if (editText == null) {
            return;
        }

        InputFilter regexFilter = (source, start, end, dest, dstart, dend) -> {
            if (source == null) {
                return null;
            }

            // Compiled per insertion; if nothing matches anywhere, the insertion is accepted
            // unchanged.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(source.toString());

            if (!matcher.find()) {
                return null;
            }

            // Each char is matched on its own, so only matches one char long get removed. With
            // "[<>\\s]", pasting "a b<c" yields "abc".
            StringBuilder filtered = new StringBuilder();
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                String charAsString = String.valueOf(c);
                Matcher m = pattern.matcher(charAsString);
                if (!m.find()) {
                    filtered.append(c);
                }
            }
            return filtered;
        };
        // Built even when maxBytes is not positive, but installed only when there is a byte limit.
        BytesFilter bytesFilter = new BytesFilter(maxBytes);

        boolean emptyRegex = TextUtils.isEmpty(regex);
        boolean haveByteLimit = maxBytes > 0;
        InputFilter[] filters = null;
        if (!emptyRegex && haveByteLimit) {
            filters = isEmoji ? new InputFilter[]{regexFilter, bytesFilter, emojiInputFilter} : new InputFilter[]{regexFilter, bytesFilter};
        } else if (!emptyRegex) {
            filters = isEmoji ? new InputFilter[]{regexFilter, emojiInputFilter} : new InputFilter[]{regexFilter};
        } else if (haveByteLimit) {
            filters = isEmoji ? new InputFilter[]{bytesFilter, emojiInputFilter} : new InputFilter[]{bytesFilter};
        }

        if (filters != null) {
            editText.setFilters(filters);
        }
    }

    /**
     * Caps the field's content at mMax bytes, measured with String.getBytes() in the platform
     * default charset (UTF-8 on Android). A CJK character therefore costs 3 bytes and a surrogate
     * pair 4.
     */
    public static class BytesFilter implements InputFilter {
        private final int mMax;

        public BytesFilter(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // 输入框已有的字节数
            int destBytesLeft = dest.toString().getBytes().length;
            // 粘贴进来的字符串的字节数
            int pasteBytes = 0;
            if (!TextUtils.isEmpty(source)) {
                String s = source.toString();
                // pos is the length of the replaced range, and pasteBytes counts only the source
                // after skipping that many chars. With no selection pos is 0, so all of source is
                // counted. If pos reaches the source length, pasteBytes stays 0 and the insertion
                // is accepted while any room remains.
                int pos = dend - dstart;
                if (pos >= 0 && pos < s.length()) {
                    pasteBytes = s.substring(pos).getBytes().length;
                }
            }

            // The dest bytes include the selected text being replaced, so the remaining room is
            // counted before the selection is removed.
            int remainCanInput = mMax - destBytesLeft;
            // Once the field is full, a replacement is allowed only up to as many bytes as the
            // selected text holds. With no selection nothing is accepted. Example: limit 60,
            // field at 60 bytes, "ab" selected and "xyz" typed, the result keeps "xy".
            if (remainCanInput <= 0) {
                int select = dend - dstart;
                if (select > 0 && !TextUtils.isEmpty(source)) {
                    remainCanInput = dest.subSequence(dstart, dend).toString().getBytes().length;
                    pasteBytes = source.toString().getBytes().length;
                } else {
                    return "";
                }
            }

            // Enough room: the source is accepted unchanged.
            if (remainCanInput >= pasteBytes) {
                return null;
            }

            // Otherwise the longest code-point prefix that fits is kept. Example: limit 60, field
            // at 55 bytes, pasting "abc" plus a 3-byte char. The first three chars take 1+1+1 = 3
            // of the 5 free bytes; the fourth brings the total to 6, over 5, so "abc" is kept.
            int inputStoppedAt = 0;
            int inputBytes = 0;
            for (int i = 0; i < source.length(); ) {
                // Each code point is measured whole, so a surrogate pair is counted and kept
                // together.
                int cpLen = Character.charCount(Character.codePointAt(source, i));
                CharSequence eachCharStr = source.subSequence(i, i + cpLen);
                int eachCharBytes = eachCharStr.toString().getBytes().length;
                inputBytes += eachCharBytes;
                if (inputBytes > remainCanInput) {
                    break;
                }
                inputStoppedAt += cpLen;
                i += cpLen;
            }
            // If even the first code point does not fit, the insertion is dropped entirely.
            if (inputStoppedAt <= 0) {
                return "";
            }
            return source.subSequence(start, inputStoppedAt);
        }
    }

    /**
     * Called with false or true after each validation run triggered by an input change; in the
     * paired checks a matching confirmation forwards the decision to the first field's run.
     */
    public interface OnCheckListener {
        void onCheck(boolean isValid);
    }
}
