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

-- rotas: delivery routes (one row per delivery document, header and client together, keys as the app reads
-- them), PCF_MOTOR = the driver's registration, DATAEMBARQ = yyyyMMdd, PCF_OBS = the delivery's observation
CREATE TABLE PCF (PCF_FILORI VARCHAR(2), PCF_DOC VARCHAR(9), PCF_SERIE VARCHAR(3), "_STATUS_" VARCHAR(20),
    PCF_DESTIN VARCHAR(30), PCF_PORTO VARCHAR(30), PCF_BARCO VARCHAR(30), CONFERENTE VARCHAR(40), FORMAENTREGA VARCHAR(20),
    DATAEMBARQ VARCHAR(8), OBSENTREGADOR VARCHAR(80), PCE_BAIRRO VARCHAR(40), PCF_NOMMOT VARCHAR(60), PCE_NOMCLI VARCHAR(60),
    PCE_CGC VARCHAR(14), OBSCLIENTE VARCHAR(80), PCF_MOTOR VARCHAR(6), PCF_OBS VARCHAR(120),
    PRIMARY KEY (PCF_FILORI, PCF_DOC, PCF_SERIE));
INSERT INTO PCF VALUES
    ('01', '000101', '1', 'AGENDADO', 'MANAUS', 'CD NORTE', 'CAMINHAO 01', 'LUCAS PAIVA', 'ENTREGA', '20250305', 'LIGAR AO CHEGAR', 'CIDADE NOVA', 'JOSE ROCHA LEITE', 'MARIA CLARA SOUSA', '11122233344', 'ENTREGAR PELA MANHA', '006004', ''),
    ('01', '000102', '1', 'EM TRANSITO', 'MANAUS', 'CD NORTE', 'CAMINHAO 01', 'LUCAS PAIVA', 'ENTREGA', '20250312', 'PORTAO AZUL', 'COMPENSA', 'JOSE ROCHA LEITE', 'ANTONIO PEREIRA LIMA', '22233344455', 'MONTAGEM INCLUSA', '006004', ''),
    ('03', '000215', '2', 'PRE-ENTREGA', 'MANAUS', 'CD SUL', 'CAMINHAO 03', 'RITA GOMES', 'ENTREGA', '20250320', 'DESCARGA PELOS FUNDOS', 'PARQUE 10', 'JOSE ROCHA LEITE', 'LOJA DO BAIRRO LTDA', '12345678000199', 'HORARIO COMERCIAL', '006004', ''),
    ('01', '000103', '1', 'ENTREGUE', 'MANAUS', 'CD NORTE', 'CAMINHAO 01', 'LUCAS PAIVA', 'ENTREGA', '20250318', '', 'ALEIXO', 'JOSE ROCHA LEITE', 'PEDRO HENRIQUE ALVES', '33344455566', '', '006004', '/PRODUTO FOI ENTREGUE COM SUCESSO'),
    ('01', '000099', '1', 'AGENDADO', 'MANAUS', 'CD NORTE', 'CAMINHAO 01', 'LUCAS PAIVA', 'ENTREGA', '20250227', '', 'FLORES', 'JOSE ROCHA LEITE', 'CARLOS EDUARDO REIS', '44455566677', '', '006004', ''),
    ('01', '000090', '1', 'ENTREGUE', 'MANAUS', 'CD NORTE', 'CAMINHAO 01', 'RITA GOMES', 'ENTREGA', '20250210', '', 'JAPIIM', 'JOSE ROCHA LEITE', 'FERNANDA COSTA NUNES', '55566677788', '', '006004', '/CLIENTE RECEBEU'),
    ('02', '000091', '1', 'ENTREGUE', 'ITACOATIARA', 'PORTO DE MANAUS', 'BARCO SAO JOSE', 'RITA GOMES', 'BARCO', '20250225', '', 'CENTRO', 'JOSE ROCHA LEITE', 'MERCADINHO RIO VERDE ME', '98765432000110', 'RECEBER NO PORTO', '006004', '/ENTREGUE NO PORTO'),
    ('05', '000120', '1', 'EM TRANSITO', 'MANAUS', 'CD SUL', 'CAMINHAO 05', 'LUCAS PAIVA', 'ENTREGA', '20250415', 'CASA AMARELA', 'PONTA NEGRA', 'JOSE ROCHA LEITE', 'BEATRIZ LOPES DUARTE', '66677788899', 'CUIDADO COM O VIDRO', '006004', ''),
    ('01', '000104', '1', 'AGENDADO', 'MANAUS', 'CD NORTE', 'CAMINHAO 02', 'LUCAS PAIVA', 'ENTREGA', '20250310', '', 'COROADO', 'ANTONIO MELO SOUZA', 'JOAO BATISTA ROCHA', '77788899900', '', '006010', ''),
    ('01', '000092', '1', 'ENTREGUE', 'MANAUS', 'CD NORTE', 'CAMINHAO 02', 'LUCAS PAIVA', 'ENTREGA', '20250215', '', 'COROADO', 'ANTONIO MELO SOUZA', 'JOAO BATISTA ROCHA', '77788899900', '', '006010', '/ENTREGUE'),
    ('02', '000105', '1', 'PENDENCIA', 'MANAUS', 'CD NORTE', 'CAMINHAO 02', 'RITA GOMES', 'ENTREGA', '20250322', 'FALTOU NOTA', 'SAO JOSE', 'ANTONIO MELO SOUZA', 'MARIA CLARA SOUSA', '11122233344', '', '006010', ''),
    ('01', '000106', '1', 'CANCELADO', 'MANAUS', 'CD NORTE', 'CAMINHAO 02', 'RITA GOMES', 'ENTREGA', '20250308', '', 'TARUMA', 'ANTONIO MELO SOUZA', 'SILVIA MARQUES', '88899900011', 'PEDIDO CANCELADO', '006010', ''),
    ('03', '000107', '1', 'RETIRA', 'MANAUS', 'CD SUL', '', 'RITA GOMES', 'RETIRA', '20250314', '', 'CENTRO', 'ANTONIO MELO SOUZA', 'RAFAEL TORRES', '99900011122', 'CLIENTE RETIRA NO CD', '006010', '');

