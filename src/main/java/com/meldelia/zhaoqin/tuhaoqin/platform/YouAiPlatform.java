/*
 * Platform binding that reports platform type 0. All other methods have empty bodies, so init,
 * upgrade, login, channel centre, every payment overload and destroy do nothing when the game
 * calls them through the platform interface.
 */
package com.meldelia.zhaoqin.tuhaoqin.platform;

import android.content.Context;

import com.meldelia.zhaoqin.platform.AbstractPlatform;

public class YouAiPlatform extends AbstractPlatform {


	@Override
	public int getPlatformType() {
		return 0;
	}

	
	@Override
	public void initSDK(Context activity) {

	}

	
	@Override
	public void upgradVersions() {
	}

	
	@Override
	public void loginGame(String serverId) {

	}

	
	@Override
	public void showLoginScene() {
	}


	
	@Override
	public void enterChannelCenter() {
	}


	
	@Override
	public void showPayScene(int amount) {
	}

	
	@Override
	public void showPayScene() {
	}

	
	@Override
	public void showPayScene(String gameServerId) {
	}

	
	@Override
	public void showPayScene(String gameServerId, String roleId) {
	}

	
	@Override
	public void showPayScene(String gameServerId, String roleId, int amount) {
	}

	
	@Override
	public void showPayScene(String gameServerId, String roleId, String roleName) {
	}

	
	@Override
	public void destroy() {
	}

}
