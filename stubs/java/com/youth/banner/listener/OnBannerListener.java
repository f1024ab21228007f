/*
 * Stand-in for com.youth.banner.listener.OnBannerListener (Banner 1.4.x, not on Maven Central):
 * told the index (from 0, in the list given to setImages) of a tapped banner page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
