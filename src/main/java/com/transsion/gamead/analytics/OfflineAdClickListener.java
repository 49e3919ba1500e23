package com.transsion.gamead.analytics;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

/**
 * Fields for telling clicks on ads shown in the ad networks' own activities: those activities'
 * class names, and a click task with the handler it is posted on. Init cancels any task posted
 * before it and adds the known activity names.
 */
public class OfflineAdClickListener {
    public Handler handler;
    public Runnable pendingTask;
    /**
     * Class names of the ad networks' full-screen activities.
     */
    public final Set<String> adActivities = new HashSet<>();
}
