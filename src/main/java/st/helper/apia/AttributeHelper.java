/*
 * Static helpers that read and write attribute values on platform entities and processes. They
 * translate between combo values and display texts, join multi-valued attributes into one string
 * attribute, attach and read documents, and fill combo attributes with entries built from entity
 * instances or from entity and process definitions. They also check attributes for empty values,
 * copy values between entities and processes, and filter one grid column by another. The class
 * holds no state, so each call works only on the objects passed in. The combo fillers that clear
 * the combo first then add a leading blank entry before the real ones (or, in one case, can skip
 * it).
 */
package st.helper.apia;

import biz.lanrevik.sdk.util.CollectionUtil;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.PossibleValue;
import com.talvalor.busClass.object.Process;
import com.talvalor.vo.custom.CmbDataVo;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import st.access.dataAccess.EntInstanceDao;
import st.access.dataAccess.ProInstanceDao;
import st.helper.ArrayListHelper;
import st.vo.ComboValue;
import st.vo.EntDefVo;
import st.vo.EntInstanceVo;

public class AttributeHelper {


    /**
     * Scans the attribute's possible values in order and returns the text of the first entry whose
     * value equals the argument. Objects.equals lets a null value match an entry whose value is
     * null. A null result means either no match or a match whose text is null.
     */
    public static String getTextFromValue(Attribute att, String value){
        Collection<CmbDataVo> col = att.getPossibleValues();
        Iterator<CmbDataVo> it = col.iterator();
        while (it.hasNext()){
            CmbDataVo cdv = it.next();
            String itVal = cdv.getValue();
            if (Objects.equals(itVal, value)){
                return cdv.getText();
            }
        }
        return null;
    }

    /**
     * Inverse of getTextFromValue: returns the value of the first entry whose text matches. The
     * combo fillers that take an Entity-loading helper use it as a duplicate check against entries
     * already added.
     */
    public static String getValueFromText(Attribute att, String text){
        Collection<CmbDataVo> col = att.getPossibleValues();
        Iterator<CmbDataVo> it = col.iterator();
        while (it.hasNext()){
            CmbDataVo cdv = it.next();
            String itText = cdv.getText();
            if (Objects.equals(itText, text)){
                return cdv.getValue();
            }
        }
        return null;
    }

