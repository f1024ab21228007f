// Stand-in for RongCloud IMKit's io.rong.imkit.model.ConversationProviderTag: names the conversation
// type (Conversation.ConversationType.getName()) a registered conversation template draws in the
// conversation list, and where its portrait sits (1 = left).
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationProviderTag {
    String conversationType();

    int portraitPosition();
}
