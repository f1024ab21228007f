// Part of the stand-in for the app's server (see AppServer): circles and the message centre: circles, their questions, private chat around the IM, notices and interactions, push details (J34-J38).
package appserver;

import static appserver.AppServer.*;

class CircleHandlers {
    private final AppServer s;

    CircleHandlers(AppServer server) {
        s = server;
    }
}
