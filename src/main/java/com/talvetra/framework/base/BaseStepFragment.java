/*
 * A step screen that sits in a chain of steps run by a StepHost, with links to the steps before
 * and after it. Step-in events that arrive before the fragment is loaded are held in a flag and
 * delivered after lazy loading through a task scheduled under this object's hash code. Step-out
 * events are dropped when the fragment is not loaded. A back press goes to the host only when
 * there is a previous step.
 */
package com.talvetra.framework.base;

import com.talvetra.mmutil.log.Log4Android;

import task.TaskScheduler;

public abstract class BaseStepFragment extends BaseFragment {
    public StepHost stepHost;
    /**
     * Both links are set by the hosting BaseStepGroupActivity. nextFragment holds a forward step
     * kept for reuse, and previousFragment is null for the first step.
     */
    public BaseStepFragment previousFragment;
    public BaseStepFragment nextFragment;

    public void setStepHost(StepHost host) {
        stepHost = host;
    }

    /**
     * A subclass that returns false gets a fresh instance on every forward move, and on back the
     * host removes it from the container.
     */
    public boolean isCacheable() {
        return true;
    }

    public void dispatchStepIn() {
        if (isLoaded()){
            Log4Android.getInstance().debug("BaseStepFragment[" +  getClass().getSimpleName() + "] ==* dispatchStepIn");
            onStepIn2();
        }
        else{
            // The flag is read by the task that doLazyLoad posts, so onStepIn2 runs once loading
            // has happened.
            Log4Android.getInstance().debug("BaseStepFragment[" +  getClass().getSimpleName() + "] ==* dispatchStepIn : mark needDispatchStepIn after onLoad()");
            needDispatchStepIn = true;
        }
    }

    public void dispatchStepOut() {
        Log4Android.getInstance().debug("BaseStepFragment[" +  getClass().getSimpleName() + "] ==* dispatchStepOut");
        // Nothing is deferred for step-out, so a step-out on a fragment that is not loaded is
        // lost.
        if (isLoaded()) {
            onStepOut();
        }
    }

    public void onStepIn2() {
        Log4Android.getInstance().debug("BaseStepFragment[" +  getClass().getSimpleName() + "] ==* onStepIn");
    }

    public void onStepOut() {
        Log4Android.getInstance().debug("BaseStepFragment[" +  getClass().getSimpleName() + "] ==* onStepOut");
    }

    @Override
    public boolean handleBackPress() {
        return backToPreviousFragment();
    }

    public final boolean backToPreviousFragment() {
        // Returning false with no previous step lets the host's onBackPressed fall back to default
        // handling. stepHost must already be set, which the host does for every instance it
        // creates.
        if (previousFragment != null) {
            Log4Android.getInstance().debug("BaseStepFragment[" + getClass().getSimpleName() + "] ==* backToPreviousFrame");
            return stepHost.backToPreviousFragment();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // This uses the same key as the post in doLazyLoad, so a pending deferred step-in does not
        // run after the view is gone.
        TaskScheduler.cancel(hashCode());
        super.onDestroyView();
    }

    public boolean needDispatchStepIn = false;

    @Override
    public void doLazyLoad() {
        super.doLazyLoad();
        Log4Android.getInstance().debug("BaseStepFragment[" +  getClass().getSimpleName() + "] ==* doLazyLoad");
        //当前是否需要调用dispatchStepIn
        TaskScheduler.post(hashCode(), new Runnable() {
            @Override
            public void run() {
                // The flag is checked when the task runs, not when it is posted, so a
                // dispatchStepIn made in between is still delivered.
                if (needDispatchStepIn) {
                    Log4Android.getInstance().debug("BaseStepFragment[" +  getClass().getSimpleName() + "] ==* doLazyLoad : invoke onStepIn()");
                    onStepIn2();
                    needDispatchStepIn = false;
                }else{
                    Log4Android.getInstance().debug("BaseStepFragment[" +  getClass().getSimpleName() + "] ==* doLazyLoad : need not invoke onStepIn()");
                }
            }
        });
    }
}
