package com.baidu.wanba.common.tedis.repostory;

import java.nio.charset.StandardCharsets;

import org.apache.curator.test.TestingServer;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;

import com.baidu.wanba.common.tedis.util.ZookeeperManager;
import com.taobao.common.tedis.group.TedisGroup;

/**
 * An embedded ZooKeeper whose node names the Redis on 127.0.0.1:6379, and the parts wired on it as
 * a caller wires them, once a JVM. The node is written before TedisConfig.init() reads it, so the
 * built-in servers never reach a connection.
 */
public class TedisTestServers {
	public static final String CONFIG_PATH = "/tedis_config";
	private static TestingServer zookeeperServer;
	private static ZooKeeper zooKeeper;
	private static TedisUtil tedisUtil;

	public static String config(int port) {
		return "servers=127.0.0.1:" + port + ":r10;timeout=2000;pool_size=2;password=;";
	}

	public static synchronized TedisUtil tedisUtil() throws Exception {
		if (tedisUtil == null) {
			zookeeperServer = new TestingServer();
			zooKeeper = new ZooKeeper(zookeeperServer.getConnectString(), 10000, event -> { });
			zooKeeper.create(CONFIG_PATH, config(6379).getBytes(StandardCharsets.UTF_8), ZooDefs.Ids.OPEN_ACL_UNSAFE,
					CreateMode.PERSISTENT);

			ZookeeperManager zookeeperManager = ZookeeperManager.getInstance();
			zookeeperManager.setConnectString(zookeeperServer.getConnectString());
			TedisConfig tedisConfig = TedisConfig.getInstance();
			tedisConfig.setConfigPath(CONFIG_PATH);
			tedisConfig.setZookeeperManager(zookeeperManager);
			tedisConfig.init();
			if (!config(6379).equals(tedisConfig.getConfigStr())) {
				throw new IllegalStateException("the loopback config was not read: " + tedisConfig.getConfigStr());
			}
			TedisGroup group = new TedisGroup("tedis-test", "1.0");
			group.setConfigManager(new TedisConfigManager());
			TedisRepostory.getInstance().setGroup(group);
			TedisRepostory.getInstance().init();
			TedisUtil util = new TedisUtil();
			util.setTedisRepostory(TedisRepostory.getInstance());
			util.init();
			tedisUtil = util;
		}
		return tedisUtil;
	}

	public static ZooKeeper zooKeeper() {
		return zooKeeper;
	}
}
