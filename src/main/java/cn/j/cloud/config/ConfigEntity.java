package cn.j.cloud.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title: ConfigEntity.java<br>
 * Package: cn.j.cloud.config<br>
 * Description: 可以通过分级获取Config缓存属性的类<br>
 */
public class ConfigEntity implements IConfig {
	/** @Fields configEntities : 将通过节点名获得的节点列表存储 */
	private Map<String, List<Map<String, String>>> configEntities = null;

	/** @Fields configLoad : ConfigEntity加载过XML文件后，通过其进行读取文件的操作 */
	private ConfigLoad configLoad = null;

	/**
	 * Description: ConfigEntity构造函数
	 * 
	 * @param filename 读取的XML文件名
	 * @param rootName 根节点名
	 *
	 */
	public ConfigEntity(String filename, String rootName) {
		super();
		configEntities = new HashMap<String, List<Map<String, String>>>();
		loadConfigFile(filename, rootName);
	}

	/**
	 * Description: 该方法通过ConfigLoad加载filename文件，并定义根节点为rootName，加载该XML文件信息，并初始化configLoad；加载失败时configLoad为null<br>
	 * 
	 * @param filename 读取的XML文件名
	 * @param rootName 根节点名
	 *
	 */
	private void loadConfigFile(String filename, String rootName) {
		configLoad = new ConfigLoad();

		// A false result covers a null or empty name, a parse error and a wrong root name alike.
		if (!configLoad.loadConfig(filename, rootName)) {
			configLoad = null;
		}
	}

	/**
	 * Description: 该方法通过<method>getBuilder获得的ConfigEntity进行数据读取<br>
	 * 
	 * @param nodeTagList nodeTagList由存储多个String型的节点名的列表
	 * @return 成功返回一个List<Map<String, String>>数据列表，该列表存储键值对；否则返回null
	 *
	 */
	@Override
	public List<Map<String, String>> getNode(List<String> nodeTagList) {
		// A failed load leaves configLoad null, so every lookup on this entity returns null.
		if (configLoad == null) {
			return null;
		}

		// Cache key is the tags joined by "/", which no element name holds, so different tag lists
		// never share a cached list.
		String nodeTag = "";
		for (int i = 0; i < nodeTagList.size(); i++) {
			nodeTag += "/" + nodeTagList.get(i);
		}

		// Only non-empty results are cached; a lookup that found nothing is retried against the
		// parsed document on every call.
		if (configEntities.get(nodeTag) != null) {
			return configEntities.get(nodeTag);
		} else {
			List<Map<String, String>> configList = configLoad.getNode(nodeTagList);
			if (configList == null || configList.isEmpty()) {
				return null;
			}

			configEntities.put(nodeTag, configList);
			return configList;
		}
	}
}
