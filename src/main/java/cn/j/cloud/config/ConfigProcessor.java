package cn.j.cloud.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigProcessor {
	/** @Fields cp : 本类的唯一对象 */
	private static ConfigProcessor cp = null;

	/** @Fields configEntityMap : 已加载XML文件生成的Builder集合 */
	private Map<String, IConfig> configEntityMap = null;

	/**
	 * Description: ConfigProcessor构造函数，该类为单例模式级
	 * 
	 */
	private ConfigProcessor() {
		configEntityMap = new HashMap<String, IConfig>();
	}

	/**
	 * Description: 获取本类的唯一对象<br>
	 * 
	 * @return ConfigProcessor单例
	 *
	 */
	public static synchronized ConfigProcessor getInstance() {
		if (cp == null) {
			cp = new ConfigProcessor();
		}
		return cp;
	}

	public synchronized IConfig getBuilder(String filename, String rootName) {
		// Key is filename and rootName joined by "/", which no root element name holds, so different
		// pairs never share an entry. An entity whose load failed is still cached and returned.
		if (configEntityMap.get(filename + "/" + rootName) == null) {
			IConfig iConfig = new ConfigEntity(filename, rootName);
			configEntityMap.put(filename + "/" + rootName, iConfig);
			return iConfig;
		} else {
			return configEntityMap.get(filename + "/" + rootName);
		}
	}
}
