-- The stand-in's scripts. "-- SCRIPT <path below the app folder> <shape>" starts one; its SQL follows.
-- Shapes: KEY  -> {"KEY": [rows]}            KEY? -> the same, or {} when no row matches
--         {}   -> the first row's columns as top-level keys ({} when none)
--         a template without spaces, e.g. {"a":@,"b":@} or @ -> each @ is the rows of the next query
-- A JSON object body is read as parameters too.
-- :name is the request parameter "name" (query string or form); {N} in a path is bound as :N.
-- Several statements run in order; the last one answers.

-- ferias
-- SCRIPT ferias/ferias.php result?
SELECT RA_NOME AS NOME, DATAINI, DATAFIM, RH_MAT FROM SRH JOIN SRA ON RA_MAT = RH_MAT WHERE RA_CIC = :txtKeyword

-- notificacao
-- SCRIPT notificacao/notificacao{N}.php {}
SELECT TITULO, MENSAGEM FROM NOTIFICACAO WHERE ID = :N

-- vagas
-- SCRIPT vagas/vagas_array.php bi
SELECT DESCRI, DESCRI2, SIT, SIT2, ID AS "Id" FROM VAGAS WHERE SIT = 'ABERTA' ORDER BY ID
-- SCRIPT vagas/vagas{N}.php {}
SELECT DESCRI AS TITULO, DESCRI2 AS MENSAGEM FROM VAGAS WHERE ID = :N

-- sellers (main menu, commission, sales by service)
-- SCRIPT comissao/comissao_ljorig.php {}
SELECT A3_LJORIGE, CARGO, A3_NOME FROM SA3 WHERE A3_CGC = :A3_CGC

-- libreserva and sorteio
-- reserva (stock reservations): balance per branch, in the order the screens index it
-- SCRIPT libreserva/reservasaldo.php resaldo
SELECT B2_FILIAL, B2_QATU, B2_RESERVA, B2_COD, B1_DESC, B0_PRV1, B0_PRV3, SIT
FROM SB2 JOIN SB1 ON B1_COD = B2_COD JOIN SB0 ON B0_COD = B2_COD JOIN FILIAL_RESERVA ON FILIAL = B2_FILIAL
WHERE B2_COD = :B1_COD ORDER BY ORDEM
-- SCRIPT reserva/filialreservasaldo.php resaldo
SELECT B2_FILIAL, B2_QATU, B2_RESERVA, B2_COD, B1_DESC, B0_PRV1, B0_PRV3, SIT
FROM SB2 JOIN SB1 ON B1_COD = B2_COD JOIN SB0 ON B0_COD = B2_COD
WHERE B2_COD = :B2_COD AND B2_FILIAL = :B2_FILIAL
-- reserving adds the quantity to the branch's reserved stock
-- SCRIPT reserva/areservafil00.php reservafil
UPDATE SB2 SET B2_RESERVA = B2_RESERVA + CAST(:B2_RESERVA AS INT) WHERE B2_COD = :B2_COD AND B2_FILIAL = :B2_FILIAL;
SELECT B2_FILIAL, B2_COD, B2_QATU, B2_RESERVA FROM SB2 WHERE B2_COD = :B2_COD AND B2_FILIAL = :B2_FILIAL
-- SCRIPT reserva/areservafil{N}.php reservafil
UPDATE SB2 SET B2_RESERVA = B2_RESERVA + CAST(:B2_RESERVA AS INT) WHERE B2_COD = :B2_COD AND B2_FILIAL = :N;
SELECT B2_FILIAL, B2_COD, B2_QATU, B2_RESERVA FROM SB2 WHERE B2_COD = :B2_COD AND B2_FILIAL = :N

-- sorteio (raffles): the sheet service answers the rows of the sheet named by id
-- SCRIPT gsx2json.com/api rows
SELECT ATIVADOLOJAS AS "ativadolojas", ATIVADOADMINISTRATIVO AS "ativadoadministrativo", DESCLOJAS AS "desclojas",
    DESCADMINISTRATIVO AS "descadministrativo", COD AS "cod", CPF AS "cpf", NOME AS "nome"
FROM PLANILHA WHERE ID = :id ORDER BY LINHA
