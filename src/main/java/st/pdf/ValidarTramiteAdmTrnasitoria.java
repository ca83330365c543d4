/*
 * Checks the documents a temporary-administration filing needs, plus the filer's electronic
 * address when asked, and shows what is missing to the user. executeClass reads its parameters,
 * clears both output attributes and picks the required documents from the reason code. Each
 * document goes through chkDocument, which accepts only a PDF with valid digital signatures.
 * Missing documents are written to the result attribute and never stop the flow. A missing
 * electronic address goes to the required attribute, or throws instead when bloqueaRequerido is
 * on.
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
 * Clase para el Tramite de Administracion Transitoria.
 * Los parametros son:
 * - attResult: Atributo en donde se muestra el resultado del tramite al usuario
 * - attRequerido: Atributo en donde se muestra lo que le falta al usuario
 * - chkDomEl=true: si se chequea el domicilio electronico
 * - bloqueaRequerido=false: si esta en false, entonces se muestra en attRequerido y no falla,
 *                           sino se ejecuta un BusClassException (default = true)  
 */
public class ValidarTramiteAdmTrnasitoria extends ApiaAbstractClass {
    
    /**
     * Reads a parameter as text and turns any failure while reading it into a BusClassException
     * that names the parameter.
     */
    private String getParameterValueAsString(String paramName) throws BusClassException {
        try {
            return getParameter(paramName).getValueAsString();
        } catch(Exception e) {
            throw new BusClassException("Error: el parámetro '"+paramName+"' no puede estar vacio.");
        }
    }
    
    /**
     * True only for a string that is non-null and has at least one character.
     */
    private boolean isNotNullAndNotEmpty(String thing) throws BusClassException
    {
        boolean result = false;

        if( thing != null && !thing.isEmpty() )
            result = true;
        
        return result;
    }
    
