package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.allAlertDialog.AlertDialogEditWarmTeacherTag;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.NewWarmTeacherDetailBean;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.widgets.CircleImageView;
import java.util.List;

/**
 * Screen built from the fields below. Because it implements
 * BaseQuickAdapter.RequestLoadMoreListener and SwipeRefreshLayout.OnRefreshListener, it has to
 * provide onLoadMoreRequested() for paging and onRefresh() for pull-to-refresh.
 */
public class NewNewWarmHeartCounselorHomePageActivity extends BaseMoodActivity implements BaseQuickAdapter
        .RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    TextView tv_center;
    ImageView mIvHeaderLeft;
    ImageView mIvHeaderRight;
    ImageView mIvHeaderRightTwo;
    TextView mTvRightText;
    View view_status_bar;
    View include_top_menu;

    private Context mContext;
    private RelativeLayout include_vip_gif_tag;

    private LinearLayout ll_layout_head;
    private CircleImageView clv_img;
    private CircleImageView clv_img_badge;
    private ImageView iv_img_vip_gif;
    private CheckBox mCbFollow;
    private ImageView iv_img_user_vip;
    private ImageView iv_img_vip_medal;

    private ImageView iv_img_si_liao;
    private ImageView iv_img_write_letter;
    private ImageView iv_img_join_group;
    private ImageView iv_img_zi_xun;
    private ImageView iv_img_sex;
    private TextView  tv_edit;
    private TextView  tv_grade;
    private TextView  tv_fans_count;
    private TextView  tv_grade_count;
    private TextView  tv_jie_you_count;
    private TextView  tv_good_count;
    private ProgressBar mProgressBar;
    TextView      tv_qu_chong_zhi;
    private TextView      tv_content;//文字内容
    private TextView tv_name;//姓名
    private TextView tv_ta_back_letter;
    private TextView tv_ta_zhuan_lan;
    private LinearLayout ll_layout_back_letter;

    private RadioGroup radio_group;
    private RadioButton rb_talk;
    private RadioButton rb_letter;
    private RadioButton rb_zhuan_lan;
    private RadioButton rb_dong_tai;

    private ImageView iv_img_bg;
    private RelativeLayout rl_look_big_pic;

    private NewWarmTeacherDetailBean.DataEntity item;
    private String doingId;
    private String imageUrl;
    private String text;
    private String title;
    private String content;
    private String isSee;
    private String shareurl;

    private AlertDialogEditWarmTeacherTag mAlertDialogEditWarmTeacherTag;

    private LinearLayout ll_layout_chat;
    LinearLayout ll_layout_write_letter;

    private LinearLayout ll_layout_head_img;
    private LinearLayout ll_layout_zhuan_lan;

    private View view_4;
    private View view_5;
    private View view_6;
    private View view_8;

    /**
     * Page counter starts at 1, so the first request is for page 1, not page 0.
     */
    private int pageNo = 1;
    /**
     * These four lists have no initializer and stay null until assigned, so each must be created
     * before anything is added to it or its size is read.
     */
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mList;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListInfo;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListMail;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListSay;

    /**
     * Starts as "info" rather than null, so it holds a value before any selection changes it.
     */
    private String type = "info";
    private View noDataView;//数据为空的提示viw
    /**
     * Null until a popup is created; check before dismissing it.
     */
    private PopupWindow mPopupWindow;
    private String pingBiInfo;

    private String userPhone;
    private String uName;
    private String uId;
    private String userBaseId;
    private String questionId;
    private String sourceId;
    private String sourceType;
    private ShareUrlDiaog shareDiaog;
    private String reportTitle;
    private ReceiveBroadCast receiveBroadCast;

    CircleImageView mClvImgTitle;
    TextView mTvUserName;
    CircleImageView mClvImgBadge;
    TextView mTvGrade;
    TextView mTvOnlineTime;
    TextView mTvYuYue;
    TextView mTvAppointment;
    LinearLayout mLlLayoutAppointment;
    TextView mTvWriteLetter;
    View mView1;
    View mView2;
    View mView3;
    View mView7;
    /**
     * Separate fields from radio_group and rb_talk through rb_dong_tai above. Assigning or
     * changing one set leaves the other set as it was.
     */
    RadioGroup mRadioGroup;
    RadioButton mRbTalk;
    RadioButton mRbLetter;
    RadioButton mRbZhuanLan;
    RadioButton mRbDongTai;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
}
