package com.transsion.gamead;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The tracked events (the GameAnalytics log lines) of one target, as the reward tests read them. */
final class RewardEvents {
    static List<String> lines(String target) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameAnalytics")) {
            if (target.equals(field(item.msg, "target"))) lines.add(item.msg);
        }
        return lines;
    }

    static List<String> actions(String target) {
        List<String> actions = new ArrayList<>();
        for (String line : lines(target)) actions.add(field(line, "action"));
        return actions;
    }

    /** The first event of the target with that action. */
    static String event(String target, String action) {
        for (String line : lines(target)) if (action.equals(field(line, "action"))) return line;
        return null;
    }

    /** The callbacks the game got, without their arguments. */
    static List<String> names(List<String> callbacks) {
        List<String> names = new ArrayList<>();
        for (String callback : callbacks) names.add(callback.split(" ")[0]);
        return names;
    }

    static String field(String line, String key) {
        Matcher m = Pattern.compile("(?:^|, )" + key + "=([^,]*)").matcher(line);
        return m.find() ? m.group(1) : null;
    }
}
