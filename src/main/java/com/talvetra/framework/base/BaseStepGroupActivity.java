/*
 * Hosts a linear chain of BaseStepFragment steps in R.id.layout_content and shows one at a time.
 * Going forward reuses a cached next step or creates a new one, then links it back to the current
 * step. Going back shows the previous step and either keeps the leaving step as that step's next
 * or removes it. Saved state holds only class names keyed by class name plus a suffix. onCreate
 * rebuilds the chain as new instances and parks the current step in cachedNextFragment, so the
 * next showNextFragment call displays it.
 */
package com.talvetra.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talvetra.momo.ui.framework.R;

public abstract class BaseStepGroupActivity extends BaseActivity implements StepHost {

    public static final String CURRENT_STEP_CLAZZ_KEY = "current_step_clazz";
    public static final String PREVIOUS_SUFFIX = "#previous";
    public static final String NEXT_SUFFIX = "#next";

    public BaseStepFragment currentFragment;
    /**
     * Set only by onCreate during restore, where it is the same instance as currentFragment.
     */
    public BaseStepFragment cachedNextFragment;

    public synchronized BaseStepFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * 当显示新的 Fragment 的时候会调用
     *
     * @param stepFragment StepFragment
     */
    public void onStepChanged(BaseStepFragment stepFragment) {
    }

    @Override
    public synchronized boolean showNextFragment(@NonNull Class<? extends BaseStepFragment> nextFragmentClass) {
        if (nextFragmentClass == null) {
            throw new IllegalArgumentException("nextFragmentClass is null");
        }
        BaseStepFragment nextFragment;
        // After a restore, both fields hold the same instance, so the first call shows that step
        // whatever class is asked for. For example, if state was saved on step B, a call with any
        // class shows the rebuilt B, keeping its restored previous link.
        if (currentFragment != null && cachedNextFragment != null && currentFragment.getClass().equals(cachedNextFragment.getClass())) {
            nextFragment = cachedNextFragment;
            cachedNextFragment = null;
        } else {
            // 判断是否当前就是该 Fragment
            if (currentFragment != null && currentFragment.getClass().equals(nextFragmentClass)) {
                // Asking for the class already shown makes no transaction and returns false.
                return false;
            }

            // 判断是否当前 Fragment 是否有缓存下一个
            if (currentFragment != null && currentFragment.nextFragment != null) {
                if (!(currentFragment.nextFragment.getClass().equals(nextFragmentClass))) {
                    // A cached forward step of another class is dropped, so only a matching class
                    // is reused.
                    currentFragment.nextFragment = null;
                }
            }
            if (currentFragment != null && currentFragment.nextFragment != null && currentFragment.nextFragment.isCacheable()) {
                nextFragment = currentFragment.nextFragment;
            } else {
                // The new step needs its host set here, because backToPreviousFragment in the step
                // calls through it.
                nextFragment = (BaseStepFragment) Fragment.instantiate(this, nextFragmentClass.getName());
                nextFragment.setStepHost(this);
                // Only a cacheable step shown after an existing one is remembered, so going back
                // and then forward to the same class reuses this instance.
                if (currentFragment != null && nextFragment.isCacheable()) {
                    currentFragment.nextFragment = nextFragment;
                }
            }
            nextFragment.previousFragment = currentFragment;
        }

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.push_left_in,
                R.anim.push_left_out
        );
        // A reused instance is already in the container and is only shown, not added twice.
        if (!nextFragment.isAdded()) {
            fragmentTransaction.add(R.id.layout_content, nextFragment);
        }
        // 隐藏当前的 Fragment
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        // 显示新的 Fragment
        fragmentTransaction.show(nextFragment);
        // With commitAllowingStateLoss the commit does not throw after onSaveInstanceState. Steps
        // are rebuilt from class names, not from fragment state.
        fragmentTransaction.commitAllowingStateLoss();

