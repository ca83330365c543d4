/*
 * Holds a legal entity's registration data as mutable fields: identity strings, three lists of
 * members, fifteen op-prefixed String fields and a Collection of strings named medios. Six
 * constructors fill different subsets and leave the rest null, and getters and setters then read
 * or replace single fields. The lists and the collection are stored and returned as the same
 * instances, so changes made through a returned list alter this object's state. esExtranjera and
 * fourteen of the op fields can be read through both an is-prefixed and a get-prefixed getter that
 * return the same String, while opTrasmisorDatos has only the get form.
 */
package st.representantesYPoderes.personas;

import java.util.ArrayList;
import java.util.Collection;

public class PersonaJuridica {
    private String tipoEmpresa;
    /**
     * Assigned only by the full constructor or setTipoOtro.
     */
    private String tipoOtro;
    private String pais;
    private String tipoDocumento;
    /**
     * Set by the full constructor, by the six-argument constructor that starts with pais, or by
     * setOtroDocumento.
     */
    private String otroDocumento;
    private String numeroDocumento;
    private String razonSocial;
    private String nombreFantasia;
    private String certificadoNotarial;
    /**
     * A String rather than a boolean, so isEsExtranjera returns whatever text was stored, or null
     * when unset.
     */
    private String esExtranjera;
    /**
     * Stored as given, not copied; getIntegrantesFisico hands back this same list, so adding to it
     * changes this object.
     */
    private ArrayList<Integrante> integrantesFisico;
    private ArrayList<Integrante> integrantesJuridico;
    /**
     * Only the full constructor or setIntegrantesDirectorio fills it; every other constructor
     * leaves it null.
     */
    private ArrayList<Directorio> integrantesDirectorio;
    /**
     * Fifteen String fields. The full constructor and the 25-argument constructor set them all,
     * and otherwise only their setters do. Their is-prefixed getters return the stored Strings as
     * they are, not booleans.
     */
    private String opCallCenter, opSatelitales, opNoIncluido, opPostal, opRadioAlarma, opRadioclubes, opRadiodifusion, opRadiotaxi, opComunitaria, opRevendedores, opTelFijas, opTelMoviles, opTelInternacional, opTvAbonados, opTrasmisorDatos;
    /**
     * Only the full constructor or setMedios assigns it, and it is held by reference like the
     * lists.
     */
    private Collection<String> medios;


    /**
     * Every field starts null, so all data must come through the setters.
     */
    public PersonaJuridica() {
    }

    /**
     * The only constructor that assigns all 29 fields. Apart from the three lists and medios,
     * every parameter is a String, so an argument passed in the wrong position still compiles and
     * lands in the wrong field. The order runs tipoEmpresa, tipoOtro, pais, tipoDocumento,
     * otroDocumento, numeroDocumento, and the op values follow integrantesDirectorio.
     */
    public PersonaJuridica(String tipoEmpresa, String tipoOtro, String pais, String tipoDocumento, String otroDocumento, String numeroDocumento, String razonSocial, String nombreFantasia, String certificadoNotarial, String esExtranjera, ArrayList<Integrante> integrantesFisico, ArrayList<Integrante> integrantesJuridico, ArrayList<Directorio> integrantesDirectorio, String opCallCenter, String opSatelitales, String opNoIncluido, String opPostal, String opRadioAlarma, String opRadioclubes, String opRadiodifusion, String opRadiotaxi, String opComunitaria, String opRevendedores, String opTelFijas, String opTelMoviles, String opTelInternacional, String opTvAbonados, String opTrasmisorDatos, Collection<String> medios) {
        this.tipoEmpresa = tipoEmpresa;
        this.tipoOtro = tipoOtro;
        this.pais = pais;
        this.tipoDocumento = tipoDocumento;
        this.otroDocumento = otroDocumento;
        this.numeroDocumento = numeroDocumento;
        this.razonSocial = razonSocial;
        this.nombreFantasia = nombreFantasia;
        this.certificadoNotarial = certificadoNotarial;
        this.esExtranjera = esExtranjera;
        this.integrantesFisico = integrantesFisico;
        this.integrantesJuridico = integrantesJuridico;
        this.integrantesDirectorio = integrantesDirectorio;
        this.opCallCenter = opCallCenter;
        this.opSatelitales = opSatelitales;
        this.opNoIncluido = opNoIncluido;
        this.opPostal = opPostal;
        this.opRadioAlarma = opRadioAlarma;
        this.opRadioclubes = opRadioclubes;
        this.opRadiodifusion = opRadiodifusion;
        this.opRadiotaxi = opRadiotaxi;
        this.opComunitaria = opComunitaria;
        this.opRevendedores = opRevendedores;
        this.opTelFijas = opTelFijas;
        this.opTelMoviles = opTelMoviles;
        this.opTelInternacional = opTelInternacional;
        this.opTvAbonados = opTvAbonados;
        this.opTrasmisorDatos = opTrasmisorDatos;
        this.medios = medios;
    }

