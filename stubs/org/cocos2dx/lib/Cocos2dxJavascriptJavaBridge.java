// Stand-in for the Cocos2d-x Java-to-JS bridge (org.cocos2dx.lib): the game's JS side is not here, so each script is printed to System.out.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        System.out.println("evalString: " + script);
    }
}