    /**
     * Joins every value of a multi-valued source attribute into one string written to the
     * destination, which must have type code S. Sources of type S are joined as is, N values as
     * truncated integers, and D values as day/month/year text. Any other source type returns
     * without changes. Example: N values [3.7, null, 5.0] with separator "-" give "3--5".
     */
    public static void copyAndJoinAttributeValues(Entity ent, String attNameFrom, String attNameTo, String separator) throws BusClassException {
        String type = ent.getAttribute(attNameFrom).getType();
        String typeTo = ent.getAttribute(attNameTo).getType();
        if (!typeTo.equals("S")){
            throw new BusClassException("El atributo de destino debe ser del tipo String");
        }
        // The first flag keeps a separator from being placed before the first element. An empty
        // collection leaves result as "" and writes that.
        String result = "";
        boolean first = true;
        if (type.equals("S")){
            Collection<String> values = CollectionUtil.convertToArrayList((Collection) ent.getAttribute(attNameFrom).getValues(), String.class);
            if (values != null) {
                Iterator<String> ite = values.iterator();
                while (ite.hasNext()) {
                    if (first) {
                        // Unlike the N and D branches, null elements are not mapped to "". A lone
                        // null leaves result null, and a null joined later appears as the text
                        // null.
                        result = ite.next();
                        first = false;
                    } else {
                        result = result + separator + ite.next();
                    }
                }
                // In the S and N branches the destination is written only when the converted
                // collection is not null; otherwise it keeps its old value.
                ent.getAttribute(attNameTo).setValue(result);
            }
            return;
        } else if (type.equals("N")){
            Collection<Double> values = CollectionUtil.convertToArrayList((Collection)ent.getAttribute(attNameFrom).getValues(), Double.class);
            if (values != null) {
                Iterator<Double> ite = values.iterator();
                while (ite.hasNext()) {
                    Double val = ite.next();
                    String valS = "";
                    if (val != null) {
                        // intValue drops the fraction toward zero, so 3.7 becomes "3" and -2.9
                        // becomes "-2". Values outside the int range clamp to Integer.MIN_VALUE or
                        // MAX_VALUE.
                        valS = String.valueOf(val.intValue());
                    }
                    if (first) {
                        result = valS;
                        first = false;
                    } else {
                        result = result + separator + valS;
                    }
                }
                ent.getAttribute(attNameTo).setValue(result);
            }
            return;
        } else if (type.equals("D")){
            // Dates are formatted with '/' between day, month and year, so a '/' separator would
            // make element boundaries indistinguishable from date parts.
            if (separator.equals("/")){
                throw new BusClassException("El separador no puede ser '/' para un campo de origen de tipo fecha");
            }
            Collection<Date> values = CollectionUtil.convertToArrayList((Collection)ent.getAttribute(attNameFrom).getValues(), Date.class);
            if (values != null) {
                Iterator<Date> ite = values.iterator();
                while (ite.hasNext()){
                    Date val = ite.next();
                    String valS = "";
                    if (val != null){
                        // The pattern gives a two-digit day, a two-digit month and a four-digit
                        // year.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        valS = sdf.format(val);
                    }
                    if (first) {
                        result = valS;
                        first = false;
                    } else {
                        result = result + separator + valS;
                    }
                }
            }
            // Unlike the other branches, the date branch writes the destination even when the
            // source collection is null, setting it to "".
            ent.getAttribute(attNameTo).setValue(result);

            return;
        } else {
            return;
        }
    }

    /**
     * Process version of the entity join, with the same type rules and example results. It also
     * has the same asymmetry: the date branch writes "" when the source has no values, while S and
     * N leave the destination unchanged.
     */
    public static void copyAndJoinAttributeValues(Process p, String attNameFrom, String attNameTo, String separator) throws BusClassException {
        String type = p.getAttribute(attNameFrom).getType();
        String typeTo = p.getAttribute(attNameTo).getType();
        if (!typeTo.equals("S")){
            throw new BusClassException("El atributo de destino debe ser del tipo String");
        }
        String result = "";
        boolean first = true;
        if (type.equals("S")){
            Collection<String> values = CollectionUtil.convertToArrayList((Collection) p.getAttribute(attNameFrom).getValues(), String.class);
            if (values != null) {
                Iterator<String> ite = values.iterator();
                while (ite.hasNext()) {
                    if (first) {
                        result = ite.next();
                        first = false;
                    } else {
                        result = result + separator + ite.next();
                    }
                }
                p.getAttribute(attNameTo).setValue(result);
            }
            return;
        } else if (type.equals("N")){
            Collection<Double> values = CollectionUtil.convertToArrayList((Collection)p.getAttribute(attNameFrom).getValues(), Double.class);
            if (values != null) {
                Iterator<Double> ite = values.iterator();
                while (ite.hasNext()) {
                    Double val = ite.next();
                    String valS = "";
                    if (val != null) {
                        valS = String.valueOf(val.intValue());
                    }
                    if (first) {
                        result = valS;
                        first = false;
                    } else {
                        result = result + separator + valS;
                    }
                }
                p.getAttribute(attNameTo).setValue(result);
            }
            return;
        } else if (type.equals("D")){
            if (separator.equals("/")){
                throw new BusClassException("El separador no puede ser '/' para un campo de origen de tipo fecha");
            }
            Collection<Date> values = CollectionUtil.convertToArrayList((Collection)p.getAttribute(attNameFrom).getValues(), Date.class);
            if (values != null) {
                Iterator<Date> ite = values.iterator();
                while (ite.hasNext()){
                    Date val = ite.next();
                    String valS = "";
                    if (val != null){
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        valS = sdf.format(val);
                    }
                    if (first) {
                        result = valS;
                        first = false;
                    } else {
                        result = result + separator + valS;
                    }
                }
            }
            p.getAttribute(attNameTo).setValue(result);

            return;
        } else {
            return;
        }
    }

