/*
 * Keeps pictures in an EditText as marker-wrapped path text with an ImageSpan over it, so the text
 * itself still holds each path. insertBitmap writes that text at the cursor on its own line;
 * getmContentList later reads the plain text back line by line, which is why the line breaks
 * inserted around each tag matter.
 */
package com.obretor.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑框: insertBitmap puts the picture at the cursor on a line of its own, stored in the
 * text as "☆path☆". getmContentList splits the text into its lines, so each picture is one entry
 * ("☆path☆") and each run of words another.
 */
public class PictureAndTextEditorView extends EditText {
    /**
     * Wraps each path on both sides; getmContentList entries starting with it are the pictures.
     */
    private static final String MARK = "☆";

    public PictureAndTextEditorView(Context context) {
        super(context);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void insertBitmap(String path) {
        String tag = MARK + path + MARK;
        SpannableString span = new SpannableString(tag);
        // If decoding fails, the tag is still inserted, as plain text with no image over it, so it
        // still counts as a picture line.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0 && bitmap.getWidth() > width) {
                // Only pictures wider than the text area are shrunk, keeping their aspect ratio:
                // 1200×900 in a 600-pixel area becomes 600×450. Before the first layout the width
                // is 0, and the bitmap keeps its full size.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
            }
            span.setSpan(new ImageSpan(getContext(), bitmap), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Editable editable = getText();
        // A negative selection start (no cursor) counts as the beginning of the text.
        int start = Math.max(getSelectionStart(), 0);
        // A newline goes before the tag only when the cursor is not already at a line start, and
        // one always follows it, so the tag ends up alone on its line.
        String before = start > 0 && editable.charAt(start - 1) != '\n' ? "\n" : "";
        editable.insert(start, before);
        editable.insert(start + before.length(), span);
        editable.insert(start + before.length() + tag.length(), "\n");
    }

    public List<String> getmContentList() {
        List<String> list = new ArrayList<>();
        // Blank and whitespace-only lines, such as those left by the newlines insertBitmap adds,
        // are dropped; kept lines are not trimmed.
        for (String line : getText().toString().split("\n")) {
            if (line.trim().length() > 0) {
                list.add(line);
            }
        }
        return list;
    }
}
