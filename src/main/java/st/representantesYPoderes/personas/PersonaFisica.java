/*
 * Holds the identity data of one individual as plain mutable state: country, document type and
 * number, two dates, two Document references, up to four name parts and two boolean flags. Callers
 * build it through one of five constructors, and each fills a different subset of fields. After
 * that, getters and setters read or replace single fields, storing and returning references
 * unchanged. Any field a constructor skips keeps its Java default, null for objects and false for
 * booleans, so readers must expect null for fields their construction path never set.
 */
package st.representantesYPoderes.personas;

import com.talvalor.busClass.object.Document;

import java.util.Date;

public class PersonaFisica {
    private String pais;
    private String tipoDocumento;
    private String nroDocumento;
    private String especificacion;
    /**
     * Set only by the full constructor or setFechaNacimiento; every shorter constructor leaves it
     * null.
     */
    private Date fechaNacimiento;
    /**
     * Holds the given Date instance rather than a copy, so the caller and this object share it and
     * later changes to that Date show through getVencimiento.
     */
    private Date vencimiento;
    /**
     * Set only by the full constructor or setEsVitalicio, and false on every other path; nothing
     * in this class ties it to whether vencimiento is null.
     */
    private boolean esVitalicio;
    private Document documentoAnverso;
    /**
     * Like fechaNacimiento, only the full constructor or setDocumentoReverso assigns it.
     */
    private Document documentoReverso;
    private String primerApellido;
    private String segundoApellido;
    private String primerNombre;
    private String segundoNombre;
    /**
     * Read through both recibeComunicaciones() and isRecibeComunicaciones(), which return this
     * same field.
     */
    private boolean recibeComunicaciones;


    /**
     * Leaves every field at its default, so all data must come through the setters.
     */
    public PersonaFisica() {
    }

    /**
     * The only constructor that assigns all fourteen fields. Arguments are stored by position, so
     * the four trailing name strings must arrive as primerApellido, segundoApellido, primerNombre,
     * segundoNombre.
     */
    public PersonaFisica(String pais,
                         String tipoDocumento,
                         String nroDocumento,
                         String especificacion,
                         Date fechaNacimiento,
                         Date vencimiento,
                         boolean esVitalicio,
                         Document documentoAnverso,
                         Document documentoReverso,
                         String primerApellido, String segundoApellido,
                         String primerNombre, String segundoNombre,
                         boolean recibeComunicaciones) {
        this.pais = pais;
        this.tipoDocumento = tipoDocumento;
        this.nroDocumento = nroDocumento;
        this.especificacion = especificacion;
        this.fechaNacimiento = fechaNacimiento;
        this.vencimiento = vencimiento;
        this.esVitalicio = esVitalicio;
        this.documentoAnverso = documentoAnverso;
        this.documentoReverso = documentoReverso;
        this.primerApellido = primerApellido;
        this.segundoApellido = segundoApellido;
        this.primerNombre = primerNombre;
        this.segundoNombre = segundoNombre;
        this.recibeComunicaciones = recibeComunicaciones;
    }

    /**
     * Skips fechaNacimiento, esVitalicio, documentoReverso and recibeComunicaciones, so the result
     * has both flags false. It and the other ten-argument constructor differ at the sixth
     * position, a Document here and a String there, and at the last, a String here and a boolean
     * there, which is how the compiler picks between them.
     */
    public PersonaFisica(String pais,
                         String tipoDocumento,
                         String nroDocumento,
                         String especificacion,
                         Date vencimiento,
                         Document documentoAnverso,
                         String primerApellido,
                         String segundoApellido,
                         String primerNombre,
                         String segundoNombre) {
        this.pais = pais;
        this.tipoDocumento = tipoDocumento;
        this.nroDocumento = nroDocumento;
        this.especificacion = especificacion;
        this.vencimiento = vencimiento;
        this.documentoAnverso = documentoAnverso;
        this.primerApellido = primerApellido;
        this.segundoApellido = segundoApellido;
        this.primerNombre = primerNombre;
        this.segundoNombre = segundoNombre;
    }

    /**
     * Sets only the document number, the four name parts and the flag; pais, tipoDocumento,
     * especificacion, both dates and both Document fields stay null.
     */
    public PersonaFisica(String nroDocumento,
                         String primerApellido, String segundoApellido,
                         String primerNombre, String segundoNombre,
                         boolean recibeComunicaciones) {
        this.nroDocumento = nroDocumento;
        this.primerApellido = primerApellido;
        this.segundoApellido = segundoApellido;
        this.primerNombre = primerNombre;
        this.segundoNombre = segundoNombre;
        this.recibeComunicaciones = recibeComunicaciones;
    }