    /**
     * Inserts the document at the given position in the attribute, then persists the entity so the
     * change is saved before returning.
     */
    public static void addDocumentToAttribute(Entity ent, String nomAtt, String pathSalida, String nameDoc, String desc, boolean lockDoc, boolean deleteOrigFile, int index) throws BusClassException {
        ent.getAttribute(nomAtt).addDocument(index, pathSalida, nameDoc, desc, lockDoc);
        ent.persist();
    }

    /**
     * Appends the document at the end of the attribute and persists the entity at once.
     */
    public static void addDocumentToAttribute(Entity ent, String nomAtt, String pathSalida, String nameDoc, String desc, boolean lockDoc, boolean deleteOrigFile) throws BusClassException {
        ent.getAttribute(nomAtt).addDocument(pathSalida, nameDoc, desc, lockDoc);
        ent.persist();
    }

    /**
     * Adds the document to the process attribute without persisting anything; saving is left to
     * the caller's process handling. The existence check on the source file runs only after the
     * document was added. A missing file therefore raises the exception with the attribute already
     * changed.
     */
    public static void addDocumentToAttribute(Process p, String nomAtt, String pathSalida, String nameDoc, String desc, boolean lockDoc, boolean deleteOrigFile) throws BusClassException {
        p.getAttribute(nomAtt).addDocument(pathSalida, nameDoc, desc, lockDoc);
        if (deleteOrigFile){
            File f1 = new File(pathSalida);
            if (!f1.exists()) {
                throw new BusClassException("El archivo especificado no existe!.");
            }
            f1.delete();
        }
    }

    /**
     * A null or empty attribute name returns null before any attribute lookup. Otherwise it
     * returns the name of the document stored at the index, or null when that slot holds none.
     */
    public static String getAttributeDocNameValue(Entity entIn, String nomAttIn, int indexAttIn) throws BusClassException {
        if (nomAttIn == null || nomAttIn.isEmpty()){
            return null;
        }
        Document doc = entIn.getAttribute(nomAttIn).getDocumentValue(indexAttIn);
        if (doc != null){
            return doc.getName();
        } else {
            return null;
        }
    }

    /**
     * Same guard and lookup as the name getter, but it returns the String produced by
     * download(true) on the document instead of its name.
     */
    public static String getAttributeDocPathValue(Entity entIn, String nomAttIn, int indexAttIn) throws BusClassException {
        if (nomAttIn == null || nomAttIn.isEmpty()){
            return null;
        }
        Document doc = entIn.getAttribute(nomAttIn).getDocumentValue(indexAttIn);
        if (doc != null){
            return doc.download(true);
        } else {
            return null;
        }
    }

    /**
     * Process counterpart of the entity name getter, with the same null returns for a blank name
     * or an empty slot.
     */
    public static String getAttributeDocNameValue(Process p, String nomAttIn, int indexAttIn) throws BusClassException {
        if (nomAttIn == null || nomAttIn.isEmpty()){
            return null;
        }
        Document doc = p.getAttribute(nomAttIn).getDocumentValue(indexAttIn);
        if (doc != null){
            return doc.getName();
        } else {
            return null;
        }
    }

