package st.scheduler;

import com.talvalor.busClass.ApiaAbstractClass;
import com.talvalor.busClass.BusClassException;
import com.talvalor.busClass.object.Entity;
import com.talvalor.busClass.object.def.EntityDef;
import com.talvalor.dataAccess.DBManagerUtil;
import com.st.db.dataAccess.DBConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import st.access.DBConnectionLocal;
import st.constants.Labels;
import st.constants.SQL;
import st.valueObject.tramiteExped;
import st.ws_pge.conector.PGELogger;
import st.ws_pge.traza.Helper;
import st.ws_pge.traza.TrazaLinea;
import st.ws_pge.traza.lineaService.Linea;

/**
 * Analiza los trámites con expediente ({@link SQL#SQL_GET_TRAMITES_CON_EXPEDIENTE})
 * y obtiene el estado actual del mismo usando una clase de negocio<br>
 * (indicada en el parámetro "claseSOA", 
 * sino se usa {@link #CLS_WS_CONSULTA_ESTADO_EXPEDIENTE} por default)<br>
 * Si el estado es "ARCHIVADO" se genera una línea en la traza con el {@link Helper#getIdentificadorExternoTramite(com.talvalor.busClass.ApiaCustomClass, Entity) idProceso} del trámite 
 * y el estado "FINALIZADO" junto con el {@link Helper#getPasoSiguenteTramite(Entity) paso siguiente}.<br>
 * <br>
 * Soporta un par&aacute;metro opcional llamado "cantidad" que especifica la cantidad m&aacute;xima
 * de expedientes a procesar por ejecuci&oacute;n (por default se procesan 10).
 */
public class schTramiteExpedArchivar extends ApiaAbstractClass {
    /**
     * Nombre de la clase usada por default para consultar el estado del expediente.
     */
    private static final String CLS_WS_CONSULTA_ESTADO_EXPEDIENTE = "WS_CONSULTA_ESTADO_EXPEDIENTE";
    /**
     * Nombre del parámetro IN del servicio que contiene el número de expediente.
     */
    private static final String PAR_CDE_IN_Q_NROEXPEDIENTE = "Q_NROEXPEDIENTE";
    /**
     * Nombre del parámetro OUT del servicio que contiene el mensaje de resultado de la consulta.
     */
    private static final String PAR_CDE_OUT_RESULTMESSAGE = "RESULTMESSAGE";
    /**
     * Nombre del parámetro OUT del servicio que contiene el código de resultado de la consulta.
     */
    private static final String PAR_CDE_OUT_RESULTCODE = "RESULTCODE";
    /**
     * Nombre del parámetro OUT del servicio donde se encuentra el estado del expediente.
     */
    private static final String PAR_CDE_OUT_ESTADO = "ESTADO";
    /**
     * Nombre del parámetro OUT del servicio donde se encuentra la oficina del expediente.<br>
     * Se usa para linea de traza.
     */
    private static final String PAR_CDE_OUT_OFICINA_ACTUAL = "OFICINAACTUAL";
    /**
     * Nombre del atributo del trámite donde se registra la fecha de archivado del expediente.
     */
    private static final String ATT_TRM_EXPEDIENTE_ARCHIVADO_DTE = "TRM_EXPEDIENTE_ARCHIVADO_DTE";
    /**
     * Valor del estado para considerar al expediente como archivado.
     */
    private static final String VAL_CDE_ESTADO_ARCHIVADO = "ARCHIVADO";

    /**
     * Logger.
     */
    private PGELogger log;
    
