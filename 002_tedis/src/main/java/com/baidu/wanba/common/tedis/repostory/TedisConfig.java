/*
 * Keeps one process-wide configuration string for a Redis client group, loaded from a ZooKeeper
 * node and reloaded when that node changes. init first reads the node at configPath through
 * refreshConfig, then registers a TedisConfigNodeEvent on the same path so later changes trigger
 * another refresh. configPath and the zookeeperManager field must be set before init, because
 * refreshConfig reads through that field, while registration goes through
 * ZookeeperManager.getInstance().
 */
package com.baidu.wanba.common.tedis.repostory;

import com.baidu.wanba.common.tedis.util.ZookeeperManager;
import com.baidu.wanba.common.tedis.util.ZookeeperNodeEvent;

import javax.annotation.Resource;

import org.apache.log4j.Logger;

public class TedisConfig {
	private static Logger log = Logger.getLogger(TedisConfig.class);
	private static TedisConfig config = null;
	/**
	 * Built-in default, a semicolon-separated list of key=value settings, which stays in effect
	 * until a ZooKeeper read succeeds.
	 */
	private String configStr = "servers=10.2.19.248:6379:r10,10.2.8.241:6379:r10;readServers=10.2.19.248:6379:r10,10.2.8.241:6379:r10;timeout=2000;pool_size=10;password=;";
	private String configPath;

	@Resource(name = "zookeeperManager")
	private ZookeeperManager zookeeperManager;

	public static TedisConfig getInstance() {
		if (config == null) {
			config = new TedisConfig();
		}
		return config;
	}

	private TedisConfig() {
	}

	public void init() {
		log.info("init XMPPServersConfig START");
		try {
			refreshConfig();
			ZookeeperNodeEvent nodeEvent = new TedisConfigNodeEvent();
			log.info("START addEventToNode ( " + this.configPath + ","
					+ nodeEvent);
			ZookeeperManager.getInstance().addEventToNode(this.configPath,
					nodeEvent);
			log.info("END addEventToNode ( " + this.configPath + ","
					+ nodeEvent);
		} catch (Exception e) {
			// refreshConfig handles its own errors, so what reaches here comes from registration;
			// it is only logged, and init returns with no watch on the node.
			log.error("failed to get zookeeper info! this ");
		}
		log.info("init XMPPServersConfig END");
	}

	public void refreshConfig() {
		try {
			log.info("configPath:" + this.configPath);
			this.configStr = zookeeperManager.getDataAsString(this.configPath);
			log.info("configPath:" + this.configPath);
			log.info("configStr:" + this.configStr);
		} catch (Exception e) {
			// keep the previous (or built-in default) configuration
			log.error("failed to get zookeeper config info! local config will be read.");
		}
	}

	public String getConfigStr() {
		return configStr;
	}

	public String getConfigPath() {
		return configPath;
	}

	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}

	public ZookeeperManager getZookeeperManager() {
		return zookeeperManager;
	}

	public void setZookeeperManager(ZookeeperManager zookeeperManager) {
		this.zookeeperManager = zookeeperManager;
	}
	
	
}
