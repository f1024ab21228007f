// Stand-in for RongCloud IMKit's io.rong.imkit.DefaultExtensionModule: the input panel's default
// module. The stand-in brings no emoticon set of its own, so it contributes no tabs.
package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return new ArrayList<>();
    }
}
