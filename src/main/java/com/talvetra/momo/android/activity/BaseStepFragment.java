/*
 * Abstract fragment with three hooks that subclasses must implement: prepare, show and finish a
 * step. getStepActivity casts the host activity to BaseStepActivity and throws ClassCastException
 * for any other host.
 */
package com.talvetra.momo.android.activity;

@Deprecated
public abstract class BaseStepFragment extends BaseBundleFragment {

    /** 
     * 准备步骤
     */
    public abstract void prepareStep();

    /** 
     * 展示步骤
     */
    public abstract void showStep();

    /** 
     * 结束步骤
     */
    public abstract void finishStep();

    public BaseStepActivity getStepActivity(){
        return (BaseStepActivity)getBaseActivity();
    }
}
