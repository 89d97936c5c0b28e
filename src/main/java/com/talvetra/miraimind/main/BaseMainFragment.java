/*
 * Base for main-screen fragments that adds show and hide hooks, which are empty by default, for
 * subclasses to override.
 */
package com.talvetra.miraimind.main;

import androidx.viewbinding.ViewBinding;

import com.dd.base.im.base.BaseFragment;

public abstract class BaseMainFragment<VB extends ViewBinding> extends BaseFragment<VB> {
    public void onFragmentShow(){}

    public void onFragmentHide(){}
}