    /**
     * Leaves tipoOtro, otroDocumento, integrantesDirectorio and medios null. Its order differs
     * from the full constructor: esExtranjera comes after integrantesJuridico instead of before
     * the lists, so a call moved from one to the other must move that argument too.
     */
    public PersonaJuridica(String tipoEmpresa, String pais, String tipoDocumento, String numeroDocumento, String razonSocial, String nombreFantasia, String certificadoNotarial, ArrayList<Integrante> integrantesFisico, ArrayList<Integrante> integrantesJuridico, String esExtranjera, String opCallCenter, String opSatelitales, String opNoIncluido, String opPostal, String opRadioAlarma, String opRadioclubes, String opRadiodifusion, String opRadiotaxi, String opComunitaria, String opRevendedores, String opTelFijas, String opTelMoviles, String opTelInternacional, String opTvAbonados, String opTrasmisorDatos) {
        this.tipoEmpresa = tipoEmpresa;
        this.pais = pais;
        this.tipoDocumento = tipoDocumento;
        this.numeroDocumento = numeroDocumento;
        this.razonSocial = razonSocial;
        this.nombreFantasia = nombreFantasia;
        this.certificadoNotarial = certificadoNotarial;
        this.integrantesFisico = integrantesFisico;
        this.integrantesJuridico = integrantesJuridico;
        this.esExtranjera = esExtranjera;
        this.opCallCenter = opCallCenter;
        this.opSatelitales = opSatelitales;
        this.opNoIncluido = opNoIncluido;
        this.opPostal = opPostal;
        this.opRadioAlarma = opRadioAlarma;
        this.opRadioclubes = opRadioclubes;
        this.opRadiodifusion = opRadiodifusion;
        this.opRadiotaxi = opRadiotaxi;
        this.opComunitaria = opComunitaria;
        this.opRevendedores = opRevendedores;
        this.opTelFijas = opTelFijas;
        this.opTelMoviles = opTelMoviles;
        this.opTelInternacional = opTelInternacional;
        this.opTvAbonados = opTvAbonados;
        this.opTrasmisorDatos = opTrasmisorDatos;
    }

    /**
     * Sets seven identity strings and both member lists; tipoOtro, otroDocumento, esExtranjera,
     * integrantesDirectorio, medios and every op field stay null.
     */
    public PersonaJuridica(String tipoEmpresa, String pais, String tipoDocumento, String numeroDocumento, String razonSocial, String nombreFantasia, String certificadoNotarial, ArrayList<Integrante> integrantesFisico, ArrayList<Integrante> integrantesJuridico) {
        this.tipoEmpresa = tipoEmpresa;
        this.pais = pais;
        this.tipoDocumento = tipoDocumento;
        this.numeroDocumento = numeroDocumento;
        this.razonSocial = razonSocial;
        this.nombreFantasia = nombreFantasia;
        this.certificadoNotarial = certificadoNotarial;
        this.integrantesFisico = integrantesFisico;
        this.integrantesJuridico = integrantesJuridico;
    }


