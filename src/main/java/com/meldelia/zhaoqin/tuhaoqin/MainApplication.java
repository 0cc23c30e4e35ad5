/*
 * Application subclass that adds nothing to the Android default.
 */
package com.meldelia.zhaoqin.tuhaoqin;

import android.app.Application;

public class MainApplication extends Application {  
}
