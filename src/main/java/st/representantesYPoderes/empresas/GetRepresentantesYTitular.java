/*
 * Fills the current form with either a company's holder plus its proxies, or its representatives,
 * depending on the person type stored on the company entity. The combo attribute gives an instance
 * number that is used twice. First it loads the TRM_EMPRESAS_AUTORIZADAS instance, whose RUT is
 * passed to Empresa.getEmpresa. Then it loads the EMPR instance, which supplies the person type.
 * All target attributes are cleared first; the holder fields are then written as single values and
 * the list is written one row per index, while two label fields are retitled.
 */
package st.representantesYPoderes.empresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;
import com.talvalor.busClass.object.def.EntityDef;

import java.util.ArrayList;

import st.representantesYPoderes.personas.Apoderado;
import st.representantesYPoderes.personas.Representante;
import st.representantesYPoderes.personas.Titular;

public class GetRepresentantesYTitular extends ApiaAbstractClass {

	protected void executeClass() throws BusClassException {
		
		Entity entidadActual= this.getCurrentEntity();
		// Every attribute here is found by a name passed as a process parameter, so each form
		// supplies its own attribute names.
		Attribute attComboEmpresa =  entidadActual.getAttribute(this.getParameter("attComboEmpresa").getValueAsString());
		//Titular
		Attribute attNroDocumentoTitu = this.getCurrentEntity().getAttribute(this.getParameter("attNroDocumentoTitular").getValueAsString());
		Attribute attPrimerNombreTitu = this.getCurrentEntity().getAttribute(this.getParameter("attPrimerNombreTitular").getValueAsString());
		Attribute attSegundoNombreTitu = this.getCurrentEntity().getAttribute(this.getParameter("attSegundoNombreTitular").getValueAsString());
		Attribute attPrimerApellidoTitu = this.getCurrentEntity().getAttribute(this.getParameter("attPrimerApellidoTitular").getValueAsString());
		Attribute attSegundoApellidoTitu = this.getCurrentEntity().getAttribute(this.getParameter("attSegundoApellidoTitular").getValueAsString());
		
		//Representantes/Apoderados
		Attribute attNroDocumentoRep = this.getCurrentEntity().getAttribute(this.getParameter("attNroDocumentoRep").getValueAsString());
		Attribute attPrimerNombreRep = this.getCurrentEntity().getAttribute(this.getParameter("attPrimerNombreRep").getValueAsString());
		Attribute attSegundoNombreRep = this.getCurrentEntity().getAttribute(this.getParameter("attSegundoNombreRep").getValueAsString());
		Attribute attPrimerApellidoRep = this.getCurrentEntity().getAttribute(this.getParameter("attPrimerApellidoRep").getValueAsString());
		Attribute attSegundoApellidoRep = this.getCurrentEntity().getAttribute(this.getParameter("attSegundoApellidoRep").getValueAsString());
		
		// Clearing all ten attributes first removes rows from a previously selected company;
		// without it a shorter new list would leave old trailing rows, and in the representatives
		// branch the holder attributes stay empty.
		attNroDocumentoRep.clear();
		attPrimerNombreRep.clear();
		attSegundoNombreRep.clear();
		attPrimerApellidoRep.clear();
		attSegundoApellidoRep.clear();
		
		attNroDocumentoTitu.clear();
		attPrimerNombreTitu.clear();
		attSegundoNombreTitu.clear();
		attPrimerApellidoTitu.clear();
		attSegundoApellidoTitu.clear();
		
		Form formularioActual = this.getCurrentForm();
		
		Field fieldTitular= formularioActual.getField("lblTitular");
		Field fieldRep= formularioActual.getField("lblApoderadosORepresentantes");
		
		// The same field property id, 6, is used on both label fields to change their displayed
		// text.
		int propId = 6;
		
		String numeroInstancia = attComboEmpresa.getValueAsString();
		// The combo must hold a numeric instance number; an empty or non-numeric value makes
		// parseInt throw NumberFormatException.
		int numInst = Integer.parseInt(numeroInstancia);
		
		Entity empresa = null;
		EntityDef entidadEmpresaDef = this.getEntityDef("TRM_EMPRESAS_AUTORIZADAS");
		String pre = entidadEmpresaDef.getPrefix();
		String post = entidadEmpresaDef.getPosfix();
		empresa = this.getEntity(pre,Integer.valueOf(numInst),post);
		
		// The RUT is read with getValuesAsString and passed to getEmpresa, which builds the
		// Empresa whose holder, proxies or representatives are read below.
		String rut = empresa.getAttribute("TRM_EMPRESA_RUT_STR").getValuesAsString();
		
		Empresa emp = new Empresa().getEmpresa(rut,this);
		
		//Cargo datos de la entidad Empresa
		Entity entidadEmpresa = this.getEntity("EMPR", Integer.valueOf(numInst), null);
		
		String tipoPersona = entidadEmpresa.getAttribute("TRM_TIPO_PERSONA_TRAMITE_REPRESENTANTE_STR").getValueAsString();

		String nroDocumentoRep="";
		String primerNombreRep="";
		String segundoNombreRep="";
		String primerApellidoRep="";
		String segundoApellidoRep="";
		
		// Types "1" and "3" both show a holder and proxies; any other value takes the
		// representatives branch.
		if(tipoPersona.equals("1") || tipoPersona.equals("3")){
			//DATOS REPRESENTADO
			String nroDocumentoTitular="";
			String primerNombreTitular="";
			String segundoNombreTitular="";
			String primerApellidoTitular="";
			String segundoApellidoTitular="";
			
			fieldTitular.setProperty(propId,"Titular:");
			
			// Type "1" takes the holder data from getPersonaFisica, while type "3" takes it from
			// getTitular.
			if(tipoPersona.equals("1")){
				
				nroDocumentoTitular = emp.getPersonaFisica().getNroDocumento();
				primerNombreTitular= emp.getPersonaFisica().getPrimerNombre();
				segundoNombreTitular= emp.getPersonaFisica().getSegundoNombre();
				primerApellidoTitular= emp.getPersonaFisica().getPrimerApellido();
				segundoApellidoTitular= emp.getPersonaFisica().getSegundoApellido();
			}
			else{ 
				 
					Titular titular= emp.getTitular();
	
					nroDocumentoTitular = titular.getNroDocumento();
					primerNombreTitular= titular.getPrimerNombre();
					segundoNombreTitular= titular.getSegundoNombre();
					primerApellidoTitular= titular.getPrimerApellido();
					segundoApellidoTitular= titular.getSegundoApellido();
			}
			
			attNroDocumentoTitu.setValue(nroDocumentoTitular);
			attPrimerNombreTitu.setValue(primerNombreTitular);
			attSegundoNombreTitu.setValue(segundoNombreTitular);
			attPrimerApellidoTitu.setValue(primerApellidoTitular);
			attSegundoApellidoTitu.setValue(segundoApellidoTitular);
			
			fieldRep.setProperty(propId,"Apoderados:");
			
			//APODERADOS (si son representados)
			ArrayList<Apoderado> apoderados = emp.getApoderados();
			
			// Each proxy goes to row i of the five list attributes, so two proxies fill rows 0 and
			// 1.
			for (int i = 0; i < apoderados.size(); i++) 
			{
				Apoderado ap = apoderados.get(i);
				
				nroDocumentoRep = ap.getNroDocumento();
				primerNombreRep= ap.getPrimerNombre();
				segundoNombreRep= ap.getSegundoNombre();
				primerApellidoRep= ap.getPrimerApellido();
				segundoApellidoRep= ap.getSegundoApellido();
				
				attNroDocumentoRep.setValue(nroDocumentoRep,i);
				attPrimerNombreRep.setValue(primerNombreRep,i);
				attSegundoNombreRep.setValue(segundoNombreRep,i);
				attPrimerApellidoRep.setValue(primerApellidoRep,i);
				attSegundoApellidoRep.setValue(segundoApellidoRep,i);
			}
		}
		else{
			
			fieldTitular.setProperty(propId,"");
			// The holder label is blanked because this branch writes no holder data.
			fieldRep.setProperty(propId,"Reperesentantes:");
			
			//REPRESENTANTES (si son representantes)
			ArrayList<Representante> representantes= emp.getRepresentantes();
			
				// The representatives use the same one-row-per-index layout as the proxies,
				// starting at row 0.
				for (int i = 0; i < representantes.size(); i++) 
				{
					Representante rp = representantes.get(i);
					
					nroDocumentoRep = rp.getNroDocumento();
					primerNombreRep= rp.getPrimerNombre();
					segundoNombreRep= rp.getSegundoNombre();
					primerApellidoRep= rp.getPrimerApellido();
					segundoApellidoRep= rp.getSegundoApellido();
					
					attNroDocumentoRep.setValue(nroDocumentoRep,i);
					attPrimerNombreRep.setValue(primerNombreRep,i);
					attSegundoNombreRep.setValue(segundoNombreRep,i);
					attPrimerApellidoRep.setValue(primerApellidoRep,i);
					attSegundoApellidoRep.setValue(segundoApellidoRep,i);
				}
		}
	}
}
