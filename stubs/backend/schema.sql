-- The stand-in's data: tables and columns named as the JSON keys the app reads, a few rows each.

-- employees (login, main menu, holidays)
CREATE TABLE SRA (RA_CIC VARCHAR(14) PRIMARY KEY, RA_NOME VARCHAR(60), RA_NOMECMP VARCHAR(80), RA_MAT VARCHAR(6),
    RA_CATFUNC VARCHAR(1), RA_CODFUNC VARCHAR(5), SENHA VARCHAR(20));
INSERT INTO SRA VALUES
    ('00000000101', 'PAULO ALVES RIBEIRO', 'PAULO ALVES RIBEIRO', '003983', 'C', '00021', 'paulo101'),
    ('00000000202', 'MARCOS ALVES RIBEIRO', 'MARCOS ALVES RIBEIRO', '003982', 'C', '00021', 'marcos202'),
    ('00000000303', 'RICARDO LIMA FERREIRA', 'RICARDO LIMA FERREIRA', '002263', 'C', '00021', 'ricardo303'),
    ('00000000404', 'FELIPE NUNES BARROS', 'FELIPE NUNES BARROS', '002780', 'C', '00021', 'felipe404'),
    ('00000000505', 'JULIA MOTA PRADO', 'JULIA MOTA PRADO', '004880', 'C', '00021', 'julia505'),
    ('00000000606', 'CARLA DIAS MOURA', 'CARLA DIAS MOURA', '005120', 'C', '00007', 'carla606'),
    ('00000000707', 'BRUNO SALES LOPES', 'BRUNO SALES LOPES', '005377', 'C', '00021', 'bruno707'),
    ('00000000808', 'SONIA REIS MATOS', 'SONIA REIS MATOS', '001458', 'M', '00030', 'sonia808'),
    ('00000000909', 'JOSE ROCHA LEITE', 'JOSE ROCHA LEITE', '006004', 'C', '00013', 'jose909');

-- holiday periods
CREATE TABLE SRH (RH_MAT VARCHAR(6), DATAINI VARCHAR(10), DATAFIM VARCHAR(10));
INSERT INTO SRH VALUES
    ('002263', '05/01/2027', '03/02/2027'),
    ('002780', '01/03/2027', '30/03/2027'),
    ('005120', '10/02/2027', '24/02/2027');

-- notifications
CREATE TABLE NOTIFICACAO (ID INT PRIMARY KEY, TITULO VARCHAR(80), MENSAGEM VARCHAR(400));
INSERT INTO NOTIFICACAO VALUES
    (1, 'Inventário anual', 'O inventário das lojas acontece no dia 15; as vendas param às 18h.'),
    (2, 'Campanha de Natal', 'A campanha de Natal começa na segunda-feira em todas as filiais.'),
    (3, 'Novo uniforme', 'Os novos uniformes podem ser retirados no RH da sua filial.'),
    (4, 'Treinamento de caixa', 'Treinamento do novo sistema de caixa na quarta-feira às 8h.'),
    (5, 'Horário de fim de ano', 'Nos dias 24 e 31 as lojas fecham às 16h.'),
    (6, 'Vacinação', 'A vacinação contra a gripe será na matriz, das 9h às 15h.'),
    (7, 'Pesquisa de clima', 'Responda a pesquisa de clima até o fim do mês.'),
    (8, 'Banco de horas', 'O saldo do banco de horas está disponível no RH.');

-- job openings
CREATE TABLE VAGAS (ID INT PRIMARY KEY, DESCRI VARCHAR(80), DESCRI2 VARCHAR(400), SIT VARCHAR(20), SIT2 VARCHAR(80));
INSERT INTO VAGAS VALUES
    (1, 'Vendedor Interno', 'Atendimento e venda de móveis e eletro na loja.', 'ABERTA', 'Inscrições até 20/12'),
    (2, 'Operador de Caixa', 'Recebimento e fechamento de caixa.', 'ABERTA', 'Inscrições até 18/12'),
    (3, 'Motorista de Entrega', 'Entregas da central de distribuição; CNH D.', 'ENCERRADA', 'Vaga preenchida'),
    (4, 'Auxiliar de Estoque', 'Recebimento, conferência e guarda de mercadorias.', 'ABERTA', 'Inscrições até 22/12');

-- sellers: origin branch, role and seller type (main menu, commission and sales screens)
CREATE TABLE SA3 (A3_CGC VARCHAR(14) PRIMARY KEY, A3_NOME VARCHAR(60), A3_LJORIGE VARCHAR(2), CARGO VARCHAR(20),
    A3_YTPVEND VARCHAR(1));
INSERT INTO SA3 VALUES
    ('00000000303', 'RICARDO LIMA FERREIRA', '03', 'VENDEDOR', '1'),
    ('00000000404', 'FELIPE NUNES BARROS', '04', 'VENDEDOR', '1'),
    ('00000000505', 'JULIA MOTA PRADO', '17', 'ADJUNTO', '2'),
    ('00000000606', 'CARLA DIAS MOURA', '05', 'GERENTE', '1'),
    ('00000000707', 'BRUNO SALES LOPES', '07', 'VENDEDOR', '8');

