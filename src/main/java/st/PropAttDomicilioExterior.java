package st;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

/**
 * Shows or hides and requires or frees the specification and attached document fields according to
 * the document type.
 */
public class PropAttDomicilioExterior extends ApiaAbstractClass{
 
	@Override
	protected void executeClass() throws BusClassException {
		
		int tipoDocValue = 0;
		String valor;
		
		//constante para la propiedad de la grilla de especificacion hidden
	    int espHidden;
	    //constante para la propiedad de la grilla de especificacion required
	    int espRequired;
	    //constante para la propiedad de la grilla de documento adjunto hidden
	    int adjDocHidden;
	    //constante para la propiedad de la grilla de documento adjunto required
	    int adjDocRequired;
	    
		valor = this.getCurrentEntity().getAttribute("TRM_PERSONA_FISICA_DOC_TIPO_STR").getValueAsString();
		// A null or empty document type keeps the value 0, which matches no case and leaves both
		// fields unchanged.
		if(valor != null && !valor.isEmpty()) tipoDocValue = Integer.parseInt(valor);
	
		// Property 31 is treated as hidden and 7 as required on the form fields, so each field
		// gets a pair of calls.
		espHidden = 31;
		espRequired = 7;
		adjDocHidden = 31;
		adjDocRequired = 7;
		
		switch(tipoDocValue)
		{
		
			// Type 3 shows and requires the specification and hides the attachment; type 4 does
			// the opposite.
			case 3:
				
				this.getCurrentForm().getFieldByAttributeName("TRM_ESPECIFICACION_STR").setProperty(espHidden, false);
         		this.getCurrentForm().getFieldByAttributeName("TRM_ESPECIFICACION_STR").setProperty(espRequired, true);
         		this.getCurrentForm().getFieldByAttributeName("TRM_PERSONA_FISICA_ADJ_DOC_STR").setProperty(adjDocHidden, true);
         		this.getCurrentForm().getFieldByAttributeName("TRM_PERSONA_FISICA_ADJ_DOC_STR").setProperty(adjDocRequired, false);
				
			break;
			
			case 4:
				
				this.getCurrentForm().getFieldByAttributeName("TRM_ESPECIFICACION_STR").setProperty(espHidden, true);
         		this.getCurrentForm().getFieldByAttributeName("TRM_ESPECIFICACION_STR").setProperty(espRequired, false);
         		this.getCurrentForm().getFieldByAttributeName("TRM_PERSONA_FISICA_ADJ_DOC_STR").setProperty(adjDocHidden, false);
         		this.getCurrentForm().getFieldByAttributeName("TRM_PERSONA_FISICA_ADJ_DOC_STR").setProperty(adjDocRequired, true);
				
			break;			
			
		}
		
	}

}
