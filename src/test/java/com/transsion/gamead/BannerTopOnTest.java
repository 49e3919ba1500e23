/*
 * Checks a TopOn banner in two forms. Built in code by the game, it must sit in the content view
 * with an ATBannerView child and leave it on bannerClose. Declared in an XML layout, it must stay
 * in the parent the layout gives it. The inflater needs an XmlResourceParser over compiled XML, so
 * compile() runs aapt. This requires aapt on the path and the framework resource package at the
 * fixed path passed with -I.
 */
package com.transsion.gamead;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.transsion.gamead.example.Game;
import com.transsion.gamead.impl.TGBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The banner through TopOn: a banner made in code, then one declared in the game's XML layout. */
@RunWith(RobolectricTestRunner.class)
public class BannerTopOnTest {
    @Test
    public void topOnBannerInCodeAndFromXml() throws Exception {
        Game game = new Game();
        game.previousSync("example-topon-key");
        game.run("init topon");
        game.run("banner");
        game.run("bannerLoad");
        TGBannerView banner = game.banner;
        Activity activity = game.top();
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertTrue(banner.getChildAt(0) instanceof ATBannerView);
        game.run("tap");
        game.run("close");
        game.run("bannerClose");
        assertNull(banner.getParent());

        // The XML refers to the banner only by its full class name, so inflation builds it through
        // the class's constructor that takes an AttributeSet, as for any custom view.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(compile(
                "<FrameLayout xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " android:layout_width=\"match_parent\" android:layout_height=\"match_parent\">"
                + "<com.transsion.gamead.impl.TGBannerView android:layout_width=\"match_parent\""
                + " android:layout_height=\"wrap_content\"/></FrameLayout>"), null);
        activity.setContentView(layout);
        TGBannerView xmlBanner = (TGBannerView) layout.getChildAt(0);
        xmlBanner.setListener(game.new Printer());
        xmlBanner.load(activity);
        game.run("wait 500");
        // Loading does not move the XML banner into the content view; it stays in the inflated
        // FrameLayout.
        assertSame(layout, xmlBanner.getParent());
        assertTrue(xmlBanner.getChildAt(0) instanceof ATBannerView);
        // One list for both banners, in order: the code-built banner's load, impression, tap and
        // close, then the XML banner's load and impression.
        assertEquals(List.of("onStateChange 200 ", "onAdLoaded", "onAdImpression", "onAdOpened", "onAdClosed",
                "onAdLoaded", "onAdImpression"), game.callbacks);
    }

    /** The layout compiled by aapt, as a game's build does, and opened as Android opens a layout resource. */
    static XmlResourceParser compile(String layout) throws Exception {
        Path dir = Files.createTempDirectory("layout");
        Files.createDirectories(dir.resolve("res/layout"));
        Files.writeString(dir.resolve("res/layout/game.xml"), layout);
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"game.layout\"/>");
        // -I links against the framework resources so that android: attributes resolve, and -F
        // writes the APK. Its res/layout/game.xml entry holds the compiled binary XML. inheritIO
        // passes aapt's output through to the test log.
        Process aapt = new ProcessBuilder("aapt", "package", "-M", dir + "/AndroidManifest.xml", "-S", dir + "/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", dir + "/game.apk").inheritIO().start();
        // A nonzero exit fails here, before any attempt to read the APK.
        assertEquals(0, aapt.waitFor());
        try (ZipFile apk = new ZipFile(dir + "/game.apk")) {
            byte[] xml = apk.getInputStream(apk.getEntry("res/layout/game.xml")).readAllBytes();
            // XmlBlock is a hidden framework class, so it is reached by reflection. Its byte-array
            // constructor wraps the compiled layout, and newParser returns the parser that
            // LayoutInflater.inflate accepts. The bytes are already read, so closing the zip does
            // not affect it.
            Object block = ReflectionHelpers.callConstructor(Class.forName("android.content.res.XmlBlock"),
                    ClassParameter.from(byte[].class, xml));
            return ReflectionHelpers.callInstanceMethod(block, "newParser");
        }
    }
}
