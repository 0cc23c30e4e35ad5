/*
 * Operations a channel platform provides to the game: SDK setup, upgrade, login, channel center,
 * payment screens taking optional server, role and amount arguments, and teardown.
 */
package com.meldelia.zhaoqin.platform;

import android.content.Context;

/** 渠道平台的接口 */
public interface Platform {

	int getPlatformType();

	void initSDK(Context activity);

	void upgradVersions();

	void loginGame(String serverId);

	void showLoginScene();

	void enterChannelCenter();

	void showPayScene(int amount);

	void showPayScene();

	void showPayScene(String gameServerId);

	void showPayScene(String gameServerId, String roleId);

	void showPayScene(String gameServerId, String roleId, int amount);

	void showPayScene(String gameServerId, String roleId, String roleName);

	void destroy();
}
