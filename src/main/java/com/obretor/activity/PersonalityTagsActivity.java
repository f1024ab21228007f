/*
 * Lets the user pick at most three tags from a card's space-separated tag list, previews the picks
 * and posts them to the server. The card id, the tag text and a flag for the retry button come
 * from the launching Intent, while the avatar URI and user id come from shared preferences. Each
 * of the fourteen tap targets toggles a boolean, its background and an entry in tagMap, then calls
 * SetTags to rebuild the three preview labels and, at exactly three picks, to rebuild the joined
 * tags string. The share button and back arrow call SaveTags only at that count, so each post
 * carries the string built for the current three picks.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selection state lives only in the tagN flags and tagMap below, and the click listener keeps the
 * two in step.
 */
public class PersonalityTagsActivity extends BaseActivity {

    /**
     * Values from the launching Intent: id is sent as cardId and handed to ShareTagActivity,
     * content holds the space-separated tag texts, and isshow decides whether the retry button
     * stays visible.
     */
    String id, cardCode, content, headImg, isshow;
    /**
     * userBaseId is re-read from preferences on every save; tags holds the three picked texts
     * joined by MyTools.listToString and is rewritten only when exactly three are picked, so after
     * a deselection it keeps the old value until three are picked again.
     */
    String userBaseId, tags;
    /**
     * select_tag1 to select_tag3 are the preview labels for picked tags; tv_tag1 to tv_tag14 show
     * the card's tag texts and supply the value stored when a tag is picked.
     */
    TextView header_center, select_tag1, select_tag2, select_tag3, tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8, tv_tag9, tv_tag10;
    TextView tv_tag11, tv_tag12, tv_tag13, tv_tag14;
    /**
     * Clickable containers, one around each tv_tagN, whose background image shows picked or
     * unpicked state.
     */
    RelativeLayout rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10;
    RelativeLayout rl_tag11, rl_tag12, rl_tag13, rl_tag14;
    /**
     * Back arrow; its click saves a full selection and closes the screen.
     */
    ImageView header_left;
    /**
     * Avatar view, filled in initData from the user_img preference.
     */
    SimpleDraweeView sdv_txlian;
    /**
     * ib_share saves a full selection and opens ShareTagActivity; ib_again just closes the screen
     * and can be hidden by the isshow extra.
     */
    ImageButton ib_share, ib_again;
    // selected tag texts, keyed by tag number; at most three entries
    Map<String, String> tagMap = new HashMap<>();
    /**
     * tagN is true exactly when key "N" is in tagMap; each click branch changes both together, and
     * changing one without the other would let a tag look picked without counting toward the
     * limit, or the reverse.
     */
    boolean tag1 = false, tag2 = false, tag3 = false, tag4 = false, tag5 = false, tag6 = false, tag7 = false, tag8 = false ,tag9 = false;
    boolean tag10 = false, tag11 = false, tag12 = false, tag13 = false, tag14 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or findViewById in initView would find nothing.
        setContentView(R.layout.activity_personalitytags);

