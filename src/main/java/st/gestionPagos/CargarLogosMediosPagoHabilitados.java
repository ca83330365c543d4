/*
 * Builds HTML showing the tramite's payment gateway logo and the logos of its enabled payment
 * methods, followed by a style block. The result is written into two fields of the form named by
 * the "frmName" class parameter. The enabled methods come from two parallel multi-valued
 * attributes on the definition entity: a checkbox list and a name list, paired by index. The
 * gateway is read from a codebook entity by id. Image paths are built from the web context plus
 * "logo-" and the name as stored.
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

public class CargarLogosMediosPagoHabilitados extends ApiaAbstractClass {

	@Override
	protected void executeClass() throws BusClassException {
		
		PagosUtils pu = new PagosUtils();
		
		Entity entTramite = getCurrentEntity();
		
		Entity entDefTramite = pu.obtenerEntidadDefenicionDeTramite(this);
		
		EntityDef entGestorPagoDef = getEntityDef(Labels.ENT_COD_GESTOR_PAGO);
		
		ArrayList<String> listaMediosDePagoHabilitados = new ArrayList<String>();
		
		// Entry i of the checkbox list belongs to entry i of the name list, so the name list must
		// be at least as long as the checkbox list.
		ArrayList<Object> listaMPCheck = (ArrayList<Object>) entDefTramite.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_HABILITADO_STR).getValues();
		ArrayList<Object> listaMP = (ArrayList<Object>) entDefTramite.getAttribute(Labels.ATT_DEF_TRM_MEDIO_PAGO_STR).getValues();
		
		for(int i = 0 ; i < listaMPCheck.size() ; i++){
			// The match ignores case, so "TRUE" or "True" also enable a method.
			boolean habilitado = listaMPCheck.get(i).toString().equalsIgnoreCase("true");
			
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
		
		Entity entGestorPago = getEntity(entGestorPagoDef.getPrefix(), idGestorPago, entGestorPagoDef.getPosfix());
		
	    String nombreGestorPago = entGestorPago.getAttribute(Labels.ATT_GP_NOMBRE_STR).getValueAsString();
		
		String css = generarCss();
		
		StringBuffer htmlGP = new StringBuffer();
		StringBuffer htmlMP = new StringBuffer();
		
		// The gateway name goes into the path unchanged, so any spaces in it stay in the requested
		// image file name.
		htmlGP.append("<img src='").append(ApiaParameters.Web.context()).append("/portal/img/mediosDePagos/logo-").append(nombreGestorPago).append(".png'").append("alt='").append(nombreGestorPago).append("'>");
		
		
		htmlMP.append("<span class='medios-pago'>");
		
		for(int i = 0 ; i < listaMediosDePagoHabilitados.size() ; i++){
			
			String nombreMP = listaMediosDePagoHabilitados.get(i);
			
			// Each enabled method becomes its own span.medio wrapper inside the outer
			// span.medios-pago, which is the nesting the style block targets.
			htmlMP.append("<span class='medio'><img src='").append(ApiaParameters.Web.context()).append("/portal/img/mediosDePagos/logo-").append(nombreMP).append(".png'").append("alt='").append(nombreMP).append("'></span>");
		}
		
		htmlMP.append("</span>");
		
		// The form name comes from the "frmName" parameter, so that parameter must be set wherever
		// this class is bound.
		Form frm = entTramite.getForm(getParameter("frmName").getValueAsString());

		Field lblGP = frm.getField("gestorPagoHabilitado");
		Field lblMP = frm.getField("mediosPagoHabilitados");
		
		// The same style block is appended to both fields, so each renders with its styles no
		// matter which one the page shows.
		lblGP.setProperty(6, htmlGP.append(css).toString());
		lblMP.setProperty(6, htmlMP.append(css).toString());
		
	}

	/**
	 * Returns a style block for the medios-pago, medio, medio-organismo and table-action classes.
	 * Below 980px screen width, a media query stacks the logos vertically with a 20px gap between
	 * them.
	 */
	private String generarCss() {
		String estilo = new String();
		
		
		StringBuffer estiloSB = new StringBuffer();
		
		estiloSB.append("<style type='text/css'>").
		append(".medios-pago {").
			append("display: block;").
			append("margin: 5px 0 25px 10px;").
			append("cursor: inherit;}").

		append(".medios-pago > span {").
			append("text-align: center;").
			append("width: 120px;").
			append("display: inline-block;").
		append("}").

		append(".medios-pago > span > img {").
			append("max-height: 35px;").
		append("}").

		append(".medio{").
			append("margin-bottom: 10px;").
		append("}").

		append(".medio-organismo{").
			append("height: 35px;").
			append("display: block;").
			append("margin: auto;").
		append("}").


		append("@media screen and (max-width: 980px) {").
		append(".group-list li span").
		append( ".medios-pago {").
		   append("display: block;").
		 append("}").

		  append(".group-list li span.medios-pago > span,").
		  append(".group-list li span.medios-pago > img {").
		    append("display: block; margin-bottom: 20px;}").
		append("}").

		append(".table-action-icn{margin: 5px!important;}").

		append(".table-action-link{ ").
		  append("display: block;").
		 append("text-align: left;").
		 append("margin-bottom: 5px;}").
		append("</style>");
		
		estilo = estiloSB.toString();
		
		
		return estilo;
	}

	
}
