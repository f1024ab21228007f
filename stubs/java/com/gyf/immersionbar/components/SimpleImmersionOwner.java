// Stand-in for ImmersionBar 3.0 (com.gyf.immersionbar.components.SimpleImmersionOwner): the fragment
// side of SimpleImmersionProxy.
package com.gyf.immersionbar.components;

public interface SimpleImmersionOwner {
    /** Sets this fragment's status bar (usually through ImmersionBar.with(this)...init()). */
    void initImmersionBar();

    /** Whether initImmersionBar should be called for this fragment. */
    boolean immersionBarEnabled();
}