        // initView must run before the other three calls, since they dereference the view fields
        // it assigns, which are null until then.
        initView();
        initData();
        setToolbar();
        setListener();

    }

    /**
     * Binds every widget field by id; an id absent from the layout leaves its field null, and the
     * later call on it throws.
     */
    private void initView() {
        sdv_txlian = (SimpleDraweeView) findViewById(R.id.sdv_txlian);
        select_tag1 = (TextView) findViewById(R.id.select_tag1);
        select_tag2 = (TextView) findViewById(R.id.select_tag2);
        select_tag3 = (TextView) findViewById(R.id.select_tag3);
        tv_tag1 = (TextView) findViewById(R.id.tv_tag1);
        tv_tag2 = (TextView) findViewById(R.id.tv_tag2);
        tv_tag3 = (TextView) findViewById(R.id.tv_tag3);
        tv_tag4 = (TextView) findViewById(R.id.tv_tag4);
        tv_tag5 = (TextView) findViewById(R.id.tv_tag5);
        tv_tag6 = (TextView) findViewById(R.id.tv_tag6);
        tv_tag7 = (TextView) findViewById(R.id.tv_tag7);
        tv_tag8 = (TextView) findViewById(R.id.tv_tag8);
        tv_tag9 = (TextView) findViewById(R.id.tv_tag9);
        tv_tag10 = (TextView) findViewById(R.id.tv_tag10);
        tv_tag11 = (TextView) findViewById(R.id.tv_tag11);
        tv_tag12 = (TextView) findViewById(R.id.tv_tag12);
        tv_tag13 = (TextView) findViewById(R.id.tv_tag13);
        tv_tag14 = (TextView) findViewById(R.id.tv_tag14);
        rl_tag1 = (RelativeLayout) findViewById(R.id.rl_tag1);
        rl_tag2 = (RelativeLayout) findViewById(R.id.rl_tag2);
        rl_tag3 = (RelativeLayout) findViewById(R.id.rl_tag3);
        rl_tag4 = (RelativeLayout) findViewById(R.id.rl_tag4);
        rl_tag5 = (RelativeLayout) findViewById(R.id.rl_tag5);
        rl_tag6 = (RelativeLayout) findViewById(R.id.rl_tag6);
        rl_tag7 = (RelativeLayout) findViewById(R.id.rl_tag7);
        rl_tag8 = (RelativeLayout) findViewById(R.id.rl_tag8);
        rl_tag9 = (RelativeLayout) findViewById(R.id.rl_tag9);
        rl_tag10 = (RelativeLayout) findViewById(R.id.rl_tag10);
        rl_tag11 = (RelativeLayout) findViewById(R.id.rl_tag11);
        rl_tag12 = (RelativeLayout) findViewById(R.id.rl_tag12);
        rl_tag13 = (RelativeLayout) findViewById(R.id.rl_tag13);
        rl_tag14 = (RelativeLayout) findViewById(R.id.rl_tag14);
        ib_share = (ImageButton) findViewById(R.id.ib_share);
        ib_again = (ImageButton) findViewById(R.id.ib_again);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);

    }

    /**
     * Reads the Intent extras and fills the tag views; content must be present, because split is
     * called on it with no null check.
     */
    public void initData() {
        Intent mIntent = getIntent();
        isshow = mIntent.getStringExtra("isshow");
        // Only the exact string "false" hides the retry button; a missing extra or any other value
        // leaves it visible.
        if (null != isshow) {
            if (isshow.equals("false")){
                ib_again.setVisibility(View.GONE);
            }
        }
        id = mIntent.getStringExtra("id");
        cardCode = mIntent.getStringExtra("cardCode");
        content = mIntent.getStringExtra("content");
        headImg = mIntent.getStringExtra("headImg");
        // The avatar URI comes from the USER_DATE preferences under key user_img, not from the
        // headImg extra.
        String imagestrdate = MyTools.getSharePreStr(PersonalityTagsActivity.this, "USER_DATE", "user_img");
        sdv_txlian.setImageURI(imagestrdate);
        // This local array shadows the tags field. split(" ") cuts on each single space and drops
        // trailing empty pieces: "calm  brave " gives ["calm", "", "brave"], length 3, so tv_tag2
        // is set to an empty string; an empty content gives one empty piece and tv_tag1 gets "".
        String[] tags = content.split(" ");
        // Exactly one branch matches for 1 to 14 pieces, filling tv_tag1 through tv_tagN in order
        // while later views keep their layout text; more than 14 pieces match no branch, so no tag
        // view is filled.
        if (tags.length == 1) {
            tv_tag1.setText(tags[0]);
        }
        if (tags.length == 2) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
        }
        if (tags.length == 3) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
        }
        if (tags.length == 4) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
            tv_tag4.setText(tags[3]);
        }
        if (tags.length == 5) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
            tv_tag4.setText(tags[3]);
            tv_tag5.setText(tags[4]);
        }
        if (tags.length == 6) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
            tv_tag4.setText(tags[3]);
            tv_tag5.setText(tags[4]);
            tv_tag6.setText(tags[5]);
        }
        if (tags.length == 7) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
            tv_tag4.setText(tags[3]);
            tv_tag5.setText(tags[4]);
            tv_tag6.setText(tags[5]);
            tv_tag7.setText(tags[6]);
        }
        if (tags.length == 8) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
            tv_tag4.setText(tags[3]);
            tv_tag5.setText(tags[4]);
            tv_tag6.setText(tags[5]);
            tv_tag7.setText(tags[6]);
            tv_tag8.setText(tags[7]);
        }
        if (tags.length == 9) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
            tv_tag4.setText(tags[3]);
            tv_tag5.setText(tags[4]);
            tv_tag6.setText(tags[5]);
            tv_tag7.setText(tags[6]);
            tv_tag8.setText(tags[7]);
            tv_tag9.setText(tags[8]);
        }
        if (tags.length == 10) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
            tv_tag4.setText(tags[3]);
            tv_tag5.setText(tags[4]);
            tv_tag6.setText(tags[5]);
            tv_tag7.setText(tags[6]);
            tv_tag8.setText(tags[7]);
            tv_tag9.setText(tags[8]);
            tv_tag10.setText(tags[9]);
        }
        if (tags.length == 11) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
            tv_tag4.setText(tags[3]);
            tv_tag5.setText(tags[4]);
            tv_tag6.setText(tags[5]);
            tv_tag7.setText(tags[6]);
            tv_tag8.setText(tags[7]);
            tv_tag9.setText(tags[8]);
            tv_tag10.setText(tags[9]);
            tv_tag11.setText(tags[10]);
        }
        if (tags.length == 12) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
            tv_tag4.setText(tags[3]);
            tv_tag5.setText(tags[4]);
            tv_tag6.setText(tags[5]);
            tv_tag7.setText(tags[6]);
            tv_tag8.setText(tags[7]);
            tv_tag9.setText(tags[8]);
            tv_tag10.setText(tags[9]);
            tv_tag11.setText(tags[10]);
            tv_tag12.setText(tags[11]);
        }
        if (tags.length == 13) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
            tv_tag4.setText(tags[3]);
            tv_tag5.setText(tags[4]);
            tv_tag6.setText(tags[5]);
            tv_tag7.setText(tags[6]);
            tv_tag8.setText(tags[7]);
            tv_tag9.setText(tags[8]);
            tv_tag10.setText(tags[9]);
            tv_tag11.setText(tags[10]);
            tv_tag12.setText(tags[11]);
            tv_tag13.setText(tags[12]);
        }
        if (tags.length == 14) {
            tv_tag1.setText(tags[0]);
            tv_tag2.setText(tags[1]);
            tv_tag3.setText(tags[2]);
            tv_tag4.setText(tags[3]);
            tv_tag5.setText(tags[4]);
            tv_tag6.setText(tags[5]);
            tv_tag7.setText(tags[6]);
            tv_tag8.setText(tags[7]);
            tv_tag9.setText(tags[8]);
            tv_tag10.setText(tags[9]);
            tv_tag11.setText(tags[10]);
            tv_tag12.setText(tags[11]);
            tv_tag13.setText(tags[12]);
            tv_tag14.setText(tags[13]);
        }
    }

    /**
     * Sets the header title and shows the grey back icon that setListener wires to save-and-close.
     */
    public void setToolbar() {
        header_center.setText("恭喜你抽到了卡");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    /**
     * One shared listener serves all seventeen views and dispatches on view id; the RelativeLayout
     * containers take the clicks, not the text views inside them.
     */
    public void setListener() {
        rl_tag1.setOnClickListener(mOnClickListener);
        rl_tag2.setOnClickListener(mOnClickListener);
        rl_tag3.setOnClickListener(mOnClickListener);
        rl_tag4.setOnClickListener(mOnClickListener);
        rl_tag5.setOnClickListener(mOnClickListener);
        rl_tag6.setOnClickListener(mOnClickListener);
        rl_tag7.setOnClickListener(mOnClickListener);
        rl_tag8.setOnClickListener(mOnClickListener);
        rl_tag9.setOnClickListener(mOnClickListener);
        rl_tag10.setOnClickListener(mOnClickListener);
        rl_tag11.setOnClickListener(mOnClickListener);
        rl_tag12.setOnClickListener(mOnClickListener);
        rl_tag13.setOnClickListener(mOnClickListener);
        rl_tag14.setOnClickListener(mOnClickListener);

        ib_share.setOnClickListener(mOnClickListener);
        ib_again.setOnClickListener(mOnClickListener);
        header_left.setOnClickListener(mOnClickListener);
    }

    /**
     * Every tag branch follows one pattern: tapping a picked tag unpicks it with no check, while
     * tapping an unpicked tag picks it unless three are already picked, in which case only a short
     * toast is shown. Each change ends with SetTags so the preview labels and the tags string
     * follow the map.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                // Example: with tags 2, 5 and 9 picked, tapping rl_tag1 finds size 3 and only
                // shows the toast; tapping rl_tag5 first removes key "5", leaving two, and then
                // rl_tag1 can be picked.
                case R.id.rl_tag1:
                    if (tag1) {
                        rl_tag1.setBackgroundResource(R.mipmap.select_no);
                        tag1 = false;
                        tagMap.remove("1");
                        SetTags();
                    } else {
                        // The limit is checked on the map size, not the flags, and only on the
                        // picking path.
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag1.setBackgroundResource(R.mipmap.select_yes);
                            tag1 = true;
                            // The stored value is tv_tag1's current text, i.e. whatever initData
                            // put there, so an unfilled view contributes its layout text.
                            tagMap.put("1", tv_tag1.getText().toString());
                            // Must follow the put so the preview reflects the new entry.
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag2:
                    if (tag2) {
                        rl_tag2.setBackgroundResource(R.mipmap.select_no);
                        tag2 = false;
                        tagMap.remove("2");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag2.setBackgroundResource(R.mipmap.select_yes);
                            tag2 = true;
                            tagMap.put("2", tv_tag2.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag3:
                    if (tag3) {
                        rl_tag3.setBackgroundResource(R.mipmap.select_no);
                        tag3 = false;
                        tagMap.remove("3");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag3.setBackgroundResource(R.mipmap.select_yes);
                            tag3 = true;
                            tagMap.put("3", tv_tag3.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag4:
                    if (tag4) {
                        rl_tag4.setBackgroundResource(R.mipmap.select_no);
                        tag4 = false;
                        tagMap.remove("4");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag4.setBackgroundResource(R.mipmap.select_yes);
                            tag4 = true;
                            tagMap.put("4", tv_tag4.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag5:
                    if (tag5) {
                        rl_tag5.setBackgroundResource(R.mipmap.select_no);
                        tag5 = false;
                        tagMap.remove("5");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag5.setBackgroundResource(R.mipmap.select_yes);
                            tag5 = true;
                            tagMap.put("5", tv_tag5.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag6:
                    if (tag6) {
                        rl_tag6.setBackgroundResource(R.mipmap.select_no);
                        tag6 = false;
                        tagMap.remove("6");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag6.setBackgroundResource(R.mipmap.select_yes);
                            tag6 = true;
                            tagMap.put("6", tv_tag6.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag7:
                    if (tag7) {
                        rl_tag7.setBackgroundResource(R.mipmap.select_no);
                        tag7 = false;
                        tagMap.remove("7");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag7.setBackgroundResource(R.mipmap.select_yes);
                            tag7 = true;
                            tagMap.put("7", tv_tag7.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag8:
                    if (tag8) {
                        rl_tag8.setBackgroundResource(R.mipmap.select_no);
                        tag8 = false;
                        tagMap.remove("8");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag8.setBackgroundResource(R.mipmap.select_yes);
                            tag8 = true;
                            tagMap.put("8", tv_tag8.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag9:
                    if (tag9) {
                        rl_tag9.setBackgroundResource(R.mipmap.select_no);
                        tag9 = false;
                        tagMap.remove("9");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag9.setBackgroundResource(R.mipmap.select_yes);
                            tag9 = true;
                            tagMap.put("9", tv_tag9.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag10:
                    if (tag10) {
                        rl_tag10.setBackgroundResource(R.mipmap.select_no);
                        tag10 = false;
                        tagMap.remove("10");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag10.setBackgroundResource(R.mipmap.select_yes);
                            tag10 = true;
                            tagMap.put("10", tv_tag10.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag11:
                    if (tag11) {
                        rl_tag11.setBackgroundResource(R.mipmap.select_no);
                        tag11 = false;
                        tagMap.remove("11");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag11.setBackgroundResource(R.mipmap.select_yes);
                            tag11 = true;
                            tagMap.put("11", tv_tag11.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag12:
                    if (tag12) {
                        rl_tag12.setBackgroundResource(R.mipmap.select_no);
                        tag12 = false;
                        tagMap.remove("12");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag12.setBackgroundResource(R.mipmap.select_yes);
                            tag12 = true;
                            tagMap.put("12", tv_tag12.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                case R.id.rl_tag13:
                    if (tag13) {
                        rl_tag13.setBackgroundResource(R.mipmap.select_no);
                        tag13 = false;
                        tagMap.remove("13");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag13.setBackgroundResource(R.mipmap.select_yes);
                            tag13 = true;
                            tagMap.put("13", tv_tag13.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                // Same toggle as above; map keys are the tag numbers as strings, "1" to "14",
                // matching the view names rather than the view ids.
                case R.id.rl_tag14:
                    if (tag14) {
                        rl_tag14.setBackgroundResource(R.mipmap.select_no);
                        tag14 = false;
                        tagMap.remove("14");
                        SetTags();
                    } else {
                        if (tagMap.size() == 3) {
                            Toast.makeText(PersonalityTagsActivity.this, "最多只能选3个", Toast.LENGTH_SHORT).show();
                        } else {
                            rl_tag14.setBackgroundResource(R.mipmap.select_yes);
                            tag14 = true;
                            tagMap.put("14", tv_tag14.getText().toString());
                            SetTags();
                        }
                    }
                    break;
                // Saves only when exactly three are picked; with fewer, nothing is posted but
                // ShareTagActivity still opens. The post is asynchronous, so the new screen starts
                // before the server answers.
                case R.id.ib_share:
                    if (tagMap.size() == 3) {
                        SaveTags();
                    }

                    // Only the card id goes to the next screen; the picked tags are not put in the
                    // Intent.
                    Intent mIntent = new Intent();
                    mIntent.putExtra("id", id);
                    mIntent.setClass(PersonalityTagsActivity.this, ShareTagActivity.class);
                    startActivity(mIntent);
                    break;
                // Closes without saving, whatever is picked.
                case R.id.ib_again:
                    finish();
                    break;
                // Back arrow: posts a full selection, then finish runs at once without waiting for
                // the response.
                case R.id.header_left:
                    if (tagMap.size() == 3) {
                        SaveTags();
                    }
                    finish();
                    break;
            }
        }
    };

    /**
     * Rebuilds the preview labels from tagMap. Values are copied in HashMap iteration order, which
     * follows key hashes rather than tap order, so the label a tag lands in can change when
     * another tag is added or removed.
     */
    public void SetTags() {
        // Raw List holding the map's String values, read back with toString.
        List hashlist = new ArrayList();

        for (String key : tagMap.keySet()) {
            hashlist.add(tagMap.get(key));
        }

        // One branch per size from 0 to 3; the click handler never lets the map grow past three,
        // so no other size reaches here. Unused labels become INVISIBLE, keeping their space in
        // the layout and their old text.
        if (tagMap.size() == 0) {
            select_tag1.setVisibility(View.INVISIBLE);
            select_tag2.setVisibility(View.INVISIBLE);
            select_tag3.setVisibility(View.INVISIBLE);
        }
        // Example: keys "3" and "12" picked gives size 2 in the next branch instead, showing both
        // texts in map order and hiding the third label.
        if (tagMap.size() == 1) {
            select_tag1.setVisibility(View.VISIBLE);
            select_tag2.setVisibility(View.INVISIBLE);
            select_tag3.setVisibility(View.INVISIBLE);
            select_tag1.setText(hashlist.get(0).toString());

        }
        if (tagMap.size() == 2) {
            select_tag1.setVisibility(View.VISIBLE);
            select_tag2.setVisibility(View.VISIBLE);
            select_tag3.setVisibility(View.INVISIBLE);
            select_tag1.setText(hashlist.get(0).toString());
            select_tag2.setText(hashlist.get(1).toString());
        }
        // Only at size three are the labels all shown and the tags string rebuilt.
        if (tagMap.size() == 3) {
            select_tag1.setVisibility(View.VISIBLE);
            select_tag2.setVisibility(View.VISIBLE);
            select_tag3.setVisibility(View.VISIBLE);
            select_tag1.setText(hashlist.get(0).toString());
            select_tag2.setText(hashlist.get(1).toString());
            select_tag3.setText(hashlist.get(2).toString());

            // Joined in the same map order as the labels; because SaveTags runs only at size
            // three, it always posts the string built here for the current three.
            tags = MyTools.listToString(hashlist);
        }
    }
    /**
     * Posts cardId, tags and userId to AllUrl.saveUserTags through OkGo. Both callers check for
     * exactly three picks first, which guarantees SetTags has just set tags for that selection.
     */
    public void SaveTags(){
        // Read fresh from the USER_DATE preferences, key user_id, on each call.
        userBaseId = MyTools.getSharePreStr(PersonalityTagsActivity.this, "USER_DATE", "user_id");
        // tag(this) labels the request with this activity instance, which OkGo can use to cancel
        // requests by tag.
        OkGo.post(AllUrl.saveUserTags)
        .tag(this)
        .params("cardId", id)
        .params("tags", tags)
        .params("userId", userBaseId)
        .execute(new StringCallback() {
            // Receives the raw response body; a null body is skipped.
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        // Expects a JSON object whose code field parses as an integer; only code
                        // 2000 goes on to read data.
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            // getJSONArray throws JSONException when data is absent or not an
                            // array, and the catch below handles it.
                            dataJson.getJSONArray("data");

                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing code field ends here and is only logged; the
                        // user sees no message.
                        e.printStackTrace();
                    }
                }
            }
            // Failures go to the default StringCallback handling; this screen shows nothing for
            // them.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