    /**
     * Sets just four strings; pais, tipoDocumento and certificadoNotarial remain null.
     */
    public PersonaJuridica(String tipoEmpresa, String numeroDocumento, String razonSocial, String nombreFantasia) {
        this.tipoEmpresa = tipoEmpresa;
        this.numeroDocumento = numeroDocumento;
        this.razonSocial = razonSocial;
        this.nombreFantasia = nombreFantasia;
    }


    /**
     * Unlike the four- and seven-String constructors, this one starts with pais and never sets
     * tipoEmpresa. These overloads are told apart only by argument count, so any call with six
     * Strings lands here: new PersonaJuridica(a, b, c, d, e, f) stores a as pais, b as
     * tipoDocumento and c as otroDocumento.
     */
    public PersonaJuridica(String pais, String tipoDocumento, String otroDocumento, String numeroDocumento, String razonSocial, String nombreFantasia) {
        this.pais = pais;
        this.tipoDocumento = tipoDocumento;
        this.otroDocumento = otroDocumento;
        this.numeroDocumento = numeroDocumento;
        this.razonSocial = razonSocial;
        this.nombreFantasia = nombreFantasia;
    }

    /**
     * Sets the same fields as the nine-argument constructor except the two member lists, which
     * therefore stay null.
     */
    public PersonaJuridica(String tipoEmpresa, String pais, String tipoDocumento, String numeroDocumento, String razonSocial, String nombreFantasia, String certificadoNotarial) {
        this.tipoEmpresa = tipoEmpresa;
        this.pais = pais;
        this.tipoDocumento = tipoDocumento;
        this.numeroDocumento = numeroDocumento;
        this.razonSocial = razonSocial;
        this.nombreFantasia = nombreFantasia;
        this.certificadoNotarial = certificadoNotarial;
    }

    /**
     * Returns the stored list itself, or null when the construction path never set it.
     */
    public ArrayList<Integrante> getIntegrantesFisico() {
        return integrantesFisico;
    }

    public void setIntegrantesFisico(ArrayList<Integrante> integrantesFisico) {
        this.integrantesFisico = integrantesFisico;
    }

    public ArrayList<Integrante> getIntegrantesJuridico() {
        return integrantesJuridico;
    }

    public void setIntegrantesJuridico(ArrayList<Integrante> integrantesJuridico) {
        this.integrantesJuridico = integrantesJuridico;
    }

    public String getCertificadoNotarial() {
        return certificadoNotarial;
    }

    public void setCertificadoNotarial(String certificadoNotarial) {
        this.certificadoNotarial = certificadoNotarial;
    }

    public String getTipoEmpresa() {
        return tipoEmpresa;
    }

