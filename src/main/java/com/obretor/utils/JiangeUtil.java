/*
 * Types out text in a TextView one character every time milliseconds from background threads, and
 * turns each tap on the dialog layout into either finishing the current text at once or moving to
 * the next title in mList. Each startTv call posts the current prefix to the view, sleeps, then
 * sends a Handler message and starts the next step. A shared generation counter lets only the
 * newest chain continue. When a text is complete, any type other than "1" shows relativeLayout,
 * and the last title sets "0".
 */
package com.obretor.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretor.bean.MoodDetailBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class JiangeUtil {

  private TextView tv;
  private ImageView mIvImgJianTou;
  private long time;
  private RelativeLayout relativeLayout;
  private RelativeLayout rl_layout_dui_hua;
  private String text;
  private int nextPosition;
  private int length;
  private String type;
  private int index = 1;
  /**
   * Bumped by every startTv; a thread that wakes to find a newer value returns without posting a
   * message or continuing.
   */
  private final AtomicInteger generation = new AtomicInteger();
  private List<MoodDetailBean.DataEntity.NodeTitleListEntity> mList;

  private Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Message 1 follows each step that still has characters left, and message 2 is sent once the
      // whole text is shown.
      if(msg.what == 1) {
        rl_layout_dui_hua.setEnabled(true);
        relativeLayout.setVisibility(View.INVISIBLE);
      } else {
        if("1".equals(type)) {
          rl_layout_dui_hua.setEnabled(true);
          relativeLayout.setVisibility(View.INVISIBLE);
        } else {
          rl_layout_dui_hua.setEnabled(false);
          mIvImgJianTou.clearAnimation();
          mIvImgJianTou.setVisibility(View.INVISIBLE);
          relativeLayout.setVisibility(View.VISIBLE);
        }
      }
    }
  };

  static int startPosition;

  public JiangeUtil(RelativeLayout rl_layout_dui_hua, TextView tv, String text, long time, ImageView mIvImgJianTou, RelativeLayout relativeLayout, String type, List<MoodDetailBean.DataEntity.NodeTitleListEntity> mList) {
    this.tv = tv;
    this.mIvImgJianTou = mIvImgJianTou;
    this.time = time;
    this.relativeLayout = relativeLayout;
    this.rl_layout_dui_hua = rl_layout_dui_hua;
    this.text = text;
    this.length = text.length();
    this.type = type;
    this.mList = mList;
    index = 0;
    startTv(startPosition);
    init();
  }

  private void init() {
    rl_layout_dui_hua.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A click while typing shows the whole text; otherwise advances to the next title
        if(nextPosition <= length) {
          // Moving nextPosition past length makes the next tap advance. startTv(length) bumps the
          // generation, which ends the running chain after its sleep, and shows the full text.
          nextPosition = length+1;
          startTv(length);
        } else {
          if(mList != null && mList.size() > 0) {
            index += 1;
            // With three titles, index 1 gets type "1" and index 2, the last, gets "0". Later taps
            // only increment index and leave the text unchanged.
            if(index < mList.size() - 1) {
              text = mList.get(index).title;
              length = text.length();
              type = "1";
              startTv(0);
            } else if(index == mList.size() - 1) {
              text = mList.get(index).title;
              length = text.length();
              type = "0";
              startTv(0);
            }
          }
        }
      }
    });
  }

      public void startTv(final int startPosition) {
        final int gen = generation.incrementAndGet();

        new Thread(new Runnable() {

          @Override
          public void run() {
            try {

              // For "abc", calls at positions 0 to 3 show "", "a", "ab" and "abc". After the
              // fourth sleep nextPosition is 4, so message 2 is sent.
              if (startPosition <= length) {
                final String shownText = text.substring(0, startPosition);
                tv.post(new Runnable() {
                  @Override
                  public void run() {
                    tv.setText(shownText);
                  }
                });
              }
              nextPosition = startPosition + 1;

              Thread.sleep(time);
              if(gen != generation.get()) {
                return;
              }
              if(nextPosition <= length) {
                mHandler.sendEmptyMessage(1);
                startTv(nextPosition);
              } else {
                mHandler.sendEmptyMessage(2);
              }
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        }).start();
      }
}
