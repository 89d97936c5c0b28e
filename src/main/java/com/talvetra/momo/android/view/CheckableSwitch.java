/*
 * Wraps a switch so that code can change its state with or without telling a separately registered
 * listener. The switch listens to itself, and the ignoreNextChange flag, read and reset in
 * onCheckedChanged, decides whether each change reaches checkChangeListener.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 可控制下次状态变化是否通知单独回调的SwitchButton
 */
public class CheckableSwitch extends SwitchButton implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * 下次状态变化是否通知单独回调
     */
    public boolean ignoreNextChange = true;

    /**
     * 单独回调
     */
    public CheckedChangeListener checkChangeListener;

    public interface CheckedChangeListener {
        void onCheckChanged(CompoundButton buttonView, boolean isChecked);
    }

    public CheckableSwitch(Context context) {
        super(context);
        bindListener();
    }

    public CheckableSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindListener();
    }

    public CheckableSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindListener();
    }

    public CheckableSwitch(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindListener();
    }

    /**
     * 设置选中状态，并指定此次变化是否通知单独回调
     * @param checked 状态
     * @param notify  是否通知单独回调
     */
    public void setCheckedNotify(boolean checked, boolean notify) {
        // With notify false the next change skips the listener; if the state already matches, the
        // flag goes back to true so the suppression cannot carry over to a later change. Example:
        // when unchecked, setCheckedNotify(true, false) skips the listener once, and then the flag
        // is true again.
        ignoreNextChange = notify;
        if (isChecked() == checked) {
            ignoreNextChange = true;
        }
        setChecked(checked);
    }

    public void setAiOnCheckedChangeListener(CheckedChangeListener listener) {
        this.checkChangeListener = listener;
    }

    /**
     * Registers this view as its own listener; replacing it through setOnCheckedChangeListener
     * bypasses the flag handling.
     */
    public final void bindListener() {
        setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ignoreNextChange) {
            if (checkChangeListener != null) {
                checkChangeListener.onCheckChanged(buttonView, isChecked);
            }
        }
        // Reset after every change, so a suppression lasts for exactly one change.
        ignoreNextChange = true;
    }

}