    public void setTipoEmpresa(String tipoEmpresa) {
        this.tipoEmpresa = tipoEmpresa;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getNombreFantasia() {
        return nombreFantasia;
    }

    public void setNombreFantasia(String nombreFantasia) {
        this.nombreFantasia = nombreFantasia;
    }

    /**
     * Returns the same String as getEsExtranjera.
     */
    public String isEsExtranjera() {
        return esExtranjera;
    }

    public void setEsExtranjera(String esExtranjera) {
        this.esExtranjera = esExtranjera;
    }

    /**
     * This and the other is-prefixed op getters return a String, identical to their get-prefixed
     * counterparts further down.
     */
    public String isOpCallCenter() {
        return opCallCenter;
    }

    public void setOpCallCenter(String opCallCenter) {
        this.opCallCenter = opCallCenter;
    }

    public String isOpSatelitales() {
        return opSatelitales;
    }

    public void setOpSatelitales(String opSatelitales) {
        this.opSatelitales = opSatelitales;
    }

    public String isOpNoIncluido() {
        return opNoIncluido;
    }

    public void setOpNoIncluido(String opNoIncluido) {
        this.opNoIncluido = opNoIncluido;
    }

    public String isOpPostal() {
        return opPostal;
    }

    public void setOpPostal(String opPostal) {
        this.opPostal = opPostal;
    }

    public String isOpRadioAlarma() {
        return opRadioAlarma;
    }

    public void setOpRadioAlarma(String opRadioAlarma) {
        this.opRadioAlarma = opRadioAlarma;
    }

    public String isOpRadioclubes() {
        return opRadioclubes;
    }

    public void setOpRadioclubes(String opRadioclubes) {
        this.opRadioclubes = opRadioclubes;
    }

    public String isOpRadiodifusion() {
        return opRadiodifusion;
    }

    public void setOpRadiodifusion(String opRadiodifusion) {
        this.opRadiodifusion = opRadiodifusion;
    }

    public String isOpRadiotaxi() {
        return opRadiotaxi;
    }

    public void setOpRadiotaxi(String opRadiotaxi) {
        this.opRadiotaxi = opRadiotaxi;
    }

    public String isOpComunitaria() {
        return opComunitaria;
    }

    public void setOpComunitaria(String opComunitaria) {
        this.opComunitaria = opComunitaria;
    }

    public String isOpRevendedores() {
        return opRevendedores;
    }

    public void setOpRevendedores(String opRevendedores) {
        this.opRevendedores = opRevendedores;
    }

    public String isOpTelFijas() {
        return opTelFijas;
    }

    public void setOpTelFijas(String opTelFijas) {
        this.opTelFijas = opTelFijas;
    }

    public String isOpTelMoviles() {
        return opTelMoviles;
    }

    public void setOpTelMoviles(String opTelMoviles) {
        this.opTelMoviles = opTelMoviles;
    }

    public String isOpTelInternacional() {
        return opTelInternacional;
    }

    public void setOpTelInternacional(String opTelInternacional) {
        this.opTelInternacional = opTelInternacional;
    }

    public String isOpTvAbonados() {
        return opTvAbonados;
    }

    public void setOpTvAbonados(String opTvAbonados) {
        this.opTvAbonados = opTvAbonados;
    }

    public String getOtroDocumento() {
        return otroDocumento;
    }

    public void setOtroDocumento(String otroDocumento) {
        this.otroDocumento = otroDocumento;
    }


    /**
     * The one op field that is read only through a get-prefixed method.
     */
    public String getOpTrasmisorDatos() {
        return opTrasmisorDatos;
    }

    public void setOpTrasmisorDatos(String opTrasmisorDatos) {
        this.opTrasmisorDatos = opTrasmisorDatos;
    }

    public String getEsExtranjera() {
        return esExtranjera;
    }

    public String getOpCallCenter() {
        return opCallCenter;
    }

    public String getOpSatelitales() {
        return opSatelitales;
    }

    public String getOpNoIncluido() {
        return opNoIncluido;
    }

    public String getOpPostal() {
        return opPostal;
    }

    public String getOpRadioAlarma() {
        return opRadioAlarma;
    }

    public String getOpRadioclubes() {
        return opRadioclubes;
    }

    public String getOpRadiodifusion() {
        return opRadiodifusion;
    }

    public String getOpRadiotaxi() {
        return opRadiotaxi;
    }

    public String getOpComunitaria() {
        return opComunitaria;
    }

    public String getOpRevendedores() {
        return opRevendedores;
    }

    public String getOpTelFijas() {
        return opTelFijas;
    }

    public String getOpTelMoviles() {
        return opTelMoviles;
    }

    public String getOpTelInternacional() {
        return opTelInternacional;
    }

    public String getOpTvAbonados() {
        return opTvAbonados;
    }


    /**
     * Returns the list by reference; it is null unless the full constructor or
     * setIntegrantesDirectorio supplied one.
     */
    public ArrayList<Directorio> getIntegrantesDirectorio() {
        return integrantesDirectorio;
    }

    public void setIntegrantesDirectorio(ArrayList<Directorio> integrantesDirectorio) {
        this.integrantesDirectorio = integrantesDirectorio;
    }

    public String getTipoOtro() {
        return tipoOtro;
    }

    public void setTipoOtro(String tipoOtro) {
        this.tipoOtro = tipoOtro;
    }

    /**
     * Returns the same Collection that was passed in, or null unless the full constructor or
     * setMedios supplied one.
     */
    public Collection<String> getMedios() {
        return medios;
    }

    /**
     * Replaces only the reference, so the previously held collection is left as it was.
     */
    public void setMedios(Collection<String> medios) {
        this.medios = medios;
    }
}
