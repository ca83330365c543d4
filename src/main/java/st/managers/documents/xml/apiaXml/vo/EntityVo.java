package st.managers.documents.xml.apiaXml.vo;

/**
 * An entity read from a document, as InformationVo lists it; no caller reads its contents yet.
 */
public class EntityVo {

}