    /**
     * Fills a combo from rows of the generic entity view, filtered through the DAO by the parallel
     * filter lists joined with op. With useEntId the rows carry the instance number and the
     * attribute value. Otherwise each row carries only the value, which becomes both id and text.
     * Example without useEntId: rows [A], [B] give the entries blank, (A,A), (B,B). Repeats are
     * detected with ComboValue.equalsValue against entries kept so far, which makes the check
     * quadratic in the row count.
     */
    public static void setComboValuesWithEntityAttributeRed(Attribute combo, Connection conn, String entName, String attNameOut, ArrayList<String> filterColumns, ArrayList<String> filterValues, ArrayList<Integer> filterTypes, ArrayList<String> filterFieldTypes, boolean useEntId, boolean deleteRepeated, int envId, String op, boolean notNulizar) throws BusClassException {
        EntInstanceDao dao = new EntInstanceDao();
        ArrayList<String> resultColumns = new ArrayList<String>();
        if (useEntId){
            resultColumns.add("bus_ent_inst_name_num");
        }
        resultColumns.add(attNameOut);
        String finalCondition = "order by att_value_1";//por ahora esta fijo el att value 1, no me importa ordenar por los otros atributos
        ArrayList<ArrayList<Object>> filas = dao.getEntInstances(conn, "vw_qry_generic_entity", filterColumns, filterValues, resultColumns, finalCondition/*ord by*/, filterTypes, filterFieldTypes, envId, op, entName);
        ArrayList<ComboValue> comboValues = new ArrayList<ComboValue>();
        for (ArrayList fila : filas){
            Object id = null;
            String text = "";
            // A two-column row exists only when useEntId added the instance number column; any
            // other size reuses the first column for both id and text.
            if (fila.size() == 2){
                id = fila.get(0);
                text = String.valueOf(fila.get(1));
            } else {
                id = fila.get(0);
                text = String.valueOf(fila.get(0));
            }
            ComboValue comboV = new ComboValue(id, text);
            boolean rep = false;
            for (ComboValue v : comboValues){
                if (v.equalsValue(comboV)){
                    rep = true;
                    break;
                }
            }
            // Together these branches add the value unless deleteRepeated is set and an equal
            // value was already kept.
            if (deleteRepeated && !rep){
                comboValues.add(comboV);
            } else if (!deleteRepeated) {
                comboValues.add(comboV);
            }
        }
        // The combo is cleared only after the query succeeds, so a failing DAO call leaves the old
        // entries in place.
        combo.clearPossibleValues();
        // The leading blank entry is added only when at least one value was found and notNulizar
        // is false. An empty result leaves the combo with no entries at all.
        if (comboValues != null && !comboValues.isEmpty() && !notNulizar){
            combo.addPossibleValues(new PossibleValue(null, null));
        }
        for (ComboValue c : comboValues){
            combo.addPossibleValues(new PossibleValue(c.getId(), c.getTextValue()));
        }
    }

