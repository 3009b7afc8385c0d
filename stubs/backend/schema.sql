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

-- vendas (general sales report, sales by service)
-- one sale line per row: branch, date (yyyyMMdd), warehouse, division of the branch (branch 17 has two),
-- kind (PRODUTO, GAR, SEGURO, PSD, TROCAGAR, SERVCARD, RESOLVE, DEVOLUCAO), value and discount
CREATE TABLE VENDAS (L1_FILIAL VARCHAR(2), L1_EMISNF VARCHAR(8), L2_LOCAL VARCHAR(2), L1_DIVISAO VARCHAR(1),
    TIPO VARCHAR(10), VALOR DECIMAL(12,2), DESCONTO DECIMAL(12,2));
INSERT INTO VENDAS VALUES
    ('03', '20240111', '01', '1', 'PRODUTO', 980.00, 30.00),
    ('03', '20240114', '01', '1', 'GAR', 120.00, 0),
    ('03', '20240116', '01', '1', 'SEGURO', 40.00, 0),
    ('03', '20240119', '01', '1', 'DEVOLUCAO', 75.00, 5.00),
    ('05', '20240110', '01', '1', 'PRODUTO', 1500.00, 50.00),
    ('05', '20240115', '01', '1', 'PRODUTO', 820.40, 20.00),
    ('05', '20240112', '70', '1', 'PRODUTO', 640.00, 0),
    ('05', '20240110', '01', '1', 'GAR', 210.00, 0),
    ('05', '20240118', '01', '1', 'SEGURO', 95.50, 0),
    ('05', '20240120', '01', '1', 'PSD', 60.00, 0),
    ('05', '20240121', '01', '1', 'TROCAGAR', 45.00, 0),
    ('05', '20240122', '01', '1', 'SERVCARD', 30.00, 0),
    ('05', '20240123', '01', '1', 'RESOLVE', 25.00, 0),
    ('05', '20240125', '01', '1', 'DEVOLUCAO', 130.00, 10.00),
    ('05', '20240210', '01', '1', 'PRODUTO', 999.00, 0),
    ('05', '20240210', '01', '1', 'GAR', 77.00, 0),
    ('17', '20240110', '01', '1', 'PRODUTO', 2100.00, 100.00),
    ('17', '20240111', '01', '2', 'PRODUTO', 1300.00, 40.00),
    ('17', '20240112', '70', '1', 'PRODUTO', 450.00, 0),
    ('17', '20240113', '70', '2', 'PRODUTO', 380.00, 0),
    ('17', '20240114', '01', '1', 'GAR', 300.00, 0),
    ('17', '20240114', '01', '2', 'GAR', 180.00, 0),
    ('17', '20240115', '01', '1', 'SEGURO', 110.00, 0),
    ('17', '20240115', '01', '2', 'SEGURO', 70.00, 0),
    ('17', '20240116', '01', '1', 'PSD', 55.00, 0),
    ('17', '20240116', '01', '2', 'PSD', 35.00, 0),
    ('17', '20240117', '01', '1', 'TROCAGAR', 48.00, 0),
    ('17', '20240117', '01', '2', 'TROCAGAR', 22.00, 0),
    ('17', '20240118', '01', '1', 'SERVCARD', 33.00, 0),
    ('17', '20240118', '01', '2', 'SERVCARD', 17.00, 0),
    ('17', '20240119', '01', '1', 'RESOLVE', 26.00, 0),
    ('17', '20240120', '01', '2', 'DEVOLUCAO', 90.00, 0),
    ('17', '20240301', '01', '1', 'PRODUTO', 555.00, 0);
