// Part of the stand-in for the app's server (see AppServer): beans and orders: the wallet and tasks, recharge and VIP orders (stored unpaid), goods, invitations, gifts, counselling (J39-J47).
package appserver;

import static appserver.AppServer.*;

class OrderHandlers {
    private final AppServer s;

    OrderHandlers(AppServer server) {
        s = server;
    }
}
