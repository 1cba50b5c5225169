/*
 * Loads config.xml through the ConfigProcessor singleton and prints node lookups, first with the
 * matching root name and then with a root that does not match.
 */
package cn.j.cloud.config;

import java.util.Arrays;

/**
 * Description: 示例：从类路径根目录加载config.xml，并按节点名读取属性<br>
 */
public class ConfigExample {
	public static void main(String[] args) {
		IConfig config = ConfigProcessor.getInstance().getBuilder("config.xml", "config");
		System.out.println("db: " + config.getNode(Arrays.asList("db")));
		// The path names the node first, then its parent.
		System.out.println("pool in db: " + config.getNode(Arrays.asList("pool", "db")));

		IConfig wrongRoot = ConfigProcessor.getInstance().getBuilder("config.xml", "settings");
		System.out.println("wrong root: " + wrongRoot.getNode(Arrays.asList("db")));
	}
}