    /**
     * Función para setear los posibles valores de un atributo de tipo combo, dentro de un grid. La idea es cargar una línea en el grid y rellenar un combo de una columna con valores de distintas entidades.
     * @param j fila del grid que se quiere modificar
     * @param combo atributo de la línea del grid
     * @param conn connection ya configurado
     * @param entName nombre de la entidad donde se van a filtrar los valores
     * @param attNameOut nombre del atributo que quiero ver en el combo
     * @param filterColumns nombres de las columnas por las que se va a filtrar
     * @param filterValues valores de las columnas por las que se va a filtrar
     * @param filterTypes tipos de las columnas por las que se va a filtrar
     * @param filterFieldTypes consulta por att_value o att_value_N
     * @param useEntId booleano que indica si el id debe ser el id único, o el valor del atributo
     * @param deleteRepeated booleano que indica si deben eliminarse valores repetidos
     * @param envId envId sobre el que se consulta. Hay que estar atentos a este atributo.
     * @param op símbolo que se usa en la consulta (todos los filtros deben ir unidos por él)
     * @throws BusClassException si falla el acceso al atributo
     */
    public static void setComboValuesWithEntityAttributeRedGrid(int j, Attribute combo, Connection conn, String entName, String attNameOut, ArrayList<String> filterColumns, ArrayList<String> filterValues, ArrayList<Integer> filterTypes, ArrayList<String> filterFieldTypes, boolean useEntId, boolean deleteRepeated, int envId, String op) throws BusClassException {
        EntInstanceDao dao = new EntInstanceDao();
        ArrayList<String> resultColumns = new ArrayList<String>();
        if (useEntId){
            resultColumns.add("bus_ent_inst_name_num");
        }
        resultColumns.add(attNameOut);
        // Unlike the non-grid variant, rows come back in instance id order, so combo entries
        // follow creation order rather than attribute value order.
        String finalCondition = "order by bus_ent_inst_id";
        ArrayList<ArrayList<Object>> filas = dao.getEntInstances(conn, "vw_qry_generic_entity", filterColumns, filterValues, resultColumns, finalCondition/*ord by*/, filterTypes, filterFieldTypes, envId, op, entName);
        ArrayList<ComboValue> comboValues = new ArrayList<ComboValue>();
        for (ArrayList fila : filas){
            Object id = null;
            String text = "";
            if (fila.size() == 2){
                id = fila.get(0);
                text = String.valueOf(fila.get(1));
            } else {
                id = fila.get(0);
                text = String.valueOf(fila.get(0));
            }
            ComboValue comboV = new ComboValue(id, text);
            boolean rep = false;
            for (ComboValue v : comboValues){
                if (v.equalsValue(comboV)){
                    rep = true;
                    break;
                }
            }
            if (deleteRepeated && !rep){
                comboValues.add(comboV);
            } else if (!deleteRepeated) {
                comboValues.add(comboV);
            }
        }
        // Clearing takes no row index while the additions below target row j. The blank entry is
        // always added when values exist, because this variant has no notNulizar switch.
        combo.clearPossibleValues();
        if (comboValues != null && !comboValues.isEmpty()){
            combo.addPossibleValues(j, new PossibleValue(null, null));
        }
        for (ComboValue c : comboValues){
            combo.addPossibleValues(j, new PossibleValue(c.getId(), c.getTextValue()));
        }
    }


    /**
     * Loads every instance of the entity in the environment and then loads each as a full Entity
     * through aac, so the cost is one entity load per instance. The combo is cleared and given a
     * blank entry before filtering, so it keeps that entry even when nothing matches. Filters are
     * combined with AND, and attValueFilters must be at least as long as attNameFilters or
     * ArrayList.get throws. A SQLException is rethrown as BusClassException carrying only its
     * message.
     */
    public static void setComboValuesWithEntityAttribute(ApiaAbstractClass aac, Attribute combo, Connection conn, int envId, String entName, String attNameOut, ArrayList<String> attNameFilters, ArrayList attValueFilters, boolean useEntId, boolean deleteRepeated) throws BusClassException {
        try {
            ArrayList<EntInstanceVo> entidades = EntInstanceDao.getAllEntityInstances(conn, entName, envId);
            combo.clearPossibleValues();
            combo.addPossibleValues(new PossibleValue(null, null));
            Entity aux = null;
            for (EntInstanceVo ent : entidades){
                aux = aac.getEntity(ent.getName(), ent.getPre(), Integer.valueOf(ent.getNum().intValue()), ent.getPos());
                boolean agrega = true;
                if (attNameFilters != null) {
                    int i = 0;
                    for (String filtro : attNameFilters) {
                        Object o = aux.getAttribute(filtro).getValue();
                        // An instance is excluded only when both the expected and actual values
                        // are non-null and differ, so a null on either side passes. Example:
                        // filter status="Open" keeps Open and null statuses and drops Closed.
                        // equals is type-sensitive, so an Integer 1 does not match a Double 1.0.
                        if (attValueFilters.get(i) != null && o != null && !attValueFilters.get(i).equals(o)) {
                            agrega = false;
                        }
                        i++;
                    }
                }
                if (agrega) {
                    String text = aux.getAttribute(attNameOut).getValueAsString();
                    // Duplicate detection is by display text against entries already in the combo.
                    // A text counts as new when no entry has it or the matching entry's value is
                    // null or empty.
                    String value = AttributeHelper.getValueFromText(combo, text);
                    if (deleteRepeated && (value == null || value.isEmpty())) {
                        // useEntId chooses the instance identifier number as the stored value;
                        // otherwise the attribute's string value serves as both value and text.
                        if (useEntId) {
                            Object id = aux.getIdentifierObject().getNumber();
                            combo.addPossibleValues(new PossibleValue(id, text));
                        } else {
                            Object id = aux.getAttribute(attNameOut).getValueAsString();
                            combo.addPossibleValues(new PossibleValue(id, text));
                        }
                    } else if (!deleteRepeated){
                        if (useEntId) {
                            Object id = aux.getIdentifierObject().getNumber();
                            combo.addPossibleValues(new PossibleValue(id, text));
                        } else {
                            Object id = aux.getAttribute(attNameOut).getValueAsString();
                            combo.addPossibleValues(new PossibleValue(id, text));
                        }
                    }
                }
            }
        } catch (SQLException sqle){
            throw new BusClassException(sqle.getMessage());
        }
    }

