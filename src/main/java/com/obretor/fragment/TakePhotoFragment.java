/*
 * A one-button page whose tap is handed to a listener supplied by whoever creates it. newInstance
 * stores the type argument and the listener, and initView connects the button's click to that
 * listener.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obretor.R;

/**
 * 键盘面板中的“图片”页：点击后由宿主去拍照/选图
 * Photo page of the emoji/keyboard panel: a tap asks the host, through TakePhotoListener, to take
 * or pick a photo.
 */
public class TakePhotoFragment extends BaseFragment {
    @BindView(R.id.iv_img_take_photo)
    ImageView mIvImgTakePhoto;

    /**
     * Kept only in memory, not in the arguments, so a copy of this fragment re-created by the
     * system has no listener until setTakePhotoListener is called again, and taps are ignored
     * until then.
     */
    private TakePhotoListener mTakePhotoListener;

    public interface TakePhotoListener {
        void takePhoto();
    }

    public void setTakePhotoListener(TakePhotoListener mTakePhotoListener) {
        this.mTakePhotoListener = mTakePhotoListener;
    }

    /**
     * 创建实例
     */
    public static TakePhotoFragment newInstance(TakePhotoListener takePhotoListener, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        TakePhotoFragment photoFragment = new TakePhotoFragment();
        photoFragment.setArguments(bundle);
        photoFragment.setTakePhotoListener(takePhotoListener);
        return photoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_take_photo;
    }

    @Override
    protected void initView() {
        mIvImgTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check keeps a tap harmless when no listener has been set.
                if (mTakePhotoListener != null) {
                    mTakePhotoListener.takePhoto();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }
}
