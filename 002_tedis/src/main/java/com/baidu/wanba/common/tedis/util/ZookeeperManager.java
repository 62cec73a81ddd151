package com.baidu.wanba.common.tedis.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooKeeper;

public class ZookeeperManager {
	private static Logger log = Logger.getLogger(ZookeeperManager.class);
	private static final int SESSION_TIMEOUT = 10000;
	private static ZookeeperManager instance;
	private String connectString;
	private ZooKeeper zooKeeper;

	/**
	 * The one shared instance; a Spring context takes it by this factory method as zookeeperManager.
	 */
	public static synchronized ZookeeperManager getInstance() {
		if (instance == null) {
			instance = new ZookeeperManager();
		}
		return instance;
	}

	private ZookeeperManager() {
	}

	/**
	 * Connects on first use and waits, at most the session timeout, until connected.
	 */
	private synchronized ZooKeeper getZooKeeper() throws IOException, InterruptedException {
		if (zooKeeper == null) {
			final CountDownLatch connected = new CountDownLatch(1);
			ZooKeeper zk = new ZooKeeper(connectString, SESSION_TIMEOUT, new Watcher() {
				public void process(WatchedEvent event) {
					if (event.getState() == Event.KeeperState.SyncConnected) {
						connected.countDown();
					}
				}
			});
			if (!connected.await(SESSION_TIMEOUT, TimeUnit.MILLISECONDS)) {
				zk.close();
				throw new IOException("could not connect to zookeeper " + connectString);
			}
			zooKeeper = zk;
		}
		return zooKeeper;
	}

	public String getDataAsString(String path) throws Exception {
		return new String(getZooKeeper().getData(path, false, null), StandardCharsets.UTF_8);
	}

	/**
	 * Watches the path, whether or not the node exists, and passes each node event on to the
	 * event; the watch is set again before each event is passed on.
	 */
	public void addEventToNode(final String path, final ZookeeperNodeEvent nodeEvent) throws Exception {
		getZooKeeper().exists(path, new Watcher() {
			public void process(WatchedEvent event) {
				if (event.getType() == Event.EventType.None) {
					return;
				}
				try {
					zooKeeper.exists(path, this);
				} catch (Exception e) {
					log.error("failed to watch " + path + " again", e);
				}
				if (event.getType() == Event.EventType.NodeDataChanged) {
					nodeEvent.onNodeDataChanged(path);
				} else {
					nodeEvent.onOtherEvent(path, event.getType());
				}
			}
		});
	}

	public void setConnectString(String connectString) {
		this.connectString = connectString;
	}
}
