/*
 * A Runnable that carries an int source and a config object, both final and set once by the
 * constructor.
 */
package com.transsion.gamead.adconfig;

import com.transsion.gamead.proguard.AdUtilBase;

class ConfigSyncTask implements Runnable {
    final Object config;
    AdUtilBase owner;
    final int source;

    ConfigSyncTask(AdUtilBase util, int source, Object config) {
        this.source = source;
        this.config = config;
    }

    @Override
    public void run() {
        throw null;
    }
}
