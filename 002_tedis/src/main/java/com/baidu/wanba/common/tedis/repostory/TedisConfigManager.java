package com.baidu.wanba.common.tedis.repostory;

import com.taobao.common.tedis.config.ConfigManager;
import com.taobao.common.tedis.config.HAConfig;
import com.taobao.common.tedis.config.Router;
import com.taobao.common.tedis.group.FileConfigManager;
import com.taobao.common.tedis.group.RandomRouter;

/**
 * Routes a TedisGroup to the servers of TedisConfig's string. TedisGroup asks for the router on
 * every command, so a changed string reaches the next command.
 */
public class TedisConfigManager implements ConfigManager {
	private Router router;
	private String routerConfigStr;

	/**
	 * Builds a new router, destroying the old one, when the string differs from the one the router
	 * came from.
	 */
	@Override
	public synchronized Router getRouter() {
		String configStr = TedisConfig.getInstance().getConfigStr();
		if (router == null || !configStr.equals(routerConfigStr)) {
			HAConfig haConfig = FileConfigManager.parseConfig(configStr);
			Router old = router;
			router = new RandomRouter(haConfig.groups, haConfig.failover);
			routerConfigStr = configStr;
			if (old != null) {
				old.destroy();
			}
		}
		return router;
	}

	@Override
	public synchronized void destroy() {
		if (router != null) {
			router.destroy();
		}
	}
}