    /**
     * Same loading, clearing and duplicate handling as the AND variant, but an instance is kept as
     * soon as any one filter matches exactly with both sides non-null. Because agrega starts
     * false, a null filter list keeps nothing, and the combo ends with only the blank entry.
     */
    public static void setComboValuesWithEntityAttributeOR(ApiaAbstractClass aac, Attribute combo, Connection conn, int envId, String entName, String attNameOut, ArrayList<String> attNameFilters, ArrayList attValueFilters, boolean useEntId, boolean deleteRepeated) throws BusClassException {
        try {
            ArrayList<EntInstanceVo> entidades = EntInstanceDao.getAllEntityInstances(conn, entName, envId);
            combo.clearPossibleValues();
            combo.addPossibleValues(new PossibleValue(null, null));
            Entity aux = null;
            for (EntInstanceVo ent : entidades){
                aux = aac.getEntity(ent.getName(), ent.getPre(), Integer.valueOf(ent.getNum().intValue()), ent.getPos());
                boolean agrega = false;
                if (attNameFilters != null) {
                    int i = 0;
                    for (String filtro : attNameFilters) {
                        Object o = aux.getAttribute(filtro).getValue();
                        // The break stops at the first matching filter, so later filters cannot
                        // change the outcome for this instance.
                        if (attValueFilters.get(i) != null && o != null && attValueFilters.get(i).equals(o)) {
                            agrega = true;
                            break;
                        }
                        i++;
                    }
                }
                if (agrega) {
                    String text = aux.getAttribute(attNameOut).getValueAsString();
                    String value = AttributeHelper.getValueFromText(combo, text);
                    if (deleteRepeated && (value == null || value.isEmpty())) {
                        if (useEntId) {
                            Object id = aux.getIdentifierObject().getNumber();
                            combo.addPossibleValues(new PossibleValue(id, text));
                        } else {
                            Object id = aux.getAttribute(attNameOut).getValueAsString();
                            combo.addPossibleValues(new PossibleValue(id, text));
                        }
                    } else if (!deleteRepeated){
                        if (useEntId) {
                            Object id = aux.getIdentifierObject().getNumber();
                            combo.addPossibleValues(new PossibleValue(id, text));
                        } else {
                            Object id = aux.getAttribute(attNameOut).getValueAsString();
                            combo.addPossibleValues(new PossibleValue(id, text));
                        }
                    }
                }
            }
        } catch (SQLException sqle){
            throw new BusClassException(sqle.getMessage());
        }
    }

