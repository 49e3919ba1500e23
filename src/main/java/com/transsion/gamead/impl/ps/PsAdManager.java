/*
 * Fetches one offline interstitial ad from ps through a content provider and gets it ready to
 * show. requestAd first calls clean to drop earlier state, then builds a URI that depends on
 * psVersion and reads the ad JSON through ContentResolver.getType. It hands that JSON to
 * parseOfflineAd, then copies the icon, the image and, for psVer 5 or higher, a source file into a
 * per-plan folder under files/ad through downloadFile. The flags downloadOk, parseOk and loaded
 * link these steps: a failed copy clears downloadOk, and only if it stays true is the raw JSON
 * stored in EncryptSP and loaded set. Results reach loadListener on the main thread, and each
 * branch sends analytics events.
 */
package com.transsion.gamead.impl.ps;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.transsion.core.CoreUtil;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.bean.AdInfoBean;
import com.transsion.gamead.proguard.AdLogger;
import com.transsion.gamead.proguard.AdThreadPool;
import com.transsion.gamead.proguard.BaseEvent;
import com.transsion.gamead.proguard.FileUtils;
import com.transsion.gamead.proguard.InterstitialEventBuilder;
import com.transsion.gamead.proguard.OfflineAdEvent;
import com.transsion.gamecore.util.EncryptSP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public final class PsAdManager {
    /**
     * Null when CoreUtil has no context yet; the constructor then leaves contentResolver and
     * cacheDir null, and downloadFile returns without copying.
     */
    public final Context context = CoreUtil.getContext();
    public ContentResolver contentResolver;
    public File cacheDir;

    /**
     * Plan id of the ad got from ps.
     */
    public String planId = "";

    /**
     * Raw JSON text from ps, set by parseOfflineAd once version is 1 and result is true; saved
     * under adInfo in EncryptSP only after every file copy succeeds, and emptied by clean.
     */
    public String offlineInfo = "";
    public AdInfoBean adInfo;

    public boolean loaded = false;
    /**
     * downloadOk starts true so the first copy runs; once a copy fails it stays false and later
     * downloadFile calls do nothing until requestAd sets it again. parseOk holds the result of the
     * last parseOfflineAd call.
     */
    public boolean downloadOk = true, parseOk = false;
    public GameAdLoadListener loadListener;
    public GameAdShowListener showListener;

    /**
     * Also written into every analytics event built here and in PsAdProvider.
     */
    public String psVersion = "";
    /**
     * Copies one file, named by the content URI in childPath, into parent/fileName in 1 KB chunks,
     * replacing any file already there. It does nothing if an earlier copy in this request failed
     * or there is no resolver. An empty path or name, a name that resolves outside parent, or any
     * exception sets downloadOk to false, while a null descriptor returns with downloadOk
     * unchanged.
     */
    public final void downloadFile(final String childPath, final String fileName, File parent) {
        if (!this.downloadOk) {
            AdLogger.error("GAD_Interstitial", "Request ad file error last time, skip this download.");
            return;
        }
        if (this.contentResolver == null) {
            return;
        }
        try {
            AdLogger.debug("GAD_Interstitial", "File name =" + fileName + ", file uri path =" + childPath);
            if (TextUtils.isEmpty(childPath) || TextUtils.isEmpty(fileName)) {
                if (AdLogger.enabled) {
                    Log.println(Log.ERROR, "GAD_Interstitial", "Image icon file path or name is empty. Load fail.");
                }
                this.downloadOk = false;
                return;
            }

            File imageFile = new File(parent, fileName);
            // Rejects names such as ../x that resolve outside parent; with allowBase false, a name
            // that resolves to parent itself, such as ".", is rejected too.
            if (!isInsideDir(parent, imageFile, false)) {
                AdLogger.error("GAD_Interstitial", "Invalid ad file name, the file = " + fileName);
                this.downloadOk = false;
                return;
            }
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(Uri.parse(childPath), "r");
            if (parcelFileDescriptor == null) {
                return;
            }
            ParcelFileDescriptor.AutoCloseInputStream fis = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
            if (imageFile.exists())
                imageFile.delete();
            imageFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(imageFile);
            // Closed also when the copy fails partway.
            try {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
            } finally {
                fos.close();
                parcelFileDescriptor.close();
            }
            AdLogger.debug("GAD_Interstitial", "Save the file , path is " + imageFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            AdLogger.error("GAD_Interstitial", "Sava file error ,the file = " + fileName + ", error message = " + e.getMessage());
            this.downloadOk = false;
        }
    }

    /**
     * Compares canonical paths, so .. segments and symlinks are resolved first. A separator is
     * added to the base before the prefix test: with base /data/ad, /data/adx/f fails and
     * /data/ad/f passes. A path equal to the base returns allowBase, and an IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File base, File file, boolean allowBase) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (filePath.equals(basePath)) {
                return allowBase;
            }
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public PsAdManager() {
        if (context != null) {
            contentResolver = context.getContentResolver();
            // Every plan folder is made below this directory, and clean deletes the whole
            // directory.
            cacheDir = new File(context.getFilesDir(), "ad");
        }
    }

    /**
     * Request ad info from ps.
     */
    public final void requestAd() {
        AdLogger.debug("GAD_Interstitial", "Call request ad from ps.");
        // Clean ad cache before request.
        this.clean();
        ContentResolver provider = context.getContentResolver();
        Uri uri;
        // psVersion 1 asks with no suffix, 2 adds the SDK version name, and any other value, empty
        // included, adds the package name and the SDK version name.
        if ("1".equals(this.psVersion)) {
            uri = Uri.parse("content://com.common.bgainfo.provider/getAdInfo");
        } else if ("2".equals(this.psVersion)) {
            uri = Uri.parse("content://com.common.bgainfo.provider/getAdInfo/" + AdHelper.getVersionName());
        } else {
            uri = Uri.parse("content://com.common.bgainfo.provider/getAdInfo/" + context.getPackageName() + "/" + AdHelper.getVersionName());
        }
        AdLogger.debug("GAD_Interstitial", "Request offline game info = " + uri.toString());
        // Report request ad status.
        this.reportStatus("", "10");
        GameAnalytics.tracker(new InterstitialEventBuilder("-1", this.psVersion).withActionResult("callLoad", null, null).bundle);
        // Start time for the loadTime events. The two after getType measure only the provider
        // call, and the success event later measures the whole load, file copies included.
        this.loadTime = System.currentTimeMillis();
        // The provider's type string carries the ad JSON; a null or empty answer is taken to mean
        // ps could not be reached.
        String adInfo = provider.getType(uri);
        final long successLoadTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(adInfo)) {
            GameAnalytics.tracker(new OfflineAdEvent(0, successLoadTime - loadTime, planId, psVersion, "loadTime").bundle);
            AdLogger.debug("GAD_Interstitial", "Can not connect to ps.");
            // Report error code -40.
            GameAnalytics.tracker(new InterstitialEventBuilder("-1", this.psVersion).loadEvent().setResult(0).setCode(-40)
                    .setMessage("Can not connect to ps.").bundle);
            loaded = false;
            // Marks ps as unreachable, so PsAdProvider.isPsReady returns false and
            // requestOfflineConfig waits instead of fetching.
            PsAdProvider.psState = -1;
            // Report request ad status.
            this.reportStatus("", "12");
            if (loadListener != null)
                AdThreadPool.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadListener.onAdFailedToLoad(-40, "Can not connect to ps.");
                    }
                });
        } else {
            GameAnalytics.tracker(new OfflineAdEvent(1, successLoadTime - loadTime, planId, psVersion, "loadTime").bundle);
            AdLogger.debug("GAD_Interstitial", "On get offline ad info from ps.");
            // On a parse failure the listener gets -120; status 12 is reported only when a
            // listener is set.
            if (!this.parseOfflineAd(adInfo)) {
                if (loadListener != null) {
                    // Report request ad status.
                    this.reportStatus("", "12");
                    AdThreadPool.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onAdFailedToLoad(-120, "Ad cannot be shown by parsing failure.");
                        }
                    });
                }
            } else {
                // Set again here because downloadFile skips all work while it is false, so one
                // failed request would otherwise block every later one.
                this.downloadOk = true;
                AdInfoBean info = this.adInfo;
                File adFiles = new File(this.cacheDir, info.planId);
                // planId comes from ps, so a value such as ../x must not leave cacheDir. allowBase
                // true accepts an empty planId, which puts the files directly in cacheDir. If the
                // folder is rejected, downloadOk is false, the copies below do nothing and the
                // failure branch runs.
                boolean inCacheDir = isInsideDir(this.cacheDir, adFiles, true);
                if (!inCacheDir) {
                    AdLogger.error("GAD_Interstitial", "Invalid plan id for ad files, plan id = " + info.planId);
                    this.downloadOk = false;
                } else {
                    if (adFiles.exists()) {
                        FileUtils.deleteFile(adFiles.getAbsolutePath());
                    }
                    adFiles.mkdirs();
                }
                // psVer is a boxed Integer and may be absent; only versions 5 and above carry a
                // source file and need a non-empty sourceName.
                if (info.psVer != null && info.psVer >= 5) {
                    this.downloadFile(info.sourcePath, info.sourceIcon, adFiles);
                    if (TextUtils.isEmpty(info.sourceName)) {
                        if (AdLogger.enabled) {
                            Log.println(Log.ERROR, "GAD_Interstitial", "Source name is empty!");
                        }
                        downloadOk = false;
                    }
                }
                this.downloadFile(info.iconPath, info.iconName, adFiles);
                this.downloadFile(info.imagePath, info.imageName, adFiles);

                // Still true only when the plan folder was accepted and every copy above
                // succeeded.
                if (this.downloadOk) {
                    AdLogger.debug("GAD_Interstitial", "Cache ad info in local.");
                    EncryptSP.putString("adInfo", offlineInfo);
                    this.loaded = true;
                    // Report request ad status.
                    OfflineAdEvent offlineAdEvent = new OfflineAdEvent(10,
                            System.currentTimeMillis() - loadTime, planId, psVersion, "loadTime");
                    GameAnalytics.tracker(offlineAdEvent.bundle);
                    this.reportStatus(this.planId, "11");
                    if (loadListener != null)
                        AdThreadPool.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                loadListener.onAdLoaded();
                            }
                        });
                } else {
                    AdLogger.error("GAD_Interstitial", "Request ad file failed. Clean all files and info.");
                    // The inCacheDir check keeps a rejected folder outside cacheDir from being
                    // deleted.
                    if (inCacheDir && adFiles.exists()) {
                        FileUtils.deleteFile(adFiles.getAbsolutePath());
                    }
                    EncryptSP.putString("adInfo", "");
                    loaded = false;
                    // Report request ad status.
                    this.reportStatus("", "12");
                    GameAnalytics.tracker(new InterstitialEventBuilder(planId, psVersion).loadEvent().setResult(0).setCode(-30)
                            .setMessage("Can not get ad files or write files failed.")
                            .bundle);
                    if (this.loadListener != null)
                        AdThreadPool.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                loadListener.onAdFailedToLoad(-30, "Can not get ad files or write files failed.");
                            }
                        });
                }
            }
        }
    }

    /**
     * Accepts only a JSON object whose version is 1 and result is true; its adInfo field is read
     * as a nested JSON string and mapped to AdInfoBean with Gson, which also sets planId.
     * offlineInfo is set as soon as result is true, even if the nested adInfo is empty or fails to
     * parse, and an empty adInfo returns false without an event. For example
     * {"version":1,"result":false} logs no fill with code -10, and a version other than 1 or
     * invalid JSON sends -20.
     */
    public final boolean parseOfflineAd(String adInfo) {
        AdLogger.debug("GAD_Interstitial", "Offline ad info = " + adInfo);
        parseOk = false;
        try {
            JSONObject object = new JSONObject(adInfo);
            int version = object.optInt("version", -1);
            if (version == 1) {
                boolean result = object.optBoolean("result", false);
                if (result) {
                    offlineInfo = adInfo;
                    String adInfoJson = object.optString("adInfo");
                    if (!TextUtils.isEmpty(adInfoJson)) {
                        try {
                            this.adInfo = new Gson().fromJson(adInfoJson, AdInfoBean.class);
                            this.planId = this.adInfo.planId;
                            parseOk = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            parseOk = false;
                            AdLogger.error("GAD_Interstitial", "Can not parse ad data info from ps.");
                            GameAnalytics.tracker(new InterstitialEventBuilder("-1", this.psVersion).loadEvent().setResult(0).setCode(-20)
                                    .setMessage("Can not parse ad data info from ps.")
                                    .bundle);
                        }
                    }
                } else {
                    AdLogger.warn("GAD_Interstitial", "No offline ad fill.");
                    // Report error code -10.
                    GameAnalytics.tracker(new InterstitialEventBuilder("-1", this.psVersion).loadEvent().setResult(0).setCode(-10)
                            .setMessage("No offline ad fill.").bundle);
                }
            } else {
                AdLogger.error("GAD_Interstitial", "Can not parse this data version.");
                // Report error code -20.
                GameAnalytics.tracker(new InterstitialEventBuilder("-1", this.psVersion).loadEvent().setResult(0).setCode(-20)
                        .setMessage("Can not parse this data version.").bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLogger.error("GAD_Interstitial", "Can not parse this data from ps!");
            // Report error code -20.
            GameAnalytics.tracker(new InterstitialEventBuilder("-1", this.psVersion).loadEvent().setResult(0).setCode(-20)
                    .setMessage("Can not parse this data from ps!").bundle);
        }
        return parseOk;
    }

    /**
     * Runs on AdThreadPool.executor, and the shown body only writes a debug log of plan id, status
     * and getExtraInfo.
     */
    public final void reportStatus(final String planId, final String code) {
        AdThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                AdLogger.debug("GAD_Info", "Report ad status, plan id = " + planId + ", status = " + code
                        + ", extra = " + getExtraInfo(PsAdManager.this));
            }
        });
    }

    /**
     * result must not be null, because putInt unboxes it; a null code only leaves the code key
     * out.
     */
    public final void trackClick(Integer result, Integer code, int type) {
        BaseEvent event = new InterstitialEventBuilder(this.planId, this.psVersion);
        event.bundle.putString("action", "click");
        if (code != null) event.bundle.putInt("code", code);
        event.bundle.putInt("result", result);
        event.bundle.putInt("type", type);
        GameAnalytics.tracker(event.bundle);
    }

    /**
     * Clears planId, offlineInfo and the stored adInfo and deletes all of cacheDir; loaded, the
     * adInfo bean and the listeners keep their values.
     */
    public final void clean() {
        AdLogger.debug("GAD_Interstitial", "Clean all ad cache info and file.");
        this.planId = "";
        this.offlineInfo = "";
        EncryptSP.putString("adInfo", "");
        if (this.cacheDir != null && this.cacheDir.exists()) {
            FileUtils.deleteFile(this.cacheDir.getAbsolutePath());
        }
    }

    /**
     * Ad request time's stamp.
     */
    public long loadTime;

    public boolean showing = false;

    /**
     * Cached JSON of app version name, package name and SDK version name, built once by
     * getExtraInfo and reused while it is non-empty.
     */
    public String extraInfo = "";

    /**
     * Builds the JSON on first use and caches it on the manager; if building fails, extraInfo
     * stays empty, so the next call tries again.
     */
    public static String getExtraInfo(PsAdManager manager) {
        if (!TextUtils.isEmpty(manager.extraInfo)) {
            return manager.extraInfo;
        }
        try {
            JSONObject root = new JSONObject();
            PackageInfo info = manager.context.getPackageManager().getPackageInfo(manager.context.getPackageName(),
                    0);
            root.put("verName", info.versionName);
            root.put("pkg", info.packageName);
            root.put("sdkVer", AdHelper.getVersionName());
            manager.extraInfo = root.toString();
            AdLogger.verbose("GAD_Info", "Extra json info =" + manager.extraInfo);
        } catch (Exception e) {
            e.printStackTrace();
            AdLogger.error("GAD_Info", "Extra json error =" + e.getMessage());
        }
        return manager.extraInfo;
    }
}
