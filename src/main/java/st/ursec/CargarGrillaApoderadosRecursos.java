/*
 * Rebuilds the multi-valued attribute URSEC_PET_REC_APODERADO_EMPRESA_STR as a list of document
 * numbers taken from four groups of grid rows. It first clears that attribute and fourteen other
 * apoderado attributes. It then appends document numbers in this order: rows marked "2" in the
 * otro-apoderado column, rows marked "2" in the otro-representante column, rows marked "2" in the
 * actúa-en-representación column, and every row of URSEC_PET_REC_NRO_DOC_STR. One running counter
 * places each number at the next free position, so the groups end up concatenated.
 */
package st.ursec;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;

public class CargarGrillaApoderadosRecursos extends ApiaAbstractClass {
	private static String SI = "2";
	private static String EN_REPRESENTACION = "2";
	
	@Override
	protected void executeClass() throws BusClassException {
		getParameter("nomForm").getValueAsString();
		getParameter("nomGrilla").getValueAsString();
		
		
		Entity currEnt = getCurrentEntity();
		
		
		
		// Clearing first drops values from an earlier run, so positions beyond the new list's
		// length don't keep stale numbers.
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_APELLIDO_2_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_APELLIDO_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_DOC_IMG_1_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_DOC_IMG_2_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_DOC_NUMERO_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_DOC_TIPO_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_NACIMIENTO_DTE").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_DOC_VENC_DTE").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_DOC_VITALICIO_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_EMPRESA_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_ESPECIF_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_NACIONALIDAD_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_NOMBRE_2_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_NOMBRE_STR").clear();
		currEnt.getAttribute("URSEC_PET_REC_APODERADO_PODER_STR").clear();
		
		String numero = "";
		// All four loops share indice, and it advances only on a write. For example, with rows 0
		// and 2 marked in the first column and row 1 marked in the second, values land at
		// positions 0, 1 and 2.
		int indice = 0;
		
		//PF otro apoderado
		int cantPF = currEnt.getAttribute("URSEC_PET_REC_2_OTRO_APODERADO_STR").getValues().size();
		for (int i=0;i<cantPF;i++){
			// The marker and document columns are read at the same index i, so they are treated as
			// parallel columns of one grid.
			if (currEnt.getAttribute("URSEC_PET_REC_2_OTRO_APODERADO_STR").getValueAsString(i).equals(SI)){
				numero = currEnt.getAttribute("URSEC_PET_REC_2_NUM_DOC_DESC_STR").getValueAsString(i);
				
				currEnt.getAttribute("URSEC_PET_REC_APODERADO_EMPRESA_STR").setValue(numero, indice);
				indice = indice + 1;
			}
		}
		
		//PF otro representante de una PJ
		int cantPFRepresentante = currEnt.getAttribute("URSEC_PET_REC_2_OTRO_REPRESENTANTE_STR").getValues().size();
		for (int i=0;i<cantPFRepresentante;i++){
			if (currEnt.getAttribute("URSEC_PET_REC_2_OTRO_REPRESENTANTE_STR").getValueAsString(i).equals(SI)){
				numero = currEnt.getAttribute("URSEC_PET_REC_2_NRO_DOC_STR").getValueAsString(i);
				
				currEnt.getAttribute("URSEC_PET_REC_APODERADO_EMPRESA_STR").setValue(numero, indice);
				indice = indice + 1;
			}
		}
		
		//Representante(PJ)
		int comoActua = currEnt.getAttribute("URSEC_PET_REC_ACTUA_EN_REPRESENTACION_STR").getValues().size();
		for (int i=0;i<comoActua;i++){
			if (currEnt.getAttribute("URSEC_PET_REC_ACTUA_EN_REPRESENTACION_STR").getValueAsString(i).equals(EN_REPRESENTACION)){
				numero = currEnt.getAttribute("URSEC_PET_REC_NUM_DOC_STR").getValueAsString(i);
				
				currEnt.getAttribute("URSEC_PET_REC_APODERADO_EMPRESA_STR").setValue(numero, indice);
				indice = indice + 1;
			}
		}
		
		//PJ no recurrentes
		int cantPJNoRec = currEnt.getAttribute("URSEC_PET_REC_NRO_DOC_STR").getValues().size();
		// Unlike the earlier groups, this loop copies every row with no marker check.
		for (int i=0;i<cantPJNoRec;i++){
				numero = currEnt.getAttribute("URSEC_PET_REC_NRO_DOC_STR").getValueAsString(i);
				
				currEnt.getAttribute("URSEC_PET_REC_APODERADO_EMPRESA_STR").setValue(numero, indice);
				indice = indice + 1;
		}
		
		
	}

}
