// Part of the stand-in for the app's server (see AppServer): the OSS STS keys and the uploads' PUT and GET at /oss (Constants.endpoint, oss_url, stsServer).
package appserver;

import static appserver.AppServer.*;

class Oss {
    private final AppServer s;

    Oss(AppServer server) {
        s = server;
    }
}
