/*
 * Game entry activity. After the base activity is created, it registers this build's platform and
 * main-thread message handler with GameManager, then asks BelvitecUtil for an update version.
 */
package com.meldelia.zhaoqin.tuhaoqin;

import android.os.Bundle;

import com.meldelia.zhaoqin.GameActivity;
import com.meldelia.zhaoqin.platform.GameManager;
import com.meldelia.zhaoqin.platform.Platform;
import com.meldelia.zhaoqin.tuhaoqin.platform.YouAiPlatform;
import com.meldelia.zhaoqin.youai.message.MainHandler;
import com.belvitec.update.BelvitecUtil;

public class MainActivity extends GameActivity {

	private Platform platform = new YouAiPlatform();
	/**
	 * Built during activity construction, so the handler binds to the main thread's looper.
	 */
	private MainHandler mainHandler = new MainHandler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameManager.setPlatform(platform);
		GameManager.setMainHandler(mainHandler);
		final BelvitecUtil belvitecUtil = new BelvitecUtil();
		belvitecUtil.GetUpdateVersion(this);
		belvitecUtil.GetUpdateVersion(this);
	}
}
