/*
 * Sets the property held in hidden on every field named in the semicolon-separated fields
 * parameter. The choice depends on whether the entity's attVal attribute equals one listed value.
 * A non-empty valor list hides the fields on a match and shows them otherwise. With no valor, the
 * optional mostrar list works the other way round: it shows the fields on a match and hides them
 * otherwise.
 */
package st.managers.fields;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;

public class ShowHideFields extends ApiaAbstractClass {
	
	protected void executeClass() throws BusClassException {
			String[]fields=getParameter("fields").getValueAsString().split(";");
			String attVal=getParameter("attVal").getValueAsString();
			String valores=getParameter("valor").getValueAsString();
			
			String mostrar="";
			// An absent mostrar stays empty, and splitting it yields one empty entry, so the
			// fields are shown only when the attribute value is itself empty.
			if(getParameter("mostrar")!=null)
				mostrar=getParameter("mostrar").getValueAsString();
			
			boolean esValorParaMostrar=false;
			boolean esValorParaOcultar=false;
			
			int hidden=31;
			
			if(valores!=null && !valores.isEmpty()){
				//Si el atributo tiene uno de estos valores se ocultan los campos
				
				String[]valoresSplit=valores.split(";");
				
				// The search stops at the first match, e.g. valor "A;B" with attribute "B" hides
				// the fields.
				for(int i=0;i<valoresSplit.length&&!esValorParaOcultar;i++){
					String valor=valoresSplit[i];
					if(this.getCurrentEntity().getAttribute(attVal).getValueAsString().equals(valor)){
						esValorParaOcultar=true;
					}
				}
				
				
				if(esValorParaOcultar){
					for(int i=0;i<fields.length;i++){
						this.getCurrentForm().getField(fields[i]).setProperty(hidden, true);
					}
				}else{
					for(int i=0;i<fields.length;i++){
						this.getCurrentForm().getField(fields[i]).setProperty(hidden, false);
					}
				}
				
				
			}else{
				String[]valoresSplit=mostrar.split(";");
				
				for(int i=0;i<valoresSplit.length&&!esValorParaMostrar;i++){
					String valor=valoresSplit[i];
					if(this.getCurrentEntity().getAttribute(attVal).getValueAsString().equals(valor)){
						esValorParaMostrar=true;
					}
				}
				
				if(esValorParaMostrar){
					for(int i=0;i<fields.length;i++){
						this.getCurrentForm().getField(fields[i]).setProperty(hidden, false);
					}
				}else{
					for(int i=0;i<fields.length;i++){
						this.getCurrentForm().getField(fields[i]).setProperty(hidden, true);
					}
				}
				
			}
	}
	
}