    /**
     * Appends one entry per entity definition returned by the DAO, using the definition name as
     * value and its title as text. It neither clears the combo nor adds a blank entry, so calling
     * it twice duplicates every entry.
     */
    public static void setComboValuesWithEntityNames(Attribute combo, Connection conn, int envId, String entNameFilter, Integer filterType) throws BusClassException {
        try {
            ArrayList<EntDefVo> entidades = EntInstanceDao.getEntitiesNamesFromNameFilter(conn, entNameFilter, filterType, envId);
            for (EntDefVo ent : entidades){
                Object id = ent.getName();
                String text = ent.getTitle();
                combo.addPossibleValues(new PossibleValue(id, text));
            }
        } catch (SQLException sqle){
            throw new BusClassException(sqle.getMessage());
        }
    }

    /**
     * Process-definition counterpart: the name filter list, its filter type and op go to the DAO,
     * and each result adds a (name, title) entry. Existing entries are kept and no blank entry is
     * added.
     */
    public static void setComboValuesWithProcessNames(Attribute combo, Connection conn, int envId, ArrayList proNameFilter, Integer filterType, String op) throws BusClassException {
        try {
            ArrayList<EntDefVo> entidades = ProInstanceDao.getProcessNamesFromNameFilter(conn, proNameFilter, filterType, envId, op);
            for (EntDefVo ent : entidades){
                Object id = ent.getName();
                String text = ent.getTitle();
                combo.addPossibleValues(new PossibleValue(id, text));
            }
        } catch (SQLException sqle){
            throw new BusClassException(sqle.getMessage());
        }
    }

