package com.transsion.gamead.example;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Starts the example game under Robolectric (Android's part: the device) and turns each typed
 * command into one public call of the SDK. Commands come from the arguments or, without any, one a
 * line from standard input; ';' also separates them. Every listener callback is printed as
 * "callback: ...", every tracked event as its GameAnalytics log line. The app's data (preferences
 * and files) is kept in the folder given by -Dexample.data between starts, as on a device.
 */
public class ExampleRunner {
    public static void main(String[] args) throws IOException {
        StringBuilder all = new StringBuilder(String.join(" ", args));
        if (all.toString().isBlank()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                all.append(line).append(';');
            }
        }
        System.setProperty("example.commands", all.toString());
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The device: one start of the game, running the commands in order. */
    @RunWith(RobolectricTestRunner.class)
    @Config(application = ExampleApp.class)
    public static class Device {
        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Path data = Path.of(System.getProperty("example.data", "target/example-data"));
            copy(data, app.getDataDir().toPath());
            ShadowLog.stream = new java.io.PrintStream(System.out, true) {
                @Override
                public void println(String line) {
                    if (!line.contains("LifecycleMonitor")) {
                        super.println(line);
                    }
                }
            };
            Game game = new Game();
            for (String command : System.getProperty("example.commands").split("[;\n]")) {
                if (!command.isBlank()) {
                    game.run(command);
                }
            }
            android.app.QueuedWork.waitToFinish();
            // the folder mirrors the app's data: a file the app removed (a preferences backup) goes too
            try (Stream<Path> files = Files.isDirectory(data) ? Files.walk(data) : Stream.empty()) {
                files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
            copy(app.getDataDir().toPath(), data);
        }
    }

    static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(target);
                } else if (!f.toString().contains(File.separator + "cache" + File.separator)) {
                    Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
