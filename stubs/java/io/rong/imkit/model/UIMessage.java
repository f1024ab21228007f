// Stand-in for RongCloud IMKit's io.rong.imkit.model.UIMessage: a stored message as a message
// template (IContainerItemProvider.MessageProvider) sees it when drawing its row.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {
    private final Message mMessage;

    public UIMessage(Message message) {
        mMessage = message;
    }

    public Message.MessageDirection getMessageDirection() {
        return mMessage.getMessageDirection();
    }

    public String getTargetId() {
        return mMessage.getTargetId();
    }
}