    /**
     * Runs once per scheduler execution. It loads every trámite with expediente and queries the
     * estado of at most "cantidad" of them through the configured class. For each one in ARCHIVADO
     * it writes a FINALIZADO traza line and stamps the trámite. Any exception is logged and
     * rethrown as BusClassException, and the elapsed time is always logged.
     */
    @Override
    protected void executeClass() throws BusClassException {
        //Inicializando logger
        this.log = new PGELogger(this.getClass());
        this.log.log("Iniciando ejecución...");
        
        //Obteniendo momento en que se inicia la ejecución
        long t = System.currentTimeMillis();

        try {
            /*
             * Obtenemos todo los trámites con expediente.
             */
            
            this.log.log("Obteniendo trámites con expediente...");

            //Preparando conexión
            final String sql = SQL.SQL_GET_TRAMITES_CON_EXPEDIENTE;
            Statement stat = null;
            ResultSet rs = null;
            final ArrayList<tramiteExped> tramites = new ArrayList<>();

            /*
             * Para correr este tipo de SQLs usamos la clase custom
             *  DBConnectionLocal.
             */
            Connection conn = null;
            DBConnection dbConn = null;
            // The Apia connection is only used to obtain the local connection; both are released
            // in the finally block below.
            dbConn = DBManagerUtil.getApiaConnection();
            conn = (new DBConnectionLocal()).getDBConnectionLocal(dbConn);
            
            try {
                stat = conn.createStatement();
                stat.execute(sql);
                rs = stat.getResultSet();
                
                tramiteExped trmExpAll = null;

                // All rows are read into memory before any service call, so the connection is
                // already closed during the per-expediente loop.
                while (rs.next()) {
                    
                    trmExpAll = new tramiteExped();

                    trmExpAll.setTramite_num(rs.getString("tramite_num"));
                    trmExpAll.setExpediente_num(rs.getString("expediente_num"));
                    trmExpAll.setPro_inst_id(rs.getInt("pro_inst_id"));
                    trmExpAll.setBus_ent_inst_id(rs.getInt("bus_ent_inst_id"));
                    trmExpAll.setEntDefTrmStr(rs.getString("entDefTrmStr"));
                    trmExpAll.setEntID(rs.getString("entID"));

                    tramites.add(trmExpAll);
                }

                rs.close();
                stat.close();
            } catch (final SQLException e) {
                throw new BusClassException(e);
            } finally {
                // Runs on success and on SQLException alike, after rs and stat may already have
                // been closed above.
                DBConnectionLocal.closeRecursos(null, conn, stat, rs);

                if (dbConn != null) {
                    DBManagerUtil.close(new DBConnection[] { dbConn });
                }
            }
            
            // With no rows the business class is never created and no parameter is read.
            if (tramites.isEmpty()) {
                //Si no hay trámites pendientes finalizamos.
                this.log.log("No se encontraron trámites con expediente, finalizando...");
                return;
            }
            
            this.log.log("Obtenidos: " + tramites.size());
            
            /*
             * Obteniendo la clase CDE.
             */
            
            String claseSOA = CLS_WS_CONSULTA_ESTADO_EXPEDIENTE;
            
            //Verifico si hay un parámetros configurado
            if (this.getParameter("claseSOA") != null) {
                // A missing or empty "claseSOA" keeps the default class name.
                final String clase = this.getParameter("claseSOA").getValueAsString();

                if (clase != null && !clase.isEmpty()) {
                    claseSOA = clase;
                }
            }

            // One instance is reused for every expediente. Each iteration overwrites the IN
            // parameter before execute, so the OUT values read afterwards belong to the current
            // expediente.
            final ApiaAbstractClass clsCDE = this.createBusClass(claseSOA);
            
            /*
             * Obteniendo EntityDef de Trámite.
             */
            final EntityDef entTrmDef = this.getEntityDef(Labels.ENT_TRAMITE);
            
            /*
             * Procesamos los trámites.
             */
            String expedNum = null;
            String estadoExp = null;
            String oficina = null;
            
            //Cantidad máxima de trámites a procesar por ejecución.
            int max = 10;
            
            if (this.getParameter("cantidad") != null) {
                final String cant = this.getParameter("cantidad").getValueAsString();
                
                if (cant != null && !cant.isEmpty()) {
                    // A non-numeric "cantidad" throws NumberFormatException, which the outer
                    // handler turns into BusClassException before any expediente is processed.
                    // Zero or a negative value processes none.
                    max = Integer.parseInt(cant);
                }
            }
            
            int curr = 0; //Cantidad del trámite actual
            
            this.log.log("Procesando...");
            
            for (final tramiteExped trmExp : tramites) {
                // The limit counts expedientes queried, archived or not, except those skipped for
                // a missing idProceso, which do not reach curr++. For example, with max 10 and 3
                // such skips, up to 13 expedientes are queried.
                if (curr >= max) {
                    //Si se llegó al máximo salimos.
                    this.log.log("   Máximo de expedientes a procesar alcanzado.");
                    break;
                }
                
                expedNum = trmExp.getExpediente_num();
                
                this.log.log("   Expediente actual: " + expedNum);
                
                /*
                 * Consultando datos del expediente.
                 */
                
                this.log.log("   Obteniendo estado desde WS...");
                
                clsCDE.setParamValue(PAR_CDE_IN_Q_NROEXPEDIENTE, expedNum);
                clsCDE.execute();
                
                this.log.log("   WS Code:    " + clsCDE.getParameter(PAR_CDE_OUT_RESULTCODE).getValueAsString());
                this.log.log("   WS Message: " + clsCDE.getParameter(PAR_CDE_OUT_RESULTMESSAGE).getValueAsString());
                
                // The comparison below is exact and case-sensitive; a null estado counts as not
                // archived.
                estadoExp = clsCDE.getParameter(PAR_CDE_OUT_ESTADO).getValueAsString();
                oficina = clsCDE.getParameter(PAR_CDE_OUT_OFICINA_ACTUAL).getValueAsString();

                this.log.log("   Estado: " + estadoExp);
                
                /*
                 * Solo se genera la linea de traza si el expediente pasó
                 *  a estado ARCHIVADO.
                 */
                if (VAL_CDE_ESTADO_ARCHIVADO.equals(estadoExp)) {
                    /*
                     * Obtengo la entidad del trámite
                     */
                    this.log.log("   Obteniendo entidad del trámite..."); 
                    
                    // entID is expected as text, an underscore, then a number; for example
                    // "TRM_1234" yields 1234. Without an underscore, index 1 throws and the whole
                    // run ends in the outer handler.
                    final Integer entNum = Integer.parseInt(trmExp.getEntID().split("_")[1]);
                    final Entity entTrm = this.getEntity(entTrmDef.getName(), entTrmDef.getPrefix(), entNum, entTrmDef.getPosfix());
                    
                    this.log.log("   Entidad: " + entTrm.getIdentifier());
                    
                    /*
                     * Generamos la línea de traza con estado FINALIZADO.
                     */
                    
                    this.log.log("   Obteniendo datos para la traza...");
                    
                    final String oidOrganismo = this.getCustomParameterValueAsString(Labels.PRJ_APIA_TRAMITES, Labels.PAR_ORG_OID_ORGANISMO);
                    final Long idProceso = Helper.getIdentificadorExternoTramite(this, entTrm);
                    final Long idInterno = trmExp.getBus_ent_inst_id().longValue();
                    // The model edition is fixed at 1 for every line.
                    final Long edicionModelo = (long) 1;
                    final Date fechaHoraOrganismo = new Date();
                    final Double paso = Helper.getPasoSiguenteTramite(entTrm);
                    
                    // continue skips curr++, so this expediente does not use up the quota and
                    // nothing is persisted for it.
                    if (idProceso == null) {
                        this.log.log("   ADVERTENCIA: idProceso no encontrado, expediente salteado.");
                        continue;
                    }
                    
                    final Linea linea = new Linea(oidOrganismo, idProceso, idInterno, edicionModelo, fechaHoraOrganismo);
                    linea.setTipoRegistroTrazabilidad(Linea.RegistroType.COMUN);
                    linea.setEstadoProceso(Linea.EstadoProcesoType.FINALIZADO);
                    linea.setPaso(paso.longValue());
                    linea.setDescripcionDelPaso("Archivo de expediente");
                    linea.setAclaraciones("Expediente Archivado se Archiva Tramite");
                    linea.setOficina(oficina); //Se asigna la oficina actual del expediente
                    
                    this.log.log("   Generando entidad línea traza...");

                    //Creando entidad y relacionando con trámite
                    final Entity entLinTrz = TrazaLinea.crearEntidad(this, linea);
                    // Links the traza line to the trámite through its bus_ent_inst_id; this is set
                    // before the line is persisted.
                    entLinTrz.getAttribute(Labels.ATT_TRZ_LIN_BUS_ENT_INST_ID_NUM).setValue(trmExp.getBus_ent_inst_id().doubleValue());
                    entLinTrz.persist();
                    
                    this.log.log("   Entidad creada correctamente, guardando fecha de archivado en trámite...");
                    
                    /*
                     * Seteando fecha de archivado sobre el trámite.
                     */
                    entTrm.getAttribute(Labels.ATT_TRM_NUMERO_PASO_NUM).setValue(paso);
                    // The traza line was persisted first; if this persist fails, the line is not
                    // undone here.
                    entTrm.getAttribute(ATT_TRM_EXPEDIENTE_ARCHIVADO_DTE).setValue(new Date());
                    entTrm.persist();
                    
                    this.log.log("   Expediente procesado correctamente.");
                } else {
                    this.log.log("   Expediente salteado.");
                }
                
                curr++;
                
                this.log.log("   -----------------------------------");
            }
            
            this.log.log("Fin del procesamiento de expedientes.");
        } catch (final Exception e) {
            this.log.log("Error procesando trámites con expediente archivado: " + e.getMessage(), e);
            
            throw new BusClassException("Error procesando trámites con expediente archivado: " + e.getMessage(), e);
        } finally {
            this.log.log("Fin de la ejecución @" + (System.currentTimeMillis() - t) + "ms");
        }
    }
}
