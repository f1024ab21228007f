// Part of the stand-in for the app's server (see AppServer): users: launch and tab start-up, sign-in, registration, profile, bindings, settings, feedback, reports, blacklist, addresses (J01-J11).
package appserver;

import static appserver.AppServer.*;

class UserHandlers {
    private final AppServer s;

    UserHandlers(AppServer server) {
        s = server;
    }
}
