// Stand-in for the Cocos2d-x engine activity (org.cocos2dx.lib): builds the root layout around the game's surface view; no engine runs here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class Cocos2dxActivity extends Activity {

    private final Handler glHandler = new Handler(Looper.getMainLooper());

    protected RelativeLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new RelativeLayout(this);
        mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Cocos2dxGLSurfaceView surfaceView = onCreateView();
        if (surfaceView != null) {
            mFrameLayout.addView(surfaceView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        setContentView(mFrameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    // There is no GL thread here: the runnable runs on the main looper.
    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
