/*
 * Decides whether the logged-in user belongs to the company with the RUT named by 'attRut', and
 * writes "2" or "1" into the attribute named by 'attCheck'. The login is compared with the
 * document number of the titular, then of the persona física, then of the representantes and
 * apoderados whose estado is not "2". The checks run in that order and stop at the first match.
 * When the RUT is empty, nothing is written.
 */
package st.adminYRepEmpresas;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;

import java.util.ArrayList;

import st.representantesYPoderes.empresas.Empresa;
import st.representantesYPoderes.personas.Apoderado;
import st.representantesYPoderes.personas.Representante;

/**
 * Chequea si el usuario es Representante o Apoderado (activo) de una empresa o si es Titular.
 * El resultado se guarda como "Si" o "No" en el atributo indicado por el parámetro 'attCheck'.
 *
 */
public class ChequearUsuarioEsRepresentanteOTitular extends ApiaAbstractClass {
	
	/**
	 * Codes written into the attCheck attribute: "1" when no match is found, "2" when one is.
	 */
	private static final String NO = "1";
	private static final String SI = "2";

	protected void executeClass() throws BusClassException{
		
		String usuario = this.getCurrentUser().getLogin();
		String rut = this.getCurrentEntity().getAttribute(this.getParameter("attRut").getValueAsString()).getValueAsString();
		
		boolean encontro = false;
		
		if(!rut.isEmpty()){
			
			Empresa emp = new Empresa();
			// If getEmpresa yields null, every check below throws inside its own try, and the
			// result is NO.
			emp = emp.getEmpresa(rut, this);
			
			// Each check swallows its exceptions. A missing titular or an unreadable value just
			// means that check did not match, and the next one runs.
			try{
				if(usuario.equals(emp.getTitular().getNroDocumento())){
					encontro = true;
				}
			}catch(Exception e){
				
			}

			try{
				if(!encontro && usuario.equals(emp.getPersonaFisica().getNroDocumento())){
					encontro = true;
				}
			}catch(Exception e){
			}
			
			if(!encontro){
				try{
					ArrayList<Representante> representantes = emp.getRepresentantes();
					for(int i = 0; i < representantes.size() && !encontro; i++){
						Representante rep = (Representante)representantes.toArray()[i];
						// A representante with estado "2" is skipped even when the document
						// matches.
						if(usuario.equals(rep.getNroDocumento()) && !rep.getEstado().equals("2")){
							encontro = true;
						}
					}
				}catch(Exception e){}
			}
			
			if(!encontro){
				try{
					ArrayList<Apoderado> representantes = emp.getApoderados();
					for(int i = 0; i < representantes.size() && !encontro; i++){
						// Apoderados are checked the same way as representantes.
						Apoderado rep = representantes.get(i);
						if(usuario.equals(rep.getNroDocumento()) && !rep.getEstado().equals("2")){
							encontro = true;
						}
					}
				}catch(Exception e){}
			}
			
			// Written only inside the non-empty RUT branch, so with an empty RUT any earlier value
			// stays.
			Attribute attCheck = this.getCurrentEntity().getAttribute(this.getParameter("attCheck").getValueAsString());
			if(encontro){
				attCheck.setValue(SI);
			}else{
				attCheck.setValue(NO);
			}
		}
	}
}
