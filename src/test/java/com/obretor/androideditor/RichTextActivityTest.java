/*
 * Starts RichTextActivity with a question, a draft and a question id as extras. It checks the
 * question text and that the answer field holds the draft, then replaces the answer with blanks
 * and taps the header's right button. The blanks count as empty: a toast asks for content and the
 * activity keeps running.
 */
package com.obretor.androideditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obretor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Answering a question from a draft starts from the draft text; an empty answer is not sent. */
@RunWith(RobolectricTestRunner.class)
public class RichTextActivityTest {

    @Test
    public void draftIsLoadedAndAnEmptyAnswerIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RichTextActivity.class)
                .putExtra("content", "怎么缓解焦虑？").putExtra("caoGao", "先深呼吸").putExtra("questionId", "q1");
        RichTextActivity activity = Robolectric.buildActivity(RichTextActivity.class, intent).setup().get();
        assertEquals("怎么缓解焦虑？", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        EditText answer = activity.findViewById(R.id.et_answer);
        assertEquals("先深呼吸", answer.getText().toString());
        // Two spaces are used rather than an empty string, so the refusal only happens if the text
        // is trimmed before the emptiness test.
        answer.setText("  ");
        activity.findViewById(R.id.header_right).performClick();
        assertEquals("请输入回答内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
