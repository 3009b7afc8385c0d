/*
 * Eight mutable strings, each with one getter and one setter and null until set; no other logic
 * lives here.
 */
package model;

/**
 * One item of an order: product, quantity, unit price, discount and total.
 */
public class ProductItem {

    private String produto;
    private String item;
    private String descricao;
    /**
     * Quantity, percentage and the three money values are text, not numbers, so no math is done on
     * them here.
     */
    private String qtdVen;
    private String percentual;
    private String vlrUnitario;
    private String vlrDesconto;
    /**
     * vlrTotal is stored as given rather than computed. With qtdVen "2" and vlrUnitario "10", it
     * still holds whatever setVlrTotal received, so callers must keep it consistent with the other
     * values.
     */
    private String vlrTotal;

    public String getProduto() {
        return produto;
    }

    public void setProduto(String produto) {
        this.produto = produto;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getQtdVen() {
        return qtdVen;
    }

    public void setQtdVen(String qtdVen) {
        this.qtdVen = qtdVen;
    }

    public String getPercentual() {
        return percentual;
    }

    public void setPercentual(String percentual) {
        this.percentual = percentual;
    }

    public String getVlrUnitario() {
        return vlrUnitario;
    }

    public void setVlrUnitario(String vlrUnitario) {
        this.vlrUnitario = vlrUnitario;
    }

    public String getVlrDesconto() {
        return vlrDesconto;
    }

    public void setVlrDesconto(String vlrDesconto) {
        this.vlrDesconto = vlrDesconto;
    }

    public String getVlrTotal() {
        return vlrTotal;
    }

    public void setVlrTotal(String vlrTotal) {
        this.vlrTotal = vlrTotal;
    }
}
