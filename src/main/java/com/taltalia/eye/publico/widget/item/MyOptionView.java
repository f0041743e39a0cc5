/*
 * Renders a card-style settings row by inflating my_option into itself. Its parts are an optional
 * leading icon, a name, a sub-name, trailing text, a switch image, a trailing arrow or icon, a
 * checkbox and a bottom divider. Every constructor calls init, which finds the child views and,
 * when XML attributes are given, applies them through the same public setters callers use later.
 * Text and icon setters hide their view for empty text, a null drawable or a zero resource id, so
 * one layout serves many kinds of row. The switch is only an image: switchEnable mirrors the last
 * setSwitchStatus call, and nothing here toggles it on click.
 */
package com.taltalia.eye.publico.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.core.R;

public class MyOptionView extends CardView {
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvSubName;
    private TextView tvNameEnd;
    private ImageView ivSwitch;
    private ImageView ivArrow;
    private ConstraintLayout clBackground;
    private View vBottomLine;
    private CheckBox cbCheck;
    /**
     * Starts false and is changed only by setSwitchStatus; setNoClickStatus leaves it as it was.
     */
    private Boolean switchEnable = false;
    /**
     * Selects the checkbox drawable in setCheckStatus; All and half each have their own image, and
     * normal falls to the unchecked one.
     */
    public enum CheckState{
        All,
        normal,
        half
    }
    /**
     * A row built in code gets no attributes, so every child keeps its layout defaults.
     */
    public MyOptionView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public MyOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public String getName() {
        return tvName.getText().toString();
    }

    public String getNameEnd() {

        return tvNameEnd.getText().toString();
    }

    public String getSubName() {
        return tvSubName.getText().toString();
    }

    public TextView getSubTextView() {
        return tvSubName;
    }

    public Boolean getSwitchStatus() {
        return switchEnable;
    }

    public TextView getTvEnd() {
        return tvNameEnd;
    }

    public TextView getTvName() {
        return tvName;
    }

