/*
 * Stand-in for com.youth.banner.listener.OnBannerClickListener (Banner 1.4.x, the older click
 * listener; not on Maven Central): told the index (from 0) of a tapped banner page.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
