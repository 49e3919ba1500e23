/*
 * Static shared stats bundle plus last load and show results, initially -1.
 */
package com.transsion.gamead.proguard;

import android.os.Bundle;

public abstract class AdStatics {
    public static Bundle statsBundle;
    public static int lastLoadResult = -1;
    public static int lastShowResult = -1;
}