    protected void executeClass() throws BusClassException {
        Entity ent = getCurrentEntity();
       // Only the value "true", in any letter case, turns the check on; any other value, or none,
       // leaves it off.
       boolean chkDomEl = "true".equalsIgnoreCase(getParameterValueAsString("chkDomEl"));
        // Blocking is the default and is replaced only when the parameter has a non-empty value,
        // so "false" or any other text turns it off.
        boolean bloqueaRequerido = true;
        StringBuffer nombrePF = new StringBuffer();
        StringBuffer result = new StringBuffer();
        StringBuffer requeridos = new StringBuffer();

        Attribute attResult = ent.getAttribute(getParameterValueAsString("attResult"));
        Attribute attRequeridos = ent.getAttribute(getParameterValueAsString("attRequerido"));
        
        Attribute attSolUnoPrimerNombre = ent.getAttribute("URSEC_SOL_01_PRIMER_NOMBRE_STR");
        Attribute attSolUnoPrimerApellido = ent.getAttribute("URSEC_SOL_01_PRIMER_APELLIDO_STR");
        Attribute attMotivo = ent.getAttribute("URSEC_DOCUMENTACION_MOTIVO_STR");

        String attNameSolUnoEstadoResponPatrimonial = "URSEC_SOL_01_ESTADO_RESPON_PATRIMONIAL_STR",
               attNameCertNotarialAcreditando = "URSEC_DOCUMENTACION_CERT_NOTARIAL_ACREDITANDO_STR",
               attNameTestimonioNotarial = "URSEC_DOCUMENTACION_TESTIMONIO_NOTARIAL_STR";
               
        String motivo = attMotivo.getValueAsString();

        // Both outputs are cleared first so messages from an earlier run do not stay when this run
        // finds nothing.
        attResult.clear();
        attRequeridos.clear();

        if( isNotNullAndNotEmpty(getParameterValueAsString("bloqueaRequerido")) )
            bloqueaRequerido = getParameterValueAsString("bloqueaRequerido").equalsIgnoreCase("true");
        
        if ("1".equals(motivo)) { //Transitoria por fallecimiento
            if( !chkDocument(attNameCertNotarialAcreditando, 0, true) )
                result.append("Certificado Notarial acreditando la vocación hereditaria en el 3er paso.<br/>");

            // The number of values in the document-type attribute gives the number of applicants,
            // so one patrimonial-status document is expected per applicant, at the same index.
            Attribute attParaContar = ent.getAttribute("URSEC_SOL_01_TIPO_DOC_STR");
            
       //Estado de Responsabilidad Patrimonial
    	    Integer index = 0;
            if( attParaContar.getValues() != null ) {
                // With two applicants, indexes 0 and 1 are checked, and a failure at index 1 names
                // the second applicant's first name and first surname.
                for( index = 0; index < attParaContar.getValues().size(); ++index )
                   if( !chkDocument(attNameSolUnoEstadoResponPatrimonial, index, true) ) {
                        // The buffer is emptied for each failing applicant; without this, the
                        // names of earlier failures would run into the next message.
                        nombrePF.setLength(0);
                        nombrePF.append(attSolUnoPrimerNombre.getValueAsString(index.intValue()))
                           .append(" ")
                           .append(attSolUnoPrimerApellido.getValueAsString(index.intValue()));  
                        result.append("Estado de Responsabilidad Patrimonial de ").append(nombrePF).append(" en el paso 4to paso.<br/>");
                    }
            }            
        } else if ("2".equals(motivo)) {  //Transitoria por declaración de incapacidad
            //Testimonio Notarial
            if( !chkDocument(attNameTestimonioNotarial, 0, true) )
                result.append("Testimonio notarial de la declaración de incapacidad y curaduria en el 3er paso.<br/>"); 
            //Estado de Responsabilidad Patrimonial
            if( !chkDocument(attNameSolUnoEstadoResponPatrimonial, 0, true) )
            {
                // Only the first applicant is checked for this reason, so the name comes from the
                // first value of each attribute.
                nombrePF.append(attSolUnoPrimerNombre.getValueAsString())
                        .append(" ")
                        .append(attSolUnoPrimerApellido.getValueAsString());
                result.append("Estado de Responsabilidad Patrimonial de ").append(nombrePF).append(" en el paso 4to paso.<br/>");
            }
        }

        //Chequeo de Documentos Adicionales
        //Domicilio Electronico
        if( chkDomEl )
        {
            String tipoDoc = ent.getAttribute("GENERIC_TRM_TIPO_DOC_STR").getValueAsString();
            String attNameDomElectronico = "TRM_DOM_ELECTRONICO_STR"; 
            // The other business class runs with TRM_DOM_ELECTRONICO_STR as its attCheck, and the
            // check below reads that attribute only after it has run.
            ChequearDomicilioElectronico("TRM_REPRESENTANDO_NUM_STR", attNameDomElectronico, tipoDoc);           
            
            if( !"true".equalsIgnoreCase(ent.getAttribute(attNameDomElectronico).getValueAsString()) )
                requeridos.append("* Falta domicilio electronico de ").
                        append(ent.getAttribute("TRM_TITULAR_NOMBRE_STR").getValueAsString()).
                        append(" en el 2do paso.<br/>");
        }
        
        // Missing documents are only shown to the user; unlike missing requirements, they never
        // throw.
        if( result != null && !result.toString().isEmpty() ) {
            attResult.setValueLargeStr( new StringBuilder("<br/>").append(result).toString() );
        }
        
        if( requeridos != null && !requeridos.toString().isEmpty() )
        {
            // When blocking, the message goes into the exception and the required attribute stays
            // empty because it was cleared above.
            if( bloqueaRequerido )
                throw new BusClassException(requeridos.toString());            
            attRequeridos.setValueLargeStr( new StringBuilder("<br/>").append(requeridos).toString() );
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
            // Runs the business class SETEAR_CHECKBOX_DOM_ELECTRONICO with the given attribute
            // names and document type and with verMensaje set to "false". Its data-access and
            // platform errors are passed on as BusClassException with the same message.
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
        // Returns true only when a document exists at the index, its name ends in
        // Values.PDF_EXTENSION (the last four characters, in any letter case) and, when chkSign is
        // set, the downloaded file is signed and its signatures validate.
        boolean lError = false;
        String URL;
        
        Attribute attDoc = getCurrentEntity().getAttribute(attrib);
        Document doc = attDoc.getDocumentValue(index);

        if( doc != null )
        {
            String name = doc.getName();
            if( name != null ) {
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
                            // When download gives no URL, the signatures cannot be checked, so
                            // the document fails.
                            if ( URL != null ) {    
                                resultSigned = SignatureChecker.isDigitallySigned(URL);
                                resultValid = SignatureChecker.validateSignatures(URL,true);
                                if ( !resultSigned )
                                {
                                    lError = true;
                                }
                                if ( !resultValid )
                                {
                                    lError = true;
                                }
                            } else {
                                lError = true;
                            }
                        } catch( Exception e ) {
                            // Any error during download-based checking makes the document fail
                            // rather than stopping the whole validation.
                            lError = true;
                        }
                    }
                }
            }
        } else {
            lError = true;
        }
        
        return !lError;
    }
}
