package st;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

/**
 * Toggles visibility of the certificate and previous-licence attachment fields by the request
 * condition.
 */
public class PropiedadesAdjuntosCertOpRadio extends ApiaAbstractClass{

    
	
	@Override
	protected void executeClass() throws BusClassException
	{
		// The condition attribute must hold an integer; null or empty makes parseInt throw before
		// any field is touched.
		int condicionValue = Integer.parseInt(this.getCurrentEntity().getAttribute("URSEC_CONDICION_TIPO_SOL_STR").getValueAsString()) ;
		
		//constante para la propiedad de la grilla de certificado hidden
	    int certEstudiosHidden;
	    //constante para la propiedad de la grilla de certificado required
	    int certEstudioRequired;
	    //constante para la propiedad de la grilla de licencia anterior hidden
	    int licAnteriorHidden;
	    //constante para la propiedad de la grilla de licencia anterior required
	    int licAnteriorRequired;
		
	    // 31 is passed as the hidden property and 7 as the required one; in both cases both fields
	    // end up not required.
	    certEstudiosHidden = 31;
		certEstudioRequired = 7;
		licAnteriorHidden = 31;
		licAnteriorRequired = 7;

		switch(condicionValue)
		{
			// Condition 1 shows the certificate and hides the previous licence, condition 2 the
			// reverse; other values change nothing.
			case 1:
				this.getCurrentForm().getFieldByAttributeName("URSEC_ADJUNTAR_CERTIFICADO_STR").setProperty(certEstudiosHidden, false);
				this.getCurrentForm().getFieldByAttributeName("URSEC_ADJUNTAR_CERTIFICADO_STR").setProperty(certEstudioRequired, false);
				this.getCurrentForm().getFieldByAttributeName("URSEC_ADJUNTAR_LICENCIA_ANTERIOR_STR").setProperty(licAnteriorHidden, true);
				this.getCurrentForm().getFieldByAttributeName("URSEC_ADJUNTAR_LICENCIA_ANTERIOR_STR").setProperty(licAnteriorRequired, false);
				break;
				
			case 2:
				this.getCurrentForm().getFieldByAttributeName("URSEC_ADJUNTAR_CERTIFICADO_STR").setProperty(certEstudiosHidden, true);
				this.getCurrentForm().getFieldByAttributeName("URSEC_ADJUNTAR_CERTIFICADO_STR").setProperty(certEstudioRequired, false);
				this.getCurrentForm().getFieldByAttributeName("URSEC_ADJUNTAR_LICENCIA_ANTERIOR_STR").setProperty(licAnteriorHidden, false);
				this.getCurrentForm().getFieldByAttributeName("URSEC_ADJUNTAR_LICENCIA_ANTERIOR_STR").setProperty(licAnteriorRequired, false);

				break;
		}

	}
}
