package com.baidu.wanba.common.tedis.repostory;

import static com.baidu.wanba.common.tedis.repostory.TedisTestServers.CONFIG_PATH;
import static com.baidu.wanba.common.tedis.repostory.TedisTestServers.config;
import static com.baidu.wanba.common.tedis.repostory.TedisTestServers.zooKeeper;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooDefs;
import org.junit.BeforeClass;
import org.junit.Test;

import com.baidu.wanba.common.tedis.util.ZookeeperManager;
import com.baidu.wanba.common.tedis.util.ZookeeperNodeEvent;

public class TedisConfigTest {
	private static TedisUtil tedisUtil;

	@BeforeClass
	public static void wire() throws Exception {
		tedisUtil = TedisTestServers.tedisUtil();
	}

	private static void changeNode(String configStr) throws Exception {
		zooKeeper().setData(CONFIG_PATH, configStr.getBytes(StandardCharsets.UTF_8), -1);
		for (int i = 0; i < 100 && !configStr.equals(TedisConfig.getInstance().getConfigStr()); i++) {
			Thread.sleep(100);
		}
		assertEquals(configStr, TedisConfig.getInstance().getConfigStr());
	}

	@Test
	public void initReadsTheNodeAndAFailedReadKeepsTheString() {
		TedisConfig tedisConfig = TedisConfig.getInstance();
		assertEquals(config(6379), tedisConfig.getConfigStr());
		tedisConfig.setConfigPath("/no_such_node");
		try {
			tedisConfig.refreshConfig();
		} finally {
			tedisConfig.setConfigPath(CONFIG_PATH);
		}
		assertEquals(config(6379), tedisConfig.getConfigStr());
	}

	@Test
	public void aNodeChangeSendsTheNextCommandToTheServersItNames() throws Exception {
		assertEquals("6379", tedisUtil.info().getProperty("tcp_port"));
		try {
			changeNode(config(6380));
			assertEquals("6380", tedisUtil.info().getProperty("tcp_port"));
		} finally {
			changeNode(config(6379));
		}
		assertEquals("6379", tedisUtil.info().getProperty("tcp_port"));
	}

	@Test
	public void zookeeperManagerPassesOnEveryNodeEvent() throws Exception {
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		ZookeeperManager.getInstance().addEventToNode("/watched", new ZookeeperNodeEvent() {
			public void onNodeDataChanged(String path) {
				events.add("changed " + path);
			}

			public void onOtherEvent(String path, Watcher.Event.EventType et) {
				events.add(et + " " + path);
			}
		});
		zooKeeper().create("/watched", new byte[] { 1 }, ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
		assertEquals("NodeCreated /watched", events.poll(10, TimeUnit.SECONDS));
		zooKeeper().setData("/watched", new byte[] { 2 }, -1);
		assertEquals("changed /watched", events.poll(10, TimeUnit.SECONDS));
		zooKeeper().setData("/watched", new byte[] { 3 }, -1);
		assertEquals("changed /watched", events.poll(10, TimeUnit.SECONDS));
		zooKeeper().delete("/watched", -1);
		assertEquals("NodeDeleted /watched", events.poll(10, TimeUnit.SECONDS));
	}
}
