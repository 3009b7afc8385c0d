/*
 * Four mutable strings with one getter and one setter each, null until set.
 */
package model;

/**
 * One site order of a seller: its value, returns and date.
 */
public class VendaSiteAnaliticoItem {

    private String pedido;
    /**
     * valor and devolucao are kept as separate text values, and no net amount is computed from
     * them here.
     */
    private String valor;
    private String devolucao;
    private String data;

    public String getPedido() {
        return pedido;
    }

    public void setPedido(String pedido) {
        this.pedido = pedido;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getDevolucao() {
        return devolucao;
    }

    public void setDevolucao(String devolucao) {
        this.devolucao = devolucao;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
