/*
 * Inserts a picture into the text as its tagged path string drawn as the bitmap, followed by a
 * line break, at the cursor.
 */
package com.obretor.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that takes pictures inline: addImage puts "&lt;&gt;path&lt;&gt;" at the cursor, shown
 * as the bitmap, so the text splits on "&lt;&gt;" into words and image paths.
 */
public class RichEditText extends EditText {

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addImage(Bitmap bitmap, String filePath) {
        String tag = "<>" + filePath + "<>";
        SpannableString span = new SpannableString(tag);
        span.setSpan(new ImageSpan(getContext(), bitmap), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = getText();
        // getSelectionStart gives -1 when the text has no cursor, so in that case the picture goes
        // to the start.
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, span);
        // The break goes right after the tag, so a 12-char tag inserted at 5 puts it at 17 and
        // what follows starts on its own line.
        editable.insert(start + tag.length(), "\n");
    }
}
