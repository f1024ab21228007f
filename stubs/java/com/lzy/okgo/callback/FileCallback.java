// Stand-in for OkGo 2.x com.lzy.okgo.callback.FileCallback: saves the response body to a file in
// the external storage "download" folder, under the given name or else the URL's last segment.
package com.lzy.okgo.callback;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Copies the body without the download progress reports the library sends to downloadProgress.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final String mDestFileName;

    public FileCallback() {
        this(null);
    }

    public FileCallback(String destFileName) {
        mDestFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        String name = mDestFileName;
        if (name == null || name.isEmpty()) {
            java.util.List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if (name.isEmpty()) {
                name = "download_" + System.currentTimeMillis();
            }
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new java.io.IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }
}
