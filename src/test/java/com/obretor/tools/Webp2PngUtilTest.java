/*
 * Checks that WebP detection looks at a file's header, not its name. The test writes small byte
 * headers into files in a temporary folder and also passes a file that does not exist.
 */
package com.obretor.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;

/** Uploads of WebP pictures are fetched back as JPEG; the check must tell WebP from other files. */
public class Webp2PngUtilTest {

    /**
     * TemporaryFolder makes a fresh directory for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(String name, byte[] bytes) throws Exception {
        File file = folder.newFile(name);
        // The stream is closed before the file is returned, so the bytes are written before
        // isWebpImage reads them.
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file;
    }

    @Test
    public void recognisesTheWebpHeaderOnly() throws Exception {
        byte[] webp = {'R', 'I', 'F', 'F', 1, 0, 0, 0, 'W', 'E', 'B', 'P', 'V', 'P', '8', ' '};
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'};
        // The .jpg name is ignored: a WebP header gives true.
        assertTrue(Webp2PngUtil.isWebpImage(write("a.jpg", webp)));
        // The .webp name is ignored the other way: a header that is not WebP gives false.
        assertFalse(Webp2PngUtil.isWebpImage(write("b.webp", png)));
        // A file that does not exist gives false rather than an error.
        assertFalse(Webp2PngUtil.isWebpImage(new File(folder.getRoot(), "missing.webp")));
    }
}
