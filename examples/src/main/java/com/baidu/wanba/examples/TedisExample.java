package com.baidu.wanba.examples;

import com.baidu.wanba.common.tedis.repostory.TedisConfig;
import com.baidu.wanba.common.tedis.repostory.TedisConfigManager;
import com.baidu.wanba.common.tedis.repostory.TedisRepostory;
import com.baidu.wanba.common.tedis.repostory.TedisUtil;
import com.baidu.wanba.common.tedis.util.ZookeeperManager;
import com.taobao.common.tedis.group.TedisGroup;

/**
 * Arguments: the ZooKeeper connect string and the path of the node holding the Tedis config
 * string. Wires the parts as a caller does and runs a few commands, printing each result.
 */
public class TedisExample {

	public static void main(String[] args) throws Exception {
		ZookeeperManager zookeeperManager = ZookeeperManager.getInstance();
		zookeeperManager.setConnectString(args[0]);
		// Stops here when the node can't be read, so the built-in servers are never used.
		zookeeperManager.getDataAsString(args[1]);

		TedisConfig tedisConfig = TedisConfig.getInstance();
		tedisConfig.setConfigPath(args[1]);
		tedisConfig.setZookeeperManager(zookeeperManager);
		tedisConfig.init();
		System.out.println("config: " + tedisConfig.getConfigStr());

		TedisGroup group = new TedisGroup("tedis-example", "1.0");
		group.setConfigManager(new TedisConfigManager());
		TedisRepostory tedisRepostory = TedisRepostory.getInstance();
		tedisRepostory.setGroup(group);
		tedisRepostory.init();
		TedisUtil tedisUtil = new TedisUtil();
		tedisUtil.setTedisRepostory(tedisRepostory);
		tedisUtil.init();

		System.out.println("ping: " + tedisUtil.ping());
		System.out.println("set example:name: " + tedisUtil.set("example:name", "wanba"));
		System.out.println("get example:name: " + tedisUtil.get("example:name"));
		System.out.println("incr example:visits: " + tedisUtil.incr("example:visits"));
		tedisUtil.del("example:list");
		tedisUtil.rPush("example:list", "a", "b", "c");
		System.out.println("lRange example:list: " + tedisUtil.lRange("example:list", 0, -1));
		tedisUtil.hSet("example:hash", "field", "value");
		System.out.println("hGetAll example:hash: " + tedisUtil.hGetAll("example:hash"));
		tedisUtil.zAdd("example:zset", 2, "second");
		tedisUtil.zAdd("example:zset", 1, "first");
		System.out.println("zRange example:zset: " + tedisUtil.zRange("example:zset", 0, -1));
		System.out.println("server port: " + tedisUtil.info().getProperty("tcp_port"));
		// Tedis's stat-log thread is no daemon and would keep the JVM running.
		System.exit(0);
	}
}