-- libreserva and sorteio
-- reserva (stock reservations)
-- products, their prices (tables 1 and 3) and their stock per branch
CREATE TABLE SB1 (B1_COD VARCHAR(15) PRIMARY KEY, B1_DESC VARCHAR(60), SIT VARCHAR(20));
INSERT INTO SB1 VALUES
    ('000101', 'GELADEIRA FROST FREE 375L', 'ATIVO'),
    ('000202', 'SOFA RETRATIL 3 LUGARES', 'ATIVO');
CREATE TABLE SB0 (B0_COD VARCHAR(15) PRIMARY KEY, B0_PRV1 DECIMAL(12, 2), B0_PRV3 DECIMAL(12, 2));
INSERT INTO SB0 VALUES
    ('000101', 3299.90, 3499.90),
    ('000202', 1899.00, 2099.00);
CREATE TABLE SB2 (B2_COD VARCHAR(15), B2_FILIAL VARCHAR(2), B2_QATU INT, B2_RESERVA INT, PRIMARY KEY (B2_COD, B2_FILIAL));
INSERT INTO SB2 VALUES
    ('000101', '01', 40, 4), ('000101', '03', 12, 1), ('000101', '04', 7, 2), ('000101', '05', 9, 3),
    ('000101', '07', 15, 0), ('000101', '09', 6, 1), ('000101', '11', 11, 2), ('000101', '12', 8, 5),
    ('000101', '13', 14, 3), ('000101', '14', 5, 0), ('000101', '16', 10, 4), ('000101', '17', 13, 2),
    ('000101', '18', 16, 6), ('000101', '19', 4, 1), ('000101', '21', 3, 0), ('000101', '22', 18, 7),
    ('000101', '23', 20, 8), ('000101', '24', 17, 9), ('000101', '00', 60, 12), ('000202', '01', 21, 0),
    ('000202', '03', 22, 1), ('000202', '04', 23, 2), ('000202', '05', 24, 3), ('000202', '07', 25, 4),
    ('000202', '09', 26, 5), ('000202', '11', 27, 6), ('000202', '12', 28, 7), ('000202', '13', 29, 8),
    ('000202', '14', 30, 9), ('000202', '16', 31, 10), ('000202', '17', 32, 11), ('000202', '18', 33, 12),
    ('000202', '19', 34, 13), ('000202', '21', 35, 14), ('000202', '22', 36, 15), ('000202', '23', 37, 16),
    ('000202', '24', 38, 17), ('000202', '00', 39, 18);
-- the order the reservation screens read the branches in (row N of libreserva/reservasaldo.php); the CD (00) last
CREATE TABLE FILIAL_RESERVA (FILIAL VARCHAR(2) PRIMARY KEY, ORDEM INT);
INSERT INTO FILIAL_RESERVA VALUES
    ('01', 0), ('03', 1), ('04', 2), ('05', 3), ('07', 4), ('09', 5), ('11', 6),
    ('12', 7), ('13', 8), ('14', 9), ('16', 10), ('17', 11), ('18', 12), ('19', 13),
    ('21', 14), ('22', 15), ('23', 16), ('24', 17), ('00', 18);

-- sorteio (raffles): the sheets the sheet service (gsx2json.com/api) answers, one row per sheet line, under the sheet's id
CREATE TABLE PLANILHA (ID VARCHAR(40), LINHA INT, ATIVADOLOJAS VARCHAR(2), ATIVADOADMINISTRATIVO VARCHAR(2),
    DESCLOJAS VARCHAR(200), DESCADMINISTRATIVO VARCHAR(200), COD VARCHAR(10), CPF VARCHAR(14), NOME VARCHAR(60));
INSERT INTO PLANILHA (ID, LINHA, ATIVADOLOJAS, ATIVADOADMINISTRATIVO) VALUES
    ('CONFIG_SHEET_ID', 1, '0', '1');
INSERT INTO PLANILHA (ID, LINHA, DESCLOJAS, DESCADMINISTRATIVO) VALUES
    ('DESCRIPTION_SHEET_ID', 1, 'Sorteio de uma Smart TV 50" entre os vendedores que bateram a meta de novembro.',
        'Sorteio de um vale-compras de R$ 500,00 entre os colaboradores do administrativo.');
INSERT INTO PLANILHA (ID, LINHA, COD, CPF, NOME) VALUES
    ('PARTICIPANTS_LOJA_SHEET_ID', 1, '1', '00000000303', 'RICARDO LIMA FERREIRA'),
    ('PARTICIPANTS_LOJA_SHEET_ID', 2, '2', '00000000404', 'FELIPE NUNES BARROS'),
    ('PARTICIPANTS_LOJA_SHEET_ID', 3, '3', '00000000707', 'BRUNO SALES LOPES'),
    ('PARTICIPANTS_ADM_SHEET_ID', 1, '1', '00000000808', 'SONIA REIS MATOS'),
    ('PARTICIPANTS_ADM_SHEET_ID', 2, '2', '00000000101', 'PAULO ALVES RIBEIRO');
INSERT INTO PLANILHA (ID, LINHA, COD, NOME) VALUES
    ('RESULTS_LOJA_SHEET_ID', 1, '3', 'BRUNO SALES LOPES'),
    ('RESULTS_LOJA_SHEET_ID', 2, '1', 'RICARDO LIMA FERREIRA'),
    ('RESULTS_ADM_SHEET_ID', 1, '2', 'PAULO ALVES RIBEIRO'),
    ('RESULTS_ADM_SHEET_ID', 2, '1', 'SONIA REIS MATOS');
