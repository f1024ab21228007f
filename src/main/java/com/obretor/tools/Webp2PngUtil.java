/*
 * Detects WebP files by reading the first twelve bytes and comparing them with the RIFF/WEBP
 * container signature.
 */
package com.obretor.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * WebP 图片识别 (uploads of WebP pictures are fetched back converted by the image service).
 */
public class Webp2PngUtil {

    /**
     * True when the file starts with the WebP header: "RIFF", four size bytes, "WEBP". A missing
     * or short file is not WebP.
     */
    public static boolean isWebpImage(File file) {
        byte[] header = new byte[12];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            // read may return fewer bytes than asked, so this loops until all twelve are in or the
            // stream ends.
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                // End of file before twelve bytes means the file is too short to be WebP.
                if (n < 0) {
                    return false;
                }
                read += n;
            }
        } catch (IOException e) {
            // This covers a missing or unreadable file, since FileNotFoundException is an
            // IOException.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Bytes 4 to 7 hold the size and are not checked.
        return header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F'
                && header[8] == 'W' && header[9] == 'E' && header[10] == 'B' && header[11] == 'P';
    }
}
