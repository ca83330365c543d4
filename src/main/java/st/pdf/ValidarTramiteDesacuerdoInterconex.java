/*
 * Checks a filing on interconnection disagreement: the signed request note must be present as a
 * PDF, and the electronic address is checked when asked. executeClass reads its parameters, clears
 * both output attributes and checks the note through chkDocument. It can also run
 * SETEAR_CHECKBOX_DOM_ELECTRONICO and then read the checkbox that class was given. A missing note
 * only fills the result attribute. A missing electronic address fills the required attribute, or
 * throws when bloqueaRequerido is on.
 */
package st.pdf;

import com.talvalor.DogmaException;
import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Document;
import com.talvalor.busClass.object.Entity;
import com.st.db.dataAccess.DAOException;

import st.constants.Values;

/*
 * Clase para el Tramite de Desacuerdo en Interconexion.
 * Los parametros son:
 * - attResult: Atributo en donde se muestra el resultado del tramite al usuario
 * - attRequerido: Atributo en donde se muestra lo que le falta al usuario
 * - attDoc: Atributo en donde todos los Archivos existen en un mismo control) 
 * - chkDomEl=true: si se chequea el domicilio electronico
 * - bloqueaRequerido=false: si esta en false, entonces se muestra en attRequerido y no falla,
 *                           sino se ejecuta un BusClassException (default = true)  
 */
public class ValidarTramiteDesacuerdoInterconex extends ApiaAbstractClass {
    
    protected void executeClass() throws BusClassException {
        Entity ent = getCurrentEntity();
        
        Attribute attResult = getCurrentEntity().getAttribute(getParameter("attResult").getValuesAsString());
        Attribute attRequeridos = getCurrentEntity().getAttribute(getParameter("attRequerido").getValuesAsString());
        // The attDoc parameter names an attribute that is looked up here, but the value is not
        // kept.
        getCurrentEntity().getAttribute(getParameter("attDoc").getValuesAsString());
        
        boolean chkDomEl = getParameter("chkDomEl").getValuesAsString().equalsIgnoreCase("true"); 
        boolean bloqueaRequerido = true;
        // Blocking stays on unless the parameter has a non-empty value, and then only "true" in
        // any letter case keeps it on.
        if( getParameter("bloqueaRequerido").getValuesAsString() != null && !getParameter("bloqueaRequerido").getValuesAsString().isEmpty() )
            bloqueaRequerido = getParameter("bloqueaRequerido").getValuesAsString().equalsIgnoreCase("true");
        
        // Outputs are cleared before checking so results from an earlier run are not left showing.
        attResult.clear();
        attRequeridos.clear();
        
        String result = "";
        String requeridos = "";
        
        //Chequeo de que existen los documentos necesarios, pdf y firmados
       
        // Nota de solicitud de intervencion
        if( !chkDocument("URSEC_DESACUERDO_INTERCONEX_NOTA_SOL_STR", 0, true) )
                result = result + "Nota de solictud de intervención.<br/>"; 
            
        //Chequeo de Documentos Adicionales
        //Domicilio Electronico
        if( chkDomEl )
        {
            String tipoDoc = getCurrentEntity().getAttribute("GENERIC_TRM_TIPO_DOC_STR").getValueAsString();
            ChequearDomicilioElectronico("TRM_REPRESENTANDO_NUM_STR", "TRM_DOM_ELECTRONICO_STR", tipoDoc);
            // The checkbox is read after the electronic-address class has run. The message names
            // the value of TRM_REPRESENTANDO_NUM_STR.
            if( !ent.getAttribute("TRM_DOM_ELECTRONICO_STR").getValueAsString().equalsIgnoreCase("true"))
                requeridos = requeridos + "* Falta domicilio electronico de " +
                                ent.getAttribute("TRM_REPRESENTANDO_NUM_STR").getValueAsString() + "<br/>";
        }
        
        if( !result.isEmpty() ) {
            attResult.setValueLargeStr( "<br/>"+result );
        }
        
        if( !requeridos.isEmpty() )
        {
            // Blocking turns the missing requirement into an error whose message is the text
            // gathered above, so the required attribute stays cleared.
            if( bloqueaRequerido )
                throw new BusClassException(requeridos);             
            attRequeridos.setValueLargeStr("<br/>"+ requeridos );
        }
    }
    
    private void ChequearDomicilioElectronico(
            String attRut,
            String attCheck,
            String tipoDoc)
        throws BusClassException
    {
        try 
        {      
            // Runs the business class SETEAR_CHECKBOX_DOM_ELECTRONICO with verMensaje "false" and
            // passes on its data-access or platform errors as BusClassException.
            ApiaAbstractClass aac = createBusClass("SETEAR_CHECKBOX_DOM_ELECTRONICO");
            aac.setParamValue("attRut", attRut);
            aac.setParamValue("attCheck", attCheck);
            aac.setParamValue("tipoDoc", tipoDoc);
            aac.setParamValue("verMensaje", "false");
            aac.execute();
        } catch (DAOException e) {
            throw new BusClassException(e.getMessage());
        } catch (DogmaException e) {
            throw new BusClassException(e.getMessage());            
        }
    }

    /**
     * METODOS PARA DOCUMENTOS
     */
    private boolean chkDocument(String attrib, int index, boolean chkSign) 
        throws BusClassException
    {
        // Valid only when the document exists, its last four name characters match
        // Values.PDF_EXTENSION in any letter case, and, when chkSign is set, the downloaded file
        // is both signed and has valid signatures.
        boolean lError = false;
        String URL;
        
        Attribute attDoc = getCurrentEntity().getAttribute(attrib);
        Document doc = attDoc.getDocumentValue(index);

        if( doc != null )
        {
            String name = doc.getName();
            if( !name.substring(name.length()-4).equalsIgnoreCase(st.constants.Values.PDF_EXTENSION) )
            {
                lError = true;
            }  else {
                if ( chkSign )
                {
                    URL = doc.download();
                    try {
                        boolean resultSigned = true;
                        boolean resultValid = true;
                        resultSigned = SignatureChecker.isDigitallySigned(URL);
                        if ( !resultSigned )
                        {
                            lError = true;
                        }
                        // The validation still runs after a failed signed check, but any false
                        // result from either call already marks the document as failed.
                        resultValid = SignatureChecker.validateSignatures(URL,true);
                        if ( !resultValid )
                        {
                            lError = true;
                        }
                    } catch( Exception e ) {
                        // Any error raised while checking signatures counts as a failed document
                        // instead of ending the run.
                        lError = true;
                    }
                }
            }
        } else {
            lError = true;
        }
        
        return !lError;
    }
}
