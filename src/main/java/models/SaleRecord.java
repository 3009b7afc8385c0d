/*
 * Holds one branch's sales figures for a period as plain strings, set one field at a time and read
 * back through matching getters. No value is parsed, checked or formatted here, so amounts keep
 * whatever text form the caller gave them.
 */
package models;

/**
 * One branch's sales for a period: the row of the general sales report.
 */
public class SaleRecord {

    private String filial;
    private String almox;
    private String saida;
    private String entrada;
    private String desconto;
    private String servico;
    private String valorLiquido;

    public String getFilial() {
        return filial;
    }

    public void setFilial(String filial) {
        this.filial = filial;
    }

    public String getAlmox() {
        return almox;
    }

    public void setAlmox(String almox) {
        this.almox = almox;
    }

    public String getSaida() {
        return saida;
    }

    public void setSaida(String saida) {
        this.saida = saida;
    }

    public String getEntrada() {
        return entrada;
    }

    public void setEntrada(String entrada) {
        this.entrada = entrada;
    }

    public String getDesconto() {
        return desconto;
    }

    public void setDesconto(String desconto) {
        this.desconto = desconto;
    }

    public String getServico() {
        return servico;
    }

    /**
     * Unlike the setters above, this one and setValorLiquido also return the value they just
     * stored.
     */
    public String setServico(String servico) {
        this.servico = servico;
        return servico;
    }

    public String getValorLiquido() {
        return valorLiquido;
    }

    public String setValorLiquido(String valorLiquido) {
        this.valorLiquido = valorLiquido;
        return valorLiquido;
    }
}
