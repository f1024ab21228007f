package com.obretor.activity;

import com.obretor.activity.activityOldVersion.ShareActivity;

/**
 * 分享个性标签卡
 * Shares a personality-tag card: the share page (ShareActivity). The caller passes only the card's
 * id ("id"), which the page does not read, so no "content" is set and the share page shows its
 * own views as they are.
 */
public class ShareTagActivity extends ShareActivity {
}
