/*
 * Robolectric flows: the tags fetched for the user fill a cloud, and a picked tag shows in the
 * label bar wrapped in '#' and goes to the article editor without them, along with its id; an
 * article detail fetched at 4 praises rises to 5 on a first like and swaps the like icon.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Writing a column article from 喵学院: pick a tag from the cloud, then the editor opens with it; reading one, a like adds to its count. */
@RunWith(RobolectricTestRunner.class)
public class LabelPlanetActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void pickedTagGoesToTheArticleEditor() throws Exception {
        mServer = new LocalServer().answer("/FRankController/getTags",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"id\":\"t3\",\"title\":\"成长\"}]}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelPlanetActivity.class)
                .putExtra("writeLetter", "writeZhuanLan").putExtra("type", "info");
        LabelPlanetActivity activity = Robolectric.buildActivity(LabelPlanetActivity.class, intent).setup().get();
        final ViewGroup cloud = activity.findViewById(R.id.tag_cloud);
        // One tag is served, so one child means the reply has been drawn.
        LocalServer.idleUntil(() -> cloud.getChildCount() == 1);
        assertEquals("userId=7&type=info", mServer.form("/FRankController/getTags"));

        // The click goes on rl_layout inside the tag view, not on the child itself.
        cloud.getChildAt(0).findViewById(R.id.rl_layout).performClick();
        ViewGroup labels = activity.findViewById(R.id.labels_view);
        // The label bar wraps the title in '#', so 成长 shows as #成长#, while the editor intent below
        // gets the bare title.
        assertEquals("#成长#", ((TextView) labels.getChildAt(0)).getText().toString());
        activity.findViewById(R.id.tv_right_text).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteZhuanLanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("成长", next.getStringExtra("tag"));
        assertEquals("t3", next.getStringExtra("tagId"));
    }

    @Test
    public void firstLikeOfAnArticleAddsOne() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_infos/get_info_by_id", "{\"code\":\"2000\",\"message\":\"ok\",\"data\":{"
                        + "\"info\":{\"id\":\"a5\",\"title\":\"考前减压\",\"praises\":\"4\",\"isPraise\":0}}}")
                .answer("/fxf_question/praise_answer_or_no", "{\"code\":\"2000\",\"message\":\"ok\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        // The role is set as well, but the like request below carries only userId and answerId.
        user.role = "student";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailsArticle.class).putExtra("infoId", "a5");
        ActivityDetailsArticle activity = Robolectric.buildActivity(ActivityDetailsArticle.class, intent).setup().get();
        final TextView count = activity.findViewById(R.id.tv_article_zan);
        // Waiting for "4" makes sure the detail reply is drawn before the like, so the later 5 is
        // 4 plus one.
        LocalServer.idleUntil(() -> "4".equals(count.getText().toString()));

        ImageView like = activity.findViewById(R.id.tv_article_zan_img);
        like.performClick();
        LocalServer.idleUntil(() -> "5".equals(count.getText().toString()));
        assertEquals("5", count.getText().toString());
        // getCreatedFromResId checks that the drawable was made from icon_zan_chick after the
        // click.
        assertEquals(R.mipmap.icon_zan_chick, shadowOf(like.getDrawable()).getCreatedFromResId());
        // The article id a5 is sent as answerId, on the same praise path that answers use.
        assertEquals("userId=7&answerId=a5", mServer.form("/fxf_question/praise_answer_or_no"));
    }
}
