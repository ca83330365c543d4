package st.managers.grids;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.Form;

import st.helper.GettsAndSetts;

/*
Esta clase setea como requeridos los campos de una grilla en un rango de filas.

Lista de parámetros:
	1 -- formName: el nombre del formulario donde se encuentran los campos a setear (opcional, por defecto el formulario actual)
	2 -- nomAtts: los nombres de los atributos que se quiere que se conviertan en requeridos (separados por ";")
	3 -- attValidador: el atributo que se utiliza para validar si se setea o no como requerido un campo; si no se indica, los campos se setean siempre como requeridos
	4 -- valoresSiRequired: los valores separados por punto y coma (;) que al estar contenidos en el campo correspondiente harán que se setee como requerido
	4.1 -- valoresNoRequired: este valor es opcional y solamente sirve si no va a ser usado el valoresSiRequired para poder especificar la lógica correcta
	5 -- todas: true/false, si es true se recorren todas las filas de la grilla
	6 -- rangoInicio y rangoFin: las filas inicial y final; si no se indican se usa la fila del campo que disparó el evento
 */
public class SetearRequeridosEnTabla extends ApiaAbstractClass {

	/**
	 * Marks grid fields as required over a row range, either always or depending on attValidador's
	 * value.
	 */
	@Override
	protected void executeClass() throws BusClassException {
		
		Form form = this.getCurrentForm();
		Entity ent = this.getCurrentEntity();
		Boolean usaValidador = new Boolean(false);
		String frmName=GettsAndSetts.getParamValueAsStr(this, "formName");
		
		String[] atts = GettsAndSetts.getParamValueAsStr(this, "nomAtts").split(";");
		
		String[] valSiReq = null;
		String[] valNoReq = null;
		Attribute attValidador = null;
		
		usaValidador=GettsAndSetts.isNotNullAndNotEmpty(GettsAndSetts.getParamValueAsStr(this, "attValidador"));
		
		if(usaValidador){
			attValidador = ent.getAttribute(GettsAndSetts.getParamValueAsStr(this, "attValidador"));
		}
		
		if(GettsAndSetts.isNotNullAndNotEmpty(frmName)){
			form = ent.getForm(GettsAndSetts.getParamValueAsStr(this, "formName"));
		}

		if (GettsAndSetts.isNotNullAndNotEmpty(GettsAndSetts.getParamValueAsStr(this, "valoresSiRequired"))) {
			valSiReq = GettsAndSetts.getParamValueAsStr(this, "valoresSiRequired").split(";");
		} else if(GettsAndSetts.isNotNullAndNotEmpty(GettsAndSetts.getParamValueAsStr(this, "valoresNoRequired"))){
			valNoReq = GettsAndSetts.getParamValueAsStr(this, "valoresNoRequired").split(";");
		}
		
		// Anything other than "true" (any case) means false; a null parameter value would fail
		// here.
		Boolean todas = new Boolean(GettsAndSetts.getParamValueAsStr(this, "todas").equalsIgnoreCase("true"));
		
		Integer rangoInicio = new Integer(0);
		Integer rangoFin = new Integer(0);
		if(todas){
			Attribute attParaContar = GettsAndSetts.getAtt(this, atts[0]);//tomo un atributo para poder saber con cual atributo voy a trabajar para saber la cantidad de elementos
			// With todas, the row count comes from the first attribute in nomAtts; an empty grid
			// gives rangoFin -1, so the loop does not run.
			rangoFin = attParaContar.getValues().size()-1;
			
		}else{	
			if(GettsAndSetts.isNotNullAndNotEmpty(GettsAndSetts.getParamValueAsStr(this, "rangoInicio")) && GettsAndSetts.isNotNullAndNotEmpty(GettsAndSetts.getParamValueAsStr(this, "rangoFin"))){
				rangoInicio = Integer.parseInt(GettsAndSetts.getParamValueAsStr(this, "rangoInicio"));
				rangoFin = Integer.parseInt(GettsAndSetts.getParamValueAsStr(this, "rangoFin"));
			}else{
				// Without an explicit range, only the row of the field that fired the event is
				// changed; the event source must be a Field here.
				rangoInicio = ((Field)this.getEvtSource()).getFireIndex();
				rangoFin=rangoInicio;
			}
		}
		
		//Recorre las filas del rango indicado
		for (int index = rangoInicio; index <= rangoFin; index++) {
			//Si hay caso donde no se va a usar el Validador se seguirán las instrucciones del if
			if (!usaValidador) {
				for (int j = 0; j < atts.length; j++) {
					// Property 7 is set on every row in the range when there is no validator.
					form.getFieldByAttributeName(atts[j]).setProperty(index, 7, true);
				}
				continue;
			}
				
			Boolean debeSetear = new Boolean(false);
			
			if (valSiReq != null) {
				for (int i = 0; i < valSiReq.length && !debeSetear; i++) {
					
					// attValidador is read without a row index, so the same decision applies to
					// every row in the range.
					debeSetear = (valSiReq[i].equals(attValidador.getValueAsString()));
					
				}
				for (int j = 0; j < atts.length; j++) {
					form.getFieldByAttributeName(atts[j]).setProperty(index, 7, debeSetear);
				}
				
			} else if (valNoReq != null) {

				// Unlike the other grid class, a match here makes the fields not required; any
				// other value makes them required.
				for (int i = 0; i < valNoReq.length && !debeSetear; i++) {
					debeSetear = (valNoReq[i].equals(attValidador.getValueAsString()));
				}
				for (int j = 0; j < atts.length; j++) {
					form.getFieldByAttributeName(atts[j]).setProperty(index, 7, !debeSetear);
				}
			}

		}
		
	}

	
}
