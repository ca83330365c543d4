-- Stands in for the host engine's database tables: only the tables and columns that the
-- project's SQL (the st/constants/postgresql/SQL.properties bundle and the SQL written in the
-- Java code) reads or writes. Idempotent: safe to load again on an existing database.
--
-- Conventions the project's SQL relies on:
--   reg_status 0 = active row, 1 = inactive.
--   pro_instance.pro_inst_status: 'R' running, 'F' finished, 'C' cancelled.
--   pro_ele_instance.pro_ele_inst_status: 'A' task pending, 'C' task completed.
--   bus_ent_instance.att_value_N / att_value_num_N / att_value_dte_N hold the redundant copies
--   of an entity's first string / number / date attributes; bus_ent_inst_attribute holds every
--   value (att_index_id counts from 1).

SET client_min_messages = warning;

CREATE TABLE IF NOT EXISTS environment (
	env_id_auto integer PRIMARY KEY,
	env_name varchar(50) NOT NULL
);
-- the environment the stand-in runs in (standin.Host: id 1, DEFAULT)
INSERT INTO environment VALUES (1, 'DEFAULT') ON CONFLICT DO NOTHING;

CREATE TABLE IF NOT EXISTS bus_entity (
	bus_ent_id_auto integer PRIMARY KEY,
	env_id integer NOT NULL,
	bus_ent_name varchar(50) NOT NULL,
	bus_ent_title varchar(100),
	bus_ent_desc varchar(255),
	bus_ent_combo_att integer  -- 0-based index of the "texto combo" attribute
);

CREATE TABLE IF NOT EXISTS ent_status (
	ent_sta_id_auto integer PRIMARY KEY,
	env_id integer NOT NULL,
	ent_sta_name varchar(50) NOT NULL
);

CREATE SEQUENCE IF NOT EXISTS bus_ent_instance_seq;

CREATE TABLE IF NOT EXISTS bus_ent_instance (
	bus_ent_inst_id_auto integer PRIMARY KEY DEFAULT nextval('bus_ent_instance_seq'),
	env_id integer NOT NULL,
	bus_ent_id integer NOT NULL,
	bus_ent_inst_name_pre varchar(20),
	bus_ent_inst_name_num integer NOT NULL,
	bus_ent_inst_name_pos varchar(20),
	bus_ent_inst_create_user varchar(50),
	bus_ent_inst_create_data timestamp DEFAULT now(),
	ent_sta_id integer,
	reg_status integer NOT NULL DEFAULT 0,
	att_value_1 varchar(255), att_value_2 varchar(255), att_value_3 varchar(255),
	att_value_4 varchar(255), att_value_5 varchar(255), att_value_6 varchar(255),
	att_value_7 varchar(255), att_value_8 varchar(255), att_value_9 varchar(255),
	att_value_10 varchar(255),
	att_value_num_1 numeric, att_value_num_2 numeric, att_value_num_3 numeric,
	att_value_num_4 numeric, att_value_num_5 numeric, att_value_num_6 numeric,
	att_value_num_7 numeric, att_value_num_8 numeric,
	att_value_dte_1 timestamp, att_value_dte_2 timestamp, att_value_dte_3 timestamp,
	att_value_dte_4 timestamp, att_value_dte_5 timestamp
);

CREATE TABLE IF NOT EXISTS attribute (
	att_id_auto integer PRIMARY KEY,
	env_id integer NOT NULL,
	att_name varchar(100) NOT NULL,
	att_label varchar(255),
	att_desc varchar(4000),
	att_type char(1)  -- 'S' string, 'N' number, 'D' date
);

