package com.baidu.wanba.common.tedis.util;

import org.apache.zookeeper.Watcher;

/**
 * zookeeper发生改变之后的事件
 *
 */
public interface ZookeeperNodeEvent {

    /**
     * 当前path结点的数据发生改变
     *
     * @param path zookeeper path
     */
    void onNodeDataChanged(String path);

    /**
     * other event
     *
     * @param path zookeeper path
     * @param et   {@link org.apache.zookeeper.Watcher.Event.EventType}
     */
    void onOtherEvent(String path, Watcher.Event.EventType et);

}
