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

-- main menu: the access lists the menu reads by position (general sales and discount; reservations)
INSERT INTO SRA VALUES
    ('00000000111', 'ANTONIO', 'ANTONIO SOUZA LIMA', '007101', 'C', '00021', 'antonio111'),
    ('00000000222', 'EDUARDO', 'EDUARDO PIRES NETO', '007102', 'C', '00021', 'eduardo222'),
    ('00000000333', 'GUSTAVO', 'GUSTAVO ALVES CRUZ', '007103', 'C', '00021', 'gustavo333');
CREATE TABLE ACESSO (LISTA VARCHAR(10), ORDEM INT, RA_CIC VARCHAR(14));
INSERT INTO ACESSO VALUES
    ('GERAL', 0, '00000000111'), ('GERAL', 1, '00000000222'), ('GERAL', 2, '00000000606'), ('GERAL', 3, '00000000333'),
    ('RESERVA', 0, '00000000606'), ('RESERVA', 1, '00000000707'), ('RESERVA', 2, '00000000909'), ('RESERVA', 3, '00000000808');

-- invoice signature: the parameters left from the last tablet session
CREATE TABLE NFPARAM (NOTA VARCHAR(9), SERIE VARCHAR(3), CPF VARCHAR(14));
INSERT INTO NFPARAM VALUES ('000123456', '1', '00000000303');
-- desconto: pending discount/interest releases by branch (SIT situation, TIPO D desconto / J juros)
CREATE TABLE PB5 (PB5_FILIAL VARCHAR(2), PB5_NUM VARCHAR(6), PB5_CODAUT VARCHAR(8), SIT VARCHAR(12),
    A1_NOME VARCHAR(60), PB5_PRODUT VARCHAR(8), B1_DESC VARCHAR(60), PB5_QUANT INT, PB5_VALDES DECIMAL(12,2),
    PB5_DESC DECIMAL(5,2), PB5_VRUNIT DECIMAL(12,2), PRECO_TAB DECIMAL(12,2), IMPORTADO VARCHAR(1),
    PB5_FORMA VARCHAR(12), TIPO VARCHAR(1), PB5_MGCDES DECIMAL(5,2), PB5_MGSDES DECIMAL(5,2));
INSERT INTO PB5 VALUES
    ('05', '050114', 'LB5A21', 'PENDENTE', 'ANA PAULA SOUZA', '000123', 'GUARDA-ROUPA 6 PORTAS CASAL', 1, 89.90, 10.00, 809.10, 899.00, 'N', 'CARTAO', 'D', 22.50, 31.40),
    ('05', '050120', 'LB5C77', 'AGUARDANDO', 'JOAO BATISTA NERY', '000458', 'SMART TV 50 POLEGADAS 4K', 2, 240.00, 8.00, 2760.00, 3000.00, 'S', 'CREDIARIO', 'J', 12.10, 19.80),
    ('07', '070031', 'LB7B02', 'PENDENTE', 'MARIA DAS GRACAS LIMA', '000871', 'GELADEIRA FROST FREE 400L', 1, 150.00, 5.00, 2850.00, 3000.00, 'N', 'BOLETO', 'D', 15.00, 20.00),
    ('07', '070045', 'LB7F19', 'AGUARDANDO', 'CARLOS EDUARDO PIRES', '001022', 'SOFA RETRATIL 3 LUGARES', 3, 120.00, 4.00, 960.00, 1000.00, 'S', 'DINHEIRO', 'J', 18.20, 22.90),
    ('13', '130009', 'LB3D44', 'PENDENTE', 'RITA DE CASSIA MOURA', '000990', 'FOGAO 5 BOCAS INOX', 1, 70.00, 7.00, 930.00, 1000.00, 'N', 'CARTAO', 'D', 14.30, 21.30),
    ('17', '170210', 'LB1H08', 'PENDENTE', 'PEDRO HENRIQUE ALVES', '000311', 'CAMA BOX QUEEN', 1, 60.00, 6.00, 940.00, 1000.00, 'N', 'CARTAO', 'D', 20.00, 26.00),
    ('17', '170233', 'LB1K56', 'AGUARDANDO', 'LUCIANA FERRAZ', '000642', 'NOTEBOOK 15 POLEGADAS', 2, 300.00, 7.50, 3700.00, 4000.00, 'S', 'CREDIARIO', 'J', 9.40, 16.90),
    ('18', '180077', 'LB8M31', 'PENDENTE', 'ROBERTO CARLOS DIAS', '000205', 'MESA DE JANTAR 6 CADEIRAS', 1, 110.00, 11.00, 890.00, 1000.00, 'N', 'BOLETO', 'D', 17.70, 28.70),
    ('18', '180081', 'LB8N90', 'AGUARDANDO', 'FERNANDA ROCHA', '000733', 'MAQUINA DE LAVAR 12KG', 4, 200.00, 2.50, 1950.00, 2000.00, 'S', 'DINHEIRO', 'J', 11.60, 14.10),
    ('23', '230015', 'LB2P13', 'PENDENTE', 'MARCIO TAVARES', '000519', 'AR CONDICIONADO 12000 BTUS', 1, 95.00, 9.50, 905.00, 1000.00, 'S', 'CARTAO', 'D', 13.80, 23.30),
    ('23', '230019', 'LB2Q64', 'AGUARDANDO', 'SIMONE ARAUJO', '000884', 'RACK PARA TV 1,80M', 2, 45.00, 4.50, 955.00, 1000.00, 'N', 'CREDIARIO', 'J', 24.10, 28.60),
    ('27', '270102', 'LB7R27', 'PENDENTE', 'TIAGO MENDES', '000377', 'MICRO-ONDAS 30L', 1, 35.00, 3.50, 965.00, 1000.00, 'N', 'BOLETO', 'D', 16.40, 19.90),
    ('27', '270118', 'LB7S85', 'AGUARDANDO', 'PATRICIA GOMES', '000915', 'COLCHAO CASAL MOLAS', 3, 180.00, 12.00, 880.00, 1000.00, 'S', 'DINHEIRO', 'J', 21.00, 33.00),
    ('29', '290006', 'LB9T40', 'PENDENTE', 'VALDIR SANTOS', '000156', 'CELULAR 128GB', 1, 50.00, 5.00, 950.00, 1000.00, 'S', 'CARTAO', 'D', 10.20, 15.20),
    ('29', '290011', 'LB9U72', 'AGUARDANDO', 'ELAINE CRISTINA RAMOS', '000408', 'CADEIRA GAMER', 2, 64.00, 8.00, 736.00, 800.00, 'N', 'CREDIARIO', 'J', 19.50, 27.50);