    /**
     * Returns true as soon as any listed attribute has a null value, and false when all have
     * values. Names are given as one comma-separated string. Example: "name,email" with email
     * unset returns true. An empty string yields no names and returns false.
     */
    public static boolean checkAtt(Entity entAct, String attNameS) throws BusClassException {
        ArrayList<String> attNames = new ArrayList<String>();
        if (attNameS.contains(",")){
            String [] str = attNameS.split(",");
            attNames = ArrayListHelper.getArray(str);
        } else {
            if (!attNameS.isEmpty()) {
                attNames.add(attNameS);
            } else {
                attNames = null;
            }
        }
        // The null check on attNames covers the empty-string case, where the list was set to null
        // rather than left empty.
        for (int i = 0; attNames != null && i < attNames.size(); i++) {
            if (entAct.getAttribute(attNames.get(i)).getValue() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the entire value collection of the entity attribute onto the process attribute,
     * replacing whatever it held.
     */
    public static void copyEntityAttributeToProcess(Entity from, Process to, String attFrom, String attTo) throws BusClassException {
        Collection valuesFrom = from.getAttribute(attFrom).getValues();
        to.getAttribute(attTo).setValues(valuesFrom);
    }

    /**
     * Copies values pairwise by position from attsOrig to attsDes. The two flags choose whether
     * each side is the entity or the process, and only the chosen object must be non-null. Because
     * the flags are the same for every pair, a null-object exception always fires on the first
     * pair before anything is copied. Zero-length arrays copy nothing and perform no null checks.
     */
    public static void copyAttributes(Entity from, Process fromP, Entity to, Process toP, String [] attsOrig, boolean areEntAttsOrig, String [] attsDes, boolean areEntAttsDes) throws BusClassException {
        if (attsOrig.length != attsDes.length){
            throw new BusClassException("La cantidad de atributos de origen debe ser igual a la de destino");
        }
        int i = 0;
        for (String nameOrig : attsOrig){
            String nameDes = attsDes[i];
            Attribute att = null;
            if (areEntAttsOrig){
                if (from == null){
                    throw new BusClassException("La entidad de orgien es nula");
                }
                att = from.getAttribute(nameOrig);
            } else {
                if (fromP == null){
                    throw new BusClassException("El proceso de origen es nulo");
                }
                att = fromP.getAttribute(nameOrig);
            }
            if (areEntAttsDes){
                if (to == null){
                    throw new BusClassException("La entidad de destino es nula");
                }
                // A source attribute whose values are null is skipped, so the destination keeps
                // its existing values instead of being cleared.
                if (att.getValues() != null) {
                    to.getAttribute(nameDes).setValues(att.getValues());
                }
            } else {
                if (toP == null){
                    throw new BusClassException("El proceso de destino es nulo");
                }
                if (att.getValues() != null) {
                    toP.getAttribute(nameDes).setValues(att.getValues());
                }
            }
            i++;
        }
    }

    /**
     * Appends the download URL of every document attached to the source entity to the target
     * attribute's current values. A null value collection starts a fresh list. Existing values are
     * kept, so attribute [u1] plus two documents becomes [u1, d1, d2], and a repeated call appends
     * the URLs again.
     */
    public static void copyEntityDocumentsToEntityAtt(Entity from, Entity to, String attName) throws BusClassException {
        Collection<Document> entDocs = from.getDocuments();
        Collection<Object> attValues = to.getAttribute(attName).getValues();
        if (attValues == null){
            attValues = new ArrayList<Object>();
        }
        for (Document d : entDocs){
            String url = d.getUrlForDownload();
            attValues.add(url);
        }
        to.getAttribute(attName).setValues(attValues);
    }

    /**
     * Same append-URLs behaviour as the entity version, but written to a process attribute.
     */
    public static void copyEntityDocumentsToProcessAtt(Entity from, Process to, String attName) throws BusClassException {
        Collection<Document> entDocs = from.getDocuments();
        Collection<Object> attValues = to.getAttribute(attName).getValues();
        if (attValues == null){
            attValues = new ArrayList<Object>();
        }
        for (Document d : entDocs){
            String url = d.getUrlForDownload();
            attValues.add(url);
        }
        to.getAttribute(attName).setValues(attValues);
    }

    /**
     * Funcion para filtrar una tabla segun un att. Se itera el att que se quiere mostrar y se decide si se agrega o no para luego setearse
     * @param attToGet El att varchar del UI de la tabla que se quiere exponer advanced (bind variable)
     * @param attFilter El att varchar del UI de la tabla por el cual se desea filtrar (bind_variable)
     * @param valueToCheck Un string que indica qué valor debería tener un combo (manual) para agregarse al atributo a mostrar
     * @return los valores de attToGet cuyo filtro coincide con valueToCheck, o null si alguno de los atributos no tiene valores
     * @throws BusClassException si falla el acceso a los valores
     */
    public static ArrayList<Object> filterByAttribute(Attribute attToGet, Attribute attFilter, String valueToCheck) throws BusClassException {
        Collection<String> checks = CollectionUtil.convertToArrayList((Collection)attFilter.getValues(), String.class);
        Collection<Object> obj = attToGet.getValues();
        if (checks == null ||  obj == null){
            return null;
        } else {
            // i walks the filter column in step with the value column, so the two are treated as
            // rows of one grid aligned by index. Example: filter [Y, N, Y], values [a, b, c],
            // valueToCheck "Y" gives [a, c].
            int i = 0;
            // The cast requires the values collection to be an ArrayList at runtime; any other
            // Collection type throws ClassCastException.
            ArrayList<Object> arreglo = CollectionUtil.convertToArrayList((ArrayList)obj, String.class);
            ArrayList<Object> devolver = new ArrayList<Object>();
            Iterator<String> it = checks.iterator();
            while(it.hasNext()){
                // Calling equals on valueToCheck means a null filter cell just fails to match. If
                // the filter column is longer than the value column, arreglo.get throws
                // IndexOutOfBoundsException at the first extra match.
                if (valueToCheck.equals(it.next())){
                    Object atributo = arreglo.get(i);
                    devolver.add(atributo);
                }
                i++;
            }
            return devolver;
        }
    }
}
