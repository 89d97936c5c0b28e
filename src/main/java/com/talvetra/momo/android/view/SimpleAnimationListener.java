/*
 * Supplies no-op start and repeat callbacks, so a subclass implements only onAnimationEnd for an
 * Animation.
 */
package com.talvetra.momo.android.view;

import android.view.animation.Animation;

/**
 * 监听器适配器 用于只需要监听动画结束时
 *
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

	@Override
	public abstract void onAnimationEnd(Animation animation);

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
