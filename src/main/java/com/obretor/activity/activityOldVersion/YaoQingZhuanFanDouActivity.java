/*
 * Runs the invite screen. On load it fetches the user's invite code, reward amount, invite count
 * and a picture URL, then fills the four code cells and the texts, and lets a tap on the picture
 * area copy the code. A text field submits another user's code, and the submit button is enabled
 * only while the trimmed text is non-empty. The right header icon swaps the bottom bar for the QR
 * block, captures the picture area to a saved file and opens a share dialog whose targets all send
 * that file path. A main-thread EventBus message switches the layout back; the activity registers
 * in initView and unregisters in onDestroy.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obretor.R;
import com.obretor.customview.ShareImgDiaog;
import com.obretor.event.MainActivityEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.ImageUtils;
import com.obretor.utils.ShareImageUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class YaoQingZhuanFanDouActivity extends BaseMoodActivity {

    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    ImageView mIvHeaderRight;
    TextView mTvContent;
    RelativeLayout mRlLayoutPic;
    EditText mEtContent;
    TextView mTvSubmit;
    TextView mTvCode1;
    TextView mTvCode2;
    TextView mTvCode3;
    TextView mTvCode4;
    TextView mTvYaoQingCount;
    LinearLayout mLlLayoutBottom;
    ImageView mIvImgErWeiMa;
    LinearLayout ll_layout_er_wei_ma;
    TextView mTvNum;
    ImageView mIvImgPic;

    private Context mContext;
    /**
     * Path returned by ImageUtils.saveBitmap for the latest screenshot. It stays null until the
     * right header icon is tapped, and every share callback passes its current value on.
     */
    private String imagePath;
    /**
     * Set once in initView, so each capture is saved under the same file name.
     */
    private String bitName;
    ShareImgDiaog shareImgDiaog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigns the view fields through the binding class; they are null until this call
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so a destroyed activity stops receiving
        // MainActivityEvent messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yao_qing_zhuan_fan_dou;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mContext = YaoQingZhuanFanDouActivity.this;
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvCenter.setText("邀好友 领凡豆");
        mIvHeaderRight.setVisibility(View.VISIBLE);
        bitName = "nuanxinmiaozhuanhuan.jpg";
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before the dialog and screenshot, so the keyboard is out
                // of the way when they appear.
                YeWuBaseUtil.getInstance().closeKeyboard(mContext, mIvHeaderLeft);
                shareImgDiaog = new ShareImgDiaog(mContext);
                shareImgDiaog.builder().show();
                shareImgDiaog.setShareClickListener(shareClickListener);
                // Visibility is changed before the capture because draw uses the current flags, so
                // the saved image shows the QR block instead of the bottom bar. onMainEventMessage
                // reverses both changes.
                ll_layout_er_wei_ma.setVisibility(View.VISIBLE);
                mLlLayoutBottom.setVisibility(View.INVISIBLE);
                // Renders the picture area synchronously, then saves it. The share targets use
                // imagePath, so sharing works only after this capture has run.
                Bitmap bitmap_editPost = createBitmap2(mRlLayoutPic);
                imagePath = ImageUtils.saveBitmap(bitmap_editPost, mContext, bitName);

            }
        });

        // Starts disabled with the gray background because the field is empty at this point; the
        // watcher below keeps the two in step afterwards.
        mTvSubmit.setEnabled(false);
        mTvSubmit.setBackgroundResource(R.drawable.shape_fa_biao_gray);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means input of only spaces, such as "   ", still counts as empty and
                // keeps the button disabled.
                if (!Utils.isNullAndEmpty(editable.toString().trim())) {
                    mTvSubmit.setEnabled(true);
                    mTvSubmit.setBackgroundResource(R.drawable.shape_fa_biao_yellow);
                } else {
                    mTvSubmit.setEnabled(false);
                    mTvSubmit.setBackgroundResource(R.drawable.shape_fa_biao_gray);
                }
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the trimmed text, so leading or trailing spaces never reach the server.
                Model2_0_14Version.getInstance().import_code(mContext, mEtContent.getText().toString().trim(), new OkGoCallback() {
                    @Override
                    public void success(String response) throws JSONException {
                        JSONObject jsonObject = new JSONObject(response);
                        // On success the server's message is the string under "data", and it is
                        // shown as-is.
                        String msg = jsonObject.getString("data");
                        Utils.showToast(mContext, msg);
                        // Clearing the field fires afterTextChanged with empty text, which turns
                        // the button gray and disables it again.
                        mEtContent.setText("");
                    }

                    @Override
                    public void error(String code, String msg) {

                        // For server codes 3139, 3136 and 3137 the server's own message is shown.
                        // Any other code shows the fixed failure text instead.
                        if ("3139".equals(code)) {
                            Utils.showToast(mContext, msg);
                        } else if ("3136".equals(code)) {
                            Utils.showToast(mContext, msg);
                        } else if ("3137".equals(code)) {
                            Utils.showToast(mContext, msg);
                        } else {
                            Utils.showToast(mContext, "领取失败");
                        }
                    }
                });
            }
        });
    }

    //不用管方法 调用 eventbus 的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventMessage(MainActivityEvent event) {
        // Reacts only to this exact message text; any other MainActivityEvent is ignored here.
        if ("更换邀请赚凡豆二维码".equals(event.msg)) {
            ll_layout_er_wei_ma.setVisibility(View.INVISIBLE);
            mLlLayoutBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each target reads imagePath when it is tapped, not when this listener is created, so it
     * always uses the latest capture.
     */
    private ShareImgDiaog.ShareClickListener shareClickListener = new ShareImgDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            ShareImageUtils.shareWechat(imagePath, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareImageUtils.sharepyq(imagePath, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareImageUtils.shareQQ(imagePath, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareImageUtils.shareQQzone(imagePath, platformActionListener);
        }

        @Override
        public void saveToPhone() {
            Utils.showToast(mContext, "保存成功");
        }

        @Override
        public void shareWeiBo() {
            ShareImageUtils.shareWeibo(imagePath, platformActionListener);
        }
    };

    /**
     * One listener serves every share target and reports the result only through a toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    @Override
    protected void initData() {
        Model2_0_14Version.getInstance().share_invite(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // code, inviteNum and bNum are read from the nested "data" object. getString
                // throws JSONException if any of them is missing.
                final String code = jsonObject.getJSONObject("data").getString("code");
                String inviteCount = jsonObject.getJSONObject("data").getString("inviteNum");
                String bNum = jsonObject.getJSONObject("data").getString("bNum");

                // The code must have at least four characters, or charAt throws. Each cell shows
                // one character: for "A7K2", the cells read A, 7, K and 2, and any characters
                // after the fourth are not shown.
                mTvCode1.setText("" + code.charAt(0));
                mTvCode2.setText("" + code.charAt(1));
                mTvCode3.setText("" + code.charAt(2));
                mTvCode4.setText("" + code.charAt(3));
                // The same bNum value appears in both reward sentences, so both show the same
                // amount.
                mTvContent.setText("邀请好友注册，好友和你都可以获得" + bNum + "凡豆哦～邀请越多，奖励越多");
                mTvNum.setText("注册暖心喵输入我的暖心码，即可获得" + bNum + "凡豆");
                mTvYaoQingCount.setText("我已经邀请了" + inviteCount + "位好友");
                // "module" is read from the top level of the response, not from "data".
                YeWuBaseUtil.getInstance().loadPic(jsonObject.getString("module"), mIvImgPic);
                // The copy action is attached only here, after a successful response, so before
                // that a tap on the picture area does not offer to copy.
                mRlLayoutPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.showNormalDialog(mContext, "确认复制邀请码吗？", "取消", "确认", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {

                                // Copies the final code captured from this response, not text read
                                // back from the four cells.
                                ShareUtils.copyUrl(code, mContext);
                                Utils.showToast(mContext, "邀请码复制成功");
                            }

                            @Override
                            public void close() {

                            }
                        });
                    }
                });
            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }

    //截图
    public Bitmap createBitmap2(View v) {
        // The size comes from the view's current layout; a width or height of 0 makes
        // Bitmap.createBitmap throw. ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 area takes
        // about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Starts from a transparent fill, so any area the view does not paint stays see-through in
        // the saved image.
        canvas.drawColor(Color.TRANSPARENT);
        v.draw(canvas);
        return bitmap;
    }
}
