package com.meldelia.zhaoqin.tuhaoqin;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
