/*
 * Game base activity. Each onCreate stores the instance in a static field, so getGameActivity
 * returns the latest instance, or null before any onCreate.
 */
package com.meldelia.zhaoqin;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/** 游戏主界面的基类，记住当前的游戏界面 */
public class GameActivity extends Cocos2dxActivity {

	private static GameActivity gameActivity = null;

	public static GameActivity getGameActivity() {
		return gameActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameActivity = this;
	}
}