    /**
     * Inflates with attachToRoot set to true, so the layout becomes a child of this card before
     * the lookups below run.
     */
    public void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.my_option, this, true);
        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(R.id.tv_name);
        tvSubName = findViewById(R.id.tv_sub_name);
        tvNameEnd = findViewById(R.id.tv_name_end);
        ivSwitch = findViewById(R.id.iv_switch);
        ivArrow = findViewById(R.id.iv_arrow);
        clBackground =  findViewById(R.id.cl_background);
        vBottomLine =  findViewById(R.id.v_bottom_line);
        cbCheck = findViewById(R.id.cb_check);

        if (attrs!=null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyOptionView);
            // A missing attribute yields null, which hides the icon; missing strings hide their
            // text views the same way.
            setIcon(ta.getDrawable(R.styleable.MyOptionView_icon));
            setName(ta.getString(R.styleable.MyOptionView_name));
            setSubName(ta.getString(R.styleable.MyOptionView_subName));
            setNameEnd(ta.getString(R.styleable.MyOptionView_endName));
            setShowSwitch(ta.getBoolean(R.styleable.MyOptionView_isShowSwitch,false));
            setShowArrow(ta.getBoolean(R.styleable.MyOptionView_isShowArrow,false));
            setCustomBackground(ta.getDrawable(R.styleable.MyOptionView_background));
            setHideBottomLine(ta.getBoolean(R.styleable.MyOptionView_isHideBottomLine,false));
            setShowCheckBox(ta.getBoolean(R.styleable.MyOptionView_isShowCheckBox,false));

            // The trailing icon is applied only when given, so a missing attribute does not undo
            // isShowArrow from just above; both use ivArrow.
            Drawable end = ta.getDrawable(R.styleable.MyOptionView_iconEnd);
            if(end!=null){
                setEndIcon(end);
            }
            // Falls back to option_card_height and is set on both the card and the inner layout;
            // the float is truncated to whole pixels, so 56.7 becomes 56.
            int height = (int) ta.getDimension(R.styleable.MyOptionView_minHeight,getResources().getDimension(R.dimen.option_card_height));
            setMinimumHeight(height);
            clBackground.setMinHeight(height);
            // When the attribute is absent, the trailing text defaults to a single line.
            setEndNameSingleLine(ta.getBoolean(R.styleable.MyOptionView_endNameSingleLine,true));
            ta.recycle();
        }
    }



    /**
     * Changes only the drawable, not the checkbox's checked state.
     */
    public void setCheckStatus(CheckState checkState){
        if(checkState == CheckState.All){
            cbCheck.setButtonDrawable(R.drawable.btn_checkbox_pre);
        }else if(checkState == CheckState.half){
            cbCheck.setButtonDrawable(R.drawable.btn_singlebox_all);
        }else{
            cbCheck.setButtonDrawable(R.drawable.btn_checkbox_n);
        }
    }
    /**
     * The listener goes on the inner layout, which fills the card and carries the custom
     * background, rather than on the card itself.
     */
    public void setClickListener(View.OnClickListener onClickListener){
        clBackground.setOnClickListener(onClickListener);
    }
    public void setCustomBackground(Drawable drawable){
        if(drawable!=null){
            clBackground.setBackground(drawable);
        }
    }

    public void setIcon(Drawable drawable){
        if(drawable == null){
            ivIcon.setVisibility(GONE);
        }else{
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageDrawable(drawable);
        }

    }
    public void setIcon(int drawableId){
        if(drawableId == 0){
            ivIcon.setVisibility(GONE);
        }else{
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(drawableId);
        }
    }
    /**
     * The end icon and the arrow share ivArrow, so setting one replaces the other, and
     * setShowArrow(false) also hides a custom end icon.
     */
    public void setEndIcon(Drawable drawable){
        if(drawable!=null){
            ivArrow.setVisibility(VISIBLE);
            ivArrow.setImageDrawable(drawable);
        }else{
            ivArrow.setVisibility(GONE);
        }
    }
    public void setEndIcon(int drawableId){
        if(drawableId == 0){
            ivArrow.setVisibility(GONE);
        }else{
            ivArrow.setVisibility(VISIBLE);
            ivArrow.setImageResource(drawableId);
        }
    }

    public void setName(String name){
        setText(tvName,name);
    }
    public void setName(int nameId){
        setText(tvName,nameId);
    }

    /**
     * Shared by the name, sub-name and end-name setters; empty or null text hides the view instead
     * of leaving a blank line.
     */
    private void setText(TextView tvName, String name) {
        if(TextUtils.isEmpty(name)){
            tvName.setVisibility(GONE);
        }else{
            tvName.setVisibility(VISIBLE);
            tvName.setText(name);
        }
    }
    /**
     * A resource id of 0 is treated as no text and hides the view.
     */
    private void setText(TextView tvName, int nameId) {
        if(nameId == 0){
            tvName.setVisibility(GONE);
        }else{
            tvName.setVisibility(VISIBLE);
            tvName.setText(nameId);
        }
    }
    public void setNameColor(@ColorRes int colorRes){
        tvName.setTextColor(getResources().getColor(colorRes));
    }
    public void setNameEnd(String nameEnd){
        setText(tvNameEnd,nameEnd);
    }
    public void setNameEnd(int nameEndId){
        setText(tvNameEnd,nameEndId);
    }
    public void setEndNameColor(@ColorRes int colorRes){
        tvNameEnd.setTextColor(getResources().getColor(colorRes));
    }
    public void setEndNameSingleLine(boolean flag){
        tvNameEnd.setSingleLine(flag);
    }
    public void setSubName(String subName){
        setText(tvSubName,subName);
    }
    public void setSubName(int subNameId){
        setText(tvSubName,subNameId);
    }

    public void setHideBottomLine(boolean hideBottomLine){
        vBottomLine.setVisibility(hideBottomLine?GONE:VISIBLE);
    }

    /**
     * Shows the disabled switch image without touching switchEnable, so getSwitchStatus still
     * returns the last value set.
     */
    public void setNoClickStatus(){
        ivSwitch.setImageResource(R.drawable.alarmmangement_btn_noclick);

    }
    /**
     * Stores the value and swaps the image; no listener is notified.
     */
    public void setSwitchStatus(boolean status){
        this.switchEnable = status;
        ivSwitch.setImageResource(status?R.drawable.alarmmangement_btn_on:R.drawable.alarmmangement_btn_off);
    }

    public void setShowArrow(boolean showArrow){
        ivArrow.setVisibility(showArrow?VISIBLE:GONE);
    }
    public void setShowCheckBox(boolean showCheckBox){
        cbCheck.setVisibility(showCheckBox?VISIBLE:GONE);
    }
    /**
     * Unlike setNameEnd, this only toggles visibility and keeps whatever text is already there.
     */
    public void setShowNameEnd(boolean showNameEnd){
        tvNameEnd.setVisibility(showNameEnd?VISIBLE:GONE);
    }
    public void setShowSwitch(boolean showSwitch){
        ivSwitch.setVisibility(showSwitch?VISIBLE:GONE);
    }

}
