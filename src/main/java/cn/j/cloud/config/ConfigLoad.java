/*
 * Parses an XML file from the classpath root into a DOM, keeps its root element, and answers
 * queries that merge the attributes of matching elements and their ancestors. loadConfig must
 * succeed before getNode returns data; on a fresh instance a failed load leaves root null, so
 * getNode returns null.
 */
package cn.j.cloud.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConfigLoad {
	private static final Logger log = Logger.getLogger(ConfigLoad.class);
	/** @Fields root : 解析XML文件后获得的根节点对象 */
	private Element root = null;

	/**
	 * Description: ConfigLoad构造函数
	 * 
	 */
	public ConfigLoad() {
	}

	/**
	 * Description: 该方法从类路径根目录加载filename文件，并要求根节点为rootName，解析该XML文件信息，并初始化root<br>
	 * 
	 * @param filename 读取的XML文件名
	 * @param rootName 根节点名
	 * @return 成功返回true；失败则返回false
	 *
	 */
	public boolean loadConfig(String filename, String rootName) {
		if (filename == null || filename.isEmpty()) {
			log.debug("config file name is null.");
			return false;
		}

		if (rootName == null || rootName.isEmpty()) {
			log.debug("config file root node name is null.");
			return false;
		}

		// Any parse or I/O failure, including the NullPointerException from a missing classpath
		// root, returns false; root is assigned only after a successful parse.
		try {
			// Files are read relative to the classpath root directory; a classpath root that is no
			// directory (a packaged archive) gives no resource, and the load fails.
			String path = ConfigLoad.class.getResource("/").getPath();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 禁止解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(path + "/" + filename);
			root = document.getDocumentElement();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// The document element's name must equal rootName exactly; otherwise root is cleared so
		// later queries return null.
		if (rootName.equals(root.getNodeName())) {
			return true;
		}
		root = null;
		log.debug("config load error.");
		return false;
	}

	/**
	 * Description: 通过nodeTagList指定的每层节点名读取对应的属性列表<br>
	 * 
	 * @param nodeTagList nodeTagList中，保存节点信息，即从指定节点向上到根节点方向的每层节点名顺序
	 * @return 成功返回一个List<Map<String, String>> ，存储每个节点属性键值对数组；失败则返回null
	 *
	 */
	public List<Map<String, String>> getNode(List<String> nodeTagList) {
		if (nodeTagList == null || nodeTagList.isEmpty()) {
			log.debug("load config tag is nall.");
			return null;
		}

		if (root == null) {
			log.debug("config root is nall.");
			return null;
		}

		List<Map<String, String>> retList = new ArrayList<Map<String, String>>();
		// Matches the first tag at any depth below root, in document order.
		NodeList nodeList = root.getElementsByTagName(nodeTagList.get(0));
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			Map<String, String> retMap = new HashMap<String, String>();
			// Tag j must name the j-th ancestor; attributes merge into one map, so an ancestor's
			// attribute overwrites a same-named one from below. For tags [item, group] and <group
			// id="g"><item id="i" v="1"/></group>, the map is {id=g, v=1}.
			for (int j = 0; j < nodeTagList.size(); j++) {
				if (node.getNodeName().equals(nodeTagList.get(j))) {
					NamedNodeMap attributes = node.getAttributes();
					for (int k = 0; k < attributes.getLength(); k++) {
						retMap.put(attributes.item(k).getNodeName(), attributes.item(k).getNodeValue());
					}

					if (node.getParentNode() == null) {
						break;
					} else {
						node = node.getParentNode();
					}
				} else {
					break;
				}
			}
			// A mismatch ends the walk early, but the partly filled map is still added, one per
			// element found.
			retList.add(retMap);
		}
		return retList;
	}
}
