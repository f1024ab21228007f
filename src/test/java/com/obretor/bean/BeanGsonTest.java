/*
 * Parses sample server answers of the form code, msg, data into UserInfoBean, MyLetterListBean and
 * TodayHuaTiBean, each the way its screen does. The login test pulls the data object out with
 * org.json and maps it through GsonUtils. The letter and topic answers are mapped whole with a
 * plain Gson. The checks pin which JSON keys each bean field is bound to, including mixed-case
 * keys such as getNickname and uState, and that long timestamps and ints come through intact.
 */
package com.obretor.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.obretor.okGoUtil.GsonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server answers ({code, msg, data}) filled into the beans the screens read, the way the screens parse them. */
@RunWith(RobolectricTestRunner.class)
public class BeanGsonTest {

    @Test
    public void loginAnswerFillsTheUserInfo() throws Exception {
        String s = "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"id\":\"u1\",\"nickName\":\"喵\",\"role\":\"student\","
                + "\"rongToken\":\"tok\",\"forAdmin\":\"1\",\"headImg\":\"h.png\"}}";
        // ActivityLogin: GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), UserInfoBean.class)
        UserInfoBean user = GsonUtils.fromJson(new JSONObject(s).getJSONObject("data").toString(), UserInfoBean.class);
        assertEquals("u1", user.getId());
        assertEquals("喵", user.nickName);
        assertEquals("student", user.role);
        assertEquals("tok", user.rongToken);
        // forAdmin stays the string 1 and is not converted to a number or boolean.
        assertEquals("1", user.forAdmin);
    }

    @Test
    public void letterPageFillsMyLetterList() {
        String s = "{\"code\":\"2000\",\"msg\":\"\",\"success\":true,\"data\":{\"dataList\":[{\"id\":\"m1\",\"title\":\"你好\","
                + "\"nickname\":\"我\",\"getNickname\":\"暖心师\",\"uState\":\"1\",\"urgent\":\"1\",\"createDate\":1600000000000}]}}";
        // MyLetterBoxActivity.getData()
        MyLetterListBean bean = new Gson().fromJson(s, MyLetterListBean.class);
        // success is read from a top-level boolean key that sits beside code and msg.
        assertTrue(bean.isSuccess());
        MyLetterListBean.DataEntity.DataListEntity letter = bean.getData().getDataList().get(0);
        assertEquals("m1", letter.getId());
        assertEquals("你好", letter.getTitle());
        assertEquals("暖心师", letter.getGetNickname());
        assertEquals("1", letter.getuState());
        assertEquals("1", letter.urgent);
        // 1600000000000 is beyond the int range, so createDate is compared as a long.
        assertEquals(1600000000000L, letter.getCreateDate());
    }

    @Test
    public void topicPageFillsPostsAndTheirComments() {
        String s = "{\"code\":\"2000\",\"msg\":\"\",\"data\":[{\"id\":\"p1\",\"content\":\"今天\",\"hornCount\":3,"
                + "\"endTime\":1600000000000,\"commentList\":[{\"id\":\"c1\",\"content\":\"好\",\"see\":true,\"praiseCount\":2}]}]}";
        // TodayHuaTiActivity: gson.fromJson(s, TodayHuaTiBean.class)
        TodayHuaTiBean bean = new Gson().fromJson(s, TodayHuaTiBean.class);
        TodayHuaTiBean.DataEntity post = bean.getData().get(0);
        assertEquals("p1", post.getId());
        // hornCount comes through as an int, and endTime, like createDate, as a long.
        assertEquals(3, post.getHornCount());
        assertEquals(1600000000000L, post.getEndTime());
        // the screens test "isExtSee() != null && isExtSee()": a missing key stays null
        assertNull(post.isExtSee());
        TodayHuaTiBean.DataEntity.CommentListEntity comment = post.getCommentList().get(0);
        assertEquals("好", comment.getContent());
        // see is read from the comment, while the post-level isExtSee above stays null.
        assertTrue(comment.see);
        assertEquals(2, comment.getPraiseCount());
    }
}
