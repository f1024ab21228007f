// Part of the stand-in for the app's server (see AppServer): warm teachers and 喵学院: the 暖心师 tab, applications, home pages and follows, columns, the school feed, tests, birthday and radar (J27-J33).
package appserver;

import static appserver.AppServer.*;

class TeacherHandlers {
    private final AppServer s;

    TeacherHandlers(AppServer server) {
        s = server;
    }
}