    /**
     * Same fields as the eleven-argument constructor below except documentoAnverso, which stays
     * null here.
     */
    public PersonaFisica(String pais,
                         String tipoDocumento,
                         String nroDocumento,
                         String especificacion,
                         Date vencimiento,
                         String primerApellido, String segundoApellido,
                         String primerNombre, String segundoNombre,
                         boolean recibeComunicaciones) {
        this.pais = pais;
        this.tipoDocumento = tipoDocumento;
        this.nroDocumento = nroDocumento;
        this.especificacion = especificacion;
        this.vencimiento = vencimiento;
        this.primerApellido = primerApellido;
        this.segundoApellido = segundoApellido;
        this.primerNombre = primerNombre;
        this.segundoNombre = segundoNombre;
        this.recibeComunicaciones = recibeComunicaciones;
    }

    /**
     * Adds recibeComunicaciones to what the ten-argument Document constructor sets;
     * fechaNacimiento, esVitalicio and documentoReverso remain unset.
     */
    public PersonaFisica(String pais,
                         String tipoDocumento,
                         String nroDocumento,
                         String especificacion,
                         Date vencimiento,
                         Document documentoAnverso,
                         String primerApellido, String segundoApellido,
                         String primerNombre, String segundoNombre,
                         boolean recibeComunicaciones) {
        this.pais = pais;
        this.tipoDocumento = tipoDocumento;
        this.nroDocumento = nroDocumento;
        this.especificacion = especificacion;
        this.vencimiento = vencimiento;
        this.documentoAnverso = documentoAnverso;
        this.primerApellido = primerApellido;
        this.segundoApellido = segundoApellido;
        this.primerNombre = primerNombre;
        this.segundoNombre = segundoNombre;
        this.recibeComunicaciones = recibeComunicaciones;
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

    public String getNroDocumento() {
        return nroDocumento;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
    }

    public String getEspecificacion() {
        return especificacion;
    }

    public void setEspecificacion(String especificacion) {
        this.especificacion = especificacion;
    }

    public Date getVencimiento() {
        return vencimiento;
    }

    public void setVencimiento(Date vencimiento) {
        this.vencimiento = vencimiento;
    }

    public String getPrimerApellido() {
        return primerApellido;
    }

    public void setPrimerApellido(String primerApellido) {
        this.primerApellido = primerApellido;
    }

    public String getSegundoApellido() {
        return segundoApellido;
    }

    public void setSegundoApellido(String segundoApellido) {
        this.segundoApellido = segundoApellido;
    }

    public String getPrimerNombre() {
        return primerNombre;
    }

    public void setPrimerNombre(String primerNombre) {
        this.primerNombre = primerNombre;
    }

    public String getSegundoNombre() {
        return segundoNombre;
    }

    public void setSegundoNombre(String segundoNombre) {
        this.segundoNombre = segundoNombre;
    }

    /**
     * Returns the same field as getDocumentoAnverso, and setDocumentoAnverso changes what both
     * return.
     */
    public Document getDocumentAnverso() {
        return this.documentoAnverso;
    }

    public void setDocumentoAnverso(Document documentoAnverso) {
        this.documentoAnverso = documentoAnverso;
    }

    /**
     * Same value as isRecibeComunicaciones; either accessor reflects setRecibeComunicaciones.
     */
    public boolean recibeComunicaciones() {
        return recibeComunicaciones;
    }

    public void setRecibeComunicaciones(boolean recibeComunicaciones) {
        this.recibeComunicaciones = recibeComunicaciones;
    }

    public Date getFechaNacimiento() {
        return fechaNacimiento;
    }

    public void setFechaNacimiento(Date fechaNacimiento) {
        this.fechaNacimiento = fechaNacimiento;
    }

    public Document getDocumentoReverso() {
        return documentoReverso;
    }

    public void setDocumentoReverso(Document documentoReverso) {
        this.documentoReverso = documentoReverso;
    }

    public Document getDocumentoAnverso() {
        return documentoAnverso;
    }

    public boolean isRecibeComunicaciones() {
        return recibeComunicaciones;
    }

    public boolean isEsVitalicio() {
        return esVitalicio;
    }

    public void setEsVitalicio(boolean esVitalicio) {
        this.esVitalicio = esVitalicio;
    }
}
