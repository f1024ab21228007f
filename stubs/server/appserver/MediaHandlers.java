// Part of the stand-in for the app's server (see AppServer): media and the rest: FM and videos, the forest, rankings, share pages, mood diary, the older Q&A, campaigns, the care map (J48-J55).
package appserver;

import static appserver.AppServer.*;

class MediaHandlers {
    private final AppServer s;

    MediaHandlers(AppServer server) {
        s = server;
    }
}
