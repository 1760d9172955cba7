/*
 * Forwards native app events (login tokens, ad lifecycle, pause and resume, share results, network
 * state, package installs, back presses) into the Cocos JavaScript runtime. Each callback first
 * checks canCallCocosMethod, then posts a Runnable to MainActivity's GL thread, where
 * Cocos2dxJavascriptJavaBridge.evalString runs a script built by joining decoded fragments with
 * the event's arguments. Events that arrive before the script side is ready, or while no
 * MainActivity instance exists, are dropped rather than queued.
 */
package com.lorsalin.lottery.own.protocol;

import com.lorsalin.lottery.MainActivity;

import app.util.ShareHelper;

import app.bridge.WebCallback;
import settings.GameState;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import app.util.Logger;

import strings.StringDecoder;

public class CocosBridge implements WebCallback {

    private final static String COCOS_CLASS_NAME = StringDecoder.decode(new byte[]{}, "");

    /**
     * Both conditions are needed: MainActivity.INSTANCE supplies the GL thread to post to, and
     * GameState.cocosReady marks that the script side can accept calls. The check runs on the
     * caller's thread, before anything is posted.
     */
    @Override
    public boolean canCallCocosMethod() {
        return MainActivity.INSTANCE != null && GameState.cocosReady;
    }

    @Override
    public void onLoginBindToken(final String token) {
        if (!canCallCocosMethod()) {
            return;
        }
        // evalString is always run on the GL thread that owns the JavaScript engine, which is why
        // each callback posts through runOnGLThread instead of calling it directly.
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The script text is fragment, token, fragment; updatePersonInfo and
                // onAccountKitMobile build theirs the same way with their own fragments.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + token + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void updatePersonInfo(final String token) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + token + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onAccountKitMobile(final String mobile) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + mobile + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdOpen(final String videoType, final String id) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The script text is fragment, videoType, fragment, id, fragment; the rewarded and
                // load-fail callbacks use the same shape with their own fragments.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + videoType + StringDecoder.decode(new byte[]{}, "") + id + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdRewarded(final String videoType, final String id) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + videoType + StringDecoder.decode(new byte[]{}, "") + id + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onVideoAdClose(final String videoType, final String id, final boolean rewarded) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Java string concatenation writes the boolean as the text true or false, so the
                // script receives a literal value.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + videoType + StringDecoder.decode(new byte[]{}, "") + id + StringDecoder.decode(new byte[]{}, "") + rewarded + StringDecoder.decode(new byte[]{}, ""));
            }
        });

    }

    @Override
    public void onVideoAdLoadFail(final String videoType, final String id) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + videoType + StringDecoder.decode(new byte[]{}, "") + id + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onResume() {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                String cmd = StringDecoder.decode(new byte[]{}, "");
                // The command is fixed text with no arguments; onPause, onReceiveAdwords,
                // onBackPressed and onInterstitialAdClose follow the same pattern.
                Cocos2dxJavascriptJavaBridge.evalString(cmd);
            }
        });

    }

    @Override
    public void onPause() {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                String cmd = StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(cmd);
            }
        });
    }

    @Override
    public void afterShare() {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // lastSharedText is read and cleared on the GL thread, so each shared text reaches
                // the script at most once; a later afterShare before another share finds null and
                // sends nothing.
                if (null != ShareHelper.lastSharedText) {
                    // isCooldownOver is evaluated when the Runnable runs on the GL thread, not
                    // when afterShare was called, and is appended as true or false.
                    String cmd = StringDecoder.decode(new byte[]{}, "") + ShareHelper.lastSharedText + StringDecoder.decode(new byte[]{}, "") + ShareHelper.isCooldownOver() + StringDecoder.decode(new byte[]{}, "");
                    Cocos2dxJavascriptJavaBridge.evalString(cmd);
                    ShareHelper.lastSharedText = null;
                }
            }
        });
    }

    @Override
    public void networkStatusChanged(final boolean success) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The success flag is written into the script as the text true or false.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + success + StringDecoder.decode(new byte[]{}, ""));
            }
        });

    }

    @Override
    public void onReceiveAdwords() {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                String cmd = StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(cmd);
            }
        });

    }

    @Override
    public void adEvent(final String type) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The ad event type is inserted unchanged between two decoded fragments.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, "") + type + StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode(new byte[]{}, "");
                String cmd = StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(cmd);
            }
        });

    }

    @Override
    public void onPackageAdd(final String packageName) {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The installed package name is inserted unchanged between two decoded fragments.
                String cmd = StringDecoder.decode(new byte[]{}, "") + packageName + StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(cmd);
            }
        });

    }

    @Override
    public void onInterstitialAdClose() {
        if (!canCallCocosMethod()) {
            return;
        }
        MainActivity.INSTANCE.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The log entry is written on the GL thread just before the command runs, not when
                // the callback was invoked.
                Logger.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                StringDecoder.decode(new byte[]{}, "");
                String cmd = StringDecoder.decode(new byte[]{}, "");
                Cocos2dxJavascriptJavaBridge.evalString(cmd);
            }
        });

    }

}
