-- The procedure TRM 9909 of process TRAMITE_PORTAL 9909 (instance 990901), for traza-cabezal.properties.
DELETE FROM pro_instance WHERE pro_inst_id_auto = 990901; DELETE FROM process WHERE pro_id_auto = 9909;
DELETE FROM bus_ent_instance WHERE bus_ent_inst_id_auto = 990901; DELETE FROM bus_entity WHERE bus_ent_id_auto = 9909;
INSERT INTO process (pro_id_auto, env_id, pro_name) VALUES (9909, 1, 'TRAMITE_PORTAL');
INSERT INTO pro_instance (pro_inst_id_auto, env_id, pro_id, pro_inst_name_pre, pro_inst_name_num, bus_ent_inst_id)
  VALUES (990901, 1, 9909, 'TRAMITE_PORTAL', 9909, 990901);
INSERT INTO bus_entity (bus_ent_id_auto, env_id, bus_ent_name) VALUES (9909, 1, 'TRAMITE');
INSERT INTO bus_ent_instance (bus_ent_inst_id_auto, env_id, bus_ent_id, bus_ent_inst_name_pre, bus_ent_inst_name_num)
  VALUES (990901, 1, 9909, 'TRM', 9909);
