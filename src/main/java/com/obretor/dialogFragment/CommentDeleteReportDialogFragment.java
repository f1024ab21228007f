/*
 * Presents a bottom-sheet menu of actions on one comment. The arguments decide which rows show:
 * reply by a flag, delete by comparing the author id with the signed-in user. setParms supplies
 * the listener, the fragment manager and the text the actions need. Reply and delete both go
 * through the single delete callback, told apart by a string. onStart stretches the window to full
 * width at the bottom.
 */
package com.obretor.dialogFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obretor.R;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.YeWuBaseUtil;

/**
 * Bottom menu on a comment: 回复 (only when opened with "hasCommentButton") reports "comment",
 * 删除 (only on the user's own comment) reports "delete", 复制 copies the comment's text and 举报
 * opens the report dialog for the comment's type and id. Every choice closes the menu.
 */
public class CommentDeleteReportDialogFragment extends DialogFragment {
    private static final String USER_ID = "userId";
    private static final String STYLE = "style";
    private static final String ID = "id";
    private static final String COMMENT_BUTTON = "commentButton";
    private FragmentManager mFragmentManager;
    private CommentDeleteReportListener mListener;
    private String mContent;

    public CommentDeleteReportDialogFragment() {
    }

    /**
     * Passes an empty flag, so the reply row stays hidden.
     */
    public static CommentDeleteReportDialogFragment newInstance(String userId, String style, String id) {
        return newInstance(userId, style, id, "");
    }

    public static CommentDeleteReportDialogFragment newInstance(String userId, String style, String id, String commentButton) {
        CommentDeleteReportDialogFragment frag = new CommentDeleteReportDialogFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(STYLE, style);
        args.putString(ID, id);
        args.putString(COMMENT_BUTTON, commentButton);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Must be called before the menu is shown: the reply, delete, copy and report taps use these
     * values.
     */
    public void setParms(FragmentManager fragmentManager, CommentDeleteReportListener listener, String content) {
        this.mFragmentManager = fragmentManager;
        this.mListener = listener;
        this.mContent = content;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        final Bundle args = getArguments();
        View view = inflater.inflate(R.layout.dialog_fragment_comment_delete_report, container, false);
        View tvComment = view.findViewById(R.id.tv_comment);
        View tvDelete = view.findViewById(R.id.tv_delete);
        // Only the exact value "hasCommentButton" shows reply; an empty or null flag hides it.
        tvComment.setVisibility("hasCommentButton".equals(args.getString(COMMENT_BUTTON)) ? View.VISIBLE : View.GONE);
        String myId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Delete shows only when the signed-in user's id equals the author id passed in; a null
        // user id hides it.
        tvDelete.setVisibility(myId != null && myId.equals(args.getString(USER_ID)) ? View.VISIBLE : View.GONE);
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes first, then the listener gets this fragment and "comment";
                // delete below sends "delete" through the same method.
                dismiss();
                mListener.delete(CommentDeleteReportDialogFragment.this, "comment");
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.delete(CommentDeleteReportDialogFragment.this, "delete");
            }
        });
        view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text given to setParms, not anything read from the arguments.
                ShareUtils.copyUrl(mContent, getContext());
                dismiss();
            }
        });
        view.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report flow through the fragment manager from setParms, for the
                // comment's style and id.
                ShareUtils.juBao(getContext(), mFragmentManager, args.getString(STYLE), args.getString(ID));
                dismiss();
            }
        });
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the window's layout is final only once the dialog is shown; it
        // spans the full width and sits at the bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    public interface CommentDeleteReportListener {
        /**
         * content is the action word, "comment" or "delete".
         */
        void delete(CommentDeleteReportDialogFragment fragment, String content);
    }
}
