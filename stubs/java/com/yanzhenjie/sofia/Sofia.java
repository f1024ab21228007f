// Stand-in for Sofia (com.yanzhenjie.sofia.Sofia): with(Activity) returns a Bar that applies each
// setting to the activity's window at once, through the platform's status bar calls.
package com.yanzhenjie.sofia;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Sofia {
    public static Bar with(Activity activity) {
        return new WindowBar(activity.getWindow());
    }

    private static final class WindowBar implements Bar {
        private final Window mWindow;

        WindowBar(Window window) {
            mWindow = window;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }

        @Override
        public Bar statusBarLightFont() {
            View decor = mWindow.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return this;
        }

        @Override
        public Bar invasionStatusBar() {
            View decor = mWindow.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            return this;
        }

        @Override
        public Bar statusBarBackground(int color) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWindow.setStatusBarColor(color);
            }
            return this;
        }
    }
}
