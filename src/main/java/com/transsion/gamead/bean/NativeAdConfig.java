package com.transsion.gamead.bean;

/**
 * Where and how a native ad is drawn: its position and size in pixels over the activity's content,
 * and its template (1 top image and bottom text, 2 left image and right text, 3 full screen).
 */
public final class NativeAdConfig {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final int templateType;

    public NativeAdConfig(int x, int y, int width, int height, int templateType) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.templateType = templateType;
    }
}
