// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): the selection modes
// and the request code the callers use with forResult/onActivityResult.
package com.luck.picture.lib.config;

/**
 * Keeps only three of the library's constants.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** The callers pair forResult(CHOOSE_REQUEST) with its case in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
