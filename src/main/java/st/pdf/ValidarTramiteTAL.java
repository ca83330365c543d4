/*
 * Validates the documents of a transfer procedure stored on the current entity and lists what is
 * missing in two text attributes. Items in the requeridos list are blocking (they throw unless
 * bloqueaRequerido is false), while result items are only reported. The transfer type picks a
 * branch: one natural-person acquirer, a legal person with its members, a set of numbered legal
 * and natural persons, or a single natural person. Helper business classes set certificate and
 * electronic-domicile checkbox attributes, which are then read back and compared with "true", and
 * chkDocument checks the PDF name and signatures. The documents are concatenated last, only if
 * nothing was thrown.
 */
package st.pdf;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.DAOException;

import st.constants.Labels;
import st.constants.Values;

/**
 * Runs as a business class; all its work happens in executeClass, which shares state with the
 * helpers only through the current entity's attributes.
 */
public class ValidarTramiteTAL extends ApiaAbstractClass {

    /**
     * Steps run in a fixed order: clear the two outputs, add to the two lists, write result, then
     * throw or write requeridos, and concatenate the documents. If the requeridos list is
     * blocking, result is already stored when the exception is thrown, attRequeridos stays cleared
     * and the documents are not concatenated.
     */
    protected void executeClass() throws BusClassException {

        Entity ent = this.getCurrentEntity();
        // The attResult, attRequerido and attDoc parameters hold attribute names, not values, and
        // each is resolved on the current entity.
        Attribute attResult = this.getCurrentEntity().getAttribute(this.getParameter("attResult").getValuesAsString());
        Attribute attRequeridos = this.getCurrentEntity().getAttribute(this.getParameter("attRequerido").getValuesAsString());
        Attribute attDoc = this.getCurrentEntity().getAttribute(this.getParameter("attDoc").getValuesAsString());
        // Each check flag is true only for the exact text "true"; "TRUE", "1" or an empty value
        // turn that check off.
        boolean chkDgi = this.getParameter("chkDgi").getValuesAsString().equals("true");;
        boolean chkBps = this.getParameter("chkBps").getValuesAsString().equals("true");;
        boolean chkDomEl = this.getParameter("chkDomEl").getValuesAsString().equals("true");;
        
        // Blocking is the default: an empty bloqueaRequerido keeps it true, "true" keeps it true,
        // and any other non-empty value such as "false" makes the required list only informative.
        boolean bloqueaRequerido = true;
        
        if(this.getParameter("bloqueaRequerido").getValuesAsString() !=null && !this.getParameter("bloqueaRequerido").getValuesAsString().isEmpty())
            bloqueaRequerido = this.getParameter("bloqueaRequerido").getValuesAsString().equals("true");
        String result,requeridos;
        
        // Clearing first means a run that finds nothing leaves both outputs empty rather than
        // holding messages from an earlier run.
        attResult.clear();
        attRequeridos.clear();
        
        result = "";
        requeridos = "";
        
        // The contract check runs first, so its message, if any, leads the required list. The
        // helper returns an empty string when the check passes.
        requeridos += CheckDocsRequeridosMedio();
        
        // Each certificate or domicile check follows the same pattern: a helper class sets the
        // checkbox attribute, then the attribute is read back and anything other than "true" adds
        // a required entry.
        if (chkDomEl){
            // A RUT attribute is passed here with tipoDoc "3", while natural persons pass a
            // document-number attribute with "1".
            this.ChequearDomicilioElectronico("URSEC_MEDIO_ADQ_RUT_STR", "URSEC_MEDIO_ADQ_DOM_ELECTRONICO_STR", "3");
            if(!ent.getAttribute("URSEC_MEDIO_ADQ_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
                requeridos += "* Falta domicilio electronico de " + ent.getAttribute("URSEC_MEDIO_ADQ_RAZON_SOCIAL_STR").getValueAsString() + "<br/>";
        }
        
        if (chkBps){
            // Index "0" is passed because these medium attributes hold a single value.
            this.ChequearCertificadoBps("URSEC_MEDIO_ADQ_RUT_STR","0","URSEC_MEDIO_ADQ_CERTIFICADO_BPS_STR","URSEC_MEDIO_ADQ_CERT_BPS_FECHA_DATE","URSEC_MEDIO_ADQ_CERT_BPS_NRO_STR");
            if(!ent.getAttribute("URSEC_MEDIO_ADQ_CERTIFICADO_BPS_STR").getValueAsString().equals("true"))
                requeridos += "* Falta certificado BPS de " + ent.getAttribute("URSEC_MEDIO_ADQ_RAZON_SOCIAL_STR").getValueAsString() + "<br/>";
        }
        
        if (chkDgi){
            this.ChequearCertificadoDgi("URSEC_MEDIO_ADQ_RUT_STR","0","URSEC_MEDIO_ADQ_CERTIFICADO_DGI_STR","URSEC_MEDIO_ADQ_CERT_DGI_FECHA_DATE","URSEC_MEDIO_ADQ_CERT_DGI_NRO_STR");
            if(!ent.getAttribute("URSEC_MEDIO_ADQ_CERTIFICADO_DGI_STR").getValueAsString().equals("true"))
                requeridos += "* Falta certificado DGI de " + ent.getAttribute("URSEC_MEDIO_ADQ_RAZON_SOCIAL_STR").getValueAsString()+ "<br/>";
        }
        
        // Only "2" selects the natural-person acquirer path; any other value, including empty,
        // goes to the total-transfer checks in the else branch.
        String tipoTransf = ent.getAttribute(Labels.ATT_URSEC_MEDIO_ADQ_TIPO_TRANSFERENCIA_STR).getValueAsString();
        
        if (tipoTransf.equals("2")){
            String apellido = ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
            String nombre = ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();

            // With && binding tighter than ||, the domicile is checked unless the mode is "4" and
            // the company type is "1" or "4". For example, mode "4" with type "2" is checked, mode
            // "4" with type "1" is skipped, and mode "1" is always checked when chkDomEl is set.
            if (ent.getAttribute("URSEC_MEDIO_ADQ_TIPO_TRANSFERENCIA_STR").getValueAsString().equals("2") && (!ent.getAttribute("URSEC_MEDIO_ADQ_MODO_STR").getValueAsString().equals("4") || !ent.getAttribute("URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR").getValueAsString().equals("1") && !ent.getAttribute("URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR").getValueAsString().equals("4")) && chkDomEl){
                this.ChequearDomicilioElectronico("URSEC_ADQ_PERSONA_FISICA_DOC_NUMERO_STR", "URSEC_ADQ_PERSONA_FISICA_DOM_ELECTRONICO_STR", "1");
                if(!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
                    requeridos += "* Falta domicilio electronico de " + nombre + " " + apellido + "<br/>";
            }
            
            // A unipersonal value of "2" adds BPS and DGI checks against the person's unipersonal
            // RUT attribute.
            if (ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNIPERSONAL_STR").getValueAsString().equals("2") ){
                if (chkBps){
                    this.ChequearCertificadoBps("URSEC_ADQ_PERSONA_FISICA_UNI_RUT_STR","0","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_STR","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_FECHA_DATE","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_NRO_STR");
                    if(!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_STR").getValueAsString().equals("true"))
                        requeridos += "* Falta certificado BPS de " + ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_RAZON_SOC_STR").getValueAsString()+ "<br/>";
                }
                if (chkDgi){
                    this.ChequearCertificadoDgi("URSEC_ADQ_PERSONA_FISICA_UNI_RUT_STR","0","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_STR","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_FECHA_DATE","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_NRO_STR");
                    if(!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_STR").getValueAsString().equals("true"))
                        requeridos += "* Falta certificado DGI de " + ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_RAZON_SOC_STR").getValueAsString()+ "<br/>";
                }
            }

            // This is the complement of the condition at the domicile check: the same mode "4"
            // with type "1" or "4" case selects the foreign judicial-records attribute, and every
            // other case uses the local one.
            if (ent.getAttribute("URSEC_MEDIO_ADQ_MODO_STR").getValueAsString().equals("4") && (ent.getAttribute("URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR").getValueAsString().equals("1") || ent.getAttribute("URSEC_MEDIO_ADQ_TIPO_EMPRESA_STR").getValueAsString().equals("4"))){
                // chkSign false means only a PDF-named document is needed for judicial records; no
                // signature is checked.
                if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_ANT_JUDICIALES_EXTRJ_STR",0,false)){
                    requeridos += "* Falta solicitud de antecedentes judiciales de " + nombre + " " + apellido + "<br/>";
                }
            } else {
                if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_ANT_JUDICIALES_STR",0,false)){
                    requeridos += "* Falta solicitud de antecedentes judiciales de " + nombre + " " + apellido+ "<br/>";
                }
            }
            // The sworn statement needs a signed, valid PDF, and a missing one goes to result, so
            // it never blocks.
            if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_DECLARACION_JURADA_STR",0,true)) {
                result += "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de " + nombre + " " + apellido+ "<br/>";
            }            
        } else {
            // The total-transfer BPS and DGI presence check always runs on this path, before the
            // acquirer-type branches.
            requeridos += CheckDocsRequeridosTotal();            
            String tipoAdq = this.getCurrentEntity().getAttribute("URSEC_TRANSF_TOTAL_TIPO_ADQ_STR").getValueAsString();
            // "2" handles a legal person and its members, "3" a single natural person in the final
            // else, and any other value, including empty, the numbered consortium entities.
            if (tipoAdq.equals("2")){
                boolean lPatrimonial;
                String razonSoc = this.getCurrentEntity().getAttribute("URSEC_PERSONA_JURIDICA_RAZON_SOCIAL_STR").getValueAsString();
                if (chkDomEl){
                    this.ChequearDomicilioElectronico("URSEC_PERSONA_JURIDICA_RUT_STR", "URSEC_PERSONA_JURIDICA_DOM_ELECTRONICO_STR", "3");
                    if(!ent.getAttribute("URSEC_PERSONA_JURIDICA_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
                        requeridos += "* Falta domicilio electronico de " + razonSoc + "<br/>";
                } 
                if (chkBps){
                    this.ChequearCertificadoBps("URSEC_PERSONA_JURIDICA_RUT_STR","0","URSEC_PERSONA_JURIDICA_CERTIFICADO_BPS_STR","URSEC_PERSONA_JURIDICA_CERT_BPS_FECHA_DATE","URSEC_PERSONA_JURIDICA_CERT_BPS_NRO_STR");
                    if(!ent.getAttribute("URSEC_PERSONA_JURIDICA_CERTIFICADO_BPS_STR").getValueAsString().equals("true"))
                        requeridos += "* Falta certificado BPS de " + razonSoc + "<br/>";
                }
                if (chkDgi){
                    this.ChequearCertificadoDgi("URSEC_PERSONA_JURIDICA_RUT_STR","0","URSEC_PERSONA_JURIDICA_CERTIFICADO_DGI_STR","URSEC_PERSONA_JURIDICA_CERT_DGI_FECHA_DATE","URSEC_PERSONA_JURIDICA_CERT_DGI_NRO_STR");
                    if(!ent.getAttribute("URSEC_PERSONA_JURIDICA_CERTIFICADO_DGI_STR").getValueAsString().equals("true"))
                        requeridos += "* Falta certificado DGI de " + razonSoc+ "<br/>";
                }

                if (!this.chkDocument("URSEC_PERSONA_JURIDICA_INVERSIONES_STR",0,true)) {
                    result += "* Presupuesto de inversiones y costos para instalar y operar el Servicios (Art. 106 B Ley 19307) - Inicial y proyección a 5 años de " + razonSoc+ "<br/>";
                } 
                if (!this.chkDocument("URSEC_PERSONA_JURIDICA_PLAN_NEGOCIO_STR",0,true)) {
                    result += "* Plan de negocio - Proyección a 5 años de " + razonSoc+ "<br/>";
                }
                if (!this.chkDocument("URSEC_PERSONA_JURIDICA_ORIGENES_FONDOS_STR",0,true)) {
                    result += "* Acreditación de orígenes de fondos de " + razonSoc+ "<br/>";
                }

                if (!this.chkDocument("URSEC_PERSONA_JURIDICA_DECLARACION_JURADA_STR",0,true)) {
                    result += "* Declaración jurada art. 105 ley 19307 de " + razonSoc+ "<br/>";
                }
                // Without a valid balance sheet, each member lacking a net worth statement is listed
                boolean lContable = this.chkDocument("URSEC_PERSONA_JURIDICA_ESTADO_CONTABLE_STR",0,true);
                // lPatrimonial records whether at least one member lacks a net worth statement,
                // and the header in resultContable is added only in that case.
                lPatrimonial = false;
                String resultContable = "";
                if (!lContable)
                    resultContable = "* Estado contable de " + razonSoc + " ó de responsabilidad patrimonial de :<br/>";
                
                // The number of members comes from how many values the surname attribute holds,
                // and the name, unipersonal and document attributes are read at the same index j.
                Object[] integrantesPJ = (getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_0_APELLIDO_PRIMER_STR").getValues()).toArray();
                for (int j = 0; j < integrantesPJ.length; j++) {
                    String apellido = getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_0_APELLIDO_PRIMER_STR").getValueAsString(j);
                    String nombre = getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_0_NOMBRE_PRIMER_STR").getValueAsString(j);
                    // Each member's unipersonal flag is read at index j, so only members marked
                    // "2" get BPS and DGI checks.
                    if (ent.getAttribute("URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_STR").getValueAsString(j).equals("2")){
                        if (chkBps){
                        // The member index goes to the helper as text, so it checks the j-th value
                        // of the document-number attribute.
                        this.ChequearCertificadoBps("URSEC_ADQ_INTEGRANTE_0_DOC_NUMERO_STR",String.valueOf(j),"URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_CERT_BPS_STR","URSEC_ADQ_INTEGRANTE_0_UNI_CERT_BPS_FECHA_DATE","URSEC_ADQ_INTEGRANTE_0_UNI_CERT_BPS_NRO_STR");
                            if(!ent.getAttribute("URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_CERT_BPS_STR").getValueAsString(j).equals("true"))
                                requeridos += "* Falta certificado BPS de " + ent.getAttribute("URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_RAZON_SOC_STR").getValueAsString()+ "<br/>";
                        }
                        if (chkDgi){
                            this.ChequearCertificadoDgi("URSEC_ADQ_INTEGRANTE_0_DOC_NUMERO_STR",String.valueOf(j),"URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_CERT_DGI_STR","URSEC_ADQ_INTEGRANTE_0_UNI_CERT_DGI_FECHA_DATE","URSEC_ADQ_INTEGRANTE_0_UNI_CERT_DGI_NRO_STR");
                            if(!ent.getAttribute("URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_CERT_DGI_STR").getValueAsString(j).equals("true"))
                                requeridos += "* Falta certificado DGI de " + ent.getAttribute("URSEC_ADQ_INTEGRANTE_0_UNIPERSONAL_RAZON_SOC_STR").getValueAsString()+ "<br/>";
                        }
                    }
                    // Index j is used here, as in the sworn statement and net worth checks.
                    if (!this.chkDocument("URSEC_ADQ_INTEGRANTE_0_ANT_JUDICIALES_STR",j,false)){
                        requeridos += "* Falta solicitud de antecedentes judiciales de "+  nombre + " " + apellido + "<br/>";
                    }
                    if (!this.chkDocument("URSEC_ADQ_INTEGRANTE_0_DECLARACION_JURADA_STR",j,true)) {
                        result += "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de " +  nombre + " " + apellido+ "<br/>";
                    }
                    // The inner check runs only when the balance sheet failed, because the
                    // unbraced if covers just the next statement.
                    if (!lContable)
                        if (!this.chkDocument("URSEC_ADQ_INTEGRANTE_0_ESTADO_PATRIMONIAL_STR",j,true)) {
                            resultContable += "          * " +  nombre + " " + apellido+ "<br/>";
                            lPatrimonial = true;
                        }
                }
                // Example: with the balance sheet missing and three members, where only the second
                // lacks a statement, result gets the header plus one indented name. If all three
                // have statements, nothing is added even though the balance sheet is missing.
                if (lPatrimonial)
                    result += resultContable;
            } else if (!tipoAdq.equals("3")){
                // Consortium path: the signed contract is checked once, then each numbered legal
                // person and natural person gets its own checks.
                if (!this.chkDocument("URSEC_TRANSF_TOTAL_CONSORCIO_CONTRATO_STR",0,true)) {
                    result += "* Testimonio notarial del contrato de consorcio <br/>" ;
                }

                // The counts are parsed as doubles and truncated, so "2.0" gives 2. Empty or
                // non-numeric text throws NumberFormatException, which this method does not catch.
                Integer cantPJ = (int)Double.parseDouble(getCurrentEntity().getAttribute("URSEC_CONSORCIO_CANT_PERSONAS_JURIDICAS_NUM").getValueAsString());
                Integer cantPF = (int)Double.parseDouble(getCurrentEntity().getAttribute("URSEC_CONSORCIO_CANT_PERSONAS_FISICAS_NUM").getValueAsString());

                Integer i=0;
                while (i < cantPJ){
                    boolean lContable;
                    boolean lPatrimonial;
                    // The index text builds each entity's attribute names, so i = 1 reads
                    // URSEC_PERSONA_JURIDICA_1_RAZON_SOCIAL_STR, and members come from
                    // URSEC_ADQ_INTEGRANTE_1_...
                    String integrante = i.toString();
                    String razonSoc = getCurrentEntity().getAttribute("URSEC_PERSONA_JURIDICA_" + integrante + "_RAZON_SOCIAL_STR").getValueAsString();

                    if (chkDomEl){
                        this.ChequearDomicilioElectronico("URSEC_PERSONA_JURIDICA_" + integrante + "_RUT_STR", "URSEC_PERSONA_JURIDICA_" + integrante + "_DOM_ELECTRONICO_STR", "3");
                        if(!ent.getAttribute("URSEC_PERSONA_JURIDICA_" + integrante + "_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
                            requeridos += "* Falta domicilio electronico de " + razonSoc+ "<br/>";
                    }
                    if (chkBps){
                        this.ChequearCertificadoBps("URSEC_PERSONA_JURIDICA_" + integrante + "_RUT_STR","0","URSEC_PERSONA_JURIDICA_" + integrante + "_CERTIFICADO_BPS_STR","URSEC_PERSONA_JURIDICA_" + integrante + "_CERT_BPS_FECHA_DATE","URSEC_PERSONA_JURIDICA_" + integrante + "_CERT_BPS_NRO_STR");
                        if(!ent.getAttribute("URSEC_PERSONA_JURIDICA_" + integrante + "_CERTIFICADO_BPS_STR").getValueAsString().equals("true"))
                            requeridos += "* Falta certificado BPS de " + razonSoc+ "<br/>";
                    }
                    if (chkDgi){
                        this.ChequearCertificadoDgi("URSEC_PERSONA_JURIDICA_" + integrante + "_RUT_STR","0","URSEC_PERSONA_JURIDICA_" + integrante + "_CERTIFICADO_DGI_STR","URSEC_PERSONA_JURIDICA_" + integrante + "_CERT_DGI_FECHA_DATE","URSEC_PERSONA_JURIDICA_" + integrante + "_CERT_DGI_NRO_STR");
                        if(!ent.getAttribute("URSEC_PERSONA_JURIDICA_" + integrante + "_CERTIFICADO_DGI_STR").getValueAsString().equals("true"))
                            requeridos += "* Falta certificado DGI de " + razonSoc+ "<br/>";
                    }

                    // lContable, lPatrimonial and resultContable are reset for each legal person,
                    // so one entity's net worth list never mixes into another's.
                    lContable = this.chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_ESTADO_CONTABLE_STR",0,true);
                    lPatrimonial = false;
                    String resultContable = "";
                    if (!lContable)
                        resultContable = "* Estado contable de " + razonSoc + " ó de responsabilidad patrimonial de :<br/>";

                    if (!this.chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_INVERSIONES_STR",0,true)) {
                        result += "* Presupuesto de inversiones y costos para instalar y operar el Servicios (Art. 106 B Ley 19307) - Inicial y proyección a 5 años de " + razonSoc+ "<br/>";
                    } 
                    if (!this.chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_PLAN_NEGOCIO_STR",0,true)) {
                        result += "* Plan de negocio - Proyección a 5 años de " + razonSoc+ "<br/>";
                    } 
                    if (!this.chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_ORIGENES_FONDOS_STR",0,true)) {
                        result += "* Acreditación de orígenes de fondos de " + razonSoc+ "<br/>";
                    } 
                    if (!this.chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_DECLARACION_JURADA_STR",0,true)) {
                        result += "* Declaración jurada art. 105 ley 19307 de " + razonSoc+ "<br/>";
                    } 
                    if (!this.chkDocument("URSEC_PERSONA_JURIDICA_" + integrante + "_CERTIFICADO_STR",0,true)) {
                        result += "* Certificado notarial de personería jurídica (art. 106) de " + razonSoc+ "<br/>";
                    }

                    // Members of entity i are the values of its own numbered surname attribute,
                    // read by index j as in the single legal-person path.
                    Object[] integrantesPJ = (getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_APELLIDO_PRIMER_STR").getValues()).toArray();
                    for (Integer j = 0; j < integrantesPJ.length; j++) {
                        String apellido = getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_APELLIDO_PRIMER_STR").getValueAsString(j);
                        String nombre = getCurrentEntity().getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_NOMBRE_PRIMER_STR").getValueAsString(j);

                        if (ent.getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_STR").getValueAsString(j).equals("2")){
                            
                            if (chkBps){
                            // Unlike the single legal-person path, the unipersonal RUT attribute
                            // is passed here, at the member's index j.
                            this.ChequearCertificadoBps("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_RUT_STR",j.toString(),"URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_CERT_BPS_STR","URSEC_ADQ_INTEGRANTE_" + integrante + "_UNI_CERT_BPS_FECHA_DATE","URSEC_ADQ_INTEGRANTE_" + integrante + "_UNI_CERT_BPS_NRO_STR");
                                if(!ent.getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_CERT_BPS_STR").getValueAsString(j).equals("true"))
                                    requeridos += "* Falta certificado BPS de " + ent.getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_RAZON_SOC_STR").getValueAsString()+ "<br/>";
                            }
                            
                            if (chkDgi){
                            this.ChequearCertificadoDgi("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_RUT_STR",j.toString(),"URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_CERT_DGI_STR","URSEC_ADQ_INTEGRANTE_" + integrante + "_UNI_CERT_DGI_FECHA_DATE","URSEC_ADQ_INTEGRANTE_" + integrante + "_UNI_CERT_DGI_NRO_STR");
                                if(!ent.getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_CERT_DGI_STR").getValueAsString(j).equals("true"))
                                    requeridos += "* Falta certificado DGI de " + ent.getAttribute("URSEC_ADQ_INTEGRANTE_" + integrante + "_UNIPERSONAL_RAZON_SOC_STR").getValueAsString()+ "<br/>";
                            }
                        }
                        if (!this.chkDocument("URSEC_ADQ_INTEGRANTE_" + integrante + "_ANT_JUDICIALES_STR",j,false)){
                            requeridos += "* Falta solicitud de antecedentes judiciales de "+  nombre + " " + apellido + "<br/>";
                        }
                        if (!this.chkDocument("URSEC_ADQ_INTEGRANTE_" + integrante + "_DECLARACION_JURADA_STR",j,true)) {
                            result += "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de " +  nombre + " " + apellido+ "<br/>";
                        }
                        if (!lContable) 
                            if (!this.chkDocument("URSEC_ADQ_INTEGRANTE_" + integrante + "_ESTADO_PATRIMONIAL_STR",j,true)) {
                                resultContable += "          * " +  nombre + " " + apellido+ "<br/>";
                                lPatrimonial = true;
                            }
                    }
                    // The net worth list of this entity is added right after its own members,
                    // before the next entity starts.
                    if (lPatrimonial)
                        result += resultContable;

                    i++;
                }

                // Each natural person has its own numbered single-valued attribute set, so every
                // document check in this loop uses index 0.
                for (Integer iPF = 0; iPF < cantPF; iPF++) {
                    String integrante = iPF.toString();
                    String apellido = getCurrentEntity().getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_APELLIDO_PRIMER_STR").getValueAsString();
                    String nombre = getCurrentEntity().getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_NOMBRE_PRIMER_STR").getValueAsString();

                    if (chkDomEl){
                        // tipoDoc "1" goes with the person's document-number attribute, as in the
                        // other natural-person checks.
                        this.ChequearDomicilioElectronico("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DOC_NUMERO_STR", "URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DOM_ELECTRONICO_STR", "1");
                        if(!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
                            requeridos += "* Falta domicilio electronico de " + nombre + " " + apellido + "<br/>";
                    } 
                    if (ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNIPERSONAL_STR").getValueAsString().equals("2")){
                        if (chkBps){
                            // Here the person's document-number attribute is passed as nomAtt for
                            // the unipersonal certificate checks.
                            this.ChequearCertificadoBps("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DOC_NUMERO_STR","0","URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_BPS_STR","URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_BPS_FECHA_DATE","URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_BPS_NRO_STR");
                            if(!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_BPS_STR").getValueAsString().equals("true"))
                                requeridos += "* Falta certificado BPS de " + ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_RAZON_SOC_STR").getValueAsString()+ "<br/>";
                        }
                        if (chkDgi){
                            this.ChequearCertificadoDgi("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DOC_NUMERO_STR","0","URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_DGI_STR","URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_DGI_FECHA_DATE","URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_DGI_NRO_STR");
                            if(!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_CERT_DGI_STR").getValueAsString().equals("true"))
                                requeridos += "* Falta certificado DGI de " + ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_UNI_RAZON_SOC_STR").getValueAsString()+ "<br/>";
                        }    
                    }

                    if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_ANT_JUDICIALES_STR",0,false)){
                        requeridos += "* Falta solicitud de antecedentes judiciales de "+  nombre + " " + apellido + "<br/>";
                    }
                    
                    // A consortium natural person has no balance-sheet alternative, so a missing
                    // signed net worth statement is always reported.
                    if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_ESTADO_PATRIMONIAL_STR",0,true)) {
                        result += "* Estado de responsabilidad patrimonial de " +  nombre + " " + apellido+ "<br/>";
                    }
                    if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_INVERSIONES_STR",0,true)) {
                        result += "* Presupuesto de inversiones y costos para instalar y operar el Servicios (Art. 104 E Ley 19307) - Inicial y proyección a 5 años de " +  nombre + " " + apellido+ "<br/>";
                    }
                    if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_PLAN_NEGOCIO_STR",0,true)) {
                        result += "* Plan de negocio - Proyección a 5 años de " +  nombre + " " + apellido+ "<br/>";
                    }
                    if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_ORIGENES_FONDOS_STR",0,true)) {
                        result += "* Constancia de orígen de fondos de " +  nombre + " " + apellido+ "<br/>";
                    }
                    if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_" + integrante + "_DECLARACION_JURADA_STR",0,true)) {                    
                        result += "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de "+  nombre + " " + apellido + "<br/>";
                    }
                }                       
            } else {
                // Single natural-person acquirer of a total transfer; all its attributes are
                // unnumbered and single-valued.
                String apellido = this.getCurrentEntity().getAttribute("URSEC_ADQ_PERSONA_FISICA_APELLIDO_PRIMER_STR").getValueAsString();
                String nombre = this.getCurrentEntity().getAttribute("URSEC_ADQ_PERSONA_FISICA_NOMBRE_PRIMER_STR").getValueAsString();
                
                if (chkDomEl){
                    this.ChequearDomicilioElectronico("URSEC_ADQ_PERSONA_FISICA_DOC_NUMERO_STR", "URSEC_ADQ_PERSONA_FISICA_DOM_ELECTRONICO_STR", "1");
                    if(!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_DOM_ELECTRONICO_STR").getValueAsString().equals("true"))
                        requeridos += "* Falta domicilio electronico de " + nombre + " " + apellido + "<br/>";
                } 
                
                if (ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNIPERSONAL_STR").getValueAsString().equals("2")){
                    if (chkBps){
                        this.ChequearCertificadoBps("URSEC_ADQ_PERSONA_FISICA_DOC_NUMERO_STR","0","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_STR","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_FECHA_DATE","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_NRO_STR");
                        if(!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_CERT_BPS_STR").getValueAsString().equals("true"))
                            requeridos += "* Falta certificado BPS de " + ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_RAZON_SOC_STR").getValueAsString()+ "<br/>";
                    }
                    if (chkDgi){
                        this.ChequearCertificadoDgi("URSEC_ADQ_PERSONA_FISICA_DOC_NUMERO_STR","0","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_STR","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_FECHA_DATE","URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_NRO_STR");
                        if(!ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_CERT_DGI_STR").getValueAsString().equals("true"))
                            requeridos += "* Falta certificado DGI de " + ent.getAttribute("URSEC_ADQ_PERSONA_FISICA_UNI_RAZON_SOC_STR").getValueAsString()+ "<br/>";
                    }    
                }

                // This path checks the TOTAL_ANT_JUDICIALES attribute, not the ANT_JUDICIALES one
                // used by the medium natural-person path.
                if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_TOTAL_ANT_JUDICIALES_STR",0,false)){
                    requeridos += "* Falta solicitud de antecedentes judiciales de "+  nombre + " " + apellido + "<br/>";
                }

                if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_ESTADO_PATRIMONIAL_STR",0,true)){
                    result += "* Estado de responsabilidad patrimonial de " + nombre + " " + apellido + "<br/>" ;
                }

                if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_INVERSIONES_STR",0,true)){
                    result += "* Presupuesto de inversiones y costos para instalar y operar el Servicios (Art. 104 E Ley 19307) - Inicial y proyección a 5 años de "+  nombre + " " + apellido + "<br/>";
                } 

                if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_PLAN_NEGOCIO_STR",0,true)){
                    result += "* Plan de negocio - Proyección a 5 años de "+  nombre + " " + apellido + "<br/>" ;
                }

                if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_ORIGENES_FONDOS_STR",0,true)){
                    result += "* Constancia de orígen de fondos de "+  nombre + " " + apellido + "<br/>" ;
                } 

                if (!this.chkDocument("URSEC_ADQ_PERSONA_FISICA_DECLARACION_JURADA_STR",0,true)){
                    result += "* Declaración Jurada del lit. G art 104 y Art. 105 Ley 19307 de "+  nombre + " " + apellido + "<br/>";
                }
            } 
        }
        
        // The leading "<br/>" starts the stored list on a new line. When nothing is missing, the
        // attribute keeps the empty value set by the earlier clear.
        if (!result.isEmpty())
            attResult.setValueLargeStr("<br/>" + result);
        if (!requeridos.isEmpty()) {
            // When blocking, the exception message is the raw list without the leading "<br/>",
            // and the store below is skipped.
            if (bloqueaRequerido)
                throw new BusClassException(requeridos);            
            attRequeridos.setValueLargeStr("<br/>" + requeridos);
        }
        
        // Reached only if no required entry blocked the run above.
        this.ConcatenarPdfs(attDoc);
    }
    
    /**
     * Same pattern as the other CheckDocsRequeridos helpers, here with empty attribute and
     * multiValue lists. The checker class reports missing values by throwing, and that exception's
     * message becomes the returned text.
     */
    private String CheckDocsRequeridosConsorcio() {
        String resultado = "";
        ApiaAbstractClass aac;
        
        try {

            try {
                // DAOException is ignored, and any other exception's message becomes the result;
                // the outer catch makes any Throwable return whatever resultado holds at that
                // point.
                aac = this.createBusClass("CHECK_ATT_VALUE_NOT_EMPTY");
                aac.setParamValue("attsToCheck","");
                aac.setParamValue("multiValue", "");
                aac.execute();
            } catch (DAOException e) {

            } catch (Exception e) {
                resultado = e.getMessage();
            }
            
        } catch (Throwable e) {

        }
        return resultado;
    }

    
    
    /**
     * A DAOException from the concatenation class is ignored and the run ends normally, while any
     * other exception is rethrown as a BusClassException with the same message.
     */
    private void ConcatenarPdfs(Attribute attDoc) throws BusClassException {
        ApiaAbstractClass aac;
        
        try {

            aac = this.createBusClass("CONCATENAR_DOCS_A_PDFS");
            aac.setParamValue("attDoc","TRM_FILE_DATOS_STR");
            aac.execute();

        } catch (DAOException e) {

        } catch (Exception e) {
            throw new BusClassException(e.getMessage());
        }
    }
    
    /**
     * Returns "" when the contract attribute has a value, or otherwise the checker's exception
     * message, which the caller puts first in the required list. A DAOException also yields "".
     */
    private String CheckDocsRequeridosMedio() throws BusClassException  {
        String resultado = "";
        ApiaAbstractClass aac;

        try {

            try {
                aac = this.createBusClass("CHECK_ATT_VALUE_NOT_EMPTY");
                // The single-valued flag "false" matches the single attribute passed in
                // attsToCheck.
                aac.setParamValue("attsToCheck","URSEC_MEDIO_ADQ_PROYECTO_CONTRATO_STR");
                aac.setParamValue("multiValue", "false");
                aac.execute();
            } catch (DAOException e) {

            } catch (Exception e) {
                resultado = e.getMessage();
            }
            
        } catch (Throwable e) {

        }
        return resultado;
    }

    /**
     * Same pattern as CheckDocsRequeridosMedio, but over both total-transfer certificate
     * attributes.
     */
    private String CheckDocsRequeridosTotal() throws BusClassException {
        String resultado = "";
        ApiaAbstractClass aac;
        
        try {

            try {
                aac = this.createBusClass("CHECK_ATT_VALUE_NOT_EMPTY");
                // Attribute names and multiValue flags are semicolon-separated lists that pair up
                // by position, so "false;false" gives one flag for each of the two attributes.
                aac.setParamValue("attsToCheck","URSEC_TRANSF_TOTAL_CERTIFICADO_BPS_STR;URSEC_TRANSF_TOTAL_CERTIFICADO_DGI_STR");
                aac.setParamValue("multiValue", "false;false");
                aac.execute();

            } catch (DAOException e) {
            } catch (Exception e) {
                resultado = e.getMessage();
            }
            
        } catch (Throwable e) {

        }
        return resultado;
    }

    /**
     * Sets the DGI checkbox named by attCert for the value at index of nomAtt; the date and number
     * attribute names go with it. Both DAOException and DogmaException are ignored, so after a
     * failure the caller decides only from whatever attCert holds.
     */
    private void ChequearCertificadoDgi(String nomAtt, String index, String attCert, String attFecha, String attNro) throws BusClassException {
        ApiaAbstractClass aac;
        
        try {
            aac = this.createBusClass("CHEQUEAR_CERTIFICADO_DGI");
            aac.setParamValue("nomAtt",nomAtt);
            aac.setParamValue("index",index);
            aac.setParamValue("attCert",attCert);
            aac.setParamValue("attFecha",attFecha);
            aac.setParamValue("attNro",attNro);
            aac.execute();

        } catch (DAOException e) {
            } catch (DogmaException e) {
        }
    }
    
    /**
     * Errors are ignored here as well. The index argument is passed on to the called class.
     */
    private void ChequearCertificadoBps(String nomAtt, String index, String attCert, String attFecha, String attNro) throws BusClassException {
        ApiaAbstractClass aac;

        try {
            // The parameters mirror the DGI helper, and the caller then reads attCert for "true"
            // at the same index.
            aac = this.createBusClass("CHEQUEAR_CERTIFICADO_BPS");
            aac.setParamValue("nomAtt",nomAtt);
            aac.setParamValue("index",index);
            aac.setParamValue("attCert",attCert);
            aac.setParamValue("attFecha",attFecha);
            aac.setParamValue("attNro",attNro);
            aac.execute();
            
        } catch (DAOException e) {
            } catch (DogmaException e) {
        }
    }
    
    /**
     * Unlike the certificate helpers, any DAOException or DogmaException is rethrown as a
     * BusClassException, which ends executeClass with both outputs already cleared and nothing
     * written.
     */
    private void ChequearDomicilioElectronico(String attRut, String attCheck, String tipoDoc) throws BusClassException {
        ApiaAbstractClass aac;
        
        try {
            aac = this.createBusClass("SETEAR_CHECKBOX_DOM_ELECTRONICO");
            aac.setParamValue("attRut",attRut);
            aac.setParamValue("attCheck", attCheck);
            aac.setParamValue("tipoDoc",tipoDoc);
            aac.setParamValue("verMensaje", "false");
            aac.execute();
        } catch (DAOException e) {
            throw new BusClassException (e.getMessage());
        } catch (DogmaException e) {
            throw new BusClassException (e.getMessage());
        }
    }
    
    
    /**
     * Returns true only when a document exists at index, its name ends in Values.PDF_EXTENSION
     * ignoring case, and, if chkSign is set, it is signed and every signature validates. For
     * example, "contrato.PDF" with chkSign false gives true, "foto.jpg" gives false, and an empty
     * slot gives false.
     */
    private boolean chkDocument(String attrib, int index, boolean chkSign) throws BusClassException
    {
        boolean lError = false;
        
        Attribute attDoc = getCurrentEntity().getAttribute(attrib);
        
        // index selects a value of a multi-valued document attribute; callers pass 0 for
        // single-valued ones.
        Document doc = attDoc.getDocumentValue(index);
        
        if (doc!=null) {
            String name = doc.getName();
            // The last four characters are compared; a name shorter than four characters throws
            // StringIndexOutOfBoundsException, which leaves this method uncaught.
            if (!name.substring(name.length() - 4).equalsIgnoreCase(Values.PDF_EXTENSION)) {
                lError = true;
            } else {
                if (chkSign) {
                    // The download is outside the try, so a failure there is not turned into a
                    // false result.
                    String URL = doc.download();
                      try {
                        boolean resultSigned;
                        boolean resultValid;
                        resultSigned = true;
                        resultValid = true;
                        // Both checks run even if the first one fails; either failing sets the
                        // error.
                        resultSigned = SignatureChecker.isDigitallySigned(URL);
                        if (!resultSigned) {
                            lError = true;
                        }
                        resultValid = SignatureChecker.validateSignatures(URL , true);
                        if (!resultValid) {
                             lError = true;
                        }
                    } catch (Exception e) {
                        lError = true;
                    }
                }
            }
        } else {
            lError = true;
        }

        // Inverted so that true means the document is acceptable, which callers test with a
        // leading !.
        return !lError;
    }    
}