CREATE TABLE IF NOT EXISTS document (
	doc_id_auto integer PRIMARY KEY,
	env_id integer NOT NULL,
	doc_name varchar(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS bus_ent_inst_attribute (
	env_id integer NOT NULL,
	bus_ent_inst_id integer NOT NULL,
	att_id integer NOT NULL,
	att_index_id integer NOT NULL DEFAULT 1,
	ent_inst_att_str_value varchar(4000),
	ent_inst_att_num_value numeric,
	ent_inst_att_dte_value timestamp,
	ent_inst_att_doc_id integer,
	PRIMARY KEY (bus_ent_inst_id, att_id, att_index_id)
);

-- Documents attached to an entity instance itself rather than to one of its attributes.
CREATE TABLE IF NOT EXISTS bus_ent_inst_document (
	env_id integer NOT NULL,
	bus_ent_inst_id integer NOT NULL,
	doc_id integer NOT NULL
);

CREATE TABLE IF NOT EXISTS process (
	pro_id_auto integer PRIMARY KEY,
	env_id integer NOT NULL,
	pro_name varchar(50) NOT NULL,
	pro_title varchar(100),
	pro_max_duration numeric,
	pro_alert_duration numeric
);

CREATE SEQUENCE IF NOT EXISTS pro_instance_seq;

CREATE TABLE IF NOT EXISTS pro_instance (
	pro_inst_id_auto integer PRIMARY KEY DEFAULT nextval('pro_instance_seq'),
	env_id integer NOT NULL,
	pro_id integer NOT NULL,
	pro_inst_name_pre varchar(20),
	pro_inst_name_num integer NOT NULL,
	pro_inst_name_pos varchar(20),
	bus_ent_inst_id integer,
	pro_inst_status char(1) NOT NULL DEFAULT 'R',
	pro_inst_create_user varchar(50),
	pro_inst_create_date timestamp DEFAULT now(),
	reg_date timestamp DEFAULT now(),
	att_value_2 varchar(255)
);

CREATE TABLE IF NOT EXISTS task (
	tsk_id_auto integer PRIMARY KEY,
	env_id integer NOT NULL,
	tsk_name varchar(70) NOT NULL
);

CREATE SEQUENCE IF NOT EXISTS pro_ele_instance_seq;

CREATE TABLE IF NOT EXISTS pro_ele_instance (
	pro_ele_inst_id_auto integer PRIMARY KEY DEFAULT nextval('pro_ele_instance_seq'),
	env_id integer NOT NULL,
	pro_inst_id integer NOT NULL,
	tsk_id integer NOT NULL,
	pro_ele_inst_status char(1) NOT NULL DEFAULT 'A',
	pro_ele_inst_create_date timestamp DEFAULT now(),
	usr_login varchar(50),            -- user who acquired the task
	pro_ele_inst_acquired_date timestamp,
	pro_ele_inst_end_date timestamp
);

-- The pool a task is in (table pool); kept for databases made before the column was added.
ALTER TABLE pro_ele_instance ADD COLUMN IF NOT EXISTS pool_id integer;

CREATE TABLE IF NOT EXISTS form (
	frm_id_auto integer PRIMARY KEY,
	env_id integer NOT NULL,
	frm_name varchar(50) NOT NULL,
	frm_title varchar(255)
);

CREATE TABLE IF NOT EXISTS fld_type (
	fld_typ_id_auto integer PRIMARY KEY,
	fld_typ_name varchar(50) NOT NULL
);

CREATE TABLE IF NOT EXISTS frm_field (
	env_id integer NOT NULL,
	frm_id integer NOT NULL,
	frm_fld_id integer NOT NULL,
	fld_typ_id integer NOT NULL,
	att_id integer,
	frm_fld_pos_x integer,
	frm_fld_pos_y integer,
	PRIMARY KEY (frm_id, frm_fld_id)
);

CREATE TABLE IF NOT EXISTS property (
	prp_id_auto integer PRIMARY KEY,
	prp_name varchar(50) NOT NULL
);

CREATE TABLE IF NOT EXISTS frm_fld_property (
	frm_id integer NOT NULL,
	frm_fld_id integer NOT NULL,
	prp_id integer NOT NULL
);

CREATE TABLE IF NOT EXISTS pool (
	pool_id_auto integer PRIMARY KEY,
	pool_name varchar(50) NOT NULL,
	pool_desc varchar(255)
);

CREATE TABLE IF NOT EXISTS pool_hierarchy (
	pool_id_parent integer,
	pool_id_child integer NOT NULL
);

CREATE TABLE IF NOT EXISTS users (
	usr_login varchar(50) PRIMARY KEY,
	usr_name varchar(255),
	usr_email varchar(255)
);

CREATE TABLE IF NOT EXISTS usr_pool (
	usr_login varchar(50) NOT NULL,
	pool_id integer NOT NULL
);

CREATE TABLE IF NOT EXISTS custom_parameter (
	env_id integer NOT NULL,
	par_name varchar(100) NOT NULL,
	par_val_str varchar(4000)
);

CREATE TABLE IF NOT EXISTS mes_template (
	mes_tem_id_auto integer PRIMARY KEY,
	env_id integer NOT NULL,
	mes_tem_name varchar(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS mes_tem_translation (
	mes_tem_id integer NOT NULL,
	lang_id integer NOT NULL,
	mes_tem_tra_subject varchar(255),
	mes_tem_tra_body text
);

CREATE TABLE IF NOT EXISTS revoked_certificate (
	cert_serial varchar(100) PRIMARY KEY
);

-- The MT message-transfer library's own data (uy.com.st.mtransfer): the remote applications, the
-- channels to each (chn_folder: an exchange folder under MTProperties.TMP_DIR_PATH; the first by
-- chn_order is used) and the numbers of the messages written.
CREATE TABLE IF NOT EXISTS mt_remote_application (
	env_id integer NOT NULL,
	rem_app_id integer NOT NULL,
	rem_app_name varchar(50) NOT NULL,
	PRIMARY KEY (env_id, rem_app_id)
);

CREATE TABLE IF NOT EXISTS mt_remote_channel (
	env_id integer NOT NULL,
	rem_app_id integer NOT NULL,
	chn_order integer NOT NULL DEFAULT 1,
	chn_folder varchar(255) NOT NULL
);

CREATE SEQUENCE IF NOT EXISTS mt_message_seq;

-- The expediente system behind the host's expediente classes (standin.Expedientes): each
-- expediente with its data and files, and its moves, the creation first. Offices may be
-- registered with their dependency and area.
CREATE SEQUENCE IF NOT EXISTS expediente_seq;

CREATE TABLE IF NOT EXISTS expediente (
	exp_nro varchar(30) PRIMARY KEY,
	trm_nro varchar(50),  -- the procedure it was created for (TRM_TRAMITE_ID_STR)
	oficina_origen varchar(255),
	tipo varchar(255),
	asunto varchar(2000),
	prioridad varchar(50),
	confidencial varchar(50),
	doc_fisica varchar(50),
	clasificacion varchar(255),
	estado varchar(50) NOT NULL DEFAULT 'EN TRAMITE',  -- ARCHIVADO once archived
	fecha_creacion timestamp NOT NULL DEFAULT now()
);

CREATE TABLE IF NOT EXISTS expediente_archivo (
	exp_nro varchar(30) NOT NULL,
	parametro varchar(50) NOT NULL,  -- B_ARCHIVOADJUNTO ... B_ARCHIVOESTRUCTURADO
	nombre varchar(255),
	contenido text NOT NULL  -- base64
);

CREATE TABLE IF NOT EXISTS expediente_pase (
	exp_nro varchar(30) NOT NULL,
	pase_nro integer NOT NULL,  -- 1: the creation
	oficina varchar(255),
	usuario varchar(100),
	tipo_pase varchar(100),
	actuacion varchar(100),
	pag_inicio integer,
	pag_fin integer,
	fecha timestamp NOT NULL DEFAULT now(),
	PRIMARY KEY (exp_nro, pase_nro)
);

CREATE TABLE IF NOT EXISTS expediente_oficina (
	oficina varchar(255) PRIMARY KEY,
	dependencia varchar(255),
	area varchar(255)
);

-- Professionals that the host's Poder Judicial classes answer from (standin.PoderJudicial):
-- profession A lawyer, E notary, P expert, T holder; habilitado S or N.
CREATE TABLE IF NOT EXISTS pj_profesional (
	cedula integer NOT NULL,
	matricula integer,
	prftpoprf char(1) NOT NULL,
	prfid integer,
	nombre1 varchar(100),
	nombre2 varchar(100),
	apellido1 varchar(100),
	apellido2 varchar(100),
	habilitado char(1) NOT NULL DEFAULT 'S'
);

-- Localities by department, the host's localities list answers from (standin.Localidades).
CREATE TABLE IF NOT EXISTS localidad (
	departamento varchar(100) NOT NULL,
	id varchar(20) NOT NULL,
	nombre varchar(100) NOT NULL
);

-- Every entity instance with its entity's name.
CREATE OR REPLACE VIEW vw_qry_generic_entity AS
	SELECT be.bus_ent_name, bei.bus_ent_inst_id_auto AS bus_ent_inst_id, bei.*
	FROM bus_entity be JOIN bus_ent_instance bei ON bei.bus_ent_id = be.bus_ent_id_auto;

-- Pending tasks with their process.
CREATE OR REPLACE VIEW vw_qry_generic_task_list AS
	SELECT pei.env_id, p.pro_name, pi.pro_inst_id_auto AS pro_inst_id, pi.pro_inst_name_num,
		pi.bus_ent_inst_id, t.tsk_name, pei.pro_ele_inst_id_auto AS pro_ele_inst_id,
		pei.pro_ele_inst_create_date AS task_date, pei.usr_login, po.pool_name
	FROM pro_ele_instance pei
		JOIN pro_instance pi ON pi.pro_inst_id_auto = pei.pro_inst_id
		JOIN process p ON p.pro_id_auto = pi.pro_id
		JOIN task t ON t.tsk_id_auto = pei.tsk_id
		LEFT JOIN pool po ON po.pool_id_auto = pei.pool_id
	WHERE pei.pro_ele_inst_status = 'A';

-- Process instances with the redundant values of their entity instance.
CREATE OR REPLACE VIEW vw_qry_gen_mon_processes_personal AS
	SELECT pi.env_id, p.pro_name, pi.pro_inst_id_auto AS pro_inst_id, pi.pro_inst_name_num,
		pi.pro_inst_create_date,
		CASE pi.pro_inst_status WHEN 'R' THEN 'En ejecución' WHEN 'F' THEN 'Completo'
			ELSE 'Cancelado' END AS estado,
		bei.bus_ent_inst_id_auto AS bus_ent_inst_id,
		bei.att_value_3 AS ent_inst_att_value_3, bei.att_value_4 AS ent_inst_att_value_4,
		bei.att_value_7 AS ent_inst_att_value_7, bei.att_value_8 AS ent_inst_att_value_8,
		bei.att_value_dte_3 AS ent_inst_att_value_dte_3
	FROM pro_instance pi
		JOIN process p ON p.pro_id_auto = pi.pro_id
		JOIN bus_ent_instance bei ON bei.bus_ent_inst_id_auto = pi.bus_ent_inst_id;

-- Active entity instances as the knowledge-base search of the dashboard panels reads them
-- (CoreFacade.getBusEntInstancesForPanelSearch): title and description are the first two
-- redundant text values, the category the first redundant number; the number is text, as the
-- search matches it with LIKE.
DROP VIEW IF EXISTS vw_qry_kb_ent_instance;
CREATE VIEW vw_qry_kb_ent_instance AS
	SELECT env_id, bus_ent_id AS bus_ent_id_auto, bus_ent_inst_id_auto, bus_ent_inst_name_pre,
		CAST(bus_ent_inst_name_num AS varchar) AS bus_ent_inst_name_num, bus_ent_inst_name_pos, att_value_1 AS tit, att_value_2 AS descr,
		att_value_num_1 AS cat_id, bus_ent_inst_create_data AS reg_date
	FROM bus_ent_instance
	WHERE reg_status = 0;
