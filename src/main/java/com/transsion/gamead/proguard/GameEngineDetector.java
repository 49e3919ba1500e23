/*
 * Guesses which game engine the host app uses, first by probing for known engine classes and then
 * by scanning its native library directory.
 */
package com.transsion.gamead.proguard;

import com.transsion.core.CoreUtil;

import java.io.File;

public abstract class GameEngineDetector {
    /**
     * Checks run in a fixed order: Cocos classes, then Unity classes, then libraries. An app that
     * contains both engines' classes therefore reports Cocos. Each miss is caught and leads to the
     * next probe, and the method returns "Other" when nothing matches.
     */
    public static String detectGameEngine() {
        try {
            Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            return "Cocos";
        } catch (ClassNotFoundException e) {
            try {
                Class.forName("com.cocos.lib.CocosActivity");
                return "Cocos";
            } catch (ClassNotFoundException e2) {
                try {
                    Class.forName("com.unity3d.player.UnityPlayer");
                    return "Unity";
                } catch (ClassNotFoundException e3) {
                    try {
                        Class.forName("com.unity3d.player.UnityPlayerActivity");
                        return "Unity";
                    } catch (ClassNotFoundException e4) {
                        // Fall back to the bundled native libraries
                        String[] list = new File(CoreUtil.getContext().getApplicationInfo().nativeLibraryDir).list();
                        // list is null when the directory cannot be read. Otherwise the first
                        // matching file in listing order decides the result, and File.list gives
                        // no fixed order.
                        if (list != null) {
                            for (String fileName : list) {
                                if ("libgame.so".equals(fileName) || "libcocos.so".equals(fileName)) {
                                    return "Cocos";
                                }
                                if ("libunity.so".equals(fileName)) {
                                    return "Unity";
                                }
                                if ("liblayaair.so".equals(fileName)) {
                                    return "LayaAir";
                                }
                            }
                        }
                        return "Other";
                    }
                }
            }
        }
    }
}