-- rotas: the items of each delivery document
CREATE TABLE PCFITENS (D2_FILIAL VARCHAR(2), D2_DOC VARCHAR(9), D2_SERIE VARCHAR(3), D2_ITEM VARCHAR(2), B1DESC VARCHAR(60));
INSERT INTO PCFITENS VALUES
    ('01', '000101', '1', '01', 'GUARDA-ROUPA 6 PORTAS CASAL'),
    ('01', '000102', '1', '01', 'SOFA 3 LUGARES RETRATIL'),
    ('01', '000102', '1', '02', 'RACK PARA TV 55 POLEGADAS'),
    ('01', '000102', '1', '03', 'MESA DE CENTRO'),
    ('03', '000215', '2', '01', 'FREEZER HORIZONTAL 400L'),
    ('05', '000120', '1', '01', 'GELADEIRA FROST FREE 450L'),
    ('05', '000120', '1', '02', 'FOGAO 5 BOCAS');

-- rotas: places the geocoder finds (address search of the routes map)
CREATE TABLE LOCAIS (ID INT PRIMARY KEY, DISPLAY_NAME VARCHAR(120), LAT VARCHAR(12), LON VARCHAR(12));
INSERT INTO LOCAIS VALUES
    (1, 'Teatro Amazonas, Centro, Manaus, Amazonas, Brasil', '-3.1302670', '-60.0234540'),
    (2, 'Arena da Amazônia, Flores, Manaus, Amazonas, Brasil', '-3.0832050', '-60.0280700'),
    (3, 'Manauara Shopping, Adrianópolis, Manaus, Amazonas, Brasil', '-3.1046830', '-60.0118400'),
    (4, 'Praia da Ponta Negra, Ponta Negra, Manaus, Amazonas, Brasil', '-3.0652830', '-60.1000260');
