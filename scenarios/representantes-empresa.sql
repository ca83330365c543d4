-- Seed for representantes-empresa.properties: the company registry row of the EMPR instance 7
-- (RUT in att_value_1, as Empresa.getEmpresa looks it up). Runs again without duplicating rows.
INSERT INTO environment (env_id_auto, env_name) VALUES (1, 'DEFAULT') ON CONFLICT DO NOTHING;
INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name, bus_ent_title)
	VALUES (9002, 1, 'EMPR', 'Empresas') ON CONFLICT DO NOTHING;
DELETE FROM bus_ent_instance WHERE bus_ent_inst_name_pre = 'EMPR' AND att_value_1 = '211234560019';
INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, reg_status, att_value_1, att_value_2)
	VALUES (1, 9002, 'EMPR', 7, 0, '211234560019', 'Ejemplo S.A.');
