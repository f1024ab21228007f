// Part of the stand-in for the app's server (see AppServer): the OSS STS keys and the uploads' PUT and GET at /oss (Constants.endpoint, oss_url, stsServer).
package appserver;

import static appserver.AppServer.*;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.google.gson.JsonObject;
import com.obretor.contants.Constants;
import com.obretor.globals.MyApplication;
import com.obretor.utils.OSSAuthCredentialsProvider;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Registers one /oss handler and, if the app instance exists, rebuilds MyApplication.oss with this
 * server as proxy. /oss/sts returns random keys expiring an hour later; other paths drop the /oss
 * prefix, a PUT storing its body in the shared files map and other methods reading it back or
 * failing 404.
 */
class Oss {
    private final AppServer s;

    /**
     * Points the app's OSS client at this server: the SDK reaches an endpoint whose host resolves
     * (an IP, or any name under Robolectric) only with a Host header the app never sets, so
     * obretor.oss.endpoint names a host that no resolver knows, and the client, built as
     * MyApplication builds it, sends to that host through this server as its proxy.
     */
    Oss(AppServer server) {
        s = server;
        s.on("//oss/", this::object);
        if (MyApplication.getInstance() != null) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setProxyHost(URI.create(s.host()).getHost());
            conf.setProxyPort(URI.create(s.host()).getPort());
            MyApplication.oss = new OSSClient(MyApplication.getInstance(), Constants.endpoint, new OSSAuthCredentialsProvider(Constants.stsServer), conf);
        }
    }

    /**
     * /oss/sts: temporary keys as OSSAuthCredentialsProvider reads them (StatusCode 200, keys, an
     * ISO 8601 expiry an hour ahead), sent as they are, outside the envelope. Any other path is an
     * object: the OSS client PUTs it at endpoint + "/" + key (the SDK keeps only the endpoint's
     * host and port), and a GET of obretor.oss.url + "/" + key, under /oss, gives its bytes back.
     */
    private Object object(Request request) {
        if ("/oss/sts".equals(request.path)) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject sts = new JsonObject();
            sts.addProperty("StatusCode", 200);
            sts.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            sts.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            sts.addProperty("SecurityToken", UUID.randomUUID().toString());
            sts.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
            return sts.toString().getBytes(StandardCharsets.UTF_8);
        }
        String key = request.path.startsWith("/oss/") ? request.path.substring("/oss".length()) : request.path;
        if ("PUT".equals(request.exchange.getRequestMethod())) {
            s.files.put(key, request.body);
            return new byte[0];
        }
        byte[] bytes = s.files.get(key);
        return bytes != null ? bytes : fail("404", request.path);
    }
}
