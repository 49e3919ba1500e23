/** Stand-in for the Hisavana SDK's TAdNativeInfo (own code, written from this project's callers). */
package com.tornetra.common.bean;

/**
 * The content of a loaded native ad. The stand-in fills it with placeholder texts.
 */
public class TAdNativeInfo {

    private final String title;
    private final String description;
    private final String ctaText;

    public TAdNativeInfo(String adUnitId) {
        this.title = "Hisavana ad";
        this.description = "Placeholder native ad of unit " + adUnitId;
        this.ctaText = "Open";
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }
}
