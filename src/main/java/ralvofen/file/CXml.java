package ralvofen.file;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tgui.util.CDouble;

/**
 * DOM helpers that read direct children of an element by tag name.
 */
public abstract class CXml {
	/**
	 * Obtiene todos los elementos hijos directos con el mismo nombre, pero se le indica el Element padre
	 * @param inElement
	 * @param inNodeName
	 * @return Lista de hijos o null si inElement es null
	 */
	public static ArrayList<Element> getChildren(Element inElement, String inNodeName) {
		if (inElement == null) {
			return null;
		}
		// getElementsByTagName returns all descendants in document order. The parent check keeps
		// only direct children, so <a><b/><c><b/></c></a> yields one b for a.
		NodeList auxNodeList = inElement.getElementsByTagName(inNodeName);
		int auxSize = auxNodeList.getLength();
		ArrayList<Element> auxArray = new ArrayList<Element>(auxSize);
		for (int i=0 ; i<auxSize ; i++) {
			Node auxNode = auxNodeList.item(i);
			if (inElement == auxNode.getParentNode()) {
				auxArray.add((Element)auxNode);
			}
		}
		return auxArray;
	}
	/**
	 * Obtiene el primer elemento hijo directo con ese nombre, pero se le indica el Element padre
	 * @param inElement
	 * @param inNameNode
	 * @return Elemento hijo o null si no existe
	 */
	public static Element getChild(Element inElement, String inNameNode) {
		if (inElement == null) {
			return null;
		}
		// Returns the first direct child in document order. A nested element with the same name is
		// skipped even if it comes earlier.
		NodeList auxNodeList = inElement.getElementsByTagName(inNameNode);
		int auxSize = auxNodeList.getLength();
		for (int i=0 ; i<auxSize ; i++) {
			if (inElement == auxNodeList.item(i).getParentNode()) {
				return (Element)auxNodeList.item(i);
			}
		}
		return null;
	}
	/**
	 * Obtiene el texto del primer elemento hijo directo con ese nombre
	 * @param inElement
	 * @param inNameNode
	 * @return Texto del hijo o "" si no existe
	 */
	public static String getChildString(Element inElement, String inNameNode) {
		Element auxElement = getChild(inElement, inNameNode);
		// A missing child gives "", never null. An element with no text also gives "".
		return (auxElement == null ? "" : auxElement.getTextContent());
	}
	/**
	 * Obtiene el valor numérico del primer elemento hijo directo con ese nombre
	 * @param inElement
	 * @param inNameNode, p.e. impact_score
	 * @param inReturnNAN Indica si se devuelve NaN cuando no existe o no se puede extraer el valor numérico
	 * @return Valor numérico del hijo
	 */
	public static double getChildDouble(Element inElement, String inNameNode, boolean inReturnNAN) {
		// A missing child reaches the parser as "". inReturnNAN then decides whether NaN is
		// returned.
		return CDouble.valueDoubleOf(getChildString(inElement, inNameNode), inReturnNAN);
	}
}
