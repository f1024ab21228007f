/*
 * Input-panel module that returns the parent's emoticon tabs with one more tab appended, so the
 * custom sticker tab shows after the built-in ones. The added tab's content comes from MyEmoticon.
 */
package com.obretor.rongyun;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.List;

/**
 * Replaces the default input panel module: the same panel with the user's own sticker tab
 * (MyEmoticon) added after the default emoticon tabs.
 */
public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> emoticonTabs = super.getEmoticonTabs();
        // The list from the parent is added to in place, and the extra tab is always last.
        emoticonTabs.add(new MyEmoticon());
        return emoticonTabs;
    }
}
