// Part of the stand-in for the app's server (see AppServer): letters: writing, the inbox and sent letters, read requests, replies, the letter pool, drafts (J12-J17).
package appserver;

import static appserver.AppServer.*;

class LetterHandlers {
    private final AppServer s;

    LetterHandlers(AppServer server) {
        s = server;
    }
}
