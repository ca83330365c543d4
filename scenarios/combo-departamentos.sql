-- Seed for combo-departamentos.properties: the codiguera DEPTO_EJ (code in att_value_1, name in
-- att_value_2), one instance inactive. Runs again without duplicating rows.
INSERT INTO environment (env_id_auto, env_name) VALUES (1, 'DEFAULT') ON CONFLICT DO NOTHING;
INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name, bus_ent_title)
	VALUES (9001, 1, 'DEPTO_EJ', 'Departamentos (ejemplo)') ON CONFLICT DO NOTHING;
DELETE FROM bus_ent_instance WHERE env_id = 1 AND bus_ent_inst_name_pre = 'DEPTO_EJ';
INSERT INTO bus_ent_instance (env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, reg_status, att_value_1, att_value_2) VALUES
	(1, 9001, 'DEPTO_EJ', 3, 0, '03', 'Canelones'),
	(1, 9001, 'DEPTO_EJ', 1, 0, '01', 'Montevideo'),
	(1, 9001, 'DEPTO_EJ', 2, 0, '02', 'Artigas'),
	(1, 9001, 'DEPTO_EJ', 4, 1, '04', 'Cerro Largo');
