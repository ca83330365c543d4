package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Scenarios.run;
import static standin.Scenarios.seed;

import java.util.ArrayList;

import org.junit.Test;

import com.talvalor.busClass.object.Attribute;
import com.talvalor.busClass.object.Field;
import com.talvalor.busClass.object.PossibleValue;

/** One job each (jobs.md A26-A29), run through the runner on data the test gives it. */
public class RunnerTest {


	private static Attribute att(String name) throws Exception {
		return Host.get().entity.getAttribute(name);
	}

	/** A26: a grid row's combo gets the codiguera rows the include list keeps; one option is selected. */
	@Test
	public void loadsComboValuesFromDatabaseRows() throws Exception {
		String report = run(seed("DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'TST_DPTO';\n"
				+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1, reg_status) VALUES"
				+ " (1, 9901, 'TST_DPTO', 1, 'Montevideo', 0), (1, 9901, 'TST_DPTO', 2, 'Canelones', 0), (1, 9901, 'TST_DPTO', 3, 'Salto', 1);\n")
				+ "class=st.listeners.no_generic.LoadCombo\nentity.def=TRAMITE\nentity.att.DEPTO.0=\nentity.att.DEPTO.1=\nform=F\nevent.source=DEPTO\nevent.index=1\n"
				+ "param.combo=DEPTO\nparam.nulo=false\nparam.preEnt=TST_DPTO\nparam.idIncl=2;3\nparam.idExcl=\n");
		ArrayList<PossibleValue> row = att("DEPTO").rowPossibleValues.get(1);
		assertEquals(report, 1, row.size());
		assertEquals(2, row.get(0).getValue());
		assertEquals("Canelones", row.get(0).getText());
		assertEquals("2", att("DEPTO").getValueAsString(1));
		assertEquals("true", Host.get().form.getField("DEPTO").getProperty(2));
		assertTrue(report, report.contains("row 1: 2=Canelones"));
	}

	/** A26: with both filter lists empty every active instance is an option. */
	@Test
	public void loadsEveryComboValueWithoutFilterLists() throws Exception {
		String report = run(seed("DELETE FROM bus_ent_instance WHERE env_id = 83 AND bus_ent_inst_name_pre = 'TST_G3';\n"
				+ "INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, att_value_1, reg_status) VALUES"
				+ " (83, 97300, 'TST_G3', 97301, 'Rivera', 0), (83, 97300, 'TST_G3', 97302, 'Rocha', 0);\n")
				+ "class=st.listeners.no_generic.LoadCombo\nenv.id=83\nentity.att.DEPTO=\nform=F\nevent.source=DEPTO\n"
				+ "param.combo=DEPTO\nparam.nulo=false\nparam.preEnt=TST_G3\nparam.idIncl=\nparam.idExcl=\n");
		assertTrue(report, report.contains("result: ok"));
		assertEquals(report, 2, att("DEPTO").rowPossibleValues.get(0).size());
	}

	/** A27: the fields listed are hidden (and not printed) unless the combo holds the value that shows them; a label follows a value. */
	@Test
	public void formRuleHidesAndShowsFieldsByValue() throws Exception {
		String scenario = "class=st.managers.attributes.ShowHideAttributes\nentity.att.TIENE_VEHICULO=%s\nentity.att.MATRICULA=\n"
				+ "entity.att.MARCA=\nform=F\nparam.atts=MATRICULA;MARCA\nparam.attVal=TIENE_VEHICULO\nparam.valor=SI\nparam.ocultar=\n";
		run(String.format(scenario, "NO"));
		Field matricula = Host.get().form.getField("MATRICULA");
		assertEquals(Boolean.TRUE, matricula.rowProperties.get(0).get(31));
		assertEquals(Boolean.TRUE, matricula.rowProperties.get(0).get(40));
		assertEquals(Boolean.TRUE, Host.get().form.getField("MARCA").rowProperties.get(0).get(31));
		String report = run(String.format(scenario, "SI"));
		assertEquals(Boolean.FALSE, Host.get().form.getField("MATRICULA").rowProperties.get(0).get(31));
		assertTrue(report, report.contains("F.MARCA: rows {0={31=false, 40=false}}"));
		// the field of nomAtt takes the label at the position of attVal's value
		run("class=st.managers.attributes.SetLabelAttribute\nentity.att.TIPO=2\nentity.att.NUMERO=\nform=F\nparam.nomAtt=NUMERO\n"
				+ "param.attVal=TIPO\nparam.valores=1;2;3\nparam.labels=Cédula;Pasaporte;RUT\n");
		assertEquals("Pasaporte", Host.get().form.getField("NUMERO").getProperty(6));
	}

	/** A27: the listed fields become read-only when the combo holds any value of its group. */
	@Test
	public void fieldsReadOnlyWhenComboHoldsAnyValueOfGroup() throws Exception {
		String report = run("class=st.managers.attributes.SetROPorValoresMultiplesCombos\nentity.att.TIPO=B\nentity.att.NOMBRE=Ana\n"
				+ "entity.att.DIRECCION=Centro\nform=F\nparam.attComboNames=TIPO\nparam.comboValues=A;B\nparam.attNames=NOMBRE;DIRECCION\nparam.clear=false\n");
		assertEquals(report, "true", Host.get().form.getField("NOMBRE").getProperty(2));
		assertEquals(report, "true", Host.get().form.getField("DIRECCION").getProperty(2));
	}

	/** A27: every field of the listed forms becomes read-only when the attribute holds one of the values. */
	@Test
	public void formsReadOnlyWhenAttributeHoldsListedValue() throws Exception {
		String report = run("class=st.managers.forms.SetReadOnlyFieldsInForms\nentity.att.TIPO=SI\nentity.att.NOMBRE=Ana\nentity.att.DIRECCION=Centro\n"
				+ "form=F1\nform.F1.fields=NOMBRE\nform.F2.fields=DIRECCION\nparam.forms=F1;F2\nparam.attVal=TIPO\nparam.valores=NO;SI\n");
		assertEquals(report, "true", Host.get().entity.getForm("F1").getField("NOMBRE").getProperty(2));
		assertEquals(report, "true", Host.get().entity.getForm("F2").getField("DIRECCION").getProperty(2));
	}

	/** A27: the listed fields become read-only when the validator attribute holds a value. */
	@Test
	public void fieldsReadOnlyWhenValidatorHoldsValue() throws Exception {
		String report = run("class=st.managers.attributes.SetReadOnlyAttsIfNotNull\nentity.att.RUT=219820000012\nentity.att.NOMBRE=Ana\n"
				+ "entity.att.DIRECCION=Centro\nform=F\nevent.index=0\nparam.nomAtt=RUT\nparam.nomAtts=NOMBRE;DIRECCION\n");
		assertEquals(report, Boolean.TRUE, Host.get().form.getField("NOMBRE").rowProperties.get(0).get(2));
		assertEquals(report, Boolean.TRUE, Host.get().form.getField("DIRECCION").rowProperties.get(0).get(2));
	}

	/** A27: with two values that make a grid row not required, only rows holding neither value need the listed column. */
	@Test
	public void gridRowRequiredOnlyOutsideNotRequiredValues() throws Exception {
		String report = run("class=st.managers.grids.SetRequiredByAttValueOnGrind\nform=F\nevent.by=confirm\nentity.att.ESTADO.0=EXENTO\n"
				+ "entity.att.ESTADO.1=BAJA\nentity.att.ESTADO.2=ALTA\nentity.att.NOMBRE.0=Ana\nentity.att.NOMBRE.1=Luis\nentity.att.NOMBRE.2=Eva\n"
				+ "entity.att.NOMBRE.label=Nombre\nentity.att.DOC.0=\nentity.att.DOC.1=\nentity.att.DOC.2=\nentity.att.DOC.label=Documento\n"
				+ "param.attVal=ESTADO\nparam.attParaContar=NOMBRE\nparam.identificadores=NOMBRE\nparam.nomAtts=DOC\n"
				+ "param.valoresSiRequired=\nparam.valoresNoRequired=EXENTO;BAJA\nparam.attValFueraTabla=\nparam.valueFueraTabla=\n");
		assertTrue(report, report.contains("* Falta campo Documento para Nombre Eva en la grilla <br/>"));
		assertTrue(report, !report.contains("Nombre Ana") && !report.contains("Nombre Luis"));
	}

	/** A28: values of another entity instance (found by prefix and number) are copied, grid rows too. */
	@Test
	public void copiesAttributeValuesBetweenEntities() throws Exception {
		String report = run("class=st.listeners.attributes.CopyAttFromEntity\n"
				+ "instance.e.def=EMPRESA\ninstance.e.prefix=EMPR\ninstance.e.number=7\ninstance.e.att.EMPR_RUT=211234560019\n"
				+ "instance.e.att.EMPR_SOCIOS.0=Ana\ninstance.e.att.EMPR_SOCIOS.1=Luis\n"
				+ "entity.def=TRAMITE\nentity.prefix=TRM\nentity.att.TRM_RUT=\nentity.att.TRM_SOCIOS.0=\n"
				+ "param.attsNamesOrig=EMPR_RUT;EMPR_SOCIOS\nparam.attsNamesDest=TRM_RUT;TRM_SOCIOS\n"
				+ "param.entOrigenPre=EMPR\nparam.entOrigenNum=7\nparam.entOrigenPos=\n");
		assertEquals(report, "211234560019", att("TRM_RUT").getValueAsString());
		assertEquals("Ana", att("TRM_SOCIOS").getValueAsString(0));
		assertEquals("Luis", att("TRM_SOCIOS").getValueAsString(1));
		assertTrue(report, report.contains("TRM_1 TRM_SOCIOS: [] -> [Ana, Luis]"));
	}

	/** A29: a date before today is rejected with the class's own message and cleared. */
	@Test
	public void validationRejectsPastDateWithItsMessage() throws Exception {
		String report = run("class=st.managers.fechas.ControlFechaMayorActual\nentity.att.FECHA_VENC=01/01/2000\n"
				+ "entity.att.FECHA_VENC.type=D\nform=F\nevent.source=FECHA_VENC\nparam.nomAtt=FECHA_VENC\nparam.esCI=false\n");
		assertTrue(report, report.contains("exception: com.talvalor.DogmaException: La fecha ingresada no puede ser anterior a la fecha actual."));
		assertTrue(report, att("FECHA_VENC").isEmpty());
		run("class=st.managers.fechas.ControlFechaMayorActual\nentity.att.FECHA_VENC=01/01/2999\nentity.att.FECHA_VENC.type=D\n"
				+ "form=F\nparam.nomAtt=FECHA_VENC\nparam.esCI=false\n");
		assertEquals("01/01/2999", att("FECHA_VENC").getValueAsString());
	}
}
