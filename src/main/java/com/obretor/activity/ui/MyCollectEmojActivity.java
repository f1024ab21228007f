/*
 * Shows the user's saved custom emoji in a four-column grid, lets them add one from the gallery or
 * camera, and lets them select and delete entries. The saved list is stored as Gson JSON in shared
 * preferences, and every write keeps an add-button placeholder at index 0. The right header text
 * doubles as the mode flag: "编辑" means browse mode, where the grid shows the stored list including
 * the placeholder. "取消" means selection mode, where the in-memory copy has the placeholder
 * removed. A picked image flows through onActivityResult, then ossUpload, then the Handler, which
 * saves it and inserts it into both lists.
 */
package com.obretor.activity.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.CustomEmojBean;
import com.obretor.contants.Constants;
import com.obretor.globals.MyApplication;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.rongyun.MyEmoticon;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
* 表情收藏夹
* */
public class MyCollectEmojActivity extends BaseMoodActivity {
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.recycler_view_grid)
    RecyclerView mRecyclerViewGrid;
    @BindView(R.id.tv_all_select)
    TextView mTvAllSelect;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.rl_layout_select)
    RelativeLayout mRlLayoutSelect;
    /**
     * In-memory list backing the adapter. In browse mode index 0 is the add placeholder; in
     * selection mode it holds only real emoji, so positions differ between the modes.
     */
    private List<CustomEmojBean> mCustomEmojBeanList;
    /**
     * Grid adapter; it reads mTvRightText on every bind and click, so changing the header text
     * changes how items draw and react.
     */
    private BaseQuickAdapter mBaseQuickAdapter=new BaseQuickAdapter<CustomEmojBean, BaseViewHolder>(R.layout.item_my_collect_emoj) {
        @Override
        protected void convert(final BaseViewHolder helper, CustomEmojBean item) {
            ImageView imageView = helper.getView(R.id.iv_img);
            TextView tv_mask = helper.getView(R.id.tv_mask);
            RelativeLayout rl_layout_select = helper.getView(R.id.rl_layout_select);
            tv_mask.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"30000000",6));
            // The select overlay shows only in selection mode and only for items whose select
            // value prints as "1"; appending "" lets the check work whatever type select has.
            if("编辑".equals(mTvRightText.getText().toString())||!("1".equals(item.select+""))){//不是选择状态
                rl_layout_select.setVisibility(View.GONE);
            }else {//选择状态
                rl_layout_select.setVisibility(View.VISIBLE);
            }


            // Only browse mode keeps the placeholder at position 0, so only there is the first
            // cell drawn as the add icon.
            if("编辑".equals(mTvRightText.getText().toString())&&helper.getAdapterPosition()==0){
                YeWuBaseUtil.getInstance().loadPic(mContext,R.mipmap.icon_add_custom_emoji, imageView, 12);
            }else {
                YeWuBaseUtil.getInstance().loadPic(mContext, item.stringPath, imageView, 12);
            }

            // The listener is rebuilt on every bind and reads the live adapter position, so it
            // stays correct after inserts and removals.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code CHOOSE_REQUEST must match the case handled in onActivityResult.
                    if(helper.getAdapterPosition()==0&&"编辑".equals(mTvRightText.getText().toString())){
                        PictureSelector.create((Activity) mContext)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(0)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(2) //单选或多选
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true) // 图片列表点击 缩放效果
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .synOrAsy(false)//同步true或异步false 压缩
                                .glideOverride(200, 200)// 长宽
                                .isGif(true)// 是否显示gif图片
                                .openClickSound(true)// 是否开启点击声音
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }else if("取消".equals(mTvRightText.getText().toString())){
                        if(rl_layout_select.getVisibility()== View.GONE){//不是选择状态
                            rl_layout_select.setVisibility(View.VISIBLE);
                            item.select="1";
                            getSelectNum();
                        }else {
                            rl_layout_select.setVisibility(View.GONE);
                            item.select="0";
                            getSelectNum();
                        }
                    }
                }
            });
        }
    };
    /**
     * Created on the thread that builds the activity, so the upload callbacks post here and the
     * list and UI updates run on that thread rather than in the upload callback.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 carries a new CustomEmojBean from a finished upload; what 0 reports an upload
            // failure.
            if(1==msg.what){
                //数据存储
                List<CustomEmojBean> list = getList();
                if(list!=null&&list.size()>0){//已有数据
                    // Index 1 places the new emoji right after the stored add placeholder, so the
                    // newest appears first.
                    list.add(1,(CustomEmojBean)msg.obj);
                    setList(list);
                }else {//首次存储数据
                    List<CustomEmojBean> customEmojBeanList = new ArrayList<>();
                    customEmojBeanList.add(new CustomEmojBean(R.mipmap.icon_add_custom_emoji,""));
                    customEmojBeanList.add((CustomEmojBean)msg.obj);
                    setList(customEmojBeanList);
                }

                // Browse mode inserts after the placeholder at 1, while selection mode has no
                // placeholder and inserts at 0.
                mCustomEmojBeanList.add("编辑".equals(mTvRightText.getText().toString())?1:0,(CustomEmojBean)msg.obj);
                mBaseQuickAdapter.notifyDataSetChanged();
                MyEmoticon.updateData();
            }else if(msg.what==0){
                Utils.showToast(mContext,"上传失败");
            }
        }
    };
    @Override
    protected void initView() {
        mTvCenter.setText("我收藏的表情");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("编辑");
        mTvRightText.setTextColor(Color.parseColor("#FF4D3015"));
        // Switching modes reloads from storage each time, so the in-memory list is rebuilt rather
        // than toggled in place.
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("编辑".equals(mTvRightText.getText().toString())){
                    mTvRightText.setText("取消");
                    mRlLayoutSelect.setVisibility(View.VISIBLE);
                    mCustomEmojBeanList = getList();
                    if(mCustomEmojBeanList!=null&&mCustomEmojBeanList.size()!=0){
                        // Drops the stored placeholder so only real emoji can be selected and
                        // deleted.
                        mCustomEmojBeanList.remove(0);
                        mBaseQuickAdapter.setNewData(mCustomEmojBeanList);
                    }else {
                        mCustomEmojBeanList = new ArrayList<>();
                        mBaseQuickAdapter.setNewData(mCustomEmojBeanList);
                    }
                }else {
                    mTvRightText.setText("编辑");
                    mRlLayoutSelect.setVisibility(View.GONE);
                    mCustomEmojBeanList = getList();
                    if(mCustomEmojBeanList!=null&&mCustomEmojBeanList.size()!=0){
                        mBaseQuickAdapter.setNewData(mCustomEmojBeanList);
                    }else {
                        // With nothing stored, browse mode still needs the placeholder so the user
                        // can add the first emoji.
                        mCustomEmojBeanList = new ArrayList<>();
                        mCustomEmojBeanList.add(new CustomEmojBean(R.mipmap.icon_add_custom_emoji,""));
                        mBaseQuickAdapter.setNewData(mCustomEmojBeanList);
                    }
                }
            }
        });
        mRecyclerViewGrid.setLayoutManager(new GridLayoutManager(mContext,4));
        mRecyclerViewGrid.setAdapter(mBaseQuickAdapter);
        mTvAllSelect.setBackground(YeWuBaseUtil.getInstance().setCustomStylePressStateColor(YeWuBaseUtil.getInstance()
                .setCustomStyleBg(mContext,"FFECECEC",15),YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFE4E4E4",15)));
        mTvAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button for the duration of setAllSelect keeps repeated taps from
                // re-entering it.
                mTvAllSelect.setEnabled(false);
                setAllSelect();
                mTvAllSelect.setEnabled(true);
            }
        });
        // Delete starts disabled; getSelectNum and setAllSelect enable it once something is
        // selected.
        mTvDelete.setEnabled(false);
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showNormalDialog(mContext, "确认删除已选中表情", "取消", "确认", new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {
                        removeSelect();
                    }

                    @Override
                    public void close() {

                    }
                });
            }
        });
    }

    /**
     * Deletes the selected items in selection mode, then saves the rest with the placeholder put
     * back at index 0. If nothing remains, it returns to browse mode with only the placeholder.
     */
    private void removeSelect() {
        if(mCustomEmojBeanList!=null&&mCustomEmojBeanList.size()>0){
            for (int i = 0; i < mCustomEmojBeanList.size(); i++) {
                if(("1".equals(mCustomEmojBeanList.get(i).select+""))){
                    mCustomEmojBeanList.remove(i);
                    // Steps back after each removal so the element that shifted into slot i is
                    // checked too. For example, with [A selected, B selected, C], A is removed, i
                    // returns to 0, B is removed, and C stays.
                    i=i-1;
                }
            }
            YeWuBaseUtil.getInstance().Loge(mCustomEmojBeanList.size()+"***");
            if(mCustomEmojBeanList!=null&&mCustomEmojBeanList.size()>0){
                mBaseQuickAdapter.notifyDataSetChanged();
                //存储时保留首位的添加按钮
                List<CustomEmojBean> saveList = new ArrayList<>(mCustomEmojBeanList);
                saveList.add(0, new CustomEmojBean(R.mipmap.icon_add_custom_emoji,""));
                setList(saveList);
            }else {
                // Once nothing is left, the grid goes back to browse mode, which must show the
                // placeholder.
                mTvRightText.setText("编辑");
                mRlLayoutSelect.setVisibility(View.GONE);
                mCustomEmojBeanList = new ArrayList<>();
                mCustomEmojBeanList.add(new CustomEmojBean(R.mipmap.icon_add_custom_emoji,""));
                mBaseQuickAdapter.setNewData(mCustomEmojBeanList);
                setList(mCustomEmojBeanList);
            }
            YeWuBaseUtil.getInstance().Loge(mCustomEmojBeanList.toString());
            MyEmoticon.updateData();
            // Recounting after the removal resets the counter and disables delete, because no
            // remaining item is selected.
            getSelectNum();
        }
    }

    /**
     * Marks every in-memory item as selected; in selection mode that is every real emoji, so the
     * count shown is simply the list size.
     */
    private void setAllSelect() {
        if(mCustomEmojBeanList!=null&&mCustomEmojBeanList.size()>0){
            for (int i = 0; i < mCustomEmojBeanList.size(); i++) {
                mCustomEmojBeanList.get(i).select="1";
            }
            mTvSelectNum.setText("选中表情（"+mCustomEmojBeanList.size()+"）");
            mTvDelete.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFFFDE00",15));
            mTvDelete.setEnabled(true);
            mBaseQuickAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Counts items whose select value prints as "1", then enables delete and shows its active
     * colour only when the count is above zero.
     */
    private void getSelectNum() {
        int selectNum=0;
        if(mCustomEmojBeanList!=null&&mCustomEmojBeanList.size()>0){
            for (int i = 0; i < mCustomEmojBeanList.size(); i++) {
                if("1".equals(mCustomEmojBeanList.get(i).select+"")){
                    selectNum++;
                }
            }
        }
        if(selectNum>0){
            mTvDelete.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFFFDE00",15));
            mTvDelete.setEnabled(true);
        }else {
            mTvDelete.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFEFEFEF",15));
            mTvDelete.setEnabled(false);
        }
        mTvSelectNum.setText("选中表情（"+selectNum+"）");
    }

    @Override
    protected void initData() {
        // A null or empty result is treated as no saved emoji, and the grid then gets just the
        // placeholder.
        mCustomEmojBeanList = getList();
        if(mCustomEmojBeanList!=null&&mCustomEmojBeanList.size()!=0){
            mBaseQuickAdapter.setNewData(mCustomEmojBeanList);
        }else {
            mCustomEmojBeanList = new ArrayList<>();
            mCustomEmojBeanList.add(new CustomEmojBean(R.mipmap.icon_add_custom_emoji,""));
            mBaseQuickAdapter.setNewData(mCustomEmojBeanList);
        }
    }

    /**
     * Overwrites the whole stored list with the given one, so callers must pass it with the
     * placeholder already at index 0.
     */
    private void setList(List<CustomEmojBean> customEmojBeanList) {
        String json = new Gson().toJson(customEmojBeanList);
        MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE_SELF_EMOJ", "custom_emoj", json);
    }
    /**
     * Callers check the result for null or empty before use; that case is handled as having no
     * saved data.
     */
    private List<CustomEmojBean> getList() {
        String json = MyTools.getSharePreStr(MyApplication.getInstance(),"USER_DATE_SELF_EMOJ","custom_emoj");
        return new Gson().fromJson(json, new TypeToken<List<CustomEmojBean>>() {
        }.getType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view; the views are not set before this
        // call.
        ButterKnife.bind(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Besides RESULT_OK, result code 100 is also accepted as a successful pick.
        if (resultCode == RESULT_OK||resultCode==100) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        String path = "";
                        // GIFs keep their original file; otherwise a crop-only result uses the
                        // crop path, a compressed result uses the compressed path, and anything
                        // else uses the original path.
                        if (PictureMimeType.isGif(media.getPictureType())) {
                            path=media.getPath();
                        } else if (media.isCut() && !media.isCompressed()) {
                            path=media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            path=media.getCompressPath();
                        } else {
                            path=media.getPath();
                        }
                        YeWuBaseUtil.getInstance().Loge(path);
                        List<CustomEmojBean> list = getList();
                        // An image whose path matches a stored entry is rejected; the return ends
                        // the whole method, and the picker allows one image at a time.
                        if(list!=null&&list.size()>0){//已有表情
                            for (CustomEmojBean bean : list) {
                                if(path.equals(bean.stringPath)){
                                    Utils.showToast(mContext,"已添加该照片");
                                    return;
                                }
                            }
                            ossUpload(path);
                        }else {//未添加表情
                            ossUpload(path);
                        }
                    }
                    break;
            }
        }
    }


    //上传oss
    public void ossUpload(final String strPath) {
        PutObjectRequest put = null;
        final ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("image/*");
        // The timestamp is taken once so the upload key and the URL built later match.
        final String time = "" + System.currentTimeMillis();
        put = new PutObjectRequest(Constants.bucketName, Constants.objectKey + time + "."
                + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length()), strPath);


        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                // For a WebP file, the uploaded object is fetched back as JPEG through the OSS
                // image-processing query and uploaded again. Only that second upload, under a new
                // timestamp, posts to the Handler.
                if (Webp2PngUtil.isWebpImage(new File(strPath))) {
                    OkGo.get(Constants.oss_url + "/" + Constants.objectKey + time + "."
                            + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length())
                            +"?x-oss-process=image/format,jpg"
                        )
                            .execute(new FileCallback("nuanxinmiaozhuanhuan.jpg") {
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    //转换后的jpg重新上传
                                    ossUpload(file.getPath());
                                }
                            });
                } else {
                    // The stored bean gets the public URL made from the same key as the upload,
                    // together with the local path.
                    Message msg=new Message();
                    msg.what=1;
                    msg.obj=new CustomEmojBean(Constants.oss_url + "/" + Constants.objectKey + time + "."
                            + strPath.substring(strPath.lastIndexOf(".") + 1, strPath.length()),strPath);
                    mHandler.sendMessage(msg);
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Any upload failure becomes what 0, so the toast runs on the Handler's thread.
                mHandler.sendEmptyMessage(0);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; it must contain every id that the binding class looks
        // up.
        return R.layout.activity_my_collect_emoj;
    }

}
