-- Seed for panel-tareas.properties: three pending tasks of process TRM_PRTL, one acquired by
-- funcionario1, one free in his group's pool MESA_ENTRADA, one free in another pool, and one
-- completed task (not counted). Runs again without duplicating rows.
INSERT INTO environment (env_id_auto, env_name) VALUES (1, 'DEFAULT') ON CONFLICT DO NOTHING;
INSERT INTO process (pro_id_auto, env_id, pro_name, pro_title) VALUES (9001, 1, 'TRM_PRTL', 'Trámite en línea') ON CONFLICT DO NOTHING;
INSERT INTO task (tsk_id_auto, env_id, tsk_name) VALUES (9001, 1, 'REVISAR_SOLICITUD') ON CONFLICT DO NOTHING;
INSERT INTO pool (pool_id_auto, pool_name) VALUES (9001, 'MESA_ENTRADA'), (9002, 'JURIDICA') ON CONFLICT DO NOTHING;
DELETE FROM pro_ele_instance WHERE tsk_id = 9001;
DELETE FROM pro_instance WHERE pro_id = 9001;
INSERT INTO pro_instance (pro_inst_id_auto, env_id, pro_id, pro_inst_name_pre, pro_inst_name_num)
	VALUES (900101, 1, 9001, 'TRM_PRTL', 1), (900102, 1, 9001, 'TRM_PRTL', 2), (900103, 1, 9001, 'TRM_PRTL', 3), (900104, 1, 9001, 'TRM_PRTL', 4);
INSERT INTO pro_ele_instance (env_id, pro_inst_id, tsk_id, pro_ele_inst_status, usr_login, pool_id) VALUES
	(1, 900101, 9001, 'A', 'funcionario1', 9001),
	(1, 900102, 9001, 'A', NULL, 9001),
	(1, 900103, 9001, 'A', NULL, 9002),
	(1, 900104, 9001, 'C', NULL, 9001);
