-- The application's own tables and views (the host engine's tables are in
-- stubs/sql/host-schema.sql, which must be loaded first: the views below read them).
-- Idempotent: safe to load again on an existing database.

SET client_min_messages = warning;

-- Which procedures (tramite = DEF_TRM_ instance number) a user may do for a company (RUT).
-- Rows are inserted by position, so the column order matters.
-- reg_status: 0 = enabled ("Sí"), 1 = not enabled ("No"), as the writers store it.
CREATE TABLE IF NOT EXISTS usuario_empresa (
	usuario varchar(50) NOT NULL,
	empresa varchar(20) NOT NULL,
	tramite varchar(20) NOT NULL,
	reg_status integer NOT NULL,
	reg_user varchar(50),
	reg_date timestamp,
	tipo_operador varchar(20),
	medio varchar(20)
);

-- One row per payment sent to the PagosWeb gateway, keyed by the order number.
CREATE TABLE IF NOT EXISTS resultados_pagos_web (
	id varchar(50) PRIMARY KEY,
	estado_pago varchar(30),
	medio_pago_seleccionado varchar(50),
	fecha_hora_pago timestamp,
	resultado varchar(50),
	venta_aprobada varchar(10),
	codigo_autorizacion varchar(50),
	numero_transaccion varchar(50),
	monto numeric(15,2),
	mensaje varchar(500),
	numero_orden varchar(50),
	id_cliente integer,
	fecha varchar(30),
	cantidad_cuotas integer,
	response_security_token varchar(500),
	fecha_hora_respuesta timestamp,
	estado_cierre_lote varchar(30)
);

-- Last user each task was round-robin assigned to (same definition as AutoasignarTarea creates).
CREATE TABLE IF NOT EXISTS asignacion_tareas (
	env_id integer NOT NULL,
	pro_name character varying(50) NOT NULL,
	tsk_name character varying(70) NOT NULL,
	pool_name character varying(50) NOT NULL,
	usr_login character varying(20) NOT NULL,
	reg_date timestamp without time zone NOT NULL,
	CONSTRAINT pk_asignacion_tareas PRIMARY KEY (env_id, pro_name, tsk_name, pool_name, usr_login)
);

-- Per process and task, the users holding acquired pending tasks, fewest first.
CREATE OR REPLACE VIEW tsks_x_usr_acquired_count AS
	SELECT pei.env_id, p.pro_name, t.tsk_name, pei.usr_login, count(*) AS acquired_count
	FROM pro_ele_instance pei
		JOIN pro_instance pi ON pi.pro_inst_id_auto = pei.pro_inst_id
		JOIN process p ON p.pro_id_auto = pi.pro_id
		JOIN task t ON t.tsk_id_auto = pei.tsk_id
	WHERE pei.usr_login IS NOT NULL AND pei.pro_ele_inst_status = 'A'
	GROUP BY pei.env_id, p.pro_name, t.tsk_name, pei.usr_login
	ORDER BY acquired_count, pei.usr_login;

-- Per process and task, the users who acquired one, the one who acquired longest ago first.
CREATE OR REPLACE VIEW tsks_x_usr_last_acquired AS
	SELECT pei.env_id, p.pro_name, t.tsk_name, pei.usr_login,
		max(pei.pro_ele_inst_acquired_date) AS last_acquired
	FROM pro_ele_instance pei
		JOIN pro_instance pi ON pi.pro_inst_id_auto = pei.pro_inst_id
		JOIN process p ON p.pro_id_auto = pi.pro_id
		JOIN task t ON t.tsk_id_auto = pei.tsk_id
	WHERE pei.usr_login IS NOT NULL AND pei.pro_ele_inst_acquired_date IS NOT NULL
	GROUP BY pei.env_id, p.pro_name, t.tsk_name, pei.usr_login
	ORDER BY last_acquired, pei.usr_login;

-- Per process and task, the users who completed one, the most recent completer first.
CREATE OR REPLACE VIEW tsks_x_usr_last_complete AS
	SELECT pei.env_id, p.pro_name, t.tsk_name, pei.usr_login,
		max(pei.pro_ele_inst_end_date) AS last_complete
	FROM pro_ele_instance pei
		JOIN pro_instance pi ON pi.pro_inst_id_auto = pei.pro_inst_id
		JOIN process p ON p.pro_id_auto = pi.pro_id
		JOIN task t ON t.tsk_id_auto = pei.tsk_id
	WHERE pei.usr_login IS NOT NULL AND pei.pro_ele_inst_status = 'C'
		AND pei.pro_ele_inst_end_date IS NOT NULL
	GROUP BY pei.env_id, p.pro_name, t.tsk_name, pei.usr_login
	ORDER BY last_complete DESC, pei.usr_login;

-- Creates a sequence and returns its name, so that SQL_CREATE_SEQUENCE_BY_1 is a query (its caller
-- runs it with executeQuery).
CREATE OR REPLACE FUNCTION crear_secuencia(nombre text) RETURNS text LANGUAGE plpgsql AS $$
BEGIN
	EXECUTE 'CREATE SEQUENCE ' || quote_ident(lower(nombre)) || ' START WITH 1 INCREMENT BY 1';
	RETURN nombre;
END $$;
