// Part of the stand-in for the app's server (see AppServer): the 有光 feed and its community: posts, comments, likes, search, check-in, levels, chaos cards, arena, prayers (J18-J26).
package appserver;

import static appserver.AppServer.*;

class FeedHandlers {
    private final AppServer s;

    FeedHandlers(AppServer server) {
        s = server;
    }
}
