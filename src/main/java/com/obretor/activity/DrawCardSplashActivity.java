/*
 * Shows an intro page that leads into the card-drawing screen. It loops background music, loads a
 * local HTML page and, once that page finishes, shows a button that opens DrawCardActivity.
 * Creating the screen also stores the value no under a first-draw key in shared preferences. Music
 * stops in onPause, restarts in onResume, and a button toggles it off and on.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.obretor.R;
import com.obretor.utils.MediaManager;
import com.obretor.utils.MyTools;

public class DrawCardSplashActivity extends BaseActivity {
    String audioPath = "http://media.example/audio/1503311691452.mp3";
    ImageView back;
    ImageView drawcard;
    ImageView close_or_open;
    boolean isplay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        playsound();
        initView();
        initData();
        setToolbar();
        setListener();
    }

    // Background music restarts itself when it ends
    public void playsound() {
        // The completion listener calls playsound again, so the track loops until
        // MediaManager.release stops it.
        MediaManager.playSound(audioPath, new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                playsound();
            }
        });
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        close_or_open = (ImageView) findViewById(R.id.close_or_open);
        drawcard = (ImageView) findViewById(R.id.drawcard);
        // Written on every creation, so the stored value is no from the first visit onward.
        String isfirst = "no";
        MyTools.putSharePre(DrawCardSplashActivity.this, "THE_FIRST_DRAW_CARD", "the_first_draw_card", isfirst);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/font.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL keeps links inside this WebView;
                // onPageFinished then shows the draw button.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                drawcard.setVisibility(View.VISIBLE);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    public void initData() {

    }

    public void setToolbar() {

    }

    public void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        drawcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the drawing screen pauses this one, whose onPause releases the player.
                startActivity(new Intent(DrawCardSplashActivity.this, DrawCardActivity.class));
            }
        });
        close_or_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Releasing the player stops the loop, and turning the music back on restarts the
                // track from the beginning.
                if (isplay) {
                    close_or_open.setImageResource(R.mipmap.closemusic);
                    MediaManager.release();
                    isplay = false;
                } else {
                    close_or_open.setImageResource(R.mipmap.openmusic);
                    playsound();
                    isplay = true;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the music on every return to this screen, for example when coming back from the
        // drawing screen.
        playsound();
    }

}
