package com.transsion.gamead.example;

import android.app.Application;

/**
 * The example game's Application. A game may init the SDK here; the example does it on the
 * "init" command instead, so that the calls before init can be tried too.
 */
public class ExampleApp extends Application {
}
