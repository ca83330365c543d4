-- For scheduler-traza.properties: the trace header TRZ_CABEZAL 1 and its line TRZ_LINEA 1, both
-- pending, for the procedure TRM 9920 (instance 9920103) of process TRAMITE_PORTAL 9920, and the
-- mail template MAIL_GUID_TRAZA. The header's att_value_1 is its transaction id.
DELETE FROM bus_ent_instance WHERE bus_ent_id IN (99201, 99202, 99203);
DELETE FROM bus_entity WHERE bus_ent_id_auto IN (99201, 99202, 99203);
DELETE FROM ent_status WHERE ent_sta_id_auto IN (99201, 99202, 99203);
DELETE FROM pro_instance WHERE pro_id = 99201; DELETE FROM process WHERE pro_id_auto = 99201;
DELETE FROM mes_tem_translation WHERE mes_tem_id = 99201; DELETE FROM mes_template WHERE mes_tem_id_auto = 99201;
INSERT INTO ent_status VALUES (99201, 1, 'TRZ_PENDIENTE'), (99202, 1, 'TRZ_ENVIADO'), (99203, 1, 'TRZ_ERROR');
INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name) VALUES (99201, 1, 'TRZ_CABEZAL'), (99202, 1, 'TRZ_LINEA'), (99203, 1, 'TRAMITE');
INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num, ent_sta_id, att_value_1) VALUES
  (9920101, 1, 99201, 'TRZ_CABEZAL', 1, 99201, '2.16.858.0.0.0.1.0.0.6:2666:9920103'),
  (9920102, 1, 99202, 'TRZ_LINEA', 1, 99201, '2.16.858.0.0.0.1.0.0.6:2666:9920103'),
  (9920103, 1, 99203, 'TRM', 9920, NULL, NULL);
INSERT INTO process (pro_id_auto, env_id, pro_name) VALUES (99201, 1, 'TRAMITE_PORTAL');
INSERT INTO pro_instance (pro_inst_id_auto, env_id, pro_id, pro_inst_name_pre, pro_inst_name_num, bus_ent_inst_id)
  VALUES (9920103, 1, 99201, 'TRAMITE_PORTAL', 9920, 9920103);
INSERT INTO mes_template VALUES (99201, 1, 'MAIL_GUID_TRAZA');
INSERT INTO mes_tem_translation VALUES (99201, 1, 'Su trámite <EA_TRM_NOMBRE_STR>', 'Número de seguimiento: <EA_TRM_GUID_STR>');
