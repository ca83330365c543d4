package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Form;

/** Descripcion:
*				Esta clase setea atributos como obligatorios (en una grilla con varias columnas)
*				Utiliza esta lógica, los atributos a setear corresponderán a una fila, y para el que se va a evaluar su valor es el "attVal"
*				Si el attVal tiene el valor "valoresSiRequired" se va a tomar como un rango de valores que harán obligatorios "nomAtts"
*				Para un rango de valores los debemos separar con ";"
*
*				"valoresSiRequired" tendrá valor positivo (Si el value del attVal es x debe ser obligatorio)
*				"valoresNoRequired" tendrá valor negativo (Si el value del attVal es differente de x debe ser obligatorio)
*
*				"attValFueraTabla" y "valueFueraTabla" esto es un parametro extra, es el nro y value del att que está afuera de la tabla y determinará si el "attVal" se tiene que validar o no
*
*				"identificadores" son para que el mensaje de error nos diga en que fila en la grilla tenemos un error
*
*				El servicio está atachado a los eventos: ONCONFIRM y ONNextStep
* @Parameters
*			---------------------------------------------------
*			| 	  attVal			| 			STR				|
*			---------------------------------------------------
*			---------------------------------------------------
*			| 	  attParaContar		| 			STR				|
*			---------------------------------------------------
*			---------------------------------------------------
*			| 	  valoresSiRequired			| 			STR				|
*			---------------------------------------------------
*			---------------------------------------------------
*			| 	  valoresNoRequired			| 			STR				|
*			---------------------------------------------------
*			---------------------------------------------------
*			| 	  attValFueraTabla			| 			STR				|
*			---------------------------------------------------
*			---------------------------------------------------
*			| 	  valueFueraTabla			| 			STR				|
*			---------------------------------------------------
*			---------------------------------------------------
*			| 	  nomAtts			|					STR			|
*			---------------------------------------------------
*			---------------------------------------------------
*			| 	  identificadores			|					STR			|
*			---------------------------------------------------
**/
public class SetRequiredByAttValueOnGrind extends ApiaAbstractClass {
    
    /**
     * Validates grid rows on confirm or next step and throws one exception listing every required
     * cell left empty; other events pass without checks.
     */
    @Override
    protected void executeClass() throws BusClassException {
        
        String requeridos = "";
        Form evtSrc = (Form)getEvtSource();
        
        if (evtSrc.isFireByConfirm() || evtSrc.isFireByNextStep()) {
            String attValFueraTablaValue = null;
            String valueFueraTabla = null;
            try {
                // Any failure here (missing parameter, unknown attribute) is swallowed and leaves
                // the value null, which counts as "no outside condition" and runs the validation.
                attValFueraTablaValue = this.getCurrentEntity().getAttribute(this.getParameter("attValFueraTabla").getValueAsString()).getValueAsString();
            } catch (Exception e) {}
            
            if (attValFueraTablaValue != null && !attValFueraTablaValue.isEmpty()) {
                valueFueraTabla = this.getParameter("valueFueraTabla").getValueAsString();
            }
            
            // Rows are checked when the outside attribute is null or equals valueFueraTabla; an
            // empty outside value is not null and does not match, so the validation is skipped.
            if ((attValFueraTablaValue != null && !attValFueraTablaValue.isEmpty() && attValFueraTablaValue.equals(valueFueraTabla)) || attValFueraTablaValue == null) {
                String[] attsToSet = this.getParameter("nomAtts").getValueAsString().split(";");
                Attribute attVal = this.getCurrentEntity().getAttribute(this.getParameter("attVal").getValueAsString());
                String[] identificadores = this.getParameter("identificadores").getValueAsString().split(";");
                String strId = "";
                
                // Builds the column labels for the error message, e.g. labels "Nombre" and "Doc"
                // give "Nombre, Doc".
                for (int i = 0; i < identificadores.length; i++) {
                    if (strId.isEmpty()) {
                        strId += this.getCurrentEntity().getAttribute(identificadores[i]).getLabel();
                    } else {
                        strId += ", " + this.getCurrentEntity().getAttribute(identificadores[i]).getLabel();
                    }
                }
                String ids="";
                String[] valSiReq = null;
                String[] valNoReq = null;
                // valoresSiRequired wins; valoresNoRequired is read only when the first is null or
                // empty. If both are empty, no row becomes required and nothing is reported.
                if (this.getParameter("valoresSiRequired").getValueAsString() != null && !this.getParameter("valoresSiRequired").getValueAsString().isEmpty()) {
                    valSiReq = this.getParameter("valoresSiRequired").getValueAsString().split(";");
                } else if (this.getParameter("valoresNoRequired").getValueAsString() != null && !this.getParameter("valoresNoRequired").getValueAsString().isEmpty()) {
                    valNoReq = this.getParameter("valoresNoRequired").getValueAsString().split(";");
                }
                
                //att que contienen los datos para el for
                Attribute attParaContar = this.getCurrentEntity().getAttribute(this.getParameter("attParaContar").getValueAsString());
                boolean debeSetear=false;
                // The row count comes from attParaContar alone; the other attributes are read at
                // the same index, so they must have at least as many values.
                for (Integer index = 0; index < attParaContar.getValues().size(); index++) {
                    
                    ids="";
                    for (Integer m = 0; m < identificadores.length; m++) {
                        // Reference comparison with the literal only works because ids starts as
                        // that literal; a row whose first identifier value is empty keeps matching
                        // and is overwritten by the next identifier.
                        if (ids == "") {
                            ids= this.getCurrentEntity().getAttribute(identificadores[m]).getValueAsString(index);
                        } else {
                            ids += ", " + this.getCurrentEntity().getAttribute(identificadores[m]).getValueAsString(index);
                        }
                    }
                    
                    debeSetear=false;
                    if(valSiReq != null) {
                        
                        for (int i = 0; i < valSiReq.length && !debeSetear; i++) {
                            if (valSiReq[i].equals(attVal.getValueAsString(index))) {
                                debeSetear = true;
                            }
                        }
                        
                    } else if(valNoReq != null) {
                        
                        // Required only when the row value differs from every listed value.
                        debeSetear = true;
                        for (int i = 0; i < valNoReq.length && debeSetear; i++) {
                            if (valNoReq[i].equals(attVal.getValueAsString(index))) {
                                debeSetear = false;
                            }
                        }
                    }
                    
                    for (Integer j = 0; j < attsToSet.length; j++) {
                        // Both null and empty cells count as missing; messages accumulate across
                        // rows and columns, separated by HTML line breaks.
                        if(debeSetear && (this.getCurrentEntity().getAttribute(attsToSet[j]).getValueAsString(index) == null || this.getCurrentEntity().getAttribute(attsToSet[j]).getValueAsString(index).isEmpty())) {
                            requeridos += "* Falta campo " + this.getCurrentEntity().getAttribute(attsToSet[j]).getLabel() + " para " + strId + " " + ids + " en la grilla <br/>";
                        }
                    }
                }
            }
            if (!requeridos.isEmpty()) {
                throw new BusClassException(requeridos);
            }
        }
    }
}
