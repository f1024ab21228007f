/*
 * Shows the members of one circle as a list grouped under letter headers, in a mode chosen by the
 * "type" intent extra. In manage mode each row opens a per-member management screen, and in browse
 * mode each row carries a follow button. initData resets to page 1 and fetches it. getMoreUserData
 * keeps requesting the next page and appending to mList until a page comes back empty or fails,
 * then getMemberListData tags each bean with a group letter, sorts the list and hands it to
 * MembersAdapter. The search box and the side letter bar both work on that sorted list, and
 * member-change events rerun the whole load.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.event.GroupCircleEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.rongyun.mention.SideBar;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import io.rong.imkit.tools.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The rows come from mMemberInfoList after a full paged load. The adapter may hold that same list
 * or a filtered list built from the search box.
 */
@BindEventBus
public class CircleMemberListActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rl_layout_search)
    RelativeLayout mRlLayoutSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rc_popup_bg)
    TextView mRcPopupBg;
    @BindView(R.id.rc_sidebar)
    SideBar mRcSidebar;
    private MembersAdapter mAdapter;
    /**
     * Raw beans collected across all pages of one load. It is replaced at the start of initData
     * and by the first page's result, and each later page is appended to it.
     */
    private List<CircleListBean> mList;
    /**
     * Every member of the last finished load, sorted and tagged with a group letter. The search
     * filter reads from it, and an empty query hands it straight to the adapter.
     */
    private List<MemberInfo> mMemberInfoList = new ArrayList<MemberInfo>();
    /**
     * Copy of the "type" extra, read in initView. "circleMember" picks the members title, and
     * "managerCircleMember" switches the rows to manage mode when they are bound.
     */
    private String whereType;
    /**
     * Page number of the next request. It is 1 for the first page and is raised by one before each
     * further request.
     */
    private int pageNo = 1;
    @BindView(R.id.include_data_null)
    View include_data_null;

    /**
     * Runs on the main thread. Each of the three member-change event types reloads the full list
     * from page 1, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupCircleEvent event) {
        if ("setManagerCircleMember".equals(event.type)) {
            initData();
        }else if ("removeManagerCircleMember".equals(event.type)) {
            initData();
        }else if ("removeCircleMember".equals(event.type)) {
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_member_list;
    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        mRlLayoutSearch.setBackgroundColor(Color.parseColor("#FFEFEFEF"));
        // Lets the side bar show the touched letter in the popup text view.
        mRcSidebar.setTextView(mRcPopupBg);
        mAdapter = new MembersAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        whereType = getIntent().getStringExtra("type");
        if ("circleMember".equals(whereType)) {
            mTvCenter.setText("圈子成员");
        } else {
            mTvCenter.setText("管理成员");
        }
        mRcSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                // Finds the first row whose group letter starts with the touched character. A
                // result of -1 means no group starts with it, so the list stays where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Filters on every edit. A member matches if the nickname contains the query, or if
            // the spelling CharacterParser returns for it starts with the query; for example, "zh"
            // matches when that spelling is "zhangsan". Members with a null nickname never match.
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                List<MemberInfo> filterDateList = new ArrayList<>();
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    filterDateList.clear();
                    for (MemberInfo info : mMemberInfoList) {
                        String name = info.mCircleListBean.nickName;
                        if (name != null) {
                            if (name.contains(charSequence) || CharacterParser.getInstance().getSelling(name).startsWith(charSequence.toString())) {
                                filterDateList.add(info);
                            }
                        }
                    }
                } else {
                    // An empty query shows the full list again, and the adapter then shares
                    // mMemberInfoList itself rather than a copy.
                    filterDateList = mMemberInfoList;
                }
                // Re-sorting keeps each group letter contiguous, so the headers and side-bar jumps
                // stay right for the filtered rows.
                Collections.sort(filterDateList, PinyinComparator.getInstance());
                mAdapter.setData(filterDateList);
                mAdapter.notifyDataSetChanged();
                // The empty-state view appears only when no member matches.
                if(filterDateList.size() > 0){
                    include_data_null.setVisibility(View.GONE);
                }else {
                    include_data_null.setVisibility(View.VISIBLE);
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Restarts paging. The current search text is passed as a request argument for this page
        // and for every following page.
        pageNo = 1;
        showDialog("成员列表数据初始化中，请稍后");
        mList = new ArrayList<CircleListBean>();
        Model221Version.getInstance().circleUserList(mContext, getIntent().getStringExtra("id"), mEtSearch.getText().toString(), pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // The first page's data array replaces mList, and then the remaining pages are
                // fetched.
                mList = GsonUtils.getListFromJSON(CircleListBean.class, jsonObject.getJSONArray("data").toString());
                getMoreUserData();
            }

            @Override
            public void error(String code, String error) {
                // When the first page fails, only the dialog closes; the list built by the
                // previous load stays on screen.
                dismissDialog();
            }
        });
    }

    /**
     * Requests pages one after another: each non-empty page is appended and triggers the next
     * request. For example, a circle with members on pages 1 to 3 makes requests for pages 1, 2, 3
     * and 4, and stops when page 4 has no data.
     */
    private void getMoreUserData() {
        pageNo += 1;
        Model221Version.getInstance().circleUserList(mContext, getIntent().getStringExtra("id"), mEtSearch.getText().toString(), pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                if (Utils.dataNotIsNullAndEmpty(jsonObject)) {
                    mList.addAll(GsonUtils.getListFromJSON(CircleListBean.class, jsonObject.getJSONArray("data").toString()));
                    getMoreUserData();
                } else {
                    // An empty page ends paging, and the collected pages are turned into rows.
                    getMemberListData();
                }
            }

            @Override
            public void error(String code, String error) {
                // A failed later page also ends paging and shows whatever pages had already
                // arrived.
                getMemberListData();
            }
        });
    }


    /**
     * Builds the sorted, lettered list from mList, skipping null beans, and closes the loading
     * dialog. Because it replaces mMemberInfoList, the search filter reads the new data from then
     * on.
     */
    private void getMemberListData() {
        mMemberInfoList = new ArrayList<MemberInfo>();
        for (int i = 0; i < mList.size(); i++) {
            CircleListBean mCircleListBean = mList.get(i);
            if (mCircleListBean != null) {
                MemberInfo mMemberInfo = new MemberInfo(mCircleListBean);
                // Owners ("1") and admins ("2") share one group label, which the comparator always
                // puts first.
                if ("1".equals(mCircleListBean.manage) || "2".equals(mCircleListBean.manage)) {
                    mMemberInfo.setLetter("圈主、管理员");
                } else {
                    String name = mCircleListBean.nickName;
                    // Other members are grouped by the upper-cased first character of their
                    // nickname's spelling, so a spelling beginning "li" gives "L". A missing or
                    // empty spelling, or a first character outside A–Z such as a digit, gives "#".
                    String letter = com.obretor.rongyun.mention.CharacterParser.getInstance().getSelling(name);
                    String sortString;
                    if (letter != null && letter.length() > 0) {
                        sortString = letter.substring(0, 1).toUpperCase();
                    } else {
                        sortString = "#";
                    }
                    if (sortString.matches("[A-Z]")) {
                        mMemberInfo.setLetter(sortString.toUpperCase());
                    } else {
                        mMemberInfo.setLetter("#");
                    }
                }
                mMemberInfoList.add(mMemberInfo);
            }
        }
        // Collections.sort is stable and the comparator returns 0 within a group, so members keep
        // the server's order inside each letter.
        Collections.sort(mMemberInfoList, PinyinComparator.getInstance());
        mAdapter.setData(mMemberInfoList);
        mAdapter.notifyDataSetChanged();
        dismissDialog();
    }

    /**
     * Pairs one member bean with the group letter used for sorting, for headers and for side-bar
     * lookup. The letter must be set before sorting, because the comparator and the adapter read
     * it without null checks.
     */
    private class MemberInfo {
        CircleListBean mCircleListBean;
        String letter;
        int peopleNum;

        MemberInfo(CircleListBean mCircleListBean) {
            this.mCircleListBean = mCircleListBean;
        }

        public void setLetter(String mLetter) {
            this.letter = mLetter;
        }

        public String getLetter() {
            return letter;
        }
    }

    /**
     * Orders the groups with the owner/admin label first, then "@", then letters by string order,
     * and "#" last. One shared instance is created on first use and reused after that.
     */
    private static class PinyinComparator implements Comparator<MemberInfo> {
        public static CircleMemberListActivity.PinyinComparator instance;

        public static CircleMemberListActivity.PinyinComparator getInstance() {
            if (instance == null) {
                instance = new CircleMemberListActivity.PinyinComparator();
            }
            return instance;
        }

        public int compare(MemberInfo o1, MemberInfo o2) {
            // Members of the same group compare equal, which keeps them in their existing order.
            if (o1.letter.equals(o2.letter)) {
                return 0;
            }
            if (o1.letter.equals("圈主、管理员") || o2.letter.equals("圈主、管理员")) {
                return o1.letter.equals("圈主、管理员") ? -1 : 1;
            } else {
                // These checks run before the plain comparison so that "#" sorts after the letters
                // and "@" before them. For example, comparing "#" with "B" returns 1, while "A"
                // with "C" falls through to compareTo and gives a negative value.
                if (o1.getLetter().equals("@")
                        || o2.getLetter().equals("#")) {
                    return -1;
                } else if (o1.getLetter().equals("#")
                        || o2.getLetter().equals("@")) {
                    return 1;
                } else {
                    return o1.getLetter().compareTo(o2.getLetter());
                }
            }
        }
    }

    /**
     * Shows MemberInfo rows and answers section lookups, where a section is the first character of
     * a row's group letter.
     */
    private class MembersAdapter extends RecyclerView.Adapter<ViewHolder> implements SectionIndexer {

        private List<MemberInfo> list = new ArrayList<>();

        public MembersAdapter() {
        }

        public void setData(List<MemberInfo> list) {
            // Keeps the given list itself, not a copy, so later changes to that list show up after
            // the next notify call.
            this.list = list;
        }

        public MemberInfo getItem(int position) {
            return list.get(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each inflated row looks up its child views once here, and onBindViewHolder reuses
            // them.
            View convertpv = LayoutInflater.from(mContext).inflate(R.layout.item_circle_member_list, parent, false);
            ViewHolder viewHolder = new CircleMemberListActivity.ViewHolder(convertpv);
            viewHolder.name = (TextView) convertpv.findViewById(R.id.tv_name);
            viewHolder.portrait = (CircleImageView) convertpv.findViewById(R.id.clv_img);
            viewHolder.iv_img_nuan_tag = (ImageView) convertpv.findViewById(R.id.iv_img_nuan_tag);
            viewHolder.letter = (TextView) convertpv.findViewById(R.id.tv_letter);
            viewHolder.tag = (TextView) convertpv.findViewById(R.id.tv_tag);
            viewHolder.follow = (TextView) convertpv.findViewById(R.id.tv_follow);
            viewHolder.arrow = (ImageView) convertpv.findViewById(R.id.iv_arrow);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            final CircleListBean mCircleListBean = list.get(position).mCircleListBean;
            if (mCircleListBean != null) {
                viewHolder.name.setText("" + mCircleListBean.nickName);
                YeWuBaseUtil.getInstance().loadPic(mCircleListBean.headImg, viewHolder.portrait);
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, viewHolder.portrait, mCircleListBean.isHelper, mCircleListBean.userId);
                YeWuBaseUtil.getInstance().showWarmTeacherTag(mCircleListBean.isHelper, mCircleListBean.examine, viewHolder.iv_img_nuan_tag);
                // The tag shows a label and a coloured background for manage "2" and "1", and is
                // hidden for every other member.
                viewHolder.tag.setVisibility(View.VISIBLE);
                if ("2".equals(mCircleListBean.manage)) {
                    viewHolder.tag.setText("管理员");
                    viewHolder.tag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFE2C212", 5));
                } else if ("1".equals(mCircleListBean.manage)) {
                    viewHolder.tag.setText("圈主");
                    viewHolder.tag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFE09B06", 5));
                } else {
                    viewHolder.tag.setVisibility(View.GONE);
                }

                // In manage mode the arrow and the click action are withheld for the owner, and
                // for admins when the "manager" extra is "2". Because && binds tighter than ||,
                // the test reads manage=="1" or (manager=="2" and manage=="2").
                if ("managerCircleMember".equals(whereType)) {
                    viewHolder.arrow.setVisibility(View.VISIBLE);
                    if ("1".equals(mCircleListBean.manage) ||
                            "2".equals(getIntent().getStringExtra("manager")) &&
                                    "2".equals(mCircleListBean.manage)) {
                        viewHolder.arrow.setVisibility(View.GONE);
                    }
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ("1".equals(mCircleListBean.manage) ||
                                    "2".equals(getIntent().getStringExtra("manager")) &&
                                            "2".equals(mCircleListBean.manage)) {

                            } else {
                                // Other rows open ManagerMemberActivity with the bean, the
                                // caller's "manager" extra and the circle id.
                                startActivity(new Intent(mContext, ManagerMemberActivity.class).
                                        putExtra("circleListBean", mCircleListBean)
                                        .putExtra("manager", getIntent().getStringExtra("manager"))
                                        .putExtra("id", getIntent().getStringExtra("id")));
                            }
                        }
                    });
                } else {
                    viewHolder.arrow.setVisibility(View.GONE);
                    // In browse mode the signed-in user's own row has no follow button.
                    if (YeWuBaseUtil.getInstance().getUserInfo().id.equals(mCircleListBean.userId)) {
                        viewHolder.follow.setVisibility(View.GONE);
                    } else {
                        viewHolder.follow.setVisibility(View.VISIBLE);
                    }
                    // attens "2" and "1" draw outlined grey buttons with their own labels. Any
                    // other value draws the filled button that invites a follow.
                    if ("2".equals(mCircleListBean.attens)) {//互相关注
                        viewHolder.follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext
                                , "FF999999", "FFFFFF", 1, 12));
                        viewHolder.follow.setText("互相关注");
                        viewHolder.follow.setTextColor(Color.parseColor("#FF999999"));
                    } else if ("1".equals(mCircleListBean.attens)) {//已关注
                        viewHolder.follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext
                                , "FF999999", "FFFFFF", 1, 12));
                        viewHolder.follow.setText("已关注");
                        viewHolder.follow.setTextColor(Color.parseColor("#FF999999"));
                    } else {
                        viewHolder.follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFDE23D", 12));
                        viewHolder.follow.setText("+关注");
                        viewHolder.follow.setTextColor(Color.parseColor("#FF442509"));
                    }
                    viewHolder.follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A click flips the state locally. If this member follows the user
                            // (taIsMyFans "1"), attens toggles between "2" and "0"; otherwise it
                            // toggles between "1" and "0". The new value is written into the bean
                            // so that a later rebind shows it.
                            if ("1".equals(mCircleListBean.taIsMyFans)) {
                                if ("2".equals(mCircleListBean.attens)) {
                                    viewHolder.follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFDE23D", 12));
                                    viewHolder.follow.setText("+关注");
                                    viewHolder.follow.setTextColor(Color.parseColor("#FF442509"));
                                    list.get(position).mCircleListBean.attens = "0";
                                } else {
                                    viewHolder.follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext
                                            , "FF999999", "FFFFFF", 1, 12));
                                    viewHolder.follow.setText("互相关注");
                                    viewHolder.follow.setTextColor(Color.parseColor("#FF999999"));
                                    list.get(position).mCircleListBean.attens = "2";
                                }
                            } else {
                                if ("1".equals(mCircleListBean.attens)) {
                                    viewHolder.follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFDE23D", 12));
                                    viewHolder.follow.setText("+关注");
                                    viewHolder.follow.setTextColor(Color.parseColor("#FF442509"));
                                    list.get(position).mCircleListBean.attens = "0";
                                } else {
                                    viewHolder.follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext
                                            , "FF999999", "FFFFFF", 1, 12));
                                    viewHolder.follow.setText("已关注");
                                    viewHolder.follow.setTextColor(Color.parseColor("#FF999999"));
                                    list.get(position).mCircleListBean.attens = "1";
                                }
                            }
                            // The button has already changed before this request is made, whatever
                            // its outcome.
                            YeWuBaseUtil.getInstance().attentionUser(mContext, mCircleListBean.userId);
                        }
                    });
                }
            }
            // 根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);
            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                // A header shows only on the first row of its group. For example, with letters
                // [owner/admin, owner/admin, A, A, B], headers appear at rows 0, 2 and 4.
                viewHolder.letter.setVisibility(View.VISIBLE);
                viewHolder.letter.setText(list.get(position).letter);
            } else {
                viewHolder.letter.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int positon) {
            return 0;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // A linear scan for the first row whose upper-cased letter starts with the given
            // character. It returns -1 when no group starts with that character.
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = list.get(i).letter.toUpperCase();
                char firstChar = sortStr.charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        @Override
        public int getSectionForPosition(int position) {
            // The section is the char code of the letter's first character, which
            // getPositionForSection matches against.
            return list.get(position).letter.charAt(0);
        }
    }

    /**
     * Holds the row views looked up in onCreateViewHolder. The fields stay null until that method
     * runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CircleImageView portrait;
        TextView letter;
        ImageView iv_img_nuan_tag;
        TextView tag;
        TextView follow;
        ImageView arrow;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
