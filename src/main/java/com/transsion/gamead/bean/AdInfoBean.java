package com.transsion.gamead.bean;

/**
 * One offline ad as the store app's provider describes it, parsed with Gson. The paths are
 * content URIs of the files, the names are the file names they are copied to.
 */
public final class AdInfoBean {
    public String planId;
    /**
     * Version of the store app's data; the source icon and name exist from version 5.
     */
    public Integer psVer;
    public String sourceName;
    public String sourceIcon;
    public String sourcePath;
    public String iconName;
    public String iconPath;
    public String imageName;
    public String imagePath;
}
