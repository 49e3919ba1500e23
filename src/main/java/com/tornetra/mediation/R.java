package com.tornetra.mediation;

/**
 *  an inner resource id mapping list
 */
public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int sspScaleType = 0x7f04022f;

        public static final int storeTextColor = 0x7f040233;

        public static final int storeTextSize = 0x7f040234;
    }

    public static final class color {
        private color() {
        }

        public static final int tornetra_ad_color_0051E1 = 0x7f0600b0;

        public static final int tornetra_ad_color_222222 = 0x7f0600b1;

        public static final int tornetra_ad_color_787878 = 0x7f0600b2;
    }

    public static final class id {
        private id() {
        }

        public static final int center = 0x7f0a027d;

        public static final int centerCrop = 0x7f0a027e;

        public static final int centerInside = 0x7f0a027f;

        public static final int fitCenter = 0x7f0a0305;

        public static final int fitEnd = 0x7f0a0306;

        public static final int fitStart = 0x7f0a0307;

        public static final int fitXY = 0x7f0a0308;

        public static final int matrix = 0x7f0a0445;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f1200e2;

        public static final int tornetra_log_msg1 = 0x7f12018d;
        public static final int tornetra_log_msg2 = 0x7f12018e;
        public static final int tornetra_log_msg3 = 0x7f12018f;

        public static final int tornetra_understand_more = 0x7f120193;

        public static final int tornetra_view_details = 0x7f120194;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] TMediaView = {0x7f04022f};
        public static final int TMediaView_sspScaleType = 0;

        public static final int[] TStoreMarkView = {0x7f040233, 0x7f040234};
        public static final int TStoreMarkView_storeTextColor = 0;
        public static final int TStoreMarkView_storeTextSize = 1;
    }

}
