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

-- principal: login and the main menu's access checks
-- SCRIPT login/login.php login
SELECT RA_CIC, RA_NOME, RA_NOMECMP, RA_CATFUNC, RA_MAT FROM SRA WHERE RA_CIC = :cpf AND SENHA = :senha
-- SCRIPT caixaop/validcaixa.php {}
SELECT RA_CODFUNC FROM SRA WHERE RA_CIC = :CPF
-- SCRIPT vendsite/validvendsite.php validvend
SELECT A3_YTPVEND FROM SA3 WHERE A3_CGC = :CPF
-- SCRIPT vendsite/validvendsiteger.php validvend
SELECT A3_CGC, A3_YTPVEND FROM SA3 ORDER BY A3_CGC
-- SCRIPT vendsite/validgeraldesconto.php validvend
SELECT A.RA_CIC, S.RA_NOME FROM ACESSO A JOIN SRA S ON S.RA_CIC = A.RA_CIC WHERE A.LISTA = 'GERAL' ORDER BY A.ORDEM
-- SCRIPT vendsite/validreserva.php validresev
SELECT RA_CIC FROM ACESSO WHERE LISTA = 'RESERVA' ORDER BY ORDEM

-- nfassinatura
-- SCRIPT notafiscal/excluir.php {}
DELETE FROM NFPARAM;
SELECT COUNT(*) AS NOTAS FROM NFPARAM
-- desconto
-- SCRIPT libdescont/libdescont1.php descjur
SELECT SIT, PB5_FILIAL, PB5_NUM, PB5_CODAUT, A1_NOME, PB5_PRODUT, B1_DESC, PB5_QUANT, PB5_VALDES, PB5_DESC, PB5_VRUNIT,
    PRECO_TAB, IMPORTADO, PB5_FORMA, TIPO, PB5_MGCDES, PB5_MGSDES FROM PB5 WHERE PB5_FILIAL = :PB5_FILIAL ORDER BY PB5_NUM
