// Stand-in for RongCloud IMKit's io.rong.imkit.IExtensionModule: a module of the chat input panel;
// here it contributes emoticon tabs.
package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.List;

public interface IExtensionModule {

    List<IEmoticonTab> getEmoticonTabs();
}
