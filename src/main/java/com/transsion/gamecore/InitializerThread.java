package com.transsion.gamecore;

/**
 * Started once by GameCoreInitializer.init after the instance is published; resolves the channel
 * off the caller's thread.
 */
final class InitializerThread extends Thread {

    /**
     * @param initializer the published instance, which initChannelData reads through get()
     */
    InitializerThread(GameCoreInitializer initializer) {
        super("GameCoreInitializer");
    }

    @Override
    public void run() {
        GameCoreInitializer.initChannelData();
    }
}