        currentFragment = nextFragment;
        if (currentFragment.previousFragment != null) {
            // The order of calls is: the old step gets step-out, then onStepChanged, then the new
            // step gets step-in.
            currentFragment.previousFragment.dispatchStepOut();
        }
        onStepChanged(currentFragment);
        currentFragment.dispatchStepIn();
        return true;
    }

    @Override
    public synchronized boolean backToPreviousFragment() {
        if (currentFragment == null || currentFragment.previousFragment == null) {
            return false;
        }

        // The leaving step gets step-out before any switch, the reverse of the order in
        // showNextFragment.
        currentFragment.dispatchStepOut();

        // 如果需要缓存，则将当前的 Fragment 缓存到上一个 Fragment 的成员域里
        if (currentFragment.isCacheable()) {
            // The leaving step is kept as the previous step's next, so a later showNextFragment
            // with the same class reuses it.
            currentFragment.previousFragment.nextFragment = currentFragment;
        } else {
            currentFragment.previousFragment.nextFragment = null;
        }

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.push_right_in,
                R.anim.push_right_out
        );
        // A previous step rebuilt in onCreate has not been added yet, so it may need adding here.
        if (!currentFragment.previousFragment.isAdded()) {
            fragmentTransaction.add(R.id.layout_content, currentFragment.previousFragment);
        }
        // 隐藏当前的 Fragment
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
            // A non-cacheable step is not kept, so the leaving fragment is also removed from the
            // container.
            if (!currentFragment.isCacheable()) {
                Fragment nextFragment = currentFragment;
                if (nextFragment != null) {
                    if (nextFragment.isAdded()) {
                        fragmentTransaction.remove(nextFragment);
                    }
                }
            }
        }
        // 显示新的 Fragment
        fragmentTransaction.show(currentFragment.previousFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // The new current step keeps its own previousFragment, so back presses walk the chain
        // until the first step, where the method returns false.
        currentFragment = currentFragment.previousFragment;
        onStepChanged(currentFragment);
        currentFragment.dispatchStepIn();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentFragment != null) {
            // Activity results go to the visible step before the activity's own handling.
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        boolean isConsume = false;
        // The check runs under the same lock as the navigation methods it may call. Default back
        // handling runs after the lock is released.
        synchronized (this) {
            if (currentFragment != null && currentFragment.handleBackPress()) {
                isConsume = true;
            }
        }
        if (!isConsume) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved fragment state under this key is removed before super.onCreate, so it
            // restores no fragments itself. The chain is rebuilt below instead.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String currentStepClazzName = savedInstanceState.getString(CURRENT_STEP_CLAZZ_KEY);
            if (!TextUtils.isEmpty(currentStepClazzName)) {
                // 生成 StepFragment
                BaseStepFragment currentStepFragment = (BaseStepFragment) Fragment.instantiate(this, currentStepClazzName);
                currentStepFragment.setStepHost(this);

                // 设置上一步缓存，深层恢复，
                restorePreviousFragments(savedInstanceState, currentStepFragment, currentStepClazzName);
                restoreNextFragments(savedInstanceState, currentStepFragment, currentStepClazzName);
                // 将当前 StepFragment 作为下一次要显示的 Fragment
                cachedNextFragment = currentFragment = currentStepFragment;
            }
        }
    }

    @Override
    public void onDestroy() {
        currentFragment = null;
        cachedNextFragment = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved fragment state is removed on save as well, so only the class-name entries
        // describe the chain.
        outState.remove("android:support:fragments");
        if (currentFragment != null) {
            outState.putString(CURRENT_STEP_CLAZZ_KEY, currentFragment.getClass().getName());
            savePreviousFragments(outState, currentFragment);
            saveNextFragments(outState, currentFragment);
        }
    }

    public final void savePreviousFragments(Bundle outState, BaseStepFragment stepFragment) {
        if (stepFragment == null) {
            return;
        }
        if (stepFragment.previousFragment == null) {
            return;
        }
        // For a chain A, B, C saved at C, this writes "C#previous" as B and "B#previous" as A, and
        // stops at A, which has no previous. There is one entry per class name.
        outState.putString(stepFragment.getClass().getName() + PREVIOUS_SUFFIX, stepFragment.previousFragment.getClass().getName());
        savePreviousFragments(outState, stepFragment.previousFragment);
    }

    public final void saveNextFragments(Bundle outState, BaseStepFragment stepFragment) {
        if (stepFragment == null) {
            return;
        }
        if (stepFragment.nextFragment == null) {
            return;
        }
        // The forward chain is saved the same way, with keys ending in NEXT_SUFFIX, and stops at
        // the first step with no cached next.
        outState.putString(stepFragment.getClass().getName() + NEXT_SUFFIX, stepFragment.nextFragment.getClass().getName());
        saveNextFragments(outState, stepFragment.nextFragment);
    }

    public final void restoreNextFragments(Bundle savedInstanceState, BaseStepFragment stepFragment, String thisFragmentName) {
        if (stepFragment == null) {
            return;
        }
        if (thisFragmentName == null) {
            return;
        }
        String nextFragmentName = savedInstanceState.getString(thisFragmentName + NEXT_SUFFIX);
        // Each key is removed after it is read, so a class name met again finds no entry and the
        // recursion ends.
        savedInstanceState.remove(thisFragmentName + NEXT_SUFFIX);
        BaseStepFragment nextStepFragment = null;
        if (!TextUtils.isEmpty(nextFragmentName)) {
            nextStepFragment = (BaseStepFragment) Fragment.instantiate(this, nextFragmentName);
            nextStepFragment.setStepHost(this);
        }
        if (nextStepFragment != null) {
            // Only the forward link is set. A restored next step gets its previousFragment when
            // showNextFragment reuses it.
            stepFragment.nextFragment = nextStepFragment;
            restoreNextFragments(savedInstanceState, nextStepFragment, nextFragmentName);
        }
    }

    public final void restorePreviousFragments(Bundle savedInstanceState, BaseStepFragment stepFragment, String fragmentName) {
        if (stepFragment == null) {
            return;
        }
        if (fragmentName == null) {
            return;
        }
        String previousFragmentName = savedInstanceState.getString(fragmentName + PREVIOUS_SUFFIX);
        savedInstanceState.remove(fragmentName + PREVIOUS_SUFFIX);
        BaseStepFragment previousStepFragment = null;
        if (!TextUtils.isEmpty(previousFragmentName)) {
            previousStepFragment = (BaseStepFragment) Fragment.instantiate(this, previousFragmentName);
            previousStepFragment.setStepHost(this);
        }
        if (previousStepFragment != null) {
            // Only the backward link is set. The previous step's nextFragment is filled in later
            // by backToPreviousFragment.
            stepFragment.previousFragment = previousStepFragment;
            restorePreviousFragments(savedInstanceState, previousStepFragment, previousFragmentName);
        }
    }
}
