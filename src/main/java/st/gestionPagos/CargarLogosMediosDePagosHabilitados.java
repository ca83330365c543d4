/*
 * Builds HTML showing the tramite's payment gateway logo and the logos of its enabled payment
 * methods. The markup is written into two fields of the TRM_REGISTRAR_PAGO_GW_ITC form on the
 * current entity. The enabled methods come from two parallel multi-valued attributes on the
 * definition entity: a checkbox list and a name list, paired by index. Image paths are built from
 * the web context plus "logo-" and the gateway or method name with spaces removed. generarCss
 * produces a style block for the classes used in this markup.
 */
package st.gestionPagos;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.ApiaParameters;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;

import st.constants.Labels;

public class CargarLogosMediosDePagosHabilitados extends ApiaAbstractClass {



	@Override
	protected void executeClass() throws BusClassException {
		
		PagosUtils pu = new PagosUtils();
		
		Entity entTramite = getCurrentEntity();
		
		
		Entity entDefTramite = pu.obtenerEntidadDefenicionDeTramite(this);
		
		
		ArrayList<String> listaMediosDePagoHabilitados = new ArrayList<String>();
		
		// Entry i of the checkbox list belongs to entry i of the name list, so the name list must
		// be at least as long as the checkbox list.
		ArrayList<Object> listaMPCheck = (ArrayList<Object>) entDefTramite.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_HABILITADO_STR).getValues();
		ArrayList<Object> listaMP = (ArrayList<Object>) entDefTramite.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_STR).getValues();
		
		for(int i = 0 ; i < listaMPCheck.size() ; i++){
			// The match is case-sensitive, so only the exact text "true" enables a method.
			boolean habilitado = listaMPCheck.get(i).toString().equals("true");
			
			if(habilitado){
				
				String nombreMedioPago = listaMP.get(i).toString();
				listaMediosDePagoHabilitados.add(nombreMedioPago);
			}
		}
		
		int idGestorPago = 0;
		
		Attribute attGestorPago = entDefTramite.getAttribute(Labels.ATT_DEF_TRM_GESTOR_PAGO_STR);
		
		// Falls back to gateway id 0 when the attribute is empty or "0", and the lookup below
		// still uses that id.
		if(attGestorPago.getValue() != null && !attGestorPago.getValueAsString().equals("0")){
			idGestorPago = Integer.valueOf(attGestorPago.getValueAsString());
		}
		
		EntityDef entGestorPagoDef = getEntityDef(Labels.ENT_COD_GESTOR_PAGO);
		
		Entity entGestorPago = getEntity(entGestorPagoDef.getPrefix(),idGestorPago,entGestorPagoDef.getPosfix());
		
		String nombreGestorPago = entGestorPago.getAttribute(Labels.ATT_GP_NOMBRE_STR).getValueAsString();
		
		String css = "";
		
		// Removing spaces turns a name such as "Medio Uno" into the image file
		// "logo-MedioUno.png".
		nombreGestorPago = nombreGestorPago.replace(" ", "");
		
		String htmlGP = "<img src='"+ApiaParameters.Web.context()+"/portal/img/mediosDePagos/logo-"+nombreGestorPago+".png'"+"alt='"+nombreGestorPago+"'>";
		String htmlMP = "<span class='medios-pago'>";
		
		for(int i = 0 ; i < listaMediosDePagoHabilitados.size() ; i++){
			String nombreMP = listaMediosDePagoHabilitados.get(i);
			
			// replaceAll takes a regex, but a single space has no special meaning, so this removes
			// every space just as replace does.
			nombreMP = nombreMP.replaceAll(" ", "");
			
			htmlMP += "<span class='medio'><img src='"+ApiaParameters.Web.context()+"/portal/img/mediosDePagos/logo-"+nombreMP+".png'"+"alt='"+nombreMP+"'></span>";
		}
		
		htmlMP += "</span>";
		
		Form frm = entTramite.getForm("TRM_REGISTRAR_PAGO_GW_ITC");

		Field lblGP = frm.getField("gestorPagoHabilitado");
		Field lblMP = frm.getField("mediosPagoHabilitados");
		
		// Both fields get their markup through property 6, so the two labels show the HTML built
		// above.
		lblGP.setProperty(6, htmlGP+css);
		lblMP.setProperty(6, htmlMP+css);
	}

	
	
	/**
	 * Returns a style block for the medios-pago, medio, medio-organismo and table-action classes.
	 * Below 980px screen width, a media query stacks the logos vertically with spacing between
	 * them.
	 */
	private String generarCss() {
		String estilo = "<style type='text/css'>"+
		  ".medios-pago {"+
		  	"display: block;"+
		  	"margin: 5px 0 25px 10px;"+
		  	"cursor: inherit;"+
		  "}"+

		  ".medios-pago > span {"+
		    "text-align: center;"+
		    "width: 120px;"+
		    "display: inline-block;"+
		  "}"+

		  ".medios-pago > span > img {"+
		    "max-height: 35px;"+
		  "}"+

		  ".medio{"+
		    "margin-bottom: 10px;"+
		  "}"+

		  ".medio-organismo{"+
		    "height: 35px;"+
		    "display: block;"+
		    "margin: auto;"+
		  "}"+

		"@media screen and (max-width: 980px) {"+
		 ".group-list li span.medios-pago {"+
		    "display: block;"+
		  "}"+

		  ".group-list li span.medios-pago > span,"+
		  ".group-list li span.medios-pago > img {"+
		    "display: block; margin-bottom: 20px;"+
		  "}"+
		"}"+

		".table-action-icn{"+
		  "margin: 5px!important;"+
		"}"+

		 ".table-action-link{"+
		  " display: block;"+
		  "text-align: left;"+
		  "margin-bottom: 5px;"+
		"}"+
		"</style>";
		
		
		return estilo;
	}
	

	
	
}
